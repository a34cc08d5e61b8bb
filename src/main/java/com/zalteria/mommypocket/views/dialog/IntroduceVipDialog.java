/*
 * Shows a dialog that introduces membership benefits, either as a six-page swipeable carousel with
 * a dot indicator or as a single summary view for file saving, an expired membership or one about
 * to expire. onCreate builds the pages and the indicator buttons. Each show variant calls
 * super.show() first, which runs onCreate on first use, and then picks a page or switches to
 * summary mode. onPageSelected keeps the indicator in step with the pager, and the submit button
 * opens VipActivity carrying the user passed to the constructor.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.VipActivity;
import com.zalteria.mommypocket.views.adapters.CategoryPagerAdapter;
import com.zalteria.mommypocket.views.custom_views.VipIntroduceItemView;

import java.util.ArrayList;
import java.util.List;

public class IntroduceVipDialog extends Dialog implements ViewPager.OnPageChangeListener {
    private Context context;
    @Bind(R.id.vip_introduce_vp)
    ViewPager vipIntroduceVp;
    @Bind(R.id.leader_vip_introduce)
    RadioGroup leaderVipIntroduce;
    @Bind(R.id.know_more_submit)
    TextView knowMoreSubmit;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.vip_top_bg)
    VipIntroduceItemView vip_top_bg;
    @Bind(R.id.tv_file_show)
    TextView tv_file_show;
    private User user;

    /**
     * The values 0..5 match the six page positions built in onCreate, so they can be passed to
     * showAtPostion.
     */
    public static final int NO_AD = 0;
    public static final int OWN_FONT_BG = 1;
    public static final int AUTO_KINDLE = 2;
    public static final int STORE_SPACE = 3;
    public static final int SAFE_SECRET = 4;
    public static final int SERVICE = 5;

    /**
     * user is kept only to be put into the VipActivity intent on submit.
     */
    public IntroduceVipDialog(Context context, User user) {
        super(context, R.style.dialog);
        this.context = context;
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_introduce_vip);
        ButterKnife.bind(this);

        List<View> mList = new ArrayList<>();
        // Each pass adds one page and one indicator button. The button id equals the page index i,
        // which lets check(0) and onPageSelected select buttons by position.
        for (int i = 0; i < 6; i++) {
            VipIntroduceItemView vipItemView = new VipIntroduceItemView(context);
            vipItemView.setCurrentPage(i);
            mList.add(vipItemView);
            RadioButton rb = new RadioButton(context);
            rb.setPadding(ScreenCalcUtil.dip2px(context, 6), 0, 0, 0);
            rb.setButtonDrawable(R.drawable.vip_bg_select);
            rb.setId(i);
            leaderVipIntroduce.addView(rb);
        }
        // Marks the first dot to match the pager, which starts at item 0.
        leaderVipIntroduce.check(0);

        CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(mList);
        vipIntroduceVp.setAdapter(categoryPagerAdapter);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.vip_dialog_anim_style);
        vipIntroduceVp.addOnPageChangeListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Returns to the first page on each plain show, because the pager keeps its last position
        // while the same dialog instance is hidden.
        vipIntroduceVp.setCurrentItem(0);
    }

    public void showAtPostion(int position) {
        // super.show() must come first, since the bound views stay null until onCreate has run on
        // the first show. For example, showAtPostion(SAFE_SECRET) opens the fifth page.
        super.show();
        vipIntroduceVp.setCurrentItem(position);
    }

    public void showSaveFileIntroduce() {
        super.show();
        // Unlike the other summary modes, this one also reveals tv_file_show and relabels the
        // cancel button.
        vip_top_bg.showFilesSave();
        tv_file_show.setVisibility(View.VISIBLE);
        knowMoreSubmit.setText("现在去开通会员");
        cancel.setText("继续查看");
        dismissOrShow();
    }

    public void showOverDataVip() {
        super.show();
        vip_top_bg.setOverVipShow();
        knowMoreSubmit.setText("开通会员");
        dismissOrShow();
    }

    /**
     * Hides the carousel and its indicator with INVISIBLE, which keeps their layout space, and
     * shows the summary view in their place.
     */
    private void dismissOrShow() {
        vipIntroduceVp.setVisibility(View.INVISIBLE);
        vip_top_bg.setVisibility(View.VISIBLE);
        leaderVipIntroduce.setVisibility(View.INVISIBLE);
    }

    public void showExpiringVip(long time) {
        super.show();
        // time is passed unchanged to the summary view.
        vip_top_bg.setVipExpiringShow(time);
        knowMoreSubmit.setText("续费");
        dismissOrShow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Works because button ids equal page indices; swiping to page 3 checks the button with id
        // 3.
        leaderVipIntroduce.check(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick({R.id.know_more_submit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_more_submit:
                // Submit opens VipActivity with the user under the "user" key and then closes the
                // dialog; cancel only closes it.
                Intent intent = new Intent(context, VipActivity.class);
                intent.putExtra("user", user);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
