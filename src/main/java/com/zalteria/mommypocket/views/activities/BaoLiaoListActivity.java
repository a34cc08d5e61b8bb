/*
 * Shows live tip lists as a pager with one BaoLiaoListFragment per category fetched from the
 * server, plus a horizontal strip of platform tags that each open a per-platform list. onCreate
 * reads optional extras, binds views, bumps a shared visit counter and calls initView. initView
 * starts two independent background fetches that finish on the UI thread in either order. The
 * activity listens on both event buses only between onResume and onPause, and the footprint icon
 * opens BaoLiaoHistoryListActivity.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.BaoLiaoPlatformAdapter;
import com.zalteria.mommypocket.views.adapters.DiscoveryPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.fragments.BaoLiaoListFragment;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoListActivity extends BaseActivity {
    SlidingTabLayout tabLayout;

    ViewPager viewPager;

    TextView common_title_tv;

    RecyclerView platform_rv;
    ImageView bao_liao_zu_ji_iv;

    BaoLiaoPlatformAdapter baoLiaoPlatformAdapter;

    DiscoveryPagerAdapter discoveryPagerAdapter;

    private ArrayList<Fragment> tagFragments = new ArrayList<>();

    /**
     * Screen title from the "title" extra; if left empty, initView falls back to a fixed default.
     */
    private String title = "";

    /**
     * Passed unchanged to every category page as its "baoliaoId" argument; null when the extra is
     * absent.
     */
    private String baoliaoId;

    /**
     * Category to open first. It defaults to "" so the equals call in initView has a non-null
     * receiver when the extra is absent.
     */
    private String defaultChannel = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so they are already set when initView runs below.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("title")) {
                    title = bundle.getString("title");
                }
                if (bundle.containsKey("baoliaoId")) {
                    baoliaoId = bundle.getString("baoliaoId");
                }
                if (bundle.containsKey("defaultChannel")) {
                    defaultChannel = bundle.getString("defaultChannel");
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_liao_list);
        ButterKnife.bind(this);
        // Same visit counter that BaoLiaoHistoryListActivity bumps: the stored value plus one.
        SharedPreferenesUtil.setDefultInt(this, "main_activity_to_card_activity",
                SharedPreferenesUtil.getDefultInt(this, "main_activity_to_card_activity") + 1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register errors are printed and swallowed; onPause undoes both registrations.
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
        common_title_tv.setText(TextUtils.isEmpty(title) ? "实时爆料" : title);


        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.ListBaoliaoCategoryResponse baoliaoCategoryResponse = DataCenter.
                        getDynamicRestSourceInstance(ZalteriaApplication.getContext()).listBaoliaoCategory();
                // A non-200 result leaves the pager without an adapter or tabs. The platform strip
                // is loaded separately and is unaffected.
                if (baoliaoCategoryResponse.code == 200) {
                    final List<String> tagList = baoliaoCategoryResponse.data;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentIndex = 0;
                            // currentIndex ends at the last category equal to defaultChannel, or
                            // stays 0 when none match. For example, categories [A, B, C] with
                            // defaultChannel "B" give 1.
                            for (int i = 0; i < tagList.size(); i++) {


                                Bundle bundle = new Bundle();
                                bundle.putString("category", tagList.get(i));
                                bundle.putString("baoliaoId", baoliaoId);
                                bundle.putString("fromPage", fromPage);
                                bundle.putSerializable("fromPageParams", fromPageParams);
                                BaoLiaoListFragment collectFragment = new BaoLiaoListFragment();
                                collectFragment.setArguments(bundle);
                                tagFragments.add(collectFragment);
                                if (defaultChannel.equals(tagList.get(i))) {
                                    currentIndex = i;
                                }
                            }
                            discoveryPagerAdapter = new DiscoveryPagerAdapter(getSupportFragmentManager(), tagFragments, tagList);
                            viewPager.setAdapter(discoveryPagerAdapter);
                            // Keeps all other pages alive so switching tabs does not rebuild
                            // fragments; for example, 5 categories give a limit of 4.
                            viewPager.setOffscreenPageLimit(tagList.size() - 1);
                            tabLayout.setViewPager(viewPager);
                            // Tab selection must come after setViewPager has built the tabs, and
                            // bolding must follow because it looks the tab views up by index.
                            tabLayout.setCurrentTab(currentIndex);
                            changeTabTextBold(currentIndex);
                        }
                    });

                }
            }
        });

        baoLiaoPlatformAdapter = new BaoLiaoPlatformAdapter(this);
        baoLiaoPlatformAdapter.setOnItemClick(new BaoLiaoPlatformAdapter.ItemClick() {
            @Override
            public void onClick(String platformName) {
                // activity is not declared in this class. The tapped tag name goes to the platform
                // list screen as "platformName".
                Intent intent = new Intent(activity, BaoLiaoPlatformListActivity.class);
                intent.putExtra("platformName", platformName);
                startActivity(intent);

            }
        });
        platform_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        platform_rv.setAdapter(baoLiaoPlatformAdapter);

        // Fetched on its own thread, independent of the category request. On a non-200 code the
        // adapter is left as constructed.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.ListBaoliaoTagResponse baoliaoTagResponse = DynamicRestSource.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).
                        listBaoliaoTag();
                if (baoliaoTagResponse.code == 200) {
                    final List<String> tagList = baoliaoTagResponse.data;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter's list is replaced and redrawn on the UI thread, since
                            // RecyclerView must only be touched there.
                            baoLiaoPlatformAdapter.setList(tagList);
                            baoLiaoPlatformAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });


    }

    private void changeTabTextBold(int position) {
        try {
            // Assumes the child at this position is a LinearLayout holding a RelativeLayout
            // holding the TextView. Any cast failure or missing child is caught and printed,
            // leaving the text normal.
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
            case R.id.bao_liao_zu_ji_iv:
                // Opens the history screen without extras.
                Intent intent = new Intent(this, BaoLiaoHistoryListActivity.class);
                startActivity(intent);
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
