/*
 * Fills each view field of a MyFootArticleListAdapter.RecyclerViewHolder and clears the fields on
 * unbind. Every lookup uses findOptionalView, so an id missing from the inflated layout leaves its
 * field null, because the same holder is built for both the footer layout and the article row
 * layout. castView casts a found view to the field's type and uses the quoted field name in its
 * error message.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class MyFootArticleListAdapter$RecyclerViewHolder$$ViewBinder<T extends MyFootArticleListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is fragement_mark_list_foot_item but the field is fragement_day_mark_list_foot_item;
    // the two names must be changed together.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // The remaining four lookups fill the article row fields, which the footer layout does not
    // need.
    view = finder.findOptionalView(source, R.id.my_foot_article_item_image, null);
    target.my_foot_article_item_image = finder.castView(view, R.id.my_foot_article_item_image, "field 'my_foot_article_item_image'");
    view = finder.findOptionalView(source, R.id.my_foot_article_item_name, null);
    target.my_foot_article_item_name = finder.castView(view, R.id.my_foot_article_item_name, "field 'my_foot_article_item_name'");
    view = finder.findOptionalView(source, R.id.my_foot_article_item_time, null);
    target.my_foot_article_item_time = finder.castView(view, R.id.my_foot_article_item_time, "field 'my_foot_article_item_time'");
    view = finder.findOptionalView(source, R.id.my_foot_article_item_delete, null);
    target.my_foot_article_item_delete = finder.castView(view, R.id.my_foot_article_item_delete, "field 'my_foot_article_item_delete'");
  }

  @Override
  public void unbind(T target) {
    // Each of the six fields set in bind is reset to null here.
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.my_foot_article_item_image = null;
    target.my_foot_article_item_name = null;
    target.my_foot_article_item_time = null;
    target.my_foot_article_item_delete = null;
  }
}
