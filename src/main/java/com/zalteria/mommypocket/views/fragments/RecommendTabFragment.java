package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.RecommendPinDaoTabPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"推荐"tab: 关注 (FollowMomentsFragment), then the article channels of the user
 * (haowenPindaoGuanli), each a RecommendPinDaoFragment; the first channel is the recommend page.
 * currentPage is the page on screen, read by MainActivity and the follow pages.
 */
public class RecommendTabFragment extends BaseFragment {

    public static int currentPage = 0;

    private SlidingTabLayout recommend_tab;
    private ViewPager recommend_viewPager;
    private RecommendPinDaoTabPagerAdapter pagerAdapter;
    private List<TagItem> tagList = new ArrayList<>();
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recommend_tab, container, false);
        recommend_tab = (SlidingTabLayout) v.findViewById(R.id.recommend_tab);
        recommend_viewPager = (ViewPager) v.findViewById(R.id.recommend_viewPager);
        recommend_viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int lastPage = currentPage;
                currentPage = position;
                // the page left sends its reading time
                BusProvider.getUiBusInstance().post(new MainViewResponse.SendRecommendTimeResponse(lastPage));
            }
        });
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).haowenPindaoGuanli();
        return v;
    }

    @Subscribe
    public void haowenPindaoGuanli(MeiwuRestResponse.ListHaoWenPindaoGuanliResponse response) {
        if (response.code == 200 && response.data != null) {
            List<TagItem> listMyPindao = ((MyOtherTagDTO) response.data).listMyPindao;
            refreshPages(listMyPindao == null ? new ArrayList<TagItem>() : listMyPindao);
        } else {
            // asked again until the channels come
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).haowenPindaoGuanli();
                }
            }, 2000);
        }
    }

    private void refreshPages(List<TagItem> channels) {
        if (recommend_viewPager == null || getActivity() == null) {
            return;
        }
        tagList.clear();
        ArrayList<Fragment> fragments = new ArrayList<>();
        TagItem follow = new TagItem();
        follow.name = "关注";
        tagList.add(follow);
        fragments.add(new FollowMomentsFragment());
        for (int i = 0; i < channels.size(); i++) {
            TagItem tagItem = channels.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tagItem.id);
            bundle.putString("tagName", tagItem.name);
            bundle.putString("tags", tagItem.tags);
            bundle.putBoolean("firstTag", i == 0);
            RecommendPinDaoFragment fragment = new RecommendPinDaoFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tagList.add(tagItem);
        }
        pagerAdapter = new RecommendPinDaoTabPagerAdapter(getChildFragmentManager(), fragments, tagList);
        recommend_viewPager.setAdapter(pagerAdapter);
        recommend_viewPager.setOffscreenPageLimit(fragments.size());
        recommend_tab.setViewPager(recommend_viewPager);
        // the recommend channel opens first when there is one
        currentPage = fragments.size() > 1 ? 1 : 0;
        recommend_viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        recommend_viewPager = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
