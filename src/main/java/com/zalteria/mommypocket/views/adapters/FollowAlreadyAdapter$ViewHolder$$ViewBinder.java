/*
 * Copies the four views of one row of the followed-items list into a
 * FollowAlreadyAdapter.ViewHolder and clears them again. bind looks up each view by resource id
 * with findOptionalView. Its null description lets a missing id yield null instead of failing.
 * castView then converts each view to the field's type and names the field if the cast fails.
 * unbind sets the same four fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import butterknife.ButterKnife;

public class FollowAlreadyAdapter$ViewHolder$$ViewBinder<T extends FollowAlreadyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.fragment_follow_already_item_ll = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.fragment_follow_already_item_ll, null), com.zalteria.mommypocket.R.id.fragment_follow_already_item_ll, "field 'fragment_follow_already_item_ll'");
    target.fragment_follow_already_item_title = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.fragment_follow_already_item_title, null), com.zalteria.mommypocket.R.id.fragment_follow_already_item_title, "field 'fragment_follow_already_item_title'");
    target.fragment_follow_already_item_recyclerView = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.fragment_follow_already_item_recyclerView, null), com.zalteria.mommypocket.R.id.fragment_follow_already_item_recyclerView, "field 'fragment_follow_already_item_recyclerView'");
    target.fragment_follow_already_item_bottom_tv = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.fragment_follow_already_item_bottom_tv, null), com.zalteria.mommypocket.R.id.fragment_follow_already_item_bottom_tv, "field 'fragment_follow_already_item_bottom_tv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the row's views be released once the holder is unbound.
    target.fragment_follow_already_item_ll = null;
    target.fragment_follow_already_item_title = null;
    target.fragment_follow_already_item_recyclerView = null;
    target.fragment_follow_already_item_bottom_tv = null;
  }
}
