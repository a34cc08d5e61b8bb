/*
 * Turns a list of order and reward records into RecyclerView rows, choosing a row layout from each
 * record's state code and, unless isTip is set, appending one footer row that reports paging
 * status. getItemViewType maps a record to a type (state 12 on platform 1 or 3 becomes
 * ORDER_STATE_WEI_GUI), onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * runs a fixed chain of set* helpers that fill text, images, margins and click handlers. One
 * ViewHolder class serves every layout, so views absent from a layout are null and many helpers
 * branch on the type before touching them. User actions go to the registered OnOrderItemClick
 * callback, to deep links, or to dialogs and activities opened from the BaseActivity context.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.NotifyDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.activities.PublishQingdanActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoOrderView;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.mommypocket.views.dialog.JiaBaoDayDialog;
import com.zalteria.mommypocket.views.dialog.OrderJiaBaoTipDialog;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView pools holders by view type, so a holder is only rebound with records of the same
 * type; style changes that vary within one type (friend states under type 10, zero_buy records)
 * are undone explicitly by the branches that do not apply them.
 */
public class MoneyFragmentAdapter extends RecyclerView.Adapter<MoneyFragmentAdapter.ViewHolder> {
    /**
     * Footer view type; it differs from every ORDER_STATE_* value used as a type, including the
     * negative tip and violation types.
     */
    private static final int TYPE_FOOT = -1;
    public final static int ORDER_STATE_1 = 1;//待收货
    public final static int ORDER_STATE_2 = 2;//已收货
    public final static int ORDER_STATE_3 = 3;//已退货
    /**
     * Handled exactly like state 3: same layout, the same returned-goods label and a
     * struck-through grey price.
     */
    public final static int ORDER_STATE_4 = 4;
    public final static int ORDER_STATE_5 = 5;
    public final static int ORDER_STATE_6 = 6;//已返现
    public final static int ORDER_STATE_8 = 8;//查询中
    /**
     * State 9 rows show an exception label, open the reason area and get a contact button, and
     * display the order number instead of a remark.
     */
    public final static int ORDER_STATE_9 = 9;
    /**
     * State 10 rows are friend orders: their label and reward text follow friendBillState rather
     * than state.
     */
    public final static int ORDER_STATE_10 = 10;
    public final static int ORDER_STATE_11 = 11; //红包
    public final static int ORDER_STATE_12 = 12;//无效
    public final static int ORDER_STATE_13 = 13; //预售
    public final static int ORDER_STATE_14 = 14;//售后中

    /**
     * A record whose state equals this value is drawn with the tip-banner layout instead of an
     * order row.
     */
    public final static int ORDER_STATE_TI_SHI = -2;//温馨提示
    /**
     * Never stored in a record; getItemViewType derives it for state 12 records from platform 1 or
     * 3.
     */
    public final static int ORDER_STATE_WEI_GUI = -3;//违规
    /**
     * pageName and pageParams are forwarded unchanged to every deep link opened from a row and to
     * the price-change dialog.
     */
    public String pageName;
    public JSONObject pageParams;
    /**
     * When true there is no footer row: getItemCount equals list.size() and no position maps to
     * TYPE_FOOT unless the list is empty.
     */
    public boolean isTip;
    /**
     * Must be set before a footer row is bound, because setFootItem calls hasMore on it.
     */
    protected PageManager pageManager;
    /**
     * Public and appended to by addData; getItemViewType and onBindViewHolder index it directly by
     * adapter position.
     */
    public List<GoodDTO> list = new ArrayList<>();
    private BaseActivity context;
    private OnOrderItemClick onOrderItemClick;
    private String tipContent;

    /**
     * The context has to be a BaseActivity because rows start activities from it, build dialogs on
     * it and post back to the UI thread with runOnUiThread.
     */
    public MoneyFragmentAdapter(BaseActivity context) {
        this.context = context;
    }

    public void setOnOrderItemClick(OnOrderItemClick onOrderItemClick) {
        this.onOrderItemClick = onOrderItemClick;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    /**
     * Appends one page of records without notifying the adapter, so the caller must call a notify
     * method afterwards; passing null makes addAll throw.
     */
    public void addData(List<GoodDTO> list) {
        this.list.addAll(list);
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Positions map one-to-one onto list entries apart from the footer. Example with isTip false
     * and three records: getItemCount is 4, positions 0 to 2 return each record's type and
     * position 3 returns TYPE_FOOT; with isTip true the same list gives 3 rows and no footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isTip) {
            if (list == null || list.size() <= 0) {
                return TYPE_FOOT;
            } else {
                // A state-12 record from platform 1 or 3 gets its own type, so it uses the
                // violation layout and label; other platforms keep type 12, and any other state
                // code is returned unchanged as the type.
                if (list.get(position).state == ORDER_STATE_12) {
                    if (list.get(position).platform == 1 || list.get(position).platform == 3) {
                        return ORDER_STATE_WEI_GUI;
                    }
                }
                return list.get(position).state;
            }
        } else {
            // With isTip false the last position is the footer, so list.get is never called with
            // an index equal to list.size().
            if (list == null || list.size() <= 0 || position == getItemCount() - 1) {
                return TYPE_FOOT;
            } else {
                if (list.get(position).state == ORDER_STATE_12) {
                    if (list.get(position).platform == 1 || list.get(position).platform == 3) {
                        return ORDER_STATE_WEI_GUI;
                    }
                }
                return list.get(position).state;
            }
        }
    }

    /**
     * One extra row for the footer unless isTip is set.
     */
    @Override
    public int getItemCount() {
        return isTip ? list.size() : list.size() + 1;
    }


