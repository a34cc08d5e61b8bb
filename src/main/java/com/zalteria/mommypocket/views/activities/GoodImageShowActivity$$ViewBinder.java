/*
 * Generated binder that wires GoodImageShowActivity's layout views to its fields: the page
 * counter, the image pager, and the title, rebate, original price, final price and coupon labels.
 * It also routes clicks on the bottom price view to the activity's onClick. bind must run after
 * the activity's layout is inflated, since each lookup searches the source for a required id and
 * fails with the quoted description if the id is absent. castView casts the found view to the
 * target field's type.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.imageshow.ImageShowViewPager;

public class GoodImageShowActivity$$ViewBinder<T extends GoodImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    target.mark_content_image_show_number_tv = finder.castView(view, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    target.mark_content_image_show_pager_vp = finder.castView(view, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    view = finder.findRequiredView(source, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    target.mark_content_item_title_tv = finder.castView(view, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    target.mark_content_item_fanli_tv = finder.castView(view, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    target.mark_content_item_original_price_tv = finder.castView(view, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    target.mark_content_item_final_price_tv = finder.castView(view, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    target.mark_content_item_coupon_tv = finder.castView(view, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    // This view has no field and is looked up only to attach the click handler, so it is described
    // as "method 'onClick'" in any error.
    view = finder.findRequiredView(source, R.id.mark_content_bottom_price_tv, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps on the buy view
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Hands the clicked view to the activity, whose onClick switches on its id.
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven field references are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mark_content_image_show_number_tv = null;
    target.mark_content_image_show_pager_vp = null;
    target.mark_content_item_title_tv = null;
    target.mark_content_item_fanli_tv = null;
    target.mark_content_item_original_price_tv = null;
    target.mark_content_item_final_price_tv = null;
    target.mark_content_item_coupon_tv = null;
  }
}
