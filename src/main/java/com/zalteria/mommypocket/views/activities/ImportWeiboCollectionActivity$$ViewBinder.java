/*
 * Binds the Weibo import screen's views into ImportWeiboCollectionActivity's fields for
 * ButterKnife. bind looks up each view by resource id in the source, casts it to the field's type
 * and stores it on the target. It also gives the return button, the authorization text and the
 * import row a debouncing click listener that forwards to target.onClick. unbind nulls the same
 * twelve fields that bind set. bind must run before the activity reads any of these fields, and
 * the fields hold no views again after unbind.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class ImportWeiboCollectionActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.ImportWeiboCollectionActivity>
  implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings are only used in the error ButterKnife raises when a view is
   * missing from the layout or has the wrong type, so a layout change that drops one of these ids
   * fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener has to be attached right after
    // its lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn' and method 'onClick'");
    target.commonTitleReturnImgBtn = finder.castView(view, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on the
    // return button does not call onClick twice; target is final so the anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_head_iv, "field 'importWeiBoHeadIv'");
    target.importWeiBoHeadIv = finder.castView(view, R.id.import_wei_bo_head_iv, "field 'importWeiBoHeadIv'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_nickname_tv, "field 'importWeiBoNicknameTv'");
    target.importWeiBoNicknameTv = finder.castView(view, R.id.import_wei_bo_nickname_tv, "field 'importWeiBoNicknameTv'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_tip_top, "field 'importWeiBoTipTop'");
    target.importWeiBoTipTop = finder.castView(view, R.id.import_wei_bo_tip_top, "field 'importWeiBoTipTop'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_get_authorization, "field 'importWeiBoGetAuthorization' and method 'onClick'");
    target.importWeiBoGetAuthorization = finder.castView(view, R.id.import_wei_bo_get_authorization, "field 'importWeiBoGetAuthorization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.import_wei_bo_get_authorization_ll, "field 'importWeiBoGetAuthorizationLl'");
    target.importWeiBoGetAuthorizationLl = finder.castView(view, R.id.import_wei_bo_get_authorization_ll, "field 'importWeiBoGetAuthorizationLl'");
    // The import text gets no listener of its own; clicks on the import area are handled by the
    // surrounding row bound just below.
    view = finder.findRequiredView(source, R.id.import_wei_bo_import, "field 'importWeiBoImport'");
    target.importWeiBoImport = finder.castView(view, R.id.import_wei_bo_import, "field 'importWeiBoImport'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_import_ll, "field 'importWeiBoImportLl' and method 'onClick'");
    target.importWeiBoImportLl = finder.castView(view, R.id.import_wei_bo_import_ll, "field 'importWeiBoImportLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.import_wei_bo_tip_bottom, "field 'importWeiBoTipBottom'");
    target.importWeiBoTipBottom = finder.castView(view, R.id.import_wei_bo_tip_bottom, "field 'importWeiBoTipBottom'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_import_ll_p, "field 'importWeiBoImportLlP'");
    target.importWeiBoImportLlP = finder.castView(view, R.id.import_wei_bo_import_ll_p, "field 'importWeiBoImportLlP'");
    view = finder.findRequiredView(source, R.id.import_wei_bo_head_ll, "field 'importWeiBoHeadLl'");
    target.importWeiBoHeadLl = finder.castView(view, R.id.import_wei_bo_head_ll, "field 'importWeiBoHeadLl'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.commonTitleReturnImgBtn = null;
    target.commonTitleTv = null;
    target.importWeiBoHeadIv = null;
    target.importWeiBoNicknameTv = null;
    target.importWeiBoTipTop = null;
    target.importWeiBoGetAuthorization = null;
    target.importWeiBoGetAuthorizationLl = null;
    target.importWeiBoImport = null;
    target.importWeiBoImportLl = null;
    target.importWeiBoTipBottom = null;
    target.importWeiBoImportLlP = null;
    target.importWeiBoHeadLl = null;
  }
}
