/*
 * Connects OthersCategoryMarkListFragment to its layout through ButterKnife. bind first lets the
 * parent binder wire the inherited views. It then fills four view fields and routes clicks on four
 * more views to the fragment's onClick. unbind clears only those four fields after the parent
 * clears its own, and leaves the click listeners in place.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.mommypocket.R;

public class OthersCategoryMarkListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.OthersCategoryMarkListFragment> extends com.zalteria.mommypocket.views.fragments.OtherPageBaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
    // castView converts the found view to the declared field type, such as LinearLayout for
    // ll_foot.
    target.ll_foot = finder.castView(view, R.id.ll_foot, "field 'll_foot'");
    view = finder.findRequiredView(source, R.id.rl_foot, "field 'rl_foot'");
    target.rl_foot = finder.castView(view, R.id.rl_foot, "field 'rl_foot'");
    view = finder.findRequiredView(source, R.id.personal_home_privated_switch_bt, "field 'personal_home_privated_switch_bt'");
    target.personal_home_privated_switch_bt = finder.castView(view, R.id.personal_home_privated_switch_bt, "field 'personal_home_privated_switch_bt'");
    view = finder.findRequiredView(source, R.id.unfollowed_up_content, "field 'unfollowed_up_content'");
    target.unfollowed_up_content = finder.castView(view, R.id.unfollowed_up_content, "field 'unfollowed_up_content'");
    // The four click targets share one handler, which tells them apart by view id.
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching.
    view = finder.findRequiredView(source, R.id.header_follow_category_tv, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.header_follow_category_ll, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.header_same_mark_tv, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_enter, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * The order mirrors bind: the parent clears inherited fields first, then these four are set to
   * null so the fragment holds no destroyed views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_foot = null;
    target.rl_foot = null;
    target.personal_home_privated_switch_bt = null;
    target.unfollowed_up_content = null;
  }
}
