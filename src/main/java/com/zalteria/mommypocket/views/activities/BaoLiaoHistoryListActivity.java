/*
 * Shows a two-tab pager of history lists, one BaoLiaoHistoryListFragment per label in historyArr,
 * with the first tab's text drawn bold. onCreate lays out and binds views, bumps a shared visit
 * counter and builds the pages. The activity is on both event buses only between onResume and
 * onPause.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.fragments.BaoLiaoHistoryListFragment;

import java.util.ArrayList;

public class BaoLiaoHistoryListActivity extends BaseActivity {
    SlidingTabLayout tabLayout;

    ViewPager viewPager;

    TextView common_title_tv;

    CustomFragmentPagerAdapter discoveryPagerAdapter;

    private ArrayList<Fragment> tagFragments = new ArrayList<>();

    /**
     * Each label is both a tab title and the "category" argument of its fragment, so the number of
     * entries sets the number of pages.
     */
    private String[] historyArr = new String[]{"浏览过", "点击过"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_liao_history_list);
        ButterKnife.bind(this);
        // Reads the stored counter and writes it back plus one, e.g. 3 becomes 4;
        // BaoLiaoListActivity bumps the same key.
        SharedPreferenesUtil.setDefultInt(this, "main_activity_to_card_activity",
                SharedPreferenesUtil.getDefultInt(this, "main_activity_to_card_activity") + 1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions from registering are printed and swallowed, so a failed bus call does not
        // stop the resume.
        try {
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initMaidianParams() {
        hasUploadMaidianStat = true;
    }

    private void initView() {
        common_title_tv.setText("爆料足迹");

        int size = historyArr.length;
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("category", historyArr[i]);
            // fromPage and fromPageParams are not declared in this class; they are handed
            // unchanged to every page.
            bundle.putString("fromPage", fromPage);
            bundle.putSerializable("fromPageParams", fromPageParams);
            BaoLiaoHistoryListFragment collectFragment = new BaoLiaoHistoryListFragment();
            collectFragment.setArguments(bundle);
            tagFragments.add(collectFragment);
        }
        discoveryPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tagFragments, historyArr);
        viewPager.setAdapter(discoveryPagerAdapter);

        tabLayout.setViewPager(viewPager);
        // Only the first tab is bolded, matching the pager's starting page; this class sets no
        // listener to re-bold on page change.
        changeTabTextBold(0);

    }

    private void changeTabTextBold(int position) {
        try {
            // Assumes the tab's view tree is LinearLayout, then RelativeLayout, then TextView. A
            // cast failure or missing child is caught and printed, leaving the text normal.
            LinearLayout vgTab = (LinearLayout) tabLayout.getChildAt(position);
            if (vgTab != null) {
                RelativeLayout vgTabs = (RelativeLayout) vgTab.getChildAt(0);
                TextView tv = (TextView) vgTabs.getChildAt(0);
                if (tv != null) {
                    tv.getPaint().setFakeBoldText(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            BusProvider.getDataBusInstance().unregister(this);
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
