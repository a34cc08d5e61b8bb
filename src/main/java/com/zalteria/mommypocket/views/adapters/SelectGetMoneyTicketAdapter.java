/*
 * Shows cash coupons as plain text rows, each with its amount, validity text and an optional
 * expiry note, and lets the user pick one. setData fills the adapter's own list. A tap on a
 * selectable row marks it as the only chosen coupon, calls the ItemClick callback, posts a
 * WithdrawIdResponse on the data bus and finishes the hosting Activity. clearSelect unmarks every
 * coupon without calling back, so the host can return to its no-coupon state.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash coupons to pick for a withdrawal: amount, validity and whether it is chosen. Choosing a
 * valid coupon unticks the "no coupon" row (ItemClick), reports the coupon and closes the screen.
 */
public class SelectGetMoneyTicketAdapter extends RecyclerView.Adapter<SelectGetMoneyTicketAdapter.ViewHolder> {

    /**
     * Runs on the main thread after the coupon's select flag is set, and before the bus post and
     * the finish.
     */
    public interface ItemClick {
        void click();
    }

    protected Activity context;
    protected List<CouponDTO> list = new ArrayList<>();
    private ItemClick itemClick;

    public SelectGetMoneyTicketAdapter(Activity context) {
        this.context = context;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; data must not be null.
     */
    public void setData(List<CouponDTO> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the flags change; the coupons themselves stay in the list.
     */
    public void clearSelect() {
        for (CouponDTO couponDTO : list) {
            couponDTO.select = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Whether the coupon may be chosen here.
     */
    protected boolean selectable(CouponDTO couponDTO) {
        return couponDTO.isValid == 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare TextView; at density 3, for example, the 14 dp padding is 42 px on
        // each side.
        TextView textView = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CouponDTO couponDTO = list.get(position);
        String text = StringFormatUtil.moneyFormat2point(couponDTO.amount) + "元现金券  " + (couponDTO.validinfo == null ? "" : couponDTO.validinfo)
                + (couponDTO.expDisc == null ? "" : "\n" + couponDTO.expDisc);
        // A select value of 1 puts a check mark before the text; any other value shows none.
        holder.get_money_ticket_item_tv.setText((couponDTO.select == 1 ? "✓ " : "") + text);
        // Coupons that are not selectable stay listed but in light grey, and their taps return at
        // once.
        holder.get_money_ticket_item_tv.setTextColor(Color.parseColor(selectable(couponDTO) ? "#333333" : "#BBBBBB"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectable(couponDTO)) {
                    return;
                }
                // Clearing every flag first keeps at most one coupon chosen.
                for (CouponDTO other : list) {
                    other.select = 0;
                }
                couponDTO.select = 1;
                notifyDataSetChanged();
                if (itemClick != null) {
                    itemClick.click();
                }
                // Posted before the Activity finishes; the receiver gets the coupon's id, amount
                // and validity flag.
                BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse(couponDTO.id, couponDTO.amount, couponDTO.isValid));
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView get_money_ticket_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            get_money_ticket_item_tv = itemView;
        }
    }
}
