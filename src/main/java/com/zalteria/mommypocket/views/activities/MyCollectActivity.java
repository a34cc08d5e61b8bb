/*
 * Shows the user's collections in a tabbed pager with two pages, a PersonalGoodListFragment and a
 * PersonalMarkListFragment. onCreate builds both fragments and gives them, with their two tab
 * titles, to a CustomFragmentPagerAdapter. It attaches that adapter to the pager, links the
 * sliding tab strip to the pager and then makes the first tab's title bold. The activity is
 * registered on the UI bus from onCreate until onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.fragments.PersonalGoodListFragment;
import com.zalteria.mommypocket.views.fragments.PersonalMarkListFragment;

import java.util.ArrayList;

/**
 * @Title: 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    TextView common_title_tv;
    SlidingTabLayout my_foot_tab;
    BaseViewPager my_foot_viewPager;
    View common_title_line;

    CustomFragmentPagerAdapter discoveryPagerAdapter;

    private ArrayList<Fragment> tagFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        common_title_line.setVisibility(View.GONE);

        common_title_tv.setText("我的收藏");

        if (my_foot_tab!=null){
            // Clearing first keeps the list at exactly two fragments, which the adapter pairs by
            // position with the two tab titles.
            tagFragments.clear();

            PersonalGoodListFragment goodStoreClothesFragment =new PersonalGoodListFragment();
            tagFragments.add(goodStoreClothesFragment);
            PersonalMarkListFragment contentMarkListFragment =new PersonalMarkListFragment();
            tagFragments.add(contentMarkListFragment);
            discoveryPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(),
                    tagFragments, new String[] {"商品","内容"});
            my_foot_viewPager.setAdapter(discoveryPagerAdapter);
            my_foot_tab.setViewPager(my_foot_viewPager);
            discoveryPagerAdapter.notifyDataSetChanged();
            // Runs after setViewPager, so it looks for tab views only once the strip has been
            // linked to the pager.
            changeTabTextBold();
        }

    }

    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.common_title_return_imgBtn) {
            this.finish();
        }
    }

    /**
     * Reaches into the tab strip's view tree and makes only the first tab's title bold. It assumes
     * the strip's first child is a LinearLayout of tabs and that each tab is a RelativeLayout
     * whose first child is the title TextView. Any other layout throws a ClassCastException or
     * NullPointerException, which is caught and printed, so the screen still opens with a plain
     * title.
     */
    private void changeTabTextBold(){
        LinearLayout mTabsContainer;
        try
        {
            mTabsContainer = (LinearLayout) my_foot_tab.getChildAt(0);
            if (mTabsContainer != null){
                RelativeLayout localView = (RelativeLayout)mTabsContainer.getChildAt(0);
                TextView tv_tab_title = (TextView) localView.getChildAt(0);
                if (tv_tab_title != null) {
                    tv_tab_title.getPaint().setFakeBoldText(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
    }
}
