/*
 * Shows at most the first three goods from the list passed to setGoods, each with a rank badge
 * chosen by its position. The price display follows the same rules as the horizontal goods list:
 * in the commit build the discount is zeroed on the item itself, and a positive discount strikes
 * through the final price and shows the reduced one. A tap on any item only calls the listener and
 * passes neither item nor position. setGoods does not notify the RecyclerView, so the caller must
 * do that.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.List;

public class GoodsTemplate315Adapter extends RecyclerView.Adapter<GoodsTemplate315Adapter.ViewHolder> {
    /**
     * Used only to inflate the item layout.
     */
    Context context;
    /**
     * Holds copies of the list entries, but the items themselves are shared with the caller. Only
     * the first three are ever shown.
     */
    private final List<DayMarkDTO.Goods> goods = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    GoodsItemClickListener listener;

    public GoodsTemplate315Adapter(Activity context) {
        this.context = context;
    }

    public void setGoods(List<DayMarkDTO.Goods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsTemplate315Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every item, so getItemViewType is left at its default.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_315_item_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsTemplate315Adapter.ViewHolder holder, int position) {
        // The local name hides the list field, and the rest of this method uses the single item.
        DayMarkDTO.Goods goods = this.goods.get(position);
        holder.simpleDraweeView.setImageURI(goods.pic);
        holder.title.setText(goods.title);
        //审核版本没有优惠券功能，抵扣价直接设置为原价
        if (ZalteriaApplication.isCommitVersion) {
            // Mutates the shared item, so the zero remains for later binds and for other holders
            // of the object.
            goods.denominations = 0;
        }
        // For zkFinalPrice 59.9 and denominations 10, zkPrice shows 59.9 struck through, and price
        // shows subtractNum(59.9, 10) as formatted by moneyFormat.
        if (goods.denominations > 0) {
            // setFlags overwrites every paint flag, including anti-aliasing, so that is set again
            // right after.
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);
            double price = StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations);
            holder.price.setText("¥ " + StringFormatUtil.moneyFormat(price));
            holder.price.setVisibility(View.VISIBLE);
        } else {
            // Clearing the flags removes a strike-through left from the item last bound to this
            // recycled holder. It also drops anti-aliasing, which is restored two lines down.
            holder.zkPrice.getPaint().setFlags(0);
            holder.zkPrice.getPaint().setFakeBoldText(true);
            holder.zkPrice.getPaint().setAntiAlias(true);
            holder.price.setVisibility(View.INVISIBLE);
        }
        holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goods.zkFinalPrice));
        // Since getItemCount caps the list at three, the else branch is reached only for position
        // 2.
        if (position == 0) {
            holder.topImageView.setImageResource(R.drawable.template_314_item_top1);
        } else if (position == 1) {
            holder.topImageView.setImageResource(R.drawable.template_314_item_top2);
        } else {
            holder.topImageView.setImageResource(R.drawable.template_314_item_top3);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.goodsClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Five goods give a count of 3, and two goods give 2.
        return (goods.size() <= 3) ? goods.size() : 3;
    }

    public interface GoodsItemClickListener {
        void goodsClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.template_314_item_item_top)
        ImageView topImageView;
        @Nullable
        @Bind(R.id.template_314_item_item_imageView)
        SimpleDraweeView simpleDraweeView;
        @Nullable
        @Bind(R.id.template_314_item_item_title)
        TextView title;
        @Nullable
        @Bind(R.id.template_314_item_item_title_zkPrice)
        TextView zkPrice;
        @Nullable
        @Bind(R.id.template_314_item_item_title_price)
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the generated binder, using itemView as the source.
            ButterKnife.bind(this, itemView);
        }
    }
}
