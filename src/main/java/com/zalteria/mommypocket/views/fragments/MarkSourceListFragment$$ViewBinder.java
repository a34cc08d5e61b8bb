/*
 * Connects MarkSourceListFragment's view fields to the inflated layout. bind looks each view up by
 * resource id and casts it to the field's type, and unbind sets the same twenty fields back to
 * null. bind also routes clicks on the add-mark prompt to the fragment's onClick, through a
 * listener that drops rapid repeat taps. bind must run before any field is used, and after unbind
 * every field is null again.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

// Generated code from Butter Knife. Do not modify!
public class MarkSourceListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.MarkSourceListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment passes in. finder searches it for each id in turn,
   * in the same order as the field declarations.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist. castView then converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.mark_source_rv, "field 'markSourceRv'");
    target.markSourceRv = finder.castView(view, R.id.mark_source_rv, "field 'markSourceRv'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.source_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.source_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.mark_count_tv, "field 'markCountTv'");
    target.markCountTv = finder.castView(view, R.id.mark_count_tv, "field 'markCountTv'");
    view = finder.findRequiredView(source, R.id.mark_source_count_tv, "field 'markSourceCountTv'");
    target.markSourceCountTv = finder.castView(view, R.id.mark_source_count_tv, "field 'markSourceCountTv'");
    view = finder.findRequiredView(source, R.id.first_source_name, "field 'firstSourceName'");
    target.firstSourceName = finder.castView(view, R.id.first_source_name, "field 'firstSourceName'");
    view = finder.findRequiredView(source, R.id.second_source_name, "field 'secondSourceName'");
    target.secondSourceName = finder.castView(view, R.id.second_source_name, "field 'secondSourceName'");
    view = finder.findRequiredView(source, R.id.third_source_name, "field 'thirdSourceName'");
    target.thirdSourceName = finder.castView(view, R.id.third_source_name, "field 'thirdSourceName'");
    view = finder.findRequiredView(source, R.id.four_source_name, "field 'fourSourceName'");
    target.fourSourceName = finder.castView(view, R.id.four_source_name, "field 'fourSourceName'");
    view = finder.findRequiredView(source, R.id.mark_count_ll, "field 'markCountLl'");
    target.markCountLl = finder.castView(view, R.id.mark_count_ll, "field 'markCountLl'");
    view = finder.findRequiredView(source, R.id.first_source_name_ll, "field 'firstSourceNameLl'");
    target.firstSourceNameLl = finder.castView(view, R.id.first_source_name_ll, "field 'firstSourceNameLl'");
    view = finder.findRequiredView(source, R.id.second_source_name_ll, "field 'secondSourceNameLl'");
    target.secondSourceNameLl = finder.castView(view, R.id.second_source_name_ll, "field 'secondSourceNameLl'");
    view = finder.findRequiredView(source, R.id.third_source_name_ll, "field 'thirdSourceNameLl'");
    target.thirdSourceNameLl = finder.castView(view, R.id.third_source_name_ll, "field 'thirdSourceNameLl'");
    view = finder.findRequiredView(source, R.id.four_source_name_ll, "field 'fourSourceNameLl'");
    target.fourSourceNameLl = finder.castView(view, R.id.four_source_name_ll, "field 'fourSourceNameLl'");
    view = finder.findRequiredView(source, R.id.source_zsidebar, "field 'sourceZsidebar'");
    target.sourceZsidebar = finder.castView(view, R.id.source_zsidebar, "field 'sourceZsidebar'");
    view = finder.findRequiredView(source, R.id.source_dialog, "field 'sourceDialog'");
    target.sourceDialog = finder.castView(view, R.id.source_dialog, "field 'sourceDialog'");
    view = finder.findRequiredView(source, R.id.source_PieChart_rl, "field 'sourcePieChartRl'");
    target.sourcePieChartRl = finder.castView(view, R.id.source_PieChart_rl, "field 'sourcePieChartRl'");
    view = finder.findRequiredView(source, R.id.source_sort_gl, "field 'sourceSortGl'");
    target.sourceSortGl = finder.castView(view, R.id.source_sort_gl, "field 'sourceSortGl'");
    view = finder.findRequiredView(source, R.id.source_empty_tv, "field 'sourceEmptyTv'");
    target.sourceEmptyTv = finder.castView(view, R.id.source_empty_tv, "field 'sourceEmptyTv'");
    // This description names both the field and the click method, because the one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.add_mark_tv, "field 'addMarkTv' and method 'onClick'");
    target.addMarkTv = finder.castView(view, R.id.add_mark_tv, "field 'addMarkTv'");
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // quick double tap reaches onClick once instead of twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field that bind assigned, so the fragment no longer holds the views. None of them
   * may be used after this call until bind runs again.
   */
  @Override public void unbind(T target) {
    target.markSourceRv = null;
    target.header = null;
    target.mChart = null;
    target.markCountTv = null;
    target.markSourceCountTv = null;
    target.firstSourceName = null;
    target.secondSourceName = null;
    target.thirdSourceName = null;
    target.fourSourceName = null;
    target.markCountLl = null;
    target.firstSourceNameLl = null;
    target.secondSourceNameLl = null;
    target.thirdSourceNameLl = null;
    target.fourSourceNameLl = null;
    target.sourceZsidebar = null;
    target.sourceDialog = null;
    target.sourcePieChartRl = null;
    target.sourceSortGl = null;
    target.sourceEmptyTv = null;
    target.addMarkTv = null;
  }
}
