package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;

/**
 * 首页"推荐"tab: 关注 (the follow feed), 推荐 (recommended marks) and 频道 (the article channels).
 * currentPage is the page on screen, read by MainActivity and the pages themselves.
 */
public class RecommendTabFragment extends BaseFragment {

    public static int currentPage = 1;

    private static final String[] titles = {"关注", "推荐", "频道"};

    private ViewPager recommend_viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recommend_tab, container, false);
        SlidingTabLayout recommend_tab = (SlidingTabLayout) v.findViewById(R.id.recommend_tab);
        recommend_viewPager = (ViewPager) v.findViewById(R.id.recommend_viewPager);

        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FollowMomentsFragment());
        DiscoveryTagMarkListFragment recommendFragment = new DiscoveryTagMarkListFragment();
        Bundle bundle = new Bundle();
        // tag 0 is the recommend list of all tags
        bundle.putInt("tagId", 0);
        bundle.putString("tagName", titles[1]);
        bundle.putBoolean("isFirstTag", true);
        recommendFragment.setArguments(bundle);
        fragments.add(recommendFragment);
        fragments.add(new SheQuPinDaoTabFragment());

        recommend_viewPager.setAdapter(new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        recommend_viewPager.setOffscreenPageLimit(fragments.size());
        recommend_viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int lastPage = currentPage;
                currentPage = position;
                // the pager made the page visible before this call: it loads now that it is the current one
                ((BaseFragment) fragments.get(position)).lazyLoad();
                // the page left sends its reading time
                BusProvider.getUiBusInstance().post(new MainViewResponse.SendRecommendTimeResponse(lastPage));
            }
        });
        recommend_tab.setViewPager(recommend_viewPager);
        recommend_viewPager.setCurrentItem(currentPage);
        return v;
    }
}
