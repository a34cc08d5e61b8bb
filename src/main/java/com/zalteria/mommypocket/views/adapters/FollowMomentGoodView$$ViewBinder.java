/*
 * Copies views from an inflated item layout into the matching fields of a FollowMomentGoodView,
 * and clears them again on unbind. bind first lets the FollowMomentsBaseView binder fill the
 * inherited fields, then looks up sixteen ids of its own. unbind mirrors this: it calls the parent
 * and then nulls the same sixteen fields. Every lookup is optional, so one binder serves every
 * template layout, and an id missing from a layout simply leaves its field null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Typed on T so the same binder works for FollowMomentGoodView and any subclass of it; fields
 * declared on the base view are left to the parent binder.
 */
public class FollowMomentGoodView$$ViewBinder<T extends FollowMomentGoodView> extends FollowMomentsBaseView$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared on FollowMomentsBaseView; without this call those inherited views
    // would stay null while only this class's fields were filled.
    super.bind(finder, target, source);

    // One variable is reused by each find-then-cast pair and is overwritten by every lookup.
    View view;
    // findOptionalView yields null instead of failing when the id is absent. That is what happens
    // for views a template, or the no-data layout, does not contain, so the description argument
    // is left null.
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_left, null);
    // castView converts the found View to the field's declared type. The quoted field name is the
    // text ButterKnife puts in its error when the view has the wrong type.
    target.fragment_follow_moments_list_item_image_left = finder.castView(view, R.id.fragment_follow_moments_list_item_image_left, "field 'fragment_follow_moments_list_item_image_left'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_right, null);
    target.fragment_follow_moments_list_item_image_right = finder.castView(view, R.id.fragment_follow_moments_list_item_image_right, "field 'fragment_follow_moments_list_item_image_right'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_0_iv, null);
    target.fragment_follow_moments_list_item_image_0_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_image_0_iv, "field 'fragment_follow_moments_list_item_image_0_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_title_tv, null);
    target.fragment_follow_moments_list_item_good_title_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_good_title_tv, "field 'fragment_follow_moments_list_item_good_title_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null);
    target.fragment_follow_moments_list_item_time_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_yuanjia, null);
    target.fragment_follow_moments_list_item_yuanjia = finder.castView(view, R.id.fragment_follow_moments_list_item_yuanjia, "field 'fragment_follow_moments_list_item_yuanjia'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quanhoujia, null);
    target.fragment_follow_moments_list_item_quanhoujia = finder.castView(view, R.id.fragment_follow_moments_list_item_quanhoujia, "field 'fragment_follow_moments_list_item_quanhoujia'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quan, null);
    target.fragment_follow_moments_list_item_quan = finder.castView(view, R.id.fragment_follow_moments_list_item_quan, "field 'fragment_follow_moments_list_item_quan'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_fan, null);
    target.fragment_follow_moments_list_item_fan = finder.castView(view, R.id.fragment_follow_moments_list_item_fan, "field 'fragment_follow_moments_list_item_fan'");
    // The picture pager and its indicator use ids without the list-item prefix but are bound the
    // same optional way; they only exist in the pager templates.
    view = finder.findOptionalView(source, R.id.mark_content_item_pic_vp, null);
    target.mark_content_item_pic_vp = finder.castView(view, R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'");
    view = finder.findOptionalView(source, R.id.weibo_content_item_pic_indicator_tv, null);
    target.weibo_content_item_pic_indicator_tv = finder.castView(view, R.id.weibo_content_item_pic_indicator_tv, "field 'weibo_content_item_pic_indicator_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null);
    target.fragment_follow_moments_list_item_recyclerView = finder.castView(view, R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_gray, null);
    target.fragment_follow_moments_list_item_good_share_des_gray = finder.castView(view, R.id.fragment_follow_moments_list_item_good_share_des_gray, "field 'fragment_follow_moments_list_item_good_share_des_gray'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des_all, null);
    target.fragment_follow_moments_list_item_good_share_des_all = finder.castView(view, R.id.fragment_follow_moments_list_item_good_share_des_all, "field 'fragment_follow_moments_list_item_good_share_des_all'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_qingdan_name, null);
    target.fragment_follow_moments_list_item_qingdan_name = finder.castView(view, R.id.fragment_follow_moments_list_item_qingdan_name, "field 'fragment_follow_moments_list_item_qingdan_name'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_qingdan_title_gray, null);
    target.fragment_follow_moments_list_item_qingdan_title_gray = finder.castView(view, R.id.fragment_follow_moments_list_item_qingdan_title_gray, "field 'fragment_follow_moments_list_item_qingdan_title_gray'");
  }

  /**
   * Drops the target's view references. super.unbind clears the inherited fields, and the lines
   * below clear this class's own fields.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulls exactly the fields bind assigned, so a later bind starts from a cleared target.
    target.fragment_follow_moments_list_item_image_left = null;
    target.fragment_follow_moments_list_item_image_right = null;
    target.fragment_follow_moments_list_item_image_0_iv = null;
    target.fragment_follow_moments_list_item_good_title_tv = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.fragment_follow_moments_list_item_yuanjia = null;
    target.fragment_follow_moments_list_item_quanhoujia = null;
    target.fragment_follow_moments_list_item_quan = null;
    target.fragment_follow_moments_list_item_fan = null;
    target.mark_content_item_pic_vp = null;
    target.weibo_content_item_pic_indicator_tv = null;
    target.fragment_follow_moments_list_item_recyclerView = null;
    target.fragment_follow_moments_list_item_good_share_des_gray = null;
    target.fragment_follow_moments_list_item_good_share_des_all = null;
    target.fragment_follow_moments_list_item_qingdan_name = null;
    target.fragment_follow_moments_list_item_qingdan_title_gray = null;
  }
}
