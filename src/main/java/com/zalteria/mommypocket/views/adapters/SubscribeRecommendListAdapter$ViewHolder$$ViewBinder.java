/*
 * Copies views found in a bound row into the fields of a SubscribeRecommendListAdapter.ViewHolder,
 * and clears them again. bind takes each resource ID in turn, looks it up in the source
 * ButterKnife passes in, casts the result to the field's declared type and stores it on the
 * target. unbind sets the same fields back to null. Every lookup is optional because the adapter
 * inflates four different row layouts into the same holder class, so an ID missing from the
 * inflated layout leaves its field null instead of failing the bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * The type parameter lets ButterKnife use this binder for the holder or any subclass of it, since
 * each assignment only touches fields declared on the holder itself.
 */
public class SubscribeRecommendListAdapter$ViewHolder$$ViewBinder<T extends SubscribeRecommendListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view, or null, from the
    // lookup line to the cast line of the same pair.
    View view;
    // With a null description the lookup does not report a missing view. The "field '...'" text
    // passed to castView is what names the field when the found view cannot be cast to the field's
    // type, for example a TextView found where a SimpleDraweeView is declared.
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_img, null);
    target.subscribeRecommendItemImg = finder.castView(view, R.id.subscribe_recommend_item_img, "field 'subscribeRecommendItemImg'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_name_tv, null);
    target.subscribeRecommendItemNameTv = finder.castView(view, R.id.subscribe_recommend_item_name_tv, "field 'subscribeRecommendItemNameTv'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_category_tv, null);
    target.subscribeRecommendItemCategoryTv = finder.castView(view, R.id.subscribe_recommend_item_category_tv, "field 'subscribeRecommendItemCategoryTv'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_checked_img, null);
    target.subscribeRecommendItemCheckedImg = finder.castView(view, R.id.subscribe_recommend_item_checked_img, "field 'subscribeRecommendItemCheckedImg'");
    // The four slot containers, item1 to item4, are the wrappers whose visibility the adapter sets
    // from the size of each row's list. Their children are bound in groups of image, name,
    // category and check icon.
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item1, null);
    target.subscribeRecommendItem1 = finder.castView(view, R.id.subscribe_recommend_item1, "field 'subscribeRecommendItem1'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_img2, null);
    target.subscribeRecommendItemImg2 = finder.castView(view, R.id.subscribe_recommend_item_img2, "field 'subscribeRecommendItemImg2'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_name_tv2, null);
    target.subscribeRecommendItemNameTv2 = finder.castView(view, R.id.subscribe_recommend_item_name_tv2, "field 'subscribeRecommendItemNameTv2'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_category_tv2, null);
    target.subscribeRecommendItemCategoryTv2 = finder.castView(view, R.id.subscribe_recommend_item_category_tv2, "field 'subscribeRecommendItemCategoryTv2'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_checked_img2, null);
    target.subscribeRecommendItemCheckedImg2 = finder.castView(view, R.id.subscribe_recommend_item_checked_img2, "field 'subscribeRecommendItemCheckedImg2'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item2, null);
    target.subscribeRecommendItem2 = finder.castView(view, R.id.subscribe_recommend_item2, "field 'subscribeRecommendItem2'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_img3, null);
    target.subscribeRecommendItemImg3 = finder.castView(view, R.id.subscribe_recommend_item_img3, "field 'subscribeRecommendItemImg3'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_name_tv3, null);
    target.subscribeRecommendItemNameTv3 = finder.castView(view, R.id.subscribe_recommend_item_name_tv3, "field 'subscribeRecommendItemNameTv3'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_category_tv3, null);
    target.subscribeRecommendItemCategoryTv3 = finder.castView(view, R.id.subscribe_recommend_item_category_tv3, "field 'subscribeRecommendItemCategoryTv3'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_checked_img3, null);
    target.subscribeRecommendItemCheckedImg3 = finder.castView(view, R.id.subscribe_recommend_item_checked_img3, "field 'subscribeRecommendItemCheckedImg3'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item3, null);
    target.subscribeRecommendItem3 = finder.castView(view, R.id.subscribe_recommend_item3, "field 'subscribeRecommendItem3'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_img4, null);
    target.subscribeRecommendItemImg4 = finder.castView(view, R.id.subscribe_recommend_item_img4, "field 'subscribeRecommendItemImg4'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_name_tv4, null);
    target.subscribeRecommendItemNameTv4 = finder.castView(view, R.id.subscribe_recommend_item_name_tv4, "field 'subscribeRecommendItemNameTv4'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_category_tv4, null);
    target.subscribeRecommendItemCategoryTv4 = finder.castView(view, R.id.subscribe_recommend_item_category_tv4, "field 'subscribeRecommendItemCategoryTv4'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_checked_img4, null);
    target.subscribeRecommendItemCheckedImg4 = finder.castView(view, R.id.subscribe_recommend_item_checked_img4, "field 'subscribeRecommendItemCheckedImg4'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item4, null);
    target.subscribeRecommendItem4 = finder.castView(view, R.id.subscribe_recommend_item4, "field 'subscribeRecommendItem4'");
    // The adapter reads the footer text view only for footer rows and the "more" container only
    // for related rows, so a layout without these IDs can leave them null.
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_container_ll, null);
    target.subscribe_recommend_item_container_ll = finder.castView(view, R.id.subscribe_recommend_item_container_ll, "field 'subscribe_recommend_item_container_ll'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_foot_item_tv, null);
    target.subscribe_recommend_foot_item_tv = finder.castView(view, R.id.subscribe_recommend_foot_item_tv, "field 'subscribe_recommend_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_related_item_ll, null);
    target.subscribe_recommend_related_item_ll = finder.castView(view, R.id.subscribe_recommend_related_item_ll, "field 'subscribe_recommend_related_item_ll'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_related_item_container_ll, null);
    target.subscribe_recommend_related_item_container_ll = finder.castView(view, R.id.subscribe_recommend_related_item_container_ll, "field 'subscribe_recommend_related_item_container_ll'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_related_item_more_ll, null);
    target.subscribe_recommend_related_item_more_ll = finder.castView(view, R.id.subscribe_recommend_related_item_more_ll, "field 'subscribe_recommend_related_item_more_ll'");
    // The triangle markers are shown or hidden per slot, for plain item rows only, from each
    // source's showTriangle flag.
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_triangle_img, null);
    target.subscribeRecommendItemTriangleImg = finder.castView(view, R.id.subscribe_recommend_item_triangle_img, "field 'subscribeRecommendItemTriangleImg'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_triangle_img2, null);
    target.subscribeRecommendItemTriangleImg2 = finder.castView(view, R.id.subscribe_recommend_item_triangle_img2, "field 'subscribeRecommendItemTriangleImg2'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_triangle_img3, null);
    target.subscribeRecommendItemTriangleImg3 = finder.castView(view, R.id.subscribe_recommend_item_triangle_img3, "field 'subscribeRecommendItemTriangleImg3'");
    view = finder.findOptionalView(source, R.id.subscribe_recommend_item_triangle_img4, null);
    target.subscribeRecommendItemTriangleImg4 = finder.castView(view, R.id.subscribe_recommend_item_triangle_img4, "field 'subscribeRecommendItemTriangleImg4'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views, so any code that reads
   * these fields afterwards sees null until a new bind.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigns them; a field added to bind must also be
    // cleared here.
    target.subscribeRecommendItemImg = null;
    target.subscribeRecommendItemNameTv = null;
    target.subscribeRecommendItemCategoryTv = null;
    target.subscribeRecommendItemCheckedImg = null;
    target.subscribeRecommendItem1 = null;
    target.subscribeRecommendItemImg2 = null;
    target.subscribeRecommendItemNameTv2 = null;
    target.subscribeRecommendItemCategoryTv2 = null;
    target.subscribeRecommendItemCheckedImg2 = null;
    target.subscribeRecommendItem2 = null;
    target.subscribeRecommendItemImg3 = null;
    target.subscribeRecommendItemNameTv3 = null;
    target.subscribeRecommendItemCategoryTv3 = null;
    target.subscribeRecommendItemCheckedImg3 = null;
    target.subscribeRecommendItem3 = null;
    target.subscribeRecommendItemImg4 = null;
    target.subscribeRecommendItemNameTv4 = null;
    target.subscribeRecommendItemCategoryTv4 = null;
    target.subscribeRecommendItemCheckedImg4 = null;
    target.subscribeRecommendItem4 = null;
    target.subscribe_recommend_item_container_ll = null;
    target.subscribe_recommend_foot_item_tv = null;
    target.subscribe_recommend_related_item_ll = null;
    target.subscribe_recommend_related_item_container_ll = null;
    target.subscribe_recommend_related_item_more_ll = null;
    target.subscribeRecommendItemTriangleImg = null;
    target.subscribeRecommendItemTriangleImg2 = null;
    target.subscribeRecommendItemTriangleImg3 = null;
    target.subscribeRecommendItemTriangleImg4 = null;
  }
}
