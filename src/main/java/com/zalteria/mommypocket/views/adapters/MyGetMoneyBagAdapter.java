/*
 * RecyclerView adapter that lists CouponDTO entries in a mode fixed at construction by
 * fragment_tag. Tag 1 shows usable coupons; if isApply is also true, each valid coupon gets a
 * selection mark and a click that posts its id and amount on the data bus, runs the optional
 * ItemClick callback, marks only that row selected and finishes the hosting Activity. Tags 2 and 3
 * show a status tag and gray text. setData replaces the whole list, and clearSelect unselects the
 * valid entries.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class MyGetMoneyBagAdapter extends RecyclerView.Adapter<MyGetMoneyBagAdapter.ViewHolder> {
    /**
     * Owned by the adapter; setData copies entries into it instead of keeping the caller's list.
     */
    private List<CouponDTO> list = new ArrayList<>();
    private int fragment_tag;
    private Context context;
    private boolean isApply;
    private double cash;
    private ItemClick itemClick;

    public MyGetMoneyBagAdapter(Context context, int fragment_tag, boolean isApply, double cash) {
        this.context = context;
        this.fragment_tag = fragment_tag;
        this.isApply = isApply;
        this.cash = cash;
    }

    public void setData(List<CouponDTO> negTicketList) {
        list.clear();
        // A null argument throws here, after the list has already been cleared.
        list.addAll(negTicketList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.get_money_bag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CouponDTO item = list.get(position);
        // Title shows the coupon amount through moneyFormat2point, and time shows validinfo as
        // given.
        holder.get_money_ticket_item_title.setText(StringFormatUtil.moneyFormat2point(item.amount));
        holder.get_money_ticket_item_time.setText(item.validinfo);
        // An empty expDisc clears the text.
        if (!TextUtils.isEmpty(item.expDisc)) {
            holder.get_money_ticket_item_more.setText(item.expDisc);
        } else {
            holder.get_money_ticket_item_more.setText("");
        }
        // Hidden first so a recycled row never keeps a mark; only valid coupons in apply mode show
        // it again.
        holder.get_money_ticket_item_select.setVisibility(View.GONE);

        if (this.fragment_tag == 1) {
            if (isApply) {  //提现
                // Only isValid == 1 counts as selectable; any other value takes the dimmed branch.
                if (item.isValid == 1) {
                    holder.get_money_ticket_item_select.setVisibility(View.VISIBLE);
                    if (item.select == 1) {
                        holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_iv_bag);
                    } else {
                        holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_n_iv_bag);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order on click: bus post, callback, selection update, then finish.
                            BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse(item.id, item.amount));
                            if (itemClick!=null){
                                itemClick.click();
                            }
                            // Example: three coupons and a tap at position 1 leave select values
                            // 0, 1, 0.
                            for (int i = 0; i < list.size(); i++) {
                                if (position == i) list.get(i).select = 1;
                                else list.get(i).select = 0;
                            }
                            notifyDataSetChanged();
                            ((Activity) context).finish();
                        }
                    });
                    holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image);
                    holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#FF7272"));
                } else {
                    holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image_not);
                    holder.get_money_ticket_item_select.setVisibility(View.GONE);
                    // Clears any listener a recycled row kept from a valid coupon.
                    holder.itemView.setOnClickListener(null);
                    holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#C4C4C4"));
                }
            } else {
                holder.get_money_ticket_item_select.setVisibility(View.GONE);
                holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image);
                holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#FF7272"));
            }
        } else {    //不可使用和不可用
            // Tags other than 1, 2 or 3 show the tag view without setting its image.
            holder.get_money_ticket_item_tag_iv.setVisibility(View.VISIBLE);
            if (fragment_tag == 2) {
                holder.get_money_ticket_item_tag_iv.setImageResource(R.drawable.get_money_ticket_item_use);
                holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image_used);
            } else if (fragment_tag == 3) {
                holder.get_money_ticket_item_tag_iv.setImageResource(R.drawable.get_money_ticket_item_guoqi);
                holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image_not);
            }
            holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#C4C4C4"));
        }
    }

    /**
     * Entries whose isValid is not 1 keep their select value.
     */
    public void clearSelect() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isValid == 1) {
                list.get(i).select = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView get_money_ticket_item_tag_iv;
        ImageView get_money_ticket_item_image_iv;
        TextView get_money_ticket_item_title;
        TextView get_money_ticket_item_time;
        TextView get_money_ticket_item_more;
        ImageView get_money_ticket_item_select;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional; the click handler checks for null before calling it.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void click();
    }
}
