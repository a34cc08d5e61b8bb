/*
 * RecyclerView adapter that shows the goods in goodDTOS followed by one footer row, which always
 * sits at the last position. Each row's view type comes from the item's own type field, and that
 * type picks both the layout and the bind method. Good rows show a final price and a rebate label
 * worked out from the item and the user's gaoyong flag. Their order button stays disabled while a
 * countdown for the item's platform is still running. setTimeTBAndPdd starts three timers that
 * count tbTime and pddTime down and redraw the whole list once a second, and stopTimer cancels
 * them. Deletes, orders and countdown ends are passed to DeleteGoodListener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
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
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.dialog.DeleteBiJiaDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BiJiaListAdapter extends RecyclerView.Adapter<BiJiaListAdapter.RecyclerViewHolder>{
    /**
     * Each of these except TYPE_FOOT must match a GoodDTO.type value. TYPE_FOOT is only returned
     * for the last position, and an item with an unknown type is drawn as a good row.
     */
    public static final int GOOD_ITEM = 2;
    public static final int HEAD_ITEM = 3;
    public static final int FOOT_CONTENT = 4;
    public static final int TYPE_FOOT = 1;

    private Activity context;
    public List<GoodDTO> goodDTOS;
    private DeleteGoodListener deleteGoodListener;
    public User user;
    public String pageName;
    public JSONObject pageParams;
    private PageManager pageManager;
    private int fromWhichCode;
    /**
     * These fields are written by Timer threads and read while binding on the UI thread. A value
     * of -1 means there is no countdown, and 0 means the countdown has ended.
     */
    private volatile long tbTime;
    private volatile long pddTime;
    private Timer timerAnima;
    private Timer timerTb;
    private Timer timerPdd;
    private TimerTask timerTaskAnima;
    private TimerTask timerTaskTb;
    private TimerTask timerTaskPdd;

    /**
     * The user is read only once, here. Price and button logic later use this public field, so it
     * has to be reassigned if the login changes.
     */
    public BiJiaListAdapter(Activity context, DeleteGoodListener deleteGoodListener) {
        goodDTOS = new ArrayList<>();
        this.context = context;
        user = ZalteriaApplication.getUser_2();
        this.deleteGoodListener = deleteGoodListener;
    }

    public void setFromWhichCode(int fromWhichCode) {
        this.fromWhichCode = fromWhichCode;
    }

    /**
     * A value of 0 is stored as -1, so that countdown neither ticks nor fires timeEnd. For
     * example, tbTime 3 counts 3, 2, 1, 0 over three ticks, and the fourth tick calls timeEnd and
     * cancels the timer. Call stopTimer when the list goes away.
     */
    public void setTimeTBAndPdd(long tbTime,long pddTime) {
        this.tbTime = tbTime ==0 ? -1 : tbTime;
        this.pddTime =pddTime ==0 ?-1 : pddTime;
        timerTb = new Timer();
        timerPdd = new Timer();
        timerAnima = new Timer();
        timerTaskTb = new TimerTask(){
            @Override
            public void run() { if (BiJiaListAdapter.this.tbTime > 0L) {
                BiJiaListAdapter.this.tbTime--;
            } else if (BiJiaListAdapter.this.tbTime == 0L) {
                timerTaskTb.cancel();
                deleteGoodListener.timeEnd();
                timerTb.cancel();

            }
            }
        };
        timerTaskPdd = new TimerTask() {
            @Override
            public void run() {
                if (BiJiaListAdapter.this.pddTime > 0L) {
                    BiJiaListAdapter.this.pddTime--;
                } else if (BiJiaListAdapter.this.pddTime == 0L) {
                    timerTaskPdd.cancel();
                    deleteGoodListener.timeEnd();
                    timerPdd.cancel();
                }
            }
        };
        // Rebinds every row once a second, on the UI thread, so the countdown text refreshes and
        // the button animation replays.
        timerTaskAnima = new TimerTask() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       notifyDataSetChanged();
                    }
                });
            }
        };
        // Each timer first runs one second after scheduling and then every second after that.
        timerTb.schedule(timerTaskTb,1000,1000);
        timerPdd.schedule(timerTaskPdd,1000,1000);

        timerAnima.schedule(timerTaskAnima,1000,1000);

    }

    /**
     * The null checks let this be called before setTimeTBAndPdd or more than once.
     */
    public void stopTimer(){

        if (timerTaskTb!=null){
            timerTaskTb.cancel();
        }
        if (timerTaskPdd!=null){
            timerTaskPdd.cancel();
        }
        if (timerTaskAnima!=null){
            timerTaskAnima.cancel();
        }
        if (timerTb!=null){
            timerTb.cancel();
        }
        if (timerPdd!=null){
            timerPdd.cancel();
        }
        if (timerAnima!=null){
            timerAnima.cancel();
        }
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the last one index goodDTOS directly, because the footer is appended
        // after all the goods.
        if (position < getItemCount() - 1) {
            GoodDTO goodDTO = goodDTOS.get(position);
            return goodDTO.type;
        } else return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still reports one row.
        return goodDTOS.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Any view type not listed here falls through to the good-row layout after the switch.
        switch (viewType) {
            case TYPE_FOOT:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.day_top_foot_item, parent, false));

            case HEAD_ITEM:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.bi_jia_item_head, parent, false));

            case GOOD_ITEM:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.bi_jia_item, parent, false));
            case FOOT_CONTENT:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.bi_jia_item_foot_content, parent, false));
        }
        return new RecyclerViewHolder(layoutInflater.inflate(R.layout.bi_jia_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // With no goods, nothing is bound, not even the footer.
            if (goodDTOS == null || goodDTOS.size() == 0) {
                return;
            }

            int type = getItemViewType(position);
            switch (type) {
                case TYPE_FOOT:
                    setFootItem(holder);
                    break;

                case HEAD_ITEM:
                    setHeadItem(holder, goodDTOS.get(position));
                    break;
                case FOOT_CONTENT:
                    setFootContentItem(holder);
                    break;
                default:
                    processByTemplate(holder, position, goodDTOS);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping this row opens the deep link and then closes the current activity.
     */
    private void setFootContentItem(RecyclerViewHolder holder) {
        holder.bi_jia_item_foot_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtil.openDeepLink(Constants.PDD_BI_JIA_WAIT_LIST, 0, null, null);
                context.finish();
            }
        });
    }

    protected void processByTemplate(RecyclerViewHolder holder, int position, List<GoodDTO> goodDTOS) {
        if (this.goodDTOS == null || this.goodDTOS.size() <= 0) {
            return;
        }

        // Every good row is reset to full width, with height wrapping its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        final GoodDTO good = goodDTOS.get(position);

        String pic = good.pic;
        // The tag holds the URL last loaded into this image. The one-second redraw rebinds the
        // row, and the tag stops the same picture from being loaded again on each redraw.
        if (holder.day_top_item_image.getTag() == null || !holder.day_top_item_image.getTag().toString().equals(pic)) {
            holder.day_top_item_image.setImageURI(pic);
            setBackgroundColor(holder.day_top_item_image, R.color.image_gray_background);
            holder.day_top_item_image.setTag(pic);
        }
        if (!TextUtils.isEmpty(good.logo)) {
            holder.day_top_item_image_logo.setVisibility(View.VISIBLE);
            holder.day_top_item_image_logo.setImageURI(good.logo);
        } else {
            holder.day_top_item_image_logo.setVisibility(View.GONE);
        }

        String title = good.title;
        setText(holder.day_top_item_name, title);
        // 如果没有登录，获取未高佣价格
        double fanPrice = 0;
        // When no user is set, or the user's gaoyong is 0, the plain tkPrice is used as the
        // rebate.
        if (user == null || user.getGaoyong() == 0) {
            fanPrice = good.tkPrice;
        } else {
            fanPrice = good.tkPriceGaoyong;
        }

        double finalPrice = 0;
        // Example: zkFinalPrice 50, fanPrice 5, couponAmount 10 and hongbao 2 give 50 − 17 = 33.
        // Without a coupon the result would be 50 − 7 = 43.
        if (good.couponAmount > 0) {
            // 到手价=原价-卷-预估返现 - 返红包
            finalPrice = StringFormatUtil.subtractNum(good.zkFinalPrice, fanPrice + good.couponAmount + good.hongbao);
        } else {
            // 到手价=原价-预估返现 - 返红包
            finalPrice = StringFormatUtil.subtractNum(good.zkFinalPrice, fanPrice + good.hongbao);
        }
        holder.price.setText(StringFormatUtil.moneyFormat2point(finalPrice));

        if (good.couponAmount > 0) {
            holder.quan.setText("券" + StringFormatUtil.moneyFormat2point(good.couponAmount));
            setVisibility(holder.quan, View.VISIBLE);
        } else {
            setVisibility(holder.quan, View.GONE);
        }
        // The label adds the same fanPrice used above. For example, fanPrice 5 and hongbao 2
        // show 返7.
        if (fanPrice > 0) {
            // 返现=预估返现 +返红包
            double fanLi = StringFormatUtil.addNum(fanPrice, good.hongbao);
            holder.fanLi.setText("返" + StringFormatUtil.moneyFormat2point(fanLi));
            setVisibility(holder.fanLi, View.VISIBLE);
        } else {
            setVisibility(holder.fanLi, View.GONE);
        }

        // Status 1 enables the order button whatever the countdown timers hold.
        if (good.status == 1) {
            holder.bi_jia_item_fan_btn.setText("返现已提升，点我下单");
            holder.bi_jia_item_fan_btn.setBackgroundResource(R.drawable.bi_jia_fan_bg);
            holder.bi_jia_item_fan_btn.setTextColor(Color.parseColor("#FFFFFF"));
            holder.bi_jia_item_fan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFanXianDialog(good);
                }
            });
        } else {
            // 按平台取剩余倒计时秒数，倒计时结束前按钮不可点
            long timeLeft = 0;
            // Platform 1 reads tbTime, and every other platform reads pddTime.
            if (good.platform == 1) {
                timeLeft = tbTime;
            } else {
                timeLeft = pddTime;
            }

            // The remaining seconds are turned into milliseconds and formatted as mm:ss; for
            // example, 125 seconds is passed as 125000.
            if (timeLeft > 0) {
                String timeText = DateUtil.toDate(timeLeft * 1000, "mm:ss");
                holder.bi_jia_item_fan_btn.setText(timeText + "后提升返现");
                holder.bi_jia_item_fan_btn.setBackgroundResource(R.drawable.bi_jia_fan_bg_1);
                holder.bi_jia_item_fan_btn.setTextColor(Color.parseColor("#FF7272"));
                // Clears any listener left on this recycled button by an earlier bind, so a tap
                // here does nothing.
                holder.bi_jia_item_fan_btn.setOnClickListener(null);
            } else {
                holder.bi_jia_item_fan_btn.setText("返现已提升，点我下单");
                holder.bi_jia_item_fan_btn.setBackgroundResource(R.drawable.bi_jia_fan_bg);
                holder.bi_jia_item_fan_btn.setTextColor(Color.parseColor("#FFFFFF"));
                holder.bi_jia_item_fan_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFanXianDialog(good);
                    }
                });
            }

        }

        // 按钮缩放动画
        if (good.biJiaAnimation) {
            // The one-second redraw rebinds the row, so the button keeps pulsing for as long as
            // biJiaAnimation stays true.
            scaleAnimation(holder.bi_jia_item_fan_btn);
        }

            // The button is shown only for status 1 items, and only to users who have neither
            // gaoyong nor isSuper set to 1, which includes the case where no user is set.
            if (good.status == 1) {
                if (user != null && (user.getGaoyong() == 1 || user.getIsSuper() == 1)) {
                    setVisibility(holder.bi_jia_item_gao_fan, View.GONE);
                } else {
                    setVisibility(holder.bi_jia_item_gao_fan, View.VISIBLE);
                    holder.bi_jia_item_gao_fan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intoShppingMarkActivity(good, position);
                        }
                    });
                }
            } else {
                setVisibility(holder.bi_jia_item_gao_fan, View.GONE);
            }

        // 底部新tag标记
        if (good.biJiaShowNewTag) {
            setVisibility(holder.bi_jia_good_bottom_ll, View.VISIBLE);
            // The size check counts every entry in goodDTOS, including non-good rows.
            if (this.goodDTOS.size() > 1) {
                setVisibility(holder.bi_jia_good_bottom_line, View.VISIBLE);
            } else {
                setVisibility(holder.bi_jia_good_bottom_line, View.GONE);
            }
            setVisibility(holder.bi_jia_into_new_iv, View.VISIBLE);
            String type = "淘宝";
            // Platform 3 shows one platform name in the warning text, and every other platform
            // shows the other.
            if (good.platform == 3) {
                type = "拼多多";
            }
            holder.bi_jia_good_bottom_tv.setText("期间请勿在「" + type + "」中再次复制链接，否则会重新计时");
        } else {
            setVisibility(holder.bi_jia_good_bottom_ll, View.GONE);
            setVisibility(holder.bi_jia_into_new_iv, View.GONE);
        }

        // 删除
        holder.bi_jia_item_fan_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteBiJiaDialog(context, new DeleteBiJiaDialog.BtnClickListener() {

                    @Override
                    public void clickDelete() {
                        if (deleteGoodListener != null) {
                            deleteGoodListener.clickDeleteGood(good);
                        }
                    }

                }).show();
            }
        });

        // Tapping anywhere on the row sends the same order callback as the enabled button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFanXianDialog(good);
            }
        });

    }

    /**
     * Both axes scale 1 → 1.1 → 1 together over one second, which matches the redraw period.
     */
    private void scaleAnimation (View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f,1 );
        ObjectAnimator scaY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f,1 );
        set.setDuration(1000);
        set.play(scaX).with(scaY);
        set.start();
    }

    /**
     * This only forwards the good to clickOrder and shows no dialog itself.
     */
    private void showFanXianDialog(GoodDTO good) {
        if(deleteGoodListener!=null){
            deleteGoodListener.clickOrder(good);
        }
    }


    private void setVisibility(View view, int state) {
        view.setVisibility(state);
    }

    private void setText(TextView tv, String text) {
        tv.setText(text);
    }

    protected void setBackgroundColor(View v, int colId) {
        if (v != null) {
            v.setBackgroundColor(ContextCompat.getColor(context, colId));
        }
    }

    /**
     * In a staggered grid the footer spans all columns. pageManager must be set before the footer
     * binds; otherwise the exception is caught and logged in onBindViewHolder.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.fragement_mark_list_foot_item.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            layoutParams1.setFullSpan(true);
        }
        setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
        // The footer container is shown only while pageManager reports more pages.
        setVisibility(holder.fragement_mark_list_foot_item, pageManager.hasMore() ? View.VISIBLE : View.GONE);
    }

    /**
     * The fields are package-private so the binder in this package can assign them. Fields whose
     * ids are absent from the inflated layout stay null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView bi_jia_item_tip;

        FrameLayout fragement_mark_list_foot_item;

        TextView fragement_mark_list_foot_item_tv;

        SimpleDraweeView day_top_item_image;

        SimpleDraweeView day_top_item_image_logo;

        TextView day_top_item_name;

        TextView day_top_item_price_left;

        TextView price;

        TextView quan;

        TextView fanLi;

        TextView bi_jia_item_fan_btn;

        TextView bi_jia_item_fan_delete;

        TextView bi_jia_item_gao_fan;

        LinearLayout bi_jia_good_bottom_ll;

        View bi_jia_good_bottom_line;

        ImageView bi_jia_into_new_iv;

        TextView bi_jia_good_bottom_tv;

        FrameLayout bi_jia_item_foot_fl;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * timeEnd is called from a Timer thread, so an implementation that touches views must move to
     * the UI thread first.
     */
    public interface DeleteGoodListener {
        void clickDeleteGood(GoodDTO good);
        void clickOrder(GoodDTO good);
        void timeEnd();
    }

    /**
     * Head rows are given their layout but bound with nothing.
     */
    private void setHeadItem(RecyclerViewHolder holder, GoodDTO good) {

    }

    /**
     * 点击进入商品详情页
     *
     * @param itemData
     */
    private void intoShppingMarkActivity(final GoodDTO itemData, int position) {
        // articleUrl is used when it is non-empty; otherwise item_url is used.
        String url = TextUtils.isEmpty(itemData.articleUrl) ? itemData.item_url : itemData.articleUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("platform", itemData.platform);
        map.put("position", position);
        map.put("markId", itemData.markId);
        // num_iid is used unless it is 0, and articleId is used unless it is null; in either case
        // the other field is the fallback.
        map.put("numIid", itemData.num_iid == 0 ? itemData.numIid : itemData.num_iid);
        map.put("articleId", itemData.articleId == null ? itemData.article_id : itemData.articleId);
        map.put("fromPage", pageName);
        map.put("fromPageParams", pageParams);
        map.put("goodsSign", itemData.goodsSign);

        // The details screen opens first, and the click statistics are then sent on a
        // ThreadManager worker thread so the UI thread is not blocked.
        OpenShoppingDetailsUtil.openShoppingDetails(context, fromWhichCode, url, map);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(null, itemData), pageName, pageParams);
            }
        });
    }
}
