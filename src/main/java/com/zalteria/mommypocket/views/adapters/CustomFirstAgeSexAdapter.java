/*
 * Shows a list of CustomOptionItemDTO groups as rows, each with a nested option grid driven by
 * CustomFirstAgeSexChildAdapter. Groups with groupType 1 use a personal layout that adds a sex
 * radio group and a baby-birthday area; every other group uses a titled layout. A sex choice is
 * written into the item's userDTO and mirrored into the public fields sexChangeValue and sexChange
 * for callers to read. Tapping the baby text fetches the baby list on a worker thread and opens
 * AddBabyDialog on the UI thread, so context must be an Activity.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.dialog.AddBabyDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomFirstAgeSexAdapter extends
        RecyclerView.Adapter<CustomFirstAgeSexAdapter.RecyclerViewHolder> {

    /**
     * NORMAL 的ITEM布局
     */
    private static final int TYPE_NORMAL = 2;

    /**
     * 个人的ITEM
     */
    private static final int TYPE_PERSONAL = 1;

    public Context context;

    /**
     * Owned by the adapter. setData replaces its contents instead of keeping the caller's list.
     */
    private List<CustomOptionItemDTO> itemData;

    private SelectBaomaListener selectListener;

    public CustomFirstAgeSexAdapter(Context context, SelectBaomaListener selectListener) {
        this.context = context;
        itemData = new ArrayList<>();
        this.selectListener = selectListener;
    }

    /**
     * Set from the sex of the personal row being bound. sexChange compares against it. It stays 0
     * until a row with a non-null sex is bound.
     */
    private short initSex;
    public short sexChangeValue;
    public boolean sexChange;

    /**
     * Copies the entries with clear then addAll, so later edits to the caller's list do not show
     * here. A null argument makes addAll throw.
     */
    public void setData(List<CustomOptionItemDTO> data) {
        itemData.clear();
        itemData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so selections written into its DTOs by the radio listener and the
     * child grids are visible to the caller.
     */
    public List<CustomOptionItemDTO> getData() {
        return itemData;
    }

    /**
     * 根据数据源position获取条目类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Only groupType 1 selects the personal layout; any other value falls through to the
        // normal one.
        if (itemData.get(position).groupType == 1) {
            return TYPE_PERSONAL;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == TYPE_PERSONAL) {
            return new RecyclerViewHolder(inflater.inflate(
                    R.layout.custom_first_age_sex_item_persional_view, parent, false));
        } else {
            return new RecyclerViewHolder(inflater.inflate(
                    R.layout.custom_first_age_sex_item_normal_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final CustomOptionItemDTO itemDTO = itemData.get(position);
        // The listener is installed before initSexAgeInfo calls check(). Any callback that check()
        // fires then writes into this position's itemDTO, not into the item a recycled holder
        // showed before.
        if (getItemViewType(position) == TYPE_PERSONAL) {
            holder.sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any id other than the boy button counts as girl, including -1, which
                    // RadioGroup reports when the group is cleared.
                    if (checkedId == R.id.boy_select_rb) {//男
                        itemDTO.userDTO.sex = (short) 1;
                        updateSexUI(holder, true);
                    } else {//女
                        itemDTO.userDTO.sex = (short) 0;
                        updateSexUI(holder, false);
                    }
                    // Example: initSex is 0 and the user taps boy, so sex becomes 1 and sexChange
                    // is true. Tapping girl again makes it false.
                    sexChange = !(initSex == itemDTO.userDTO.sex);
                }
            });

            initSexAgeInfo(itemDTO.userDTO, holder);
            initBabyInfo(holder, itemDTO);

        } else {
            holder.item_title.setText(itemDTO.groupName);
        }
        // A new child adapter is created on every bind, each wired to this row's DTO and holder.
        CustomFirstAgeSexChildAdapter recyclerViewAdapter = new CustomFirstAgeSexChildAdapter(context);
        recyclerViewAdapter.setCustomOptionItemDTO(itemDTO);
        recyclerViewAdapter.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
            @Override
            public void clickItem(boolean isShow) {
                if (isShow) {
                    holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                } else {
                    holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                }
            }

            @Override
            public void selectHave(boolean statue) {

            }

            @Override
            public void selectBaoma() {
                if (selectListener != null) {
                    selectListener.selectListener();
                }
            }
        });
        // The grid uses the group's groupColum as its column count.
        GridLayoutManager mlayoutManager = new GridLayoutManager(context, itemDTO.groupColum);
        final List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;
        // If any option has tagId 5, the last cell spans two columns. With five options in two
        // columns, positions 0 to 3 span 1 and position 4 spans 2, so it fills a row alone. This
        // assumes groupColum is at least 2.
        for (int i = 0; i < groupOption.size(); i++) {
            if (groupOption.get(i).tagId == 5) {
                mlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return (position >= groupOption.size() - 1) ? 2 : 1;
                    }
                });
            }
        }
        holder.item_personal_rv.setLayoutManager(mlayoutManager);
        holder.item_personal_rv.setAdapter(recyclerViewAdapter);
    }

    /**
     * initSex is assigned before check(), so a listener callback fired by check() finds sex equal
     * to initSex and leaves sexChange false. A null sex leaves both the radio group and initSex as
     * they were.
     */
    private void initSexAgeInfo(UserDTO userDTO, RecyclerViewHolder holder) {
        if (userDTO.sex != null) {
            initSex = userDTO.sex;
            switch (userDTO.sex) {
                case 1://男
                    holder.sex_select_gp.check(R.id.boy_select_rb);
                    updateSexUI(holder, true);
                    break;
                case 0://女
                    holder.sex_select_gp.check(R.id.girl_select_rb);
                    updateSexUI(holder, false);
                    break;
            }
        }
    }

    /**
     * The baby area is shown only when the option with tagId 3 is checked. The break stops at the
     * first such option. babyDTOList must not be null.
     */
    private void initBabyInfo(final RecyclerViewHolder holder, CustomOptionItemDTO itemDTO) {
        if (itemDTO.groupType == 1) {
            List<CustomOptionItemDTO.GroupOptionBean> bean = itemDTO.groupOption;
            if (bean != null) {
                for (int i = 0; i < bean.size(); i++) {
                    if (bean.get(i).tagId == 3) {
                        if (bean.get(i).isChecked == 1) {
                            holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                        } else {
                            holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
        List<BabyDTO> babyDTOList = itemDTO.babyDTOList;
        String babyDateTxt = "";
        // Each birthday is followed by a full-width comma. The last character is removed later, so
        // "A，B，" becomes "A，B". The substring call runs only when the list is non-empty, so the
        // end index never goes below zero.
        for (int i = 0; i < babyDTOList.size(); i++) {
            babyDateTxt += DateUtil.getFormTxtDataMMdd(babyDTOList.get(i).birthday) + "，";
        }
        // Html.fromHtml renders the u tags as underlined spans in the prompt.
        holder.dialog_age_select_birthday.setText(Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期</u>，为您推荐适龄内容"));
        if (babyDTOList.size() > 0) {
            holder.select_add_baby_tv.setText(babyDateTxt.substring(0, babyDateTxt.length() - 1));
            holder.select_add_baby_tv.setVisibility(View.VISIBLE);
            holder.dialog_age_select_birthday.setVisibility(View.GONE);
        } else {
            holder.select_add_baby_tv.setVisibility(View.GONE);
            holder.dialog_age_select_birthday.setVisibility(View.VISIBLE);
        }
        holder.select_add_baby_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBaby();
            }
        });
        holder.dialog_age_select_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBaby();
            }
        });
    }

    /**
     * listBabySync blocks, so it runs on the ThreadManager worker. The dialog is built and shown
     * only inside runOnUiThread. Both branches build the same dialog: a non-empty list is passed
     * in, and anything else becomes null.
     */
    private void addBaby() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PocketRestResponse.ListBabyResponse response =
                        DataCenter.getPocketRestSource(ZalteriaApplication.getContext())
                                .listBabySync();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code == 200 && response.data != null
                                && !response.data.isEmpty()) {
                            AddBabyDialog addBabyDialog = new AddBabyDialog((Activity) context, 0);
                            addBabyDialog.show();
                            addBabyDialog.addBabyData(response.data);
                        } else {
                            AddBabyDialog addBabyDialog = new AddBabyDialog((Activity) context, 0);
                            addBabyDialog.show();
                            addBabyDialog.addBabyData(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * The chosen button is drawn in bold and the stronger colour, and the other is faded.
     * sexChangeValue uses the same encoding as userDTO.sex: 1 for boy, 0 for girl.
     */
    private void updateSexUI(RecyclerViewHolder holder, boolean is_boy) {
        if (is_boy) {
            holder.boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            holder.boy_select_rb.getPaint().setFakeBoldText(true);
            holder.girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            holder.girl_select_rb.getPaint().setFakeBoldText(false);
            sexChangeValue = 1;
        } else {
            holder.boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            holder.boy_select_rb.getPaint().setFakeBoldText(false);
            holder.girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            holder.girl_select_rb.getPaint().setFakeBoldText(true);
            sexChangeValue = 0;
        }
    }


    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * 视图包装类
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by the generated ViewBinder. On the normal layout, views that exist only in the
         * personal layout may be absent.
         */
        TextView item_title;
        RecyclerView item_personal_rv;
        RadioGroup sex_select_gp;
        RadioButton boy_select_rb;
        RadioButton girl_select_rb;
        FrameLayout add_baby_scroll_view_fl;
        TextView select_add_baby_tv;
        TextView dialog_age_select_birthday;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called when a child grid reports selectBaoma, and only if a listener was given to the
     * constructor.
     */
    public interface SelectBaomaListener {
        void selectListener();
    }
}
