/*
 * Fills the six view fields of a FollowAlreadyItemAdapter.ViewHolder from one grid cell and clears
 * them on unbind. Each lookup uses findOptionalView with a null description, so an id absent from
 * the layout leaves its field null rather than failing.
 */
package com.zalteria.mommypocket.views.adapters;

import butterknife.ButterKnife;

public class FollowAlreadyItemAdapter$ViewHolder$$ViewBinder<T extends FollowAlreadyItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The four typed fields go through castView, which converts each view to the field's declared
    // type and names the field if that fails.
    target.follow_already_item_item_rl = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.follow_already_item_item_rl, null), com.zalteria.mommypocket.R.id.follow_already_item_item_rl, "field 'follow_already_item_item_rl'");
    target.follow_already_item_item_image = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.follow_already_item_item_image, null), com.zalteria.mommypocket.R.id.follow_already_item_item_image, "field 'follow_already_item_item_image'");
    target.follow_already_item_item_title = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.follow_already_item_item_title, null), com.zalteria.mommypocket.R.id.follow_already_item_item_title, "field 'follow_already_item_item_title'");
    target.follow_already_item_item_time = finder.castView(finder.findOptionalView(source, com.zalteria.mommypocket.R.id.follow_already_item_item_time, null), com.zalteria.mommypocket.R.id.follow_already_item_item_time, "field 'follow_already_item_item_time'");
    // The two divider lines are declared as plain View, so no cast is needed.
    target.follow_already_item_item_leftLine = finder.findOptionalView(source, com.zalteria.mommypocket.R.id.follow_already_item_item_leftLine, null);
    target.follow_already_item_item_rightLine = finder.findOptionalView(source, com.zalteria.mommypocket.R.id.follow_already_item_item_rightLine, null);
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the cell's views be released after unbind.
    target.follow_already_item_item_rl = null;
    target.follow_already_item_item_image = null;
    target.follow_already_item_item_title = null;
    target.follow_already_item_item_time = null;
    target.follow_already_item_item_leftLine = null;
    target.follow_already_item_item_rightLine = null;
  }
}
