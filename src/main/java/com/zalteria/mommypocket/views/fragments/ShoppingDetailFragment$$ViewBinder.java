/*
 * Attaches the shopping detail screen's twelve layout views to the matching fields of a
 * ShoppingDetailFragment, and detaches them again. bind looks up each id in the given source
 * through the Finder, casts the view to the field's declared type and stores it. unbind sets the
 * same twelve fields back to null. Each field assigned in bind needs a matching reset in unbind,
 * or the fragment keeps holding that view.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;

/**
 * The type parameter lets one binder serve ShoppingDetailFragment and any subclass, since it only
 * touches fields declared on the fragment itself.
 */
public class ShoppingDetailFragment$$ViewBinder<T extends ShoppingDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one: an id absent from the source makes findRequiredView fail, and
   * the quoted description names the field in that failure, so the layout must contain every id
   * listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_detail_container_fl, "field 'shopping_detail_container_fl'");
    target.shopping_detail_container_fl = (FrameLayout) finder.castView(view, R.id.shopping_detail_container_fl, "field 'shopping_detail_container_fl'");
    view = finder.findRequiredView(source, R.id.container_ll, "field 'container_ll'");
    target.container_ll = (LinearLayout) finder.castView(view, R.id.container_ll, "field 'container_ll'");
    view = finder.findRequiredView(source, R.id.shopping_detail_baobei_ll, "field 'shopping_detail_baobei_ll'");
    target.shopping_detail_baobei_ll = (LinearLayout) finder.castView(view, R.id.shopping_detail_baobei_ll, "field 'shopping_detail_baobei_ll'");
    view = finder.findRequiredView(source, R.id.shopping_detail_baobei_ll2, "field 'shopping_detail_baobei_ll2'");
    target.shopping_detail_baobei_ll2 = (LinearLayout) finder.castView(view, R.id.shopping_detail_baobei_ll2, "field 'shopping_detail_baobei_ll2'");
    view = finder.findRequiredView(source, R.id.shopping_detail_image_container_ll, "field 'shopping_detail_image_container_ll'");
    target.shopping_detail_image_container_ll = (LinearLayout) finder.castView(view, R.id.shopping_detail_image_container_ll, "field 'shopping_detail_image_container_ll'");
    // The id and the field names differ here; the description string follows the field name,
    // animation_view, so a failure points at the Java field rather than the layout id.
    view = finder.findRequiredView(source, R.id.shopping_details_animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.shopping_details_animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.shopping_details_animation_ll, "field 'shopping_details_animation_ll'");
    target.shopping_details_animation_ll = (LinearLayout) finder.castView(view, R.id.shopping_details_animation_ll, "field 'shopping_details_animation_ll'");
    view = finder.findRequiredView(source, R.id.shopping_detail_image_rv, "field 'shopping_detail_image_rv'");
    target.shopping_detail_image_rv = (BaseRecyclerView) finder.castView(view, R.id.shopping_detail_image_rv, "field 'shopping_detail_image_rv'");
    view = finder.findRequiredView(source, R.id.shopping_detail_baobei_tv, "field 'shopping_detail_baobei_tv'");
    target.shopping_detail_baobei_tv = (TextView) finder.castView(view, R.id.shopping_detail_baobei_tv, "field 'shopping_detail_baobei_tv'");
    view = finder.findRequiredView(source, R.id.shopping_detail_baobei_iv, "field 'shopping_detail_baobei_iv'");
    target.shopping_detail_baobei_iv = (ImageView) finder.castView(view, R.id.shopping_detail_baobei_iv, "field 'shopping_detail_baobei_iv'");
    view = finder.findRequiredView(source, R.id.shopping_detail_image_bottom_ll, "field 'shopping_detail_image_bottom_ll'");
    target.shopping_detail_image_bottom_ll = (LinearLayout) finder.castView(view, R.id.shopping_detail_image_bottom_ll, "field 'shopping_detail_image_bottom_ll'");
    view = finder.findRequiredView(source, R.id.shopping_details_top_view, "field 'shopping_details_top_view'");
    target.shopping_details_top_view = (LinearLayout) finder.castView(view, R.id.shopping_details_top_view, "field 'shopping_details_top_view'");
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree; after this call
   * every bound field is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.shopping_detail_container_fl = null;
    target.container_ll = null;
    target.shopping_detail_baobei_ll = null;
    target.shopping_detail_baobei_ll2 = null;
    target.shopping_detail_image_container_ll = null;
    target.animation_view = null;
    target.shopping_details_animation_ll = null;
    target.shopping_detail_image_rv = null;
    target.shopping_detail_baobei_tv = null;
    target.shopping_detail_baobei_iv = null;
    target.shopping_detail_image_bottom_ll = null;
    target.shopping_details_top_view = null;
  }
}
