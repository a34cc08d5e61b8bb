/*
 * Links each view of one follow-moments row to its field on the holder, and later clears those
 * links. bind goes through a fixed list of ids. Each lookup is optional, so a layout that lacks an
 * id does not stop binding. castView converts each found view to the field's declared type and
 * names the field in its error text when the types disagree. unbind sets the same fields back to
 * null, so the holder no longer refers to the row's views. The adapter checks many of these fields
 * for null before using them.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FollowMomentsNewAdapter$RecyclerViewHolder$$ViewBinder<T extends FollowMomentsNewAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once per holder from the holder's constructor through ButterKnife.bind. source is the
   * inflated row view. The order of the lookups does not change the result, because each one reads
   * source on its own and writes a different field on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups use findOptionalView rather than a required lookup. One holder class serves the
    // article, goods, empty and footer layouts, and most ids exist in only some of them, so a
    // missing id must not end binding.
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_iv, null);
    // The quoted text names the target field. castView puts it in its message when the found view
    // is not of the field's declared type.
    target.fragment_follow_moments_list_item_head_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_head_iv, "field 'fragment_follow_moments_list_item_head_iv'");
    view = finder.findOptionalView(source, R.id.follow_moments_ll, null);
    target.follow_moments_ll = finder.castView(view, R.id.follow_moments_ll, "field 'follow_moments_ll'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // Here the id and the field differ: the view with id ll_foot_bottom is stored in the field
    // ll_foot.
    view = finder.findOptionalView(source, R.id.ll_foot_bottom, null);
    target.ll_foot = finder.castView(view, R.id.ll_foot_bottom, "field 'll_foot'");
    // The view with id day_mark_list_buttom_line goes into follow_moments_ll_view_bottom. That
    // field is declared as a plain View, so the result is stored as found and castView is not
    // needed.
    view = finder.findOptionalView(source, R.id.day_mark_list_buttom_line, null);
    target.follow_moments_ll_view_bottom = view;
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_nickname_tv, null);
    target.fragment_follow_moments_list_item_nickname_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_nickname_tv, "field 'fragment_follow_moments_list_item_nickname_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_0_iv, null);
    target.fragment_follow_moments_list_item_image_0_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_image_0_iv, "field 'fragment_follow_moments_list_item_image_0_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_1_iv, null);
    target.fragment_follow_moments_list_item_image_1_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_image_1_iv, "field 'fragment_follow_moments_list_item_image_1_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_2_iv, null);
    target.fragment_follow_moments_list_item_image_2_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_image_2_iv, "field 'fragment_follow_moments_list_item_image_2_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_collect_ll, null);
    target.fragment_follow_moments_collect_ll = finder.castView(view, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_collect_iv, null);
    target.fragment_follow_moments_collect_iv = finder.castView(view, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_share_ll, null);
    target.fragment_follow_moments_share_ll = finder.castView(view, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_share_iv, null);
    target.fragment_follow_moments_share_iv = finder.castView(view, R.id.fragment_follow_moments_share_iv, "field 'fragment_follow_moments_share_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_title_tv, null);
    target.fragment_follow_moments_list_item_title_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_title_tv, "field 'fragment_follow_moments_list_item_title_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_title_tv, null);
    target.fragment_follow_moments_list_item_good_title_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_good_title_tv, "field 'fragment_follow_moments_list_item_good_title_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_good_share_des, null);
    target.fragment_follow_moments_list_item_good_share_des = finder.castView(view, R.id.fragment_follow_moments_list_item_good_share_des, "field 'fragment_follow_moments_list_item_good_share_des'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null);
    target.fragment_follow_moments_list_item_time_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    // The id fragement_mark_list_foot_item is stored in the field
    // fragement_day_mark_list_foot_item. The two names differ by the word day, so searching by
    // either name alone misses the other.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_ll, null);
    target.fragment_follow_moments_list_item_head_ll = finder.castView(view, R.id.fragment_follow_moments_list_item_head_ll, "field 'fragment_follow_moments_list_item_head_ll'");
    // praiseListView, zhuanCangListView and commentListView are cast to the adapter's custom list
    // view classes. The layout must declare those exact classes under these ids, or the cast
    // reports the field named here.
    view = finder.findOptionalView(source, R.id.praiseListView, null);
    target.praiseListView = finder.castView(view, R.id.praiseListView, "field 'praiseListView'");
    view = finder.findOptionalView(source, R.id.zhuanCangListView, null);
    target.zhuanCangListView = finder.castView(view, R.id.zhuanCangListView, "field 'zhuanCangListView'");
    view = finder.findOptionalView(source, R.id.commentListView, null);
    target.commentListView = finder.castView(view, R.id.commentListView, "field 'commentListView'");
    view = finder.findOptionalView(source, R.id.digCommentBody, null);
    target.digCommentBody = finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
    view = finder.findOptionalView(source, R.id.iv_zhuangcang, null);
    target.iv_zhuangcang = finder.castView(view, R.id.iv_zhuangcang, "field 'iv_zhuangcang'");
    view = finder.findOptionalView(source, R.id.iv_follow_like, null);
    target.iv_follow_like = finder.castView(view, R.id.iv_follow_like, "field 'iv_follow_like'");
    view = finder.findOptionalView(source, R.id.fl_collect, null);
    target.fl_collect = finder.castView(view, R.id.fl_collect, "field 'fl_collect'");
    view = finder.findOptionalView(source, R.id.fl_like, null);
    target.fl_like = finder.castView(view, R.id.fl_like, "field 'fl_like'");
    view = finder.findOptionalView(source, R.id.ad_close_iv, null);
    target.ad_close_iv = finder.castView(view, R.id.ad_close_iv, "field 'ad_close_iv'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_name, null);
    target.fragement_day_mark_list_item_name = finder.castView(view, R.id.fragement_day_mark_list_item_name, "field 'fragement_day_mark_list_item_name'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_change, null);
    target.fragement_day_mark_list_item_change = finder.castView(view, R.id.fragement_day_mark_list_item_change, "field 'fragement_day_mark_list_item_change'");
    // recycleView is cast to HorizontalRecyclerView, the type of its holder field, so a plain
    // RecyclerView under this id would fail the cast.
    view = finder.findOptionalView(source, R.id.recycleView, null);
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_ll, null);
    target.fragment_follow_moments_list_item_ll = finder.castView(view, R.id.fragment_follow_moments_list_item_ll, "field 'fragment_follow_moments_list_item_ll'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_share_num, null);
    target.fragment_follow_moments_share_num = finder.castView(view, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_comment_num, null);
    target.fragment_follow_moments_comment_num = finder.castView(view, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_collect_num, null);
    target.fragment_follow_moments_collect_num = finder.castView(view, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_comment_ll, null);
    target.fragment_follow_moments_comment_ll = finder.castView(view, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_collect_rl, null);
    target.fragment_follow_moments_collect_rl = finder.castView(view, R.id.fragment_follow_moments_collect_rl, "field 'fragment_follow_moments_collect_rl'");
    view = finder.findOptionalView(source, R.id.follow_bottom_tag_title, null);
    target.follow_bottom_tag_title = finder.castView(view, R.id.follow_bottom_tag_title, "field 'follow_bottom_tag_title'");
    view = finder.findOptionalView(source, R.id.follow_bottom_tag_zhuanzi, null);
    target.follow_bottom_tag_zhuanzi = finder.castView(view, R.id.follow_bottom_tag_zhuanzi, "field 'follow_bottom_tag_zhuanzi'");
    view = finder.findOptionalView(source, R.id.follow_bottom_tag_zhuanzi_name, null);
    target.follow_bottom_tag_zhuanzi_name = finder.castView(view, R.id.follow_bottom_tag_zhuanzi_name, "field 'follow_bottom_tag_zhuanzi_name'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_yuanjia, null);
    target.fragment_follow_moments_list_item_yuanjia = finder.castView(view, R.id.fragment_follow_moments_list_item_yuanjia, "field 'fragment_follow_moments_list_item_yuanjia'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_quanhoujia, null);
    target.fragment_follow_moments_list_item_quanhoujia = finder.castView(view, R.id.fragment_follow_moments_list_item_quanhoujia, "field 'fragment_follow_moments_list_item_quanhoujia'");
    // fragment_follow_moments_list_item_recyclerView is declared as a plain RecyclerView. The
    // adapter only fills it for goods rows when this lookup found a view.
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null);
    target.fragment_follow_moments_list_item_recyclerView = finder.castView(view, R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
    view = finder.findOptionalView(source, R.id.follow_bottom_head_ll, null);
    target.follow_bottom_head_ll = finder.castView(view, R.id.follow_bottom_head_ll, "field 'follow_bottom_head_ll'");
    view = finder.findOptionalView(source, R.id.follow_moments_article_ll, null);
    target.follow_moments_article_ll = finder.castView(view, R.id.follow_moments_article_ll, "field 'follow_moments_article_ll'");
  }

  /**
   * Sets to null every field that bind assigned, in the same order. The holder keeps no references
   * to the row's views after unbinding. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.fragment_follow_moments_list_item_head_iv = null;
    target.follow_moments_ll = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.ll_foot = null;
    target.follow_moments_ll_view_bottom = null;
    target.fragment_follow_moments_list_item_nickname_tv = null;
    target.fragment_follow_moments_list_item_image_0_iv = null;
    target.fragment_follow_moments_list_item_image_1_iv = null;
    target.fragment_follow_moments_list_item_image_2_iv = null;
    target.fragment_follow_moments_collect_ll = null;
    target.fragment_follow_moments_collect_iv = null;
    target.fragment_follow_moments_share_ll = null;
    target.fragment_follow_moments_share_iv = null;
    target.fragment_follow_moments_list_item_title_tv = null;
    target.fragment_follow_moments_list_item_good_title_tv = null;
    target.fragment_follow_moments_list_item_good_share_des = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragment_follow_moments_list_item_head_ll = null;
    target.praiseListView = null;
    target.zhuanCangListView = null;
    target.commentListView = null;
    target.digCommentBody = null;
    target.iv_zhuangcang = null;
    target.iv_follow_like = null;
    target.fl_collect = null;
    target.fl_like = null;
    target.ad_close_iv = null;
    target.fragement_day_mark_list_item_name = null;
    target.fragement_day_mark_list_item_change = null;
    target.recycleView = null;
    target.fragment_follow_moments_list_item_ll = null;
    target.fragment_follow_moments_share_num = null;
    target.fragment_follow_moments_comment_num = null;
    target.fragment_follow_moments_collect_num = null;
    target.fragment_follow_moments_comment_ll = null;
    target.fragment_follow_moments_collect_rl = null;
    target.follow_bottom_tag_title = null;
    target.follow_bottom_tag_zhuanzi = null;
    target.follow_bottom_tag_zhuanzi_name = null;
    target.fragment_follow_moments_list_item_yuanjia = null;
    target.fragment_follow_moments_list_item_quanhoujia = null;
    target.fragment_follow_moments_list_item_recyclerView = null;
    target.follow_bottom_head_ll = null;
    target.follow_moments_article_ll = null;
  }
}
