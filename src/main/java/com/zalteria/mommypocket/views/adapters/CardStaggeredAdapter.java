/*
 * Feeds a list of GoodDTO products to a RecyclerView, one card per product, with support for a
 * staggered grid. getItemViewType picks a layout from each item's title: a titled item gets the
 * product card, and an untitled one gets the end-of-list footer, stretched across all columns.
 * onCreateViewHolder inflates that layout and onBindViewHolder fills it: image sized by its aspect
 * ratio, title with an optional tag image, price with or without a coupon, and a rebate line. Data
 * is appended through addData or addItem, and clicks on a card reach the listener set with
 * setCardStaggeredItemClick.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class CardStaggeredAdapter extends RecyclerView.Adapter<CardStaggeredAdapter.ViewHolder> {
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL_FOOT = 3;
    /**
     * Fixed at construction; when true, the rebate line shows tkPriceGaoyong with a tag icon
     * instead of tkPrice.
     */
    private boolean isGaoYong;
    /**
     * Backing store for every row; getItemCount reads its size, and the add methods change it
     * without notifying the adapter, so callers must call a notify method afterwards.
     */
    private List<GoodDTO> list = new ArrayList();
    public CardStaggeredItemClick cardStaggeredItemClick;

    Context context;

    public CardStaggeredAdapter(Activity context,boolean isGaoYong) {
        this.context = context;
        this.isGaoYong=isGaoYong;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(list.get(position).title)) {
                return TYPE_NORMAL;
            } else {
                return TYPE_NORMAL_FOOT;
            }
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_NORMAL:
                return new ViewHolder(inflater.inflate(R.layout.card_staggered_item, parent, false));
            case TYPE_FOOT:
                return new ViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
            case TYPE_NORMAL_FOOT:
                return new ViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception thrown while filling the row is printed and swallowed, leaving the row
        // partly bound instead of crashing the list.
        try {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_NORMAL_FOOT) {
                // Only StaggeredGridLayoutManager gives LayoutParams with setFullSpan; under
                // another layout manager the footer keeps its normal width.
                if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    //设置横向占一整行
                    ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
                }
                setText(holder.fragement_mark_list_foot_item_tv, "~ 人家也是有底线的 ~");
                return;
            }
            if (viewType == TYPE_NORMAL) {
                final GoodDTO listBean = list.get(position);

                // Visibility is set in both branches because holders are recycled: a row without
                // disc must hide the text left there by an earlier item.
                if(TextUtils.isEmpty(listBean.disc)){
                    holder.card_staggered_item_introduce.setVisibility(View.GONE);
                }else {
                    holder.card_staggered_item_introduce.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_introduce.setText("“"+listBean.disc+"”");
                }

                //计算宽高比
                float aspectRatio = 1.0f;
                // setAspectRatio takes width over height. A 400x600 image gives 600/400 = 1.5,
                // which is not above 2, so the ratio is 400/600 ≈ 0.67. A 300x900 image gives 3,
                // so the ratio becomes 300/600 = 0.5, which caps the height at twice the width. A
                // zero dimension keeps the square 1.0.
                if (listBean.picHeight != 0 && listBean.picWidth != 0) {
                    float picHeight = listBean.picHeight;
                    float picWidth = listBean.picWidth;
                    if (picHeight / picWidth > 2.0f) {
                        aspectRatio = picWidth / (picWidth * 2.0f);
                    } else {
                        aspectRatio = picWidth / picHeight;
                    }
                }

                holder.card_staggered_item_image.setAspectRatio(aspectRatio);
                holder.card_staggered_item_image.setImageURI(listBean.pic);

                if (listBean.isBaoKuan == 1) {
                    // The image span covers the whole placeholder text. SPAN_INCLUSIVE_EXCLUSIVE
                    // keeps the span from growing over the space and title appended after it.
                    SpannableStringBuilder spanString = new SpannableStringBuilder();
                    spanString.append("标签");
                    CenterImageSpan memoImageSpan = new CenterImageSpan(context, R.drawable.bao_kuan_tip, ImageSpan.ALIGN_BASELINE);
                    spanString.setSpan(memoImageSpan, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.append(" " + listBean.title);
                    holder.card_staggered_item_name.setText(spanString);
                } else {
                    holder.card_staggered_item_name.setText(listBean.title);
                }

                //判断有无优惠卷
                if (listBean.denominations == 0) {//没有优惠卷
                    holder.card_staggered_item_original_price.setVisibility(View.GONE);
                    holder.card_staggered_item_coupon.setVisibility(View.GONE);
                    holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(listBean.zkFinalPrice));
                } else {//有优惠卷
                    // For zkFinalPrice 59.9 and denominations 10, the card shows 59.9 struck
                    // through, 49.9 from subtractNum as the price and 10 as the coupon, each
                    // through moneyFormat2point. setFlags replaces all paint flags with
                    // strike-through alone, so anti-aliasing is switched back on after it.
                    holder.card_staggered_item_original_price.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_coupon.setVisibility(View.VISIBLE);
                    //原价
                    holder.card_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(listBean.zkFinalPrice));
                    //划线
                    holder.card_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //字体加粗
                    holder.card_staggered_item_original_price.getPaint().setFakeBoldText(true);
                    // 去除画笔锯齿
                    holder.card_staggered_item_original_price.getPaint().setAntiAlias(true);
                    //卷后价
                    holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(listBean.zkFinalPrice, listBean.denominations)));
                    //优惠卷金额
                    holder.card_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat2point(listBean.denominations));
                }

                // The rebate row appears only when tkPrice is positive, even when isGaoYong is
                // true and tkPriceGaoyong is the amount shown.
                if (listBean.tkPrice > 0) {
                    holder.card_staggered_item_fan.setVisibility(View.VISIBLE);
                    if(isGaoYong){
                        holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(listBean.tkPriceGaoyong));
                        Drawable drawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                        // setCompoundDrawables draws nothing without bounds, so the icon is first
                        // sized to its own minimum width and height.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.card_staggered_item_fan.setCompoundDrawablePadding(4);
                        holder.card_staggered_item_fan.setCompoundDrawables(drawable,null,null,null);
                    }else {
                        holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(listBean.tkPrice));
                    }
                } else {
                    holder.card_staggered_item_fan.setVisibility(View.GONE);
                }


                // The listener captures this item and the position at bind time and is replaced on
                // each bind. A click with no listener set does nothing.
                holder.card_LCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cardStaggeredItemClick != null) {
                            cardStaggeredItemClick.click(listBean, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * One holder class serves both the card and the footer layouts; ButterKnife.bind in the
     * constructor fills its fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LCardView card_LCardView;

        SimpleDraweeView card_staggered_item_image;

        TextView card_staggered_item_name;

        TextView card_staggered_item_price;

        TextView card_staggered_item_original_price;

        TextView card_staggered_item_coupon;

        TextView card_staggered_item_fan;

        FrameLayout fragement_day_mark_list_foot_item;

        TextView fragement_mark_list_foot_item_tv;

        TextView card_staggered_item_introduce;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends all given items at the end; a null argument throws from addAll. Nothing is redrawn
     * until the caller notifies the adapter.
     */
    public void addData(List<GoodDTO> list) {
        this.list.addAll(list);
    }

    /**
     * Returns the live backing list, so changes made to it alter what the adapter shows.
     */
    public List<GoodDTO> getData() {
        return list;
    }


    public void addItem(GoodDTO model) {
        list.add(model);
    }

    private PageManager pageManager;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Skips a null TextView and shows an empty string for null or empty text.
     */
    protected void setText(TextView te, String str) {
        if (te != null)
            te.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    protected void setVisibility(View v, int code) {
        if (v != null)
            v.setVisibility(code);
    }


    /**
     * Receives the GoodDTO of a clicked card and the position it was bound at.
     */
    public interface CardStaggeredItemClick {
        void click(GoodDTO goodDTO, int position);
    }


    /**
     * May be set or replaced at any time. Clicks read the field when they happen, so cards bound
     * earlier use the new listener.
     */
    public void setCardStaggeredItemClick(CardStaggeredItemClick cardStaggeredItemClick) {
        this.cardStaggeredItemClick = cardStaggeredItemClick;
    }

}
