/*
 * Binds the four progress-screen views of PindaoArticleHtmlProgressFragment by resource id and
 * clears them again on unbind. bind looks up each view, casts it into the matching target field,
 * and sends clicks on the text view to the fragment's onViewClicked through a debouncing listener.
 * unbind nulls the same four fields so the fragment keeps no views after teardown.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PindaoArticleHtmlProgressFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.PindaoArticleHtmlProgressFragment> implements ButterKnife.ViewBinder<T>
{


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.article_progress_rl, "field 'article_progress_rl'");
    target.article_progress_rl = finder.castView(view, R.id.article_progress_rl, "field 'article_progress_rl'");
    view = finder.findRequiredView(source, R.id.article_progress_ll, "field 'article_progress_ll'");
    target.article_progress_ll = finder.castView(view, R.id.article_progress_ll, "field 'article_progress_ll'");
    view = finder.findRequiredView(source, R.id.article_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.article_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.article_progress_tv, "field 'article_progress_tv'");
    target.article_progress_tv = finder.castView(view, R.id.article_progress_tv, "field 'article_progress_tv'");
    // At this point view still holds the article_progress_tv lookup, so only that text view gets
    // the click listener; reordering the lookups above would move the listener to a different
    // view.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    target.article_progress_rl = null;
    target.article_progress_ll = null;
    target.progress = null;
    target.article_progress_tv = null;
  }
}
