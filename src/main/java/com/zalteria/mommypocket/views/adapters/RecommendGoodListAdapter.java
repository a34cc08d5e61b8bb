/*
 * Shows a list of GoodDTO products in a RecyclerView, with one footer row after them. getItemCount
 * adds one to goodDTOS, getItemViewType marks the last position as the footer, and
 * onCreateViewHolder inflates either the product layout or the footer layout. onBindViewHolder
 * fills a product row from its picture, title, prices, coupon, rebate and remark tags, and fills
 * the footer from pageManager.hasMore(), so setPageManager has to be called before the footer
 * binds. Every tap on a row, a tag or a remark goes through intoShoppingDetails, which records a
 * click with pageName and pageParams and then opens the product page.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapterLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendGoodListAdapter extends RecyclerView.Adapter<RecommendGoodListAdapter.RecyclerViewHolder> {


    /**
     * The footer is type 1 and a product row is type 2. onCreateViewHolder and onBindViewHolder
     * both branch on these values.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * Callers set these public fields. They are sent with the click statistics and passed on as
     * fromPage and fromPageParams.
     */
    public String pageName;
    public JSONObject pageParams;
    public int fromWhichCode;

    protected PageManager pageManager;

    /**
     * Products in display order. Adapter position p, for p below size(), maps to goodDTOS.get(p),
     * and the footer takes the position after the last product.
     */
    public List<GoodDTO> goodDTOS = new ArrayList<>();
    public Context context;
    /**
     * Selects the page code that intoShoppingDetails passes: 10 when true, 36 when false.
     */
    public boolean isFromSearch;


    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * user is read once here. From then on it decides, for every bind, whether rebates use
     * tkPriceGaoyong or tkPrice, unless a caller reassigns the public field.
     */
    public RecommendGoodListAdapter(Context context, boolean isFromSearch) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
        this.isFromSearch = isFromSearch;
    }

    @Override
    public int getItemViewType(int position) {

        if (goodDTOS != null && goodDTOS.size() > 0) {

            if (position != getItemCount() -1) {
                return TYPE_NORMAL;
            }
        }

        return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still has one item.
        return goodDTOS.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        switch (viewType) {

            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.good_list_item_template_search, parent, false);
                return new RecyclerViewHolder(view);
        }

        return new RecyclerViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
    }


    // Views are bound by RecommendGoodListAdapter$RecyclerViewHolder$$ViewBinder; all of them are optional
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout good_list_item;

        SimpleDraweeView good_list_item_image;

        TextView good_list_item_name;

        TextView good_list_item_price;

        TextView good_list_item_original_price;

        TextView good_list_item_coupon;

        TextView good_list_item_fan;

        FrameLayout fragement_day_mark_list_foot_item;

        TextView fragement_mark_list_foot_item_tv;

        View good_list_item_image_top_line;

        TagFlowLayoutLine good_list_item_flow_layout;

        TextView good_list_item_flow_tv;

        TextView good_list_item_price_kuo_hao;


        /**
         * ButterKnife.bind runs the generated ViewBinder. A footer holder ends up with null
         * product fields, and a product holder may lack the footer fields.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When this is null, or getGaoyong() is not 1, prices and rebates use tkPrice.
     */
    public User user;

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int postion) {

        try {
            if (getItemViewType(postion) == TYPE_FOOT) {
                // setFullSpan makes the footer stretch across every column. The cast requires the
                // list to use a StaggeredGridLayoutManager.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
                layoutParams.setFullSpan(true);

                // Shows a loading message while pageManager reports more pages, and an end-of-list
                // message otherwise.
                setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
                // With no products the footer text is hidden, so an empty list shows no message.
                if (goodDTOS.isEmpty()) {
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
                } else {
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                }

                return;
            }

            final GoodDTO goodDTO = goodDTOS.get(postion);
            goodDTO.postion = postion;

            // Tags are compared by reference. The image is requested again only when this holder
            // last showed a different GoodDTO object, so rebinding the same product does not
            // reload its picture.
            if (holder.good_list_item_image.getTag() == null
                    || holder.good_list_item_image.getTag() != goodDTO) {

                holder.good_list_item_image.setImageURI(Uri.parse(TextUtils.isEmpty(goodDTO.pic) ? "" : goodDTO.pic));
                holder.good_list_item_image.setTag(goodDTO);
            }

            // When isBaoKuan is 1, the placeholder text is covered by a CenterImageSpan holding
            // the bao_kuan_tip drawable, and a space and the title follow it.
            if (goodDTO.isBaoKuan == 1) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append("标签");
                stringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, ImageSpan.ALIGN_BASELINE), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                stringBuilder.append(" " + goodDTO.title);
                holder.good_list_item_name.setText(stringBuilder);
            } else {
                holder.good_list_item_name.setText(goodDTO.title);
            }

            // When denominations is 0 there is no coupon, so the struck-through original price and
            // the coupon label are both hidden.
            if (goodDTO.denominations == 0) {
                holder.good_list_item_original_price.setVisibility(View.GONE);
                holder.good_list_item_coupon.setVisibility(View.GONE);
            } else {
                holder.good_list_item_original_price.setVisibility(View.VISIBLE);
                holder.good_list_item_coupon.setVisibility(View.VISIBLE);

                holder.good_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
                // setFlags replaces all paint flags with the strike-through flag alone, which is
                // why anti-aliasing is switched back on in the next line.
                holder.good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.good_list_item_original_price.getPaint().setAntiAlias(true);
                holder.good_list_item_coupon.setText("券" + StringFormatUtil.moneyFormat2point(goodDTO.denominations));
            }

            // The second argument to subtractNum is denominations plus the rebate plus hongbao.
            // The rebate is tkPriceGaoyong for a user whose getGaoyong() is 1, otherwise tkPrice.
            // For example, 10 + 5 + 2 = 17 is passed with zkFinalPrice, and the result is
            // formatted by moneyFormat2point.
            if (user != null && 1 == user.getGaoyong()) {
                holder.good_list_item_price.setText(
                        StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, (goodDTO.denominations + goodDTO.tkPriceGaoyong + goodDTO.hongbao))));
            } else {
                holder.good_list_item_price.setText(
                        StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, (goodDTO.denominations + goodDTO.tkPrice + goodDTO.hongbao))));
            }
            // The rebate label appears only when tkPrice is above 0, even for users whose shown
            // amount comes from tkPriceGaoyong plus hongbao.
            if (goodDTO.tkPrice > 0) {
                if (user != null && 1 == user.getGaoyong()) {
                    holder.good_list_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goodDTO.tkPriceGaoyong, goodDTO.hongbao)));

                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size first.
                    Drawable drawable_ = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    drawable_.setBounds(0, 0, drawable_.getMinimumWidth(), drawable_.getMinimumHeight());
                    holder.good_list_item_fan.setCompoundDrawablePadding(4);
                    holder.good_list_item_fan.setCompoundDrawables(drawable_, null, null, null);

                } else {
                    holder.good_list_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goodDTO.tkPrice, goodDTO.hongbao)));
                }

                holder.good_list_item_fan.setVisibility(View.VISIBLE);
            } else {
                holder.good_list_item_fan.setVisibility(View.GONE);
            }

            // Only adapter positions 0 and 1 show the line above the image.
            if (postion == 0 || postion == 1) {
                holder.good_list_item_image_top_line.setVisibility(View.VISIBLE);
            } else {
                holder.good_list_item_image_top_line.setVisibility(View.GONE);
            }

            // An empty remark hides both remark views. A remark containing a comma becomes tags in
            // the flow layout; any other remark is shown as a single line of text.
            if (TextUtils.isEmpty(goodDTO.remark)) {
                holder.good_list_item_flow_layout.setVisibility(View.GONE);
                holder.good_list_item_flow_tv.setVisibility(View.GONE);
            } else {

                if (goodDTO.remark.contains(",")) {
                    holder.good_list_item_flow_layout.setVisibility(View.VISIBLE);
                    holder.good_list_item_flow_tv.setVisibility(View.GONE);

                    String s = goodDTO.remark;
                    String[] split = s.split(",");
                    // Each comma-separated piece becomes one inflated TextView tag. For example,
                    // "a,b" gives two tags.
                    TagAdapterLine<String> adapter = new TagAdapterLine<String>(split) {
                        @Override
                        public View getView(FlowLayoutMaxLine parent, int position, String s) {
                            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.recommend_good_list_hui_tiao, holder.good_list_item_flow_layout, false);
                            textView.setText(s);
                            return textView;
                        }
                    };
                    // Returning true marks the tag tap as handled after it opens the product page.
                    holder.good_list_item_flow_layout.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View tagView, int position, FlowLayoutMaxLine pacentView) {
                            intoShoppingDetails(goodDTO);
                            return true;
                        }
                    });

                    holder.good_list_item_flow_layout.setAdapter(adapter);
                } else {
                    holder.good_list_item_flow_layout.setVisibility(View.GONE);
                    holder.good_list_item_flow_tv.setVisibility(View.VISIBLE);

                    holder.good_list_item_flow_tv.setText(goodDTO.remark);

                    holder.good_list_item_flow_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intoShoppingDetails(goodDTO);
                        }
                    });
                }
            }

            // A non-empty huangtiao is shown in full-width parentheses; otherwise that view is
            // hidden.
            if (!TextUtils.isEmpty(goodDTO.huangtiao)) {
                holder.good_list_item_price_kuo_hao.setText("（" + goodDTO.huangtiao + "）");
                holder.good_list_item_price_kuo_hao.setVisibility(View.VISIBLE);
            } else {
                holder.good_list_item_price_kuo_hao.setVisibility(View.GONE);
            }



            // A tap anywhere on the row opens the same product page as the tags and the remark
            // text.
            holder.good_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoShoppingDetails(goodDTO);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First records the click (type 2, plus the product's item params) against pageName and
     * pageParams, then builds the params for the detail page. numIid falls back to numIid when
     * num_iid is 0, and articleId falls back to article_id when articleId is null.
     */
    private void intoShoppingDetails(GoodDTO goodDTO) {

        UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(null, goodDTO), pageName, pageParams);

        Map<String, Object> params = new HashMap<>();
        params.put("platform", goodDTO.platform);
        params.put("markId", goodDTO.markId);
        params.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
        params.put("articleId", goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);

        params.put("fromPage", pageName);
        params.put("fromPageParams", pageParams);
        params.put("goodsSign", goodDTO.goodsSign);
        params.put("extType", goodDTO.extType);
        // The page code is 10 when the adapter was created from search, and 36 otherwise.
        OpenShoppingDetailsUtil.openShoppingDetails(context, isFromSearch ? 10 : 36, goodDTO.item_url, params);
    }

    /**
     * Does nothing for a null view. A null or empty text is set as "".
     */
    protected void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text)? "" : text);
        }
    }

    /**
     * Does nothing for a null view, since a holder may lack some of the views it binds.
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
