/*
 * Wires the views of a ShoppingMarkContentActivity layout into fields of the activity and sends
 * their clicks to a single handler, following ButterKnife's ViewBinder contract. bind looks up
 * each id through the Finder in the given source, casts the result to the field's type and stores
 * it on the target, top to bottom. Required lookups stop binding with an error if the id is
 * absent, while optional ones yield null and skip any listener. Each clickable view gets a
 * debouncing listener that forwards to target.click. unbind later clears the same fields, so
 * fields are only usable between the two calls.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * T is bounded by the activity, so one binder can serve subclasses too. The binder writes fields
 * directly, which requires every bound field of the activity to be non-private and reachable from
 * this package.
 */
public class ShoppingMarkContentActivity$$ViewBinder<T extends ShoppingMarkContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in declaration order. If a required id is missing, the Finder throws at that
   * point, leaving earlier fields set and later ones unset. The Finder hides whether source is an
   * activity, a view or a dialog, so this method never touches the view tree directly.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable, reused only for views that also need a listener after their field is set.
    View view;
    // The quoted text is the description ButterKnife puts in its error message if this id is
    // missing or has the wrong type. It names the field, not the id.
    view = finder.findRequiredView(source, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
    target.mark_content_item_detail_ll = finder.castView(view, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view as its argument, and every listener in this method
        // calls the same target.click. That argument is therefore the only thing that separates
        // the click sources. It also cannot rely on the outer view variable, which is reassigned
        // later and so cannot be captured.
        target.click(p0);
      }
    });
    // Views with no listener are looked up and cast in one expression. The (View) cast pins the
    // generic result of findRequiredView so that castView can infer the field type.
    target.shopping_mark_ad_ll = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_ad_ll, "field 'shopping_mark_ad_ll'"), R.id.shopping_mark_ad_ll, "field 'shopping_mark_ad_ll'");
    // Same lookup, store and listener sequence as the detail block above, applied to a second
    // clickable container.
    view = finder.findRequiredView(source, R.id.shop_dtk_bang_ll, "field 'shop_dtk_bang_ll'");
    target.shop_dtk_bang_ll = finder.castView(view, R.id.shop_dtk_bang_ll, "field 'shop_dtk_bang_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Title and top views of the same container are plain fields with no click handling.
    target.shop_dtk_bang_title = finder.castView((View) finder.findRequiredView(source, R.id.shop_dtk_bang_title, "field 'shop_dtk_bang_title'"), R.id.shop_dtk_bang_title, "field 'shop_dtk_bang_title'");
    target.shop_dtk_bang_top = finder.castView((View) finder.findRequiredView(source, R.id.shop_dtk_bang_top, "field 'shop_dtk_bang_top'"), R.id.shop_dtk_bang_top, "field 'shop_dtk_bang_top'");
    view = finder.findRequiredView(source, R.id.mark_content_bottom_share_iv, "field 'mark_content_bottom_share_iv'");
    target.mark_content_bottom_share_iv = finder.castView(view, R.id.mark_content_bottom_share_iv, "field 'mark_content_bottom_share_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The price text is clickable as well, so taps on it go through the same shared handler.
    view = finder.findRequiredView(source, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv'");
    target.mark_content_bottom_price_tv = finder.castView(view, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mark_content_item_pic_vp = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'"), R.id.mark_content_item_pic_vp, "field 'mark_content_item_pic_vp'");
    target.mark_content_item_pic_rg = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'"), R.id.mark_content_item_pic_rg, "field 'mark_content_item_pic_rg'");
    target.mark_content_item_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'"), R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    target.recommend_good_container_bottom = finder.castView((View) finder.findRequiredView(source, R.id.recommend_good_container_bottom, "field 'recommend_good_container_bottom'"), R.id.recommend_good_container_bottom, "field 'recommend_good_container_bottom'");
    // The field name differs from the id name here, so a lookup error for this id names
    // recommendRecyclerView.
    target.recommendRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recommend_good_list_recyclerview, "field 'recommendRecyclerView'"), R.id.recommend_good_list_recyclerview, "field 'recommendRecyclerView'");
    target.mark_content_scroll_nsv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'"), R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
    // Optional lookup: the layout may lack this id, and then the Finder returns null instead of
    // throwing. The null description is never shown because no error is raised.
    view = finder.findOptionalView(source, R.id.mark_content_bottom_addmark_iv, null);
    // Casting a null reference succeeds in Java, so when the id is absent the field simply becomes
    // null. Code using it must allow for that.
    target.mark_content_bottom_addmark_iv = finder.castView(view, R.id.mark_content_bottom_addmark_iv, "field 'mark_content_bottom_addmark_iv'");
    // The guard is required because an optional view may be null. Without it, setOnClickListener
    // would throw for layouts that omit this id.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
    // Required lookups resume here. The description, text and web-description views are bound as
    // plain fields.
    target.mark_content_good_desc_ll = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_good_desc_ll, "field 'mark_content_good_desc_ll'"), R.id.mark_content_good_desc_ll, "field 'mark_content_good_desc_ll'");
    target.mark_content_good_desc = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_good_desc, "field 'mark_content_good_desc'"), R.id.mark_content_good_desc, "field 'mark_content_good_desc'");
    target.mark_content_good_desc_h5 = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_good_desc_h5, "field 'mark_content_good_desc_h5'"), R.id.mark_content_good_desc_h5, "field 'mark_content_good_desc_h5'");
    target.mark_content_item_original_price_tv_ll = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_original_price_tv_ll, "field 'mark_content_item_original_price_tv_ll'"), R.id.mark_content_item_original_price_tv_ll, "field 'mark_content_item_original_price_tv_ll'");
    target.mark_content_item_original_price_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'"), R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    target.mark_content_item_final_price_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'"), R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    target.final_pay_content = finder.castView((View) finder.findRequiredView(source, R.id.final_pay_content, "field 'final_pay_content'"), R.id.final_pay_content, "field 'final_pay_content'");
    target.final_pay_content_ll = finder.castView((View) finder.findRequiredView(source, R.id.final_pay_content_ll, "field 'final_pay_content_ll'"), R.id.final_pay_content_ll, "field 'final_pay_content_ll'");
    target.mark_list_item_11_priceTitle = finder.castView((View) finder.findRequiredView(source, R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'"), R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'");
    target.mark_content_item_coupon_tv_rl = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_coupon_tv_rl, "field 'mark_content_item_coupon_tv_rl'"), R.id.mark_content_item_coupon_tv_rl, "field 'mark_content_item_coupon_tv_rl'");
    target.mark_content_item_coupon_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'"), R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    target.mark_content_item_coupon_date_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_coupon_date_tv, "field 'mark_content_item_coupon_date_tv'"), R.id.mark_content_item_coupon_date_tv, "field 'mark_content_item_coupon_date_tv'");
    target.mark_content_item_sale_count_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_sale_count_tv, "field 'mark_content_item_sale_count_tv'"), R.id.mark_content_item_sale_count_tv, "field 'mark_content_item_sale_count_tv'");
    target.mark_content_item_sub_tag_ll = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_sub_tag_ll, "field 'mark_content_item_sub_tag_ll'"), R.id.mark_content_item_sub_tag_ll, "field 'mark_content_item_sub_tag_ll'");
    target.mark_content_bottom_bar = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_bottom_bar, "field 'mark_content_bottom_bar'"), R.id.mark_content_bottom_bar, "field 'mark_content_bottom_bar'");
    // A required view with a listener, so its presence is enforced before the listener is
    // attached.
    view = finder.findRequiredView(source, R.id.mark_content_item_fanli_tv_ll, "field 'mark_content_item_fanli_tv_ll'");
    target.mark_content_item_fanli_tv_ll = finder.castView(view, R.id.mark_content_item_fanli_tv_ll, "field 'mark_content_item_fanli_tv_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mark_content_item_fanli_iv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_fanli_iv, "field 'mark_content_item_fanli_iv'"), R.id.mark_content_item_fanli_iv, "field 'mark_content_item_fanli_iv'");
    target.mark_content_item_fanli_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'"), R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    target.mark_content_item_super_gaofan_upgrade_fanli_tv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_fanli_tv, "field 'mark_content_item_super_gaofan_upgrade_fanli_tv'"), R.id.mark_content_item_super_gaofan_upgrade_fanli_tv, "field 'mark_content_item_super_gaofan_upgrade_fanli_tv'");
    // The upgrade action view is clickable, unlike the upgrade text, icon and container bound
    // around it.
    view = finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_go_tv, "field 'mark_content_item_super_gaofan_upgrade_go_tv'");
    target.mark_content_item_super_gaofan_upgrade_go_tv = finder.castView(view, R.id.mark_content_item_super_gaofan_upgrade_go_tv, "field 'mark_content_item_super_gaofan_upgrade_go_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mark_content_item_super_gaofan_upgrade_fanli_iv = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_fanli_iv, "field 'mark_content_item_super_gaofan_upgrade_fanli_iv'"), R.id.mark_content_item_super_gaofan_upgrade_fanli_iv, "field 'mark_content_item_super_gaofan_upgrade_fanli_iv'");
    target.mark_content_item_super_gaofan_upgrade_ll = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_upgrade_ll, "field 'mark_content_item_super_gaofan_upgrade_ll'"), R.id.mark_content_item_super_gaofan_upgrade_ll, "field 'mark_content_item_super_gaofan_upgrade_ll'");
    // Optional and clickable, stored under a field name that differs from its id. Both the field
    // and the listener are skipped when the id is absent.
    view = finder.findOptionalView(source, R.id.mark_content_item_share_tip_iv, null);
    target.shareVerticalView = finder.castView(view, R.id.mark_content_item_share_tip_iv, "field 'shareVerticalView'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
    // Optional with no listener, so only the field is affected. It is null in layouts without this
    // id.
    target.shareVerticalViewBottom = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_item_share_tip_iv_bottom, null), R.id.mark_content_item_share_tip_iv_bottom, "field 'shareVerticalViewBottom'");
    // Web view and its surrounding container are both required. Binding fails if a layout drops
    // either one.
    target.shopping_mark_content_webView = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_webView, "field 'shopping_mark_content_webView'"), R.id.shopping_mark_content_webView, "field 'shopping_mark_content_webView'");
    target.shopping_mark_content_webView_rl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_webView_rl, "field 'shopping_mark_content_webView_rl'"), R.id.shopping_mark_content_webView_rl, "field 'shopping_mark_content_webView_rl'");
    // The return icon near the web view takes clicks through the shared handler like the others.
    view = finder.findRequiredView(source, R.id.webView_return_iv, "field 'webView_return_iv'");
    target.webView_return_iv = finder.castView(view, R.id.webView_return_iv, "field 'webView_return_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The section containers below are bound as plain required fields, with no click handling.
    target.shopping_mark_content_ping_ce_rl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_ping_ce_rl, "field 'shopping_mark_content_ping_ce_rl'"), R.id.shopping_mark_content_ping_ce_rl, "field 'shopping_mark_content_ping_ce_rl'");
    target.shopping_mark_content_comment_ll = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_comment_ll, "field 'shopping_mark_content_comment_ll'"), R.id.shopping_mark_content_comment_ll, "field 'shopping_mark_content_comment_ll'");
    target.shopping_mark_content_comment_rl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_comment_rl, "field 'shopping_mark_content_comment_rl'"), R.id.shopping_mark_content_comment_rl, "field 'shopping_mark_content_comment_rl'");
    target.shopping_mark_content_ask_rl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_ask_rl, "field 'shopping_mark_content_ask_rl'"), R.id.shopping_mark_content_ask_rl, "field 'shopping_mark_content_ask_rl'");
    target.shopping_mark_content_store_rl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_store_rl, "field 'shopping_mark_content_store_rl'"), R.id.shopping_mark_content_store_rl, "field 'shopping_mark_content_store_rl'");
    target.shopping_mark_content_detail_rl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_content_detail_rl, "field 'shopping_mark_content_detail_rl'"), R.id.shopping_mark_content_detail_rl, "field 'shopping_mark_content_detail_rl'");
    target.mark_content_price_tag_flow = finder.castView((View) finder.findRequiredView(source, R.id.mark_content_price_tag_flow, "field 'mark_content_price_tag_flow'"), R.id.mark_content_price_tag_flow, "field 'mark_content_price_tag_flow'");
    // Stored directly without castView, unlike its neighbours, so no cast carrying the field
    // description is applied here.
    target.mark_content_bottom_shop_line = finder.findRequiredView(source, R.id.mark_content_bottom_shop_line, "field 'mark_content_bottom_shop_line'");
    // The bottom shop icon is required and clickable. Its divider above is bound without a
    // listener.
    view = finder.findRequiredView(source, R.id.mark_content_bottom_shop_iv, "field 'mark_content_bottom_shop_iv'");
    target.mark_content_bottom_shop_iv = finder.castView(view, R.id.mark_content_bottom_shop_iv, "field 'mark_content_bottom_shop_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Optional picture view. It becomes null when the layout lacks the id, and no listener is set.
    target.mark_content_item_pic = finder.castView((View) finder.findOptionalView(source, R.id.mark_content_item_pic, null), R.id.mark_content_item_pic, "field 'mark_content_item_pic'");
    // The field name differs from the id name, and the description names the field.
    target.topBarView = finder.castView((View) finder.findRequiredView(source, R.id.shoppingDetailsTopBarView, "field 'topBarView'"), R.id.shoppingDetailsTopBarView, "field 'topBarView'");
    target.hand_animation_sd_close_iv = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_sd_close_iv, "field 'hand_animation_sd_close_iv'"), R.id.hand_animation_sd_close_iv, "field 'hand_animation_sd_close_iv'");
    target.hand_animation_sd = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_sd, "field 'hand_animation_sd'"), R.id.hand_animation_sd, "field 'hand_animation_sd'");
    target.hand_animation_fl = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_fl, "field 'hand_animation_fl'"), R.id.hand_animation_fl, "field 'hand_animation_fl'");
    target.huangTiaoView = finder.castView((View) finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'"), R.id.huangTiaoView, "field 'huangTiaoView'");
    // Also bound under a field name that differs from its id. The bottom video view follows with
    // matching names.
    target.videoView = finder.castView((View) finder.findRequiredView(source, R.id.shopping_videoView, "field 'videoView'"), R.id.shopping_videoView, "field 'videoView'");
    target.shopping_videoView_bottom = finder.castView((View) finder.findRequiredView(source, R.id.shopping_videoView_bottom, "field 'shopping_videoView_bottom'"), R.id.shopping_videoView_bottom, "field 'shopping_videoView_bottom'");
    // Like the divider above, this spacer is stored as found, without castView.
    target.mark_content_item_super_gaofan_space = finder.findRequiredView(source, R.id.mark_content_item_super_gaofan_space, "field 'mark_content_item_super_gaofan_space'");
    target.shopping_content_fl = finder.castView((View) finder.findRequiredView(source, R.id.shopping_content_fl, "field 'shopping_content_fl'"), R.id.shopping_content_fl, "field 'shopping_content_fl'");
    // Optional return view that is never stored in a field. Only its click listener is kept, so
    // unbind has nothing to clear for it.
    view = finder.findOptionalView(source, R.id.mark_content_item_return_iv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
    // A second optional return view handled the same way: no field, only a listener when the id
    // exists. Either, both or neither return view may be present.
    view = finder.findOptionalView(source, R.id.good_details_top_return, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  /**
   * Sets to null each field that bind assigns, in the same order, so later reads see null rather
   * than views from a torn-down layout. Listeners attached in bind are left on their views. The
   * two return views without fields need no step here.
   */
  @Override
  public void unbind(T target) {
    // Only field references change. Nothing is looked up, so unbind works even if bind stopped
    // early on a missing view.
    target.mark_content_item_detail_ll = null;
    target.shopping_mark_ad_ll = null;
    target.shop_dtk_bang_ll = null;
    target.shop_dtk_bang_title = null;
    target.shop_dtk_bang_top = null;
    target.mark_content_bottom_share_iv = null;
    target.mark_content_bottom_price_tv = null;
    target.mark_content_item_pic_vp = null;
    target.mark_content_item_pic_rg = null;
    target.mark_content_item_title_tv = null;
    target.recommend_good_container_bottom = null;
    target.recommendRecyclerView = null;
    target.mark_content_scroll_nsv = null;
    // Optional fields are cleared the same way as required ones, whether or not bind found them.
    target.mark_content_bottom_addmark_iv = null;
    target.mark_content_good_desc_ll = null;
    target.mark_content_good_desc = null;
    target.mark_content_good_desc_h5 = null;
    target.mark_content_item_original_price_tv_ll = null;
    target.mark_content_item_original_price_tv = null;
    target.mark_content_item_final_price_tv = null;
    target.final_pay_content = null;
    target.final_pay_content_ll = null;
    target.mark_list_item_11_priceTitle = null;
    target.mark_content_item_coupon_tv_rl = null;
    target.mark_content_item_coupon_tv = null;
    target.mark_content_item_coupon_date_tv = null;
    target.mark_content_item_sale_count_tv = null;
    target.mark_content_item_sub_tag_ll = null;
    target.mark_content_bottom_bar = null;
    target.mark_content_item_fanli_tv_ll = null;
    target.mark_content_item_fanli_iv = null;
    target.mark_content_item_fanli_tv = null;
    target.mark_content_item_super_gaofan_upgrade_fanli_tv = null;
    target.mark_content_item_super_gaofan_upgrade_go_tv = null;
    target.mark_content_item_super_gaofan_upgrade_fanli_iv = null;
    target.mark_content_item_super_gaofan_upgrade_ll = null;
    target.shareVerticalView = null;
    target.shareVerticalViewBottom = null;
    target.shopping_mark_content_webView = null;
    target.shopping_mark_content_webView_rl = null;
    target.webView_return_iv = null;
    target.shopping_mark_content_ping_ce_rl = null;
    target.shopping_mark_content_comment_ll = null;
    target.shopping_mark_content_comment_rl = null;
    target.shopping_mark_content_ask_rl = null;
    target.shopping_mark_content_store_rl = null;
    target.shopping_mark_content_detail_rl = null;
    target.mark_content_price_tag_flow = null;
    // The two views stored without castView are cleared like every other field.
    target.mark_content_bottom_shop_line = null;
    target.mark_content_bottom_shop_iv = null;
    target.mark_content_item_pic = null;
    target.topBarView = null;
    target.hand_animation_sd_close_iv = null;
    target.hand_animation_sd = null;
    target.hand_animation_fl = null;
    target.huangTiaoView = null;
    target.videoView = null;
    target.shopping_videoView_bottom = null;
    target.mark_content_item_super_gaofan_space = null;
    // Last field set in bind, so after this line no field written by bind still refers to a view.
    target.shopping_content_fl = null;
  }
}
