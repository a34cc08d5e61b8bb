/*
 * Shows another user's goods as a two-column staggered grid that loads more pages on scroll.
 * onCreate binds the views and registers on the data bus before initView sends the first request,
 * so that response has a subscriber. getUserGoodsList calls the REST source on a worker thread.
 * getUserInfoResponse takes the UserGoodsDataResponse event and, on the UI thread, appends the
 * items. It also updates paging state and the lastUpDate cursor and hides the loading animation.
 * onDestroy unregisters from the bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MeiWuListDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.squareup.otto.Subscribe;

import java.util.List;

public class OthersHomePageMeiWuActivity extends BaseActivity {

    @Bind(R.id.common_title_return_imgBtn) ImageView common_title_return_imgBtn;
    @Bind(R.id.common_title_tv) TextView common_title_tv;
    @Bind(R.id.recyclerview) LoadMoreRecyclerView recyclerview;
    @Bind(R.id.animation_view_fl) FrameLayout animation_view_fl;
    @Bind(R.id.animation_view) LottieAnimationView animation_view;

    /**
     * The call's result is not read here; the list is filled from the UserGoodsDataResponse event
     * handled by getUserInfoResponse.
     */
    PocketRestSource pocketRestSource;
    PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    private String otherUserId;
    private PageManager manager;
    /**
     * Empty before the first response, which makes the request send the current time divided by
     * 1000. After that it holds the value returned with the latest page.
     */
    private String lastUpDate;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_homepage_meiwu);

        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);

        initView();
    }

    private void initView() {
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        Bundle extras = getIntent().getExtras();
        // getExtras must not be null here, so the launching intent has to carry otherUserId.
        otherUserId = extras.getString("otherUserId");

        // The same PageManager is given to the adapter, read by each request and updated with
        // isLastPage by each response.
        manager = recyclerview.getPageManager();

        recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override public void onLoadMore() {
                getUserGoodsList(otherUserId);
            }
        });

        MyStaggeredGridLayoutManager layoutManager =
            new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        // 5 dp of horizontal padding on both sides, converted to pixels for this screen.
        recyclerview.setPadding(ScreenCalcUtil.dip2px(this, 5), 0,
            ScreenCalcUtil.dip2px(this, 5), 0);

        setAdapter();

        getUserGoodsList(otherUserId);
    }

    private void setAdapter() {
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, 10);
        mRecyclerViewAdapter.setPageManager(recyclerview.getPageManager());
        PublicMarkListItemClickListener listener =
            new PublicMarkListItemClickListener(this, null, mRecyclerViewAdapter, 21);
        mRecyclerViewAdapter.setOnItemClickListener(listener);
        recyclerview.setAdapter(mRecyclerViewAdapter);
    }

    public void getUserGoodsList(final String otherUserId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override public void run() {
                // page_num and current_page are read when the task runs on the worker thread, not
                // when getUserGoodsList is called.
                pocketRestSource.userGoodsList(otherUserId, manager.page_num, manager.current_page,
                    TextUtils.isEmpty(lastUpDate) ? String.valueOf((DateUtil.getCurrentTime() / 1000))
                        : lastUpDate);
            }
        });
    }

    @Subscribe
    public void getUserInfoResponse(final PocketRestResponse.UserGoodsDataResponse response) {

        // Any other code leaves the screen unchanged, including the running loading animation.
        if (response.code == 200) {

            // Views and the adapter's list are only touched inside runOnUiThread, since the event
            // may arrive on the thread that posted it.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    MeiWuListDTO data = response.data;
                    common_title_tv.setText("美物种草清单 · " + data.user.goodsCount);
                    lastUpDate = data.lastUpDate;
                    // isLastPage arrives as a number: 1 marks the last page, and any other value
                    // such as 0 leaves more to load.
                    manager.isLastPage = data.isLastPage == 1;
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    animation_view_fl.setVisibility(View.GONE);

                    List<DayMarkDTO> list = data.list;
                    // Every item is forced to the goods template whatever the server set, so the
                    // adapter renders all of them as goods.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).template = (short) TemplateCode.TEMPLATE_GOOD;
                    }

                    // Items are appended, never replaced, so each loaded page adds to the ones
                    // already shown.
                    mRecyclerViewAdapter.markList.addAll(list);

                    if (recyclerview != null) recyclerview.notifyFinish();

                }
            });
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep this destroyed activity as a subscriber.
        BusProvider.getDataBusInstance().unregister(this);
    }

    @OnClick(R.id.common_title_return_imgBtn) public void onClick(View view) {
        // Only the return button is registered for clicks, so this check always matches when
        // called through the binder.
        if (view.getId() == R.id.common_title_return_imgBtn) finish();
    }
}
