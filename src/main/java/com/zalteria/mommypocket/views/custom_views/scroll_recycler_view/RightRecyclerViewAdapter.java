/*
 * Feeds a grouped RecyclerView with category data: each RightBean becomes a group whose header
 * shows its tag, and its item DTOs become the group's children. Group 0 is bound as a numbered
 * hot-search list, and every other group is bound as a picture grid cell. One child click
 * listener, set in the constructor, routes taps. A non-empty Android deep link is opened directly.
 * Otherwise group 0 items go to the HotItemClick callback, and other items start the category
 * detail screen.
 */
package com.zalteria.mommypocket.views.custom_views.scroll_recycler_view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.NumAnim;
import com.zalteria.mommypocket.views.activities.MarkSearchActivity;
import com.zalteria.mommypocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.zalteria.mommypocket.views.custom_views.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.zalteria.mommypocket.views.custom_views.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class RightRecyclerViewAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Stored by reference, not copied, so the caller's list is read on every count, bind and click
     * and must stay in step with what the adapter was last told.
     */
    private List<RightBean> rightData;
    public Context context;
    /**
     * Optional; while it is null, taps on hot-search items that have no deep link do nothing.
     */
    private HotItemClick itemClick;

    public static final int ITEM_GROUP_TYPE_HOT_SEARCH = 1;
    public static final int ITEM_GROUP_TYPE_TYPE_GOOD = 2;

    /**
     * Child types reuse the values 1 and 2 of the group type constants, so the click listener's
     * comparison against ITEM_GROUP_TYPE_HOT_SEARCH matches ITEM_TYPE_HOT_SEARCH children.
     */
    public static final int ITEM_TYPE_HOT_SEARCH = 1;
    public static final int ITEM_TYPE_GOOD = 2;

    public interface HotItemClick {
        void onClick(TextView v, HotSearchDTO.HotSearchItemDTO data);
    }

    public RightRecyclerViewAdapter(Context context, List<RightBean> rightData) {
        super(context);
        this.context = context;
        this.rightData = rightData;
        super.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                SearchCategoryItemDTO d = rightData.get(groupPosition).getItemDTOS().get(childPosition);
                // A deep link wins over the per-group behaviour, so even a hot-search item with a
                // link never reaches itemClick.
                if (!TextUtils.isEmpty(d.androidDeeplink)) {
                    DeepLinkUtil.openDeepLink(d.androidDeeplink, 0, null, null);
                } else if (getChildViewType(groupPosition, childPosition) == ITEM_GROUP_TYPE_HOT_SEARCH) {
                    if (itemClick != null) {
                        // Copies the category item into the hot-search DTO the callback expects;
                        // androidClickUrl gets the deep link, which is empty or null on this
                        // branch.
                        HotSearchDTO.HotSearchItemDTO item = new HotSearchDTO.HotSearchItemDTO();
                        item.id = d.id;
                        item.keyword = d.name;
                        item.androidClickUrl = d.androidDeeplink;
                        itemClick.onClick((TextView) holder.get(R.id.hot_num_tv), item);
                    }
                } else {

                    // The item's parentId is sent as the first-level category and its own id as
                    // the second-level one.
                    Intent intent = new Intent(RightRecyclerViewAdapter.this.context, PindaoGoodSortDetailsListActivity.class);
                    intent.putExtra("categoryName", d.name);
                    intent.putExtra("firstCatId", d.parentId);
                    intent.putExtra("secondCatId", d.id);
                    intent.putExtra("fromPage", MarkSearchActivity.class.getSimpleName());
                    RightRecyclerViewAdapter.this.context.startActivity(intent);

                }
            }
        });
    }

    public void setOnHotItemClick(HotItemClick click) {
        this.itemClick = click;
    }

    @Override
    public int getGroupCount() {
        // One group per RightBean, so an empty list shows nothing.
        return rightData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return rightData.get(i).getItemDTOS().size();
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return false;
    }

    @Override
    public int getHeaderLayout(int i) {
        return R.layout.right_grid_item_header_view;
    }

    @Override
    public int getFooterLayout(int i) {
        return 0;
    }

    @Override
    public int getChildLayout(int i) {
        // A value of 1 selects the hot-search text row and any other value selects the picture
        // grid cell.
        if (i == ITEM_GROUP_TYPE_HOT_SEARCH) {
            return R.layout.seach_hot_item_tv_layout_new;
        } else {
            return R.layout.right_grid_item_view;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int i) {
        RightBean groupBean = rightData.get(i);
        baseViewHolder.setText(R.id.item_right_tv, groupBean.getTag());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {

        SearchCategoryItemDTO item = rightData.get(groupPosition).getItemDTOS().get(childPosition);
        if (getChildViewType(groupPosition, childPosition) == ITEM_TYPE_HOT_SEARCH) {
            TextView tv = baseViewHolder.get(R.id.hot_num_tv);
            tv.setTypeface(NumAnim.getTypeface(context, "fonts/search_num.ttf"));
            // The rank is 1-based, so child 0 shows "1" and child 4 shows "5".
            tv.setText(String.valueOf(childPosition + 1));
            TextView textView = baseViewHolder.get(R.id.hot_name_tv);
            textView.setText(item.name);

            // Alternates the side view by index parity, so child 0 shows the left view and child 3
            // shows the right view.
            if (childPosition % 2 == 0) {
                baseViewHolder.get(R.id.hot_view_left).setVisibility(View.VISIBLE);
                baseViewHolder.get(R.id.hot_view_right).setVisibility(View.GONE);
            } else {
                baseViewHolder.get(R.id.hot_view_left).setVisibility(View.GONE);
                baseViewHolder.get(R.id.hot_view_right).setVisibility(View.VISIBLE);
            }

        } else {
            SimpleDraweeView imageView = baseViewHolder.get(R.id.right_grid_item_iv);
            // Loads the image only when the view has no tag or its tag differs from the picture
            // URL.
            if (imageView.getTag() == null || !imageView.getTag().toString().equals(item.pic)) {
                setImageURI(imageView, item.pic);
            }

            ((TextView) baseViewHolder.get(R.id.item_right_tv)).setText(item.name);
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // the first group holds the hot searches, all others are goods
        if (groupPosition == 0) {
            return ITEM_TYPE_HOT_SEARCH;
        } else {
            return ITEM_TYPE_GOOD;
        }
    }

    /**
     * 通过Uri加载图片 *
     *
     * @param pic
     */
    protected void setImageURI(SimpleDraweeView view, String pic) {
        if (null != view) {
            // Null or empty URLs are turned into an empty string, so Uri.parse never receives
            // null.
            if (TextUtils.isEmpty(pic)) {
                pic = "";
            }
            Uri uri = Uri.parse(pic);

            view.setImageURI(uri);
        }
    }

}
