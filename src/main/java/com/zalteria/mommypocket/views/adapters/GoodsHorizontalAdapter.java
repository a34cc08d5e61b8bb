/*
 * Supplies a horizontal RecyclerView with goods cards from one DayMarkDTO. setGoods stores the DTO
 * and replaces the list, but it does not notify the RecyclerView, so the caller must do that
 * before a change shows. Items whose pic equals the marker string get view type 1 and a separate
 * layout; tapping one only calls the listener. Other items show image, title, count and prices. A
 * tap on one opens its deep link or the content activity, then records click statistics on a
 * ThreadManager thread using both the DTO and the item.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadGoodRecordUtil;
import com.zalteria.mommypocket.common.UploadGoodStatsUtil;
import com.zalteria.mommypocket.views.activities.ShoppingMarkContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滑动的商品列表
 */
public class GoodsHorizontalAdapter extends RecyclerView.Adapter<GoodsHorizontalAdapter.ViewHolder> {
    /**
     * Used to inflate layouts and start activities. The constructor takes an Activity, so
     * startActivity needs no new-task flag.
     */
    Context context;
    /**
     * Owned by the adapter. setGoods copies entries into it, so later changes to the caller's list
     * don't reach it, while the item objects stay shared.
     */
    private final List<DayMarkDTO.Goods> goods = new ArrayList<>();
    /**
     * Only read by the click-statistics calls.
     */
    private DayMarkDTO dayMarkDTO;
    /**
     * May be null; taps on type-1 items then do nothing.
     */
    GoodsHorizontalClickListener listener;

    public interface GoodsHorizontalClickListener {
        void goodsHorizontalClick();
    }

    public GoodsHorizontalAdapter(Activity context) {
        this.context = context;
    }

    /**
     * A null goods list makes addAll throw before anything is copied, but the DTO has already been
     * replaced by then.
     */
    public void setGoods(DayMarkDTO dayMarkDTO, List<DayMarkDTO.Goods> goods) {
        this.dayMarkDTO = dayMarkDTO;
        this.goods.clear();
        this.goods.addAll(goods);
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals is null-safe, so an item with a null pic falls through to the default
        // type.
        if (TextUtils.equals("资源文件", goods.get(position).pic))
            return 1;
        // The default type is 0, so only the marker string yields type 1.
        return super.getItemViewType(position);
    }

    @Override
    public GoodsHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // With a null root, the inflater ignores the layout attributes of the XML root view.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_313_right_item, null);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_313_item, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsHorizontalAdapter.ViewHolder holder, final int position) {
        final DayMarkDTO.Goods goodBean = goods.get(position);
        // Type-1 holders skip all field binding, because their layout may lack those ids and the
        // fields may then be null.
        if (getItemViewType(position) == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.goodsHorizontalClick();
                }
            });
        } else {
            holder.simpleDraweeView.setImageURI(goodBean.pic);
            holder.title.setText(goodBean.title);
            // likeCount is shown as the remaining stock: a count of 12 is put between the two
            // literal text parts.
            holder.num.setText("仅剩" + goodBean.likeCount + "件");
            //审核版本没有优惠券功能，抵扣价直接设置为原价
            if (ZalteriaApplication.isCommitVersion) {
                // This writes into the shared item object, so the zero remains for every later
                // bind of the same item.
                goodBean.denominations = 0;
            }
            // With zkFinalPrice 59.9 and denominations 10, zkPrice is struck through and shows
            // 59.9, while price shows subtractNum(59.9, 10), formatted by moneyFormat.
            if (goodBean.denominations > 0) {
                // setFlags replaces every paint flag, which also clears anti-aliasing and fake
                // bold, so anti-aliasing is set again on the next line.
                holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.zkPrice.getPaint().setAntiAlias(true);
                double price = StringFormatUtil.subtractNum(goodBean.zkFinalPrice, goodBean.denominations);
                holder.price.setText("¥ " + StringFormatUtil.moneyFormat(price));
                holder.price.setVisibility(View.VISIBLE);
            } else {
                // Recycled holders may still carry the strike-through from an earlier item, so the
                // flags are cleared here. That also clears anti-aliasing, which is why it is
                // restored below.
                holder.zkPrice.getPaint().setFlags(0);
                holder.zkPrice.getPaint().setFakeBoldText(true);
                holder.zkPrice.getPaint().setAntiAlias(true);
                // INVISIBLE still reserves the view's space, unlike GONE.
                holder.price.setVisibility(View.INVISIBLE);
            }
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodBean.zkFinalPrice));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An implicit ACTION_VIEW intent. If no installed activity handles the link,
                    // startActivity throws ActivityNotFoundException.
                    if (!TextUtils.isEmpty(goodBean.deepLink)) {
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(goodBean.deepLink));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ShoppingMarkContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("itemUrl", goodBean.articleUrl);
                        bundle.putInt("platform", goodBean.platform);
                        // Appending an empty string turns userId into its string form.
                        bundle.putString("_userId", goodBean.userId + "");
                        bundle.putInt("position", 0);
                        bundle.putBoolean("isPersonal", false);//是否在个人页面
                        bundle.putInt("fromWhichActivity", 19);
                        bundle.putInt("fromWhichShopDetailsCode", 4);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    // Runs for both branches, after the activity start has been requested.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            UploadGoodRecordUtil.storeSingleGoodClickRecord(UploadGoodRecordUtil.goodsListToJson(dayMarkDTO, goodBean));
                            UploadGoodStatsUtil.storeSingleGoodImpressionClickRecord(false, UploadGoodStatsUtil.goodsListToJson(2, dayMarkDTO, goodBean));
                        }
                    });
                }
            });

            // The cast requires the card's parent to be a FrameLayout. The margin is assigned in
            // both branches, so a recycled holder never keeps an old value.
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.card_313_item_fl.getLayoutParams();
            if (position == 0) {
                // The first card gets 10 dp of leading space and every later card gets 5 dp,
                // converted to pixels for this context.
                linearParams.leftMargin = ScreenCalcUtil.dip2px(context, 10F);
            } else {
                linearParams.leftMargin = ScreenCalcUtil.dip2px(context, 5F);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes type-1 items.
        return goods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_image)
        SimpleDraweeView simpleDraweeView;
        @Nullable
        @Bind(R.id.card_313_item_fl)
        FrameLayout card_313_item_fl;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_title)
        TextView title;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_zk_price)
        TextView zkPrice;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_price)
        TextView price;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_person_num)
        TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binder, which fills these fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
