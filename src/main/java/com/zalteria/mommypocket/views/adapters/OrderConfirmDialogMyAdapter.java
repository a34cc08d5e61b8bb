/*
 * Shows at most one good in an order dialog, with its picture, title, income in yuan and the time
 * it was ordered. The goods list is passed in at construction and read directly by
 * onBindViewHolder and getItemCount. No click handlers are attached.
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
import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;

import java.util.List;

public class OrderConfirmDialogMyAdapter extends RecyclerView.Adapter<OrderConfirmDialogMyAdapter.ViewHolder> {


    private Context context;
    private List<GoodDTO> list;

    public OrderConfirmDialogMyAdapter(Context context, List<GoodDTO> list) {
        this.context = context;
        // Stored by reference, so a caller that changes the list must notify the adapter for the
        // row to update.
        this.list = list;

    }



    @Override
    public OrderConfirmDialogMyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new OrderConfirmDialogMyAdapter.ViewHolder(
                layoutInflater.inflate(R.layout.dialog_order_status_my_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderConfirmDialogMyAdapter.ViewHolder holder, int position) {
        GoodDTO itemDTO = list.get(position);
        holder.dialog_return_money_item_image.setImageURI(itemDTO.pic);
        holder.dialog_return_money_item_title.setText(itemDTO.title);
        // Here income is concatenated without StringFormatUtil, so it prints in its default string
        // form right after the yuan sign.
        holder.shop_return_money_item_price.setText("¥" + itemDTO.income);
        // createtime is formatted by DateUtil.toDate with a month-day and 24-hour hour:minute
        // pattern, after a prefix meaning order time.
        holder.dialog_return_money_item_time.setText("下单时间：" + DateUtil.toDate(itemDTO.createtime, "M月d日 HH:mm"));

    }

    @Override
    public int getItemCount() {
        // Caps the list at one row. With 4 goods only position 0 appears, and an empty list gives
        // no rows.
        return list.size() <= 1 ? list.size() : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dialog_return_money_item_title)
        TextView dialog_return_money_item_title;
        @Bind(R.id.dialog_return_money_item_image)
        SimpleDraweeView dialog_return_money_item_image;
        @Bind(R.id.shop_return_money_item_price)
        TextView shop_return_money_item_price;
        @Bind(R.id.dialog_return_money_item_time)
        TextView dialog_return_money_item_time;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
