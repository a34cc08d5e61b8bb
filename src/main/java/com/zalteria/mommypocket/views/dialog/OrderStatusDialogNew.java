/*
 * Shows a top-anchored, non-modal notice for order-status changes, one page per distinct order
 * state, slid in and out one page at a time. onCreate sets up the window, groups the orders by
 * state and calls initView. initView renders the group at currentViewIndex, slides the card down
 * and posts a timer for auto-close. translationTopDismiss slides the card up and calls initView
 * again, so the pages chain until the groups run out and the dialog dismisses. Each page also
 * sends its bill numbers to the popup source, loads a bottom ad on a worker thread for bottomAd to
 * render on the UI thread, and records impression and click stats in dialogParams.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.activities.GetMoneyDetailsActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.adapters.OrderConfirmDialogAdapterNew;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.BaseX5JavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.BaseX5WebViewClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import www.linwg.org.lib.LCardView;

/**
 * Acts as the adapter's row listener, so taps inside the order list come back through shareClick
 * and itemClick.
 */
public class OrderStatusDialogNew extends BaseDialog implements OrderConfirmDialogAdapterNew.OrderItemClickListener {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate; the last three come
     * from optional lookups.
     */
    RecyclerView dialog_order_confirm_recyclerView;
    TextView dialog_order_confirm_num;
    TextView dialog_order_status_title;
    TextView dialog_order_status_tip;
    TextView dialog_order_confirm_return_details;
    LinearLayout dialog_order_confirm_ok_ll;
    View dialog_order_bottom_view;
    LCardView dialog_order_status_lc;
    LinearLayout mADInfoContainer;
    SimpleDraweeView ad_image_iv;
    WebView ad_image_wv;

    /**
     * Set when the user swipes the card up, so the delayed auto-close skips a second slide-out;
     * reset at the end of each slide-out animation.
     */
    private boolean isHandMiss;
    /**
     * Index of the next group to show; initView advances it before rendering, so it only grows and
     * each group is shown at most once.
     */
    private int currentViewIndex;
    private Activity context;
    private List<GoodDTO> billListItemDTOList;
    /**
     * Read once in the constructor; bottomAd sizes the ad views to this width minus 50dp.
     */
    private int screenWidth;

