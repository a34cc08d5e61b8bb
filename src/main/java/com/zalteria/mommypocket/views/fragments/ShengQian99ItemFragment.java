/*
 * Shows one category's goods in a two-column staggered list with pull-to-refresh, load-more
 * paging, a loading animation and a network-error panel with retry. onCreate reads the arguments
 * and starts a DiscoveryTagMarkListPresenter. Once the views are bound, lazyLoad runs initView,
 * which builds the adapter and asks for the first page. The presenter answers through
 * PublicMarkListView callbacks, which route view changes through handler. Bus events matched on
 * category call the page timing methods.
 */
package com.zalteria.mommypocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

/*
* 99赚钱分类界面
*/
public class ShengQian99ItemFragment extends BaseFragment implements PublicMarkListView {


    /**
     * These are filled by the generated ViewBinder in onCreateView and nulled on unbind; lazyLoad
     * treats a null recycler view as "not bound yet".
     */
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    public  PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    View bao_liao_top_view;


    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    MyStaggeredGridLayoutManager mLayoutManager;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    /**
     * Set when lazyLoad arrives before onCreateView has bound the views, so onCreateView can
     * replay it.
     */
    private boolean doLazyLoad;
    /**
     * Keeps initView to one run per fragment instance, although lazyLoad can run repeatedly.
     */
    private boolean hasLoadInitData;
    private PageManager pageManager;
    private boolean upLoadMarks;
    private String category;
    private String baoliaoId;
    private boolean isMain;
    private int topId;
    /**
     * True only from a page arriving in refreshMarkListFromServer until the next doLoadMore, so
     * scroll-end callbacks issue one request per delivered page.
     */
    private boolean canLoadMore = false;
    private BaseActivity activity;

    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;

    private View mView = null;

    /**
     * The no-argument constructor binds it to the looper of the thread that constructs the
     * fragment, and every case below runs there.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case stop_refresh:

                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;

                case refresh:

                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;

                // On a network failure it stops any spinner, hides the list and the loading
                // animation, and shows the panel that holds the retry button.
                case net_error :
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                // Impression stats are uploaded only when the list holds items. This message is
                // sent 800 ms after each delivered page.
                case upload_record:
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
        // All steps share one try block. If getArguments returns null, the rest is skipped,
        // presenter creation included, which is why onDestroy checks the presenter for null.
        try {
            // Registration comes first, so the bus subscribers below are active even if a later
            // step throws.
            BusProvider.getUiBusInstance().register(ShengQian99ItemFragment.this);
            category = getArguments().getString("category");
            baoliaoId = getArguments().getString("baoliaoId");
            topId = getArguments().getInt("topId");
            isMain = getArguments().getBoolean("isMain");
            activity = (BaseActivity) getActivity();
            super.onCreate(savedInstanceState);
            // This PageManager goes to the presenter here and to the adapter in initView, and
            // doLoadMore asks it whether more pages remain.
            pageManager = new PageManager();
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            discoveryTagMarkListPresenter.template310Tag = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind runs the generated ViewBinder. A lazyLoad that came earlier was
        // recorded in doLazyLoad and is replayed now.
        mView = inflater.inflate(R.layout.fragment_bao_liao_list, container, false);
        ButterKnife.bind(this, mView);
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    @Override
    public void lazyLoad() {
        // A null recycler view means the layout is not bound yet, so the load is deferred.
        // sendPageViewStatDelay is called on every bound call, not only the first.
        if (fragment_discovery_tag_mark_list_rv != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            sendPageViewStatDelay();
        } else {
            doLazyLoad = true;
        }
    }

    private void initView() {
        try {
            // Because these steps share one try block, an exception from any of them, such as the
            // asset load, skips the rest, including the first list request.
            if (isMain) {
                bao_liao_top_view.setVisibility(View.VISIBLE);
            }
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, null, 12, 8, ZalteriaApplication.getUserId_2());
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            // The click listener gets the presenter, the adapter and the same code 40 given to the
            // adapter as fromWhichCode.
            PublicMarkListItemClickListener publicMarkListItemClickListener = new PublicMarkListItemClickListener(activity, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            publicMarkListItemClickListener.pageName = getClass().getSimpleName();
            publicMarkListItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setBaoLiaoId(baoliaoId);
            mRecyclerViewAdapter.setOnItemClickListener(publicMarkListItemClickListener);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            // Pull-to-refresh and the initial load pass false. Only doLoadMore passes true, to
            // fetch the next page.
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    discoveryTagMarkListPresenter.list99Goods(false, category);
                }
            });
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    doLoadMore();
                }
            });
            discoveryTagMarkListPresenter.list99Goods(false, category);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: a page arrives and sets canLoadMore true. Two quick onLoadMore calls follow: the
     * first clears the flag and requests the next page, and the second returns at once. If
     * pageManager reports no more pages, the flag stays false until another page is delivered.
     */
    private void doLoadMore() {
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.list99Goods(true, category);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when fromPage is BaoLiaoListActivity do resume and pause drive the timing methods.
        // Otherwise the category-matched bus events below do it.
        if ("BaoLiaoListActivity".equals(fromPage)) {
            resetStartTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if ("BaoLiaoListActivity".equals(fromPage)) {
            removePageViewStatDelay();
        }
    }

    @Subscribe
    public void send99TimeResponse(final MainViewResponse.Send99TimeResponse send99TimeResponse) {
        // TextUtils.equals treats two nulls as equal, so a fragment with no category reacts to
        // events that carry no category.
        if (TextUtils.equals(send99TimeResponse.category, category)) {
            removePageViewStatDelay();
        }
    }

    @Subscribe
    public void send99TimeStartResponse(final MainViewResponse.Send99TimeStartResponse send99TimeResponse) {
        if (TextUtils.equals(send99TimeResponse.category, category)) {
            resetStartTime();
        }
    }

    /**
     * Adds category and topId to pageParams, which initView passes to the recycler view, the
     * adapter and the click listener.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("tagName", category);
        pageParams.put("topId", topId);
    }


    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.stop();
            }
            BusProvider.getUiBusInstance().unregister(ShengQian99ItemFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        // Retry hides the error panel, restarts the loading animation and requests the first page
        // again. The list stays hidden until refreshMarkListFromServer makes it visible.
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.list99Goods(false, category);
                break;
        }
    }

    @Override
    public void netWorkError() {
        // The error panel appears 1000 ms after the failure is reported, through the net_error
        // case of handler.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    @Override
    public void stopRefreshing() {
        // Goes through handler instead of touching the view, so the change runs on handler's
        // looper whichever thread calls it.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Set before the posted update runs, so a load-more request may start while the list still
        // shows the previous page.
        canLoadMore = true;
        // The list change and the view updates that follow are posted to the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When the presenter reports isTopRefresh the list is replaced; otherwise the page
                // is appended. Example: with 20 items shown, a load-more page of 20 makes 40, and
                // a top refresh returning 20 brings it back to 20.
                if (discoveryTagMarkListPresenter.isTopRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                stopRefreshing();
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // notifyFinish receives the replace flag and this page's size, not the new list
                // total.
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, markDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                handler.sendEmptyMessageDelayed(upload_record, 800L);
            }
        });
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updateMark(int position, String markId, String deleteTag) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolDTOList) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse order) {

    }

    @Override
    public void updatePrivated(int position, int isPrivateStatus) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String nodeId) {

    }

    @Override
    public void setArticleTopData(final ListTagArticleTopDTO listTagArticleTopDTO) {
    }

    @Override
    public void deleteDync(final int position, final String markId) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void deleteQingdan(int position, final String markId) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }
}
