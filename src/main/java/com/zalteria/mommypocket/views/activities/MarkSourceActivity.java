/*
 * Shows a two-page pager with a tab strip: page 0 is a MarkSourceListFragment and page 1 a
 * SubscribeManageFragment set up from the launching intent's extras. Tab taps and page swipes are
 * kept in step by two listeners, and both show the sorting button only on page 0. That button
 * flips isSort and posts the new state as a SourceSortResponse on the data bus. The activity
 * registers with that bus in onCreate, unregisters in onDestroy, and rebuilds itself when a theme
 * change event arrives.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.beans.TabEntity;
import com.zalteria.mommypocket.views.custom_views.tablayout.CommonTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.CustomTabEntity;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.fragments.MarkSourceListFragment;
import com.zalteria.mommypocket.views.fragments.SubscribeManageFragment;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.zalteria.mommypocket.views.responses.SourceViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MarkSourceActivity extends BaseActivity {

    @Bind(R.id.common_title_return_imgBtn)
    ImageButton commonTitleReturnImgBtn;
    @Bind(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.common_title_mark_source_sorting_imgBtn)
    ImageButton commonTitleMarkSourceSortingImgBtn;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Handed to the adapter while still empty, then filled by the loop in initTabVew before
     * setAdapter runs; index i holds page i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Passed to the adapter. The loop reads the titles back through getmTitles, so their count
     * decides how many pages and tabs are built.
     */
    private String[] mTitles = {"我的来源", "管理关注"};

    private CustomFragmentPagerAdapter mAdapter;

    /**
     * The last sort state posted. It starts false, so the first tap posts true.
     */
    private boolean isSort = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_source);
        ButterKnife.bind(this);
        // Registration lets Otto deliver RefreshThemeDayOrNightResponse to the handler below; it
        // is paired with unregister in onDestroy.
        BusProvider.getDataBusInstance().register(this);
        initTabVew();
    }

    private void initTabVew() {
        Intent intent = getIntent();
        mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        for (int i = 0; i < mAdapter.getmTitles().length; i++) {
            if(i == 0){
                mFragments.add(MarkSourceListFragment.newInstance());
            }else {
                Bundle bundle = new Bundle();
                // Only the presence of the empty extra is checked, so any value for it becomes
                // true in the fragment's arguments.
                if(intent.hasExtra("empty")){
                    bundle.putBoolean("empty", true);
                }
                if(intent.hasExtra("categoryId")){
                    bundle.putString("categoryId", intent.getStringExtra("categoryId"));
                }
                SubscribeManageFragment subscribeManageFragment = SubscribeManageFragment.newInstance();
                subscribeManageFragment.setArguments(bundle);
                mFragments.add(subscribeManageFragment);
            }
            // Tabs are added in the same order as fragments, so tab position i selects page i.
            mTabEntities.add(new TabEntity(mAdapter.getmTitles()[i], 0, 0));
        }

        mViewPager.setAdapter(mAdapter);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new ItemTabSelectListener());
        mViewPager.addOnPageChangeListener(new PageChangeListener());

        // sub picks the starting page, and defaults to 0 when absent. The page listener is added
        // before this call, so starting on page 1 goes through onPageSelected, which moves the tab
        // and hides the sort button.
        int temp = 0;
        if(intent.hasExtra("sub")){
            temp = intent.getIntExtra("sub", 0);
        }
        mViewPager.setCurrentItem(temp);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.common_title_mark_source_sorting_imgBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.common_title_mark_source_sorting_imgBtn:
                // Example: with isSort false, a tap posts SourceSortResponse(true), sets isSort to
                // true and shows the mark_source_sorting icon. The next tap posts false and
                // restores mark_source_sorting_letter.
                if(isSort){
                    BusProvider.getDataBusInstance().post(new SourceViewResponse.SourceSortResponse(false));
                    isSort = false;
                    commonTitleMarkSourceSortingImgBtn.setImageResource(R.drawable.mark_source_sorting_letter);
                }else {
                    BusProvider.getDataBusInstance().post(new SourceViewResponse.SourceSortResponse(true));
                    isSort = true;
                    commonTitleMarkSourceSortingImgBtn.setImageResource(R.drawable.mark_source_sorting);
                }
                break;
        }
    }
    /**
     * Otto picks this handler by its parameter type. recreate runs onDestroy and onCreate again,
     * so bus registration and pages are rebuilt and isSort returns to false.
     */
    @Subscribe
    public void RefreshMarkListNoDataResponse(MarkViewResponse.RefreshThemeDayOrNightResponse response){
        recreate();
    }

    /**
     * Handles tab taps and sets the sort button's visibility the same way PageChangeListener does,
     * so the button matches the page whichever way the user moves.
     */
    class ItemTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            mViewPager.setCurrentItem(position);
            if(position == 0){
                commonTitleMarkSourceSortingImgBtn.setVisibility(View.VISIBLE);
            }else {
                commonTitleMarkSourceSortingImgBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTabReselect(int position) {
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int position) {
            mTabLayout.setCurrentTab(position);
            if(position == 0){
                commonTitleMarkSourceSortingImgBtn.setVisibility(View.VISIBLE);
            }else {
                commonTitleMarkSourceSortingImgBtn.setVisibility(View.GONE);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {}
    }
}
