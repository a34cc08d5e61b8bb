/*
 * Feeds a RecyclerView with a mixed list of goods and content cards drawn from dayMarkDTOList,
 * plus one loading footer that is always the last row. getItemViewType maps each item's type field
 * to a view type, and onCreateViewHolder inflates the matching layout into a RecyclerViewHolder or
 * its category-header subclass. onBindViewHolder sends each row to its binder, with
 * processByTemplate filling the cards. Category IDs, page name, the header's category list, the
 * PageManager and the authorization listener are pushed in through setters and read during
 * binding. Card taps record a stats event and open a deep link.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.model.rest.bean.UninterestedDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.common.htmlutil.HtmlUtils;
import com.zalteria.mommypocket.views.activities.BabyInfoActivity;
import com.zalteria.mommypocket.views.activities.DynamicHuaTiActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.PindaoContentListActivity;
import com.zalteria.mommypocket.views.custom_views.GoodCategoryHeadViewHolder;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapterLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row count is the item count plus one, so adapter positions 0..size-1 map to dayMarkDTOList
 * entries and position size is the footer.
 */
public class PindaoGoodListNewAdapter extends RecyclerView.Adapter<PindaoGoodListNewAdapter.RecyclerViewHolder> {

    /**
     * Rows read this list by position and the adapter never replaces it. The owner fills it
     * directly and must call a notify method afterwards so the RecyclerView picks up the change.
     */
    public List<DayMarkDTO> dayMarkDTOList = new ArrayList<>();

    /**
     * Milliseconds within which a second tap on the add-baby or authorization row is ignored. Both
     * rows compare against the same startClickTime, so a tap on one also blocks the other for this
     * window.
     */
    private static final int DOUBLE_CLICK_TIME = 800;

    /**
     * View type of the trailing footer row; getItemViewType also falls back to it when an item
     * lookup throws.
     */
    private static final int TYPE_FOOT = 1;

    private Activity context;
    /**
     * Forwarded only to OpenShoppingDetailsUtil.openShoppingDetails in intoShppingMarkActivity.
     */
    private int fromWhichCode; //列表是从哪里过来的

    /**
     * The first two IDs go to the category header in setHeadView; all three go into the click
     * parameters built in intoShppingMarkActivity.
     */
    private int firstCatId;
    private int secondCatId;
    private int thirdCatId;
    private int pindaoId; // 频道ID
    /**
     * Read when a header holder is created and on every stats event and deep link. Set it before
     * the first header row is created, because GoodCategoryHeadViewHolder receives the value at
     * construction.
     */
    public String pageName;
    public JSONObject pageParams;

    /**
     * Must be set before the footer row is bound: setFootItem calls hasMore on it to pick the
     * footer text.
     */
    private PageManager pageManager;

    /**
     * Time of the last accepted tap on the add-baby or authorization row, in milliseconds since
     * the epoch. It starts at 0, so the first tap always passes the check.
     */
    private long startClickTime; //点击item加按钮，防止连续点击

    /**
     * Handed to the category header together with itemDTOS so it can mark the selected category.
     */
    private int searchSelectCatId;

    /**
     * Categories shown by the header row; when empty, setHeadView hides the header instead of
     * filling it.
     */
    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();
    /**
     * Captured once in the constructor. Its getGaoyong value picks which rebate field the price
     * lines subtract; a null user uses the tkPrice field.
     */
    public User user ;
    /**
     * Optional; when null, a tap on the authorization row only updates the debounce time.
     */
    private ClickTBAuthListener tbAuthListener;

