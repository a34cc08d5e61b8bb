/*
 * Feeds a RecyclerView with goods groups, showing the first good of each DayMarkDTO.ListMQ, plus a
 * separate tile for any entry whose title equals a fixed marker string. setGoods replaces the
 * backing list, getItemViewType turns that title into type 1 or 0, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills a normal good or only wires the tile's click.
 * Clicks go to the GoodsHorizontalClickListener set through setListener, which may be absent.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class Template317Adapter extends RecyclerView.Adapter<Template317Adapter.ViewHolder> {

    /**
     * May be null; both click handlers check it before calling.
     */
    GoodsHorizontalClickListener mListener;
    Context context;
    /**
     * Owned by the adapter; setGoods copies elements in, so later changes to the caller's list are
     * not seen here.
     */
    private final List<DayMarkDTO.ListMQ> goods = new ArrayList<>();

    public Template317Adapter(Activity context) {
        this.context = context;
    }

    /**
     * Does not notify the RecyclerView, so the caller must do that after replacing the data;
     * passing null makes addAll throw a NullPointerException.
     */
    public void setGoods(List<DayMarkDTO.ListMQ> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals treats a null title as unequal, so such entries become normal items of
        // type 0.
        if (TextUtils.equals("资源文件", goods.get(position).title)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == 1) {
            // Inflating with a null root means the root's layout_ attributes are not resolved
            // against the RecyclerView parent.
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_317_right_item, null);

            viewHolder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_317_item, null);

            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The type is recomputed from the position, so it always matches the layout chosen in
        // onCreateViewHolder.
        if (getItemViewType(position) == 0) {
            DayMarkDTO.ListMQ item = goods.get(position);

            // Only the first good of the group is shown; an empty listGoods makes get(0) throw.
            final DayMarkDTO.Goods good = item.listGoods.get(0);

            holder.fragement_day_mark_list_item_template_317_tag_tv.setText(item.title);
            // The tag caches the last loaded picture URL, so rebinding a recycled holder to the
            // same picture skips setImageURI and the reload it would start.
            if (holder.simpleDraweeView.getTag() == null || !holder.simpleDraweeView.getTag().toString().equals(good.pic)) {
                holder.simpleDraweeView.setImageURI(good.pic);
                holder.simpleDraweeView.setTag(good.pic);
            }
            setBackgroundColor(holder.simpleDraweeView, R.color.image_gray_background);
            // For a flagged good, a placeholder text is covered by a CenterImageSpan drawing
            // bao_kuan_tip; the span runs from 0 to the placeholder's length, and
            // INCLUSIVE_EXCLUSIVE keeps the later " title" outside it.
            if (good.isBaoKuan == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("标签");
                spannableStringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, 1), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" " + good.title);
                holder.title.setText(spannableStringBuilder);
            } else {
                holder.title.setText(good.title);
            }
            if (good.denominations > 0) {
                // setFlags replaces every paint flag, which also clears anti-aliasing and any fake
                // bold left from an earlier bind, hence the anti-alias call right after.
                holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.zkPrice.getPaint().setAntiAlias(true);//抗锯齿
                // The second price line shows zkFinalPrice minus denominations, while zkPrice, now
                // struck through, keeps the undiscounted value.
                holder.price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(good.zkFinalPrice, good.denominations)));
                holder.price.setVisibility(View.VISIBLE);
            } else {
                // Clearing the flags removes a strike-through left by a discounted item this
                // recycled holder showed before; fake bold and anti-aliasing are then set again.
                holder.zkPrice.getPaint().setFlags(0);
                holder.zkPrice.getPaint().setFakeBoldText(true);//加粗
                holder.zkPrice.getPaint().setAntiAlias(true);//抗锯齿
                holder.price.setVisibility(View.INVISIBLE);
            }
            // Set in both branches, so zkPrice always shows zkFinalPrice.
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat2point(good.zkFinalPrice));

            // The first item gets a 10dp left margin and every later item 5dp; the cast requires
            // the card's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.card_317_item_fl.getLayoutParams();
            if (position == 0) {
                params.leftMargin = ScreenCalcUtil.dip2px(context, 10);
            } else {
                params.leftMargin = ScreenCalcUtil.dip2px(context, 5);
            }

            // The handler captures the bind-time position and reads goods again when clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断空防止报错
                    if (mListener != null) {
                        mListener.normalItemClick(position, goods.get(position));
                    }
                }
            });
        } else {
            // The marker tile binds no data; its click only signals moreItemClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断空防止报错
                    if (mListener != null) {
                        mListener.moreItemClick();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * 设置背景色
     *
     * @param view
     * @param colorId
     */
    protected void setBackgroundColor(View view, final int colorId) {
        // A null view is silently ignored.
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    /**
     * normalItemClick receives the position and the group entry of a normal item; moreItemClick is
     * raised by the marker tile.
     */
    public interface GoodsHorizontalClickListener {
        void normalItemClick(int position, DayMarkDTO.ListMQ item);

        void moreItemClick();
    }

    /**
     * All fields are Nullable because both item layouts share this holder and either may lack some
     * ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_317_tag_tv)
        TextView fragement_day_mark_list_item_template_317_tag_tv;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_317_image)
        SimpleDraweeView simpleDraweeView;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_317_good_title)
        TextView title;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_317_good_zk_price)
        TextView zkPrice;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_317_good_price)
        TextView price;
        @Nullable
        @Bind(R.id.card_317_item_fl)
        LCardView card_317_item_fl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding goes through the generated ViewBinder, which fills these fields with
            // optional lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
