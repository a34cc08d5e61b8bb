/*
 * Shows one category's goods list, identified by the channel and category ids in the launch
 * intent, with pull-to-refresh, load-more, three sort tabs and a toggle between two list
 * platforms. Every fetch goes through presenter.loadGoodsFromServer with the current sortType and
 * a platform code of 3 in PDD mode or 1 otherwise, so those two fields are shared state that each
 * reload reads. The presenter reports back through refreshGoodListFromServer, netWorkError,
 * stopRefreshing and the authorisation-panel callbacks. Those callbacks change the UI by posting
 * codes to a main-thread Handler. A platform toggle flips isPlatformPDD and posts
 * UpdateListPlatformResponse on the UI bus, which this activity receives and answers with a
 * reload.
 */
package com.zalteria.mommypocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodSortDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PingdaoGoodSortDetailsListPresenter;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MyLinearLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.PindaoGoodDetailsListView;
import com.zalteria.mommypocket.views.popwindow.SortTipPopupWindow;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class PindaoGoodSortDetailsListActivity extends BaseActivity implements PindaoGoodDetailsListView {

    /**
     * Created in onCreate and used by every load; its isTopRefresh and beianLink fields are read
     * here to choose between replacing and appending rows and to decide whether the bind button
     * can act.
     */
    public PingdaoGoodSortDetailsListPresenter presenter;
    private PageManager pageManager;
    public PindaoGoodListAdapter pindaoGoodListAdapter;
    private MyLinearLayoutManager mLayoutManager;
    public int pindaoId;
    public int firstCatId;
    public int secondCatId;
    public int thirdCatId;
    private String categoryName;

    /**
     * The four Handler message codes, stop_refresh, refresh, net_error and upload_record, are
     * declared apart from each other but must stay distinct because handleMessage switches on
     * them.
     */
    private static final int stop_refresh = 1;


    private SortTipPopupWindow tipPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra leaves an id at 0, and initMaidianParams treats 0 as absent. The ids are
        // read before super.onCreate, so they are already set for anything the base class does
        // during that call.
        pindaoId = getIntent().getIntExtra("pindaoId",0);
        firstCatId = getIntent().getIntExtra("firstCatId",0);
        secondCatId = getIntent().getIntExtra("secondCatId",0);
        thirdCatId = getIntent().getIntExtra("thirdCatId",0);
        categoryName = getIntent().getStringExtra("categoryName");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pindao_sort_details_list);
        // Must run before any view field is touched; common_title_tv on the line after next is
        // still null until then.
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        common_title_tv.setText(categoryName);

        presenter = new PingdaoGoodSortDetailsListPresenter(this,this);
        presenter.start();
        // The same PageManager goes to both the presenter and, in initView, the adapter; load-more
        // only fires while pageManager.hasMore() is true.
        pageManager = new PageManager();
        presenter.setManager(pageManager);
        // isPlatformPDD is decided here, before initView, because initView's platform icon and
        // first load both read it; a stored listPlatform of 3 selects PDD mode.
        if (ZalteriaApplication.getUser_2()!=null) {
            Integer listPlatform = ZalteriaApplication.getUser_2().getListPlatform();
            if (listPlatform!=null&&listPlatform==3) {
                isPlatformPDD = true;
            }
        }
        initView();
    }

    @Override
    public void initMaidianParams() {
        // Each id is added to the page parameters only when nonzero, so a launch with just
        // pindaoId sends no category keys.
        if (pindaoId!=0) {
            pageParams.put("pindaoId",pindaoId);
        }
        if(firstCatId!=0){
            pageParams.put("categoryId1",firstCatId);
        }
        if(thirdCatId!=0){
            pageParams.put("categoryId3",thirdCatId);
        }
        if(secondCatId!=0){
            pageParams.put("categoryId2",secondCatId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and the delayed tip runnable stops them from touching views
        // after the activity is destroyed; the bus is unregistered so no further platform events
        // arrive.
        handler.removeCallbacksAndMessages(null);
        presenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the authorisation panel is showing in PDD mode, each return to the screen hides
        // the spinner started by the bind button and retries the first page, so the panel can go
        // away once authorisation has succeeded.
        if (isPlatformPDD&&bind_pdd_sv!=null&&bind_pdd_sv.getVisibility()==View.VISIBLE) {
            dialog_bind_pdd_progress_bar.setVisibility(View.GONE);
            presenter.loadGoodsFromServer(false, secondCatId, thirdCatId, sortType, isPlatformPDD?3:1);
        }

    }

    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    TextView common_title_tv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    public void initView() {

        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        // The Lottie view serves as the first-load indicator; the stop_refresh and net_error
        // messages hide it and pause it.
        animation_view.playAnimation();

        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        pindaoGoodListAdapter = new PindaoGoodListAdapter(this);
        pindaoGoodListAdapter.pageName = getClass().getSimpleName();
        pindaoGoodListAdapter.pageParams = pageParams;
        pindaoGoodListAdapter.setFromWhichCode(9);
        pindaoGoodListAdapter.setPindaoId(pindaoId);
        pindaoGoodListAdapter.setCatId(firstCatId,secondCatId,thirdCatId);
        mLayoutManager = new MyLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        pindaoGoodListAdapter.setPageManager(pageManager);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(pindaoGoodListAdapter);
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });
        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                pindaoGoodListAdapter.goodDTOS.size();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (pageManager.hasMore()){
                    // Passing true makes this an appended page. The hasMore check stops requests
                    // after the last page, and the list's notifyFinish call in
                    // refreshGoodListFromServer ends each load-more.
                    presenter.loadGoodsFromServer(true, secondCatId, thirdCatId, sortType, isPlatformPDD?3:1);
                }
            }
        });
        updatePlatformUI();
        // Order matters: positions 0 to 2 of layouts line up with imageViews, imageViews_n and
        // sortText, which updateUI indexes with the same i. include_item0 is left out because it
        // is the platform toggle, not a sort tab.
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);
        // Selects the default tab before the first load, which sets sortType to 0 for that
        // request.
        updateUI(R.id.include_item1);
        presenter.loadGoodsFromServer(false, secondCatId, thirdCatId, sortType, isPlatformPDD?3:1);
        // The tip is placed from the anchor icon's size, and a view reports width and height 0
        // until its first layout pass, so the tip waits 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    showSortTip(false);
                }
            }
        }, 500);
    }

    private void updatePlatformUI() {
        ImageView imageView = (ImageView) include_item0.findViewById(R.id.include_item_iv);
        // Index 1 of imageViews_cai_ni is the PDD-mode icon and index 0 the other platform's.
        imageView.setImageResource(isPlatformPDD ? imageViews_cai_ni[1] : imageViews_cai_ni[0]);
    }

    private void showSortTip(boolean force) {
        try {
            // Only one tip popup exists at a time; any earlier one is dismissed before a new one
            // may be created.
            if (tipPopupWindow != null) {
                tipPopupWindow.dismiss();
            }
            int defultInt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "sortTipShowNum");
            // Without force, the tip appears only while the stored sortTipShowNum count is below
            // 2. A platform switch passes force so the tip always appears then.
            if (force || defultInt < 2) {
                tipPopupWindow = new SortTipPopupWindow(this, isPlatformPDD, force);
                tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                View view = include_item0.findViewById(R.id.include_item_iv);
                int offset;
                // offset is half the popup width minus half the icon width. For a 200 px popup
                // over a 40 px icon it is 100 - 20 = 80, so the popup starts 80 px left of the
                // icon and both centres sit at +20 px.
                int xOffset = tipPopupWindow.getContentView().getMeasuredWidth() / 2;
                int xOffset2 = view.getWidth() / 2;
                offset = Math.abs(xOffset - xOffset2);
                // showAsDropDown places the popup below its anchor, so moving up by popup height
                // plus icon height plus 6 dp puts it above the icon with a 6 dp gap. For example
                // 120 + 40 + 18 px at density 3 gives -178.
                int yOffset = -(tipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6));
                if (!isFinishing()) {
                    tipPopupWindow.showAsDropDown(view, -offset, yOffset, Gravity.START);
                }
            }
        } catch (Exception e) {
            // Any failure while measuring or showing is only printed; the screen goes on without a
            // tip.
            e.printStackTrace();
        }

    }

    public void pullRefresh() {
        if (fragment_discovery_tag_mark_list_sf!=null) {
            // The swipe spinner is also shown for reloads that were not started by a swipe, such
            // as a sort change or a platform switch.
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            // false asks for the first page again, with the current sortType and platform.
            presenter.loadGoodsFromServer(false, secondCatId, thirdCatId, sortType, isPlatformPDD? 3 : 1);
        }
    }

    /**
     * Otto delivers this event to every registered subscriber, including this activity when it
     * posts the event itself from onSortClicked. By this time isPlatformPDD has already been
     * flipped, so the icon, tip and reload all use the new platform.
     */
    @Subscribe
    public void updateListPlatformResponse(MeiwuRestResponse.UpdateListPlatformResponse response) {
        updatePlatformUI();
        showSortTip(true);
        pullRefresh();
    }

    @Override
    public void refreshGoodListFromServer(final GoodSortDTO response) {
        try {
            // A first-page result clears the adapter's rows and calls setGoodDTOS with
            // response.category3 before adding response.list. A load-more result only adds
            // response.list after the existing rows.
            if (presenter.isTopRefresh){
                pindaoGoodListAdapter.goodDTOS.clear();
                pindaoGoodListAdapter.setGoodDTOS(response.category3);
            }
            pindaoGoodListAdapter.goodDTOS.addAll(response.list);
            // View updates are moved to the UI thread because this callback comes from the
            // presenter.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopRefreshing();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                    fragment_discovery_tag_mark_list_rv.notifyFinish();
                    if (presenter.isTopRefresh) {
                        mLayoutManager.scrollToPosition(0);
                        // After a first-page load, the list scrolls to the top, and 500 ms later
                        // upload_record reports impressions for the rows now visible.
                        handler.sendEmptyMessageDelayed(upload_record, 500);
                    }
                }
            });
        }catch (Exception e){
           e.printStackTrace();
           netWorkError();
        }
    }

    @Override
    public void stopRefreshing() {
        // Sent through the Handler so the spinner and animation are changed on the main thread
        // whatever thread the presenter calls from.
        handler.sendEmptyMessage(stop_refresh);
    }

    private static final int refresh = 2;
    private static final int net_error = 3;

    @Override
    public void netWorkError() {
        // The error panel appears 1 second after the failure; onDestroy removes the message if the
        // screen closes first.
        handler.sendEmptyMessageDelayed(net_error,1000);
    }

    private static final int upload_record = 4;

    /**
     * The Handler is created in a field initializer while the activity is being constructed on the
     * main thread, so handleMessage runs on the main looper; its cases may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    // The whole refresh container is hidden, not just the spinner, so only the
                    // error panel is left on screen; refreshGoodListFromServer makes the container
                    // visible again.
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // Impressions are reported only when rows exist. The error panel is hidden
                    // either way, clearing one left over from an earlier failure.
                    if (pindaoGoodListAdapter.goodDTOS.size()>0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    net_error_ll.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.dialog_bind_pdd_bag:
                // A logged-out user is sent to login first. A logged-in user without the Pinduoduo
                // app (package com.xunmeng.pinduoduo) gets a toast, and without a
                // presenter.beianLink the click does nothing.
                if (!ZalteriaApplication.checkLogin()) {
                    startLoginActivity(2,1);
                }else{
                    if (!PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                        ToastFactory.showNormalToast("未安装「拼多多」");
                    } else {
                        if (!TextUtils.isEmpty(presenter.beianLink)) {
                            // The spinner shows while the bind link is opened through the data
                            // bus; onResume hides it again when the user comes back.
                            dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                            BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(presenter.beianLink));
                        }
                    }
                }
                break;
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // Passing !presenter.isTopRefresh reruns the request in the page mode the
                // presenter last recorded, first page or appended page.
                presenter.loadGoodsFromServer(!presenter.isTopRefresh, secondCatId, thirdCatId, sortType, isPlatformPDD?3:1);
                break;
        }
    }

    LCardView day_top_bottom_sort_cardView;
    LinearLayout include_item0;
    LinearLayout include_item1;
    LinearLayout include_item2;
    LinearLayout include_item3;
    /**
     * isSelectItem3 marks the price tab as the current selection, and isSelectItem3Have flips on
     * each price-tab click to choose between the two price directions. Both are cleared whenever
     * another tab is chosen.
     */
    private boolean isSelectItem3 = false;
    /**
     * Sent with every load: 0 for the default tab, 1 for the large-coupon tab, and 3 or 4 for the
     * price tab.
     */
    private int sortType = 0;
    private boolean isSelectItem3Have = false;

    int[] imageViews = new int[]{R.drawable.day_top_sort_image0, R.drawable.day_top_sort_image3, R.drawable.day_top_sort_image1};
    int[] imageViews_n = new int[]{R.drawable.day_top_sort_image0_n, R.drawable.day_top_sort_image3_n, R.drawable.day_top_sort_image1_n};
    int[] imageViews_cai_ni = new int[]{R.drawable.day_top_bottom_sort_tb, R.drawable.day_top_bottom_sort_pdd};

    String[] sortText = new String[]{"默认排序", "按价格", "大额券"};

    private boolean isPlatformPDD;
    NestedScrollView bind_pdd_sv;

    TextView bind_pdd_title_tv;
    TextView dialog_bind_pdd_bag;
    ProgressBar dialog_bind_pdd_progress_bar;


    public void onSortClicked(View view) {
        // The three sort tabs reselect and reload. include_item0 instead switches platform and
        // lets updateListPlatformResponse do the reload.
        if (view.getId()!=R.id.include_item0){
            updateUI(view.getId());
            pullRefresh();
        }else{
            if (ZalteriaApplication.checkLogin()) {
                UserDTO userDTO = new UserDTO();
                // Computed before the flip below, so it stores the opposite of the current mode: 1
                // when leaving PDD mode and 3 when entering it, matching what onCreate reads back.
                userDTO.listPlatform = (isPlatformPDD?1:3);
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
            }
            isPlatformPDD = !isPlatformPDD;
            BusProvider.getUiBusInstance().post(new MeiwuRestResponse.UpdateListPlatformResponse());
        }
    }

    List<LinearLayout> layouts = new ArrayList<>();

    private void updateUI(int id) {
        // Walks all three tabs: the clicked one is drawn in the selected colour and icon, and
        // every other one is reset to its _n icon and grey text.
        for (int i = 0; i < layouts.size(); i++) {
            if (id==layouts.get(i).getId()) {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                if (id==R.id.include_item2) {
                    // price sort toggles between sortType 3 and 4 on repeated clicks
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    // Trace from another tab: the first price click sees isSelectItem3 false, so
                    // it sets 3 and leaves both flags true. The second sees isSelectItem3Have
                    // true, so it sets 4 and shows day_top_sort_image4, then clears
                    // isSelectItem3Have. The third click sets 3 again.
                    if (isSelectItem3) {
                        if (isSelectItem3Have) {
                            sortType = 4;
                        }else{
                            sortType = 3;
                        }
                    }else{
                        sortType = 3;
                    }
                    imageView.setImageResource(isSelectItem3 ? isSelectItem3Have?R.drawable.day_top_sort_image4:imageViews[i] : imageViews[i]);
                    isSelectItem3 = true;
                    isSelectItem3Have = !isSelectItem3Have;
                }else {
                    imageView.setImageResource(imageViews[i]);
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    // The tab index is the default sortType, so the first tab gives 0. The
                    // large-coupon tab at index 2 is then overridden to 1 by matching its label
                    // text.
                    sortType = i;
                    if(sortText[i].equals("大额券")){
                        sortType = 1;
                    }
                    isSelectItem3 = false;
                    isSelectItem3Have = false;
                }
            } else {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                imageView.setImageResource(imageViews_n[i]);
                TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                textView.setText(sortText[i]);
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }

    public void cardViewHidden() {
        // Acts only on a real visible-to-gone change, so repeated calls neither replay the
        // animation nor fail on a missing tip; the tip is dismissed because its anchor icon is
        // inside this card.
        if (day_top_bottom_sort_cardView != null&&day_top_bottom_sort_cardView.getVisibility()==View.VISIBLE) {
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.day_top_card_scroll_hidden));
            day_top_bottom_sort_cardView.setVisibility(View.GONE);
            if (tipPopupWindow!=null&&tipPopupWindow.isShowing()) {
                tipPopupWindow.dismiss();
            }
        }
    }


    public void cardViewShow() {
        // Mirrors cardViewHidden: runs only when the card is GONE, and sets it visible before
        // starting the show animation.
        if (day_top_bottom_sort_cardView != null&&day_top_bottom_sort_cardView.getVisibility()==View.GONE) {
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.day_top_card_scroll_show));
        }
    }

    @Override
    public void showPddShouquan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bind_pdd_sv != null) {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    bind_pdd_sv.setVisibility(View.VISIBLE);
                    // The list is made INVISIBLE rather than GONE, so it keeps its place in the
                    // layout while the authorisation panel covers the screen.
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.INVISIBLE);
                    bind_pdd_title_tv.setText("查看「拼多多」上的优惠\n 需要您的授权");
                }
            }
        });
    }

    @Override
    public void dismissPddShouquan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bind_pdd_sv != null) {
                    // Reverses showPddShouquan. The null check skips both changes if the panel
                    // view was never bound.
                    bind_pdd_sv.setVisibility(View.GONE);
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
