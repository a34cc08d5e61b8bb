/*
 * RecyclerView adapter that shows marked goods from markList followed by exactly one footer row.
 * getItemCount adds one to the list size, and getItemViewType makes every position but the last a
 * goods row; the last position, or the only one when the list is empty, is the footer.
 * onBindViewHolder fills goods rows through processByTemplate and the footer through setFootItem,
 * whose text depends on pageManager. Taps on a row or its delete view go to the
 * OnClickFootItemListener with the bound MarkDTO and position. The user captured at construction
 * chooses which rebate figures feed the price and rebate text.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.List;

public class MyFootGoodListAdapter extends RecyclerView.Adapter<MyFootGoodListAdapter.RecyclerViewHolder> {

    /**
     * View-type codes: getItemViewType returns them, and onCreateViewHolder inflates the footer
     * layout for TYPE_FOOT and the goods layout for any other value.
     */
    private static final int TYPE_FOOT = 1;
    private static final int GOOD_ITEM = 2;

    /**
     * Used to inflate both layouts and to resolve the gray placeholder colour and the rebate tag
     * drawable.
     */
    private Activity context;
    private OnClickFootItemListener footItemListener;
    private PageManager pageManager;
    /**
     * Callers fill this list directly; nothing in the adapter calls a notify method after it
     * changes, so callers must.
     */
    public List<MarkDTO> markList = new ArrayList<>();
    public String pageName;
    public JSONObject pageParams;
    /**
     * Read once in the constructor; a null user, or a null gaoyong value, makes both price and
     * rebate use tkPrice.
     */
    public User user;

    public MyFootGoodListAdapter(Activity context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    public void setFootItemListener(OnClickFootItemListener footItemListener) {
        this.footItemListener = footItemListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemViewType = TYPE_FOOT;
        try {
            // Example: with 3 marks the count is 4, positions 0 to 2 give GOOD_ITEM and position 3
            // gives TYPE_FOOT; with an empty list position 0 stays TYPE_FOOT.
            if (markList != null && markList.size() > 0 && position < getItemCount() - 1) {
                dataItemViewType = GOOD_ITEM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataItemViewType;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row, present even when markList is empty.
        return markList.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == TYPE_FOOT ?
                new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false)) :
                new RecyclerViewHolder(inflater.inflate(R.layout.my_foot_good_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // An empty list skips binding entirely, so the lone footer keeps its inflated layout
            // text.
            if (markList == null || markList.size() == 0) {
                return;
            }
            if (getItemViewType(position) != TYPE_FOOT) {
                processByTemplate(holder, position, markList);
            } else {
                setFootItem(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按照模板分类处理--main
    protected void processByTemplate(RecyclerViewHolder holder, final int position, final List<MarkDTO> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replaces the row's layout params on every bind with full width and content height.
            holder.itemView.setLayoutParams(layoutParams);
            // position indexes markList directly; that is valid because goods rows only occupy
            // positions below markList.size().
            final MarkDTO markDTO = arrayList.get(position);
            List<MarkDTO.Image> imageList = markDTO.imageList;
            if (imageList != null && !imageList.isEmpty() && !TextUtils.isEmpty(imageList.get(0).url)) {
                String imgUrl = imageList.get(0).url;
                // The view tag holds the last loaded URL. A rebind with the same URL skips
                // reloading and repainting the gray placeholder. A missing or different tag starts
                // a new load. A mark without a usable first image clears the view and its tag.
                if (holder.my_foot_good_item_image.getTag() == null ||
                        !holder.my_foot_good_item_image.getTag().toString().equals(imgUrl)) {
                    holder.my_foot_good_item_image.setImageURI(imgUrl);
                    setBackgroundColor(holder.my_foot_good_item_image, R.color.image_gray_background);
                    holder.my_foot_good_item_image.setTag(imgUrl);
                }
            } else {
                // The String cast selects the String overload of setImageURI, since a bare null
                // would match more than one overload.
                holder.my_foot_good_item_image.setImageURI((String) null);
                holder.my_foot_good_item_image.setTag(null);
            }
            // Made visible again first because a recycled holder may still be hidden from an
            // earlier row.
            holder.my_foot_good_item_platform.setVisibility(View.VISIBLE);
            // Codes 1 to 3 each pick a tag drawable; any other code hides the tag.
            if (markDTO.platform == 1) {
                holder.my_foot_good_item_platform.setImageResource(R.drawable.taobao_tag_image);
            } else if (markDTO.platform == 2) {
                holder.my_foot_good_item_platform.setImageResource(R.drawable.jindong_tag_image);
            } else if (markDTO.platform == 3) {
                holder.my_foot_good_item_platform.setImageResource(R.drawable.pinduoduo_tag_image);
            } else {
                holder.my_foot_good_item_platform.setVisibility(View.GONE);
            }
            setText(holder.my_foot_good_item_name, markDTO.title);
            // Example: zk_final_price 100, denominations 10, tkPrice 5, hongbao 2 and no gaoyong
            // gives the formatted result of 100 minus 17, followed by 元; a non-zero gaoyong swaps
            // tkPriceGaoyong in for tkPrice.
            if (user!=null&&user.getGaoyong()!=null&&user.getGaoyong()!=0) {
                holder.my_foot_good_item_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations + markDTO.tkPriceGaoyong + markDTO.hongbao)) + "元");
            } else {
                holder.my_foot_good_item_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations + markDTO.tkPrice + markDTO.hongbao)) + "元");
            }
            // The rebate line hides whenever tkPrice is zero, whatever tkPriceGaoyong holds.
            if (markDTO.tkPrice == 0) {
                holder.my_foot_good_item_fan.setVisibility(View.GONE);
            } else {
                holder.my_foot_good_item_fan.setVisibility(View.VISIBLE);
                // Only a gaoyong value of exactly 1 switches the rebate text to tkPriceGaoyong
                // plus hongbao, while the price above switches on any non-zero value.
                if (user!=null&&user.getGaoyong()!=null&&user.getGaoyong() == 1) {
                    holder.my_foot_good_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(markDTO.tkPriceGaoyong, markDTO.hongbao)));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    // setCompoundDrawables draws with the bounds already set, so the bounds are
                    // given explicitly here as the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.my_foot_good_item_fan.setCompoundDrawablePadding(4);
                    holder.my_foot_good_item_fan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    holder.my_foot_good_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(markDTO.tkPrice, markDTO.hongbao)));
                }
            }

            //显示time
            holder.my_foot_good_item_time.setText(DateUtil.footListDetailedTime(markDTO.createtime));

            // Listeners are replaced on every bind and capture this row's MarkDTO and its position
            // at bind time.
            holder.my_foot_good_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the tap.
                    if (footItemListener != null) {
                        footItemListener.onClickDelete(markDTO, position);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footItemListener != null) {
                        footItemListener.onClickDetails(markDTO, position);
                    }
                }
            });
        }
    }

    @SuppressWarnings("all")
    private void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    @SuppressWarnings("all")
    private void setText(TextView textView, String text) {
        textView.setText(text);
    }

    @SuppressWarnings("all")
    protected void setBackgroundColor(final View view, int colorId) {
        // A null view is ignored instead of throwing.
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    public void setFootItem(RecyclerViewHolder dataHolder){
        // Under a StaggeredGridLayoutManager the footer spans every column; with other layout
        // managers its params are left alone.
        if(dataHolder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            ((StaggeredGridLayoutManager.LayoutParams)dataHolder.fragement_day_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
        }
        // Shows the loading text while pageManager reports more pages, and the end-of-list text
        // otherwise.
        setText(dataHolder.fragement_mark_list_foot_item_tv,pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(dataHolder.fragement_mark_list_foot_item_tv,View.VISIBLE);
    }

    /**
     * Callbacks receive the bound MarkDTO and the position it had when bound.
     */
    public interface OnClickFootItemListener {
        void onClickDetails(MarkDTO mark, int position);
        void onClickDelete(MarkDTO mark, int position);
    }

    /**
     * Shared by both row layouts; fields whose ids the inflated layout lacks stay null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        //footItem
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;

        // data item
        SimpleDraweeView my_foot_good_item_image;
        ImageView my_foot_good_item_platform;
        TextView my_foot_good_item_name;
        TextView my_foot_good_item_price;
        TextView my_foot_good_item_desc;
        TextView my_foot_good_item_fan;
        TextView my_foot_good_item_time;
        TextView my_foot_good_item_delete;

        public RecyclerViewHolder(View view) {
            super(view);
            // Fills the fields from the inflated view through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
