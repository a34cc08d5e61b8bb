/*
 * Binds ArticleRecommendListActivity's swipe-refresh layout, recycler view, Lottie animation view
 * and network-error container by id. Clicks on the retry text and on the return button are sent to
 * onViewClicked, which tells them apart by view id. The four fields are looked up as required. The
 * two buttons are optional, so a layout without one of them just gets no listener for it. unbind
 * nulls only the four fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ArticleRecommendListActivity$$ViewBinder<T extends ArticleRecommendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fragment_discovery_tag_mark_list_sf = finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'"), R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_rv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'"), R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.animation_view = finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
    target.net_error_ll = finder.castView((View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'"), R.id.net_error_ll, "field 'net_error_ll'");
    // findOptionalView returns null when the id is not in the layout, which is why the listener is
    // attached only after a null check.
    View view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }
    // The same local is reused for the return button. Each anonymous listener captures the final
    // target, not the view variable.
    view = finder.findOptionalView(source, R.id.common_title_return_imgBtn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
  }
}
