/*
 * Binds the six header views of OtherHomePageCategoryHeadViewHolder from a source layout into its
 * fields and sets them back to null on unbind. Both methods first call the parent binder of
 * PublicMarkListStaggeredAdapter.RecyclerViewHolder, so the inherited fields are handled in the
 * same pass as the header fields. Every lookup here is required, so each id must exist in the
 * source. The string passed with each lookup names the field in the error the finder raises when a
 * view is missing or has the wrong type.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder;

public class OtherHomePageCategoryHeadViewHolder$$ViewBinder<T extends OtherHomePageCategoryHeadViewHolder> extends PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited fields are set before the header fields.
    super.bind(finder, target, source);
    View view;
    // If this id is missing, the whole bind fails rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.others_home_page_category_head_ll, "field 'others_home_page_category_head_ll'");
    target.others_home_page_category_head_ll = (LinearLayout) finder.castView(view, R.id.others_home_page_category_head_ll, "field 'others_home_page_category_head_ll'");
    view = finder.findRequiredView(source, R.id.header_head_iv, "field 'headerHeadIv'");
    target.headerHeadIv = (SimpleDraweeView) finder.castView(view, R.id.header_head_iv, "field 'headerHeadIv'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = (TextView) finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'");
    target.signatureTv = (TextView) finder.castView(view, R.id.signature_tv, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.bookmark_ll, "field 'bookmarkLl'");
    target.bookmarkLl = (LinearLayout) finder.castView(view, R.id.bookmark_ll, "field 'bookmarkLl'");
    view = finder.findRequiredView(source, R.id.bookmark_num_tv, "field 'bookmarkNumTv'");
    target.bookmarkNumTv = (TextView) finder.castView(view, R.id.bookmark_num_tv, "field 'bookmarkNumTv'");
  }

  @Override
  public void unbind(T target) {
    // The parent binder clears the inherited fields, then this binder clears the holder's own six
    // fields, so neither set keeps its views after unbind.
    super.unbind(target);
    target.others_home_page_category_head_ll = null;
    target.headerHeadIv = null;
    target.nicknameTv = null;
    target.signatureTv = null;
    target.bookmarkLl = null;
    target.bookmarkNumTv = null;
  }
}
