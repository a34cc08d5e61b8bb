/*
 * Connects the list-options overlay's views to the activity's fields and sends five rows' clicks
 * to its onClick. bind stores seven views: the overlay container and an icon and a label for each
 * of the three view modes. The three mode rows plus the add-category and manage rows get click
 * listeners but are not stored. unbind clears exactly the seven stored fields and leaves the
 * listeners on their views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Generated-binder contract, typed so that it also accepts subclasses of
 * CategoryListMoreOptionActivity.
 */
public class CategoryListMoreOptionActivity$$ViewBinder<T extends CategoryListMoreOptionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these twelve ids makes
   * bind throw, and the quoted text names which field or method needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container is stored because the activity measures its visible area to decide whether a
    // touch fell outside the overlay.
    view = finder.findRequiredView(source, R.id.mark_list_more_option_container_ll, "field 'mark_list_more_option_container_ll'");
    target.mark_list_more_option_container_ll = finder.castView(view, R.id.mark_list_more_option_container_ll, "field 'mark_list_more_option_container_ll'");
    // The three mode icons are stored so that their images can be switched between selected and
    // unselected drawables.
    view = finder.findRequiredView(source, R.id.view_mode_item_multi_pic_iv, "field 'view_mode_item_multi_pic_iv'");
    target.view_mode_item_multi_pic_iv = finder.castView(view, R.id.view_mode_item_multi_pic_iv, "field 'view_mode_item_multi_pic_iv'");
    view = finder.findRequiredView(source, R.id.view_mode_item_single_pic_iv, "field 'view_mode_item_single_pic_iv'");
    target.view_mode_item_single_pic_iv = finder.castView(view, R.id.view_mode_item_single_pic_iv, "field 'view_mode_item_single_pic_iv'");
    view = finder.findRequiredView(source, R.id.view_mode_item_exquisite_iv, "field 'view_mode_item_exquisite_iv'");
    target.view_mode_item_exquisite_iv = finder.castView(view, R.id.view_mode_item_exquisite_iv, "field 'view_mode_item_exquisite_iv'");
    // The three mode labels are stored so that their text colours can follow the selected mode.
    view = finder.findRequiredView(source, R.id.view_mode_item_multi_pic_tv, "field 'view_mode_item_multi_pic_tv'");
    target.view_mode_item_multi_pic_tv = finder.castView(view, R.id.view_mode_item_multi_pic_tv, "field 'view_mode_item_multi_pic_tv'");
    view = finder.findRequiredView(source, R.id.view_mode_item_single_pic_tv, "field 'view_mode_item_single_pic_tv'");
    target.view_mode_item_single_pic_tv = finder.castView(view, R.id.view_mode_item_single_pic_tv, "field 'view_mode_item_single_pic_tv'");
    view = finder.findRequiredView(source, R.id.view_mode_item_exquisite_tv, "field 'view_mode_item_exquisite_tv'");
    target.view_mode_item_exquisite_tv = finder.castView(view, R.id.view_mode_item_exquisite_tv, "field 'view_mode_item_exquisite_tv'");
    // The clickable rows are the containers around each icon and label, not the icons or labels
    // themselves, so a tap anywhere on a row counts.
    view = finder.findRequiredView(source, R.id.view_mode_item_multi_pic_ll, "method 'onClick'");
    // Rapid repeat taps are dropped by the debouncing listener, so one tap runs onClick and its
    // finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_mode_item_single_pic_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_mode_item_exquisite_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add and manage rows have no field, so their views serve only to carry listeners.
    view = finder.findRequiredView(source, R.id.category_list_more_option_add_category_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_list_more_option_manage_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields leaves the five listeners attached, so clicks still reach onClick while
   * those views live.
   */
  @Override public void unbind(T target) {
    target.mark_list_more_option_container_ll = null;
    target.view_mode_item_multi_pic_iv = null;
    target.view_mode_item_single_pic_iv = null;
    target.view_mode_item_exquisite_iv = null;
    target.view_mode_item_multi_pic_tv = null;
    target.view_mode_item_single_pic_tv = null;
    target.view_mode_item_exquisite_tv = null;
  }
}
