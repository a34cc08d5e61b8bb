/*
 * Shows a list of GoodDTO products as cards in a RecyclerView and handles taps on them. Callers
 * fill the list through getListLike and set pageName and pageParams, and the click handlers read
 * those values at tap time. onBindViewHolder hands each item to processCommonView. That method
 * fills the image, title, prices, coupon and rebate labels, then attaches three listeners. The buy
 * button checks login, creates a buy id, opens the shopping app, and after a delay uploads stats
 * about which activity came up. The card body opens a product detail page. The change-like button
 * records a like and starts MarkAddService for the item.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.services.MarkAddService;
import com.zalteria.mommypocket.views.activities.CardActivity;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.OpenTaobaoErrorActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品标记
public class CardLikeItemAdapter extends RecyclerView.Adapter<CardLikeItemAdapter.ViewHolder> {
    /**
     * This is the adapter's only data. getListLike hands out this same list, so callers add to it
     * and must notify the adapter themselves; an empty list shows no cards.
     */
    private List<GoodDTO> listLike = new ArrayList<>();
    private Context context;
    /**
     * When true, the rebate label shows tkPriceGaoyong instead of tkPrice; whether the label is
     * shown still depends on tkPrice.
     */
    private boolean isGaoYong;

    /**
     * Read each time a click fires and sent both with the buy stats and in the detail-page params,
     * so a change takes effect on the next tap.
     */
    public String pageName;
    /**
     * Starts as an empty object rather than null, so the stats and detail calls always get a value
     * unless a caller replaces it with null.
     */
    public JSONObject pageParams = new JSONObject();

    /**
     * One id per adapter, replaced on every buy tap. The delayed stats upload uses the id
     * captured when the tap happened.
     */
    public String buyId;


    public CardLikeItemAdapter(Context context, boolean isGaoYong){
        this.context = context;
        this.isGaoYong = isGaoYong;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GoodDTO> getListLike() {
        return listLike;
    }

    @Override
    public int getItemCount() {
        return listLike.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new ViewHolder(mInflater.inflate(R.layout.view_card_like_item_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodDTO listLikeBean = listLike.get(position);
        processCommonView(holder, listLikeBean);
    }

     public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_card_like_item_item_rl)
        RelativeLayout view_card_like_item_item_rl;
        @Bind(R.id.view_card_like_item_item_image)
        SimpleDraweeView view_card_like_item_item_image;
        @Bind(R.id.view_card_like_item_item_title)
        TextView view_card_like_item_item_title;
        @Bind(R.id.view_card_like_item_item_price)
        TextView view_card_like_item_item_price;
        @Bind(R.id.view_card_like_item_item_price_zk)
        TextView view_card_like_item_item_price_zk;
        @Bind(R.id.card_item_coupon_tv)
        TextView card_item_coupon_tv;
        @Bind(R.id.card_item_fanli_tv)
        TextView card_item_fanli_tv;
        @Bind(R.id.view_card_like_item_item_btn)
        TextView view_card_like_item_item_btn;
        @Bind(R.id.view_card_like_item_item_change_like)
        TextView view_card_like_item_item_change_like;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holders are recycled, so every branch sets the visibility of each view it touches. The image
     * is cleared when pic is empty.
     */
    public void processCommonView(ViewHolder holder, GoodDTO listLikeBean) {
        if (!TextUtils.isEmpty(listLikeBean.pic)) {
            holder.view_card_like_item_item_image.setImageURI(listLikeBean.pic);
        } else {
            holder.view_card_like_item_item_image.setImageURI((String) null);
        }
        // Only isLike == 1 counts as liked. That case hides the change-like button and may show
        // the coupon and rebate labels. Any other value shows the button and hides both labels.
        if (listLikeBean.isLike == 1) {
            holder.view_card_like_item_item_change_like.setVisibility(View.GONE);
            holder.card_item_coupon_tv.setVisibility(View.VISIBLE);
            holder.card_item_fanli_tv.setVisibility(View.VISIBLE);
            // For example, denominations 5 shows a coupon label of "券" followed by 5 formatted by
            // moneyFormat2point, while 0 or a negative value hides it.
            if(listLikeBean.denominations > 0){
                holder.card_item_coupon_tv.setVisibility(View.VISIBLE);
                holder.card_item_coupon_tv.setText("券" + StringFormatUtil.moneyFormat2point(listLikeBean.denominations));
            } else {
                holder.card_item_coupon_tv.setVisibility(View.GONE);
            }
            if(listLikeBean.tkPrice > 0){
                holder.card_item_fanli_tv.setVisibility(View.VISIBLE);
                if(isGaoYong) {
                    holder.card_item_fanli_tv.setText("返" + StringFormatUtil.moneyFormat2point(listLikeBean.tkPriceGaoyong));
                } else {
                    holder.card_item_fanli_tv.setText("返" + StringFormatUtil.moneyFormat2point(listLikeBean.tkPrice));
                }
            } else {
                holder.card_item_fanli_tv.setVisibility(View.GONE);
            }
        } else {
            holder.view_card_like_item_item_change_like.setVisibility(View.VISIBLE);
            holder.card_item_coupon_tv.setVisibility(View.GONE);
            holder.card_item_fanli_tv.setVisibility(View.GONE);
        }
        holder.view_card_like_item_item_title.setText(listLikeBean.title);
        // The main price is computed by subtractNum from zkFinalPrice and denominations. The
        // struck-through label below shows zkFinalPrice alone, and only when there is a coupon.
        holder.view_card_like_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(listLikeBean.zkFinalPrice, listLikeBean.denominations)));
        if(listLikeBean.denominations > 0) {
            holder.view_card_like_item_item_price_zk.setVisibility(View.VISIBLE);
            holder.view_card_like_item_item_price_zk.setText("¥ " + StringFormatUtil.moneyFormat2point(listLikeBean.zkFinalPrice));
            // setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing. That is why anti-aliasing is switched back on right after.
            holder.view_card_like_item_item_price_zk.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.view_card_like_item_item_price_zk.getPaint().setAntiAlias(true);
        } else {
            holder.view_card_like_item_item_price_zk.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind, so a recycled holder's buttons act on the item now
        // bound to it, not on the item it showed before.
        holder.view_card_like_item_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("loginPage", "大卡页面滑完点击购买");
                    Intent intent = new Intent(context,UserLoginActivity.class);
                    // The from_which extra names the card screen for the login activity; the
                    // change-like path below starts login without it.
                    intent.putExtra("from_which", "CardActivity");
                    context.startActivity(intent);
                    return;
                }
                // The same id is then passed to openTaoBaoShopping, because buyId is read right
                // after this assignment on the same thread.
                final String clickBuyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
                buyId = clickBuyId;
                // The Handler is created on the UI thread where the click runs, so the runnable
                // runs there 500 ms later, after openTaoBaoShopping has returned. If popActivity
                // yields an empty name, nothing is uploaded. A name containing
                // AlibcWebViewActivity sends flag 1 and also opens OpenTaobaoErrorActivity; any
                // other name sends 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String activityName = ProcessMonitor.popActivity();
                        if (!TextUtils.isEmpty(activityName)) {
                            UploadMaidianStatsUtil.sendClickBuy(listLikeBean.numIid, listLikeBean.platform, 9, pageName, pageParams, activityName.contains("AlibcWebViewActivity") ? 1 : 0, clickBuyId);
                            if (activityName.contains("AlibcWebViewActivity")) {
                                context.startActivity(new Intent(context, OpenTaobaoErrorActivity.class));
                            }
                        }
                    }
                }, 500);
                // context is cast to Activity here, so this adapter must be built with an Activity
                // context or a buy tap throws ClassCastException.
                OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(listLikeBean.platform, (Activity) context, listLikeBean.clickUrl, listLikeBean.articleUrl,9, buyId,null, listLikeBean.goodsSign, listLikeBean.extType);
            }
        });
        holder.view_card_like_item_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoShppingMarkActivity(listLikeBean);
            }
        });
        holder.view_card_like_item_item_change_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("loginPage", "大卡片页面改为喜欢点击");
                    Intent intent = new Intent(context,UserLoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The like is sent through the rest source with value 1 before the mark service
                // starts, so both happen on a single tap.
                DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).isLike(listLikeBean.numIid, listLikeBean.articleId, 1, true, listLikeBean.goodsSign);
                Intent intent = new Intent(context, MarkAddService.class);
                intent.putExtra("url", listLikeBean.articleUrl);
                intent.putExtra("channel", (short) 42);
                intent.putExtra("startUp", true);
                intent.putExtra("mark_type", 1);
                // articleId plus an empty string is never empty, so this adds the extra exactly
                // when articleId is non-null, sent as its string form.
                if (listLikeBean.articleId != null && !TextUtils.isEmpty(listLikeBean.articleId + "")){
                    intent.putExtra("articleId", listLikeBean.articleId + "");
                }
                if (!TextUtils.isEmpty(listLikeBean.pic)) {
                    // These static fields are shared with the two activities, and each tap with a
                    // picture overwrites them.
                    MainActivity.collectTipPic = listLikeBean.pic;
                    NewMarkEditActivity.collectTipPic = listLikeBean.pic;
                }
                new MarkAddService().startService(intent, context, null);
            }
        });
    }

    /**
     * Fields that exist in two spellings fall back from one to the other. For example, num_iid 0
     * with numIid 123 sends 123, and a null articleId sends article_id instead. qingdanId is taken
     * from CardActivity's static themeID at tap time, not from the item.
     */
    private void intoShppingMarkActivity(GoodDTO listLikeBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", listLikeBean.platform);
        params.put("qingdanId", CardActivity.themeID);
        params.put("markId", listLikeBean.markId);
        params.put("numIid", listLikeBean.num_iid == 0 ? listLikeBean.numIid : listLikeBean.num_iid);
        params.put("articleId", listLikeBean.articleId == null ? listLikeBean.article_id : listLikeBean.articleId);
        params.put("fromPage", pageName);
        params.put("fromPageParams", pageParams);
        params.put("goodsSign", listLikeBean.goodsSign);
        OpenShoppingDetailsUtil.openShoppingDetails(context, 32, listLikeBean.articleUrl, params);

    }
}
