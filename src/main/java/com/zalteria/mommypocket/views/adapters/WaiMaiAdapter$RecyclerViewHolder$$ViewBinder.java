/*
 * Fills the thirteen view fields of the shop list holder from whichever row layout was inflated,
 * and nulls them all on unbind. The same holder serves the web header row, the location row and
 * the shop rows. Every lookup is therefore optional, and each row ends up with only the fields its
 * layout contains; the rest stay null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class WaiMaiAdapter$RecyclerViewHolder$$ViewBinder<T extends WaiMaiAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name and the resource id differ here: the id fragement_mark_list_foot_item fills
    // the field fragement_day_mark_list_foot_item.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_image, null);
    // castView checks the found view against the field's declared type and uses the quoted field
    // name in its error message.
    target.wai_mai_item_image = finder.castView(view, R.id.wai_mai_item_image, "field 'wai_mai_item_image'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_name, null);
    target.wai_mai_item_name = finder.castView(view, R.id.wai_mai_item_name, "field 'wai_mai_item_name'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_score, null);
    target.wai_mai_item_score = finder.castView(view, R.id.wai_mai_item_score, "field 'wai_mai_item_score'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_sale, null);
    target.wai_mai_item_sale = finder.castView(view, R.id.wai_mai_item_sale, "field 'wai_mai_item_sale'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_price_qi_song, null);
    target.wai_mai_item_price_qi_song = finder.castView(view, R.id.wai_mai_item_price_qi_song, "field 'wai_mai_item_price_qi_song'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_price_pei_song, null);
    target.wai_mai_item_price_pei_song = finder.castView(view, R.id.wai_mai_item_price_pei_song, "field 'wai_mai_item_price_pei_song'");
    view = finder.findOptionalView(source, R.id.wai_mai_item_time, null);
    target.wai_mai_item_time = finder.castView(view, R.id.wai_mai_item_time, "field 'wai_mai_item_time'");
    // The WebView, the location text, the animation and the no-data text are the fields that the
    // adapter's header and location rows use.
    view = finder.findOptionalView(source, R.id.wai_mai_webView, null);
    target.wai_mai_webView = finder.castView(view, R.id.wai_mai_webView, "field 'wai_mai_webView'");
    view = finder.findOptionalView(source, R.id.wai_mai_location_tv, null);
    target.wai_mai_location_tv = finder.castView(view, R.id.wai_mai_location_tv, "field 'wai_mai_location_tv'");
    // animation_view is a Lottie view; the location row pauses and hides it.
    view = finder.findOptionalView(source, R.id.animation_view, null);
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findOptionalView(source, R.id.wai_mai_no_data, null);
    target.wai_mai_no_data = finder.castView(view, R.id.wai_mai_no_data, "field 'wai_mai_no_data'");
  }

  /**
   * Drops every view reference so a released holder no longer points at its views; bind must run
   * again before the fields are used.
   */
  @Override public void unbind(final T target) {
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.wai_mai_item_image = null;
    target.wai_mai_item_name = null;
    target.wai_mai_item_score = null;
    target.wai_mai_item_sale = null;
    target.wai_mai_item_price_qi_song = null;
    target.wai_mai_item_price_pei_song = null;
    target.wai_mai_item_time = null;
    target.wai_mai_webView = null;
    target.wai_mai_location_tv = null;
    target.animation_view = null;
    target.wai_mai_no_data = null;
  }
}
