/*
 * Renders one module card: the first time slot's title, start time or countdown, and up to three
 * goods, rotating which good is shown every 3.5 seconds. Callers set the DayMarkDTO with
 * setMarkDTO, the page values with setParams and usually a listener, then call initData. initData
 * builds the card into the bound container, fills the good slots and starts a Template339Runnable
 * on the view's Handler. onAttachedToWindow and onDetachedFromWindow pause and resume that
 * runnable. Impressions and clicks go to UploadMaidianStatsUtil, and the shared
 * ZalteriaApplication.showStatsList keeps each good's impression from being sent twice.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.ArrayList;
import java.util.List;

public class Template339View extends FrameLayout {

    /**
     * Kept for inflating layouts, measuring the screen and resolving colors and drawables in the
     * helpers below.
     */
    private Context context;
    /**
     * May be null, in which case clicks still send stats but no link is opened.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Template339View(Context context) {
        this(context,null);
    }

    public Template339View(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Must be set before initData, which reads markDTO.mokuaiData without a null check.
     */
    private DayMarkDTO markDTO;
    private String pageName;
    private JSONObject pageParams;

    public void setMarkDTO(DayMarkDTO markDTO) {
        this.markDTO = markDTO;
    }

    /**
     * Both values are passed unchanged with every impression and click report, so they are null
     * until this is called.
     */
    public void setParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    public Template339View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the root attaches the inflated children to this view, so
        // ButterKnife.bind can then find and assign the container field through the generated
        // binder.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_339,this);
        ButterKnife.bind(this ,view);
    }

    /**
     * Fills one good slot with the image, title, both prices and an optional remark. A tap on the
     * slot reports a click of type 2 and hands the good's androidLink to the listener.
     */
    private void setTemplate339GoodItem(RelativeLayout goodItem,final MoKuaiDataDTO.MiaoshaGoodListBean miaoshaGoodListBean,final DayMarkDTO markDTO) {
        ImageView item_imageView = (ImageView) goodItem.findViewById(R.id.template_339_item_item_imageView);
        // Image side in pixels: half of (screen width minus 20dp), minus 22dp. For example, on a
        // 1080px-wide screen at density 3, (1080 - 60) / 2 - 66 = 444px, so each image is a 444 by
        // 444 square.
        int width = (ScreenCalcUtil.getWidthAndHeight(context)[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20)) / 2 - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 22);
        // Inside this FrameLayout subclass, LayoutParams resolves to FrameLayout.LayoutParams.
        item_imageView.setLayoutParams(new LayoutParams(width, width));
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .centerCrop()
                .crossFade()
                .roundCorner().roundCornerValue(3)
                .placeholder(R.drawable.glide_image_banner_gray_bg).build();
        new ImageLoaderImpl().loadImage(context, miaoshaGoodListBean.pic, options).into(item_imageView);
        TextView tv_period = (TextView) goodItem.findViewById(R.id.template_314_item_item_title);
        tv_period.setText(miaoshaGoodListBean.title);
        TextView zkPrice_tv = (TextView) goodItem.findViewById(R.id.day_top_item_zkPrice);
        // zkFinalPrice is shown with a strike-through, next to zkFinalPriceMiaosha shown plainly
        // below.
        zkPrice_tv.setText("¥" + StringFormatUtil.moneyFormat1point(miaoshaGoodListBean.zkFinalPrice));
        zkPrice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zkPrice_tv.getPaint().setAntiAlias(true);//抗锯齿
        TextView price_tv = (TextView) goodItem.findViewById(R.id.day_top_item_price);
        price_tv.setText("¥" + StringFormatUtil.moneyFormat1point(miaoshaGoodListBean.zkFinalPriceMiaosha));

        TextView tv_late_price = (TextView) goodItem.findViewById(R.id.template_323_item_item_fl_des_tv);
        // A null or empty remark hides the remark view completely, so it takes no space.
        if (!TextUtils.isEmpty(miaoshaGoodListBean.remark )) {
            tv_late_price.setText(miaoshaGoodListBean.remark );
            tv_late_price.setVisibility(VISIBLE);
        } else {
            tv_late_price.setVisibility(GONE);
        }
        goodItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = new JSONObject();
                // This markDTO is the method parameter captured by the listener, not the field.
                item.put("template", markDTO.template);
                item.put("mokuaiId", markDTO.mokuaiId);
                // A platform of 0 is reported as 1, and any other value is sent as is; uploadStats
                // applies the same rule.
                item.put("platform",miaoshaGoodListBean.platform == 0 ? 1 : miaoshaGoodListBean.platform);
                item.put("numIid", miaoshaGoodListBean.numIid);
                item.put("goodsSign",miaoshaGoodListBean.goodsSign);
                if (markDTO.position != null) {
                    item.put("position",markDTO.position);
                }
                if (markDTO.extParams != null) {
                    item.put("extParams",markDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(2, item,
                        pageName, pageParams);
                if (onItemClickListener != null) {
                    onItemClickListener.intoDeepLinkDetails(miaoshaGoodListBean.androidLink);
                }
            }
        });
    }


    FrameLayout fragment_day_mark_list_item_template_332_ff;
    /**
     * Builds a fresh card on each call: any earlier rotation is stopped and the container emptied
     * first, so repeated calls replace the card instead of stacking a second one.
     */
    public void initData() {
        if (my339Runnable != null) {
            // Setting stop as well as removing callbacks matters, because an animation still
            // running can repost the old runnable from onAnimationEnd. If it does, the old
            // runnable then only hides a slot instead of rotating again.
            my339Runnable.stop = true;
            handler.removeCallbacks(my339Runnable);
            fragment_day_mark_list_item_template_332_ff.removeAllViews();
        }
        MoKuaiDataDTO data = markDTO.mokuaiData;
        // With no time list the method returns after the cleanup above, leaving the container
        // empty and scheduling no rotation.
        if (data.miaoshaTimeList == null) {
            return;
        }
        // Only the first time slot is rendered.
        MoKuaiDataDTO.MiaoshaTimeListBean timeListBean = data.miaoshaTimeList.get(0);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_339_item,null);
        // 秒杀标题
        TextView template_332_item_title = (TextView) view.findViewById(R.id.template_332_item_title);
        template_332_item_title.setText(timeListBean.title);
        // 秒杀标题的时间
        final TextView template_332_item_title_time = (TextView) view.findViewById(R.id.template_332_item_title_time);
        template_332_item_title_time.setText(timeListBean.time + "开抢");
        // 秒杀的倒计时
        final TimerDownView timerDownView = (TimerDownView) view.findViewById(R.id.downTimerView);
        // miaoshaCountDownTime is compared with the current epoch milliseconds. Once it has
        // passed, the timer is neither set nor started.
        long millis = timeListBean.miaoshaCountDownTime - System.currentTimeMillis();
        if (millis > 0) {
            List<Long> times = DateUtil.toDate_v2(millis);
            timerDownView.setTime(times.get(0).intValue(),times.get(1).intValue(),times.get(2).intValue());
            timerDownView.start();
        }
        // isActive == 1 shows the running countdown and hides the start time; any other value
        // shows the start time instead.
        if (timeListBean.isActive == 1) {
            // 秒杀已开始的UI
            timerDownView.setVisibility(VISIBLE);
            template_332_item_title_time.setVisibility(GONE);
            template_332_item_title.setBackgroundResource(R.drawable.template_332_item_time_bg);
        } else {
            // 秒杀准备中的UI
            timerDownView.setVisibility(GONE);
            template_332_item_title_time.setVisibility(VISIBLE);
            template_332_item_title.setBackgroundResource(R.drawable.template_332_item_time_bg_ready_start);
        }

        // 每次最多展示三条商品
        List<RelativeLayout> timeListGood = new ArrayList<>();
        // Slot views are collected in display order: one per good, up to three.
        if (timeListBean.miaoshaGoodList.size() > 0) {
            timeListGood.add((RelativeLayout) view.findViewById(R.id.template_332_item_good_view1));
        }
        if (timeListBean.miaoshaGoodList.size() > 1) {
            timeListGood.add((RelativeLayout) view.findViewById(R.id.template_332_item_good_view2));
        }
        if (timeListBean.miaoshaGoodList.size() > 2) {
            timeListGood.add((RelativeLayout) view.findViewById(R.id.template_332_item_good_view3));
        }

        // Capped at three so the loop never reads past the slots collected above. For example,
        // five goods give three slots, loopCount 3 and goods 0 to 2.
        int loopCount = timeListBean.miaoshaGoodList.size();
        if (loopCount > 3) {
            loopCount = 3;
        }
        for (int i = 0; i < loopCount; i++) {
            RelativeLayout relativeLayout = timeListGood.get(i);
            MoKuaiDataDTO.MiaoshaGoodListBean miaoshaGoodListBean = timeListBean.miaoshaGoodList.get(i);
            setTemplate339GoodItem(relativeLayout, miaoshaGoodListBean,markDTO);
            // Only the first slot starts visible, and only its impression is reported now; the
            // other slots are revealed and reported by the runnable as they rotate in.
            if (i == 0) {
                relativeLayout.setVisibility(VISIBLE);
                uploadStats(miaoshaGoodListBean);
            } else {
                relativeLayout.setVisibility(GONE);
            }
        }
        // Covers taps on the card that a good slot's own listener does not consume, and opens the
        // time slot's url.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.intoDeepLinkDetails(timeListBean.url);
                }
            }
        });
        fragment_day_mark_list_item_template_332_ff.addView(view);
        // Half the screen width is how far the runnable slides each slot in and out.
        int halfWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / 2;
        my339Runnable = new Template339Runnable();
        my339Runnable.stop = false;
        my339Runnable.width = halfWidth;
        // Index of the last filled slot, where the rotation wraps back to 0.
        my339Runnable.maxIndex = loopCount-1;
        my339Runnable.timeListGood = timeListGood;
        // The first rotation happens 3.5 seconds after the card is built.
        handler.postDelayed(my339Runnable,3500);

        // 上报
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = new JSONObject();
                object.put("template", markDTO.template);
                object.put("mokuaiId", markDTO.mokuaiId);
                if (markDTO.position != null) {
                    object.put("position",markDTO.position);
                }
                if (markDTO.extParams != null) {
                    object.put("extParams",markDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(3, object,
                        pageName, pageParams);
                if (onItemClickListener != null) {
                    onItemClickListener.intoDeepLinkDetails(data.url);
                }
            }
        });
    }

    /**
     * One runnable per view, replaced by each initData call.
     */
    private Template339Runnable my339Runnable;
    /**
     * Created on the looper of the thread that constructs the view, so each rotation runs on that
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A stopped runnable is not resumed. Removing callbacks before posting leaves only one
        // pending copy, even when the view is attached twice without a run in between.
        if (my339Runnable != null && !my339Runnable.stop) {
            handler.removeCallbacks(my339Runnable);
            handler.postDelayed(my339Runnable, 3500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only pending runs are removed. An animation already running checks isAttachedToWindow
        // before it reposts, so rotation pauses until the view is attached again.
        if (my339Runnable != null) {
            handler.removeCallbacks(my339Runnable);
        }
    }
    /**
     * Each run slides the slot at index in from the right and the previous slot out to the left
     * over 400ms. It then advances index and schedules the next run 3.5 seconds later.
     */
    class Template339Runnable implements Runnable {

        int width;
        int maxIndex;

        /**
         * Starts at 1 because slot 0 is already visible when the first run fires.
         */
        int index = 1;

        List<RelativeLayout> timeListGood;
        boolean stop;

        RelativeLayout currentShow;
        RelativeLayout willShow;

        @Override
        public void run() {
            try {
                if (!stop) {
                    willShow = timeListGood.get(index);
                    // The outgoing slot is the one before index, wrapping to maxIndex when index
                    // is 0. With maxIndex 2 the pairs are (in 1, out 0), then (in 2, out 1), then
                    // (in 0, out 2).
                    currentShow = timeListGood.get(index == 0 ? maxIndex : index - 1);
                    ObjectAnimator inAnimator = ObjectAnimator.ofFloat(willShow,"translationX",width,0);
                    inAnimator.setDuration(400);
                    inAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Bringing the incoming slot to the front draws it above the outgoing
                            // one while both move.
                            willShow.setVisibility(VISIBLE);
                            willShow.bringToFront();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            currentShow.setVisibility(GONE);
                            // index advances only when the animation ends, so the next run starts
                            // from the slot that just became visible.
                            index++;
                            if (index > maxIndex) {
                                index = 0;
                            }
                            // The next run is scheduled only while the view is attached; otherwise
                            // onAttachedToWindow posts it again.
                            if (ViewCompat.isAttachedToWindow(Template339View.this)) {
                                handler.removeCallbacks(Template339Runnable.this);
                                handler.postDelayed(Template339Runnable.this, 3500);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    ObjectAnimator outAnimator = ObjectAnimator.ofFloat(currentShow,"translationX",0,-width);
                    outAnimator.setDuration(400);
                    outAnimator.start();
                    inAnimator.start();
                    // At this point the animations have only started, so index still names the
                    // incoming slot. Its good is the one reported, because slots were filled in
                    // the same order as the good list.
                    MoKuaiDataDTO.MiaoshaGoodListBean miaoshaGoodListBean = markDTO.mokuaiData.miaoshaTimeList.get(0).miaoshaGoodList.get(index);
                    uploadStats(miaoshaGoodListBean);
                } else {
                    // When stopped, the run hides the slot that last slid in and schedules
                    // nothing.
                    willShow.setVisibility(GONE);
                }
            } catch (Exception e) {
                // The exception is printed and nothing reposts the runnable, so rotation ends for
                // this card.
                e.printStackTrace();
            }


        }
    }

    /**
     * Reports each good's impression at most once while it stays in the shared
     * ZalteriaApplication.showStatsList. The good is added to the list only after it has been sent.
     */
    private void uploadStats(MoKuaiDataDTO.MiaoshaGoodListBean contentDTO) {
        if (!ZalteriaApplication.showStatsList.contains(contentDTO)) {
            JSONObject object = new JSONObject();
            object.put("template", markDTO.template);
            object.put("mokuaiId", markDTO.mokuaiId);
            object.put("platform",contentDTO.platform == 0 ? 1 : contentDTO.platform);
            object.put("numIid", contentDTO.numIid);
            object.put("goodsSign",contentDTO.goodsSign);
            if (markDTO.position != null) {
                object.put("position",markDTO.position);
            }
            if (markDTO.extParams != null) {
                object.put("extParams",markDTO.extParams);
            }
            // Impressions of goods use type 2, the same type number as good clicks.
            UploadMaidianStatsUtil.sendContentImpression(2, object,
                    pageName, pageParams);
            ZalteriaApplication.showStatsList.add(contentDTO);
        }
    }


    /**
     * Receives one of three links: a good's androidLink, the time slot's url or the module's url.
     */
    public interface OnItemClickListener {
        void intoDeepLinkDetails(String link);
    }

    /**
     * Like the other protected helpers below, this does nothing for a null view and resolves the
     * resource id through the stored context.
     */
    protected void setTextColor(TextView tv, int res) {
        if (tv != null) {
            tv.setTextColor(ContextCompat.getColor(context,res));
        }
    }

    protected void setBackgroundColor(View view,int res) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context,res));
        }
    }
    protected void setBackgroundResource(View view,int res) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(context,res));
        }
    }

    protected void setText(TextView tv, String text) {
        if (tv != null) {
            // null or empty text is set as "", so the view never shows stale text.
            tv.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }
    protected void setVisibility(View view,int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setAlpha(View view,float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    protected void setImageURI(SimpleDraweeView sd,String url) {
        if (sd != null) {
            // The url, the user id and 2 are forwarded unchanged to
            // ImageUtils.handleMarkListImage, with an empty url passed as "".
            ImageUtils.handleMarkListImage(sd,TextUtils.isEmpty(url) ? "" : url,ZalteriaApplication.getUserId_2(), 2);
        }
    }

}
