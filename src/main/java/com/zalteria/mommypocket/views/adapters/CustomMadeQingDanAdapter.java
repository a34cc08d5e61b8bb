/*
 * Renders a list of option groups as a RecyclerView, picking a row layout from each item's
 * groupType and, for groupType 2, its haveExpansion flag. The rows are a personal row with a sex
 * radio group and baby birthdays, a seek-bar row, two rows of inline option views, a nested grid
 * row and an empty row. User choices are written straight back into the item objects (isChecked,
 * userDTO.sex, haveExpansion), so the caller reads the results through getData(). Rows are not
 * independent: home-style clicks and item_change_tv change the haveExpansion of the first
 * groupType 2 item and refresh the whole list. That switches that row between the seek-bar layout
 * and the empty layout, with tuiJianBiLiClick deciding which path applies.
 */
package com.zalteria.mommypocket.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.BabyInfoActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class CustomMadeQingDanAdapter extends RecyclerView.Adapter<CustomMadeQingDanAdapter.RecyclerViewHolder> {

    /**
     * The adapter owns this list object for its whole life; setData copies into it, and getData
     * hands out the same instance.
     */
    private List<CustomOptionItemDTO> itemData;
    /**
     * These are view-type codes, not groupType values; for example, groupType 5 maps to
     * TYPE_MORE_RECOMMEND (6) and groupType 7 maps to TYPE_SELECT_TAB (5).
     */
    private static final int TYPE_PERSONAL = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_COMMENT = 3;
    private static final int TYPE_HOME_STYLE = 4;
    private static final int TYPE_SELECT_TAB = 5;
    private static final int TYPE_MORE_RECOMMEND = 6;
    private static final int TYPE_EMPTY = 7;
    /**
     * True while the sex picked in the radio group differs from initSex, the value recorded when
     * the personal row was last bound.
     */
    public boolean sexChange;
    /**
     * Set to 1 or 0 each time updateSexUI restyles the buttons, including the first bind, so it
     * reflects the current styling even when sexChange is false.
     */
    public short sexChangeValue;
    /**
     * Baseline for sexChange, refreshed on every bind of the personal row where userDTO.sex is
     * non-null.
     */
    private short initSex;
    /**
     * Pixel width shared out among the inline option views of the home-style and select-tab rows.
     */
    private int screenWidth;

    public Context context;

    public CustomMadeQingDanAdapter(Context context) {
        this.context = context;
        this.itemData = new ArrayList<>();
        // Index 0 of the returned pair is used as the width.
        int[] screenConfig = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenWidth = screenConfig[0];
    }

    /**
     * Because clear runs before addAll, passing the list from getData() itself leaves the adapter
     * empty. A null argument fails in addAll after the old data is already cleared.
     */
    public void setData(List<CustomOptionItemDTO> itemData) {
        this.itemData.clear();
        this.itemData.addAll(itemData);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so selections made by the row listeners are visible here without any
     * copy step.
     */
    public List<CustomOptionItemDTO> getData() {
        return this.itemData;
    }

    /**
     * groupType 1 gives PERSONAL, 6 gives HOME_STYLE, 5 gives MORE_RECOMMEND and 7 gives
     * SELECT_TAB; any other value gives NORMAL. groupType 2 depends on haveExpansion: 1 gives
     * COMMENT, anything else gives EMPTY. So flipping that flag and refreshing swaps the row's
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemData.get(position).groupType == 1) {
            return TYPE_PERSONAL;
        } else if(itemData.get(position).groupType == 2) {
            if (itemData.get(position).haveExpansion == 1) {
                return TYPE_COMMENT;
            } else {
                return TYPE_EMPTY;
            }
        } else if(itemData.get(position).groupType == 6) {
            return TYPE_HOME_STYLE;
        }else if(itemData.get(position).groupType == 5) {
            return TYPE_MORE_RECOMMEND;
        }else if(itemData.get(position).groupType == 7) {
            return TYPE_SELECT_TAB;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public CustomMadeQingDanAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout, and attachToRoot is false because RecyclerView adds
        // the row itself.
        LayoutInflater mInflater = LayoutInflater.from(context);
        if (viewType == TYPE_PERSONAL) {
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.custom_made_qing_dan_item_persional_view, parent, false));
        } else if(viewType == TYPE_COMMENT) {
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.custom_made_qing_dan_item_commend_view, parent, false));
        } else if(viewType == TYPE_HOME_STYLE) {
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.custom_made_qing_dan_item_home_style_view, parent, false));
        } else if(viewType == TYPE_SELECT_TAB) {
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.custom_made_qing_dan_item_select_tab_view, parent, false));
        }else if(viewType == TYPE_MORE_RECOMMEND) {
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.custom_made_qing_dan_item_normal_view_top_no_shadow, parent, false));
        } else if(viewType == TYPE_EMPTY) {
            // The no-data layout is why onBindViewHolder skips item_title for TYPE_EMPTY rows.
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.layout_no_data, parent, false));
        } else {
            return new CustomMadeQingDanAdapter.RecyclerViewHolder(mInflater.inflate(R.layout.custom_made_qing_dan_item_normal_view, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final CustomMadeQingDanAdapter.RecyclerViewHolder holder, int position) {
        // This item object is captured by every listener below, and they mutate it directly rather
        // than going through setData.
        final CustomOptionItemDTO itemDTO = itemData.get(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_PERSONAL) {
            boolean sexResults = false;
            boolean birthdayResults = false;
            String birthdayString = "";
            final List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;
            // sexResults becomes true if any option is checked, and birthdayString takes the
            // tagName of each checked option in turn. A checked option with tagId 3 ends the loop,
            // so it wins. For example, with options [A checked, B tagId 3 checked, C checked],
            // birthdayString ends as B and C is never reached.
            for (int i = 0; i < groupOption.size(); i++) {
                CustomOptionItemDTO.GroupOptionBean option = groupOption.get(i);
                if (option.isChecked == 1) {
                    sexResults = true;
                    birthdayString = option.tagName;
                }
                if (option.isChecked == 1 && option.tagId == 3) {
                    birthdayResults = true;
                    birthdayString = option.tagName;
                    break;
                }
            }

            // The collapsed summary is used only when haveExpansion is 0, sex is 0 or 1, and some
            // option is checked; in every other case the full selector is shown. userDTO must be
            // non-null here.
            if (itemDTO.haveExpansion==0 && itemDTO.userDTO.sex != null &&
                    (itemDTO.userDTO.sex.shortValue() == 0 || itemDTO.userDTO.sex.shortValue() == 1) && sexResults) {
                holder.personal_view_no_select_ll.setVisibility(View.GONE);
                holder.personal_view_sex_ll.setVisibility(View.VISIBLE);
                String sex = "";

                // The outer condition has already limited sex to 0 or 1, so this else branch means
                // 1.
                if (itemDTO.userDTO.sex.shortValue() == 0) {
                    sex = "我是女生";
                    holder.personal_view_head_iv.setImageResource(R.drawable.girl_unselect);
                } else {
                    holder.personal_view_head_iv.setImageResource(R.drawable.boy_unselect);
                    sex = "我是男生";
                }

                if (birthdayResults) {
                    List<BabyDTO> babyDTOList = itemDTO.babyDTOList;
                    String birthdayTv = "";
                    // Dates are joined with a full-width comma, and the substring below drops the
                    // trailing one. For example, two babies give "d1，d2，", which is shown as
                    // "d1，d2".
                    for (int i =0; i < babyDTOList.size();i ++) {
                        birthdayTv = birthdayTv + DateUtil.getFormTxtDataMMdd(babyDTOList.get(i).birthday)+"，";
                    }
                    // Checking the size first also keeps substring(0, -1) from running on an empty
                    // string.
                    if (babyDTOList.size() > 0) {
                        holder.select_add_baby_tv1.setText(birthdayTv.substring(0, birthdayTv.length() - 1));
                        holder.select_add_baby_tv1.setVisibility(View.VISIBLE);
                        holder.personal_view_birthday_tv.setVisibility(View.GONE);
                        holder.dialog_age_select_birthday.setVisibility(View.GONE);
                    } else {
                        holder.select_add_baby_tv1.setVisibility(View.GONE);
                        holder.dialog_age_select_birthday.setVisibility(View.GONE);
                        holder.personal_view_birthday_tv.setVisibility(View.VISIBLE);
                        holder.personal_view_birthday_tv.setText(Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期</u>，为您推荐适龄内容"));
                    }

                    // Both click targets open the baby editor whether or not they are currently
                    // visible.
                    holder.select_add_baby_tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addBaby();
                        }
                    });
                    holder.personal_view_birthday_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addBaby();
                        }
                    });
                } else {
                    holder.personal_view_birthday_tv.setVisibility(View.GONE);
                }

                holder.personal_view_sex_tv.setText(sex + "，" + birthdayString);
                // Tapping the summary swaps in the full selector and sets haveExpansion to 1. The
                // condition above then fails on later binds, so the row stays expanded.
                holder.personal_view_sex_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.personal_view_no_select_ll.setVisibility(View.VISIBLE);
                        holder.personal_view_sex_ll.setVisibility(View.GONE);
                        itemDTO.haveExpansion = 1;
                    }
                });
            } else {
                holder.personal_view_no_select_ll.setVisibility(View.VISIBLE);
                holder.personal_view_sex_ll.setVisibility(View.GONE);
            }
            // The listener is attached before initSexAgeInfo calls check(), so the initial check
            // runs through it too. Any checked id other than the boy button, including -1 from a
            // cleared group, is written back as sex 0.
            holder.sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.boy_select_rb) {
                        itemDTO.userDTO.sex = 1;
                        updateSexUI(holder, true);
                    } else {
                        itemDTO.userDTO.sex = 0;
                        updateSexUI(holder, false);
                    }
                    // For this comparison to come out false on the initial check, initSexAgeInfo
                    // has to store initSex before it calls check().
                    sexChange = initSex == itemDTO.userDTO.sex.shortValue() ? false : true;
                }
            });
            initSexAgeInfo(itemDTO.userDTO, holder);
            initBabyInfo(holder, itemDTO);
        } else {
            // Every non-personal row except the empty one has a title view.
            if (getItemViewType(position) != TYPE_EMPTY) {
                holder.item_title.setText(itemDTO.groupName);
            }
        }
        if (getItemViewType(position) == TYPE_COMMENT) {
            final List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;

            // The thumb starts at the index of the first checked option, or at 0 when none is
            // checked.
            int thumbProgress = 0;
            for (int i = 0; i < groupOption.size(); i++) {
                if (groupOption.get(i).isChecked == 1) {
                    thumbProgress = i;
                    break;
                }
            }

            // Max and sectionCount are both size - 1, so each option gets one stop; for example,
            // four options give positions 0 to 3 in three sections. seekBySection snaps the thumb
            // to those stops.
            holder.mBbubbleSeekBar.getConfigBuilder()
                    .min(0)
                    .max(groupOption.size() - 1)
                    .progress(thumbProgress)
                    .sectionCount(groupOption.size() - 1)
                    .trackSize(3)
                    .trackColor(Color.parseColor("#dddddd"))
                    .secondTrackSize(3)
                    .secondTrackColor(Color.parseColor("#dddddd"))
                    .thumbColor(Color.parseColor("#FF4C61"))
                    .showSectionText()
                    .sectionTextColor(Color.parseColor("#666666"))
                    .sectionTextSize(13)
                    .showThumbText()
                    .touchToSeek()
                    .thumbTextColor(Color.RED)
                    .thumbTextSize(18)
                    .bubbleColor(Color.RED)
                    .bubbleTextSize(18)
                    .hideBubble()
                    .showSectionMark()
                    .seekBySection()
                    .autoAdjustSectionMark()
                    .sectionTextPosition(2)
                    .build();

            // The label array is cleared first, so only option names indexed by position remain;
            // for example, position 2 shows groupOption.get(2).tagName.
            holder.mBbubbleSeekBar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {

                @Override
                public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {
                    array.clear();
                    for (int i = 0; i < groupOption.size(); i++) {
                        array.put(i, groupOption.get(i).tagName);
                    }
                    return array;
                }
            });


            // When a seek finishes, only the option at the final position is marked checked and
            // every other option is reset to 0. For example, progress 2 of 4 leaves the checks as
            // 0, 0, 1, 0. A non-empty tagTip for the chosen option is shown as a toast.
            holder.mBbubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    for (int i = 0; i < groupOption.size(); i++) {
                        if (i == progress) {
                            groupOption.get(progress).isChecked = 1;
                            if (!TextUtils.isEmpty(groupOption.get(i).tagTip)) {
                                ToastFactory.showNormalToast(groupOption.get(i).tagTip);
                            }
                        } else {
                            groupOption.get(i).isChecked = 0;
                        }
                    }
                }
            });

            // This view type is only chosen when haveExpansion is 1, so on these rows the card
            // comes out visible.
            if (itemDTO.haveExpansion == 1) {
                holder.item_commend_card_view.setVisibility(View.VISIBLE);
            } else {
                holder.item_commend_card_view.setVisibility(View.GONE);
            }
        } else if(getItemViewType(position) == TYPE_HOME_STYLE) {
            // Recycled holders keep their old option views, so they must be cleared first.
            // Otherwise options pile up and getChildAt(i) in the click handler would no longer
            // match groupOption index i.
            holder.item_include_ll.removeAllViews();
            final List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;
            for (int i = 0; i < groupOption.size(); i++) {
                final int optionIndex = i;
                LinearLayout option = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_made_qing_dan_item_home_style_view_item, null);
                // Each option gets an equal share of the screen width minus 60dp. For example, if
                // screenWidth is 1080 and dip2px returns 180, two options get 450 px each. An
                // empty option list never enters this loop, so there is no division by zero.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams((screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 60f)) / groupOption.size(), ViewGroup.LayoutParams.WRAP_CONTENT);
                option.setLayoutParams(params);
                ImageView home_style_iv = (ImageView) option.findViewById(R.id.home_style_iv);
                ImageView home_style_select_iv = (ImageView) option.findViewById(R.id.home_style_select_iv);
                TextView home_style_select_title = (TextView) option.findViewById(R.id.home_style_select_title);
                TextView home_style_select_desc = (TextView) option.findViewById(R.id.home_style_select_desc);
                if (groupOption.get(i).isChecked == 1) {
                    home_style_select_iv.setImageResource(R.drawable.home_style_select);
                    // tagId 1 uses the da_ka_pian images and hides item_change_tv. Any other
                    // checked tagId uses the pu_bu_liu images and shows item_change_tv, but only
                    // while tuiJianBiLiClick is still false.
                    if (groupOption.get(i).tagId == 1) {
                        home_style_iv.setImageResource(R.drawable.home_style_da_ka_pian_select);
                        holder.item_change_tv.setVisibility(View.GONE);
                    } else {
                        home_style_iv.setImageResource(R.drawable.home_style_pu_bu_liu_select);
                        if (!tuiJianBiLiClick) {
                            holder.item_change_tv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    home_style_select_iv.setImageResource(R.drawable.home_style_no_select);
                    if (groupOption.get(i).tagId == 1) {
                        home_style_iv.setImageResource(R.drawable.home_style_da_ka_pian);
                    } else {
                        home_style_iv.setImageResource(R.drawable.home_style_pu_bu_liu);
                    }
                }
                home_style_select_title.setText(groupOption.get(i).tagName);
                home_style_select_desc.setText(groupOption.get(i).tagDesc);
                // The handler walks every child by index to set one option checked and clear the
                // rest. This relies on child i having been built from groupOption index i.
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < groupOption.size(); i++) {
                            ImageView select_iv = (ImageView) holder.item_include_ll.getChildAt(i).findViewById(R.id.home_style_select_iv);
                            ImageView home_style_iv = (ImageView) holder.item_include_ll.getChildAt(i).findViewById(R.id.home_style_iv);
                            if (optionIndex == i) {
                                groupOption.get(optionIndex).isChecked = 1;
                                select_iv.setImageResource(R.drawable.home_style_select);
                                if (groupOption.get(optionIndex).tagId == 1) {
                                    home_style_iv.setImageResource(R.drawable.home_style_da_ka_pian_select);
                                    holder.item_change_tv.setVisibility(View.GONE);

                                    // Once tuiJianBiLiClick is set, picking tagId 1 collapses the
                                    // first groupType 2 item and picking any other tag expands it.
                                    // After each refresh that row rebinds as TYPE_EMPTY or
                                    // TYPE_COMMENT. Only the first groupType 2 item is changed
                                    // because of the break.
                                    if (tuiJianBiLiClick) {
                                        for (int k = 0; k < itemData.size(); k++) {
                                            CustomOptionItemDTO dto2 = itemData.get(k);
                                            if (dto2.groupType == 2) {
                                                dto2.haveExpansion = 0;
                                                notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    }

                                } else {
                                    home_style_iv.setImageResource(R.drawable.home_style_pu_bu_liu_select);

                                    if (tuiJianBiLiClick) {
                                        for (int k = 0; k < itemData.size(); k++) {
                                            CustomOptionItemDTO dto2 = itemData.get(k);
                                            if (dto2.groupType == 2) {
                                                dto2.haveExpansion = 1;
                                                notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    } else {
                                        holder.item_change_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                groupOption.get(i).isChecked = 0;
                                select_iv.setImageResource(R.drawable.home_style_no_select);
                                if (groupOption.get(i).tagId == 1) {
                                    home_style_iv.setImageResource(R.drawable.home_style_da_ka_pian);
                                } else {
                                    home_style_iv.setImageResource(R.drawable.home_style_pu_bu_liu);
                                }
                            }
                        }
                    }
                });
                // Children are added in option order, which keeps the index match that the click
                // handler above depends on.
                holder.item_include_ll.addView(option);

                // This is assigned once per option, and each pass replaces the last with an
                // identical listener. A click sets tuiJianBiLiClick, hides this view and expands
                // the first groupType 2 item, so the seek-bar row appears after the refresh.
                holder.item_change_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tuiJianBiLiClick = true;
                        holder.item_change_tv.setVisibility(View.GONE);
                        for (int i = 0; i < itemData.size(); i++) {
                            CustomOptionItemDTO dto = itemData.get(i);
                            if(dto.groupType == 2) {
                                dto.haveExpansion = 1;
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
            }
        } else if(getItemViewType(position) == TYPE_SELECT_TAB) {
            // Uses the same rebuild-and-index pattern as the home-style row, with a 40dp margin. A
            // click here only moves the checked mark and does not touch other rows.
            holder.item_include_ll.removeAllViews();
            final List<CustomOptionItemDTO.GroupOptionBean> groupOption = itemDTO.groupOption;
            for (int i = 0; i < groupOption.size(); i++) {
                final int optionIndex = i;
                LinearLayout option = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_made_qing_dan_item_select_tab_view_item, null);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams((screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 40f)) / groupOption.size(), ViewGroup.LayoutParams.WRAP_CONTENT);
                option.setLayoutParams(params);
                ImageView home_style_iv = (ImageView) option.findViewById(R.id.home_style_iv);
                ImageView home_style_select_iv = (ImageView) option.findViewById(R.id.home_style_select_iv);
                TextView home_style_select_title = (TextView) option.findViewById(R.id.home_style_select_title);
                // The icon depends only on tagId and stays fixed, while the marker below follows
                // isChecked.
                if (groupOption.get(i).tagId == 1) {
                    home_style_iv.setImageResource(R.drawable.select_tab_tui_jian);
                } else {
                    home_style_iv.setImageResource(R.drawable.select_tab_sheng_qian);
                }
                if (groupOption.get(i).isChecked == 1) {
                    home_style_select_iv.setImageResource(R.drawable.home_style_select);
                } else {
                    home_style_select_iv.setImageResource(R.drawable.home_style_no_select);
                }
                home_style_select_title.setText(groupOption.get(i).tagName);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < groupOption.size(); i++) {
                            ImageView select_iv = (ImageView) holder.item_include_ll.getChildAt(i).findViewById(R.id.home_style_select_iv);
                            if (optionIndex == i) {
                                groupOption.get(optionIndex).isChecked = 1;
                                select_iv.setImageResource(R.drawable.home_style_select);
                            } else {
                                groupOption.get(i).isChecked = 0;
                                select_iv.setImageResource(R.drawable.home_style_no_select);
                            }
                        }
                    }
                });
                holder.item_include_ll.addView(option);
            }
        } else {
            // Normal and more-recommend rows get a fresh child adapter on every bind, laid out in
            // a grid with groupColum columns. GridLayoutManager rejects a span count below 1.
            if (getItemViewType(position)!=TYPE_EMPTY) {
                CustomMadeChildAdapter childAdapter =  new CustomMadeChildAdapter(context, itemDTO);
                childAdapter.setClickItemListener(new CustomMadeChildAdapter.ClickItemListener() {
                    @Override
                    public void selectBaoma() {

                    }

                    @Override
                    public void clickItem(boolean select) {
                        // The child adapter reports selection changes, and this row shows or hides
                        // its add-baby frame to match.
                        if (select) {
                            holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                        } else {
                            holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                        }
                    }
                });
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, itemDTO.groupColum);
                holder.item_personal_rv.setLayoutManager(gridLayoutManager);
                holder.item_personal_rv.setAdapter(childAdapter);
            }
        }
    }

    /**
     * Stores initSex before calling check(), so the listener triggered by check() sees no change
     * and sexChange stays false. A null sex leaves the baseline from the previous bind in place,
     * and values other than 0 or 1 leave the group untouched.
     */
    private void initSexAgeInfo(UserDTO userDTO, RecyclerViewHolder holder) {
        if (userDTO.sex != null) {
            initSex = userDTO.sex;
            switch (userDTO.sex) {
                case 0:
                    holder.sex_select_gp.check(R.id.girl_select_rb);
                    updateSexUI(holder, false);
                    break;
                case 1:
                    holder.sex_select_gp.check(R.id.boy_select_rb);
                    updateSexUI(holder, true);
                    break;
            }
        }
    }

    /**
     * Shows the add-baby frame only when the first option with tagId 3 is checked, then fills the
     * birthday line the same way as the collapsed summary does. Any exception, such as a null
     * babyDTOList, is printed, and the views after the failing step keep their previous state.
     */
    private void initBabyInfo(RecyclerViewHolder holder, CustomOptionItemDTO itemDTO) {
        try {
            if (itemDTO.groupType == 1) {
                List<CustomOptionItemDTO.GroupOptionBean> groupOptionList = itemDTO.groupOption;
                if(groupOptionList != null) {
                    for (int i = 0; i < groupOptionList.size(); i++) {
                        if (groupOptionList.get(i).tagId == 3) {
                            if (groupOptionList.get(i).isChecked == 1) {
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
            String birthdayTv = "";
            for (int i = 0; i < babyDTOList.size(); i++) {
                birthdayTv = birthdayTv + DateUtil.getFormTxtDataMMdd(babyDTOList.get(i).birthday) + "，";
            }
            // The prompt text is always set but is only visible when there are no babies.
            holder.dialog_age_select_birthday.setText(Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期</u>，为您推荐适龄内容"));
            if (babyDTOList.size() > 0) {
                holder.select_add_baby_tv.setText(birthdayTv.substring(0, birthdayTv.length() - 1));
                holder.select_add_baby_tv.setVisibility(View.VISIBLE);
                holder.dialog_age_select_birthday.setVisibility(View.GONE);

            } else {
                holder.select_add_baby_tv.setVisibility(View.GONE);
                holder.dialog_age_select_birthday.setVisibility(View.VISIBLE);
            }

            holder.select_add_baby_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBaby();
                }
            });

            holder.dialog_age_select_birthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBaby();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the baby editor from the adapter's context; no result comes back to this adapter, so
     * new birthdays show only after new data is set.
     */
    private void addBaby() {
        Intent intent = new Intent(context, BabyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bolds the chosen button with the stronger colour and dims the other one, then records 1 for
     * boy or 0 for girl in sexChangeValue.
     */
    private void updateSexUI(RecyclerViewHolder holder, boolean isBoy) {
        if (isBoy) {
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

    /**
     * Set true by an item_change_tv click and never reset in this class. Once set, home-style
     * clicks control the groupType 2 row directly, and item_change_tv stays hidden on rebinds.
     */
    public boolean tuiJianBiLiClick;

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //通用
        @Nullable @Bind(R.id.item_include_ll)LinearLayout item_include_ll;
        @Nullable @Bind(R.id.item_title)TextView item_title;
        @Nullable @Bind(R.id.item_change_tv)TextView item_change_tv;
        @Nullable @Bind(R.id.item_commend_card_view)LCardView item_commend_card_view;
        @Nullable @Bind(R.id.item_personal_rv)RecyclerView item_personal_rv;
        @Nullable @Bind(R.id.sex_select_gp) RadioGroup sex_select_gp;
        @Nullable @Bind(R.id.boy_select_rb) RadioButton boy_select_rb;
        @Nullable @Bind(R.id.girl_select_rb) RadioButton girl_select_rb;
        @Nullable @Bind(R.id.add_baby_scroll_view_fl) FrameLayout add_baby_scroll_view_fl;
        @Nullable @Bind(R.id.select_add_baby_tv) TextView select_add_baby_tv;
        @Nullable @Bind(R.id.select_add_baby_tv1) TextView select_add_baby_tv1;
        @Nullable @Bind(R.id.dialog_age_select_birthday) TextView dialog_age_select_birthday;
        @Nullable @Bind(R.id.mBbubbleSeekBar) BubbleSeekBar mBbubbleSeekBar;
        @Nullable @Bind(R.id.personal_view_no_select_ll)LinearLayout personal_view_no_select_ll;
        @Nullable @Bind(R.id.personal_view_sex_ll)LinearLayout personal_view_sex_ll;
        @Nullable @Bind(R.id.personal_view_birthday_tv)TextView personal_view_birthday_tv;
        @Nullable @Bind(R.id.personal_view_head_iv)ImageView personal_view_head_iv;
        @Nullable @Bind(R.id.personal_view_sex_tv)TextView personal_view_sex_tv;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Binds the fields in the constructor, so each holder reads its views only once per
            // inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
