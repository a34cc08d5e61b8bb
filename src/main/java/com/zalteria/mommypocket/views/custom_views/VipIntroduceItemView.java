/*
 * Shows one card of VIP information, inflated from introduce_vip and bound to its child views
 * through ButterKnife. setCurrentPage fills the card from four parallel resource arrays for a
 * feature page. The expiring, expired and file-storage modes instead hide the header line and
 * label and set their own margins, backgrounds and texts. Each mode changes layout params in
 * place, so switching modes on one instance keeps whatever earlier calls set.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class VipIntroduceItemView extends LinearLayout {
    @Bind(R.id.ll_vip_line)
    LinearLayout llVipLine;
    @Bind(R.id.which_vip)
    TextView whichVip;
    @Bind(R.id.vip_logo)
    ImageView vipLogo;
    @Bind(R.id.introduce_vip_title)
    TextView introduceVipTitle;
    @Bind(R.id.introduce_vip_content)
    TextView introduceVipContent;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.introduce_vip_over_data)
    TextView introduce_vip_over_data;
    @Bind(R.id.rl_logo)
    RelativeLayout rl_logo;


    /**
     * Both constructors store the context before init, since inflation and the dp conversions read
     * it.
     */
    public VipIntroduceItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    Context context;

    public VipIntroduceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates with this view as the root, then binds the fields from the result; any setter used
     * before init has run would find the fields null.
     */
    private void init() {
        View view = View.inflate(context, R.layout.introduce_vip, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The page indexes the four parallel arrays of six entries, so it must be 0 to 5; page 3 gives
     * vip_bg6, vip_introduce_space, vip_introduce6 and vip_title6. It does not reset visibility,
     * so the header hidden by a status mode stays hidden.
     */
    public void setCurrentPage(int page) {
        ll_root.setBackgroundResource(bgs[page]);
        whichVip.setText("会员特权");
        vipLogo.setBackgroundResource(logs[page]);
        // These are string resource ids, so setText(int) resolves them into text.
        introduceVipContent.setText(contents[page]);
        introduceVipTitle.setText(title[page]);
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void setVipShow() {

    }

    /**
     * The casts to MarginLayoutParams require the parents to hand out margin-capable params. When
     * vipEnd is 0 the end date line is not touched and keeps its layout visibility.
     */
    public void setVipExpiringShow(long vipEnd) {
        setViewGone();
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) rl_logo.getLayoutParams();
        layoutParams.setMargins(0, ScreenCalcUtil.dip2px(context, 50), 0, 0);
        rl_logo.setLayoutParams(layoutParams);
        ll_root.setBackgroundResource(R.drawable.vip_bg1);
        ViewGroup.MarginLayoutParams layoutParams1 = (MarginLayoutParams) introduceVipTitle.getLayoutParams();
        layoutParams1.setMargins(0, ScreenCalcUtil.dip2px(context, 20), 0, 0);
        introduceVipTitle.setLayoutParams(layoutParams1);
        vipLogo.setBackgroundResource(R.drawable.vip_introduce_vip);
        rl_logo.setBackgroundResource(R.drawable.vip_white_bg);
        introduceVipTitle.setText("会员即将到期");
        if (vipEnd != 0) {
            introduce_vip_over_data.setVisibility(VISIBLE);
            introduce_vip_over_data.setText("会员截止日期：" + DateUtil.getFormData(vipEnd));
        }
        introduceVipContent.setText("会员即将到期，特权功能将会受到影响，请尽快续费，继续在美物清单享受尊贵体验");
    }

    /**
     * Fixes the card height at 264dp and moves the top margin onto the logo itself instead of
     * rl_logo.
     */
    public void showFilesSave() {
        setViewGone();
        ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
        layoutParams.height = ScreenCalcUtil.dip2px(context, 264);
        ll_root.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams bitMapParam = (MarginLayoutParams) vipLogo.getLayoutParams();
        bitMapParam.setMargins(0, ScreenCalcUtil.dip2px(context, 50), 0, 0);
        vipLogo.setLayoutParams(bitMapParam);
        ll_root.setBackgroundResource(R.drawable.vip_bg6);
        vipLogo.setBackgroundResource(R.drawable.vip_introduce_space);
        introduceVipTitle.setText("会员可以无限制存储文件");
        introduceVipContent.setText("照片、视频、Office、PDF文件、Email");
    }

    /**
     * Used by every status mode to drop the header line and label that only the page view uses.
     */
    private void setViewGone() {
        llVipLine.setVisibility(GONE);
        whichVip.setVisibility(GONE);
    }

    /**
     * Works like the expiring mode, but uses a 30dp title margin, the expired background and logo,
     * and shows no end date.
     */
    public void setOverVipShow() {
        setViewGone();
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) rl_logo.getLayoutParams();
        layoutParams.setMargins(0, ScreenCalcUtil.dip2px(context, 50), 0, 0);
        rl_logo.setLayoutParams(layoutParams);
        rl_logo.setBackgroundResource(R.drawable.vip_white_bg);
        ViewGroup.MarginLayoutParams vipTitleParams = (MarginLayoutParams) introduceVipTitle.getLayoutParams();
        vipTitleParams.setMargins(0, ScreenCalcUtil.dip2px(context, 30), 0, 0);
        introduceVipTitle.setLayoutParams(vipTitleParams);
        ll_root.setBackgroundResource(R.drawable.vip_over_day_bg);
        vipLogo.setBackgroundResource(R.drawable.over_vip_date);
        introduceVipTitle.setText("会员已过期");
        introduceVipContent.setText("您的会员已过期，特权功能将会受到\n影响，请尽快续费，继续在美物清单享受\n尊贵体验");
    }


    /**
     * Index i of the four arrays describes the same feature page, so all four must keep the same
     * length and order.
     */
    int[] bgs = new int[]{R.drawable.vip_bg4, R.drawable.vip_bg2, R.drawable.vip_bg5, R.drawable.vip_bg6, R.drawable.vip_bg7, R.drawable.vip_bg3};
    int[] logs = new int[]{R.drawable.vip_introduce_no_add, R.drawable.vip_introduce_aricle_manage, R.drawable.vip_introduce_kindle, R.drawable.vip_introduce_space, R.drawable.vip_introduce_safe, R.drawable.vip_introduce_save};
    int[] contents = new int[]{R.string.vip_introduce4, R.string.vip_introduce2, R.string.vip_introduce5, R.string.vip_introduce6, R.string.vip_introduce7, R.string.vip_introduce3};
    int[] title = new int[]{R.string.vip_title4, R.string.vip_title2, R.string.vip_title5, R.string.vip_title6, R.string.vip_title7, R.string.vip_title3};
}
