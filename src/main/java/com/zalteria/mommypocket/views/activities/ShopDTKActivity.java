/*
 * Shows a ranked goods list for one subdivision id taken from the launching intent, with
 * pull-to-refresh, a loading animation and a retry panel. getDtkData runs the blocking
 * listDtkRankGoods call on a ThreadManager thread. It hands results to the main thread through
 * handler, whose messages switch the UI between loading, loaded and error states. A successful
 * load replaces the adapter's goods and, 800 ms later, asks the recycler to upload impression
 * stats. Refresh and retry both call getDtkData again.
 */
package com.zalteria.mommypocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.ShengQianDTKAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class ShopDTKActivity extends BaseActivity {
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.shop_dtk_list_sf)
    SwipeRefreshLayout shop_dtk_list_sf;
    @Bind(R.id.shop_dtk_list_rv)
    PublicMarkLoadMoreRecyclerView shop_dtk_list_rv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.net_error_ll)
    LinearLayout net_error_ll;

    ShengQianDTKAdapter shengQianDTKAdapter;
    GoodsRestSource goodsRestSource;
    int subdivisionId;

    /**
     * Message codes for handler. refresh and play_animation reach handleMessage but change
     * nothing.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    private static final int play_animation = 5;

    /**
     * Created with the activity on the main thread, so its messages and posted runnables run there
     * and may touch views even when sent from the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    shop_dtk_list_sf.setRefreshing(false);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    break;
                case refresh:
                    break;
                case net_error:
                    shop_dtk_list_sf.setRefreshing(false);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                // Skipped when the adapter holds no goods, so an empty result uploads no stats.
                case upload_record:
                    if (shengQianDTKAdapter.goodDTOS.size() > 0) {
                        shop_dtk_list_rv.uploadImpressionStats();
                    }
                    break;
                case play_animation:
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so subdivisionId already holds the intent
        // value, or 0 when it is absent, for anything the base onCreate runs.
        String title = getIntent().getStringExtra("title");
        subdivisionId = getIntent().getIntExtra("subdivisionId", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_dtk);
        ButterKnife.bind(this);

        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());

        common_title_tv.setText(title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Keeps up to 20 off-screen rows built, so scrolling back does not rebind them.
        shop_dtk_list_rv.setItemViewCacheSize(20);
        // The recycler and the adapter get this page's class or name and pageParams, which
        // initMaidianParams fills with subdivisionId.
        shop_dtk_list_rv.setParentPage(getClass());
        shop_dtk_list_rv.setPageParams(pageParams);
        shop_dtk_list_rv.setLayoutManager(linearLayoutManager);
        shengQianDTKAdapter = new ShengQianDTKAdapter(ShopDTKActivity.this);
        shengQianDTKAdapter.pageName = getClass().getSimpleName();
        shengQianDTKAdapter.pageParams = pageParams;
        shop_dtk_list_rv.setAdapter(shengQianDTKAdapter);
        //下拉刷新
        shop_dtk_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        shop_dtk_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        shop_dtk_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDtkData();
            }
        });
        // Loads the animation from assets synchronously on the main thread and starts it as the
        // first-load indicator. stop_refresh or net_error hides it.
        animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(),
                "pindao_video_load_action.json").getValue());
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        getDtkData();
    }

    private void getDtkData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final GoodsRestResponse.ListDtkRankGoodsResponse response = goodsRestSource.listDtkRankGoods(subdivisionId);
                if (response.code == 200) {
                    // The success path runs on the main thread. stop_refresh is queued behind this
                    // runnable, so the list is replaced before the spinner and animation stop. A
                    // null data object leaves the list as it was.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(stop_refresh);
                            GoodListDTO goodListDTO = response.data;
                            if (goodListDTO != null) {
                                // Clearing before addAll makes each refresh replace the list
                                // rather than append to it.
                                shengQianDTKAdapter.goodDTOS.clear();
                                shengQianDTKAdapter.goodDTOS.addAll(goodListDTO.list);
                                shengQianDTKAdapter.notifyDataSetChanged();
                                handler.sendEmptyMessageDelayed(upload_record, 800);
                            }
                        }
                    });
                } else {
                    // Any non-200 code, sent from the worker thread, stops the spinner and
                    // animation and shows the retry panel.
                    handler.sendEmptyMessage(net_error);
                }
            }
        });
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("subdivisionId", subdivisionId);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.net_error_retry_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            // Retry hides the error panel and restarts the loading animation before fetching
            // again, matching the first load in onCreate.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                getDtkData();
                break;
            default:
                break;
        }
    }
}
