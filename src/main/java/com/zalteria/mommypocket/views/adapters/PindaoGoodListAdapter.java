/*
 * Feeds a channel's goods list to a RecyclerView. Goods rows are mixed with special rows chosen by
 * each GoodDTO's type: a category head, an add-baby prompt and a Taobao-auth row, with one footer
 * always after the goods. getItemViewType maps each position to a type, onCreateViewHolder
 * inflates the matching layout into the shared RecyclerViewHolder, and onBindViewHolder dispatches
 * to a filler for that type. Owning code fills goodDTOS directly and sets the page name, page
 * parameters, category ids and channel id, which the category head and the goods click-through
 * reuse. Taps on goods open the detail page and send a click statistic, while taps on special rows
 * are debounced through one shared timestamp.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.activities.BabyInfoActivity;
import com.zalteria.mommypocket.views.custom_views.GoodCategoryHeadViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PindaoGoodListAdapter extends RecyclerView.Adapter<PindaoGoodListAdapter.RecyclerViewHolder> {
    /**
     * Shares its numbering with the TemplateCode row types, so it differs from each of them;
     * otherwise onCreateViewHolder's switch would not compile with duplicate case labels.
     */
    private static final int TYPE_FOOT = 1;

    /**
     * Time of the last accepted tap on an add-baby or Taobao-auth row. There is one value for the
     * whole adapter, so a tap on any such row blocks taps on all of them for DOUBLE_CLICK_TIME ms.
     * It starts at 0, so the first tap always passes.
     */
    private long startClickTime;
    /**
     * Milliseconds after an accepted tap during which further taps are ignored.
     */
    private static final int DOUBLE_CLICK_TIME = 800;

    /**
     * Public and filled by owning code; this adapter only reads it. Each entry is one row, and
     * getItemCount adds the footer after them.
     */
    public List<GoodDTO> goodDTOS = new ArrayList<>();
    /**
     * Category entries handed to the category head row on every bind. Only setGoodDTOS fills this
     * list.
     */
    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();

    private Activity context;

    /**
     * Passed on to OpenShoppingDetailsUtil.openShoppingDetails when a good is tapped.
     */
    private int fromWhichCode;
    private PageManager pageManager;

    /**
     * pageName and pageParams are captured by each GoodCategoryHeadViewHolder when it is created
     * and read again on every goods click, so set them before the list creates rows.
     */
    public String pageName;
    public JSONObject pageParams;//页面点击参数
    // The channel tag whose goods the list shows, set by PingdaoGoodListFragment.
    public int tagId;
    public String tagName;

    /**
     * Read once in the constructor. Its gaoyong flag picks which rebate figure the price and
     * rebate text use, and a null user is treated as an ordinary user.
     */
    public User user;

    public PindaoGoodListAdapter(Activity context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. It does not refresh rows; the category head picks up the new list on its next
     * bind.
     */
    public void setGoodDTOS(List<SearchCategoryItemDTO> itemDTOS) {
        this.itemDTOS.clear();
        this.itemDTOS.addAll(itemDTOS);
    }

    public void setFromWhichCode(int fromWhichCode) {
        this.fromWhichCode = fromWhichCode;
    }

    private int pindaoId;
    public void setPindaoId(int pindaoId) {this.pindaoId = pindaoId;}

    private int firstCatId;
    private int secondCatId;
    private int thirdCatId;
    /**
     * Stores the three ids without refreshing. They go to the category head on bind and into the
     * parameters of every goods click.
     */
    public void setCatId(int firstCatId, int secondCatId, int thirdCatId) {
        this.firstCatId = firstCatId;
        this.secondCatId = secondCatId;
        this.thirdCatId = thirdCatId;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = TYPE_FOOT;
        try {
            // With no goods, every position is the footer. Otherwise the last position is the
            // footer and each other position takes its GoodDTO's type.
            if (goodDTOS != null && goodDTOS.size() > 0) {

                if(position == (getItemCount() - 1)) {
                    return TYPE_FOOT;
                }

                // 10016, 10017 and 10018 are the category row (category3), 10007 the baby row,
                // 10019 the Taobao authorisation row.
                if(goodDTOS.get(position).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD) {
                    itemType = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD;
                } else if (goodDTOS.get(position).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE){
                    itemType = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE;
                } else if (goodDTOS.get(position).type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT){
                    itemType = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT;
                } else if (goodDTOS.get(position).type == TemplateCode.TEMPLATE_ADD_BABY){ // 宝宝生日的type
                    itemType = TemplateCode.TEMPLATE_ADD_BABY;
                } else if (goodDTOS.get(position).type == TemplateCode.TEMPLATE_GOOD_TB_AUTH){
                    itemType = TemplateCode.TEMPLATE_GOOD_TB_AUTH;
                } else {
                    // Every other type, including plain goods, collapses to 10012.
                    // onCreateViewHolder inflates that as pindao_good_item, and onBindViewHolder
                    // fills it through processByTemplate.
                    itemType = 10012;
                }

            } else {
                return TYPE_FOOT;
            }
        } catch (Exception e) {
            // If reading a GoodDTO throws, the trace is printed and the row falls back to
            // TYPE_FOOT, the value itemType started with.
            e.printStackTrace();
        }

        return itemType;
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of goods, so an empty list still yields one footer row.
        // onBindViewHolder returns early in that case, so that footer keeps its inflated text.
        return goodDTOS.size() + 1;
    }

    @Override
    public PindaoGoodListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_FOOT : {//TYPE_FOOT
                return new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
            }

            case TemplateCode.TEMPLATE_GOOD_TB_AUTH:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_tb_auth, parent, false));

            case TemplateCode.TEMPLATE_ADD_BABY:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_add_baby, parent, false));

            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD:
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE:
            case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT: { // the category row (category3), drawn as the channel list draws it
                // The head holder is built around the inflated view and stored as that view's tag,
                // because RecyclerViewHolder has no field for it; onBindViewHolder reads it back
                // from the tag. pageName and pageParams are taken as they are at this moment.
                GoodCategoryHeadViewHolder head = new GoodCategoryHeadViewHolder(viewType, inflater.inflate(R.layout.good_category_head_view, parent, false), pageName, pageParams);
                head.itemView.setTag(head);
                return new RecyclerViewHolder(head.itemView);
            }

            // Also reached by 10012, the plain goods rows.
            default:
                return new RecyclerViewHolder(inflater.inflate(R.layout.pindao_good_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(PindaoGoodListAdapter.RecyclerViewHolder holder, final int position) {
        try {
            // No goods means nothing is bound, not even the footer.
            if (this.goodDTOS == null || goodDTOS.size() == 0) {
                return;
            } else {
                int viewType = getItemViewType(position);
                switch (viewType) {
                    case TYPE_FOOT:
                        setFootItem(holder);
                        break;
                    case TemplateCode.TEMPLATE_ADD_BABY:
                        addBabyLayout(holder, position);
                        break;
                    case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD:
                    case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE:
                    case TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT:
                        // Each bind pushes the current category list, ids and channel id into the
                        // head, so changes made through the setters show once the row is bound
                        // again.
                        GoodCategoryHeadViewHolder head = (GoodCategoryHeadViewHolder) holder.itemView.getTag();
                        head.setItemDTOS(itemDTOS, thirdCatId);
                        head.setCatId(firstCatId, secondCatId);
                        head.setPindaoId(pindaoId);
                        break;
                    case 10012:
                        processByTemplate(holder, position, goodDTOS);
                        break;
                    case TemplateCode.TEMPLATE_GOOD_TB_AUTH:
                        processTBAuth(holder, position);
                        break;
                    default:
                        processByTemplate(holder, position, goodDTOS);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClickTBAuthListener {
        void tbAuth();
    }

    private void processTBAuth(RecyclerViewHolder holder, int position) {

        holder.mark_list_item_template_tb_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(System.currentTimeMillis() - startClickTime < DOUBLE_CLICK_TIME) {
                    return;
                }

                startClickTime = System.currentTimeMillis();
            }
        });
    }

    // 点击添加宝宝
    private void addBabyLayout(PindaoGoodListAdapter.RecyclerViewHolder holder, int position) {
        // Html.fromHtml turns the underline and font-colour tags into spans, so the two phrases
        // show underlined and coloured within plain text.
        String message="输入 <u><font color=\"#FF6300\">宝宝生日</font></u> 或 <u><font color=\"#FF6300\">您的预产期</font></u>，为您推荐适龄内容";

        holder.add_baby_text.setText(Html.fromHtml(message));
        holder.mark_list_item_template_add_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within DOUBLE_CLICK_TIME of the last accepted one are dropped, so a double
                // tap opens BabyInfoActivity only once.
                if(System.currentTimeMillis() - startClickTime < DOUBLE_CLICK_TIME) {
                    return;
                }

                startClickTime = System.currentTimeMillis();
                Intent intent = new Intent(context, BabyInfoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    protected void processByTemplate(final PindaoGoodListAdapter.RecyclerViewHolder holder, final int position, final List<GoodDTO> goodDTOS) {
        // The check reads the adapter's own list, while the row is read from the goodDTOS
        // argument; onBindViewHolder passes the same list for both.
        if(this.goodDTOS != null && this.goodDTOS.size() > 0) {
            // Each goods row gets fresh full-width, wrap-height params on every bind.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);

            final GoodDTO goodDTO = goodDTOS.get(position);

            //设置图片
            String pic = goodDTO.pic;
            // The tag holds the URL last loaded into this view, so a recycled view showing the
            // same picture is not reloaded. A new URL is loaded, resets the grey background and
            // becomes the tag.
            if(holder.day_top_item_image.getTag() == null
                    || !holder.day_top_item_image.getTag().toString().equals(pic)) {
                holder.day_top_item_image.setImageURI(pic);
                setBackgroundColor(holder.day_top_item_image, R.color.image_gray_background);
                holder.day_top_item_image.setTag(pic);
            }

            //设置黄条
            if (!TextUtils.isEmpty(goodDTO.huangtiao)) {
                setText(holder.qiang_gou_good_item_huangtiao, goodDTO.huangtiao);
                setVisibility(holder.qiang_gou_good_item_huangtiao, View.VISIBLE);
            }else {
                setVisibility(holder.qiang_gou_good_item_huangtiao, View.GONE);
            }

            //设置爆款
            if (goodDTO.isBaoKuan == 1){
                holder.day_top_item_image_bao_kuan.setVisibility(View.VISIBLE);
            } else {
                holder.day_top_item_image_bao_kuan.setVisibility(View.GONE);
            }

            //设置名称
            setText(holder.day_top_item_name, goodDTO.title);

            //设置原价、券后价、返利
            holder.priceDesc.setText("¥");
            holder.priceDesc.setVisibility(View.VISIBLE);
            // A coupon exists only when denominations is above 0, and only then is the pre-coupon
            // zkFinalPrice shown struck through.
            if(goodDTO.denominations > 0){//有券，显示划线价
                holder.zkPrice.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, which clears anti-aliasing, so anti-aliasing
                // is turned back on next.
                holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.zkPrice.getPaint().setAntiAlias(true);//抗锯齿
                holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
            }else {
                holder.zkPrice.setVisibility(View.GONE);
            }
            // The amount taken off zkFinalPrice is coupon plus rebate plus hongbao, handed to
            // StringFormatUtil.subtractNum. Ordinary users (no user, or gaoyong 0) use tkPrice and
            // others use tkPriceGaoyong. For example, zkFinalPrice 50 with coupon 10, tkPrice 2
            // and hongbao 1 gives 50 minus 13 for an ordinary user.
            if (user == null || user.getGaoyong().intValue() == 0){//普通用户
                holder.price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations + goodDTO.tkPrice + goodDTO.hongbao)));
            }else {//高佣用户
                holder.price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations + goodDTO.tkPriceGaoyong + goodDTO.hongbao)));
            }
            holder.price.setVisibility(View.VISIBLE);
            if (goodDTO.denominations > 0){//有券 显示满减
                holder.quan.setText("券" + StringFormatUtil.moneyFormat2point(goodDTO.denominations));
                holder.quan.setVisibility(View.VISIBLE);
            }else {
                holder.quan.setVisibility(View.GONE);
            }
            // The rebate text shows only when tkPrice is above 0, even for users shown
            // tkPriceGaoyong. Its amount is the chosen rebate plus hongbao, for example 2 plus 1
            // for an ordinary user.
            if(goodDTO.tkPrice > 0) {//有返利
                if (user != null && user.getGaoyong().intValue() == 1){//高佣用户
                    holder.fanLi.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goodDTO.tkPriceGaoyong, goodDTO.hongbao)));
                }else {//普通用户
                    holder.fanLi.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goodDTO.tkPrice, goodDTO.hongbao)));
                }
                holder.fanLi.setVisibility(View.VISIBLE);
            }else {//无返利
                holder.fanLi.setVisibility(View.GONE);
            }

            //点击item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's goodDTO and position and is replaced on
                    // the next bind, so a recycled row opens the good it now shows.
                    intoShppingMarkActivity(goodDTO, position);
                }
            });

            // The coupon-and-rebate strip hides only when both values are exactly 0.
            if (goodDTO.denominations == 0d && goodDTO.tkPrice == 0d){
                holder.day_top_item_quan_ll.setVisibility(View.GONE);
            } else {
                holder.day_top_item_quan_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * 设置背景色
     */
    protected void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    /**
     * Call this only with a footer holder, because it uses footer fields that are null on other
     * layouts. In a staggered grid the footer spans all columns; other layout managers' params are
     * left alone. The text follows pageManager.hasMore, showing loading text while more pages
     * remain and end-of-list text otherwise, so pageManager must be set before the footer binds.
     */
    public void setFootItem(PindaoGoodListAdapter.RecyclerViewHolder holder) {
        if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    private void intoShppingMarkActivity(final GoodDTO itemData, int position) {
        // articleUrl is used when non-empty, otherwise item_url. Below, numIid stands in when
        // num_iid is 0, and article_id stands in when articleId is null.
        String url = TextUtils.isEmpty(itemData.articleUrl) ? itemData.item_url : itemData.articleUrl;

        Map<String, Object> params = new HashMap<>();
        params.put("platform", itemData.platform);
        params.put("position", position);
        params.put("firstCatId", this.firstCatId);
        params.put("secondCatId", this.secondCatId);
        params.put("thirdCatId", this.thirdCatId);
        params.put("pindaoId", this.pindaoId);
        params.put("markId", itemData.markId);
        params.put("numIid", itemData.num_iid == 0 ? itemData.numIid : itemData.num_iid);
        params.put("articleId", (itemData.articleId == null) ? itemData.article_id : itemData.articleId);
        params.put("fromPage", this.pageName);
        params.put("fromPageParams", this.pageParams);
        params.put("goodsSign",itemData.goodsSign);

        // The detail page opens first. The click statistic is then handed to ThreadManager rather
        // than sent inside the tap handler.
        OpenShoppingDetailsUtil.openShoppingDetails(context, this.fromWhichCode, url, params);

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(null, itemData), pageName,
                        pageParams);
            }
        });
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.day_top_item_image)
        SimpleDraweeView day_top_item_image;

        @Nullable
        @Bind(R.id.day_top_item_image_bao_kuan)
        ImageView day_top_item_image_bao_kuan;

        @Nullable
        @Bind(R.id.day_top_item_name)
        TextView day_top_item_name;

        @Nullable
        @Bind(R.id.day_top_item_zkPrice)
        TextView zkPrice;//折后价

        @Nullable
        @Bind(R.id.day_top_item_price)
        TextView price;//券后价

        @Nullable
        @Bind(R.id.day_top_item_quan)
        TextView quan;//券

        @Nullable
        @Bind(R.id.day_top_item_price_desc)
        TextView priceDesc;//单位

        @Nullable
        @Bind(R.id.day_top_item_fan)
        TextView fanLi;//返利

        @Nullable
        @Bind(R.id.day_top_item_quan_ll)
        LinearLayout day_top_item_quan_ll;

        @Nullable
        @Bind(R.id.mark_list_item_template_add_baby)
        RelativeLayout mark_list_item_template_add_baby;

        @Nullable
        @Bind(R.id.add_baby_text)
        TextView add_baby_text;

        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;

        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;

        @Nullable
        @Bind(R.id.qiang_gou_good_item_huangtiao)
        TextView qiang_gou_good_item_huangtiao;

        //淘宝认证
        @Nullable
        @Bind(R.id.mark_list_item_template_tb_auth)
        LinearLayout mark_list_item_template_tb_auth;

        /**
         * Binding in the constructor means the fields are set before onBindViewHolder receives the
         * holder.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
