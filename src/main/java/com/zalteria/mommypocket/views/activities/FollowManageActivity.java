/*
 * Shows the user's followed items in two swipeable tabs, one list fragment each, under a title bar
 * with a back button. onCreate binds the views, registers on the data bus, reads an optional
 * starting tab, and builds the tabs, whose titles carry follow counts from the locally stored user
 * record. onDestroy unregisters from the bus, so the two calls stay paired.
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
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.fragments.FollowSourceListFragment;
import com.zalteria.mommypocket.views.fragments.FollowUserListFragment;

import java.util.ArrayList;

public class FollowManageActivity extends BaseActivity {

    TextView common_title_tv;
    SlidingTabLayout mTabLayout;
    View common_title_line;
    ViewPager mViewPager;
    private CustomFragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Starting tab from the "tabIndex" extra; it stays 0 when the extra is absent.
     */
    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_manage);
        ButterKnife.bind(this);
        // This registration is undone in onDestroy; moving either call breaks the pairing and
        // leaves the activity registered on the bus.
        BusProvider.getDataBusInstance().register(this);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("tabIndex")) {
            tabIndex = getIntent().getExtras().getInt("tabIndex");
        }
        initTabVew();
    }

    /**
     * 设置顶部tab_1
     */
    private void initTabVew() {
        common_title_line.setVisibility(View.GONE);
        common_title_tv.setText("已关注");

        // Without a stored user record no adapter is set, so the pager and the tab bar stay empty.
        User userDb = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        if (userDb != null) {
            String[] mTitles;
            // Titles follow the fragment order below, collections first and content sources
            // second; a follow count of 3 gives "3个收藏夹".
            mTitles = new String[]{userDb.getFollowCount() + "个收藏夹", userDb.getFollowSiteCount() + "个内容源"};
            mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mFragments.add(FollowUserListFragment.newInstance());
            mFragments.add(FollowSourceListFragment.newInstance());
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setViewPager(mViewPager);

            changeTabTextBold();
            // Only index 1 needs a switch because the first tab is already current; any other
            // value leaves tab 0 shown.
            if (tabIndex == 1) {
                mTabLayout.setCurrentTab(tabIndex);
            }
        }

    }

    //解决设置textview字体加粗代码
    private void changeTabTextBold() {
        // Bolds only the first tab's title and reaches it by position. The tab bar's first child
        // must be a LinearLayout whose tabs are RelativeLayouts with the TextView first, or the
        // casts throw.
        LinearLayout mTabsContainer = (LinearLayout) mTabLayout.getChildAt(0);
        if (mTabsContainer != null && mTabsContainer.getChildAt(0) != null) {
            RelativeLayout tabView = (RelativeLayout) mTabsContainer.getChildAt(0);
            TextView mTextViewTab = (TextView) tabView.getChildAt(0);
            if (mTextViewTab != null) {
                mTextViewTab.getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Bound to the return button, which closes the screen; any other ID is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            default:
                break;
        }
    }

}
