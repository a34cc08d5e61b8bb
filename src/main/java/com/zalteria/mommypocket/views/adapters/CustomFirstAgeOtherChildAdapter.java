/*
 * Shows a fixed set of five age ranges as single-choice chips in a RecyclerView. The constructor
 * builds one GroupOptionBean per label, and the list it fills is the only state. A tap on a chip
 * flips that bean's isChecked flag, clears every other bean's flag, and then redraws all rows.
 * isChecked() and getAgeId() read the same list to report whether a range is picked and which
 * tagId it has.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class CustomFirstAgeOtherChildAdapter extends
        RecyclerView.Adapter<CustomFirstAgeOtherChildAdapter.ViewHolder> {

    private Context context;

    /**
     * Package-private, so other classes in the package can read the selection flags directly.
     */
    List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeanList = new ArrayList<>();

    /**
     * The array order sets each tagId: index 0 gets tagId 1 and the last label gets tagId 5.
     */
    private String[] ageArr =
            new String[]{"18岁以下", "18-25岁", "26-35岁", "36-45岁", "45岁以上"};

    public CustomFirstAgeOtherChildAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < ageArr.length; i++) {
            CustomOptionItemDTO.GroupOptionBean groupOptionBean = new CustomOptionItemDTO.GroupOptionBean();
            groupOptionBean.tagName = ageArr[i];
            groupOptionBean.tagId = i + 1;
            groupOptionBeanList.add(groupOptionBean);
        }
    }

    /**
     * Returns true if any bean has isChecked equal to 1. An empty list gives false.
     */
    public boolean isChecked() {
        boolean isChecked = false;
        for (int i = 0; i < groupOptionBeanList.size(); i++) {
            if (groupOptionBeanList.get(i).isChecked == 1) {
                isChecked = true;
            }
        }
        return isChecked;
    }

    /**
     * The click handler leaves at most one bean checked, so this returns that bean's tagId. For
     * example, picking "26-35岁" (index 2) gives 3. It returns 0 when nothing is selected.
     */
    public int getAgeId() {
        int id = 0;
        for (int i = 0; i < groupOptionBeanList.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOptionBeanList.get(i);
            if (groupOptionBean.isChecked == 1) {
                id = groupOptionBean.tagId;
            }
        }
        return id;
    }

    /**
     * 视图包装类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_child_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(
                R.layout.custom_first_age_sex_item_child_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CustomOptionItemDTO.GroupOptionBean groupOptionBean =
                groupOptionBeanList.get(position);
        holder.item_child_tv.setText(groupOptionBean.tagName);
        // Both branches set colour, boldness and background, so a recycled row never keeps the
        // style of the row it showed before.
        if (groupOptionBean.isChecked == 1) {
            holder.item_child_tv.setTextColor(Color.parseColor("#ffffff"));
            holder.item_child_tv.getPaint().setFakeBoldText(true);
            holder.item_child_tv.setBackgroundResource(R.drawable.custom_made_qing_dan_item_child_bg_select);
        } else {
            holder.item_child_tv.getPaint().setFakeBoldText(false);
            holder.item_child_tv.setTextColor(Color.parseColor("#333333"));
            holder.item_child_tv.setBackgroundResource(R.drawable.custom_first_age_sex_item_child_bg);
        }

        // The listener captures the position at bind time. This is valid because the list never
        // changes size and notifyDataSetChanged rebinds every row.
        holder.item_child_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < groupOptionBeanList.size(); i++) {
                    // A tap on the chip that is already checked unchecks it, so the selection can
                    // go back to none and getAgeId() returns 0.
                    if (position == i) {
                        if (groupOptionBeanList.get(i).isChecked == 1) {
                            groupOptionBeanList.get(i).isChecked = 0;
                        } else {
                            groupOptionBeanList.get(i).isChecked = 1;
                        }
                    } else {
                        groupOptionBeanList.get(i).isChecked = 0;
                    }
                }
                // The whole list is refreshed because the row that was checked before also has to
                // be redrawn.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupOptionBeanList.size();
    }

}
