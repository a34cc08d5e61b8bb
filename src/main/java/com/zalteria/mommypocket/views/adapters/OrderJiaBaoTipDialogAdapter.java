/*
 * Lists goods in a tip dialog with two prices per row. One price is zkFinalPrice less
 * couponAmount, and the other is zkFinalPrice2 less couponAmount2, both shown in yuan. The number
 * of rows depends on isTop, which the caller sets through setTop and which starts as false. Set it
 * before the list is laid out, or follow it with a notify call, for the new count to take effect.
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

public class OrderJiaBaoTipDialogAdapter extends RecyclerView.Adapter<OrderJiaBaoTipDialogAdapter.ViewHolder> {

    private Context context;
    private List<GoodDTO> list;
    /**
     * When true the list shows up to three rows, otherwise up to one.
     */
    private boolean isTop;
    public OrderJiaBaoTipDialogAdapter(Context context, List<GoodDTO> list) {
        this.context = context;
        this.list = list;

    }

    public void setTop(boolean top) {
        isTop = top;
    }

    @Override
    public OrderJiaBaoTipDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new OrderJiaBaoTipDialogAdapter.ViewHolder(
                layoutInflater.inflate(R.layout.dialog_order_jia_bao_tip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodDTO itemDTO = list.get(position);
        holder.dialog_return_money_item_image.setImageURI(itemDTO.pic);
        holder.dialog_return_money_item_title.setText(itemDTO.title);
        // The first price is the difference from subtractNum, formatted by moneyFormat2point and
        // followed by the character for yuan.
        double priceCoupon = StringFormatUtil.subtractNum(itemDTO.zkFinalPrice, itemDTO.couponAmount);
        holder.order_jia_bao_tip_price.setText(StringFormatUtil.moneyFormat2point(priceCoupon)+"元");
        // The second price is built the same way from the second pair of fields.
        double priceCurrent = StringFormatUtil.subtractNum(itemDTO.zkFinalPrice2, itemDTO.couponAmount2);
        holder.order_jia_bao_tip_current_price.setText(StringFormatUtil.moneyFormat2point(priceCurrent) + "元");

    }

    @Override
    public int getItemCount() {
        // Example: with 5 goods, isTop true gives 3 rows and false gives 1. With 2 goods it gives
        // 2 and 1. An empty list gives 0 either way.
        if (isTop) {
            return list.size() <= 3 ? list.size() : 3;
        } else {
            return list.size() <= 1 ? list.size() : 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dialog_return_money_item_title)
        TextView dialog_return_money_item_title;
        @Bind(R.id.dialog_return_money_item_image)
        SimpleDraweeView dialog_return_money_item_image;
        @Bind(R.id.order_jia_bao_tip_price)
        TextView order_jia_bao_tip_price;
        @Bind(R.id.order_jia_bao_tip_current_price)
        TextView order_jia_bao_tip_current_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}
