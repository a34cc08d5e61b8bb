/*
 * Keeps the withdrawal records in an append-only list. getItemCount follows the list size. Each
 * row is a plain TextView built in code, and onBindViewHolder picks the summary text or the
 * single-record text from the item's head flag.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.WithdrawCashRecordItemDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal records: a head row with the totals withdrawn and in progress, then one row a
 * record. Pages are appended.
 */
public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.ViewHolder> {
    private Context context;
    private List<WithdrawCashRecordItemDTO> list = new ArrayList<>();

    public AccountRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the RecyclerView. The caller has to call a notify method after appending, or
     * the new rows are not drawn.
     */
    public void addData(List<WithdrawCashRecordItemDTO> data) {
        list.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 14dp turned into pixels, for example 28 px at density 2.0.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawCashRecordItemDTO itemDTO = list.get(position);
        // For the head item, yitixian and tixianzhong are the two totals. Each is formatted
        // separately by moneyFormat2point, with the withdrawn total first and the in-progress
        // total second.
        if (itemDTO.head) {
            holder.account_record_item_tv.setText("已提现 " + StringFormatUtil.moneyFormat2point(itemDTO.yitixian)
                    + "元    提现中 " + StringFormatUtil.moneyFormat2point(itemDTO.tixianzhong) + "元");
        } else {
            // A record's amount is the sum of both fields. For example, 0 withdrawn and 50 in
            // progress shows 50 with the in-progress suffix. The suffix appears only when
            // tixianzhong is above 0.
            holder.account_record_item_tv.setText("提现 " + StringFormatUtil.moneyFormat2point(itemDTO.yitixian + itemDTO.tixianzhong) + "元"
                    + (itemDTO.tixianzhong > 0 ? "（提现中）" : ""));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView account_record_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            account_record_item_tv = itemView;
        }
    }
}
