/*
 * Binds the eight view fields of VipIntroduceItemView to views in its inflated layout by resource
 * id, and clears them again on unbind.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Works through the ButterKnife.ViewBinder interface, and writes the target's package-private
 * fields, which is why it shares that class's package.
 */
public class VipIntroduceItemView$$ViewBinder<T extends com.zalteria.mommypocket.views.custom_views.VipIntroduceItemView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair looks up a required view by id and then casts it to the field's type; the quoted
     * string names the field for the error raised when a view is missing or of the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_vip_line, "field 'llVipLine'");
        target.llVipLine = finder.castView(view, R.id.ll_vip_line, "field 'llVipLine'");
        view = finder.findRequiredView(source, R.id.which_vip, "field 'whichVip'");
        target.whichVip = finder.castView(view, R.id.which_vip, "field 'whichVip'");
        view = finder.findRequiredView(source, R.id.vip_logo, "field 'vipLogo'");
        target.vipLogo = finder.castView(view, R.id.vip_logo, "field 'vipLogo'");
        view = finder.findRequiredView(source, R.id.introduce_vip_title, "field 'introduceVipTitle'");
        target.introduceVipTitle = finder.castView(view, R.id.introduce_vip_title, "field 'introduceVipTitle'");
        view = finder.findRequiredView(source, R.id.introduce_vip_content, "field 'introduceVipContent'");
        target.introduceVipContent = finder.castView(view, R.id.introduce_vip_content, "field 'introduceVipContent'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = finder.findRequiredView(source, R.id.introduce_vip_over_data, "field 'introduce_vip_over_data'");
        target.introduce_vip_over_data = finder.castView(view, R.id.introduce_vip_over_data, "field 'introduce_vip_over_data'");
        view = finder.findRequiredView(source, R.id.rl_logo, "field 'rl_logo'");
        target.rl_logo = finder.castView(view, R.id.rl_logo, "field 'rl_logo'");
    }

    /**
     * Nulls every field bind set, so the target keeps no references to views from the released
     * layout.
     */
    @Override
    public void unbind(T target) {
        target.llVipLine = null;
        target.whichVip = null;
        target.vipLogo = null;
        target.introduceVipTitle = null;
        target.introduceVipContent = null;
        target.ll_root = null;
        target.introduce_vip_over_data = null;
        target.rl_logo=null;
    }
}
