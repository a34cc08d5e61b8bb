/*
 * Shows up to three goods in an order-confirm dialog list. Each row has a picture, a title and the
 * cashback income, plus a tappable share label when the good has a positive share income. The
 * goods list is passed in at construction and read directly by onBindViewHolder and getItemCount.
 * setItemClickListener must be called before any row is tapped, because both the row tap and the
 * share tap call the listener directly.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;

import java.util.List;

public class OrderConfirmDialogAdapterNew extends RecyclerView.Adapter<OrderConfirmDialogAdapterNew.ViewHolder> {

    private Context context;
    private List<GoodDTO> list;
    private OrderItemClickListener itemClickListener;
    public OrderConfirmDialogAdapterNew(Context context, List<GoodDTO> list) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes by the caller show up after
        // a notify call.
        this.list = list;

    }

    public void setItemClickListener(OrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public OrderConfirmDialogAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new OrderConfirmDialogAdapterNew.ViewHolder(
                layoutInflater.inflate(R.layout.dialog_order_status_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodDTO itemDTO = list.get(position);
        holder.dialog_return_money_item_image.setImageURI(itemDTO.pic);
        holder.dialog_return_money_item_title.setText(itemDTO.title);
        // The price label is the yuan sign, a space, then the income as formatted by
        // StringFormatUtil. The caption below it is a fixed phrase meaning cashback amount.
        holder.shop_return_money_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(itemDTO.income));
        holder.shop_return_money_price_item_title.setText("返现金额");
        // Visibility is set explicitly in both branches because holders are recycled. Without the
        // else branch, a holder that showed a share amount for one good would keep showing it for
        // a good with zero share income.
        if (itemDTO.shareIncome > 0) {//商品分享返利存在

            holder.dialog_return_money_item_share.setVisibility(View.VISIBLE);
            holder.dialog_return_money_item_share.setText("分享赚" + StringFormatUtil.moneyFormat2point(itemDTO.shareIncome));
            // itemDTO is final, so the handler captures the good bound at this moment and passes
            // that exact GoodDTO to shareClick.
            holder.dialog_return_money_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.shareClick(itemDTO);
                }
            });

        } else {

            holder.dialog_return_money_item_share.setVisibility(View.GONE);
        }
        // A tap anywhere on the row reports itemClick, which carries neither the good nor the
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClick();
            }
        });


    }

    @Override
    public int getItemCount() {

        // Caps the rows at three. With 5 goods the dialog shows positions 0 to 2, with 2 goods it
        // shows both, and with none it shows nothing.
        return list.size() <= 3 ? list.size() : 3;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dialog_return_money_item_title)
        TextView dialog_return_money_item_title;
        @Bind(R.id.dialog_return_money_item_image)
        SimpleDraweeView dialog_return_money_item_image;
        @Bind(R.id.shop_return_money_item_price)
        TextView shop_return_money_item_price;
        @Bind(R.id.shop_return_money_price_item_title)
        TextView shop_return_money_price_item_title;
        @Bind(R.id.dialog_return_money_item_share)
        TextView dialog_return_money_item_share;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Implemented by the dialog's host to react to a share tap on a given good and to a tap
     * anywhere on a row.
     */
    public interface OrderItemClickListener {
        void shareClick(GoodDTO goodDTO);

        void itemClick();
    }
}
