/*
 * Fills the view fields of one PersonalMarkListAdapter.RecyclerViewHolder from its row, and later
 * clears them. bind walks a fixed list of view ids. For each id, findOptionalView looks the view
 * up in the row, so an id the inflated layout lacks yields null rather than an error. castView
 * then fits the found view to the field's declared type. The adapter inflates many different
 * layouts into this one holder class, so on a given row only the fields whose ids that layout
 * holds end up non-null, and the adapter checks many of them for null before use. unbind sets each
 * of the same fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * Generic over the holder type so one binder serves RecyclerViewHolder and any subclass. It writes
 * only fields declared on RecyclerViewHolder, most of them package-private, so it has to sit in
 * the adapter's package.
 */
public class PersonalMarkListAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalMarkListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view, handed over by the holder's constructor through
   * ButterKnife.bind(this, itemView); finder decides how ids are looked up inside it. Each lookup
   * stands alone, so the order of the pairs below carries no meaning.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch slot reused by every lookup; each pair of lines overwrites it before reading it.
    View view;
    // foot_print_view, fragement_mark_list_item_item_view,
    // fragment_mark_list_item_template_good_sy_top_view and
    // fragment_mark_list_item_template_good_sy_tv_line are declared as plain View, so they take
    // the found view with no cast.
    view = finder.findOptionalView(source, R.id.foot_print_view, null);
    target.foot_print_view = view;
    // castView lets a null view through as null. It throws, naming the field from its last
    // argument, when the view cannot be cast to the field's type. A layout that reuses one of
    // these ids for another widget class therefore fails as soon as the holder is created.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_title, null);
    target.fragement_mark_list_item_title = finder.castView(view, R.id.fragement_mark_list_item_title, "field 'fragement_mark_list_item_title'");
    // Field and id names differ here (item_image_0 against fragement_mark_list_item_image_0). The
    // message string follows the field and the lookup follows the id, so a rename of either has to
    // touch both places.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_0, null);
    target.item_image_0 = finder.castView(view, R.id.fragement_mark_list_item_image_0, "field 'item_image_0'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_update_time, null);
    target.update_time = finder.castView(view, R.id.fragement_mark_list_item_update_time, "field 'update_time'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_category, null);
    target.category = finder.castView(view, R.id.fragement_mark_list_item_category, "field 'category'");
    // The row background that the adapter's touch listeners recolour on press and release.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_normal_item, null);
    target.fragement_mark_list_normal_item = finder.castView(view, R.id.fragement_mark_list_normal_item, "field 'fragement_mark_list_normal_item'");
    // Footer container and its text: setFootItem stretches the container across a staggered grid
    // and shows the text only while more pages remain.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // Shown by processStaggeredImage only for TEMPLATE_106 and TEMPLATE_109 entries, hidden
    // otherwise.
    view = finder.findOptionalView(source, R.id.fragment_mark_list_staggered_item_image_bottom_view, null);
    target.fragment_mark_list_staggered_item_image_bottom_view = finder.castView(view, R.id.fragment_mark_list_staggered_item_image_bottom_view, "field 'fragment_mark_list_staggered_item_image_bottom_view'");
    // The fields from here through fragement_mark_list_item_item_more_good_look feed
    // processGoodPrice and processMoreClick.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_original_price, null);
    target.fragement_mark_list_item_original_price = finder.castView(view, R.id.fragement_mark_list_item_original_price, "field 'fragement_mark_list_item_original_price'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_price, null);
    target.fragement_mark_list_item_item_price = finder.castView(view, R.id.fragement_mark_list_item_item_price, "field 'fragement_mark_list_item_item_price'");
    view = finder.findOptionalView(source, R.id.mark_list_item_11_priceTitle, null);
    target.mark_list_item_11_priceTitle = finder.castView(view, R.id.mark_list_item_11_priceTitle, "field 'mark_list_item_11_priceTitle'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_fan, null);
    target.fragement_mark_list_item_item_fan = finder.castView(view, R.id.fragement_mark_list_item_item_fan, "field 'fragement_mark_list_item_item_fan'");
    // Spacer that processGoodPrice shows when an entry has no coupon and hides when the original
    // price is struck through.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_view, null);
    target.fragement_mark_list_item_item_view = view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_quan, null);
    target.fragement_mark_list_item_item_quan = finder.castView(view, R.id.fragement_mark_list_item_item_quan, "field 'fragement_mark_list_item_item_quan'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_more, null);
    target.fragement_mark_list_item_item_more = finder.castView(view, R.id.fragement_mark_list_item_item_more, "field 'fragement_mark_list_item_item_more'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_more_good_look, null);
    target.fragement_mark_list_item_item_more_good_look = finder.castView(view, R.id.fragement_mark_list_item_item_more_good_look, "field 'fragement_mark_list_item_item_more_good_look'");
    // Head-row views, filled by setCategoryListHead and setUnCategoryListHead; both head templates
    // inflate the same layout.
    view = finder.findOptionalView(source, R.id.mark_list_item_template_head_ll, null);
    target.mark_list_item_template_head_ll = finder.castView(view, R.id.mark_list_item_template_head_ll, "field 'mark_list_item_template_head_ll'");
    view = finder.findOptionalView(source, R.id.mark_list_header_headView, null);
    target.mark_list_header_headView = finder.castView(view, R.id.mark_list_header_headView, "field 'mark_list_header_headView'");
    view = finder.findOptionalView(source, R.id.mark_list_header_name, null);
    target.mark_list_header_name = finder.castView(view, R.id.mark_list_header_name, "field 'mark_list_header_name'");
    // The adapter checks mark_list_header_edit for null before each use, so a head layout may
    // leave it out.
    view = finder.findOptionalView(source, R.id.mark_list_header_edit, null);
    target.mark_list_header_edit = finder.castView(view, R.id.mark_list_header_edit, "field 'mark_list_header_edit'");
    view = finder.findOptionalView(source, R.id.mark_list_header_say, null);
    target.mark_list_header_say = finder.castView(view, R.id.mark_list_header_say, "field 'mark_list_header_say'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_private, null);
    target.fragement_mark_list_item_item_private = finder.castView(view, R.id.fragement_mark_list_item_item_private, "field 'fragement_mark_list_item_item_private'");
    // Category-button and say views, read by processCategoryBtnClick and processSay; processSay
    // uses sy_tv1 and its container on the preview screen and sy_tv elsewhere.
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_category_ll, null);
    target.fragment_mark_list_item_template_good_category_ll = finder.castView(view, R.id.fragment_mark_list_item_template_good_category_ll, "field 'fragment_mark_list_item_template_good_category_ll'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv, null);
    target.fragment_mark_list_item_template_good_sy_tv = finder.castView(view, R.id.fragment_mark_list_item_template_good_sy_tv, "field 'fragment_mark_list_item_template_good_sy_tv'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv1, null);
    target.fragment_mark_list_item_template_good_sy_tv1 = finder.castView(view, R.id.fragment_mark_list_item_template_good_sy_tv1, "field 'fragment_mark_list_item_template_good_sy_tv1'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv_ll, null);
    target.fragment_mark_list_item_template_good_sy_tv_ll = finder.castView(view, R.id.fragment_mark_list_item_template_good_sy_tv_ll, "field 'fragment_mark_list_item_template_good_sy_tv_ll'");
    // Liked-row views: setLikedListItem shows either good_price_rl or article_rl and hides
    // item_update_time_rl, which the other staggered rows show.
    view = finder.findOptionalView(source, R.id.item_update_time_rl, null);
    target.item_update_time_rl = finder.castView(view, R.id.item_update_time_rl, "field 'item_update_time_rl'");
    view = finder.findOptionalView(source, R.id.good_price_rl, null);
    target.good_price_rl = finder.castView(view, R.id.good_price_rl, "field 'good_price_rl'");
    view = finder.findOptionalView(source, R.id.article_rl, null);
    target.article_rl = finder.castView(view, R.id.article_rl, "field 'article_rl'");
    view = finder.findOptionalView(source, R.id.yuan_jia, null);
    target.yuan_jia = finder.castView(view, R.id.yuan_jia, "field 'yuan_jia'");
    view = finder.findOptionalView(source, R.id.quan_hou_jia, null);
    target.quan_hou_jia = finder.castView(view, R.id.quan_hou_jia, "field 'quan_hou_jia'");
    view = finder.findOptionalView(source, R.id.quan, null);
    target.quan = finder.castView(view, R.id.quan, "field 'quan'");
    // like_num and collect_iv belong to the goods half of a liked row, like_num1 and collect_iv1
    // to the article half; setCollectVisible shows all four.
    view = finder.findOptionalView(source, R.id.like_num, null);
    target.like_num = finder.castView(view, R.id.like_num, "field 'like_num'");
    view = finder.findOptionalView(source, R.id.like_num1, null);
    target.like_num1 = finder.castView(view, R.id.like_num1, "field 'like_num1'");
    view = finder.findOptionalView(source, R.id.collect_iv, null);
    target.collect_iv = finder.castView(view, R.id.collect_iv, "field 'collect_iv'");
    view = finder.findOptionalView(source, R.id.collect_iv1, null);
    target.collect_iv1 = finder.castView(view, R.id.collect_iv1, "field 'collect_iv1'");
    view = finder.findOptionalView(source, R.id.article_head_sd, null);
    target.article_head_sd = finder.castView(view, R.id.article_head_sd, "field 'article_head_sd'");
    view = finder.findOptionalView(source, R.id.article_source_name, null);
    target.article_source_name = finder.castView(view, R.id.article_source_name, "field 'article_source_name'");
    // quan_rl and the sy top view swap visibility at the end of processGoodPrice, depending on
    // whether the list is OTHER_CATEGORY_MARK_LIST.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_item_quan_rl, null);
    target.fragement_mark_list_item_item_quan_rl = finder.castView(view, R.id.fragement_mark_list_item_item_quan_rl, "field 'fragement_mark_list_item_item_quan_rl'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_top_view, null);
    target.fragment_mark_list_item_template_good_sy_top_view = view;
    // The left and right pair are used by processStaggeredImage only when both are present, for
    // the first and second images.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_left, null);
    target.item_image_left = finder.castView(view, R.id.fragement_mark_list_item_image_left, "field 'item_image_left'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_right, null);
    target.item_image_right = finder.castView(view, R.id.fragement_mark_list_item_image_right, "field 'item_image_right'");
    // Hidden on the single-good qingdan row once setHasUploadPic(true) has been called.
    view = finder.findOptionalView(source, R.id.qingdan_preview_good_item1_pic_ll, null);
    target.qingdan_preview_good_item1_pic_ll = finder.castView(view, R.id.qingdan_preview_good_item1_pic_ll, "field 'qingdan_preview_good_item1_pic_ll'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_item_template_good_sy_tv_line, null);
    target.fragment_mark_list_item_template_good_sy_tv_line = view;
    // Views of the collected goods and marks rows, filled by setCollectGoodList and
    // setCollectMarkList.
    view = finder.findOptionalView(source, R.id.personal_good_list_item_image, null);
    target.personal_good_list_item_image = finder.castView(view, R.id.personal_good_list_item_image, "field 'personal_good_list_item_image'");
    view = finder.findOptionalView(source, R.id.personal_good_list_item_platform, null);
    target.personal_good_list_item_platform = finder.castView(view, R.id.personal_good_list_item_platform, "field 'personal_good_list_item_platform'");
    view = finder.findOptionalView(source, R.id.personal_good_list_item_price, null);
    target.personal_good_list_item_price = finder.castView(view, R.id.personal_good_list_item_price, "field 'personal_good_list_item_price'");
    view = finder.findOptionalView(source, R.id.personal_good_list_item_desc, null);
    target.personal_good_list_item_desc = finder.castView(view, R.id.personal_good_list_item_desc, "field 'personal_good_list_item_desc'");
    view = finder.findOptionalView(source, R.id.personal_good_list_item_fen_lei, null);
    target.personal_good_list_item_fen_lei = finder.castView(view, R.id.personal_good_list_item_fen_lei, "field 'personal_good_list_item_fen_lei'");
    // Head row of the collected lists, filled by processHeadNum; my_collect_head_rl is the view it
    // stretches across a staggered grid.
    view = finder.findOptionalView(source, R.id.my_collect_head_num_tv, null);
    target.my_collect_head_num_tv = finder.castView(view, R.id.my_collect_head_num_tv, "field 'my_collect_head_num_tv'");
    view = finder.findOptionalView(source, R.id.my_collect_head_fen_lei_ll, null);
    target.my_collect_head_fen_lei_ll = finder.castView(view, R.id.my_collect_head_fen_lei_ll, "field 'my_collect_head_fen_lei_ll'");
    view = finder.findOptionalView(source, R.id.my_collect_head_fen_lei_iv, null);
    target.my_collect_head_fen_lei_iv = finder.castView(view, R.id.my_collect_head_fen_lei_iv, "field 'my_collect_head_fen_lei_iv'");
    view = finder.findOptionalView(source, R.id.my_collect_head_fen_lei_tv, null);
    target.my_collect_head_fen_lei_tv = finder.castView(view, R.id.my_collect_head_fen_lei_tv, "field 'my_collect_head_fen_lei_tv'");
    view = finder.findOptionalView(source, R.id.my_collect_head_rl, null);
    target.my_collect_head_rl = finder.castView(view, R.id.my_collect_head_rl, "field 'my_collect_head_rl'");
  }

  /**
   * Drops each reference that bind set, in the same order. The holder object itself is left as it
   * is.
   */
  @Override
  public void unbind(T target) {
    target.foot_print_view = null;
    target.fragement_mark_list_item_title = null;
    target.item_image_0 = null;
    target.update_time = null;
    target.category = null;
    target.fragement_mark_list_normal_item = null;
    target.fragement_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.fragment_mark_list_staggered_item_image_bottom_view = null;
    target.fragement_mark_list_item_original_price = null;
    target.fragement_mark_list_item_item_price = null;
    target.mark_list_item_11_priceTitle = null;
    target.fragement_mark_list_item_item_fan = null;
    target.fragement_mark_list_item_item_view = null;
    target.fragement_mark_list_item_item_quan = null;
    target.fragement_mark_list_item_item_more = null;
    target.fragement_mark_list_item_item_more_good_look = null;
    target.mark_list_item_template_head_ll = null;
    target.mark_list_header_headView = null;
    target.mark_list_header_name = null;
    target.mark_list_header_edit = null;
    target.mark_list_header_say = null;
    target.fragement_mark_list_item_item_private = null;
    target.fragment_mark_list_item_template_good_category_ll = null;
    target.fragment_mark_list_item_template_good_sy_tv = null;
    target.fragment_mark_list_item_template_good_sy_tv1 = null;
    target.fragment_mark_list_item_template_good_sy_tv_ll = null;
    target.item_update_time_rl = null;
    target.good_price_rl = null;
    target.article_rl = null;
    target.yuan_jia = null;
    target.quan_hou_jia = null;
    target.quan = null;
    target.like_num = null;
    target.like_num1 = null;
    target.collect_iv = null;
    target.collect_iv1 = null;
    target.article_head_sd = null;
    target.article_source_name = null;
    target.fragement_mark_list_item_item_quan_rl = null;
    target.fragment_mark_list_item_template_good_sy_top_view = null;
    target.item_image_left = null;
    target.item_image_right = null;
    target.qingdan_preview_good_item1_pic_ll = null;
    target.fragment_mark_list_item_template_good_sy_tv_line = null;
    target.personal_good_list_item_image = null;
    target.personal_good_list_item_platform = null;
    target.personal_good_list_item_price = null;
    target.personal_good_list_item_desc = null;
    target.personal_good_list_item_fen_lei = null;
    target.my_collect_head_num_tv = null;
    target.my_collect_head_fen_lei_ll = null;
    target.my_collect_head_fen_lei_iv = null;
    target.my_collect_head_fen_lei_tv = null;
    // my_collect_head_rl closes both lists. A new field needs a lookup in bind and a matching null
    // here.
    target.my_collect_head_rl = null;
  }
}
