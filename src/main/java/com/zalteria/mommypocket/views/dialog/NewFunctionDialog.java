/*
 * Presents a full-screen guide of card pages in a ViewPager with a five-dot indicator, and logs an
 * analytics event for each page viewed. The pager adapter is built in the constructor with this
 * dialog. onCreate sizes the pager from the screen width and creates the dots. Selecting a page
 * moves the checked dot and records the page number; the back key is ignored, and the skip button
 * dismisses the dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CardGuidePagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewFunctionDialog extends Dialog implements ViewPager.OnPageChangeListener {

    public static final String TAG = "逛一逛";
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.dots_rg)
    RadioGroup dots_rg;
    private Context context;
    private CardGuidePagerAdapter pagerAdapter;
    public String tag;

    public NewFunctionDialog(@NonNull Context context) {
        super(context, R.style.new_function_dialog);
        this.context = context;
        this.pagerAdapter = new CardGuidePagerAdapter(context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_function);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Makes the window fill the screen in both directions.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to four pages alive on each side of the current one, so a guide of up to five
        // pages never has its pages rebuilt while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.card_guide_margin));

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The cast assumes the dialog was created with an Activity; any other Context fails here.
        int width = ScreenCalcUtil.getScreenWidth((Activity) context);
        int i = width - ScreenCalcUtil.dip2px(context, 75);
        // Height is the screen width less 75dp, divided by 0.6. For example, 1080px at 3x density
        // gives 1080 − 225 = 855 and a height of 1425px.
        params.height = (int) (i / 0.6);
        viewPager.setLayoutParams(params);
        initRadios();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The empty body swallows the back key, so back cannot close the guide.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.skip_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_iv:
                dismiss();
                break;
        }
    }

    private void initRadios() {
        // Creates five dots with ids 0..4, so onPageSelected can check the dot whose id equals the
        // page position.
        for (int i = 0; i < 5; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setPadding(ScreenCalcUtil.dip2px(context, 8), 0, 0, 0);
            rb.setButtonDrawable(R.drawable.new_function_dot);
            rb.setId(i);
            dots_rg.addView(rb);
        }
        dots_rg.check(0);
//        友盟
        Map<String, String> map = new HashMap<>();
        map.put("page", "第1页");
        MobclickAgent.onEvent(context, "0048", map);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dots_rg.check(position);
//        友盟
        Map<String, String> map = new HashMap<>();
        // The page label is one-based: position 0 is reported as page 1 and position 4 as page 5.
        map.put("page", "第" + (position + 1) + "页");
        MobclickAgent.onEvent(context, "0048", map);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
