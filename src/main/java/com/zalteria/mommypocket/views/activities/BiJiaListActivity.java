/*
 * Shows the user's reminder list of goods, loaded in pages through a presenter that calls back
 * into this activity. Data callbacks may arrive off the main thread, so they switch to it with
 * runOnUiThread or by posting to the handler, which owns spinner, animation and error-panel
 * changes. The presenter, the adapter and this class share one PageManager, the adapter's goodDTOS
 * list and the presenter's isTopRefresh flag, which decides whether results replace or extend the
 * list. onCreate configures the presenter before start, and initView then fires the first load.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.NotificationUtils;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.presenters.BiJiaListPresenter;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.adapters.BiJiaListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MyLinearLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.dialog.GoOtherAppDialog;
import com.zalteria.mommypocket.views.iviews.BiJiaListView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.List;

public class BiJiaListActivity extends BaseActivity implements BiJiaListView, BiJiaListAdapter.DeleteGoodListener {
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    LottieAnimationView animation_view;
    TextView bi_jia_no_data;
    TextView bi_jia_text1;
    TextView bi_jia_text2;
    LinearLayout net_error_ll;
    TextView bi_jia_title_tv;

    /**
     * Message codes for the handler below. Each code picks one UI change: show spinner, stop
     * loading, show network error, or upload impression stats.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    private MyLinearLayoutManager mLayoutManager;
    private PageManager pageManager;
    private int isAppOpen; //当前FA从哪个入口走的比价列表
    private GoOtherAppDialog goOtherAppDialog;
    private String numIid;
    private String goodsSign;
    private boolean notificationEnabled;
    public BiJiaListAdapter biJiaListAdapter;
    public BiJiaListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  //适配刘海屏
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        setContentView(R.layout.activity_bi_jia_list);
        // Views are found inside the content set on the line above, so this must follow
        // setContentView, and no view field may be used before it.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fake_anim);
        // Defaults to 0 when the extra is missing. Besides picking the title, 0 also makes a top
        // refresh mark the first item as new.
        isAppOpen = getIntent().getIntExtra("isAppOpen", 0);
        if (isAppOpen == 1) {
            bi_jia_title_tv.setText("提醒列表");
        } else {
            bi_jia_title_tv.setText("已加入提醒列表");
        }
        numIid = getIntent().getStringExtra("numiid");
        goodsSign = getIntent().getStringExtra("goodsSign");
        // numIid, goodsSign and the entry flag are handed over before start. The same PageManager
        // goes to the adapter in initView, so both read the same paging state.
        presenter = new BiJiaListPresenter(this, this);
        presenter.setNumIid(numIid);
        presenter.setGoodsSign(goodsSign);
        presenter.setIsOpenApp(isAppOpen);
        presenter.start();
        pageManager = new PageManager();
        presenter.setManager(pageManager);

        initView();
    }

    @Override
    public void initMaidianParams() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages, such as the 1000 ms net_error and the 500 ms
        // upload_record, so they cannot touch views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        presenter.stop();
        if (biJiaListAdapter != null) {
            biJiaListAdapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (goOtherAppDialog != null) {
            goOtherAppDialog.dismiss();
        }
        // Rechecked on every resume, so returning from the system settings updates the prompt.
        // refreshHead reads this cached value.
        notificationEnabled = NotificationUtils.isNotificationEnabled(this);
        if (notificationEnabled) {  //开通通知
            bi_jia_text1.setVisibility(View.GONE);
            bi_jia_text2.setText("返现提升后会提醒您");
            bi_jia_text2.setVisibility(View.VISIBLE);
            // The WeChat reminder state is requested only when system notifications are on.
            // Otherwise the "open notifications" prompt stays.
            presenter.getWxNotify();
        } else {  //未开通通知
            bi_jia_text1.setText("打开通知");
            bi_jia_text1.setVisibility(View.VISIBLE);
            bi_jia_text2.setText("，返现提升后会提醒您");
            bi_jia_text2.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);//硬件加速
        animation_view.playAnimation();
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);//ViewHolder缓存个数
        //埋点参数----------------------------
        fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        //埋点参数----------------------------
        biJiaListAdapter = new BiJiaListAdapter(this, this);
        biJiaListAdapter.pageName = getClass().getSimpleName();
        biJiaListAdapter.pageParams = pageParams;
        biJiaListAdapter.setFromWhichCode(9);
        mLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        biJiaListAdapter.setPageManager(pageManager);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(biJiaListAdapter);
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {  //下拉刷新
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });
        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() { //加载更多
            @Override
            public void onLoadMore() {
                // Once hasMore is false, reaching the bottom does nothing.
                if (pageManager.hasMore()) {
                    presenter.loadGoodsFromServer(true);
                }
            }
        });
        // A false argument reloads from the first page. true, used by load-more, appends the next
        // page.
        presenter.loadGoodsFromServer(false);
    }


    /**
     * 下拉刷新
     */
    public void pullRefresh() {
        if (fragment_discovery_tag_mark_list_sf != null) {
            // A swipe has already started the spinner, so the spinner is started here only for
            // programmatic calls.
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            presenter.loadGoodsFromServer(false);
        }
    }


    @Override
    public void refreshGoodListFromServer(final GoodListDTO goodListDTO) {
        // The presenter may call this off the main thread. All list and view changes run on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<GoodDTO> data = goodListDTO.list;
                    // A top refresh stops the adapter's countdown timers before clearing the list,
                    // then resets them from the new leave times.
                    if (presenter.isTopRefresh == true) {
                        biJiaListAdapter.stopTimer();
                        biJiaListAdapter.goodDTOS.clear();
                        bi_jia_no_data.setVisibility(View.GONE);
                        fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                        // The server times are in milliseconds and become seconds here. For
                        // example, 90000 becomes 90.
                        biJiaListAdapter.setTimeTBAndPdd(goodListDTO.tb_leave_time / 1000l, goodListDTO.pdd_leave_time / 1000l);//全部刷一遍时间
                        if (isAppOpen == 0) {
                            data.get(0).biJiaShowNewTag = true;//第一个商品显示新标记
                        }
                    }
                    for (int i = 0; i < data.size(); i++) {
                        GoodDTO goodDTO = data.get(i);
                        // Platform 1 checks the tb leave time, and every other platform checks the
                        // pdd time. A time of 0 turns on each matching item's animation.
                        if (goodDTO.platform == 1) {
                            if (goodListDTO.tb_leave_time == 0) {  //后台返回0
                                goodDTO.biJiaAnimation = true;
                            }
                        } else {
                            if (goodListDTO.pdd_leave_time == 0) {  //后台返回0
                                goodDTO.biJiaAnimation = true;
                            }
                        }
                    }
                    //刷新GoodList页面数据
                    if (biJiaListAdapter.goodDTOS.isEmpty() || biJiaListAdapter.goodDTOS.get(biJiaListAdapter.goodDTOS.size() - 1).type != 4) {
                        GoodDTO good = new GoodDTO();
                        good.type = 4;
                        data.add(good);
                        biJiaListAdapter.goodDTOS.addAll(data);
                    } else { //已经存在FOOTER
                        GoodDTO goodDTO = biJiaListAdapter.goodDTOS.remove(biJiaListAdapter.goodDTOS.size() - 1);
                        biJiaListAdapter.goodDTOS.addAll(data);
                        biJiaListAdapter.goodDTOS.add(goodDTO);
                    }
                    stopRefreshing();
                    fragment_discovery_tag_mark_list_rv.notifyFinish();
                    if (presenter.isTopRefresh) {  //如果是顶部刷新，滚动到第一个，不用触底刷新
                        mLayoutManager.scrollToPosition(0);
                        // The delayed upload_record message sends impression stats only if the
                        // list is non-empty. It also hides the error panel.
                        handler.sendEmptyMessageDelayed(upload_record, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void refreshHead(final int wxOpen) {
        // When system notifications are off, the WeChat state is ignored and onResume's prompt
        // stays in place.
        if (notificationEnabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (wxOpen == 1) {//1开启
                        bi_jia_text1.setVisibility(View.GONE);
                        bi_jia_text2.setText("返现提升后会提醒您");
                        bi_jia_text2.setVisibility(View.VISIBLE);
                    } else {
                        bi_jia_text1.setText("打开微信通知");
                        bi_jia_text1.setVisibility(View.VISIBLE);
                        bi_jia_text2.setText("，不错过提醒");
                        bi_jia_text2.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void emptyData() {
        // The presenter calls this from its worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bi_jia_no_data.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void stopRefreshing() {
        // Posted through the handler so that callers on any thread stop the spinner and animation
        // on the main thread.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error panel appears after a 1 second delay. The handler also stops the spinner and
        // hides the list.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bi_jia_return_imgBtn:
                finishActivity();
                break;
            case R.id.bi_jia_text1:
                // Checks the live notification setting at click time, not the value cached in
                // onResume.
                if (!NotificationUtils.isNotificationEnabled(this)) {
                    PackageInfoUtil.requestNotification(this);
                } else { //微信DeepLink跳转
                    DeepLinkUtil.openDeepLink(Constants.APP_WECHAT_REMIND_BIJIA, 0, null, null);
                }
                break;
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation(); //打开动画
                animation_view.setVisibility(View.VISIBLE);
                // Repeats the kind of request that failed: a first-page reload if isTopRefresh was
                // set, otherwise the next page.
                presenter.loadGoodsFromServer(!presenter.isTopRefresh);
                break;
        }
    }

    /**
     * Created during construction with no explicit looper, so it binds to the main thread's looper
     * and runs every case on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    if (biJiaListAdapter.goodDTOS.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    net_error_ll.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Finishes with a slide-out animation and reopens MainActivity. When a numIid came in the
     * intent, a bus event tells the home screen to refresh.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_from_top);
        startActivity(new Intent(this, MainActivity.class));
        if (!TextUtils.isEmpty(numIid)) {  //通知首页刷新
            BusProvider.getUiBusInstance().post(new MainViewResponse.DaiGouAddGoodResponse());
        }
    }

    @Override
    public void clickDeleteGood(GoodDTO good) {
        // The server delete is requested, and the item is removed locally at once without waiting
        // for the result.
        presenter.deleteDaigou(good.numIid, good.platform, good.goodsSign);
        biJiaListAdapter.goodDTOS.remove(good);
        biJiaListAdapter.notifyDataSetChanged();
        int count = 0;
        for (int i = 0; i < biJiaListAdapter.goodDTOS.size(); i++) {
            // Only type 0 entries count as goods, so the type 4 footer alone leaves the count at 0
            // and the screen closes.
            if (biJiaListAdapter.goodDTOS.get(i).type == 0) {
                count++;
            }
        }
        if (count == 0) {
            bi_jia_no_data.setVisibility(View.VISIBLE);
            fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
            finishActivity();
        } else {
            //删除比价列表新出现的比价第一个商品
            if (good.biJiaShowNewTag == true) { //只有是第一家才刷新
                // Setting the flag to 1 keeps the reload from tagging another first item as new.
                // Only deleting the tagged item triggers this first-page reload.
                isAppOpen = 1;
                presenter.setIsOpenApp(isAppOpen);
                presenter.loadGoodsFromServer(false);
            }
        }
    }

    @Override
    public void clickOrder(GoodDTO good) {
        // The "opening app" dialog appears only when the matching app is installed, but the
        // shopping link opens either way. onResume dismisses the stored dialog when the user
        // returns.
        if (good.platform == 1) {
            if (PackageInfoUtil.isInstalled(activity, "com.taobao.taobao")) {//已安装淘宝
                goOtherAppDialog = new GoOtherAppDialog(this, "跳转淘宝...");
                goOtherAppDialog.show();
            }
        } else {
            if (good.platform == 3) {//拼多多
                if (PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {//已安装拼多多
                    goOtherAppDialog = new GoOtherAppDialog(this, "跳转拼多多...");
                    goOtherAppDialog.show();
                }
            }
        }
        OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(good.platform, this, good.clickUrl, good.itemUrl,
                ShoppingMarkContentPresenter.taobaoAdzone, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()),
                ZalteriaApplication.getUserId_2(), good.goodsSign == null ? null : good.goodsSign, good.extType);
    }

    @Override
    public void timeEnd() {
        // The adapter calls this when a countdown ends. Reloading the first page fetches fresh
        // leave times and restarts the timers.
        presenter.loadGoodsFromServer(false);
    }

}
