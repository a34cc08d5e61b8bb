/*
 * Binds the views of the review-panel layout to the fields of ShoppingPingCeFragment and routes
 * taps on the panel container back to the fragment's click method. When the fragment calls
 * ButterKnife.bind(this, view) in onCreateView, bind runs once. For each required id it looks the
 * view up in the inflated layout, casts it to the field's declared type and assigns it. unbind
 * later clears the same fields. The fragment's initView depends on all of these fields being set,
 * so bind has to finish before initView runs.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * The type parameter lets the same binder serve subclasses of the fragment, because it only
 * touches fields and the click method declared on ShoppingPingCeFragment.
 */
public class ShoppingPingCeFragment$$ViewBinder<T extends ShoppingPingCeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each value is consumed by the cast on the
    // following line before the next lookup replaces it.
    View view;
    // findRequiredView fails at bind time when the id is absent from the layout. The quoted
    // description is used only to name the field in that error message, so it should match the
    // field it describes.
    view = finder.findRequiredView(source, R.id.normal_item_ll, "field 'normal_item_ll'");
    target.normal_item_ll = finder.<LinearLayout>castView(view, R.id.normal_item_ll, "field 'normal_item_ll'");
    view = finder.findRequiredView(source, R.id.shopping_sd_ll, "field 'shopping_sd_ll'");
    target.shopping_sd_ll = finder.<LinearLayout>castView(view, R.id.shopping_sd_ll, "field 'shopping_sd_ll'");
    view = finder.findRequiredView(source, R.id.normal_item_title_bottom_view, "field 'normal_item_title_bottom_view'");
    // This field is declared as a plain View, so it is assigned directly without a typed cast.
    target.normal_item_title_bottom_view = view;
    view = finder.findRequiredView(source, R.id.normal_item_head, "field 'normal_item_head'");
    target.normal_item_head = finder.<SimpleDraweeView>castView(view, R.id.normal_item_head, "field 'normal_item_head'");
    view = finder.findRequiredView(source, R.id.normal_item_name, "field 'normal_item_name'");
    target.normal_item_name = finder.<TextView>castView(view, R.id.normal_item_name, "field 'normal_item_name'");
    view = finder.findRequiredView(source, R.id.normal_item_title, "field 'normal_item_title'");
    target.normal_item_title = finder.<TextView>castView(view, R.id.normal_item_title, "field 'normal_item_title'");
    // The description strings for the remaining ids follow the same field-name pattern. Renaming a
    // field means updating both the assignment here and its string.
    view = finder.findRequiredView(source, R.id.shopping_mark_ping_ce_num, "field 'shopping_mark_ping_ce_num'");
    target.shopping_mark_ping_ce_num = finder.<TextView>castView(view, R.id.shopping_mark_ping_ce_num, "field 'shopping_mark_ping_ce_num'");
    view = finder.findRequiredView(source, R.id.shopping_sd_1, "field 'shopping_sd_1'");
    target.shopping_sd_1 = finder.<SimpleDraweeView>castView(view, R.id.shopping_sd_1, "field 'shopping_sd_1'");
    view = finder.findRequiredView(source, R.id.shopping_sd_2, "field 'shopping_sd_2'");
    target.shopping_sd_2 = finder.<SimpleDraweeView>castView(view, R.id.shopping_sd_2, "field 'shopping_sd_2'");
    view = finder.findRequiredView(source, R.id.shopping_sd_3, "field 'shopping_sd_3'");
    target.shopping_sd_3 = finder.<SimpleDraweeView>castView(view, R.id.shopping_sd_3, "field 'shopping_sd_3'");
    view = finder.findRequiredView(source, R.id.shopping_ping_ce_content_1, "field 'shopping_ping_ce_content_1'");
    target.shopping_ping_ce_content_1 = finder.<TextView>castView(view, R.id.shopping_ping_ce_content_1, "field 'shopping_ping_ce_content_1'");
    view = finder.findRequiredView(source, R.id.shopping_ping_ce_content_2, "field 'shopping_ping_ce_content_2'");
    target.shopping_ping_ce_content_2 = finder.<TextView>castView(view, R.id.shopping_ping_ce_content_2, "field 'shopping_ping_ce_content_2'");
    view = finder.findRequiredView(source, R.id.shopping_ping_ce_content_3, "field 'shopping_ping_ce_content_3'");
    target.shopping_ping_ce_content_3 = finder.<TextView>castView(view, R.id.shopping_ping_ce_content_3, "field 'shopping_ping_ce_content_3'");
    view = finder.findRequiredView(source, R.id.shopping_mark_ping_ce_tv, "field 'shopping_mark_ping_ce_tv'");
    target.shopping_mark_ping_ce_tv = finder.<TextView>castView(view, R.id.shopping_mark_ping_ce_tv, "field 'shopping_mark_ping_ce_tv'");
    // The clickable container is looked up as optional, so a layout without this id binds without
    // error and simply gets no click handling.
    view = finder.findOptionalView(source, R.id.shopping_mark_ping_ce_ll, null);
    if (view != null) {
      // The debouncing listener filters out rapid repeat taps before they reach doClick. The
      // fragment then applies its own DoubleClickUtil check on top of this.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // The clicked view is passed through unchanged, because the fragment's click method
          // switches on its id.
          target.click(clicked);
        }
      });
    }
  }

  /**
   * unbind clears only the field references. The listener attached in bind stays on the container
   * view and still holds the target.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, and each one cleared here has a
    // matching assignment in bind.
    target.normal_item_ll = null;
    target.shopping_sd_ll = null;
    target.normal_item_title_bottom_view = null;
    target.normal_item_head = null;
    target.normal_item_name = null;
    target.normal_item_title = null;
    target.shopping_mark_ping_ce_num = null;
    target.shopping_sd_1 = null;
    target.shopping_sd_2 = null;
    target.shopping_sd_3 = null;
    target.shopping_ping_ce_content_1 = null;
    target.shopping_ping_ce_content_2 = null;
    target.shopping_ping_ce_content_3 = null;
    target.shopping_mark_ping_ce_tv = null;
  }
}