    /**
     * Created on the thread that builds the dialog and runs posted work on that looper;
     * handleMessage only defers to the base class, so the handler serves the auto-close timers
     * that a swipe and onStop cancel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public OrderStatusDialogNew(Activity context, List<GoodDTO> billListItemDTOList) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.billListItemDTOList = billListItemDTOList;
        // Index 0 of the returned pair is taken as the screen width.
        this.screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_status_new);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            // Zero dim keeps the screen behind fully visible, and top gravity pins the card to the
            // top of the screen.
            window.setDimAmount(0F);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            this.setCanceledOnTouchOutside(false);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            /**
             * 窗口外的触摸事件交给下层窗口处理
             */
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // With no orders, no page is rendered and no timer is posted.
            if (billListItemDTOList == null || billListItemDTOList.isEmpty()) {
                return;
            }
            // Page order follows HashMap iteration, not the input order; e.g. states [4, 1, 4]
            // give two pages, one with the single state-1 order and one with both state-4 orders.
            Map<Integer, List<GoodDTO>> goodListMap = groupByState(billListItemDTOList);
            List<List<GoodDTO>> goodListAll = new ArrayList<>(goodListMap.values());
            initView(goodListAll);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(final List<List<GoodDTO>> goodListAll) {
        // Past the last group, the dialog closes, but only while the host activity is neither
        // finishing nor destroyed.
        if (currentViewIndex >= goodListAll.size()) {
            if (!context.isDestroyed() && !context.isFinishing()) {
                dismiss();
            }
            return;
        }
        final List<GoodDTO> goodDTOS = goodListAll.get(currentViewIndex);
        // The index moves on even when the group is empty; in that case this call returns without
        // an animation or a timer.
        currentViewIndex++;
        if (goodDTOS == null || goodDTOS.isEmpty()) {
            return;
        }
        // groupByState puts only one state in each group, so the first order speaks for the whole
        // page.
        final GoodDTO goodDTO = goodDTOS.get(0);
        //这些状态下，未绑定微信时显示提现通知入口
        if (goodDTO.state == 1 || goodDTO.state == 2 || goodDTO.state == 4 || goodDTO.state == 6) {
            if (ZalteriaApplication.getUser_2() != null && TextUtils.isEmpty(ZalteriaApplication.getUser_2().getUserWeixinId())) {
                dialog_order_confirm_return_details.setText("打开提现通知");
                dialog_order_confirm_ok_ll.setVisibility(View.VISIBLE);
                dialog_order_bottom_view.setVisibility(View.GONE);
            } else {
                dialog_order_bottom_view.setVisibility(View.VISIBLE);
                dialog_order_confirm_ok_ll.setVisibility(View.GONE);
            }
        } else {
            dialog_order_bottom_view.setVisibility(View.VISIBLE);
            dialog_order_confirm_ok_ll.setVisibility(View.GONE);
        }
        dialog_order_status_title.setText(TextUtils.isEmpty(goodDTO.stateTitle) ? "" : goodDTO.stateTitle);
        dialog_order_status_tip.setText(!TextUtils.isEmpty(goodDTO.stateTxt) ? goodDTO.stateTxt : "");
        OrderConfirmDialogAdapterNew ocdan = new OrderConfirmDialogAdapterNew(context, goodDTOS);
        ocdan.setItemClickListener(this);
        dialog_order_confirm_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog_order_confirm_recyclerView.setAdapter(ocdan);
        dialog_order_confirm_recyclerView.setNestedScrollingEnabled(false);
        // The count label appears only above three orders, e.g. five orders show "等5条订单".
        if (goodDTOS.size() > 3) {
            dialog_order_confirm_num.setVisibility(View.VISIBLE);
            dialog_order_confirm_num.setText("等" + goodDTOS.size() + "条订单");
        }

        if (!goodDTOS.isEmpty()) {
            // dialogParams comes from BaseDialog and is overwritten on each page, so later stats
            // refer to the current group's first order.
            dialogParams.put("orderId", goodDTOS.get(0).bill_no);
            dialogParams.put("state", goodDTOS.get(0).state);
        }

        // The set removes duplicate bill numbers before joining, so bills A, B, A become "A,B" or
        // "B,A"; the set's order is unspecified.
        Set<String> billNos = new HashSet<>();
        for (GoodDTO goodDTO1 : goodDTOS) {
            billNos.add(goodDTO1.bill_no);
        }
        String bills = String.join(",", billNos);
        if (!TextUtils.isEmpty(bills)) {
            DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(bills);
        }

        // Each page installs a new listener with its own initialY. Returning true consumes every
        // event, so the card receives the ACTION_UP. E.g. a press at y=300 released at y=150 gives
        // endY = -150, below -100, which closes the page early.
        dialog_order_status_lc.setOnTouchListener(new View.OnTouchListener() {
            float initialY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录按下的初始Y坐标
                        initialY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endY = motionEvent.getY() - initialY;
                        //向上滑动时两者的差值是负数
                        if (endY < -100) {
                            //手动滑动关闭
                            isHandMiss = true;
                            // Clearing the handler cancels this page's pending auto-close, so the
                            // next page does not receive an extra slide-out.
                            handler.removeCallbacksAndMessages(null);
                            translationTopDismiss(goodListAll);
                            System.out.println("ACTION_UP:" + endY);
                        }

                        break;
                }
                return true;
            }
        });


        // Slides the card from 400dp above its place down to 0 over 800 ms. The start callback
        // makes the card visible again, because the previous slide-out left it GONE.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(dialog_order_status_lc, "translationY", -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 400), 0);
        translationYAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                dialog_order_status_lc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The auto-close fires after the slide-in ends: 8 s for three or more orders,
                // otherwise 6 s; e.g. two orders stay for 6 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isHandMiss) {
                            return;
                        }
                        translationTopDismiss(goodListAll);
                    }
                }, goodDTOS.size() >= 3 ? 8000 : 6000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationYAnim.setDuration(800);
        translationYAnim.start();

        // The ad request runs synchronously on a worker thread using the page's first order and
        // position id 8, and its result is handed back to the UI thread for bottomAd.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject param = new JSONObject();
                param.put("orderId", goodDTO.bill_no);
                param.put("platform", goodDTO.platform);
                param.put("type", 1);
                param.put("state", goodDTO.state);

                int positionId = 8;
                MeiwuRestResponse.MeiWuArticleBottomAdResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).articleBottomAd(positionId, param);

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomAd(response);
                    }
                });
            }
        });

        // Records an impression with id 18 and the current dialogParams each time a page is shown.
        uploadDialogImpressionStat(18);
    }

    /**
     * Slides the card up 400dp over 500 ms. On end, it hides the card and calls initView, which
     * either shows the next group or dismisses the dialog.
     */
    private void translationTopDismiss(final List<List<GoodDTO>> goodListAll) {
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(dialog_order_status_lc, "translationY", 0, -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 400));
        translationYAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //也可能是手动关闭的
                isHandMiss = false;
                dialog_order_status_lc.setVisibility(View.GONE);
                initView(goodListAll);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationYAnim.setDuration(500);
        translationYAnim.start();
    }


    /**
     * Shows the ad area only for code 200 with non-null data. A page URL takes precedence and
     * loads in the web view; otherwise a picture goes to the image view. Any other response hides
     * the area.
     */
    public void bottomAd(MeiwuRestResponse.MeiWuArticleBottomAdResponse response) {
        if (response.code == 200) {
            ArticleBottomAdDTO articleBottomAdDTO = response.data;
            if (articleBottomAdDTO != null) {
                mADInfoContainer.setVisibility(View.VISIBLE);
                String url = articleBottomAdDTO.pageUrl;
                String pic = articleBottomAdDTO.pic;
                if (!TextUtils.isEmpty(url)) {
                    //设置是否可以执行javaScript脚本
                    WebSettings settings = ad_image_wv.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Remote debugging of web contents is switched on only when the app is built
                    // debuggable.
                    WebView.setWebContentsDebuggingEnabled((ZalteriaApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                    ad_image_wv.setWebViewClient(new MyWebViewClient());
                    ad_image_wv.setWebChromeClient(new WebChromeClient());
                    ad_image_wv.setVerticalScrollBarEnabled(false);
                    //添加Java代码作为网页中的javaScript对象，用于JS回调Java代码
                    ad_image_wv.addJavascriptInterface(new BaseX5JavaScriptInterface(context, ad_image_wv), "help");
                    ad_image_wv.loadUrl(url);
                    ad_image_wv.setVisibility(View.VISIBLE);
                    // The ad is the screen width minus 50dp wide; e.g. if 50dp converts to 150 px
                    // on a 1080-px screen, the width is 930 px.
                    ad_image_wv.getLayoutParams().width = screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                } else if (!TextUtils.isEmpty(pic)) {
                    // With a known banner size, the height follows the width through Fresco's
                    // aspect ratio; e.g. 750×300 gives 2.5, so a 930-px width yields 372 px.
                    if (articleBottomAdDTO.androidBannerWidth != 0 && articleBottomAdDTO.androidBannerHeight != 0) {
                        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(pic)
                                .setAutoPlayAnimations(true)
                                .build();
                        ad_image_iv.setController(draweeController);
                        ad_image_iv.getLayoutParams().width = screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                        ad_image_iv.setAspectRatio((float) articleBottomAdDTO.androidBannerWidth / (float) articleBottomAdDTO.androidBannerHeight);
                    } else {
                        // Without a banner size, the helper sizes the view from the loaded image
                        // at the fixed width.
                        int imgWidth = screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 50);
                        ScreenCalcUtil.setControllerListenerWidth(context, ad_image_iv, pic, imgWidth);
                    }
                    ad_image_iv.setVisibility(View.VISIBLE);
                    final String clickUrl = articleBottomAdDTO.clickUrl;
                    if (clickUrl != null && !TextUtils.isEmpty(clickUrl.toString())) {
                        // The tag carries the target URL into the click handler, which reads it
                        // back from the view.
                        ad_image_iv.setTag(clickUrl);
                        ad_image_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = v.getTag().toString();
                                // URLs starting with "http" (https as well) open in the in-app web
                                // page. Anything else, such as a custom scheme, goes to a VIEW
                                // intent, and a missing handler is printed and ignored.
                                if (url.startsWith("http")) {
                                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                                    intent.putExtra("url", url);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse(url));
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The click stat with id 22 is sent after the navigation attempt,
                                // even when no activity handled it.
                                UploadMaidianStatsUtil.sendPopClick(22, dialogParams);
                            }
                        });
                    }
                }
            } else {
                mADInfoContainer.setVisibility(View.GONE);
            }
        } else {
            mADInfoContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Checks, in this order: a button text sends clickType 5 to its deep link; a takeout order
     * sends clickType 4 to the takeout red-packet link; a platform-1 order with positive share
     * income sends clickType 2 and runs the share task. Any other order does nothing and records
     * no stat.
     */
    @Override
    public void shareClick(GoodDTO goodDTO) {
        if (!TextUtils.isEmpty(goodDTO.orderBtnTxt)) {
            dialogParams.put("clickType", 5);
            uploadDialogClickStat(18);
            DeepLinkUtil.openDeepLink(goodDTO.orderBtnUrl, 0, null, null);
        } else if (goodDTO.isWaimai == 1) {//外卖
            dialogParams.put("clickType", 4);
            uploadDialogClickStat(18);
            DeepLinkUtil.openDeepLink(Constants.SHARE_WAIMAI_HONGBAO, 0, null, null);
        } else {
            if (goodDTO.platform == 1 && goodDTO.shareIncome > 0) {
                dialogParams.put("clickType", 2);
                uploadDialogClickStat(18);
                context.runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(goodDTO, 0).setContext(context));
            }
        }
    }

    /**
     * Sends clickType 1, opens the earnings details and dismisses the dialog, so the remaining
     * groups are not shown.
     */
    @Override
    public void itemClick() {
        dialogParams.put("clickType", 1);
        uploadDialogClickStat(18);
        context.startActivity(new Intent(context, GetMoneyDetailsActivity.class));
        this.dismiss();
    }

    /**
     * Wired by the ViewBinder to the withdraw-notice row. It opens the WeChat reminder page in the
     * in-app web view and records clickType 3, and the dialog stays open.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_order_confirm_ok_ll:
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.MSQ_PUB_APP_WECHAT_REMIND);
                context.startActivity(intent);
                dialogParams.put("clickType", 3);
                uploadDialogClickStat(18);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers on the data bus here, paired with unregister in onStop.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending auto-close so no slide-out runs after the dialog stops.
        handler.removeCallbacksAndMessages(null);
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Buckets the orders by state, keeping input order within each bucket; e.g. states [2, 1, 2]
     * give 1→[second] and 2→[first, third]. An empty list gives an empty map.
     */
    public static Map<Integer, List<GoodDTO>> groupByState(List<GoodDTO> goodDTOS) {
        Map<Integer, List<GoodDTO>> groupedGoodDTOs = new HashMap<>();

        for (GoodDTO goodDTO : goodDTOS) {
            int state = goodDTO.state;
            if (groupedGoodDTOs.containsKey(state)) {
                groupedGoodDTOs.get(state).add(goodDTO);
            } else {
                List<GoodDTO> dtos = new ArrayList<>();
                dtos.add(goodDTO);
                groupedGoodDTOs.put(state, dtos);
            }
        }

        return groupedGoodDTOs;
    }

    /**
     * Every navigation the ad page triggers sends click stat 22 with the current dialogParams,
     * then leaves the handling to the base client.
     */
    public class MyWebViewClient extends BaseX5WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UploadMaidianStatsUtil.sendPopClick(22, dialogParams);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
