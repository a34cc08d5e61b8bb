/*
 * Feeds a RecyclerView with ranked goods rows taken from the public goodDTOS list, always followed
 * by one footer row. getItemViewType splits positions into goods rows (10012) and the footer
 * (TYPE_FOOT), and onCreateViewHolder inflates the matching layout into the shared holder.
 * onBindViewHolder sends goods rows to processByTemplate, which fills the image, tags, title,
 * prices and rank badge and wires a click. The click opens the detail page through
 * OpenShoppingDetailsUtil and reports the click on a ThreadManager worker. Callers fill goodDTOS,
 * pageName, pageParams and the setters before notifying the adapter, and setPageManager must come
 * before any footer bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.facebook.drawee.view.SimpleDraweeView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShengQianDTKAdapter extends RecyclerView.Adapter<ShengQianDTKAdapter.RecyclerViewHolder> {
    /**
     * View type for the footer. Goods rows use the literal 10012 in getItemViewType,
     * onCreateViewHolder and onBindViewHolder, so those three must change together.
     */
    private static final int TYPE_FOOT = 1;
    public JSONObject pageParams;
    private Activity context;
    /**
     * Passed unchanged as the second argument to OpenShoppingDetailsUtil.openShoppingDetails on
     * every row click.
     */
    private int fromWhichCode;//来自于哪里统计用
    private int pindaoId;
    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();
    private static final int  DOUBLE_CLICK_TIME=800;
    private long startClickTime;
    public String pageName;//统计需要
    /**
     * Each entry is the row at the same index. Callers assign or edit this list directly and then
     * notify the adapter.
     */
    public List<GoodDTO> goodDTOS = new ArrayList<>();
    public User user;
    public int subdivisionId;
    private ClickTBAuthListener tbAuthListener;

    /**
     * The user is read once here, so the price choice in processByTemplate keeps using this
     * snapshot unless the public user field is reassigned.
     */
    public ShengQianDTKAdapter(Activity context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Copies the given items into the existing itemDTOS list object after clearing it. A null
     * argument throws from addAll.
     */
    public void setGoodDTOS(List<SearchCategoryItemDTO> goodDTOS) {
        this.itemDTOS.clear();
        this.itemDTOS.addAll(goodDTOS);
    }

    public void setFromWhichCode(int fromWhichCode) {
        this.fromWhichCode = fromWhichCode;
    }


    public void setPindaoId(int pindaoId) {
        this.pindaoId = pindaoId;
    }

    private PageManager pageManager;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }


    /**
     * Every position before the last is a goods row when goodDTOS is non-empty, and the last one
     * is the footer. For example, 3 goods give a count of 4: positions 0-2 return 10012 and
     * position 3 returns TYPE_FOOT. With an empty or null list, every position is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (goodDTOS != null && goodDTOS.size() > 0 && position < getItemCount() - 1) {
                return 10012;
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
        // One extra slot for the footer, so an empty list still reports one row.
        return goodDTOS.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 10012:
                return new RecyclerViewHolder(inflater.inflate(R.layout.sheng_qian_dtk_item, parent, false));
            case TYPE_FOOT:
                return new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
            // Unknown view types fall back to the goods layout.
            default:
                return new RecyclerViewHolder(inflater.inflate(R.layout.sheng_qian_dtk_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // With no goods nothing is bound, so the lone footer row keeps its freshly inflated
            // state and setFootItem does not run. Any exception while binding is printed and
            // swallowed, which can leave a row partly filled.
            if (goodDTOS == null || goodDTOS.size() == 0) {
                return;
            }
            int type = getItemViewType(position);
            switch (type) {
                case 10012:
                    processByTemplate(holder, position, goodDTOS);
                    break;
                case TYPE_FOOT:
                    setFootItem(holder);
                    break;
                default:
                    processByTemplate(holder, position, goodDTOS);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void processByTemplate(RecyclerViewHolder holder, final int position, List<GoodDTO> goodDTOS) {
        // The emptiness check reads the field, while the row is read from the parameter.
        // onBindViewHolder passes the field, so both are the same list.
        if (this.goodDTOS != null && this.goodDTOS.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
            final GoodDTO goodDTO = goodDTOS.get(position);
            String pictUrl = goodDTO.pic;
            // A recycled holder already showing the same URL skips the reload. A new URL is
            // loaded, the gray background is set, and the tag is updated so the next bind can
            // compare.
            if (holder.day_top_item_image.getTag() == null || !holder.day_top_item_image.getTag().toString().equals(pictUrl)) {
                holder.day_top_item_image.setImageURI(pictUrl);
                setBackgroundColor(holder.day_top_item_image, R.color.image_gray_background);
                holder.day_top_item_image.setTag(pictUrl);
            }
            //活动
            if (!TextUtils.isEmpty(goodDTO.salesText)) {
                setText(holder.day_top_item_huodong_tip, goodDTO.salesText);
                setVisibility(holder.day_top_item_huodong_tip_fl, View.VISIBLE);
            } else {
                setVisibility(holder.day_top_item_huodong_tip_fl, View.GONE);
            }

            // Each optional text follows the same rule: null or empty hides the view, otherwise
            // the text is set and the view shown. This way a recycled row never keeps the previous
            // item's value visible.
            if (!TextUtils.isEmpty(goodDTO.remark)) {
                setText(holder.day_top_item_huodong_tag, goodDTO.remark);
                setVisibility(holder.day_top_item_huodong_tag, View.VISIBLE);
            } else {
                setVisibility(holder.day_top_item_huodong_tag, View.GONE);
            }

            if (!TextUtils.isEmpty(goodDTO.brand)) {
                setText(holder.fragement_mark_list_staggered_item_pin_pai, goodDTO.brand);
                setVisibility(holder.fragement_mark_list_staggered_item_pin_pai, View.VISIBLE);
            } else {
                setVisibility(holder.fragement_mark_list_staggered_item_pin_pai, View.GONE);
            }
            //商城类型
            if (!TextUtils.isEmpty(goodDTO.shopType)) {
                setText(holder.sheng_qian_dtk_platform, goodDTO.shopType);
                setVisibility(holder.sheng_qian_dtk_platform, View.VISIBLE);
            } else {
                setVisibility(holder.sheng_qian_dtk_platform, View.GONE);
            }
            //标题
            setText(holder.day_top_item_name, goodDTO.title);
            // With a coupon, zkPrice shows zkFinalPrice struck through as the pre-coupon price.
            // Without one it is hidden, and price is shown in both cases.
            if (goodDTO.couponAmount > 0) {
                holder.zkPrice.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with only the strike flag, so anti-aliasing is
                // switched back on in the next line.
                holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.zkPrice.getPaint().setAntiAlias(true);
                holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat2point(goodDTO.zkFinalPrice));
                holder.price.setVisibility(View.VISIBLE);
            } else {
                holder.zkPrice.setVisibility(View.GONE);
                holder.price.setVisibility(View.VISIBLE);
            }
            // The shown price is zkFinalPrice minus couponAmount, hongbao and one more amount.
            // That amount is tkPriceGaoyong when the user's gaoyong is set and non-zero, and
            // tkPrice otherwise. Example: zkFinalPrice 100, couponAmount 20, tkPrice 5 and hongbao
            // 0 give 75, then passed through moneyFormat2point.
            if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) {
                holder.price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.couponAmount + goodDTO.tkPriceGaoyong + goodDTO.hongbao)));
            } else {
                holder.price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.couponAmount + goodDTO.tkPrice + goodDTO.hongbao)));
            }
            // Set again on every bind and capturing this row's goodDTO and position, so a recycled
            // view opens the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoShppingMarkActivity(goodDTO, position);
                }
            });
            // Positions 0-2 get the rank images and hide the number frame. Later positions show
            // position+1 as text, so position 3 shows 4. Every branch sets both views' visibility,
            // so a recycled holder never shows the other kind of badge.
            if(position==0){
                holder.sheng_qian_dtk_top_iv.setImageResource(R.drawable.sheng_qian_dtk_1);
                holder.sheng_qian_dtk_top_iv.setVisibility(View.VISIBLE);
                holder.sheng_qian_dtk_top_fl.setVisibility(View.GONE);
            }else if(position==1){
                holder.sheng_qian_dtk_top_iv.setImageResource(R.drawable.sheng_qian_dtk_2);
                holder.sheng_qian_dtk_top_iv.setVisibility(View.VISIBLE);
                holder.sheng_qian_dtk_top_fl.setVisibility(View.GONE);
            }else if(position==2){
                holder.sheng_qian_dtk_top_iv.setImageResource(R.drawable.sheng_qian_dtk_3);
                holder.sheng_qian_dtk_top_iv.setVisibility(View.VISIBLE);
                holder.sheng_qian_dtk_top_fl.setVisibility(View.GONE);
            }else{
                holder.sheng_qian_dtk_top_tv.setText(""+(position+1));
                holder.sheng_qian_dtk_top_iv.setVisibility(View.GONE);
                holder.sheng_qian_dtk_top_fl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setVisibility(View view, int visible) {
        view.setVisibility(visible);
    }

    private void setText(TextView textView, String str) {
        textView.setText(str);
    }

    /**
     * Skips a null view. The color id is resolved against the adapter's activity.
     */
    protected void setBackgroundColor(View view, int colorID) {
        if (view != null)
            view.setBackgroundColor(ContextCompat.getColor(context, colorID));
    }

    /**
     * Makes the footer span all columns when the layout manager is staggered. It shows loading
     * text while pageManager.hasMore() is true and end-of-list text otherwise. A null pageManager
     * throws here, and onBindViewHolder catches and prints the error.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams()).setFullSpan(true);
        }
        setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    /**
     * Uses articleUrl, or item_url when articleUrl is null or empty. Ids are taken from whichever
     * spelling is set: num_iid unless it is 0, and articleId unless it is null. The detail page
     * opens on the calling thread. The click report runs on a ThreadManager worker, with 2 as its
     * first argument, and reads pageName and pageParams when it runs.
     */
    private void intoShppingMarkActivity(final GoodDTO goodDTO, int position) {
        String articleUrl = TextUtils.isEmpty(goodDTO.articleUrl) ? goodDTO.item_url : goodDTO.articleUrl;
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("platform", goodDTO.platform);
        extraMap.put("position", position);
        extraMap.put("pindaoId", pindaoId);
        extraMap.put("markId", goodDTO.markId);
        extraMap.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
        extraMap.put("articleId", goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
        extraMap.put("fromPage", pageName);
        extraMap.put("fromPageParams",pageParams);
        extraMap.put("goodsSign", goodDTO.goodsSign);
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, articleUrl, extraMap);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(null, goodDTO),pageName,pageParams);
            }
        });
    }

    /**
     * Shared by goods rows and the footer. Fields whose ids are missing from the inflated layout
     * stay null, so binding code must only touch the views of its own row kind.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fragement_day_mark_list_foot_item;
        //底部刷新提示
        TextView fragement_mark_list_foot_item_tv;
        SimpleDraweeView day_top_item_image;
        TextView day_top_item_name;
        TextView zkPrice;
        TextView price;
        //添加到宝宝库
        RelativeLayout mark_list_item_template_add_baby;
        TextView add_baby_text;

        //进入淘宝授权界面
        LinearLayout mark_list_item_template_tb_auth;
        ImageView sheng_qian_dtk_top_iv;
        FrameLayout sheng_qian_dtk_top_fl;
        TextView sheng_qian_dtk_top_tv;
        FrameLayout day_top_item_huodong_tip_fl;
        //活动提示
        TextView day_top_item_huodong_tip;
        TextView day_top_item_huodong_tag;
        //品牌
        TextView fragement_mark_list_staggered_item_pin_pai;
        //所属商城
        TextView sheng_qian_dtk_platform;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binder for this holder, which fills the fields above from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickTBAuthListener {
        void tbAuth();
    }

}
