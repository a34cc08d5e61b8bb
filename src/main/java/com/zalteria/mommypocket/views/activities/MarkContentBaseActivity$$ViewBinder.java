/*
 * Binds and clears the eight optional fields of MarkContentBaseActivity for ButterKnife. bind
 * looks up each id with findOptionalView, so a layout without that id leaves the field null
 * instead of failing. TextView and RelativeLayout fields go through castView, which names the
 * field in its error if the view has another type. unbind nulls the same fields, so the views
 * aren't held after release.
 */
package com.zalteria.mommypocket.views.activities;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Binds the views that the content pages share; each is optional, as the pages' layouts differ.
 */
public class MarkContentBaseActivity$$ViewBinder<T extends MarkContentBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.collect_same_mark_user_rl = finder.castView(finder.findOptionalView(source, R.id.collect_same_mark_user_rl, null), R.id.collect_same_mark_user_rl, "field 'collect_same_mark_user_rl'");
        // Plain View fields need no cast.
        target.like_and_commend_bottom_line = finder.findOptionalView(source, R.id.like_and_commend_bottom_line, null);
        target.mark_content_nav_addmark_iv_num = finder.castView(finder.findOptionalView(source, R.id.mark_content_nav_addmark_iv_num, null), R.id.mark_content_nav_addmark_iv_num, "field 'mark_content_nav_addmark_iv_num'");
        target.mark_content_bottom_toolbar_share_num = finder.castView(finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_share_num, null), R.id.mark_content_bottom_toolbar_share_num, "field 'mark_content_bottom_toolbar_share_num'");
        target.bottom_fl_shop_ll = finder.findOptionalView(source, R.id.bottom_fl_shop_ll, null);
        target.mark_content_ad_rl_top_line = finder.findOptionalView(source, R.id.mark_content_ad_rl_top_line, null);
        target.mark_content_ad_rl_bottom_line = finder.findOptionalView(source, R.id.mark_content_ad_rl_bottom_line, null);
        target.mark_content_title = finder.castView(finder.findOptionalView(source, R.id.mark_content_title, null), R.id.mark_content_title, "field 'mark_content_title'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind sets; a field added to one needs adding to the other.
        target.collect_same_mark_user_rl = null;
        target.like_and_commend_bottom_line = null;
        target.mark_content_nav_addmark_iv_num = null;
        target.mark_content_bottom_toolbar_share_num = null;
        target.bottom_fl_shop_ll = null;
        target.mark_content_ad_rl_top_line = null;
        target.mark_content_ad_rl_bottom_line = null;
        target.mark_content_title = null;
    }
}