    public PindaoGoodListNewAdapter(Activity context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show. It does not notify the RecyclerView; the header only picks up the new list on its next
     * bind.
     */
    public void setGoodDTOS(List<SearchCategoryItemDTO> itemDTOs) {
        this.itemDTOS.clear();
        this.itemDTOS.addAll(itemDTOs);
    }

    public void setFromWhichCode(int fromWhichCode) {
        this.fromWhichCode = fromWhichCode;
    }

    public void setPindaoId(int pindaoId) {
        this.pindaoId = pindaoId;
    }

    public void setCatId(int firstCatId, int secondCatId, int thirdCatId) {
        this.firstCatId = firstCatId;
        this.secondCatId = secondCatId;
        this.thirdCatId = thirdCatId;
    }

    public void setTbAuthListener(ClickTBAuthListener tbAuthListener) {
        this.tbAuthListener = tbAuthListener;
    }

    public void setSearchSelectCatId(int id) {
        this.searchSelectCatId = id;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Only positions below getItemCount() - 1, that is below the list size, read an item. For
     * example, with 3 items the count is 4: positions 0 to 2 map by type, and position 3 is
     * TYPE_FOOT. An empty list gives a single footer row. Any item type not listed below becomes
     * 10012, the general card.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (dayMarkDTOList != null && dayMarkDTOList.size() > 0 && position < getItemCount() - 1) {
                if (dayMarkDTOList.get(position).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD) {
                    return TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD;
                } else if (dayMarkDTOList.get(position).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE) {
                    return TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE;
                } else if (dayMarkDTOList.get(position).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT) {
                    return TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT;
                } else if (dayMarkDTOList.get(position).type == TemplateCode.TEMPLATE_ADD_BABY) {
                    return TemplateCode.TEMPLATE_ADD_BABY;
                } else if(dayMarkDTOList.get(position).type == TemplateCode.TEMPLATE_GOOD_TB_AUTH){
                    return TemplateCode.TEMPLATE_GOOD_TB_AUTH;
                } else {
                    return 10012;
                }
            } else {
                return TYPE_FOOT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, present even when the list is empty.
        return dayMarkDTOList.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_FOOT:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.day_top_foot_item, parent, false));
                break;
            case 10012:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_310, parent, false));
                break;
            case TemplateCode.TEMPLATE_ADD_BABY:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_add_baby, parent, false));
                break;
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD:
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE:
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT:
                // pageName and pageParams are read here, at creation, so later changes to those
                // fields do not reach an already created header.
                viewHolder = new GoodCategoryHeadViewHolder(viewType, layoutInflater.inflate(R.layout.good_category_head_view, parent, false), pageName, pageParams);
                break;
            default:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_310, parent, false));
                break;
            // This case sits after default, but every case ends with break, so its position
            // changes nothing.
            case TemplateCode.TEMPLATE_GOOD_TB_AUTH:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template_tb_auth, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            // With an empty list nothing is bound. The single footer row then shows its layout's
            // own text, because setFootItem is never called.
            if (dayMarkDTOList != null && dayMarkDTOList.size() != 0) {
                // Exceptions from any binder are caught below, so a bad item leaves its row partly
                // bound instead of stopping the list.
                switch (getItemViewType(position)) {
                    case TYPE_FOOT:
                        //加载中的判断 是否加载完
                        setFootItem(holder);
                        break;
                    // Card items and any unrecognised type are filled by processByTemplate.
                    case 10012:
                    default:
                        processByTemplate(holder, position, dayMarkDTOList.get(position));
                        break;
                    case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD:
                    case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE:
                    case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT:
                        // Guards the cast inside setHeadView, which treats the holder as a
                        // GoodCategoryHeadViewHolder.
                        if (holder instanceof GoodCategoryHeadViewHolder) {
                            setHeadView(holder);
                        }
                        break;
                    case TemplateCode.TEMPLATE_ADD_BABY:
                        addBabyLayout(holder, position);
                        break;
                    case TemplateCode.TEMPLATE_GOOD_TB_AUTH:
                        processTBAuth(holder,position);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the authorization row span all columns and installs a fresh listener on each bind.
     * Taps are debounced through startClickTime before the listener is called.
     */
    private void processTBAuth(final RecyclerViewHolder holder, int position) {
        setItemLayoutManager(holder.itemView);
        holder.mark_list_item_template_tb_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: an accepted tap at t=1000 sets startClickTime to 1000. A tap at 1500
                // (500 < 800) is dropped, and a tap at 1900 is accepted and moves the mark to
                // 1900.
                if((System.currentTimeMillis() - startClickTime) < DOUBLE_CLICK_TIME){
                    return;
                }
                startClickTime = System.currentTimeMillis();
                if(tbAuthListener != null){
                    tbAuthListener.tbAuth();
                }
            }
        });
    }

    /**
     * Shows the prompt with its two underlined coloured phrases rendered from HTML. It makes the
     * row full-width, and a debounced tap opens BabyInfoActivity.
     */
    private void addBabyLayout(RecyclerViewHolder holder, int position) {
        setItemLayoutManager(holder.itemView);
        holder.add_baby_text.setText(Html.fromHtml("输入 <u><font color=\"#FF6300\">宝宝生日</font></u> 或 <u><font color=\"#FF6300\">您的预产期</font></u>，为您推荐适龄内容"));
        holder.mark_list_item_template_add_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((System.currentTimeMillis() - startClickTime) < DOUBLE_CLICK_TIME){
                    return;
                }
                startClickTime = System.currentTimeMillis();
                Intent intent = new Intent(context, BabyInfoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the row's layout params with full-span ones so the row stretches across every
     * column of a StaggeredGridLayoutManager. Any margins that came from the inflated layout's
     * params are dropped with the old object.
     */
    private void setItemLayoutManager(View itemView) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * With no categories the header is set to GONE; otherwise it receives the categories, selected
     * ID, first two category IDs and the channel ID before being made visible.
     */
    private void setHeadView(RecyclerViewHolder holder) {
        if (itemDTOS.size() == 0) {
            ((GoodCategoryHeadViewHolder) holder).setVisible(View.GONE);
        } else {
            GoodCategoryHeadViewHolder goodCategoryHeadViewHolder = (GoodCategoryHeadViewHolder) holder;
            goodCategoryHeadViewHolder.setItemDTOS(itemDTOS, searchSelectCatId);
            goodCategoryHeadViewHolder.setVisible(View.VISIBLE);
            goodCategoryHeadViewHolder.setCatId(firstCatId, secondCatId);
            goodCategoryHeadViewHolder.setPindaoId(pindaoId);
        }
    }

    /**
     * Fills one card in two shapes. A goods card (isgoods == 1 with a goodsDTO) shows prices,
     * tags, brand and the feedback overlay. Any other card shows a topic tag or the author, plus a
     * like count. Because holders are recycled between both shapes, each branch sets the
     * visibility of the views the other branch shows. The image, hot tags and whole-card click are
     * handled for both.
     */
    protected void processByTemplate(final RecyclerViewHolder holder, int position, final DayMarkDTO markDTO) {
        String url = markDTO.pic;
        if (!TextUtils.isEmpty(url)) {
            float height = markDTO.height;
            float width = markDTO.width;
            // Caps the image at 1.3 times as tall as wide. Example: width 300 and height 600 give
            // ratio 2.0, so height becomes 390.
            if (height / width > 1.3) {
                height = width * 1.3f;
            }
            ViewGroup.LayoutParams layoutParams = holder.fragment_mark_list_staggered_item_image_glide.getLayoutParams();
            // Column width is half of the screen width minus 20dp. For example, a 1080 px screen
            // at density 3 gives (1080 - 60) / 2 = 510 px. With the capped 300x390 the height is
            // 510 * 390 / 300 = 663 px. If either source dimension is 0, the box becomes square
            // instead.
            layoutParams.width = (ScreenCalcUtil.getWidthAndHeight(context)[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20)) / 2;
            if (markDTO.height != 0 && markDTO.width != 0) {
                layoutParams.height = (int) (layoutParams.width * height / width);
            } else {
                layoutParams.height = layoutParams.width;
            }
            new ImageLoaderImpl()
                    .loadImage(context, url, new ImageLoaderOptions.Builder()
                            .centerCrop()
                            .crossFade()
                            .roundCorner()
                            .roundCornerValue(6)
                            .placeholder(R.drawable.glide_image_310_gray_bg)
                            .roundCornerType(GlideRoundedCornersTransform.CornerType.TOP)
                            .build())
                    .into(holder.fragment_mark_list_staggered_item_image_glide);
        }
        // Goods branch: price container on, source row off.
        if (markDTO.isgoods == 1 && markDTO.goodsDTO != null) {
            setVisibility(holder.fragement_mark_list_staggered_item_price_container_ll, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_rl, View.GONE);
            final GoodDTO goodDTO = markDTO.goodsDTO;
            //标题是否含有爆款标签
            if (goodDTO.isBaoKuan == 1) {
                // The placeholder characters are covered by an image span, so the badge image is
                // drawn in their place, followed by a space and the title.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("标签");
                CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.bao_kuan_tip, 1);
                ssb.setSpan(imageSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(" " + markDTO.title);
                holder.fragement_mark_list_staggered_item_name.setText(ssb);
            } else {
                setText(holder.fragement_mark_list_staggered_item_name, markDTO.title);
            }
            // A final price of 0 or less hides the whole price line.
            if (goodDTO.zkFinalPrice > 0) {
                setVisibility(holder.fragement_mark_list_staggered_item_price_ll, View.VISIBLE);
                //商品原价
                if (goodDTO.denominations == 0) {
                    holder.fragement_mark_list_staggered_item_original_price.setVisibility(View.GONE);
                    String money;
                    // The subtracted amount is the rebate plus hongbao. A user with nonzero
                    // getGaoyong uses tkPriceGaoyong; otherwise, or without a user, tkPrice is
                    // used. Example: 59.90 - (5.00 + 2.00) gives 52.90.
                    if(user != null){
                        if(user.getGaoyong() != 0){
                            money = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.tkPriceGaoyong+goodDTO.hongbao));
                        }else{
                            money = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.tkPrice+goodDTO.hongbao));
                        }
                    }else{
                        money = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.tkPrice+goodDTO.hongbao));
                    }
                    holder.fragement_mark_list_staggered_item_price.setText(HtmlUtils.htmlMoney(money));    //最终价格
                    holder.fragement_mark_list_staggered_item_coupon.setVisibility(View.GONE);
                } else {
                    // With a coupon, the pre-discount price is shown struck through, and the
                    // coupon value is also subtracted. Example: 99.00 - (20.00 + 5.00 + 0) gives
                    // 74.00, next to a coupon label of 20.00.
                    holder.fragement_mark_list_staggered_item_original_price.setVisibility(View.VISIBLE);
                    holder.fragement_mark_list_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
                    holder.fragement_mark_list_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.fragement_mark_list_staggered_item_original_price.getPaint().setFakeBoldText(true);
                    holder.fragement_mark_list_staggered_item_original_price.getPaint().setAntiAlias(true);

                    String money;
                    if(user != null){
                        if(user.getGaoyong() != 0){
                            money = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations + goodDTO.tkPriceGaoyong + goodDTO.hongbao));
                        }else{
                            money = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations + goodDTO.tkPrice + goodDTO.hongbao));
                        }
                    }else{
                        money = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations + goodDTO.tkPrice + goodDTO.hongbao));
                    }
                    holder.fragement_mark_list_staggered_item_price.setText(HtmlUtils.htmlMoney(money));
                    holder.fragement_mark_list_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat2point(goodDTO.denominations));
                    holder.fragement_mark_list_staggered_item_coupon.setVisibility(View.VISIBLE);
                }
                if (goodDTO.tkPrice > 0) {
                    if(user != null){
                        if(user.getGaoyong() != 0){
                            holder.fragement_mark_list_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(goodDTO.tkPriceGaoyong+goodDTO.hongbao));
                        }else{
                            holder.fragement_mark_list_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(goodDTO.tkPrice+goodDTO.hongbao));
                        }
                    }else{
                        holder.fragement_mark_list_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(goodDTO.tkPrice+goodDTO.hongbao));
                    }
                    holder.fragement_mark_list_staggered_item_fan.setVisibility(View.GONE);
                } else {
                    holder.fragement_mark_list_staggered_item_fan.setVisibility(View.GONE);
                }
            } else {
                setVisibility(holder.fragement_mark_list_staggered_item_price_ll, View.GONE);
            }

            // Empty remark hides both tag views. A comma-separated remark becomes one chip per
            // piece in the flow layout, and a single remark is shown as plain text. Both open the
            // item details when tapped. String.split drops trailing empty pieces, so "a,b," gives
            // two chips.
            if (TextUtils.isEmpty(goodDTO.remark)) {
                holder.tag_347_flow_layout.setVisibility(View.GONE);
                holder.tag_347_flow_tv.setVisibility(View.GONE);
            } else {
                if (goodDTO.remark.contains(",")) {
                    holder.tag_347_flow_layout.setVisibility(View.VISIBLE);
                    holder.tag_347_flow_tv.setVisibility(View.GONE);
                    final String[] filters = goodDTO.remark.split(",");
                    final TagAdapterLine<String> tagAdapter = new TagAdapterLine<String>(filters) {
                        @Override
                        public View getView(FlowLayoutMaxLine parent, int position, String filter) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_310_hui_tiao,
                                    holder.tag_347_flow_layout, false);
                            tv.setText(filter);
                            return tv;
                        }
                    };
                    holder.tag_347_flow_layout.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                            intoShoppingDetails(markDTO);
                            return true;
                        }
                    });
                    holder.tag_347_flow_layout.setAdapter(tagAdapter);
                } else { //只有一个标签时直接显示文字
                    holder.tag_347_flow_layout.setVisibility(View.GONE);
                    holder.tag_347_flow_tv.setVisibility(View.VISIBLE);
                    holder.tag_347_flow_tv.setText(goodDTO.remark);
                    holder.tag_347_flow_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intoShoppingDetails(markDTO);
                        }
                    });
                }
            }

            // The bracketed label and the price spacer view are shown alternately; exactly one of
            // them is visible.
            if (TextUtils.isEmpty(goodDTO.huangtiao)) {
                holder.fragement_mark_list_staggered_item_kuo_hao.setVisibility(View.GONE);
                holder.fragement_mark_list_staggered_item_price_view.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_mark_list_staggered_item_kuo_hao.setText("（" + goodDTO.huangtiao + "）");
                holder.fragement_mark_list_staggered_item_kuo_hao.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_staggered_item_price_view.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(goodDTO.huangtiaoNew)) {
                holder.template_310_item_huang_tiao_fl.setVisibility(View.GONE);
            } else {
                holder.template_310_item_huang_tiao.setText(goodDTO.huangtiaoNew);
                holder.template_310_item_huang_tiao_fl.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(goodDTO.brand)) {
                holder.fragement_mark_list_staggered_item_pin_pai.setVisibility(View.GONE);
            } else {
                holder.fragement_mark_list_staggered_item_pin_pai.setText(goodDTO.brand);
                holder.fragement_mark_list_staggered_item_pin_pai.setVisibility(View.VISIBLE);
            }

            // The title prefers the uninterested text and falls back to the feedback text with a
            // prefix. When both are empty, the title is left as it was.
            final UninterestedDTO uninterestedDTO = goodDTO.uninterestedDTO;
            if (goodDTO.isShowFeedback && uninterestedDTO != null) {
                if(!TextUtils.isEmpty(uninterestedDTO.uninterested)){
                    holder.template347_feedback_view_title.setText(uninterestedDTO.uninterested);
                }else if(!TextUtils.isEmpty(uninterestedDTO.feedback)){
                    holder.template347_feedback_view_title.setText(" 反馈：" + uninterestedDTO.feedback);
                }
            }

            if (goodDTO.isShowFeedback) {
                holder.template347_feedback_view.setVisibility(View.VISIBLE);
                // The cancel request runs on a ThreadManager worker because it is a network call.
                // Only a response code of 200 posts back to the UI thread, where the flag is
                // cleared and all rows are refreshed; the adapter must only be touched from the UI
                // thread.
                holder.template347_feedback_view_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (uninterestedDTO != null && DataCenter.getUserRestSource(ZalteriaApplication.getContext())
                                        .cancelUserUninterested(uninterestedDTO.id).code == 200) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            goodDTO.isShowFeedback = false;
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                // An empty listener makes the overlay clickable, so taps on it are consumed
                // instead of reaching the card's own click listener underneath.
                holder.template347_feedback_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                holder.template347_feedback_view.setVisibility(View.GONE);
            }
        } else {
            // Content branch: hides the feedback and close views, then picks the label to show.
            holder.template347_feedback_view.setVisibility(View.GONE);
            holder.template_347_close_iv.setVisibility(View.GONE);
            // Priority is the first entry of tagList, then the first entry of biaoqianList, and
            // otherwise the author row.
            if (markDTO.tagList != null && !markDTO.tagList.isEmpty()) {
                final DayMarkDTO.Goods.SubTags subTags = markDTO.tagList.get(0);
                setText(holder.fragement_mark_list_staggered_item_biao_qian, "#" + subTags.tagName);
                setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.VISIBLE);
                setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
                holder.fragement_mark_list_staggered_item_biao_qian_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pindaoContentListActivity = new Intent(context, PindaoContentListActivity.class);
                        pindaoContentListActivity.putExtra("title", subTags.tagName);
                        // The tag ID is passed as a string extra, while the article ID keeps its
                        // own type.
                        pindaoContentListActivity.putExtra("tags", "" + subTags.tagId);
                        pindaoContentListActivity.putExtra("template310Tag", 1);
                        pindaoContentListActivity.putExtra("articleId", markDTO.articleId);
                        context.startActivity(pindaoContentListActivity);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tagId", subTags.tagId);
                        jsonObject.put("articleId", markDTO.articleId);
                        UploadMaidianStatsUtil.sendCustomClick("tag_button_click", jsonObject);
                    }
                });
            } else if (markDTO.biaoqianList != null && !markDTO.biaoqianList.isEmpty()) {
                setText(holder.fragement_mark_list_staggered_item_biao_qian, "#" + markDTO.biaoqianList.get(0).name);
                setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.VISIBLE);
                setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
                holder.fragement_mark_list_staggered_item_biao_qian_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dynCactivity = new Intent(context, DynamicHuaTiActivity.class);
                        // A null dyncId is sent as 0; otherwise the string is parsed as an
                        // integer.
                        dynCactivity.putExtra("dyncId", markDTO.dyncId == null ? 0 : Integer.parseInt(markDTO.dyncId));
                        context.startActivity(dynCactivity);
                    }
                });
            } else {
                setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.GONE);
                setImageURI(holder.fragement_mark_list_staggered_item_source_image, markDTO.headPic);
                setText(holder.fragement_mark_list_staggered_item_source_name, markDTO.nickname);
                // The author picture and name are set regardless; the row itself is shown, and
                // made clickable, only when userId is present.
                if (TextUtils.isEmpty(markDTO.userId)) {
                    setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
                } else {
                    setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.VISIBLE);
                    holder.fragement_mark_list_staggered_item_source_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent othersHomePageIntent = new Intent(context, OthersHomePageActivity.class);
                            othersHomePageIntent.putExtra("fromPage", pageName);
                            othersHomePageIntent.putExtra("fromPageParams", pageParams);
                            othersHomePageIntent.putExtra("_userId", markDTO.userId);
                            context.startActivity(othersHomePageIntent);
                        }
                    });
                }
            }
            // Resets every goods-only view, since this holder may last have shown a goods card.
            setVisibility(holder.template_310_item_huang_tiao_fl, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_rl, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_staggered_item_price_container_ll, View.GONE);
            setVisibility(holder.tag_347_flow_layout, View.GONE);
            setVisibility(holder.tag_347_flow_tv, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_coupon, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_fan, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_pin_pai, View.GONE);
            setText(holder.fragement_mark_list_staggered_item_name, markDTO.title);
            // The like text is the formatted number followed by its unit suffix, both derived from
            // the same likeCount.
            setText(holder.fragement_mark_list_staggered_item_zan_num, StringFormatUtil.numberFormat(markDTO.likeCount) + StringFormatUtil.numberUnitFormat(markDTO.likeCount));
        }
        // This container is bound optionally, so it is null-checked. removeAllViews clears the
        // chips left from a previous binding before new ones are added.
        if (holder.fragement_mark_list_staggered_item_hot_ll != null) {
            holder.fragement_mark_list_staggered_item_hot_ll.removeAllViews();
            if (TextUtils.isEmpty(markDTO.picTag)) {
                setVisibility(holder.fragement_mark_list_staggered_item_hot_ll, View.GONE);
            } else {
                if (markDTO.picTag.contains(",")) {
                    String[] split = markDTO.picTag.split(",");
                    for (int i = 0; i < split.length; i++) {
                        // Inflating with a null parent drops the layout root's own layout params,
                        // so addView gives each chip the container's default params.
                        View hotTV = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_310_hot_tv, null);
                        TextView tv = (TextView) hotTV.findViewById(R.id.fragement_mark_list_staggered_item_hot_tv);

                        if (markDTO.isgoods != 1 && TextUtils.isEmpty(markDTO.baoliaoId)) { //不是好货 不是爆料 热门
                            tv.setBackgroundResource(R.drawable.template310_hot_bg_new);
                            tv.setTextColor(Color.parseColor("#FFFFFF"));
                        }else{
                            tv.setBackgroundResource(R.drawable.template310_hot_bg_good);
                            tv.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        tv.setText(split[i]);
                        holder.fragement_mark_list_staggered_item_hot_ll.addView(hotTV);
                    }
                } else {
                    View hotTV = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_310_hot_tv, null);
                    TextView tv = (TextView) hotTV.findViewById(R.id.fragement_mark_list_staggered_item_hot_tv);
                    if (markDTO.isgoods != 1 && TextUtils.isEmpty(markDTO.baoliaoId)) { //不是好货 不是爆料 热门
                        tv.setBackgroundResource(R.drawable.template310_hot_bg_new);
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                    }else{
                        tv.setBackgroundResource(R.drawable.template310_hot_bg_good);
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    tv.setText(markDTO.picTag);
                    holder.fragement_mark_list_staggered_item_hot_ll.addView(hotTV);
                }
                setVisibility(holder.fragement_mark_list_staggered_item_hot_ll, View.VISIBLE);
            }
        }

        // The whole-card click is reassigned on each bind so it always targets the current item.
        holder.fragement_mark_list_staggered_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               intoShoppingDetails(markDTO);
            }
        });
    }

    /**
     * color is a colour resource ID, resolved through ContextCompat; a null view is skipped.
     */
    protected void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    /**
     * Adds only the identifiers that are present: a non-empty baoliaoId, and the positive platform
     * and numIid values or the non-empty goodsSign of goodsDTO. It sends them as a type-2 content
     * click, then opens the item's deepLink with the page name and params.
     */
    private void intoShoppingDetails(DayMarkDTO markDTO){
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(markDTO.baoliaoId)) {
            params.put("baoliaoId", markDTO.baoliaoId);
        }
        if (markDTO.goodsDTO != null && markDTO.goodsDTO.platform > 0) {
            params.put("platform", markDTO.goodsDTO.platform);
        }
        if (markDTO.goodsDTO != null && markDTO.goodsDTO.num_iid > 0) {
            params.put("numIid", markDTO.goodsDTO.num_iid);
        }
        if (markDTO.goodsDTO != null && !TextUtils.isEmpty(markDTO.goodsDTO.goodsSign)) {
            params.put("goodsSign", markDTO.goodsDTO.goodsSign);
        }
        UploadMaidianStatsUtil.sendContentClick(2, params, pageName, pageParams);
        DeepLinkUtil.openDeepLink(markDTO.deepLink, 30, pageName, pageParams);
    }

    /**
     * Unlike setImageURI, these helpers take no null guard; a view missing from the layout throws,
     * and onBindViewHolder's catch stops the rest of that row's binding.
     */
    private void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    private void setText(TextView textView, String content) {
        textView.setText(content);
    }

    /**
     * An empty or null path is passed on as an empty string, together with the current user ID.
     */
    protected void setImageURI(SimpleDraweeView view, String path) {
        if (view != null) {
            if (TextUtils.isEmpty(path)) {
                path = "";
            }
            ImageUtils.handleMarkListImage(view, path, ZalteriaApplication.getUserId_2(), 2);
        }
    }

    /**
     * Full span is applied only when the params already belong to a StaggeredGridLayoutManager, so
     * under other layout managers the footer keeps its params. The text shows loading while the
     * PageManager reports more pages, and an end-of-list line otherwise.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
        }
        setText(holder.fragement_mark_list_foot_item_tv,
                pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    /**
     * Fields have package access so the generated binder in this package can assign them. Binding
     * happens in the constructor, and fields for views absent from the inflated layout stay null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        RelativeLayout mark_list_item_template_add_baby;
        TextView add_baby_text;
        TextView qiang_gou_good_item_huangtiao;

        /**
         * 授权淘宝header view
         * */
        LinearLayout mark_list_item_template_tb_auth;

        LinearLayout fragement_mark_list_staggered_item;
        ImageView fragment_mark_list_staggered_item_image_glide;
        TextView fragement_mark_list_staggered_item_name;
        TextView fragement_mark_list_staggered_item_price;
        TextView fragement_mark_list_staggered_item_original_price;
        TextView fragement_mark_list_staggered_item_coupon;
        TextView fragement_mark_list_staggered_item_fan;
        View good_list_item_image_top_line;
        TagFlowLayoutLine tag_347_flow_layout;
        TextView tag_347_flow_tv;
        TextView fragement_mark_list_staggered_item_kuo_hao;
        LinearLayout fragement_mark_list_staggered_item_price_ll;
        LinearLayout fragement_mark_list_staggered_item_price_container_ll;
        RelativeLayout fragement_mark_list_staggered_item_source_rl;
        View fragement_mark_list_staggered_item_price_view;
        TextView template_310_item_huang_tiao;
        FrameLayout template_310_item_huang_tiao_fl;
        TextView fragement_mark_list_staggered_item_pin_pai;
        ImageView template_347_close_iv;
        TextView template347_feedback_view_title;
        TextView template347_feedback_view_btn;
        View template347_feedback_view;
        TextView fragement_mark_list_staggered_item_biao_qian;
        FrameLayout fragement_mark_list_staggered_item_biao_qian_fl;
        LinearLayout fragement_mark_list_staggered_item_source_ll;
        SimpleDraweeView fragement_mark_list_staggered_item_source_image;
        TextView fragement_mark_list_staggered_item_source_name;
        TextView fragement_mark_list_staggered_item_zan_num;
        ImageView fragement_mark_list_staggered_item_zan_image;
        LinearLayout fragement_mark_list_staggered_item_hot_ll;
        TextView fragement_mark_list_staggered_item_hot_tv;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses articleUrl, or item_url when that is empty. numIid falls back to numIid when num_iid is
     * 0, and articleId falls back to article_id when null. The details screen opens first; the
     * stats upload is then sent from a worker thread.
     */
    private void intoShppingMarkActivity(final GoodDTO itemData, int clickPosition) {
        String url = itemData.articleUrl;
        if (TextUtils.isEmpty(url))
            url = itemData.item_url;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("platform", itemData.platform);
        map.put("position", clickPosition);
        map.put("firstCatId", firstCatId);
        map.put("secondCatId", secondCatId);
        map.put("thirdCatId", thirdCatId);
        map.put("pindaoId", pindaoId);
        map.put("markId", itemData.markId);
        map.put("numIid", itemData.num_iid == 0 ? itemData.numIid : itemData.num_iid);
        map.put("articleId", itemData.articleId == null ? itemData.article_id : itemData.articleId);
        map.put("fromPage", pageName);
        map.put("fromPageParams", pageParams);
        map.put("goodsSign", itemData.goodsSign);
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, url, map);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(null, itemData), pageName, pageParams);
            }
        });
    }

    /**
     * Callback for a tap on the authorization row, invoked after the debounce check.
     */
    public interface ClickTBAuthListener{
        void tbAuth();
    }
}
