/*
 * Copies views out of the fragment's inflated layout into its annotated fields and clears them
 * again. bind resolves each id in source and casts it to the field's type, and unbind sets the
 * same eight fields back to null. The field list here must match the @Bind fields of
 * SourcePersonalMarkListFragment, so adding or renaming one there needs the same change in both
 * methods.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Generic over the fragment type, so a subclass of SourcePersonalMarkListFragment can be bound by
 * this same binder.
 */
public class SourcePersonalMarkListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.SourcePersonalMarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, naming the quoted field in its
    // message. castView then casts to the declared field type, so a layout widget of the wrong
    // class fails here at bind time.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.mark_source_mylist_header_pro, "field 'mark_source_mylist_header_pro'");
    target.mark_source_mylist_header_pro = finder.castView(view, R.id.mark_source_mylist_header_pro, "field 'mark_source_mylist_header_pro'");
    view = finder.findRequiredView(source, R.id.mark_source_mylist_header_pro_tv, "field 'mark_source_mylist_header_pro_tv'");
    target.mark_source_mylist_header_pro_tv = finder.castView(view, R.id.mark_source_mylist_header_pro_tv, "field 'mark_source_mylist_header_pro_tv'");
    view = finder.findRequiredView(source, R.id.mark_source_mylist_header_pro_tv2, "field 'mark_source_mylist_header_pro_tv2'");
    target.mark_source_mylist_header_pro_tv2 = finder.castView(view, R.id.mark_source_mylist_header_pro_tv2, "field 'mark_source_mylist_header_pro_tv2'");
    view = finder.findRequiredView(source, R.id.mark_source_mylist_header_count_tv, "field 'mark_source_mylist_header_count_tv'");
    target.mark_source_mylist_header_count_tv = finder.castView(view, R.id.mark_source_mylist_header_count_tv, "field 'mark_source_mylist_header_count_tv'");
    view = finder.findRequiredView(source, R.id.mark_source_mylist_header_percent_tv, "field 'mark_source_mylist_header_percent_tv'");
    target.mark_source_mylist_header_percent_tv = finder.castView(view, R.id.mark_source_mylist_header_percent_tv, "field 'mark_source_mylist_header_percent_tv'");
    view = finder.findRequiredView(source, R.id.mark_source_mylist_header_name_tv, "field 'mark_source_mylist_header_name_tv'");
    target.mark_source_mylist_header_name_tv = finder.castView(view, R.id.mark_source_mylist_header_name_tv, "field 'mark_source_mylist_header_name_tv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every view reference lets the views be collected once the fragment's layout is
    // gone, even though the fragment object itself lives on.
    target.mRecyclerView = null;
    target.header = null;
    target.mark_source_mylist_header_pro = null;
    target.mark_source_mylist_header_pro_tv = null;
    target.mark_source_mylist_header_pro_tv2 = null;
    target.mark_source_mylist_header_count_tv = null;
    target.mark_source_mylist_header_percent_tv = null;
    target.mark_source_mylist_header_name_tv = null;
  }
}
