/*
 * Connects MarkListMoreOptionActivity's container and switch fields to their layout views. It also
 * routes clicks on the category-management row to the activity's onClick.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MarkListMoreOptionActivity$$ViewBinder<T extends MarkListMoreOptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mark_list_more_option_container_ll, "field 'mark_list_more_option_container_ll'");
    target.mark_list_more_option_container_ll = finder.castView(view, R.id.mark_list_more_option_container_ll, "field 'mark_list_more_option_container_ll'");
    view = finder.findRequiredView(source, R.id.fragment_privated_setting_public_sbtn, "field 'fragment_privated_setting_public_sbtn'");
    target.fragment_privated_setting_public_sbtn = finder.castView(view, R.id.fragment_privated_setting_public_sbtn, "field 'fragment_privated_setting_public_sbtn'");
    view = finder.findRequiredView(source, R.id.mark_list_more_option_mannage_category_rl, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mark_list_more_option_container_ll = null;
    target.fragment_privated_setting_public_sbtn = null;
  }
}