    @Override
    public MoneyFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A holder on layout_no_data is built first and kept for any type without a case, such as
        // state 5, so an unrecognised state still produces a row instead of a null holder.
        holder = new ViewHolder(layoutInflater.inflate(R.layout.layout_no_data, parent, false));
        switch (viewType) {
            // States 1, 2, 6 and 14 share one layout but remain separate view types, so their
            // holders are pooled apart.
            case ORDER_STATE_1://待收货
            case ORDER_STATE_2://已收货
            case ORDER_STATE_6://已返现
            case ORDER_STATE_14://售后中
                view = layoutInflater.inflate(R.layout.fragment_money_item, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_3://已退货
            case ORDER_STATE_4:
                view = layoutInflater.inflate(R.layout.fragment_money_item_4, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_8:
                view = layoutInflater.inflate(R.layout.fragment_money_item_8, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_9:
            // Type 12 here covers only platforms other than 1 and 3; the others arrive as
            // ORDER_STATE_WEI_GUI and get their own layout.
            case ORDER_STATE_12:
                view = layoutInflater.inflate(R.layout.fragment_money_item_9, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_WEI_GUI:
                view = layoutInflater.inflate(R.layout.fragment_money_item_9_wei_gui, parent, false);
                holder = new ViewHolder(view);
                break;
            case TYPE_FOOT:
                holder = new ViewHolder(layoutInflater.inflate(R.layout.fragment_money_list_foot_item, parent, false));
                break;
            case ORDER_STATE_10:
                view = layoutInflater.inflate(R.layout.fragment_money_item_10, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_11:
                view = layoutInflater.inflate(R.layout.fragment_money_item_11, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_13:
                view = layoutInflater.inflate(R.layout.fragment_money_item_13, parent, false);
                holder = new ViewHolder(view);
                break;
            case ORDER_STATE_TI_SHI:
                view = layoutInflater.inflate(R.layout.fragment_money_tishi_item, parent, false);
                holder = new ViewHolder(view);
                break;
            default:
                break;
        }

        return holder;
    }


    /**
     * Binds one row in a fixed order. The whole body sits in one try block, so an exception from
     * any helper, such as a view missing from the layout or a malformed colour string, is printed
     * and the rest of that row's setup is skipped.
     */
    @Override
    public void onBindViewHolder(final MoneyFragmentAdapter.ViewHolder holder, final int position) {
        try {
            // With no records nothing is bound, including the footer row that getItemCount still
            // reports when isTip is false.
            if (list.size() == 0) return;
            if (getItemViewType(position) == TYPE_FOOT) {
                setFootItem(holder);
                return;
            }

            final GoodDTO itemDTO = list.get(position);
            // Tip rows only need their banner; none of the regular order helpers run for them.
            if (getItemViewType(position) == ORDER_STATE_TI_SHI) {
                setTextTipClick(holder, itemDTO);
                return;
            }
            // Order matters: setItemPrice runs after setDesText and, for zero_buy records,
            // overwrites the description text and the state label's top margin that setDesText
            // chose.
            setPic(holder, itemDTO, position);
            setStateText(holder, itemDTO, position);
            setTitle(holder, itemDTO, position);
            setTitleSub(holder, itemDTO, position);
            setDesText(holder, itemDTO, position);
            setKeFuText(holder, itemDTO, position);
            setItemPrice(holder, itemDTO, position);
            // Uses the null-safe helpers because not every layout has this line; the click
            // listener is attached only when there is text, and the line is hidden otherwise.
            if (!TextUtils.isEmpty(itemDTO.yellowText)) {
                setText(holder.shop_return_money_item_bottom_line_tv, itemDTO.yellowText);
                setVisibility(holder.shop_return_money_item_bottom_line_tv, View.VISIBLE);
                if (holder.shop_return_money_item_bottom_line_tv != null) {
                    holder.shop_return_money_item_bottom_line_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onOrderItemClick != null) {
                                onOrderItemClick.onYellowClick(itemDTO);
                            }
                        }
                    });
                }
            } else {
                setVisibility(holder.shop_return_money_item_bottom_line_tv, View.GONE);
            }

            // createtime is shown with a month-day pattern; this view is reached without a null
            // check, so a layout lacking it throws into the outer catch and the click handlers
            // below are never set.
            holder.fragment_money_item_time.setText(DateUtil.toDate(itemDTO.createtime, "MM月dd日"));

            // The handler captures the bind-time record and position. A non-empty goodsDeeplink
            // wins; otherwise type-10 rows do nothing, and other rows reach the callback only when
            // both billNo and item_url are present.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(itemDTO.goodsDeeplink)) {
                        DeepLinkUtil.openDeepLink(itemDTO.goodsDeeplink, 31, pageName, pageParams);
                    } else if (getItemViewType(position) == ORDER_STATE_10) {
                    } else if (!TextUtils.isEmpty(itemDTO.billNo) && !TextUtils.isEmpty(itemDTO.item_url)) {
                        if (onOrderItemClick != null) {
                            onOrderItemClick.onItemToShoppingMarkContentActivity(itemDTO, position);
                        }
                    }
                }
            });
            // Only layouts with a delete button get a handler, and the confirmation dialog opens
            // only while a callback is registered.
            if (holder.money_item_delete_order != null) {
                holder.money_item_delete_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onOrderItemClick != null) {
                            final SimpleDialog simpleDialog = new SimpleDialog(context, R.layout.dialog_delete_cancle);
                            TextView title = (TextView) simpleDialog.view.findViewById(R.id.title);
                            title.setText("删除订单?");
                            TextView deleteTv = (TextView) simpleDialog.view.findViewById(R.id.delete_tv);
                            TextView cancelTv = (TextView) simpleDialog.view.findViewById(R.id.cancel_tv);
                            deleteTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    simpleDialog.dismiss();
                                    // The dialog is dismissed first, then the callback receives
                                    // holder.getLayoutPosition() read at click time rather than
                                    // the captured position, so the index reflects any moves since
                                    // the row was bound.
                                    onOrderItemClick.onItemDeleteClick(itemDTO.billId, itemDTO.platform, holder.getLayoutPosition());
                                }
                            });
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    simpleDialog.dismiss();
                                }
                            });
                            simpleDialog.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only types 9 and 12 get a label and a handler; both call the same tokefu callback and differ
     * only in label. Violation rows never reach the type-12 branch because they carry their own
     * type, and money_item_kefu is used without a null check here.
     */
    private void setKeFuText(ViewHolder holder, GoodDTO dto, int position) {
        if (getItemViewType(position) == ORDER_STATE_9) {
            holder.money_item_kefu.setText("联系客服");
            holder.money_item_kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOrderItemClick != null) {
                        onOrderItemClick.tokefu();
                    }
                }
            });
        } else if (getItemViewType(position) == ORDER_STATE_12) {
            holder.money_item_kefu.setText("帮助");
            holder.money_item_kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOrderItemClick != null) {
                        onOrderItemClick.tokefu();
                    }
                }
            });
        }
    }

    /**
     * A badge is drawn by covering placeholder text with a CenterImageSpan, so the placeholder
     * itself never shows, followed by a space and the title. Only one badge is used, checked in
     * order: shareIncome above zero, then presale type 13, then zero_buy equal to 1. Example: a
     * record with shareIncome 2.5 and zero_buy 1 gets only the share badge.
     */
    private void setTitle(final ViewHolder holder, GoodDTO dto, int position) {
        if (dto.shareIncome > 0) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append("标签");
            CenterImageSpan centerImageSpan = new CenterImageSpan(context, R.drawable.share_money_tip1, 1);
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the title appended next outside the image span, since
            // text added at the span's end is not absorbed.
            text.setSpan(centerImageSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.append(" " + dto.title);
            holder.fragment_money_item_title.setText(text);
        } else if (getItemViewType(position) == ORDER_STATE_13) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append("标签");
            CenterImageSpan centerImageSpan = new CenterImageSpan(context, R.drawable.yu_shou_tip, 1);
            text.setSpan(centerImageSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.append(" " + dto.title);
            holder.fragment_money_item_title.setText(text);
        } else if (dto.zero_buy == 1) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append("标签");
            CenterImageSpan centerImageSpan = new CenterImageSpan(context, R.drawable.zero_money_bug_tip, 1);
            text.setSpan(centerImageSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.append(" " + dto.title);
            holder.fragment_money_item_title.setText(text);
        } else {
            holder.fragment_money_item_title.setText(dto.title);
        }
    }


    /**
     * Shows the banner for a non-empty notify list and tints it from the first entry's colours.
     * The cast requires the view's background to be a GradientDrawable, and Color.parseColor
     * throws on a malformed string, which lands in onBindViewHolder's catch; the border colour is
     * applied only when bgColor is non-empty.
     */
    private void setTextTipClick(final ViewHolder holder, GoodDTO dto) {
        if (dto.notifyList != null && !dto.notifyList.isEmpty()) {
            holder.huangTiaoOrderView.showBottomHuangTiaoView(dto.notifyList);
            NotifyDTO notifyListDTO = dto.notifyList.get(0);
            if (!TextUtils.isEmpty(notifyListDTO.bgColor)) {
                GradientDrawable drawable = (GradientDrawable) holder.huangTiaoOrderView.getBackground();
                drawable.setColor(Color.parseColor(notifyListDTO.bgColor));
                // Border width is 1dp converted to pixels for the screen density.
                drawable.setStroke(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 1), Color.parseColor(notifyListDTO.borderColor));
            }
        } else {
            holder.huangTiaoOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the description lines, the state label's top margin and the bottom container's top
     * margin, then the share and bonus buttons. The state margin grows with the number of
     * description lines shown: 20dp for none, 50dp for one, 80dp for two, while the bottom
     * container sits 26dp or 46dp down. Types 3, 4, 10, 11, 13 and WEI_GUI match none of the
     * branches, so their margins are not changed here.
     */
    private void setDesText(final ViewHolder holder, final GoodDTO itemDTO, int position) {
        RelativeLayout.LayoutParams fragment_money_item_state_Params = (RelativeLayout.LayoutParams) holder.fragment_money_item_state.getLayoutParams();
        if (getItemViewType(position) == ORDER_STATE_1 || getItemViewType(position) == ORDER_STATE_2 || getItemViewType(position) == ORDER_STATE_6 || getItemViewType(position) == ORDER_STATE_14) {
            // Platform 2 plus orders with zero income and a remark split the remark on the
            // full-width comma: first part to des, second to des1, later parts dropped. Example:
            // 'A，B，C' shows A and B with an 80dp margin; 'A' shows A, clears des1 and leaves 50dp.
            // A remark made only of commas splits to an empty array, so des and the margin are
            // left as they were.
            if (itemDTO.platform == 2 && itemDTO.plus == 1 && itemDTO.income == 0 && !TextUtils.isEmpty(itemDTO.remark)) {
                String[] des = itemDTO.remark.split("，");
                if (des.length > 0) {
                    holder.shop_return_money_item_des.setText(des[0]);
                    fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                }
                if (des.length > 1) {
                    holder.shop_return_money_item_des1.setText(des[1]);
                    fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 80);
                } else {
                    holder.shop_return_money_item_des1.setText("");
                }
                holder.shop_return_money_item_des1.setVisibility(View.VISIBLE);
                holder.shop_return_money_item_des2.setVisibility(View.GONE);
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                            = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, 46), 0, 0);
                }
            } else if (!TextUtils.isEmpty(itemDTO.isRedEnTBRemark)) {
                try {
                    String[] des = itemDTO.isRedEnTBRemark.split("，");
                    if (des.length > 0) {
                        holder.shop_return_money_item_des.setText(des[0]);
                        fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                    }
                    if (des.length > 1) {
                        holder.shop_return_money_item_des1.setText(des[1]);
                        fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 80);
                    } else {
                        holder.shop_return_money_item_des1.setText("");
                    }
                    holder.shop_return_money_item_des1.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(itemDTO.tbRemarkClickUrl)) {
                        holder.shop_return_money_item_des2.setVisibility(View.VISIBLE);
                        holder.shop_return_money_item_des2.getPaint().setUnderlineText(true);
                        // The URL is kept in the view's tag and read back at click time, so the
                        // handler opens the address of whichever record was bound to this view
                        // last.
                        holder.shop_return_money_item_des2.setTag(itemDTO.tbRemarkClickUrl);
                        holder.shop_return_money_item_des2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                                    // SimpleHtmlActivity receives the address under the url extra;
                                    // a failure to start it is only logged.
                                    intent.putExtra("url", view.getTag().toString());
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    LogUtil.e(e.getMessage());
                                }
                            }
                        });
                    } else {
                        holder.shop_return_money_item_des2.setVisibility(View.GONE);
                    }
                    if (holder.shop_return_money_item_bottom_line_ll != null) {
                        RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                                = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                        shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, 46), 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (itemDTO.zero_buy == 1) {
                if (!TextUtils.isEmpty(itemDTO.remark)) {
                    fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                } else {
                    fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20);
                }
                holder.shop_return_money_item_des1.setText(itemDTO.remark);
                holder.shop_return_money_item_des1.setVisibility(View.VISIBLE);
                holder.shop_return_money_item_des2.setVisibility(View.GONE);
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                            = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, TextUtils.isEmpty(itemDTO.remark) ? 26 : 46), 0, 0);
                }
            } else {
                if (!TextUtils.isEmpty(itemDTO.remark)) {
                    fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                } else {
                    fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20);
                }
                holder.shop_return_money_item_des.setText(itemDTO.remark);
                holder.shop_return_money_item_des1.setVisibility(View.GONE);
                holder.shop_return_money_item_des2.setVisibility(View.GONE);
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                            = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, 26), 0, 0);
                }
            }
            holder.shop_return_money_item_des.setVisibility(View.VISIBLE);
            // The share button shows only when jiabaoBtn is 0, the type is 2, 6 or 14, and
            // shaidanBtn holds an image URL; every other case hides it.
            if (itemDTO.jiabaoBtn == 0) {//加宝

                if (getItemViewType(position) == ORDER_STATE_2 || getItemViewType(position) == ORDER_STATE_6 || getItemViewType(position) == ORDER_STATE_14) {//晒单
                    if (!TextUtils.isEmpty(itemDTO.shaidanBtn)) {
                        holder.fragment_money_item_state_shai_dan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // shaidanStatus 0 opens the publish screen; any other status opens
                                // shaidanAndroidUrl when it is present. The click is reported to
                                // the stats upload in every case.
                                if (itemDTO.shaidanStatus == 0) {
                                    intoPublishActivity(itemDTO);
                                } else if (!TextUtils.isEmpty(itemDTO.shaidanAndroidUrl)) {
                                    DeepLinkUtil.openDeepLink(itemDTO.shaidanAndroidUrl, 31, pageName, pageParams);
                                }
                                UploadMaidianStatsUtil.sendCustomClick("shaidan_button_click", UploadMaidianStatsUtil.getJsonObject(itemDTO));

                            }
                        });
                        // Once the image loads, the view's aspect ratio becomes its width over
                        // height, so a 120x40 image makes the view three times as wide as it is
                        // tall; a null imageInfo leaves the ratio unchanged.
                        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    ImageInfo imageInfo,
                                    Animatable anim) {
                                if (imageInfo == null) {
                                    return;
                                }
                                float ration = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                                holder.fragment_money_item_state_shai_dan.setAspectRatio(ration);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        };
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener)
                                .setUri(Uri.parse(itemDTO.shaidanBtn))
                                .build();
                        holder.fragment_money_item_state_shai_dan.setController(controller);
                        holder.fragment_money_item_state_shai_dan.setVisibility(View.VISIBLE);
                    } else {
                        holder.fragment_money_item_state_shai_dan.setVisibility(View.GONE);
                    }
                } else {
                    holder.fragment_money_item_state_shai_dan.setVisibility(View.GONE);
                }
            } else {
                holder.fragment_money_item_state_shai_dan.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == ORDER_STATE_8
                || getItemViewType(position) == ORDER_STATE_9) {
            fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
            holder.shop_return_money_item_des.setText("订单号：" + itemDTO.billNo);
            if (holder.shop_return_money_item_bottom_line_ll != null) {
                RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                        = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, 26), 0, 0);
            }
        } else if (getItemViewType(position) == ORDER_STATE_12) {
            // Invalid orders use a smaller 25dp state margin and show the remark directly; the tip
            // icon is made visible when a remark exists.
            fragment_money_item_state_Params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25);
            holder.shop_return_money_item_des.setText(itemDTO.remark);
            holder.shop_return_money_item_des.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(itemDTO.remark)) {
                holder.shop_return_money_item_tip_iv.setVisibility(View.VISIBLE);
            }
            if (holder.shop_return_money_item_bottom_line_ll != null) {
                RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                        = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, 26), 0, 0);
            }
        }

        // Applies to every type whose layout contains the buy-again label, independent of the
        // branches above.
        if (holder.fragment_money_item_state_again != null) {
            if (itemDTO.showBuyAgain == 1) {
                holder.fragment_money_item_state_again.setVisibility(View.VISIBLE);
            } else {
                holder.fragment_money_item_state_again.setVisibility(View.GONE);
            }
        }

        // The bonus button appears for any jiabaoBtn above zero; values 1, 2 and 3 pick the icon
        // and the click action.
        if (itemDTO.jiabaoBtn > 0) {
            if (holder.fragment_money_item_state_shai_dan_iv != null) {
                holder.fragment_money_item_state_shai_dan_iv.setVisibility(View.VISIBLE);
                if (itemDTO.jiabaoBtn == 1) {
                    holder.fragment_money_item_state_shai_dan_iv.setImageResource(R.drawable.jia_bao_shen_qing);
                } else if (itemDTO.jiabaoBtn == 2) {
                    holder.fragment_money_item_state_shai_dan_iv.setImageResource(R.drawable.jia_bao_zhong);
                } else if (itemDTO.jiabaoBtn == 3) {
                    holder.fragment_money_item_state_shai_dan_iv.setImageResource(R.drawable.jia_bao_price_change);
                }

                holder.fragment_money_item_state_shai_dan_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // jiabaoBtn is read from the record again at click time. Values 1 and 2
                        // open the same dialog, whose callback redraws the whole list with
                        // notifyDataSetChanged.
                        if (itemDTO.jiabaoBtn == 1) {
                            JiaBaoDayDialog jiaBaoDayDialog = new JiaBaoDayDialog(context, itemDTO);
                            jiaBaoDayDialog.setJiaBaoListener(new JiaBaoDayDialog.JiaBaoListener() {
                                @Override
                                public void jiabao() {
                                    MoneyFragmentAdapter.this.notifyDataSetChanged();
                                }
                            });
                            jiaBaoDayDialog.show();
                        } else if (itemDTO.jiabaoBtn == 2) {
                            JiaBaoDayDialog jiaBaoDayDialog = new JiaBaoDayDialog(context, itemDTO);
                            jiaBaoDayDialog.setJiaBaoListener(new JiaBaoDayDialog.JiaBaoListener() {
                                @Override
                                public void jiabao() {
                                    MoneyFragmentAdapter.this.notifyDataSetChanged();
                                }
                            });
                            jiaBaoDayDialog.show();
                        } else if (itemDTO.jiabaoBtn == 3) {
                            final MessageDTO messageDTO = new MessageDTO();

                            // Value 3 fetches bonus details on a ThreadManager worker and shows
                            // the dialog back on the UI thread; only a 200 code with non-null data
                            // shows it, and any other response does nothing.
                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    GoodsRestResponse.GetJiaBaoInfoResponse response = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getJiabaoInfo(itemDTO.bill_id, itemDTO.platform);
                                    if (response.code.intValue() == 200 && response.data != null) {
                                        messageDTO.goodDTO = response.data;
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                OrderJiaBaoTipDialog orderJiaBaoTipDialog = new OrderJiaBaoTipDialog(context, messageDTO, pageName, pageParams);
                                                orderJiaBaoTipDialog.show();
                                            }
                                        });

                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else {
            if (holder.fragment_money_item_state_shai_dan_iv != null) {
                holder.fragment_money_item_state_shai_dan_iv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Builds a one-item preview from the order so the publish screen opens pre-filled. The order's
     * fields are copied into a MarkDTO with the fixed type 21 and template TEMPLATE_103, and the
     * current user's id; articleId is copied only when non-null, so otherwise the MarkDTO keeps
     * its own value.
     */
    private void intoPublishActivity(final GoodDTO dto) {
        Intent intent = new Intent(context, PublishQingdanActivity.class);

        QingdanPreviewDTO qingdanPreviewDTO = new QingdanPreviewDTO();
        List<MarkDTO> lists = new ArrayList<>();
        MarkDTO markDTO = new MarkDTO();
        markDTO.id = dto.markId;
        markDTO.is_orig_price = dto.is_orig_price;
        markDTO.arrivalPrice = dto.arrivalPrice;
        markDTO.price_talk = dto.price_talk;
        markDTO.customTitle = dto.customTitle;
        markDTO.title = dto.title;
        markDTO.url = dto.item_url;
        markDTO.denominations = dto.denominations;
        markDTO.zk_final_price = dto.price;
        markDTO.platform = dto.platform;
        markDTO.talkContent = dto.talkContent;
        markDTO.numIid = dto.itemid;
        markDTO.userId = ZalteriaApplication.getUserId_2();
        if (dto.articleId != null) {
            markDTO.articleId = dto.articleId;
        }
        markDTO.type = (short) 21;
        markDTO.template = (short) TemplateCode.TEMPLATE_103;
        // Image list: the main picture first, then each comma-separated small picture. Example:
        // pic 'a' and small_pic 'b,c' give [a, b, c]. The main picture is added even when it is
        // empty.
        ArrayList<MarkDTO.Image> images = new ArrayList<>();
        addPicToList(images, dto.pic);
        if (!TextUtils.isEmpty(dto.small_pic)) {
            // The contains check only chooses between splitting and adding directly; a value
            // without commas ends up as a single entry either way.
            if (dto.small_pic.contains(",")) {
                String[] picUrl = dto.small_pic.split(",");
                for (int j = 0; j < picUrl.length; j++) {
                    String s = picUrl[j];
                    addPicToList(images, s);
                }
            } else {
                addPicToList(images, dto.small_pic);
            }
        }
        markDTO.imageList = images;
        markDTO.billId = dto.billId;
        lists.add(markDTO);

        qingdanPreviewDTO.goodList = lists;
        // The preview's billId is taken from the one MarkDTO just added, which holds the order's
        // billId.
        qingdanPreviewDTO.billId = lists.get(0).billId;
        // The publish screen receives the preview under the qingdan extra and a boolean extra set
        // to true.
        intent.putExtra("qingdan", qingdanPreviewDTO);
        intent.putExtra("getArticleIdFromService", true);
        context.startActivity(intent);
    }

    private void addPicToList(List<MarkDTO.Image> list, String url) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = url;
        list.add(image);
    }

    /**
     * Chooses the main image and the platform logo by type. Order-like types 1, 2, 3, 4, 6, 13 and
     * 14 load pic and size the logo by platform: 1.625 width-to-height for platform 2, 1
     * otherwise. Type 8 is left untouched and type 9 hides the image.
     */
    private void setPic(ViewHolder holder, GoodDTO dto, int position) {
        if (getItemViewType(position) == ORDER_STATE_1 || getItemViewType(position) == ORDER_STATE_2 ||
                getItemViewType(position) == ORDER_STATE_6 || getItemViewType(position) == ORDER_STATE_3 || getItemViewType(position) == ORDER_STATE_4
                || getItemViewType(position) == ORDER_STATE_13 || getItemViewType(position) == ORDER_STATE_14) {
            holder.fragment_money_item_image.setImageURI(dto.pic);
            if (dto.platform == 1) {
                // Platform 1 shows the tip icon only for active order types with an
                // isRedEnTBRemark, matching the branch in setDesText that displays that remark;
                // the visible branch skips the null check.
                if ((getItemViewType(position) == ORDER_STATE_1 || getItemViewType(position) == ORDER_STATE_2 || getItemViewType(position) == ORDER_STATE_6 || getItemViewType(position) == ORDER_STATE_14)
                        && !TextUtils.isEmpty(dto.isRedEnTBRemark)) {
                    holder.shop_return_money_item_tip_iv.setVisibility(View.VISIBLE);
                } else if (holder.shop_return_money_item_tip_iv != null) {
                    holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                }
                holder.fragment_money_item_image_tag.setAspectRatio(1);
            } else if (dto.platform == 2) {
                // Platform 2 shows the plus badge from the plus flag; its tip icon appears for
                // active order types only when plus is 1 and a remark is set, matching the remark
                // split in setDesText.
                if (dto.plus == 1) {
                    holder.shop_return_money_item_plus_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.shop_return_money_item_plus_iv.setVisibility(View.GONE);
                }
                if (getItemViewType(position) == ORDER_STATE_1 || getItemViewType(position) == ORDER_STATE_2 ||
                        getItemViewType(position) == ORDER_STATE_6 || getItemViewType(position) == ORDER_STATE_14) {
                    if (dto.plus == 1 && !TextUtils.isEmpty(dto.remark)) {
                        holder.shop_return_money_item_tip_iv.setVisibility(View.VISIBLE);
                    } else if (holder.shop_return_money_item_tip_iv != null) {
                        holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                    }
                } else if (holder.shop_return_money_item_tip_iv != null) {
                    holder.shop_return_money_item_tip_iv.setVisibility(View.GONE);
                }
                holder.fragment_money_item_image_tag.setAspectRatio(1.625f);
            } else {
                holder.fragment_money_item_image_tag.setAspectRatio(1);
            }

            // INVISIBLE rather than GONE keeps the logo's space in the layout when there is no
            // logo.
            if (TextUtils.isEmpty(dto.logo)) {
                holder.fragment_money_item_image_tag.setVisibility(View.INVISIBLE);
            } else {
                holder.fragment_money_item_image_tag.setVisibility(View.VISIBLE);
                holder.fragment_money_item_image_tag.setImageURI(dto.logo);
            }
        } else if (getItemViewType(position) == ORDER_STATE_9) {
            holder.fragment_money_item_image.setVisibility(View.GONE);
        } else if (getItemViewType(position) == ORDER_STATE_10) {
            holder.fragment_money_item_image.setImageURI(dto.pic);
        } else if (getItemViewType(position) == ORDER_STATE_11) {
            // Red-packet rows without a picture clear the image and show a drawable background
            // instead.
            if (TextUtils.isEmpty(dto.pic)) {
                holder.fragment_money_item_image.setImageURI((Uri) null);
                holder.fragment_money_item_image.setBackgroundResource(R.drawable.fragment_money_item_11_image);
            } else {
                holder.fragment_money_item_image.setImageURI(dto.pic);
            }
        } else if (getItemViewType(position) == ORDER_STATE_12) {
            // Invalid and violation rows force the image visible and size the logo the same way as
            // order rows, but only when a logo exists.
            holder.fragment_money_item_image.setImageURI(dto.pic);
            holder.fragment_money_item_image.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(dto.logo)) {
                holder.fragment_money_item_image_tag.setVisibility(View.INVISIBLE);
            } else {
                if (dto.platform == 2) {
                    holder.fragment_money_item_image_tag.setAspectRatio(1.625f);
                } else {
                    holder.fragment_money_item_image_tag.setAspectRatio(1);
                }
                holder.fragment_money_item_image_tag.setVisibility(View.VISIBLE);
                holder.fragment_money_item_image_tag.setImageURI(dto.logo);
            }
        } else if (getItemViewType(position) == ORDER_STATE_WEI_GUI) {
            holder.fragment_money_item_image.setImageURI(dto.pic);
            holder.fragment_money_item_image.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(dto.logo)) {
                holder.fragment_money_item_image_tag.setVisibility(View.INVISIBLE);
            } else {
                if (dto.platform == 2) {
                    holder.fragment_money_item_image_tag.setAspectRatio(1.625f);
                } else {
                    holder.fragment_money_item_image_tag.setAspectRatio(1);
                }
                holder.fragment_money_item_image_tag.setVisibility(View.VISIBLE);
                holder.fragment_money_item_image_tag.setImageURI(dto.logo);
            }
        }
    }

    /**
     * Writes the price line per type. Red text with paint flags reset to 0 is the active style;
     * grey with strike-through marks returned, violating or lost amounts. Resetting the flags
     * removes a strike-through left by an earlier bind, which can happen within type 10 as
     * friendBillState differs between records.
     */
    private void setItemPrice(ViewHolder holder, GoodDTO dto, int position) {
        if (getItemViewType(position) == ORDER_STATE_1 || getItemViewType(position) == ORDER_STATE_2) {
            holder.shop_return_money_item_price.setText(getGaoFanTag(dto.gaofanTxt, "预计返现", dto.income));
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        } else if (getItemViewType(position) == ORDER_STATE_6) {
            holder.shop_return_money_item_price.setText(getGaoFanTag(dto.gaofanTxt, "已返", dto.income));
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        } else if (getItemViewType(position) == ORDER_STATE_14) {
            // income is concatenated as a raw double, so 3.0 prints as "3.0", while the other
            // branches pass the amount through moneyFormat2point.
            holder.shop_return_money_item_price.setText("暂冻结返现：" + dto.income + "元");
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        } else if (getItemViewType(position) == ORDER_STATE_3 || getItemViewType(position) == ORDER_STATE_4 || getItemViewType(position) == ORDER_STATE_WEI_GUI) {
            holder.shop_return_money_item_price.setText(getGaoFanTag(dto.gaofanTxt, "预计返现", dto.income));
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#C4C4C4"));
            holder.shop_return_money_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if (getItemViewType(position) == ORDER_STATE_11) {
            holder.shop_return_money_item_price.setText("金额：" + StringFormatUtil.moneyFormat2point(dto.amount) + "元");
            holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
            holder.shop_return_money_item_price.getPaint().setFlags(0);
        } else if (getItemViewType(position) == ORDER_STATE_10) {
            // Friend-order rows pick the reward wording and style from friendBillState: 6 shows
            // the paid reward, 3, 4 and 12 a struck-through estimate, anything else a red
            // estimate.
            if (dto.friendBillState == ORDER_STATE_6) {
                holder.shop_return_money_item_price.setText("奖励：" + StringFormatUtil.moneyFormat2point(dto.amount) + "元");
                holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
                holder.shop_return_money_item_price.getPaint().setFlags(0);
            } else if (dto.friendBillState == ORDER_STATE_3
                    || dto.friendBillState == ORDER_STATE_4
                    || dto.friendBillState == ORDER_STATE_12) {
                holder.shop_return_money_item_price.setText("预计奖励：" + StringFormatUtil.moneyFormat2point(dto.amount) + "元");
                holder.shop_return_money_item_price.setTextColor(Color.parseColor("#C4C4C4"));
                holder.shop_return_money_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                if (holder.shop_return_money_item_price != null) {
                    holder.shop_return_money_item_price.setText("预计奖励：" + StringFormatUtil.moneyFormat2point(dto.amount) + "元");
                    holder.shop_return_money_item_price.setTextColor(Color.parseColor("#FF7272"));
                    holder.shop_return_money_item_price.getPaint().setFlags(0);
                }
            }
        }

        // isShowIncome 0 hides the price line whatever text was set above.
        if (holder.shop_return_money_item_price != null) {
            if (dto.isShowIncome == 0) {
                holder.shop_return_money_item_price.setVisibility(View.GONE);
            } else {
                holder.shop_return_money_item_price.setVisibility(View.VISIBLE);
            }
        }
        // Zero-price orders replace the description with the amount actually paid, in orange,
        // overriding setDesText. The state margin then follows buy-again and remark: with
        // buy-again 80dp or 50dp, without it 50dp or 20dp, the larger value when remark is set.
        if (dto.zero_buy == 1 && holder.shop_return_money_item_des != null) {
            holder.shop_return_money_item_des.setText("实际支付：" + StringFormatUtil.moneyFormat2point(dto.price) + "元");
            holder.shop_return_money_item_des.setTextColor(Color.parseColor("#F5A623"));

            if (holder.fragment_money_item_state_again != null && holder.fragment_money_item_state != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.fragment_money_item_state.getLayoutParams();
                if (dto.showBuyAgain == 1) {
                    if (!TextUtils.isEmpty(dto.remark)) {
                        params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 80);
                    } else {
                        params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                    }
                } else {
                    if (!TextUtils.isEmpty(dto.remark)) {
                        params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                    } else {
                        params.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20);
                    }
                }
                if (holder.shop_return_money_item_bottom_line_ll != null) {
                    RelativeLayout.LayoutParams shop_return_money_item_bottom_line_ll_Params
                            = (RelativeLayout.LayoutParams) holder.shop_return_money_item_bottom_line_ll.getLayoutParams();
                    shop_return_money_item_bottom_line_ll_Params.setMargins(0, ScreenCalcUtil.dip2px(context, 26), 0, 0);
                }
            }

        } else if (holder.shop_return_money_item_des != null) {
            holder.shop_return_money_item_des.setTextColor(holder.desDefaultColors);
        }
    }

    /**
     * Builds "flag(tag)：amount元" when a tag is present, otherwise "flag：amount元". Example: tag X
     * and income 12.5 give flag + "(X)：" + moneyFormat2point(12.5) + "元".
     */
    private String getGaoFanTag(String gaoFanTag, String flag, double income) {
        String result;
        if (!TextUtils.isEmpty(gaoFanTag)) {
            result = flag + "(" + gaoFanTag + ")" + "：" + StringFormatUtil.moneyFormat2point(income) + "元";
        } else {
            result = flag + "：" + StringFormatUtil.moneyFormat2point(income) + "元";
        }
        return result;
    }

    /**
     * Sets the state label and its background drawable. Most types map straight to a label; type
     * 10 derives the same labels from friendBillState, type 11 from hongbaoState, and type 13
     * delegates to setYuShouState.
     */
    private void setStateText(ViewHolder holder, final GoodDTO itemDTO, int position) {
        if (getItemViewType(position) == ORDER_STATE_1) {
            holder.fragment_money_item_state.setText("待收货");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
        } else if (getItemViewType(position) == ORDER_STATE_2) {
            holder.fragment_money_item_state.setText("已收货");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_green);
        } else if (getItemViewType(position) == ORDER_STATE_6) {
            holder.fragment_money_item_state.setText("已返现");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_return);
        } else if (getItemViewType(position) == ORDER_STATE_14) {
            holder.fragment_money_item_state.setText("售后中");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
        } else if (getItemViewType(position) == ORDER_STATE_3 || getItemViewType(position) == ORDER_STATE_4) {
            holder.fragment_money_item_state.setText("已退货");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
        } else if (getItemViewType(position) == ORDER_STATE_8) {
            holder.fragment_money_item_state.setText("查询中");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
        } else if (getItemViewType(position) == ORDER_STATE_9) {
            holder.fragment_money_item_state.setText("异常");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg);
            // Exception rows also open the reason area, which type 12 hides again in its own
            // layout binding.
            holder.shop_return_money_item_yuan_yin_ll.setVisibility(View.VISIBLE);
        }else if (getItemViewType(position) == ORDER_STATE_13) {//预售
            setYuShouState(holder, itemDTO);
        } else if (getItemViewType(position) == ORDER_STATE_10) {
            // Friend-order rows hide the reason area first because a friend state of 9 shows it,
            // and the same holder may later be rebound with another type-10 record.
            setVisibility(holder.shop_return_money_item_yuan_yin_ll, View.GONE);
            if (itemDTO.friendBillState == ORDER_STATE_1) {
                holder.fragment_money_item_state.setText("待收货");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
            } else if (itemDTO.friendBillState == ORDER_STATE_2) {
                holder.fragment_money_item_state.setText("已收货");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_green);
            } else if (itemDTO.friendBillState == ORDER_STATE_6) {
                holder.fragment_money_item_state.setText("已返现");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_return);
            } else if (itemDTO.friendBillState == ORDER_STATE_14) {
                holder.fragment_money_item_state.setText("售后中");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
            } else if (itemDTO.friendBillState == ORDER_STATE_3 || itemDTO.friendBillState == ORDER_STATE_4) {
                holder.fragment_money_item_state.setText("已退货");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
            } else if (itemDTO.friendBillState == ORDER_STATE_8) {
                holder.fragment_money_item_state.setText("查询中");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
            } else if (itemDTO.friendBillState == ORDER_STATE_9) {
                holder.fragment_money_item_state.setText("异常");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg);
                holder.shop_return_money_item_yuan_yin_ll.setVisibility(View.VISIBLE);
            } else if (itemDTO.friendBillState == ORDER_STATE_12) {
                // For friend orders the violation label is chosen here by platform, since the row
                // keeps type 10 and never becomes ORDER_STATE_WEI_GUI.
                if (itemDTO.platform != 1 && itemDTO.platform != 3) {
                    holder.fragment_money_item_state.setText("无效");
                } else {
                    holder.fragment_money_item_state.setText("平台判定违规");
                }

                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
            }  else if (itemDTO.friendBillState == ORDER_STATE_13) {
                setYuShouState(holder, itemDTO);
            }

            // The remark is shown only for the four active friend states, because setDesText has
            // no branch for type 10.
            if (itemDTO.friendBillState == ORDER_STATE_1
                    || itemDTO.friendBillState == ORDER_STATE_2
                    || itemDTO.friendBillState == ORDER_STATE_6
                    || itemDTO.friendBillState == ORDER_STATE_14) {
                holder.shop_return_money_item_des.setText(itemDTO.remark);
                holder.shop_return_money_item_des.setVisibility(View.VISIBLE);
            } else {
                holder.shop_return_money_item_des.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == ORDER_STATE_11) {
            // hongbaoState 1, 2 and 3 get a label; any other value hides the label.
            if (itemDTO.hongbaoState == 1) {
                holder.fragment_money_item_state.setText("未使用");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_no);
                holder.fragment_money_item_state.setVisibility(View.VISIBLE);
            } else if (itemDTO.hongbaoState == 2) {
                holder.fragment_money_item_state.setText("已使用");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_return);
                holder.fragment_money_item_state.setVisibility(View.VISIBLE);
            } else if (itemDTO.hongbaoState == 3) {
                holder.fragment_money_item_state.setText("已过期");
                holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
                holder.fragment_money_item_state.setVisibility(View.VISIBLE);
            } else {
                holder.fragment_money_item_state.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == ORDER_STATE_12) {
            holder.fragment_money_item_state.setText("无效");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);
            holder.shop_return_money_item_yuan_yin_ll.setVisibility(View.GONE);
        } else if (getItemViewType(position) == ORDER_STATE_WEI_GUI) {
            holder.fragment_money_item_state.setText("平台判定违规");
            holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_gray);

            // The handler goes on the separate violation-reason view, not the label, and opens
            // weigui_url as a deep link.
            holder.fragment_money_item_state_wei_gui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeepLinkUtil.openDeepLink(itemDTO.weigui_url, 31, pageName, pageParams);
                }
            });
        }
    }

    /**
     * Presale label plus an optional notes list. A non-empty preDesc shows the notes container and
     * hides the plain divider; a new LinearLayoutManager and a new MyMoneyYuShouAdapter filled
     * with this record's entries are created on every bind.
     */
    private void setYuShouState(ViewHolder holder, GoodDTO itemDTO) {
        holder.fragment_money_item_state.setText("预售");
        holder.fragment_money_item_state.setBackgroundResource(R.drawable.fragment_money_item_state_bg_purple);
        if (itemDTO.preDesc != null && !itemDTO.preDesc.isEmpty()) {
            holder.shop_return_money_item_zhu_yi_ll.setVisibility(View.VISIBLE);
            holder.shop_return_money_item_bottom_line1.setVisibility(View.GONE);
            holder.shop_return_money_item_zhu_yi_rv.setLayoutManager(new LinearLayoutManager(context));
            MyMoneyYuShouAdapter myMoneyYuShouAdapter = new MyMoneyYuShouAdapter(context);
            myMoneyYuShouAdapter.mList.addAll(itemDTO.preDesc);
            holder.shop_return_money_item_zhu_yi_rv.setAdapter(myMoneyYuShouAdapter);
        } else {
            holder.shop_return_money_item_zhu_yi_ll.setVisibility(View.GONE);
            holder.shop_return_money_item_bottom_line1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * title3 carries expDisc for red-packet rows only; title2 shows titleSub in any layout that
     * has it and is hidden when titleSub is empty.
     */
    private void setTitleSub(ViewHolder holder, GoodDTO dto, int position) {

        if (getItemViewType(position) == ORDER_STATE_11) {
            if (holder.fragment_money_item_title3 != null) {
                if (!TextUtils.isEmpty(dto.expDisc)) {
                    holder.fragment_money_item_title3.setText(dto.expDisc);
                    holder.fragment_money_item_title3.setVisibility(View.VISIBLE);
                } else {
                    holder.fragment_money_item_title3.setVisibility(View.GONE);
                }
            }
        }

        if (holder.fragment_money_item_title2 != null) {
            if (!TextUtils.isEmpty(dto.titleSub)) {
                holder.fragment_money_item_title2.setText(dto.titleSub);
                holder.fragment_money_item_title2.setVisibility(View.VISIBLE);
            } else {
                holder.fragment_money_item_title2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Footer text and divider follow pageManager.hasMore(): the loading text and divider while
     * pages remain, the end-of-list text without divider afterwards. The text is hidden when the
     * list holds exactly one record. pageManager must be set first, or the call throws into
     * onBindViewHolder's catch.
     */
    public void setFootItem(ViewHolder holder) {
        String msg = pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~";
        holder.fragement_mark_list_foot_item_tv.setText(msg);
        if (list.size() == 1) {
            holder.fragement_mark_list_foot_item_tv.setVisibility(View.GONE);
        } else {
            holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
        }

        if (pageManager.hasMore()) {
            holder.shop_return_money_item_bottom_line.setVisibility(View.VISIBLE);
        } else {
            holder.shop_return_money_item_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe helpers for views that exist in only some row layouts.
     */
    protected void setVisibility(View textView, int visibility) {
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    protected void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }


    /**
     * Callbacks the host registers for row actions; clicks that need one do nothing while none is
     * registered.
     */
    public interface OnOrderItemClick {
        void onItemAnswerClick(String details);

        void onItemToShoppingMarkContentActivity(GoodDTO itemDTO, int position);

        void onYellowClick(GoodDTO itemDTO);

        void tokefu();

        /**
         * adapterPosition receives the holder's layout position read at click time.
         */
        void onItemDeleteClick(String billId, int platform, int adapterPosition);
    }

    /**
     * Holds every view any row layout may contain; ButterKnife fills the ones present and leaves
     * the rest null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView fragment_money_item_state;
        //再次购买
        TextView fragment_money_item_state_again;
        SimpleDraweeView fragment_money_item_image;
        SimpleDraweeView fragment_money_item_image_tag;
        TextView fragment_money_item_title;
        TextView fragment_money_item_title2;
        TextView fragment_money_item_title3;

        TextView fragment_money_item_time;
        TextView shop_return_money_item_des;
        TextView shop_return_money_item_des1;
        TextView shop_return_money_item_des2;
        TextView shop_return_money_item_price;
        TextView shop_return_money_item_price_zero;
        //查看平台判定违规原因
        TextView fragment_money_item_state_wei_gui;

        ImageView shop_return_money_item_plus_iv;
        ImageView shop_return_money_item_tip_iv;
        LinearLayout shop_return_money_item_bottom_line_ll;
        TextView shop_return_money_item_bottom_line_tv;
        View shop_return_money_item_bottom_line;

        SimpleDraweeView fragment_money_item_state_shai_dan;

        ImageView fragment_money_item_state_shai_dan_iv;

        TextView fragement_mark_list_foot_item_tv;

        TextView money_item_kefu;

        TextView money_item_delete_order;

        LinearLayout shop_return_money_item_yuan_yin_ll;

        LinearLayout shop_return_money_item_zhu_yi_ll;

        RecyclerView shop_return_money_item_zhu_yi_rv;

        View shop_return_money_item_bottom_line1;

        HuangTiaoOrderView huangTiaoOrderView;

        /**
         * Text colours of the description as inflated, captured before any bind so setItemPrice
         * can undo the zero_buy orange.
         */
        ColorStateList desDefaultColors;

        public ViewHolder(View view) {
            super(view);
            // Must run before desDefaultColors is read, because it is what assigns
            // shop_return_money_item_des.
            ButterKnife.bind(this, view);
            if (shop_return_money_item_des != null) {
                desDefaultColors = shop_return_money_item_des.getTextColors();
            }
        }
    }
}
