/*
 * Fills the nine view fields of an OtherPageBaseFragment from an inflated layout, and clears them
 * again. bind looks up each id in the given source through the Finder and casts the found view to
 * the field's declared type. unbind sets the same nine fields back to null, so the fragment no
 * longer holds the views.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

/**
 * Generic over the fragment type, so one binder serves OtherPageBaseFragment and any subclass of
 * it.
 */
public class OtherPageBaseFragment$$ViewBinder<T extends OtherPageBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the Finder fails with a message naming the field when the id is
    // absent, rather than leaving the field null. The quoted string is the text used in that
    // message.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.header_mark_count_tv, "field 'header_mark_count_tv'");
    target.header_mark_count_tv = finder.castView(view, R.id.header_mark_count_tv, "field 'header_mark_count_tv'");
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tv_book'");
    target.tv_book = finder.castView(view, R.id.tv_book, "field 'tv_book'");
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'iv_enter'");
    target.iv_enter = finder.castView(view, R.id.iv_enter, "field 'iv_enter'");
    view = finder.findRequiredView(source, R.id.header_follow_category_ll, "field 'header_follow_category_ll'");
    target.header_follow_category_ll = finder.castView(view, R.id.header_follow_category_ll, "field 'header_follow_category_ll'");
    view = finder.findRequiredView(source, R.id.header_follow_category_tv, "field 'header_follow_category_tv'");
    target.header_follow_category_tv = finder.castView(view, R.id.header_follow_category_tv, "field 'header_follow_category_tv'");
    view = finder.findRequiredView(source, R.id.header_same_mark_tv, "field 'header_same_mark_tv'");
    target.header_same_mark_tv = finder.castView(view, R.id.header_same_mark_tv, "field 'header_same_mark_tv'");
    view = finder.findRequiredView(source, R.id.rl_same_container, "field 'rl_same_container'");
    target.rl_same_container = finder.castView(view, R.id.rl_same_container, "field 'rl_same_container'");
  }

  /**
   * Clears exactly the fields that bind filled, so any later access through the fragment sees
   * null.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.header = null;
    target.header_mark_count_tv = null;
    target.tv_book = null;
    target.iv_enter = null;
    target.header_follow_category_ll = null;
    target.header_follow_category_tv = null;
    target.header_same_mark_tv = null;
    target.rl_same_container = null;
  }
}
