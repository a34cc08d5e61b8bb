/*
 * Connects BindWeiboActivity's fields to views in its layout. bind resolves each id, casts the
 * view to the field type and stores it, then attaches debouncing click listeners that forward to
 * the activity's onClick. These listeners cover the bind button, the import link and the title-bar
 * return button. unbind nulls the nine field references. Binding happens from
 * ButterKnife.bind(this) right after setContentView, and every id is required, so a layout lacking
 * any of them fails at that point.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class BindWeiboActivity$$ViewBinder<T extends BindWeiboActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only labels the error raised when the id is missing or the view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.bind_wei_bo_head_iv, "field 'bindWeiBoHeadIv'");
    target.bindWeiBoHeadIv = finder.castView(view, R.id.bind_wei_bo_head_iv, "field 'bindWeiBoHeadIv'");
    view = finder.findRequiredView(source, R.id.bind_wei_bo_nickname_tv, "field 'bindWeiBoNicknameTv'");
    target.bindWeiBoNicknameTv = finder.castView(view, R.id.bind_wei_bo_nickname_tv, "field 'bindWeiBoNicknameTv'");
    view = finder.findRequiredView(source, R.id.bind_wei_bo_head_ll, "field 'bindWeiBoHeadLl'");
    target.bindWeiBoHeadLl = finder.castView(view, R.id.bind_wei_bo_head_ll, "field 'bindWeiBoHeadLl'");
    // bindWeiBoBtn is both stored and clickable. Its listener, like the others below, calls the
    // same onClick, which dispatches on view id.
    view = finder.findRequiredView(source, R.id.bind_wei_bo_btn, "field 'bindWeiBoBtn' and method 'onClick'");
    target.bindWeiBoBtn = finder.castView(view, R.id.bind_wei_bo_btn, "field 'bindWeiBoBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_wei_bo_ll, "field 'bindWeiBoLl'");
    target.bindWeiBoLl = finder.castView(view, R.id.bind_wei_bo_ll, "field 'bindWeiBoLl'");
    view = finder.findRequiredView(source, R.id.bind_weibo_success, "field 'bindWeiboSuccess'");
    target.bindWeiboSuccess = finder.castView(view, R.id.bind_weibo_success, "field 'bindWeiboSuccess'");
    // importWeiBoTv follows the same stored-and-clickable pattern as bindWeiBoBtn.
    view = finder.findRequiredView(source, R.id.import_wei_bo_tv, "field 'importWeiBoTv' and method 'onClick'");
    target.importWeiBoTv = finder.castView(view, R.id.import_wei_bo_tv, "field 'importWeiBoTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_wei_bo_import_ll_p, "field 'bindWeiBoImportLlP'");
    target.bindWeiBoImportLlP = finder.castView(view, R.id.bind_wei_bo_import_ll_p, "field 'bindWeiBoImportLlP'");
    // The return button has no field, so only a listener is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Click listeners are left in place; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.bindWeiBoHeadIv = null;
    target.bindWeiBoNicknameTv = null;
    target.bindWeiBoHeadLl = null;
    target.bindWeiBoBtn = null;
    target.bindWeiBoLl = null;
    target.bindWeiboSuccess = null;
    target.importWeiBoTv = null;
    target.bindWeiBoImportLlP = null;
  }
}
