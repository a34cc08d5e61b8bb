/*
 * Connects the comment fragment's fields and click handling to its inflated layout. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. It
 * attaches a debouncing click listener to the avatar, name, text and "all" views, and each
 * listener forwards the tap to target.onClick. unbind clears the five view fields, so bind must
 * run before any of them is read.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.flodtextview.SpannableFoldTextView;

public class ShoppingMarkCommentFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.ShoppingMarkCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field or method in that error.
    view = (View) finder.findRequiredView(source, R.id.shopping_mark_comment_item_rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.shopping_mark_comment_item_rv, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.shopping_mark_comment_num, "field 'commentNum'");
    target.commentNum = (TextView) finder.castView(view, R.id.shopping_mark_comment_num, "field 'commentNum'");
    view = (View) finder.findRequiredView(source, R.id.shopping_mark_comment_item_head, "field 'headView' and method 'onClick'");
    target.headView = (SimpleDraweeView) finder.castView(view, R.id.shopping_mark_comment_item_head, "field 'headView'");
    // The debouncing listener collapses rapid repeat taps, so one gesture does not fire onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopping_mark_comment_item_name, "field 'nameTv' and method 'onClick'");
    target.nameTv = (TextView) finder.castView(view, R.id.shopping_mark_comment_item_name, "field 'nameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopping_mark_comment_item_title, "field 'titleTv' and method 'onClick'");
    target.titleTv = (SpannableFoldTextView) finder.castView(view, R.id.shopping_mark_comment_item_title, "field 'titleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view only gets a click handler; no field keeps it, which is why unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.shopping_mark_comment_all_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the view hierarchy, while the click
    // listeners stay attached to the views themselves.
    target.recyclerView = null;
    target.commentNum = null;
    target.headView = null;
    target.nameTv = null;
    target.titleTv = null;
  }
}
