/*
 * Shows a staggered grid of DayMarkDTO cards followed by one footer row, all backed by the
 * markDTOS list that callers fill through getMarkList. getItemViewType marks the last position as
 * the footer, and onCreateViewHolder inflates either the item or the footer layout into the same
 * RecyclerViewHolder. onBindViewHolder sends items to setStaggeredTemplate310, which sizes the
 * picture and then splits on isgoods. Goods get price, coupon, remark tags and a feedback panel;
 * other content gets a topic tag or an author row plus a like count. Card and remark taps reach
 * intoShoppingDetails, which logs a click with pageName and pageParams and then opens the item's
 * deep link.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.UninterestedDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.common.htmlutil.HtmlUtils;
import com.zalteria.mommypocket.views.activities.DynamicHuaTiActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.PindaoContentListActivity;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapterLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯大图list 310 - 显示有用
 */
public class ShoppingMarkGoodListAdapter extends RecyclerView.Adapter<ShoppingMarkGoodListAdapter.RecyclerViewHolder> {

    /**
     * View type returned for the single trailing row; onCreateViewHolder inflates
     * good_list_foot_item for it.
     */
    private static final int TYPE_FOOT = 1;

    /**
     * View type for every DayMarkDTO row. Any type other than TYPE_FOOT gets the template 310 item
     * layout.
     */
    private static final int TYPE_NORMAL = 2;

    /**
     * Backing data, never null here. Positions 0 to size-1 map to it directly, and position size
     * is the footer.
     */
    private List<DayMarkDTO> markDTOS = new ArrayList<>();

    /**
     * Used to inflate layouts, load images, start activities and post results back with
     * runOnUiThread, so it has to be an Activity rather than any Context.
     */
    public Activity context;

