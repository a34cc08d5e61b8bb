/*
 * Shows the marks of one platform, named by the "platformName" intent extra, in a two-column
 * staggered list with pull-to-refresh and load-more. onCreate builds a
 * DiscoveryTagMarkListPresenter over a PageManager that is shared with the list adapter. Every
 * request goes through its listYangmaoBaoliao, with false for a fresh load and true for the next
 * page. The presenter answers through PublicMarkListView callbacks. The handled callbacks pass
 * their view changes to a main-thread Handler, which switches between the loading animation, the
 * list and the network error layout.
 */
package com.zalteria.mommypocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.List;

/**
 * 爆料平台列表
 */
public class BaoLiaoPlatformListActivity extends BaseActivity implements PublicMarkListView {

    //bind standard view
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    /**
     * The view binder fills these fields during ButterKnife.bind, so they stay null until onCreate
     * has run it.
     */
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    TextView common_title_tv;

    /**
     * Its markList holds the data the list shows; this activity changes it only inside handler
     * posts, so list edits happen on the main thread.
     */
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    MyStaggeredGridLayoutManager mLayoutManager;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    /**
     * The same PageManager is given to both the presenter and the adapter; loadMoreData asks it
     * whether another page exists.
     */
    private PageManager pageManager;

    private String platformName;

    /**
     * Gate for load-more: false until the first result arrives, cleared when the next page is
     * requested and set again by each result. This keeps repeated bottom-of-list events from
     * requesting the same page twice.
     */
    private boolean canLoadMore = false;
    /**
     * Message codes for the handler below; net_error is sent after a 1000 ms delay and
     * upload_record after an 800 ms delay.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    /**
     * Created while the activity is constructed on the main thread, so its messages and posts run
     * there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    // A network error hides both the list and the loading animation and shows only
                    // the error layout, which the retry button hides again.
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // Impression stats are uploaded only when the list holds at least one item.
                    if (mRecyclerViewAdapter.markList.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // Registration on the UI bus comes first and is undone in onDestroy; an exception
            // anywhere below is printed and swallowed, leaving the screen partly built.
            BusProvider.getUiBusInstance().register(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bao_liao_platform_list);
            // Binding must follow setContentView, because the view binder looks the views up in
            // the inflated layout.
            ButterKnife.bind(this);
            pageManager = new PageManager();
            platformName = getIntent().getStringExtra("platformName");
            common_title_tv.setText(platformName);
            // The presenter gets the page manager before start. initView comes afterwards because
            // its listeners and its first request use the presenter.
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);

            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // The loading animation is read synchronously from assets. It plays until the first
            // result or a network error hides it.
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity,
                    null, 12, 8,ZalteriaApplication.getUserId_2());
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(this.getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            // Two columns, laid out vertically.
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = this.getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            // Item clicks use the same presenter and adapter, and report the same page name and
            // page params as the adapter.
            PublicMarkListItemClickListener publicMarkListItemClickListener = new PublicMarkListItemClickListener(this, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            publicMarkListItemClickListener.pageName = this.getClass().getSimpleName();
            publicMarkListItemClickListener.pageParams = this.pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(publicMarkListItemClickListener);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);

            // setting refresh
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Pull-to-refresh passes false, the same as the first load and the
                            // retry button; only loadMoreData passes true.
                            discoveryTagMarkListPresenter.listYangmaoBaoliao(false, null, platformName,null);
                        }
                    }
            );

            // setting load more
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });

            //request data
            discoveryTagMarkListPresenter.listYangmaoBaoliao(false, null, platformName,null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMoreData() {
        // Example: once the first page arrives, canLoadMore is true. Reaching the bottom sets it
        // to false and requests page two only if pageManager.hasMore(). Further bottom events do
        // nothing until that page arrives. If hasMore is false, the flag stays false until another
        // result comes in.
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.listYangmaoBaoliao(true, null, platformName,null);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // The platform name is stored in pageParams under "tagName"; initView passes pageParams to
        // the list, the adapter and the click listener.
        pageParams.put("tagName", platformName);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Clearing the handler drops pending delayed messages and posts, so a late net_error
            // or upload_record cannot touch views after destruction.
            handler.removeCallbacksAndMessages(null);
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.stop();
            }
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids are the two optional click targets wired by the view binder.
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            // Retry hides the error layout and restarts the animation. The list stays hidden until
            // refreshMarkListFromServer makes it visible again.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.listYangmaoBaoliao(false, null, platformName,null);
                break;
        }
    }

    @Override
    public void stopRefreshing() {
        // Goes through the handler so that a caller on any thread can stop the refresh indicator.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // A top refresh replaces the list and a load-more appends to it. The list change and the
        // view update are posted to the UI thread.
        canLoadMore = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (discoveryTagMarkListPresenter.isTopRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                stopRefreshing();
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, markDTOList.size());
                //列表加载完后显示引导弹窗
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // The impression upload runs 800 ms after the list update; onDestroy drops it if
                // the screen closes first.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    /**
     * This and the other empty PublicMarkListView callbacks below do nothing here; paging goes
     * through loadMoreData instead.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void deleteDync(int type, String pk) {

    }

    @Override
    public void deleteQingdan(int type, String pk) {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO response) {

    }

    @Override
    public void updatePrivated(int type, int privated) {

    }

    @Override
    public void netWorkError() {
        // The error layout appears one second after the failure is reported; a result that arrives
        // within that second does not cancel it.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String followed) {

    }


    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse talkContentResponse, int commentCount) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse result) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void refreshForNightModel() {
    }

    @Override
    public void hideAd() {

    }

    @Override
    public void updateMark(int id, Mark mark) {

    }

    @Override
    public void updateMark(int id, String mode, String people) {

    }
}
