package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one group of the first-start choice (role, baby stage, ...), one tile each,
 * single choice: a tap checks the option and clears the others, a tap on the checked one clears
 * it. The listener hears whether an option is chosen; choosing one of the baby group (groupType 1)
 * shows the add-baby area, and choosing the mother role is told apart.
 */
public class CustomFirstAgeSexChildAdapter extends RecyclerView.Adapter<CustomFirstAgeSexChildAdapter.ViewHolder> {

    public interface ClickItemListener {
        /**
         * @param isShow whether the add-baby area is to show
         */
        void clickItem(boolean isShow);

        /**
         * @param isSelect whether an option of the group is now chosen
         */
        void selectHave(boolean isSelect);

        void selectBaoma();
    }

    private Context context;
    private CustomOptionItemDTO customOptionItemDTO;
    private ClickItemListener clickItemListener;
    // The tiles of the first and of the other column of a two-column grid, for the dialogs' pulses.
    private List<View> leftViews = new ArrayList<>();
    private List<View> rightViews = new ArrayList<>();

    public CustomFirstAgeSexChildAdapter(Context context) {
        this.context = context;
    }

    public void setCustomOptionItemDTO(CustomOptionItemDTO customOptionItemDTO) {
        this.customOptionItemDTO = customOptionItemDTO;
        leftViews.clear();
        rightViews.clear();
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public List<View> getLeftViews() {
        return leftViews;
    }

    public List<View> getRightViews() {
        return rightViews;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_first_age_sex_item_child_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final List<CustomOptionItemDTO.GroupOptionBean> options = customOptionItemDTO.groupOption;
        CustomOptionItemDTO.GroupOptionBean option = options.get(position);
        holder.item_child_tv.setText(option.tagName);
        boolean checked = option.isChecked == 1;
        holder.item_child_tv.setTextColor(Color.parseColor(checked ? "#ffffff" : "#333333"));
        holder.item_child_tv.getPaint().setFakeBoldText(checked);
        holder.item_child_tv.setBackgroundResource(checked ? R.drawable.custom_made_qing_dan_item_child_bg_select : R.drawable.custom_first_age_sex_item_child_bg);
        List<View> column = position % 2 == 0 ? leftViews : rightViews;
        (position % 2 == 0 ? rightViews : leftViews).remove(holder.itemView);
        if (!column.contains(holder.itemView)) {
            column.add(holder.itemView);
        }
        holder.item_child_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).isChecked = i == position && options.get(i).isChecked != 1 ? 1 : 0;
                }
                notifyDataSetChanged();
                CustomOptionItemDTO.GroupOptionBean tapped = options.get(position);
                boolean chosen = tapped.isChecked == 1;
                if (clickItemListener != null) {
                    clickItemListener.clickItem(chosen && customOptionItemDTO.groupType == 1);
                    clickItemListener.selectHave(chosen);
                    if (chosen && tapped.tagName != null && tapped.tagName.contains("宝妈")) {
                        clickItemListener.selectBaoma();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return customOptionItemDTO == null || customOptionItemDTO.groupOption == null ? 0 : customOptionItemDTO.groupOption.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_child_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_child_tv = (TextView) itemView.findViewById(R.id.item_child_tv);
        }
    }
}
