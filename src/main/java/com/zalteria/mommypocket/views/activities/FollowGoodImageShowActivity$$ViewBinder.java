/*
 * Connects the image-viewer activity to its layout. bind looks up eleven views by resource ID,
 * casts each one to its field's type, stores it on the target, and hooks the price view's taps to
 * the target's onClick. unbind clears the same eleven fields. Every lookup is required, so bind
 * must run after the layout is set; a missing ID makes the binding fail rather than leaving a
 * field null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.GoodImageShowViewPager;

public class FollowGoodImageShowActivity$$ViewBinder<T extends FollowGoodImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only feeds the error message: findRequiredView throws and names this field
    // when source lacks the ID, and castView throws the same way when the view's type does not fit
    // the field.
    view = finder.findRequiredView(source, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    target.mark_content_image_show_number_tv = finder.castView(view, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    target.mark_content_image_show_pager_vp = finder.castView(view, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    view = finder.findRequiredView(source, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    target.mark_content_item_title_tv = finder.castView(view, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    target.mark_content_item_fanli_tv = finder.castView(view, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    // The description names both a field and a method because this one view is both the price
    // label and the buy button.
    view = finder.findRequiredView(source, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv' and method 'onClick'");
    target.mark_content_bottom_price_tv = finder.castView(view, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv'");
    // The debouncing listener drops a repeat tap that arrives before the earlier one has been
    // handled, so a quick double tap calls onClick once instead of opening login or the shop task
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the tapped view; the activity switches on its ID, so it must stay the price view
        // for the click to do anything.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    target.mark_content_item_original_price_tv = finder.castView(view, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    target.mark_content_item_final_price_tv = finder.castView(view, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    target.mark_content_item_coupon_tv = finder.castView(view, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_1, "field 'mark_content_image_1'");
    target.mark_content_image_1 = finder.castView(view, R.id.mark_content_image_1, "field 'mark_content_image_1'");
    view = finder.findRequiredView(source, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
    target.mark_content_item_detail_ll = finder.castView(view, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_fl, "field 'mark_content_image_show_fl'");
    target.mark_content_image_show_fl = finder.castView(view, R.id.mark_content_image_show_fl, "field 'mark_content_image_show_fl'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind; a field added to bind needs a matching line here
    // or it keeps its view after unbinding.
    target.mark_content_image_show_number_tv = null;
    target.mark_content_image_show_pager_vp = null;
    target.mark_content_item_title_tv = null;
    target.mark_content_item_fanli_tv = null;
    target.mark_content_bottom_price_tv = null;
    target.mark_content_item_original_price_tv = null;
    target.mark_content_item_final_price_tv = null;
    target.mark_content_item_coupon_tv = null;
    target.mark_content_image_1 = null;
    target.mark_content_item_detail_ll = null;
    target.mark_content_image_show_fl = null;
  }
}
