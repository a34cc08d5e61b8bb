/*
 * Fills the six view fields of a HistoryThemeListAdapter row holder by resource id and clears them
 * again on unbind. The same holder class is built from both the theme row layout and the footer
 * layout. Every lookup is therefore optional: whichever layout was inflated, ids it lacks leave
 * their fields null instead of failing the bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class HistoryThemeListAdapter$ViewHolder$$ViewBinder<T extends HistoryThemeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A null from findOptionalView is passed to castView as is, so an id that is absent from the
    // inflated layout ends in a null field rather than an error.
    target.activity_history_theme_list_item_bg_iv = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.activity_history_theme_list_item_bg_iv, null), R.id.activity_history_theme_list_item_bg_iv, "field 'activity_history_theme_list_item_bg_iv'");
    target.activity_history_theme_list_item_title_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.activity_history_theme_list_item_title_tv, null), R.id.activity_history_theme_list_item_title_tv, "field 'activity_history_theme_list_item_title_tv'");
    target.activity_history_theme_list_item_name_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.activity_history_theme_list_item_name_tv, null), R.id.activity_history_theme_list_item_name_tv, "field 'activity_history_theme_list_item_name_tv'");
    target.activity_history_theme_list_item_logo_iv = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.activity_history_theme_list_item_logo_iv, null), R.id.activity_history_theme_list_item_logo_iv, "field 'activity_history_theme_list_item_logo_iv'");
    target.activity_history_theme_list_item_logo_container_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.activity_history_theme_list_item_logo_container_ll, null), R.id.activity_history_theme_list_item_logo_container_ll, "field 'activity_history_theme_list_item_logo_container_ll'");
    // The field name and the resource id differ here. The fragement_day_mark_list_foot_item field
    // is filled from R.id.fragement_mark_list_foot_item, the footer container that the adapter
    // shows or hides.
    target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
  }

  /**
   * Sets every bound field back to null, so the holder no longer keeps references to its row's
   * views.
   */
  @Override public void unbind(T target) {
    target.activity_history_theme_list_item_bg_iv = null;
    target.activity_history_theme_list_item_title_tv = null;
    target.activity_history_theme_list_item_name_tv = null;
    target.activity_history_theme_list_item_logo_iv = null;
    target.activity_history_theme_list_item_logo_container_ll = null;
    target.fragement_day_mark_list_foot_item = null;
  }
}
