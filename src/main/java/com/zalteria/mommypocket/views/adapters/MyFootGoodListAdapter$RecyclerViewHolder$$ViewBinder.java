/*
 * Fills and clears the view fields of the footprint list's row holder. bind looks up each id in
 * the source view as optional, so an id missing from the inflated layout leaves its field null
 * instead of failing, and casts each found view to the field's declared type. unbind sets the same
 * ten fields back to null so the holder drops its view references. The holder's constructor runs
 * bind through ButterKnife.bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class MyFootGoodListAdapter$RecyclerViewHolder$$ViewBinder<T extends MyFootGoodListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The adapter builds this one holder type from two different layouts, so any of these ids may
    // be absent and its field is then null.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    // The quoted description names the field in the error castView raises if the found view is not
    // of the field's type.
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_image, null);
    target.my_foot_good_item_image = finder.castView(view, R.id.my_foot_good_item_image, "field 'my_foot_good_item_image'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_platform, null);
    target.my_foot_good_item_platform = finder.castView(view, R.id.my_foot_good_item_platform, "field 'my_foot_good_item_platform'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_name, null);
    target.my_foot_good_item_name = finder.castView(view, R.id.my_foot_good_item_name, "field 'my_foot_good_item_name'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_price, null);
    target.my_foot_good_item_price = finder.castView(view, R.id.my_foot_good_item_price, "field 'my_foot_good_item_price'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_desc, null);
    target.my_foot_good_item_desc = finder.castView(view, R.id.my_foot_good_item_desc, "field 'my_foot_good_item_desc'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_fan, null);
    target.my_foot_good_item_fan = finder.castView(view, R.id.my_foot_good_item_fan, "field 'my_foot_good_item_fan'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_time, null);
    target.my_foot_good_item_time = finder.castView(view, R.id.my_foot_good_item_time, "field 'my_foot_good_item_time'");
    view = finder.findOptionalView(source, R.id.my_foot_good_item_delete, null);
    // Ends the bind sequence; the delete view set here gets its click listener from the adapter on
    // every goods-row bind.
    target.my_foot_good_item_delete = finder.castView(view, R.id.my_foot_good_item_delete, "field 'my_foot_good_item_delete'");
  }

  @Override
  public void unbind(T target) {
    // Clears fields in the same order bind set them; the holder can be bound again afterwards.
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.my_foot_good_item_image = null;
    target.my_foot_good_item_platform = null;
    target.my_foot_good_item_name = null;
    target.my_foot_good_item_price = null;
    target.my_foot_good_item_desc = null;
    target.my_foot_good_item_fan = null;
    target.my_foot_good_item_time = null;
    target.my_foot_good_item_delete = null;
  }
}