    /**
     * Only asked hasMore() when the footer binds. It must be set before then, or the footer bind
     * throws and the catch in onBindViewHolder prints the exception.
     */
    protected PageManager pageManager;

    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    /**
     * Reads the user once from ZalteriaApplication.getUser_2(). Later pricing choices use this
     * stored value, not a fresh lookup.
     */
    public ShoppingMarkGoodListAdapter(Activity context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Returns the backing list itself, so items a caller adds or removes change what the adapter
     * shows. The caller still has to issue a notify call for RecyclerView to refresh.
     */
    public List<DayMarkDTO> getMarkList(){
        return markDTOS;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position but the last is a normal item when the list has data. With three items the
        // count is 4: positions 0 to 2 are TYPE_NORMAL and 3 is TYPE_FOOT. With an empty list the
        // only position, 0, is the footer.
        if (markDTOS != null && !markDTOS.isEmpty() && position != getItemCount() - 1) {
            return TYPE_NORMAL;
        }
        return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer, so the count is at least 1 even before any
        // data arrives.
        return markDTOS.size() + 1;
    }

    /**
     * One holder class serves both layouts. Fields whose ids are absent from the inflated layout
     * stay null, which the null-checking helpers at the end of the adapter tolerate.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout fragement_mark_list_staggered_item;
        ImageView fragment_mark_list_staggered_item_image_glide;
        TextView fragement_mark_list_staggered_item_name;
        TextView fragement_mark_list_staggered_item_price;
        TextView fragement_mark_list_staggered_item_original_price;
        TextView fragement_mark_list_staggered_item_coupon;
        TextView fragement_mark_list_staggered_item_fan;
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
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

        public RecyclerViewHolder(final View view) {
            super(view);
            // View lookup happens once per inflated view, here, not on every onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Picks the layout by view type. Only TYPE_FOOT gets the footer layout; every other type
        // gets the item layout.
        if (viewType != TYPE_FOOT) {
            return new RecyclerViewHolder(
                    inflater.inflate(R.layout.fragment_day_mark_list_item_template_310, parent, false));
        }
        return new RecyclerViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
    }

    /**
     * Assigned by callers. pageName and pageParams are forwarded to click stats, deep links and
     * the profile screen, and user decides which rebate amount enters the prices.
     */
    public int fromWhichCode;
    public String pageName;
    public JSONObject pageParams;
    public User user;

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Footer and item binding share one try block. Any exception while binding is printed
        // instead of propagating, leaving the row partly bound.
        try {
            if (getItemViewType(position) == TYPE_FOOT) {
                // The cast assumes the RecyclerView uses StaggeredGridLayoutManager. Full span
                // makes the footer cross all columns instead of sitting in one.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
                layoutParams.setFullSpan(true);
                // The text is one of two fixed strings, chosen by pageManager.hasMore().
                setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
                // With no items the footer text is hidden, so an empty list shows neither string.
                if(markDTOS.isEmpty()){
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
                }else{
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                }
            } else {
                // Here position is below getItemCount() - 1, so it is a valid list index.
                setStaggeredTemplate310(holder, markDTOS.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holders are recycled between goods and non-goods items, so each branch below hides the views
     * that the other branch shows.
     */
    private void setStaggeredTemplate310(final RecyclerViewHolder holder, final DayMarkDTO markDTO) {
        final String pic = markDTO.pic;
        if(!TextUtils.isEmpty(pic)){
            // height / width is the height-to-width ratio, capped at 1.3. For width 400 and height
            // 800 the ratio 2.0 is capped to 1.3, and height becomes 400 * 1.3 = 520. For 400 by
            // 300 the ratio 0.75 leaves height at 300. Float division by zero does not throw; the
            // zero case is handled below from the original fields.
            float height = markDTO.height;
            float width = markDTO.width;
            float widthToHeight = height / width;
            if(widthToHeight > 1.3f){
                widthToHeight = 1.3f;
                height = width * widthToHeight;
            }
            ViewGroup.LayoutParams layoutParams = holder.fragment_mark_list_staggered_item_image_glide.getLayoutParams();
            // Each column gets half the screen width after subtracting dip2px of 20. On a 1080 px
            // wide screen where dip2px returns 60, width is (1080 - 60) / 2 = 510.
            layoutParams.width = (ScreenCalcUtil.getWidthAndHeight(context)[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20)) / 2;

            // A missing dimension gives a square slot, for example 510 by 510.
            if(markDTO.height == 0 || markDTO.width == 0){
                layoutParams.height = layoutParams.width;
            }else{
                // Scales the possibly capped ratio to the column width. This gives 510 * 520 / 400
                // = 663 for the 400 by 800 picture, and 382 after int truncation for 400 by 300.
                layoutParams.height = (int)(layoutParams.width * height / width);
            }

            ImageLoaderImpl imageLoader = new ImageLoaderImpl();
            // Centre-crops the picture into the sized view and rounds only the top corners with
            // value 6, showing the gray placeholder until the image is ready.
            ImageLoaderOptions options = new ImageLoaderOptions
                    .Builder()
                    .centerCrop()
                    .crossFade()
                    .roundCorner()
                    .roundCornerValue(6)
                    .placeholder(R.drawable.glide_image_310_gray_bg)
                    .roundCornerType(GlideRoundedCornersTransform.CornerType.TOP)
                    .build();
            imageLoader.loadImage(context, pic, options).into(holder.fragment_mark_list_staggered_item_image_glide);
        }
        // The goods branch needs both isgoods == 1 and a non-null goodsDTO. An isgoods item
        // without goodsDTO is bound like other content.
        if (markDTO.isgoods == 1 && markDTO.goodsDTO != null) {
            setVisibility(holder.fragement_mark_list_staggered_item_price_container_ll, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_rl, View.GONE);
            final GoodDTO goodDTO = markDTO.goodsDTO;
            if (goodDTO.isBaoKuan == 1) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append("标签");
                // The placeholder text is covered by a CenterImageSpan of bao_kuan_tip, so it
                // draws as an icon. The EXCLUSIVE end keeps the title appended next from joining
                // the span.
                stringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, 1), 0, stringBuilder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                stringBuilder.append(" " + markDTO.title);
                holder.fragement_mark_list_staggered_item_name.setText(stringBuilder);
            } else {
                setText(holder.fragement_mark_list_staggered_item_name, markDTO.title);
            }

            // A zero or negative zkFinalPrice hides the whole price row. Otherwise the coupon
            // parts depend on denominations.
            if(goodDTO.zkFinalPrice > 0){
                setVisibility(holder.fragement_mark_list_staggered_item_price_ll, View.VISIBLE);
                // Without a coupon, neither the struck-through original price nor the coupon label
                // is shown.
                if (goodDTO.denominations == 0){
                    holder.fragement_mark_list_staggered_item_original_price.setVisibility(View.GONE);
                    holder.fragement_mark_list_staggered_item_coupon.setVisibility(View.GONE);
                }else{
                    holder.fragement_mark_list_staggered_item_original_price.setVisibility(View.VISIBLE);
                    // The original price shown is zkFinalPrice itself, formatted by
                    // moneyFormat2point and struck through on the next lines.
                    holder.fragement_mark_list_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
                    // 中划线
                    holder.fragement_mark_list_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // 加粗
                    holder.fragement_mark_list_staggered_item_original_price.getPaint().setFakeBoldText(true);

                    holder.fragement_mark_list_staggered_item_original_price.getPaint().setAntiAlias(true);

                    holder.fragement_mark_list_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat2point(goodDTO.denominations));
                    holder.fragement_mark_list_staggered_item_coupon.setVisibility(View.VISIBLE);
                }
                String shouqianPriceStr;
                // Users whose getGaoyong() is non-null and non-zero get tkPriceGaoyong instead of
                // tkPrice. For zkFinalPrice 59.9, denominations 10, tkPrice 2.5 and hongbao 0,
                // subtractNum receives 59.9 and 12.5.
                if(user != null && user.getGaoyong() != null && user.getGaoyong() != 0){
                    shouqianPriceStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations+goodDTO.tkPriceGaoyong+goodDTO.hongbao));
                }else{
                    shouqianPriceStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations+ goodDTO.tkPrice+goodDTO.hongbao));
                }
                holder.fragement_mark_list_staggered_item_price.setText(HtmlUtils.htmlMoney(shouqianPriceStr));
                if (goodDTO.tkPrice > 0){
                    // The rebate text uses the same user test as the price: tkPriceGaoyong or
                    // tkPrice, plus hongbao.
                    if(user != null && user.getGaoyong() != null && user.getGaoyong() != 0){
                        holder.fragement_mark_list_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(goodDTO.tkPriceGaoyong+goodDTO.hongbao));
                    }else{
                        holder.fragement_mark_list_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(goodDTO.tkPrice+goodDTO.hongbao));
                    }
                    holder.fragement_mark_list_staggered_item_fan.setVisibility(View.GONE);
                }else{
                    holder.fragement_mark_list_staggered_item_fan.setVisibility(View.GONE);
                }
            }else{
                setVisibility(holder.fragement_mark_list_staggered_item_price_ll, View.GONE);
            }



            // remark drives two mutually exclusive views: none when remark is empty, the flow
            // layout for comma-separated values, and the single text view otherwise.
            if(TextUtils.isEmpty(goodDTO.remark)) {
                holder.tag_347_flow_layout.setVisibility(View.GONE);
                holder.tag_347_flow_tv.setVisibility(View.GONE);
            }else {
                if(goodDTO.remark.contains(",")){
                    holder.tag_347_flow_layout.setVisibility(View.VISIBLE);
                    holder.tag_347_flow_tv.setVisibility(View.GONE);
                    // split drops trailing empty strings, so a remark of a,b, gives the two tags a
                    // and b.
                    String[] remarks = goodDTO.remark.split(",");
                    TagAdapterLine tagAdapter = new TagAdapterLine<String>(remarks) {
                        @Override
                        public View getView(FlowLayoutMaxLine parent, int position, String text) {
                            // Each tag is a fresh TextView inflated with the flow layout as parent
                            // but not attached to it, so it takes that parent's layout params.
                            View view = LayoutInflater.from(context).inflate(
                                    R.layout.fragment_day_mark_list_item_template_310_hui_tiao, holder.tag_347_flow_layout, false);
                            TextView textView = (TextView)view;
                            textView.setText(text);
                            return view;
                        }
                    };

                    // Set before setAdapter. A tag tap opens the same details as tapping the card,
                    // and returns true to report the tap as handled.
                    holder.tag_347_flow_layout.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                            intoShoppingDetails(markDTO);
                            return true;
                        }
                    });

                    holder.tag_347_flow_layout.setAdapter(tagAdapter);
                }else{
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

            // huangtiao text is wrapped in full-width parentheses in kuo_hao, and price_view is
            // shown only when there is no huangtiao.
            if(TextUtils.isEmpty(goodDTO.huangtiao)){
                holder.fragement_mark_list_staggered_item_kuo_hao.setVisibility(View.GONE);
                holder.fragement_mark_list_staggered_item_price_view.setVisibility(View.VISIBLE);
            }else{
                holder.fragement_mark_list_staggered_item_kuo_hao.setText("（"+goodDTO.huangtiao+"）");
                holder.fragement_mark_list_staggered_item_kuo_hao.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_staggered_item_price_view.setVisibility(View.GONE);
            }

            // huangtiaoNew toggles its whole frame, so the text view inside is never shown empty.
            if(TextUtils.isEmpty(goodDTO.huangtiaoNew)){
                holder.template_310_item_huang_tiao_fl.setVisibility(View.GONE);
            }else{
                holder.template_310_item_huang_tiao.setText(goodDTO.huangtiaoNew);
                holder.template_310_item_huang_tiao_fl.setVisibility(View.VISIBLE);
            }

            // An empty brand hides pin_pai; otherwise pin_pai shows the brand.
            if(TextUtils.isEmpty(goodDTO.brand)){
                holder.fragement_mark_list_staggered_item_pin_pai.setVisibility(View.GONE);
            }else{
                holder.fragement_mark_list_staggered_item_pin_pai.setText(goodDTO.brand);
                holder.fragement_mark_list_staggered_item_pin_pai.setVisibility(View.VISIBLE);
            }

            final UninterestedDTO uninterestedDTO = goodDTO.uninterestedDTO;
            // The panel title prefers uninterested and falls back to feedback with a prefix. The
            // panel itself shows only while isShowFeedback is true.
            if(goodDTO.isShowFeedback && uninterestedDTO != null){
                if (!TextUtils.isEmpty(uninterestedDTO.uninterested)) {
                    holder.template347_feedback_view_title.setText(uninterestedDTO.uninterested);
                }else if(!TextUtils.isEmpty(uninterestedDTO.feedback)){
                    holder.template347_feedback_view_title.setText(" 反馈：" + uninterestedDTO.feedback);
                }
            }

            if (goodDTO.isShowFeedback) {
                holder.template347_feedback_view.setVisibility(View.VISIBLE);
                holder.template347_feedback_view_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network call runs on ThreadManager's pool, off the main thread. Only
                        // a response code of 200 triggers the update.
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (uninterestedDTO != null && DataCenter.getUserRestSource(ZalteriaApplication.getContext()).cancelUserUninterested(uninterestedDTO.id).code == 200) {
                                    // The state change and notifyDataSetChanged run on the UI
                                    // thread. Clearing isShowFeedback on the shared GoodDTO makes
                                    // the rebind take the branch that hides the panel.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            goodDTO.isShowFeedback = false;
                                            ShoppingMarkGoodListAdapter.this.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });

                // An empty listener makes the panel consume taps, so they do not fall through to
                // the card's click handler.
                holder.template347_feedback_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // do nothing
                    }
                });
            }else{
                holder.template347_feedback_view.setVisibility(View.GONE);
            }
        } else {
            // Non-goods content never shows the feedback panel or the close icon.
            holder.template347_feedback_view.setVisibility(View.GONE);
            holder.template_347_close_iv.setVisibility(View.GONE);
            // The topic label comes from the first tagList entry if there is one, else from the
            // first biaoqianList entry; otherwise the author row is shown instead.
            if(markDTO.tagList != null && !markDTO.tagList.isEmpty()){
                final DayMarkDTO.Goods.SubTags subTags = markDTO.tagList.get(0);
                setText(holder.fragement_mark_list_staggered_item_biao_qian, "#" + subTags.tagName);
                setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.VISIBLE);
                setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
                holder.fragement_mark_list_staggered_item_biao_qian_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PindaoContentListActivity.class);
                        intent.putExtra("title", subTags.tagName);
                        // tagId goes out as a string extra, while the stats payload keeps its own
                        // type. The tap is also logged as tag_button_click with tagId and
                        // articleId.
                        intent.putExtra("tags", "" + subTags.tagId);
                        intent.putExtra("template310Tag",1);
                        intent.putExtra("articleId",markDTO.articleId);
                        context.startActivity(intent);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tagId", subTags.tagId);
                        jsonObject.put("articleId", markDTO.articleId);
                        UploadMaidianStatsUtil.sendCustomClick("tag_button_click", jsonObject);
                    }
                });
            }else if(markDTO.biaoqianList != null && !markDTO.biaoqianList.isEmpty()){
                setText(holder.fragement_mark_list_staggered_item_biao_qian, "#" + markDTO.biaoqianList.get(0).name);
                setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.VISIBLE);
                setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
                holder.fragement_mark_list_staggered_item_biao_qian_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DynamicHuaTiActivity.class);
                        // A null dyncId sends 0; otherwise dyncId has to parse as an int.
                        intent.putExtra("dyncId", markDTO.dyncId == null ? 0 : Integer.parseInt(markDTO.dyncId));
                        context.startActivity(intent);
                    }
                });
            }else{
                setVisibility(holder.fragement_mark_list_staggered_item_biao_qian_fl, View.GONE);
                setImageURI(holder.fragement_mark_list_staggered_item_source_image, markDTO.headPic);
                setText(holder.fragement_mark_list_staggered_item_source_name, markDTO.nickname);
                // The author row is clickable only when userId is present. Without a userId the
                // whole row is hidden, even though the avatar and nickname were set.
                if (TextUtils.isEmpty(markDTO.userId)) {
                    setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.GONE);
                } else {
                    setVisibility(holder.fragement_mark_list_staggered_item_source_ll, View.VISIBLE);
                    holder.fragement_mark_list_staggered_item_source_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OthersHomePageActivity.class);
                            intent.putExtra("fromPage", pageName);
                            intent.putExtra("fromPageParams", pageParams);
                            intent.putExtra("_userId", markDTO.userId);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            // Hides goods-only views that a recycled holder may still show from an earlier goods
            // item, and shows the source row that the goods branch hid.
            setVisibility(holder.template_310_item_huang_tiao_fl, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_source_rl, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_staggered_item_price_container_ll, View.GONE);
            setVisibility(holder.tag_347_flow_layout, View.GONE);
            setVisibility(holder.tag_347_flow_tv, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_coupon, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_fan, View.GONE);
            setVisibility(holder.fragement_mark_list_staggered_item_pin_pai, View.GONE);
            setText(holder.fragement_mark_list_staggered_item_name, markDTO.title);
            // The like count is StringFormatUtil.numberFormat of likeCount followed by
            // numberUnitFormat of the same value.
            setText(holder.fragement_mark_list_staggered_item_zan_num, StringFormatUtil.numberFormat(markDTO.likeCount) + StringFormatUtil.numberUnitFormat(markDTO.likeCount));
        }

        // hot_ll is bound optionally, so this block is skipped when the layout lacks it.
        // removeAllViews clears the tags added for whatever item this holder showed before.
        if(holder.fragement_mark_list_staggered_item_hot_ll != null){
            holder.fragement_mark_list_staggered_item_hot_ll.removeAllViews();
            if(TextUtils.isEmpty(markDTO.picTag)){
                setVisibility(holder.fragement_mark_list_staggered_item_hot_ll, View.GONE);
            }else{
                if(markDTO.picTag.contains(",")){
                    String[] picTags = markDTO.picTag.split(",");
                    for (int i = 0; i < picTags.length; i++) {
                        // Each label is inflated with no parent and then added to hot_ll, so it
                        // gets that container's default layout params.
                        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_310_hot_tv, null);
                        TextView tvGoodTag = (TextView) inflate.findViewById(R.id.fragement_mark_list_staggered_item_hot_tv);
                        // Goods, and items with a baoliaoId, use the good background; the text
                        // color is the same in both cases.
                        if (markDTO.isgoods == 1 || !TextUtils.isEmpty(markDTO.baoliaoId)){
                            tvGoodTag.setBackgroundResource(R.drawable.template310_hot_bg_good);
                            tvGoodTag.setTextColor(Color.parseColor("#FFFFFF"));
                        }else{
                            tvGoodTag.setBackgroundResource(R.drawable.template310_hot_bg_new);
                            tvGoodTag.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        tvGoodTag.setText(picTags[i]);
                        holder.fragement_mark_list_staggered_item_hot_ll.addView(inflate);
                    }
                }else{
                    // A picTag without commas becomes one label holding the whole string.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_310_hot_tv, null);
                    TextView tvGoodTag = (TextView) inflate.findViewById(R.id.fragement_mark_list_staggered_item_hot_tv);
                    if (markDTO.isgoods == 1 || !TextUtils.isEmpty(markDTO.baoliaoId)){
                        tvGoodTag.setBackgroundResource(R.drawable.template310_hot_bg_good);
                        tvGoodTag.setTextColor(Color.parseColor("#FFFFFF"));
                    }else{
                        tvGoodTag.setBackgroundResource(R.drawable.template310_hot_bg_new);
                        tvGoodTag.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    tvGoodTag.setText(markDTO.picTag);
                    holder.fragement_mark_list_staggered_item_hot_ll.addView(inflate);
                }

                setVisibility(holder.fragement_mark_list_staggered_item_hot_ll, View.VISIBLE);
            }
        }

        // Tapping anywhere on the card opens details. The listener is set on each bind, replacing
        // the one from the previous item.
        holder.fragement_mark_list_staggered_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoShoppingDetails(markDTO);
            }
        });
    }

    /**
     * colorId is a color resource id, resolved through ContextCompat against the activity; a null
     * view is ignored.
     */
    protected void setBackgroundColor(View view, int colorId) {
        if (view == null)
            return;

        view.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * Adds only the fields that are present: baoliaoId when non-empty, platform and numIid when
     * positive, goodsSign when non-empty. A non-goods item without a baoliaoId sends an empty
     * object.
     */
    private void intoShoppingDetails(DayMarkDTO markDTO){
        JSONObject jsonObject = new JSONObject();
        if(!TextUtils.isEmpty(markDTO.baoliaoId)){
            jsonObject.put("baoliaoId", markDTO.baoliaoId);
        }
        if(markDTO.goodsDTO != null && markDTO.goodsDTO.platform > 0){
            jsonObject.put("platform", markDTO.goodsDTO.platform);
        }
        if(markDTO.goodsDTO != null && markDTO.goodsDTO.num_iid > 0){
            jsonObject.put("numIid", markDTO.goodsDTO.num_iid);
        }
        if(markDTO.goodsDTO != null && !TextUtils.isEmpty(markDTO.goodsDTO.goodsSign)){
            jsonObject.put("goodsSign", markDTO.goodsDTO.goodsSign);
        }
        // The stat is sent before the deep link opens. The fixed values 2 and 30 are passed
        // unchanged, along with pageName and pageParams.
        UploadMaidianStatsUtil.sendContentClick(2, jsonObject, pageName, pageParams);
        DeepLinkUtil.openDeepLink(markDTO.deepLink,
                30,pageName, pageParams);//深度链接
    }

    /**
     * Null or empty text becomes an empty string, so a recycled view's old text is always
     * replaced; a null view is skipped.
     */
    protected void setText(TextView view, String text) {
        if (view == null)
            return;

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        view.setText(text);
    }

    /**
     * A null or empty uri becomes an empty string before ImageUtils.handleMarkListImage, which
     * also receives the current user id and the value 2.
     */
    protected void setImageURI(SimpleDraweeView view, String uri) {
        if (view == null)
            return;

        if (TextUtils.isEmpty(uri)) {
            uri = "";
        }

        ImageUtils.handleMarkListImage(view, uri, ZalteriaApplication.getUserId_2(), 2);
    }

    /**
     * Null-tolerant because some holder fields stay null, either in the footer layout or whenever
     * an id is absent from the layout.
     */
    protected void setVisibility(View view, int visibility) {
        if (view == null)
            return;
        view.setVisibility(visibility);
    }
}
