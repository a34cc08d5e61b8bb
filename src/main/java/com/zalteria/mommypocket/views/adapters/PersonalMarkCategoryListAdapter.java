/*
 * Feeds a RecyclerView of bookmark categories from categoryDTOList, with one extra footer row
 * after the last list entry. getItemViewType picks the row kind: the last position is the footer,
 * entries whose id is "head" or "head_fen_lei" become header rows, and other entries are category
 * rows. onCreateViewHolder inflates one layout per kind, and onBindViewHolder sends each kind to
 * its own fill method. Header buttons open CategoryCreateActivity or CategoryManagerActivity and
 * pass pageName, while category taps and the list-view toggle go to the OnClickCategoryListItem
 * callback. The adapter only creates categoryDTOList empty, so callers fill it directly.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.views.activities.CategoryCreateActivity;
import com.zalteria.mommypocket.views.activities.CategoryManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalMarkCategoryListAdapter extends RecyclerView.Adapter<PersonalMarkCategoryListAdapter.RecyclerViewHolder> {

    /**
     * Row kinds returned by getItemViewType; category rows use a separate value outside this set.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_HEAD = 2;
    private static final int TYPE_HEAD_NUM = 3;

    /**
     * Sent as the "fromPage" extra to the create and manage category screens, and null if it is
     * never assigned.
     */
    public String pageName;

    public int clickAction =0;

    public Activity mContext;

    public List<CategoryDTO> categoryDTOList;

    public User user;

    /**
     * Sets how the footer counts categories: when true every list entry is counted, and when false
     * two entries are left out.
     */
    boolean isOther;

    /**
     * Time of the last accepted add or manage click, shared by both buttons of every head row, so
     * a click on either one within 1000 ms of the last accepted click is dropped.
     */
    private long startClickTime;

    private OnClickCategoryListItem onClickCategoryListItem;

    /**
     * The listener may be null; each click checks for it before calling, so clicks are ignored in
     * that case.
     */
    public void setOnClickCategoryListItem(OnClickCategoryListItem onClickCategoryListItem) {
        this.onClickCategoryListItem = onClickCategoryListItem;
    }

    public interface OnClickCategoryListItem{
        void onItemClick(CategoryDTO categoryDTO);
        void onClickLieBiao();
    }

    public PersonalMarkCategoryListAdapter(Activity context,boolean isOther) {
        mContext = context;
        categoryDTOList = new ArrayList<>();
        // user is read once here from ZalteriaApplication and is not refreshed by this class
        // afterwards.
        user = ZalteriaApplication.getUser_2();
        this.isOther = isOther;
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the footer; an empty list still yields one
        // row, so 0 entries give 1.
        return categoryDTOList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test has to run first: the footer position equals categoryDTOList.size(), so
        // calling get with it would throw IndexOutOfBoundsException. Example: 4 entries give 5
        // rows, and position 4 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else if ("head".equals(categoryDTOList.get(position).id)) {
            return TYPE_HEAD;
        } else if("head_fen_lei".equals(categoryDTOList.get(position).id)){
            return TYPE_HEAD_NUM;
        }
        // regular category item
        return 10020;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(mInflater.inflate(R.layout.category_bottom_num_item, parent, false));
        }else if (viewType == TYPE_HEAD){
            return new RecyclerViewHolder(mInflater.inflate(R.layout.favorite_category_layout, parent, false));
        }else if(viewType == TYPE_HEAD_NUM){
            return new RecyclerViewHolder(mInflater.inflate(R.layout.my_collect_head_num_layout, parent, false));
        }
        return new RecyclerViewHolder(mInflater.inflate(R.layout.fragment_mark_category_list_item, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        try {
            // With an empty list even the footer row gets no text or visibility change.
            if (categoryDTOList == null || categoryDTOList.size() == 0) {
                return;
            }
            int viewType = getItemViewType(position);

            if (viewType == TYPE_FOOT) {
                if (isOther){
                    // Example: 7 entries show 7 when isOther is set and 5 otherwise, because two
                    // entries are left out of the count.
                    holder.category_bottom_num_item_tv.setText("共" + categoryDTOList.size() + "个分类");
                }else {
                    holder.category_bottom_num_item_tv.setText("共" + (categoryDTOList.size() - 2) + "个分类");
                }
                holder.category_bottom_num_item_tv.setVisibility(View.VISIBLE);
                return;
            } else if (viewType == TYPE_HEAD) {
                processHead(holder,position);
                return;
            }else if(viewType == TYPE_HEAD_NUM){
                processHeadNun(holder,position);
                return;
            } else if (viewType == TemplateCode.TEMPLATE_MY_MARK_CATEGORY) {
                processMarkList(holder, position);
                return;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    private void processHeadNun(RecyclerViewHolder holder, int position) {
        // Under a StaggeredGridLayoutManager the header spans every column; with other layout
        // managers the params are left as they are.
        if (holder.my_collect_head_rl.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.my_collect_head_rl.getLayoutParams()).setFullSpan(true);
        }

        // Counts the list minus two entries, the same figure the footer shows when isOther is
        // false; for example, 6 entries read as 4.
        holder.my_collect_head_num_tv.setText("共" + (categoryDTOList.size()-2) + "条");

        holder.my_collect_head_fen_lei_iv.setImageResource(R.drawable.my_collect_head_lie_biao);

        holder.my_collect_head_fen_lei_tv.setText("按列表查看");

        holder.my_collect_head_fen_lei_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that DoubleClickUtil reports as repeated are ignored before the callback
                // runs.
                if (DoubleClickUtil.isDoubleClick()){
                    return;
                }
                if(onClickCategoryListItem != null){
                    onClickCategoryListItem.onClickLieBiao();
                }
            }
        });
    }

    private void processHead( RecyclerViewHolder holder, int position) {

        if (holder.favorite_category_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.favorite_category_ll.getLayoutParams()).setFullSpan(true);
        }

        holder.favorite_add_category_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This debounce is shared with the manage button through startClickTime: an add
                // click at 0 ms is accepted, a manage click at 600 ms is dropped, and one at 1200
                // ms goes through.
                if ((System.currentTimeMillis() - startClickTime) < 1000) {
                    return;
                }

                startClickTime = System.currentTimeMillis();

                Intent intent = new Intent(mContext, CategoryCreateActivity.class);
                intent.putExtra("fromPage",pageName);
                intent.putExtra("isgoods", 0);
                mContext.startActivity(intent);
            }
        });
        holder.favorite_manager_category_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((System.currentTimeMillis() - startClickTime) < 1000) {
                    return;
                }

                startClickTime = System.currentTimeMillis();

                Intent intent = new Intent(mContext, CategoryManagerActivity.class);
                intent.putExtra("isgoods", 0);
                intent.putExtra("fromPage",pageName);
                mContext.startActivity(intent);
            }
        });
    }

    public void processMarkList(RecyclerViewHolder holder, final int position) {

        // The entry is captured at bind time, so the click listener reports the category that was
        // bound to this row.
        final CategoryDTO category = categoryDTOList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickCategoryListItem != null){
                    onClickCategoryListItem.onItemClick(category);
                }
            }
        });

        // setImageURI skips the reload when the view's tag already holds this URL, so a recycled
        // row that rebinds the same category does not fetch the image again.
        setImageURI(holder.item_image_0, category.bookmarkImgUrl);

        // setText ignores null views, so rows whose layout lacks one of these ids are skipped
        // without error.
        setText(holder.category_list_item_category_title, category.name);

        setText(holder.category_list_item_category_num, category.bookmarkCount + "篇文章");

        // A category without a bookmark title shows a grey placeholder prompt instead; both
        // branches set the colour, so a recycled row never keeps the colour of the other state.
        if (TextUtils.isEmpty(category.bookmarkTitle)) {
            setText(holder.fragement_mark_list_item_title, "此分类当前无收集的文章，快去好文版块看看吧！");
            holder.fragement_mark_list_item_title.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            setText(holder.fragement_mark_list_item_title, category.bookmarkTitle);
            holder.fragement_mark_list_item_title.setTextColor(Color.parseColor("#4A4A4A"));
        }

        // The null check has to come first because privated is unboxed when compared with 1; only
        // the value 1 shows the private icon, and both branches set visibility so that recycled
        // rows are reset.
        if (category.privated != null && category.privated == 1) {
            holder.category_list_item_category_private.setVisibility(View.VISIBLE);
        } else {
            holder.category_list_item_category_private.setVisibility(View.GONE);
        }
    }


    /**
     * One holder class serves all four row layouts; the generated binder looks up each field
     * optionally, so only the fields whose ids exist in the inflated layout are non-null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.category_list_item_category_title)
        TextView category_list_item_category_title;

        @Bind(R.id.category_list_item_category_num)
        TextView category_list_item_category_num;

        @Bind(R.id.fragement_mark_list_item_title)
        TextView fragement_mark_list_item_title;

        @Bind(R.id.fragement_mark_list_item_image_0)
        SimpleDraweeView item_image_0;

        @Bind(R.id.category_bottom_num_item_tv)
        TextView category_bottom_num_item_tv;

        @Bind(R.id.favorite_category_ll)
        LinearLayout favorite_category_ll;

        @Bind(R.id.favorite_add_category_ll)
        LinearLayout favorite_add_category_ll;

        @Bind(R.id.favorite_manager_category_ll)
        LinearLayout favorite_manager_category_ll;

        @Bind(R.id.category_list_item_category_private)
        ImageView category_list_item_category_private;

        @Bind(R.id.my_collect_head_rl)
        RelativeLayout my_collect_head_rl;

        @Bind(R.id.my_collect_head_num_tv)
        TextView my_collect_head_num_tv;

        @Bind(R.id.my_collect_head_fen_lei_ll)
        LinearLayout my_collect_head_fen_lei_ll;

        @Bind(R.id.my_collect_head_fen_lei_iv)
        ImageView my_collect_head_fen_lei_iv;

        @Bind(R.id.my_collect_head_fen_lei_tv)
        TextView my_collect_head_fen_lei_tv;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null views are skipped, and null or empty text becomes "", so callers can pass the fields of
     * any layout and any DTO value.
     */
    private void setText(TextView textView, String str) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(str) ? "" : str);
        }
    }

    /**
     * The view's tag remembers the URL last requested, so binding the same URL again does nothing.
     * An empty URL clears the image with an empty Uri and drops the tag; any other URL is loaded
     * through ImageUtils.handleMarkListImage with the current user id and 2, and the tag is
     * updated. TextUtils.equals treats two nulls as equal and null against text as unequal.
     */
    private void setImageURI(SimpleDraweeView draweeView, String imgUrl) {
        if (draweeView != null) {
            Object tag = draweeView.getTag();
            if (tag == null || !TextUtils.equals(tag.toString(), imgUrl)) {
                if (TextUtils.isEmpty(imgUrl)) {
                    draweeView.setImageURI(Uri.parse(""));
                    draweeView.setTag(null);
                } else {
                    ImageUtils.handleMarkListImage(draweeView, imgUrl,
                            ZalteriaApplication.getUserId_2(), 2);
                    draweeView.setTag(imgUrl);

                }
            }
        }
    }

}
