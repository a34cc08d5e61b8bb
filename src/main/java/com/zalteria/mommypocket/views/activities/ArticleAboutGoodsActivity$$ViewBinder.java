/*
 * Binds ArticleAboutGoodsActivity's title text view and load-more list to the views with the
 * matching ids in the inflated layout. It also routes clicks on the title bar's return button to
 * the activity's onViewClicked. unbind clears only the two fields, so the click listener stays on
 * the button view.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ArticleAboutGoodsActivity$$ViewBinder<T extends ArticleAboutGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.common_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
    target.loadMoreRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.loadMoreRecyclerView, "field 'loadMoreRecyclerView'"), R.id.loadMoreRecyclerView, "field 'loadMoreRecyclerView'");
    // The return button is looked up as required, so the layout must contain it just as it
    // contains the two bound fields.
    View view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.loadMoreRecyclerView = null;
  }
}
