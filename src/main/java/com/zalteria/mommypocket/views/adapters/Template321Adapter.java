/*
 * Feeds a RecyclerView with goods cards plus tiles picked out by a marker value in the item's pic
 * field. getItemViewType chooses the layout, and onCreateViewHolder inflates it into one shared
 * holder class whose fields ButterKnife fills. onBindViewHolder fills a goods card with its image,
 * title, price, coupon, rebate and activity tip; for a marker tile it only wires a click. Clicks
 * go to the single GoodsHorizontalClickListener set through setListener. Callers fill the public
 * goodDTOS list directly, since the adapter has no method that changes it.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class Template321Adapter extends RecyclerView.Adapter<Template321Adapter.RecyclerViewHolder> {
    /**
     * getItemCount, getItemViewType and onBindViewHolder all index this list by adapter position.
     */
    public List<DayMarkDTO.Goods> goodDTOS = new ArrayList<>();
    public Context context;
    public User user;
    GoodsHorizontalClickListener listener;
    protected PageManager pageManager;
    public String pageName;
    public JSONObject pageParams;
    public int fromWhichCode;
    public Template321Adapter(Context context) {
        this.context = context;
        // The user is read once here and is not refreshed later.
        user = ZalteriaApplication.getUser_2();
    }
    @Override
    public int getItemCount() {
        return goodDTOS.size();
    }
    @Override
    public int getItemViewType(int position) {
        // An item whose pic equals this fixed marker string is view type 1, the tile that reports
        // onMoreClick. Every other item is type 0, a goods card, and that includes an item with a
        // null pic.
        if (TextUtils.equals("资源文件", goodDTOS.get(position).pic)) return 1;
        return 0;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view types match getItemViewType: 1 inflates the alternate layout and anything else
        // inflates the goods card. attachToRoot is false because RecyclerView attaches the row
        // itself.
        if (viewType == 1) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_321_right_item, parent, false));
        } else {
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_321_item, parent, false));
        }
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row may stay partly bound
        // instead of crashing the list.
        try {
            final DayMarkDTO.Goods goodDTO = goodDTOS.get(position);
            if (getItemViewType(position) == 0) {
                // The image is center-cropped and cross-faded, with corner value 5 on the top edge
                // only and a gray placeholder while it loads.
                ImageLoaderOptions build = new ImageLoaderOptions.Builder().centerCrop().crossFade().roundCorner().roundCornerValue(5)
                        .placeholder(R.drawable.glide_image_banner_gray_bg)
                        .roundCornerType(GlideRoundedCornersTransform.CornerType.TOP)
                        .build();
                new ImageLoaderImpl().loadImage(context, goodDTO.pic,build)
                        .into(holder.good_list_item_image);
                // The strip view goes through the null-tolerant helpers, so a missing strip view
                // is skipped. Each branch here and below sets visibility both ways, so a recycled
                // holder never shows a previous item's strip, coupon, rebate or tip.
                if (!TextUtils.isEmpty(goodDTO.huangtiao)) {
                    setText(holder.qiang_gou_good_item_huangtiao,goodDTO.huangtiao);
                    setVisibility(holder.qiang_gou_good_item_huangtiao,View.VISIBLE);
                } else {
                    setVisibility(holder.qiang_gou_good_item_huangtiao,View.GONE);
                }
                holder.good_list_item_name.setText(goodDTO.title);
                //没有优惠券，只显示original price
                if (goodDTO.denominations == 0) {
                    holder.good_list_item_original_price.setVisibility(View.GONE);
                    holder.good_list_item_quan.setVisibility(View.GONE);
                    // With no coupon, the shown price is zkFinalPrice itself; for example, 59.9 is
                    // formatted by moneyFormat2point after the currency sign.
                    holder.good_list_item_price.setText("\u00A5 " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
                } else {
                    holder.good_list_item_original_price.setVisibility(View.VISIBLE);
                    holder.good_list_item_original_price.setText("\u00A5 " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
                    // setFlags replaces all paint flags with strike-through, which also clears
                    // anti-aliasing, so the next line turns anti-aliasing back on.
                    holder.good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.good_list_item_original_price.getPaint().setAntiAlias(true);
                    // For zkFinalPrice 59.9 and denominations 10, the struck-through text is built
                    // from 59.9, the shown price from subtractNum(59.9, 10) and the coupon label
                    // from 10.
                    holder.good_list_item_price.setText("\u00A5 " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
                    holder.good_list_item_quan.setText("\u5238" + StringFormatUtil.moneyFormat2point(goodDTO.denominations));
                    holder.good_list_item_quan.setVisibility(View.VISIBLE);
                }
                // The rebate is shown raw after a fixed prefix, without moneyFormat2point; a
                // tkPrice of 0 or below hides it.
                if (goodDTO.tkPrice > 0) {
                    holder.good_list_item_fan.setText("\u8FD4" + goodDTO.tkPrice);
                    holder.good_list_item_fan.setVisibility(View.VISIBLE);
                } else {
                    holder.good_list_item_fan.setVisibility(View.GONE);
                }
                // Only the first entry of presaleDepositAndDiscountFee is shown, and a null or
                // empty list hides the tip.
                if (goodDTO.presaleDepositAndDiscountFee != null && !goodDTO.presaleDepositAndDiscountFee.isEmpty()) {
                    holder.good_list_item_huodong_tip.setVisibility(View.VISIBLE);
                    holder.good_list_item_huodong_tip.setText(goodDTO.presaleDepositAndDiscountFee.get(0));
                } else {
                    holder.good_list_item_huodong_tip.setVisibility(View.GONE);
                }
                // A new click handler is set on each bind so that it reports the goods bound now,
                // not the item a recycled holder showed before. listener is read at click time, so
                // setListener may be called after binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(goodDTO);
                        }
                    }
                });

                RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams)holder.card_321_item.getLayoutParams();
                // The first position gets a 5 dp left margin and every other position gets 0. The
                // else branch resets the margin that a recycled first-row holder would otherwise
                // keep.
                if(position == 0){
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context,5);
                }else{
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context,0);
                }

            } else {
                // The marker tile binds no data, only the click that reports onMoreClick.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder is static, so it holds no reference to the adapter. One class backs both layouts,
     * so the optional lookups leave unfilled any field whose id the inflated layout lacks.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView good_list_item_image;
        TextView good_list_item_name;
        TextView good_list_item_price;
        TextView good_list_item_original_price;
        TextView good_list_item_quan;
        TextView good_list_item_fan;
        TextView good_list_item_huodong_tip;
        TextView qiang_gou_good_item_huangtiao;
        LCardView card_321_item;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above from itemView through
            // Template321Adapter$RecyclerViewHolder$$ViewBinder.bind.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * A null view is skipped, and null or empty text becomes an empty string.
     */
    protected void setText(TextView textView, String text) {
        if (textView != null)
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * A null view is skipped, which suits views that the optional lookup may leave unset.
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }
    /**
     * One callback serves both view types: onItemClick gets the goods bound to the tapped card,
     * and onMoreClick fires for the marker tile.
     */
    public interface GoodsHorizontalClickListener {
        void onItemClick(DayMarkDTO.Goods item);
        void onMoreClick();
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }
}
