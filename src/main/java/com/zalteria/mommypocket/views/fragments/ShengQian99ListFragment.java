/*
 * Shows one tab of a category-driven pager. The category names come from
 * dynamicRestSource.sqBaoliaoCategory() and each becomes a ShengQian99ItemFragment page. onCreate
 * reads topId, registers on both buses and builds the presenter and adapter, and onCreateView
 * inflates or reuses the view and binds it. lazyLoad runs initView once, which starts a Lottie
 * loading animation and calls getAllData; that method fetches off the main thread and hands the
 * list to initFragments on the handler. Visibility changes (resume, pause, main tab switch, page
 * swipe) post paired start and stop timing events on the UI bus, tagged with the current category.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.SqBaoliaoCategoryListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.DiscoveryPagerAdapter;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.MainTabViewPager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ShengQian99ListFragment extends BaseFragment implements PublicMarkListView{



    /**
     * Read from the "topId" argument in onCreate. It is matched against
     * ShengQianFragment.lastCurrentTagId and incoming events to decide whether an event is meant
     * for this tab, and it is passed on to every child page.
     */
    private int topId;

    /**
     * The PublicMarkListView callbacks from here through setArticleTopData have empty bodies, so
     * results the presenter delivers through them change nothing on this screen.
     */
    @Override
    public void hideAd() {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> markList) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse dto) {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> marks) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> marks) {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void deleteQingdan(int id, String collectId){

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> follows, String kolId) {

    }


    @Override
    public void delMark() {

    }


    @Override
    public void deleteDync(int id, String op) {

    }


    @Override
    public void updatePrivated(int markId, int privated) {

    }

    @Override
    public void updateMark(int position, String talkContent, String conversationId) {

    }

    @Override
    public void updateMark(int markId, Mark mark) {

    }

    @Override
    public void updateFollowMode(int mode, List<FollowKolDTO> followKolDTOs) {

    }


    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse dto, int position) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response){
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO dto){

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO dto){

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle, because getArguments() returns
        // null otherwise and this line throws. A missing "topId" key yields 0.
        topId = getArguments().getInt("topId");
        super.onCreate(savedInstanceState);

        // Registration enables the @Subscribe handlers below; onDestroy unregisters from both
        // buses.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);

        activity = getActivity();

        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());

        discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
        // The presenter is started here and stopped in onDestroy.
        discoveryTagMarkListPresenter.start();


        dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), getActivity(), "FollowMomentsListNewFragment", discoveryTagMarkListPresenter, 8);
        dynamicItemClickListener.pageName = getClass().getSimpleName();
        // The field is assigned, not copied, so the listener, adapter and click listener all share
        // one pageParams map; the topId that initMaidianParams puts there shows up in each of
        // them.
        dynamicItemClickListener.pageParams = pageParams;

        //列表
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(getActivity(), dynamicItemClickListener, 16, 8, ZalteriaApplication.getUserId_2());
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;

        //点击事件
        PublicMarkListItemClickListener mViewClickListener = new PublicMarkListItemClickListener(getActivity(), discoveryTagMarkListPresenter, mRecyclerViewAdapter, 49);
        mViewClickListener.pageName = getClass().getSimpleName();
        mViewClickListener.pageParams = pageParams;
        mRecyclerViewAdapter.setOnItemClickListener(mViewClickListener);
    }



    /**
     * Ensures initView runs once per view. getAllData resets it to false when the view vanished
     * mid-request, so the next lazyLoad builds again.
     */
    boolean initView = false;
    @Override
    public void initMaidianParams() {
        pageParams.put("topId",topId);
    }


    @Override
    public void lazyLoad() {
        // Both the bound pager and the adapter from onCreate are needed. If either is missing, the
        // call is deferred through doLazyLoad and onCreateView replays it after binding.
        if(follow_viewPager != null && mRecyclerViewAdapter != null){
            if(!initView){
                initView = true;

                initView();
            }
            //埋点统计
            sendPageViewStatDelay();

            // Before the category list arrives, category is still "", so the first start event
            // carries an empty category.
            BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeStartResponse(category));
        }else{
            doLazyLoad = true;
        }
    }

    @Subscribe
    public void sendShengQianTimeResponse(MainViewResponse.SendShengQianTimeResponse response){
        // Only the tab whose topId matches the event stops its page-view timer and reports elapsed
        // time.
        if(response.tagId ==  topId){

            removePageViewStatDelay();

            BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeResponse(category));

        }
    }

    @Subscribe
    public void mainTabChangeResponse(MainViewResponse.MainTabChangeResponse response){
        // Only the currently selected tab reacts, and index 1 is treated as this section's main
        // page. On a switch from page 1 to page 3 only the stop branch runs; on 3 to 1 only the
        // restart runs; if both indices are 1, stop is posted before start.
        if(ShengQianFragment.lastCurrentTagId == topId ){
            if(response.mainLastCurrentPage == 1){
                removePageViewStatDelay();

                BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeResponse(category));
            }
            if(response.mainCurrentPage == 1){
                resetStartTime();

                BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeStartResponse(category));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause post the matching start and stop pair only while isOnShowing holds,
        // so hidden tabs stay silent.
        if(isOnShowing()){
            resetStartTime();

            BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeStartResponse(category));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isOnShowing()){

            removePageViewStatDelay();

            BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeResponse(category));
        }
    }

    /**
     * 是否在显示
     */
    @Override
    public boolean isOnShowing(){
        // Both conditions must hold: the main pager is showing GOOD_PAGE and this fragment's topId
        // is the selected tag.
        if(MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE && ShengQianFragment.lastCurrentTagId == topId){
            return true;
        }
        return false;
    }



    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    View view;
    SlidingTabLayout follow_tab;
    MainTabViewPager follow_viewPager;
    LottieAnimationView animation_view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field and reused. A View can have only one parent, so
        // it is detached from its old container before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_sheng_qian_99_list, null);
        }
        // onDestroyView unbinds, so binding is repeated on every onCreateView, whether the view
        // was reused or freshly inflated.
        ButterKnife.bind(this, view);

        if(doLazyLoad){
            doLazyLoad = false;
            lazyLoad();
        }
        return view;
    }


    /**
     * Filled by getAllData; onPageSelected indexes it by pager position, so it must be set before
     * the pager has pages.
     */
    private List<String> categoryDTOList;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    boolean isRefreshData;
    boolean isFirstLoadTag = true;
    public int lastCurrentCid;
    public int lastCurrentRankType;




    public void initView() {

        // The animation asset is parsed synchronously on the calling thread before the request
        // starts; it stays visible until the request callback hides it.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);


        activity =(Activity) getActivity();

        currentPage = 0;


        follow_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // On a page change, elapsed time is reported for the category being left before
                // category is updated. Going from page 0 to 2 posts a stop event for
                // categoryDTOList.get(0), then sets category to entry 2 and currentPage to 2. No
                // start event is posted here.
                if(currentPage != position){
                    BusProvider.getUiBusInstance().post(new MainViewResponse.Send99TimeResponse(categoryDTOList.get(currentPage)));
                }


                category = categoryDTOList.get(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getAllData();


    }




    private ArrayList<Fragment> tagFragments = new ArrayList<>();


    DiscoveryPagerAdapter pagerAdapter;
    public int currentPage = 0;

    /**
     * Runs the category request on ThreadManager's executor and posts the handling back through
     * handler, which runs on the thread that constructed this fragment. The views are touched only
     * in that posted Runnable.
     */
    private void getAllData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {

                final DynamicRestResponse.SqBaoliaoCategoryResponse getSqBaoliaoCategory = dynamicRestSource.sqBaoliaoCategory();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView can run while the request is in flight, and
                        // ButterKnife.unbind nulls the views. In that case the flags are reset so
                        // the rebuild happens on the next lazyLoad instead of touching missing
                        // views.
                        if (animation_view == null) {
                            // The view is gone; build again when it is recreated.
                            initView = false;
                            doLazyLoad = true;
                            return;
                        }


                        // When the code is not 200 or the list is null or empty, no pages are
                        // built, but the loading animation is still stopped and hidden below.
                        if (getSqBaoliaoCategory.code == 200) {

                            SqBaoliaoCategoryListDTO list = getSqBaoliaoCategory.data;

                            categoryDTOList = list.list;


                            if(categoryDTOList != null && !categoryDTOList.isEmpty()){
                                initFragments(categoryDTOList, 0);
                            }
                        }
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }
                });
            }
        });


    }


    Handler handler = new Handler();

    /**
     * Rebuilding destroys and clears any earlier child fragments first, then creates one page per
     * category string, each carrying the category, topId and source-page info, and binds them to a
     * new adapter, pager and tab strip.
     */
    private void initFragments(List<String> list, int positon) {
        try {
            if (!tagFragments.isEmpty()) {
                //清理资源
                for (int i = 0; i < tagFragments.size(); i++) {

                    BaoLiaoListFragment fragment = (BaoLiaoListFragment) tagFragments.get(i);
                    fragment.onDestroy();
                }
                tagFragments.clear();
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }


            int size = list.size();
            for (String category : list) {
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                bundle.putInt("topId",topId);
                bundle.putString("fromPage",fromPage);
                bundle.putSerializable("fromPageParams",fromPageParams);

                ShengQian99ItemFragment fragment = new ShengQian99ItemFragment();
                fragment.setArguments(bundle);
                tagFragments.add(fragment);
            }



            pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), tagFragments, list);
            follow_viewPager.setAdapter(pagerAdapter);
            // A limit of size - 1 keeps every page alive once created; with 5 categories the limit
            // is 4, so swiping never recreates a page.
            follow_viewPager.setOffscreenPageLimit(size -1);
            follow_viewPager.setScanScroll(true);
            follow_tab.setViewPager(follow_viewPager);
            pagerAdapter.notifyDataSetChanged();
            currentPage = 0;
            // Resets to the first tab so currentPage, category and the tab styling from
            // changeTabTextBold all agree on position 0.
            category = list.get(0);



            changeTabTextBold();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 设置tab的字体
     */
    private void changeTabTextBold() {
        try {
            LinearLayout mTabsContainer =(LinearLayout) follow_tab.getChildAt(0);


            if(mTabsContainer != null){
                TextView tab_title;
                RelativeLayout relativeLayout;
                TextPaint tp;
                for (int i = 0; i < tagFragments.size(); i++) {
                    relativeLayout = (RelativeLayout) mTabsContainer.getChildAt(i);
                    tab_title = (TextView) relativeLayout.getChildAt(0);
                    if (tab_title != null) {
                        tp = tab_title.getPaint();
                        if (i == 0) {
                            tp.setFakeBoldText(true);
                            tab_title.setTextColor(Color.parseColor("#333333"));
                        } else {
                            tp.setFakeBoldText(false);
                            tab_title.setTextColor(Color.parseColor("#A39C9C"));
                        }
                    }
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views while the view field itself stays cached for reuse by
        // onCreateView.
        ButterKnife.unbind(this);
    }



    @Override
    public void onDestroy() {
        // Stops the presenter started in onCreate and removes this fragment from both buses, so no
        // @Subscribe handler runs after destruction.
        super.onDestroy();

        if(discoveryTagMarkListPresenter != null) {
            discoveryTagMarkListPresenter.stop();
        }
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        currentPage = 0;

    }

    /**
     * Holds the category of the visible page and tags every timing event; it is "" until
     * initFragments sets the first category.
     */
    private String category = "";
    DynamicRestSource dynamicRestSource;
    Activity activity;

    /**
     * Set when lazyLoad arrives before the views are bound or the view disappeared during loading;
     * onCreateView consumes it by calling lazyLoad again.
     */
    boolean doLazyLoad = false;

    DynamicItemClickListener dynamicItemClickListener;


    @Subscribe
    public void changePageResponse(MainViewResponse.ChangePageResponse response){
        if(response.pageType == 10000){
            int pindaoId = response.pindaoId;

        }

    }

}
