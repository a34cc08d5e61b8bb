/*
 * Builds the article channels page: one RecommendPinDaoFragment per channel in a ViewPager with a
 * tab strip. The fragment joins the data bus in onCreate, and each view creation asks the data
 * source for the user's channels; the list then arrives as a bus event to the @Subscribe method,
 * which builds the pages only while a view exists. The first channel's page also gets a
 * CircleBarViewManager drawing into show_bar_fl. isShowing reads static state of MainActivity and
 * RecommendTabFragment to tell whether this page is on screen.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.RecommendPinDaoTabPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.CircleBarViewManager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The article channels of the recommend tab (haowenPindaoGuanli), one RecommendPinDaoFragment
 * each; the first channel carries the reading reward bar.
 */
public class SheQuPinDaoTabFragment extends BaseFragment {

    private SlidingTabLayout pindao_tab;
    private ViewPager pindao_viewPager;
    /**
     * The frame the first channel's bar is drawn into; it belongs to the current view.
     */
    private FrameLayout show_bar_fl;

    /**
     * True while this page is the one on the main screen.
     */
    public static boolean isShowing() {
        // True only for main tab 0 with the recommend tab on its page 2, the third page.
        return MainActivity.currentTab == 0 && RecommendTabFragment.currentPage == 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just the view's, so events can arrive with
        // no view; unregistered in onDestroy.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recommend_tab, container, false);
        pindao_tab = (SlidingTabLayout) v.findViewById(R.id.recommend_tab);
        pindao_viewPager = (ViewPager) v.findViewById(R.id.recommend_viewPager);
        show_bar_fl = (FrameLayout) v.findViewById(R.id.show_bar_fl);
        // The return value is not used; the channel list is taken from the
        // ListHaoWenPindaoGuanliResponse event below.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).haowenPindaoGuanli();
        return v;
    }

    @Subscribe
    public void haowenPindaoGuanli(MeiwuRestResponse.ListHaoWenPindaoGuanliResponse response) {
        // Anything but code 200 with data leaves the pager without pages.
        if (response.code == 200 && response.data != null) {
            List<TagItem> channels = response.data.listMyPindao;
            // pindao_viewPager is null after onDestroyView, so an answer that arrives with no view
            // is ignored, as is one for a detached fragment.
            if (channels != null && pindao_viewPager != null && getActivity() != null) {
                initPages(channels);
            }
        }
    }

    private void initPages(List<TagItem> channels) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each channel gives one page in the same order, so page i matches channels.get(i) for the
        // tab titles.
        for (int i = 0; i < channels.size(); i++) {
            TagItem tagItem = channels.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tagItem.id);
            bundle.putString("tagName", tagItem.name);
            bundle.putString("tags", tagItem.tags);
            // Only the channel at index 0 is marked as the first.
            bundle.putBoolean("firstTag", i == 0);
            RecommendPinDaoFragment fragment = new RecommendPinDaoFragment();
            fragment.setArguments(bundle);
            if (i == 0) {
                // Only the first channel gets the bar manager, so the bar shows with that page
                // alone.
                CircleBarViewManager viewManager = new CircleBarViewManager(getActivity(), getClass().getSimpleName());
                viewManager.setShowBarFrameLayout(show_bar_fl);
                fragment.setViewManager(viewManager);
            }
            fragments.add(fragment);
        }
        pindao_viewPager.setAdapter(new RecommendPinDaoTabPagerAdapter(getChildFragmentManager(), fragments, channels));
        // Keeps every channel page alive: with 8 channels, 8 pages stay built.
        pindao_viewPager.setOffscreenPageLimit(fragments.size());
        pindao_tab.setViewPager(pindao_viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone for the bus subscriber, which builds no pages while it is null.
        pindao_viewPager = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
