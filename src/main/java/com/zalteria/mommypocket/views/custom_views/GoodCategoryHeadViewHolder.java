/*
 * Builds the category labels of a channel's head row into a FlowLayout that the constructor adds
 * to the item view. setItemDTOS rebuilds every label on each bind. open reads pindaoId and the
 * category ids when the label is tapped, not when it is bound, so setCatId and setPindaoId must
 * have been called by then. A category with a deep link opens that link; any other starts the
 * goods-list activity.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListNewAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;

import java.util.List;

/**
 * The head row of a channel's goods list: the channel's categories, the selected one marked. A tap
 * opens the category's goods list (or its deep link), under the channel and the first categories
 * the list shows. viewType is the adapter's type of the row (10016 to 10018).
 */
public class GoodCategoryHeadViewHolder extends PindaoGoodListNewAdapter.RecyclerViewHolder {

    private final String pageName;
    private final JSONObject pageParams;
    private final FlowLayout categoryLayout;
    private int firstCatId;
    private int secondCatId;
    private int pindaoId;

    public GoodCategoryHeadViewHolder(int viewType, View itemView, String pageName, JSONObject pageParams) {
        super(itemView);
        this.pageName = pageName;
        this.pageParams = pageParams;
        // The cast requires itemView to be a ViewGroup, or the constructor throws
        // ClassCastException.
        categoryLayout = new FlowLayout(itemView.getContext());
        ((ViewGroup) itemView).addView(categoryLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setVisible(int visibility) {
        itemView.setVisibility(visibility);
    }

    public void setCatId(int firstCatId, int secondCatId) {
        this.firstCatId = firstCatId;
        this.secondCatId = secondCatId;
    }

    public void setPindaoId(int pindaoId) {
        this.pindaoId = pindaoId;
    }

    public void setItemDTOS(List<SearchCategoryItemDTO> itemDTOS, int selectCatId) {
        // Cleared first, so rebinding a recycled holder replaces the labels instead of adding a
        // second set.
        categoryLayout.removeAllViews();
        // At density 3 this is 30px left and right and 15px top and bottom.
        int padding = (int) (10 * itemView.getResources().getDisplayMetrics().density);
        for (final SearchCategoryItemDTO item : itemDTOS) {
            TextView category = new TextView(itemView.getContext());
            category.setText(item.name);
            category.setTextSize(13);
            category.setGravity(Gravity.CENTER);
            category.setPadding(padding, padding / 2, padding, padding / 2);
            // Only the item whose id equals selectCatId turns red. An id that matches none leaves
            // every label grey.
            category.setTextColor(item.id == selectCatId ? Color.parseColor("#FF4C61") : Color.parseColor("#333333"));
            category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is captured per loop pass, so each label opens its own category.
                    open(item);
                }
            });
            categoryLayout.addView(category);
        }
    }

    private void open(SearchCategoryItemDTO item) {
        if (!TextUtils.isEmpty(item.androidDeeplink)) {
            // A deep link takes priority, and the ids and channel are not passed to it.
            DeepLinkUtil.openDeepLink(item.androidDeeplink, 0, pageName, pageParams);
            return;
        }
        Intent intent = new Intent(itemView.getContext(), PindaoGoodSortDetailsListActivity.class);
        intent.putExtra("categoryName", item.name);
        intent.putExtra("pindaoId", pindaoId);
        // The tapped category goes one level under those the list already shows.
        if (secondCatId != 0) {
            intent.putExtra("firstCatId", firstCatId);
            intent.putExtra("secondCatId", secondCatId);
            intent.putExtra("thirdCatId", item.id);
        } else {
            // With no ids set, tapping id 30 whose parentId is 2 sends first 2 and second 30. With
            // first 5 set, it sends first 5 and second 30. With first 5 and second 12 set, the
            // branch above sends 5, 12 and third 30.
            intent.putExtra("firstCatId", firstCatId != 0 ? firstCatId : item.parentId);
            intent.putExtra("secondCatId", item.id);
        }
        intent.putExtra("fromPage", pageName);
        itemView.getContext().startActivity(intent);
    }
}
