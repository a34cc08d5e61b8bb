/*
 * Shows the article marks for one discovery tag in a pull-to-refresh, load-more list and keeps
 * that list fresh. initView builds the views and hands requests to DiscoveryTagMarkListPresenter.
 * Results come back through the PublicMarkListView callbacks, which post either to the UI thread
 * or to a local handler that ends the loading state or shows the network-error panel. Loads are
 * started by initView for the first tag, by lazyLoad according to stored view and refresh times,
 * by swipe, by scroll-to-end, by a tab-refresh bus event and by the retry button.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.presenters.RefreshListItemPresenter;
import com.zalteria.mommypocket.presenters.VoicePlayerPresenter;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.DiscoveryViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DiscoveryTagMarkListFragment extends BaseFragment implements PublicMarkListView {

    /**
     * These are message codes for the handler below: refresh turns the spinner on, stop_refresh
     * ends a load, and net_error shows the retry panel.
     */
    private static final int refresh = 2;
    private static final int stop_refresh = 1;
    private static final int net_error = 3;

    @Bind(R.id.fragment_discovery_tag_mark_list_sf)
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    @Bind(R.id.fragment_discovery_tag_mark_list_rv)
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.net_error_ll)
    LinearLayout net_error_ll;

    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    public PublicMarkListAdapter mRecyclerViewAdapter;
    public Activity activity;

    private View mView = null;
    private SearchOnScrolledListener searchOnScrolledListener;
    /**
     * The same instance is handed to the presenter and the adapter, so page state set by either
     * one is what hasMore reads in the load-more listener.
     */
    private PageManager pageManager;//上拉加载

    private RefreshListItemPresenter refreshListItemPresenter;

    /**
     * Read from the arguments; when true, initView starts a load right away instead of waiting for
     * lazyLoad.
     */
    public boolean isFirstTag;
    /**
     * lazyLoad reloads this from preferences under the key tagId + "tag_last_view_time"; a value
     * of 0 means no timed refresh runs.
     */
    private long lastViewTime;//上次查看的时间
    /**
     * Stamped by the first load in lazyLoad and by every pullRefresh, so lazyLoad's ten-minute
     * rule measures from the latest request.
     */
    private long lastRefreshTime;//上次自动刷新的时间
    private boolean hasLoadInitData;//是否加载了数据

    private int tagId;
    private String tagName;

    /**
     * Set when a load ends while this page is not the one shown, so that the reading record
     * skipped at that moment is saved by the next lazyLoad.
     */
    private boolean upLoadMarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, getActivity());
        discoveryTagMarkListPresenter.start();
        pageManager = new PageManager();
        discoveryTagMarkListPresenter.setManager(pageManager);
        // The arguments must carry tagId, tagName and isFirstTag; tagId also keys the stored view
        // time and filters the bus events this fragment handles.
        tagId = getArguments().getInt("tagId");
        tagName = getArguments().getString("tagName");

        isFirstTag = getArguments().getBoolean("isFirstTag");

        // This registration is undone in onDestroy; between the two calls, tabRefresh and
        // saveCurrentMarkList receive UI bus events.
        BusProvider.getUiBusInstance().register(this);
        // The activity is kept for runOnUiThread in the result callbacks and for the MainActivity
        // check in the handler.
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        discoveryTagMarkListPresenter.stop();
        // Stops both presenters this fragment created, one in onCreate and one in initView, then
        // leaves the bus.
        refreshListItemPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView binds against mView, so the view must be assigned before that call.
        mView = inflater.inflate(R.layout.fragment_discovery_tag_mark_list, container, false);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause make the analytics span cover the time the
        // fragment is resumed.
        MobclickAgent.onPageStart("DiscoveryTagMarkListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DiscoveryTagMarkListFragment");
    }

    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Binds the views, configures the list, its adapter and the refresh colours, then attaches the
     * swipe, scroll-stop and load-more listeners. The adapter and pageManager must exist before
     * the click listener and RefreshListItemPresenter that take them.
     */
    public void initView(){
        ButterKnife.bind(this, mView);

        animation_view.setAlpha(1);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerViewAdapter = new PublicMarkListAdapter(getActivity(), 12);
        mRecyclerViewAdapter.setPageManager(pageManager);

        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);

        //设置列表的点击监听
        PublicMarkListItemClickListener discoveryListItemClickListener = new PublicMarkListItemClickListener(getActivity(), discoveryTagMarkListPresenter, mRecyclerViewAdapter, 19, tagId, tagName);

        //RecyclerView性能优化
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setDrawingCacheEnabled(true);
        fragment_discovery_tag_mark_list_rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mRecyclerViewAdapter.setOnItemClickListener(discoveryListItemClickListener);
        // The click listener is set on the adapter before the adapter is attached to the list.
        fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);

        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        //SwipeRefreshLayout列表刷新监听
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual swipe counts as a non-automatic refresh.
                pullRefresh(false);
            }
        });

        //列表滚动监听
        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recording only on the idle state runs it once each time scrolling comes to rest,
                // not on every scrolled offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//列表停止滚动状态
                    //保存自动阅读
                    discoveryTagMarkListPresenter.saveMarkRecord(recyclerView, mRecyclerViewAdapter.markList, tagId, tagName);
                }
            }
        });

        //加载更多的监听
        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Nothing is requested once the shared page manager reports no further pages. The
                // first argument true marks a load-more request, unlike the false used by every
                // refresh.
                if (pageManager.hasMore()) {
                    discoveryTagMarkListPresenter.loadTagMarksFromServer(true, false, tagId);
                    MobclickAgent.onEvent(getActivity(), "0004");
                }
            }
        });


        refreshListItemPresenter = new RefreshListItemPresenter(mRecyclerViewAdapter, getActivity());

        //如果是第一个tag，默认加载一次
        if(isFirstTag){
            // The first tag loads as soon as its view exists; other tags load on their first
            // lazyLoad.
            discoveryTagMarkListPresenter.loadTagMarksFromServer(false, true, tagId);
        }
    }

    //懒加载发现列表
    @Override
    public void lazyLoad() {
        //一定要判断对象
        if (fragment_discovery_tag_mark_list_rv != null && mRecyclerViewAdapter != null && mRecyclerViewAdapter.markList != null) {
            // A reading record that the handler deferred while the page was hidden is saved now.
            // The null checks above let lazyLoad run harmlessly before initView has built the list
            // and adapter.
            if(upLoadMarks){
                upLoadMarks = false;
                //保存自动阅读
                discoveryTagMarkListPresenter.saveMarkRecord(fragment_discovery_tag_mark_list_rv, mRecyclerViewAdapter.markList, tagId, tagName);
            }

            //第一次默认进来加载一次  如果大于间隔加载一次
            if(!hasLoadInitData){
                hasLoadInitData = true;
                // Stamping the time here makes the ten-minute rule below count from this first
                // load.
                lastRefreshTime = System.currentTimeMillis();
                discoveryTagMarkListPresenter.loadTagMarksFromServer(false, true, tagId);
            }else {
                //查看上次加载的间隔
                String key = tagId + "tag_last_view_time";
                // For example, tag 7 reads the long stored under "7tag_last_view_time".
                lastViewTime = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), key);

                // A stored time of 0 means nothing was recorded for this tag, so neither timed
                // refresh runs.
                if(lastViewTime != 0){
                    long timeInterval = DateUtil.getHourInterval(DateUtil.getFormData1(lastViewTime));
                    //如果大于2小时  就直接刷新
                    if (timeInterval >= 2) {
                        if(mLayoutManager != null){
                            mLayoutManager.scrollToPosition(0);
                        }
                        pullRefresh(false);
                    }else {
                        //如果超过十分钟
                        long refreshInterval = System.currentTimeMillis() - lastRefreshTime;
                        // 10 * 60 * 1000 is 600000 ms. Eleven minutes since the last refresh is
                        // 660000 ms, which passes and triggers an automatic refresh from the top;
                        // nine minutes does nothing.
                        if(refreshInterval > 10 * 60 * 1000){
                            //滑动去顶部
                            if(mLayoutManager != null){
                                mLayoutManager.scrollToPosition(0);
                            }
                            pullRefresh(true);
                        }
                    }
                }
            }
        }
    }

    //点击加载动画
    @Subscribe
    public void tabRefresh(MainViewResponse.RefreshArticleResponse refreshArticleResponse) {
        //是否显示
        if (getUserVisibleHint()) {
            //滑动去顶部
            if(mLayoutManager != null){
                // Only the fragment whose page has its user-visible hint set responds, so one tab
                // tap refreshes one tag's list, and the event's isAuto flag is passed on.
                mLayoutManager.scrollToPosition(0);
            }
            pullRefresh(refreshArticleResponse.isAuto);
        }
    }

    //下拉刷新
    public void pullRefresh(boolean isAuto) {
        // Does nothing while the refresh container is unbound. Otherwise it shows the spinner,
        // restamps lastRefreshTime and requests the first page with the given auto flag.
        if (fragment_discovery_tag_mark_list_sf != null) {
            //加载动画显示
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }

            //重新记录自动刷新的时间  10分钟后再次自动刷新有回到这个地方  就不刷新了
            lastRefreshTime = System.currentTimeMillis();
            //请求网络获取信息
            discoveryTagMarkListPresenter.loadTagMarksFromServer(false, isAuto, tagId);

            //友盟统计下拉刷新
            MobclickAgent.onEvent(getActivity(), "0003");
        }
    }

    //刷新文章列表
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markList) {
        // isTopRefresh is read now, before posting, so the UI step uses the value the presenter
        // held when it delivered this page.
        final boolean isTopRefresh = discoveryTagMarkListPresenter.isTopRefresh;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTopRefresh) {
                    // A top refresh replaces the list; any other result is appended after the
                    // existing marks.
                    mRecyclerViewAdapter.markList.clear();
                }

                mRecyclerViewAdapter.markList.addAll(markList);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish();
                // The 300 ms delay keeps the spinner and animation showing briefly after the new
                // rows appear, before stop_refresh clears them.
                handler.sendEmptyMessageDelayed(stop_refresh, 300);
            }
        });
    }

    //刷新没有数据的列表
    @Override
    public void refreshMarkNoDataList() {

    }

    //停止刷新
    @Override
    public void stopRefreshing() {
        // This message is sent without delay, unlike the 300 ms used after a successful page.
        handler.sendEmptyMessage(stop_refresh);
    }

    //没有网  或者是 数据为空   刷新按钮
    @Override
    public void netWorkError() {
        // The one-second delay keeps the loading state visible before the error panel replaces the
        // list.
        handler.sendEmptyMessageDelayed(net_error, 1 * 1000);
    }

    @Override
    public void refreshMarkListFromCache(List<DayMarkDTO> markList) {

    }

    //切换昼夜模式重新加载数据
    @Override
    public void refreshForNightModel(){
        // Switches the spinner and list colours to the night-mode resources, then redraws every
        // row.
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeResource(R.color.public_bg_color);
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);

        fragment_discovery_tag_mark_list_rv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));

        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    //更新文章状态
    @Override
    public void updateMark(int position, Mark mark) {
        try {
            // Null marks and positions outside the current list are ignored.
            if (mark != null && position >= 0 && position < mRecyclerViewAdapter.markList.size()) {
                DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
                // The row is updated only if it still holds the same article, comparing ids with
                // null equal to null, so a shifted list never takes another article's state.
                if (dayMarkDTO.articleId == null ? mark.getArticleId() == null : dayMarkDTO.articleId.equals(mark.getArticleId())){
                    // Read state is only raised: a status of 1 is copied and any other status
                    // leaves isRead unchanged. The collected flag is copied whenever it is
                    // present.
                    if(mark.getStatus() != null && mark.getStatus() == 1){
                        dayMarkDTO.isRead = mark.getStatus();
                    }
                    if(mark.getCollected() != null){
                        dayMarkDTO.isCollect = mark.getCollected();
                    }
                    mRecyclerViewAdapter.notifyItemChanged(position);
                }
            }
        }catch (Exception ex){
            // Any exception from the update is printed and dropped, so the list keeps running.
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.net_error_retry_tv})
    @Nullable
    public void onViewClicked(View view) {
        int vId = view.getId();
        if(vId == R.id.net_error_retry_tv){
            net_error_ll.setVisibility(View.GONE);
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
            // The first argument is the opposite of the presenter's isTopRefresh, and isAuto is
            // reused. For comparison, load-more passes true as the first argument and refreshes
            // pass false.
            discoveryTagMarkListPresenter.loadTagMarksFromServer(!discoveryTagMarkListPresenter.isTopRefresh, discoveryTagMarkListPresenter.isAuto, tagId);
        }
    }

    @Subscribe
    public void saveCurrentMarkList(DiscoveryViewResponse.SaveCurrentMarkListResponse saveCurrentMarkListResponse){
        // Every tag's fragment receives this event; only the one whose tagId matches saves its
        // marks as the voice playback list.
        if(tagId == saveCurrentMarkListResponse.tagId){
            //保存当前语音播报列表
            VoicePlayerPresenter.saveCurrentTagMarkList(mRecyclerViewAdapter.markList);
        }
    }

    @Override
    public void hideAd() {
        // Like the list refresh, this redraw of every row is posted through the activity's UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {
    }

    @Override
    public void loadMore() {
    }

    public interface SearchOnScrolledListener {
        void searchHiddenOrShow(boolean ishShow);
    }

    /** The first answer is in: the main screen drops its start-up picture and loading animation. */
    private void dismissStartPicture() {
        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissIconResponse());
        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissLoadingResponse(true));
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Callbacks that don't use runOnUiThread make their view changes through these messages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);

                    break;
                case stop_refresh:
                    // stop_refresh ends any load: it hides and pauses the animation, stops the
                    // spinner, hides MainActivity's tab progress bar and dismisses the start
                    // picture.
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();

                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);

                    if(activity instanceof MainActivity){
                        ((MainActivity) activity).hideTabProgressBar(0);
                    }
                    dismissStartPicture();

                    //保存自动阅读
                    if(mRecyclerViewAdapter.markList.size() > 0){

                        // The reading record is saved at once only when this page is visible and
                        // the main pager shows the article page; otherwise upLoadMarks defers it
                        // to lazyLoad. An empty list saves nothing and leaves the flag unchanged.
                        if(getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.ARTICLE_PAGE){
                            discoveryTagMarkListPresenter.saveMarkRecord(fragment_discovery_tag_mark_list_rv, mRecyclerViewAdapter.markList, tagId, tagName);
                            upLoadMarks = false;
                        }else {
                            upLoadMarks = true;
                        }
                    }

                    break;
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();

                    // net_error hides the list and shows the retry panel, whose button reloads
                    // through onViewClicked.
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    dismissStartPicture();
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
