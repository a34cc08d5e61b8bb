package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Binds the screen's annotated views and click targets to their layout ids.
 */
public class GoodMarkListActivity$$ViewBinder<T extends GoodMarkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up, then cast to its declared type. A layout element of another type
    // fails at castView, not later in use.
    view = finder.findRequiredView(source, R.id.main_content_coordinatorlayout, "field 'main_content_coordinatorlayout'");
    target.main_content_coordinatorlayout = finder.castView(view, R.id.main_content_coordinatorlayout, "field 'main_content_coordinatorlayout'");
    view = finder.findRequiredView(source, R.id.batch_operation_container_fl, "field 'batch_operation_container_fl'");
    target.batch_operation_container_fl = finder.castView(view, R.id.batch_operation_container_fl, "field 'batch_operation_container_fl'");
    view = finder.findRequiredView(source, R.id.batch_operation_title_ll, "field 'batch_operation_title_ll'");
    target.batch_operation_title_ll = finder.castView(view, R.id.batch_operation_title_ll, "field 'batch_operation_title_ll'");
    view = finder.findRequiredView(source, R.id.batch_operation_buttom_rl, "field 'batch_operation_buttom_rl'");
    target.batch_operation_buttom_rl = finder.castView(view, R.id.batch_operation_buttom_rl, "field 'batch_operation_buttom_rl'");
    view = finder.findRequiredView(source, R.id.batch_operation_title_num_tv, "field 'batch_operation_title_num_tv'");
    target.batch_operation_title_num_tv = finder.castView(view, R.id.batch_operation_title_num_tv, "field 'batch_operation_title_num_tv'");
    view = finder.findRequiredView(source, R.id.batch_operation_title_name_tv, "field 'batch_operation_title_name_tv'");
    target.batch_operation_title_name_tv = finder.castView(view, R.id.batch_operation_title_name_tv, "field 'batch_operation_title_name_tv'");
    view = finder.findRequiredView(source, R.id.batch_operation_title_all_tv, "field 'batch_operation_title_all_tv' and method 'onClick'");
    target.batch_operation_title_all_tv = finder.castView(view, R.id.batch_operation_title_all_tv, "field 'batch_operation_title_all_tv'");
    // Clicks go to the activity's single onClick, which switches on the view id.
    // DebouncingOnClickListener lets a rapid repeat click fire only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_operation_delete_img, "field 'batch_operation_delete_img' and method 'onClick'");
    target.batch_operation_delete_img = finder.castView(view, R.id.batch_operation_delete_img, "field 'batch_operation_delete_img'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_operation_favorite_img, "field 'batch_operation_favorite_img' and method 'onClick'");
    target.batch_operation_favorite_img = finder.castView(view, R.id.batch_operation_favorite_img, "field 'batch_operation_favorite_img'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_operation_folder_img, "field 'batch_operation_folder_img' and method 'onClick'");
    target.batch_operation_folder_img = finder.castView(view, R.id.batch_operation_folder_img, "field 'batch_operation_folder_img'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_operation_marked_privated, "field 'batch_operation_marked_privated' and method 'onClick'");
    target.batch_operation_marked_privated = finder.castView(view, R.id.batch_operation_marked_privated, "field 'batch_operation_marked_privated'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_operation_marked_as_tv, "field 'batch_operation_marked_as_tv' and method 'onClick'");
    target.batch_operation_marked_as_tv = finder.castView(view, R.id.batch_operation_marked_as_tv, "field 'batch_operation_marked_as_tv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These divider lines are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.batch_operation_title_ll_line, "field 'batch_operation_title_ll_line'");
    target.batch_operation_title_ll_line = view;
    view = finder.findRequiredView(source, R.id.batch_operation_buttom_rl_line, "field 'batch_operation_buttom_rl_line'");
    target.batch_operation_buttom_rl_line = view;
    view = finder.findRequiredView(source, R.id.favorites_mark_list_title_num_tv, "field 'favorites_mark_list_title_num_tv'");
    target.favorites_mark_list_title_num_tv = finder.castView(view, R.id.favorites_mark_list_title_num_tv, "field 'favorites_mark_list_title_num_tv'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_ready_read_tv, "field 'favorites_mark_list_header_ready_read_tv'");
    target.favorites_mark_list_header_ready_read_tv = finder.castView(view, R.id.favorites_mark_list_header_ready_read_tv, "field 'favorites_mark_list_header_ready_read_tv'");
    view = finder.findRequiredView(source, R.id.mark_list_nomark_tip_container_rl, "field 'mark_list_nomark_tip_container_rl'");
    target.mark_list_nomark_tip_container_rl = finder.castView(view, R.id.mark_list_nomark_tip_container_rl, "field 'mark_list_nomark_tip_container_rl'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_edit_rl, "field 'favorites_mark_list_header_edit_rl'");
    target.favorites_mark_list_header_edit_rl = finder.castView(view, R.id.favorites_mark_list_header_edit_rl, "field 'favorites_mark_list_header_edit_rl'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_return_rl, "field 'favorites_mark_list_return_rl'");
    target.favorites_mark_list_return_rl = finder.castView(view, R.id.favorites_mark_list_return_rl, "field 'favorites_mark_list_return_rl'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.favorites_mark_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    // These ids have a click handler but no field, so only the listener is attached.
    view = finder.findRequiredView(source, R.id.favorites_mark_list_return_btn, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_operation_title_cancel_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_edit_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_ready_read, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.main_content_coordinatorlayout = null;
    target.batch_operation_container_fl = null;
    target.batch_operation_title_ll = null;
    target.batch_operation_buttom_rl = null;
    target.batch_operation_title_num_tv = null;
    target.batch_operation_title_name_tv = null;
    target.batch_operation_title_all_tv = null;
    target.batch_operation_delete_img = null;
    target.batch_operation_favorite_img = null;
    target.batch_operation_folder_img = null;
    target.batch_operation_marked_privated = null;
    target.batch_operation_marked_as_tv = null;
    target.batch_operation_title_ll_line = null;
    target.batch_operation_buttom_rl_line = null;
    target.favorites_mark_list_title_num_tv = null;
    target.favorites_mark_list_header_ready_read_tv = null;
    target.mark_list_nomark_tip_container_rl = null;
    target.favorites_mark_list_header_edit_rl = null;
    target.favorites_mark_list_return_rl = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
