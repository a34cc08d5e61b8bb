/*
 * Copies twelve views from the inflated top-bar layout into the target's package-private fields,
 * and clears them again on unbind. ButterKnife.bind finds this binder from the target class and
 * calls bind with the view to search. Each lookup goes through findRequiredView, which fails at
 * once if an id is absent from the layout. The four labels also pass through castView so they can
 * be stored as TextView. The underline and container views are stored as plain View without a
 * cast.
 */
package com.zalteria.mommypocket.views.custom_views.good_details;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ShoppingDetailsTopBarView$$ViewBinder<T extends ShoppingDetailsTopBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a failed lookup or cast reports which binding
    // broke.
    view = finder.findRequiredView(source, R.id.good_details_top_tv1, "field 'good_details_top_tv1'");
    target.good_details_top_tv1 = finder.castView(view, R.id.good_details_top_tv1, "field 'good_details_top_tv1'");
    view = finder.findRequiredView(source, R.id.good_details_top_tv2, "field 'good_details_top_tv2'");
    target.good_details_top_tv2 = finder.castView(view, R.id.good_details_top_tv2, "field 'good_details_top_tv2'");
    view = finder.findRequiredView(source, R.id.good_details_top_tv3, "field 'good_details_top_tv3'");
    target.good_details_top_tv3 = finder.castView(view, R.id.good_details_top_tv3, "field 'good_details_top_tv3'");
    view = finder.findRequiredView(source, R.id.good_details_top_tv4, "field 'good_details_top_tv4'");
    target.good_details_top_tv4 = finder.castView(view, R.id.good_details_top_tv4, "field 'good_details_top_tv4'");
    view = finder.findRequiredView(source, R.id.good_details_top_line1, "field 'good_details_top_line1'");
    // The field is declared as View, so the found view is assigned directly with no cast.
    target.good_details_top_line1 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_line2, "field 'good_details_top_line2'");
    target.good_details_top_line2 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_line3, "field 'good_details_top_line3'");
    target.good_details_top_line3 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_line4, "field 'good_details_top_line4'");
    target.good_details_top_line4 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_rl1, "field 'good_details_top_rl1'");
    target.good_details_top_rl1 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_rl2, "field 'good_details_top_rl2'");
    target.good_details_top_rl2 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_rl3, "field 'good_details_top_rl3'");
    target.good_details_top_rl3 = view;
    view = finder.findRequiredView(source, R.id.good_details_top_rl4, "field 'good_details_top_rl4'");
    target.good_details_top_rl4 = view;
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled here. The textViews, lines and layouts lists that the target
    // filled from these fields in its constructor still hold the views.
    target.good_details_top_tv1 = null;
    target.good_details_top_tv2 = null;
    target.good_details_top_tv3 = null;
    target.good_details_top_tv4 = null;
    target.good_details_top_line1 = null;
    target.good_details_top_line2 = null;
    target.good_details_top_line3 = null;
    target.good_details_top_line4 = null;
    target.good_details_top_rl1 = null;
    target.good_details_top_rl2 = null;
    target.good_details_top_rl3 = null;
    target.good_details_top_rl4 = null;
  }
}
