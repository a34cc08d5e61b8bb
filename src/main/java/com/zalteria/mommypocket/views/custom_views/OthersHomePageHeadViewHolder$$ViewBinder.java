/*
 * Connects the header holder's annotated fields and its click handler to the inflated views. bind
 * lets the parent binder run first. It then looks up each required id in source, casts the view
 * into the matching field on target, and gives each of the five clickable views a debouncing
 * listener that forwards to target.onClick. unbind runs the parent's unbind and then nulls the
 * same twelve fields.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder;

/**
 * The bound on T ties it to the header holder, so the writes to its package-private fields compile
 * from this package, while the generic parent binds the fields the parent holder declares.
 */
public class OthersHomePageHeadViewHolder$$ViewBinder<T extends com.zalteria.mommypocket.views.custom_views.OthersHomePageHeadViewHolder> extends PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so its fields are bound before these. Each lookup below is independent
    // of the others, so their order carries no meaning.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from source, naming the quoted field in the
    // message, so a layout missing any one of these ids cannot bind at all.
    view = finder.findRequiredView(source, R.id.header_head_iv, "field 'headerHeadIv'");
    target.headerHeadIv = finder.castView(view, R.id.header_head_iv, "field 'headerHeadIv'");
    view = finder.findRequiredView(source, R.id.bookmark_num_tv, "field 'bookmarkNumTv'");
    target.bookmarkNumTv = finder.castView(view, R.id.bookmark_num_tv, "field 'bookmarkNumTv'");
    // The description names both the field and the click method because this single lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.bookmark_ll, "field 'bookmarkLl' and method 'onClick'");
    target.bookmarkLl = finder.castView(view, R.id.bookmark_ll, "field 'bookmarkLl'");
    // Each clickable view gets its own DebouncingOnClickListener, which drops rapid repeat clicks.
    // All five listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fans_num_tv, "field 'fansNumTv'");
    target.fansNumTv = finder.castView(view, R.id.fans_num_tv, "field 'fansNumTv'");
    view = finder.findRequiredView(source, R.id.same_mark_count_tv, "field 'same_mark_count_tv'");
    target.same_mark_count_tv = finder.castView(view, R.id.same_mark_count_tv, "field 'same_mark_count_tv'");
    view = finder.findRequiredView(source, R.id.fans_ll, "field 'fansLl' and method 'onClick'");
    target.fansLl = finder.castView(view, R.id.fans_ll, "field 'fansLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_num_tv, "field 'follow_num_tv'");
    target.follow_num_tv = finder.castView(view, R.id.follow_num_tv, "field 'follow_num_tv'");
    view = finder.findRequiredView(source, R.id.follow_ll, "field 'follow_ll' and method 'onClick'");
    target.follow_ll = finder.castView(view, R.id.follow_ll, "field 'follow_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    target.tag_flow_layout = finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    view = finder.findRequiredView(source, R.id.others_homepage_same_mark_ll, "field 'others_homepage_same_mark_ll' and method 'onClick'");
    target.others_homepage_same_mark_ll = finder.castView(view, R.id.others_homepage_same_mark_ll, "field 'others_homepage_same_mark_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peronal_home_background_ll, "field 'peronal_home_background_ll'");
    target.peronal_home_background_ll = finder.castView(view, R.id.peronal_home_background_ll, "field 'peronal_home_background_ll'");
    view = finder.findRequiredView(source, R.id.others_homepage_follow_tv, "field 'others_homepage_follow_tv' and method 'onClick'");
    target.others_homepage_follow_tv = finder.castView(view, R.id.others_homepage_follow_tv, "field 'others_homepage_follow_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // These clear the references written in bind so the holder no longer points at the views. The
    // parent's references were already cleared just above.
    target.headerHeadIv = null;
    target.bookmarkNumTv = null;
    target.bookmarkLl = null;
    target.fansNumTv = null;
    target.same_mark_count_tv = null;
    target.fansLl = null;
    target.follow_num_tv = null;
    target.follow_ll = null;
    target.tag_flow_layout = null;
    target.others_homepage_same_mark_ll = null;
    target.peronal_home_background_ll = null;
    target.others_homepage_follow_tv = null;
  }
}
