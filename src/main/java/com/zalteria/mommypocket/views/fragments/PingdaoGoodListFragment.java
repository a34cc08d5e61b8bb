/*
 * Shows a paged, sortable list of goods for one tag inside MainActivity. The presenter loads pages
 * and calls back refreshGoodListFromServer, stopRefreshing or netWorkError, which fill the adapter
 * and post messages to a Handler that switches between the loading animation, the list and the
 * error layout. Pull-to-refresh, the bus tab-refresh event, sort-bar clicks and the retry button
 * restart loading with the current sortType, and reaching the end loads the next page. The first
 * load waits in lazyLoad until the views exist, and visible items go to saveMarkRecord when
 * scrolling stops or new data has been shown.
 */
package com.zalteria.mommypocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PingdaoGoodListPresenter;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.MyLinearLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.PindaoGoodListView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class PingdaoGoodListFragment extends BaseFragment implements PindaoGoodListView {
    /**
     * Message codes dispatched by the handler below; the delayed ones give the UI time before
     * switching state.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    @Bind(R.id.fragment_discovery_tag_mark_list_sf)
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    @Bind(R.id.fragment_discovery_tag_mark_list_rv)
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.net_error_ll)
    LinearLayout net_error_ll;
    @Bind(R.id.day_top_bottom_sort_cardView)
    LCardView day_top_bottom_sort_cardView;
    @Bind(R.id.include_item0)
    LinearLayout include_item0;
    @Bind(R.id.include_item1)
    LinearLayout include_item1;
    @Bind(R.id.include_item2)
    LinearLayout include_item2;
    @Bind(R.id.include_item3)
    LinearLayout include_item3;
    /**
     * Indexed by position in layouts, so index i gives item i's selected icon, unselected icon and
     * label; imageViews has a fifth entry used only for item 3's second state.
     */
    int[] imageViews = new int[]{R.drawable.day_top_sort_image0, R.drawable.day_top_sort_image1, R.drawable.day_top_sort_image2, R.drawable.day_top_sort_image3, R.drawable.day_top_sort_image4};
    int[] imageViews_n = new int[]{R.drawable.day_top_sort_image0_n, R.drawable.day_top_sort_image1_n, R.drawable.day_top_sort_image2_n, R.drawable.day_top_sort_image3_n};
    String[] sortText = new String[]{"默认", "大额券", "高额返", "按价格"};

    /**
     * Filled in initView in the order include_item0 to include_item3 so a list index matches the
     * arrays and the sortType of items 0 to 2.
     */
    List<LinearLayout> layouts = new ArrayList<>();

    /**
     * Together these make item 3 a toggle between sortType 3 and 4; selecting any other item
     * clears both.
     */
    private boolean isSelectItem3;
    private boolean isSelectItem3Have;
    private View mView = null;
    /**
     * hasLoadInitData keeps lazyLoad's first load to a single run, upLoadMarks remembers a record
     * upload put off while hidden, and doLazyLoad remembers a lazyLoad call made before views were
     * bound.
     */
    private boolean hasLoadInitData;
    private boolean upLoadMarks;
    private boolean doLazyLoad = false;

    public PindaoGoodListAdapter pindaoGoodListAdapter;
    private MyLinearLayoutManager mLayoutManager;
    public PingdaoGoodListPresenter pingdaoGoodListPresenter;
    private PageManager pageManager;
    public MainActivity activity;
    /**
     * 0 to 2 for items 0 to 2, 3 or 4 for item 3; passed with every load request.
     */
    public int sortType;
    private int tagId;
    private String tagName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pingdaoGoodListPresenter = new PingdaoGoodListPresenter(this,getActivity());
        pingdaoGoodListPresenter.start();
        pageManager = new PageManager();
        // The same PageManager goes to the adapter in initView and is consulted by the load-more
        // listener, so all three share paging state.
        pingdaoGoodListPresenter.setManager(pageManager);
        // Arguments carrying tagId and tagName must be set before the fragment is created; without
        // a Bundle this line throws.
        tagId = getArguments().getInt("tagId");
        tagName = getArguments().getString("tagName");
        BusProvider.getUiBusInstance().register(this);
        // The host must be a MainActivity; it is used later for runOnUiThread and
        // hideTabProgressBar.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors start and register in onCreate, so the bus stops delivering tabRefresh to a
        // destroyed fragment.
        pingdaoGoodListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pingdao_good_list, container, false);
        // initView runs on every view creation, so the sort bar returns to item 0 and sortType to
        // 0 each time.
        initView();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initView() {
        ButterKnife.bind(this, mView);
        // The shared composition must already be loaded; the animation plays until a stop_refresh
        // or net_error message hides it.
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();

        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        pindaoGoodListAdapter = new PindaoGoodListAdapter(getActivity());
        pindaoGoodListAdapter.tagId = tagId;
        pindaoGoodListAdapter.tagName = tagName;
        pindaoGoodListAdapter.setPageManager(pageManager);
        mLayoutManager = new MyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(pindaoGoodListAdapter);

        //SwipeRefreshLayout
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });

        //RecyclerView监听
        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a non-empty list, a scroll of dy 20 hides the sort card, dy -20 shows it
                // and dy 10 does nothing, so small movements do not toggle it; an empty list never
                // moves the card.
                if (pindaoGoodListAdapter.goodDTOS.size()>0) {
                    if (dy > 15) {//向下
                        cardViewHidden();
                    }
                    if (dy < -15) {//向上
                        cardViewShow();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records are saved once the list comes to rest rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pingdaoGoodListPresenter.saveMarkRecord(recyclerView,pindaoGoodListAdapter.goodDTOS,tagId,tagName);
                }
            }
        });

        //加载更多
        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes true as the first argument, and only while the page manager
                // reports another page.
                if(pageManager.hasMore()){
                    pingdaoGoodListPresenter.loadGoodsFromServer(true, tagId,sortType);
                    MobclickAgent.onEvent(getActivity(), "0004");
                }
            }
        });
        // A lazyLoad that arrived before the list and adapter existed is replayed now.
        if(doLazyLoad){
            doLazyLoad = false;
            lazyLoad();
        }
        layouts.clear();
        layouts.add(include_item0);
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);
        // Selecting item 0 sets sortType 0 and clears the item 3 flags, so the bar starts in its
        // default state.
        updateUI(R.id.include_item0);
    }

    @Override
    public void lazyLoad() {
        // Needs the bound list, the adapter and its data; otherwise the call is remembered and run
        // from initView.
        if(fragment_discovery_tag_mark_list_rv != null && pindaoGoodListAdapter != null && pindaoGoodListAdapter.goodDTOS != null) {
            // Sends a record upload that the handler put off while the fragment was hidden.
            if (upLoadMarks) {
                upLoadMarks = false;
                pingdaoGoodListPresenter.saveMarkRecord(fragment_discovery_tag_mark_list_rv, pindaoGoodListAdapter.goodDTOS, tagId, tagName);
            }
            if(!hasLoadInitData){
                // Set before the request so later lazyLoad calls do not reload; further loads come
                // from refresh, sort, retry or load-more.
                hasLoadInitData = true;
                pingdaoGoodListPresenter.loadGoodsFromServer(false, tagId,sortType);
            }
        }else {
            doLazyLoad = true;
        }
    }

    public void pullRefresh() {
        if (fragment_discovery_tag_mark_list_sf != null) {
            // A swipe gesture already shows the spinner, so it is only turned on when not yet
            // refreshing; the request always asks for the first page with the current sortType.
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            pingdaoGoodListPresenter.loadGoodsFromServer(false, tagId,sortType);
            MobclickAgent.onEvent(getActivity(), "0003");
        }
    }

    @Subscribe
    public void tabRefresh(MainViewResponse.RefreshGoodResponse res) {
        // Only the visible fragment reacts, so other instances registered on the same bus ignore
        // the event.
        if(getUserVisibleHint()){
            if(mLayoutManager != null)
                mLayoutManager.scrollToPosition(0);
            pullRefresh();
        }
    }

    @Override
    public void refreshGoodListFromServer(final GoodListDTO goodListDTO) {
        // A top refresh replaces the data, otherwise the page is appended; the list is changed
        // before the view work is posted to the UI thread.
        if(pingdaoGoodListPresenter.isTopRefresh) {
            pindaoGoodListAdapter.goodDTOS.clear();
        }
        pindaoGoodListAdapter.goodDTOS.addAll(goodListDTO.list);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // notifyFinish gets the refresh kind and the count of new items; 800 ms later the
                // handler reports visible records.
                fragment_discovery_tag_mark_list_rv.notifyFinish(pingdaoGoodListPresenter.isTopRefresh, goodListDTO.list.size());
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error layout appears 1000 ms after the failure.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    @Nullable
    @OnClick({R.id.net_error_retry_tv, R.id.include_item0, R.id.include_item1, R.id.include_item2, R.id.include_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // Passes the negation of isTopRefresh, where pullRefresh passes false and
                // load-more passes true, so the retried request follows the presenter's last
                // refresh state.
                pingdaoGoodListPresenter.loadGoodsFromServer(!pingdaoGoodListPresenter.isTopRefresh,tagId,sortType);
                break;
            default:
                // updateUI sets sortType first, so pullRefresh reloads the first page with the new
                // sort.
                updateUI(view.getId());
                pullRefresh();
                break;
        }
    }

    /**
     * 刷新UI
     */
    private void updateUI(int id) {
        // Only the layout whose id matches gets the selected icon and pink label; every other one
        // gets its unselected icon and grey label.
        for (int i = 0; i < layouts.size(); i++) {
            if (id == layouts.get(i).getId()) {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                TextView textView = null;
                if (id == R.id.include_item3) {
                    textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    if(isSelectItem3 && isSelectItem3Have){
                        sortType = 4;
                    }else {
                        sortType = 3;
                    }
                    // First click on item 3 with both flags false gives imageViews[3] and sortType
                    // 3, then Have becomes true; the next click gives imageViews[4] and sortType 4
                    // and Have becomes false, so clicks alternate 3, 4, 3.
                    imageView.setImageResource(isSelectItem3 ? isSelectItem3Have ? imageViews[i + 1] : imageViews[i] : imageViews[i]);
                    isSelectItem3 = true;
                    isSelectItem3Have = !isSelectItem3Have;
                } else {
                    imageView.setImageResource(imageViews[i]);
                    textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    sortType = i;
                    isSelectItem3 = false;
                    isSelectItem3Have = false;
                }
            } else {
                ImageView imageView2 = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                TextView textView2 = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                imageView2.setImageResource(imageViews_n[i]);
                textView2.setText(sortText[i]);
                textView2.setTextColor(Color.parseColor("#9B9B9B"));
            }


        }

    }

    /**
     * All view state changes for loading, errors and record uploads go through this Handler, on
     * the Looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends any loading state: hides the animation, stops the spinner and hides the
                // host's tab progress bar.
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);;
                    break;
                case net_error:
                    // Hides both the list and the animation and shows the error layout; the retry
                    // click reverses this.
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()){
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // When visible the upload happens now; when hidden, upLoadMarks makes lazyLoad
                    // do it once the fragment is shown.
                    if (pindaoGoodListAdapter.goodDTOS.size()>0) {
                        if(getUserVisibleHint()){
                            pingdaoGoodListPresenter.saveMarkRecord(fragment_discovery_tag_mark_list_rv,pindaoGoodListAdapter.goodDTOS,tagId,tagName);
                            upLoadMarks = false;
                        }else {
                            upLoadMarks = true;
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 隐藏cardView
     */
    public void cardViewHidden(){
        // The visibility check makes a run of scroll events animate the card only once; the hide
        // animation starts before the card is set GONE.
        if(day_top_bottom_sort_cardView != null && day_top_bottom_sort_cardView.getVisibility() == View.VISIBLE){
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_hidden));
            day_top_bottom_sort_cardView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示cardView
     */
    public void cardViewShow(){
        // The card is made visible before the show animation starts so the animation plays on a
        // shown view.
        if(day_top_bottom_sort_cardView != null && day_top_bottom_sort_cardView.getVisibility() == View.GONE){
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_show));
        }
    }

}
