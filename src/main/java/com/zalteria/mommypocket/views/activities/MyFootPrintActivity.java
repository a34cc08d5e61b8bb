/*
 * Shows a title bar above a tab strip and a pager of three footprint lists: two
 * MyFootGoodListFragment pages and one MyFootArticleListFragment page. onCreate sets the layout,
 * binds the views through ButterKnife and registers the activity on the UI bus. It then builds the
 * fragments and the adapter, links the tab strip to the pager and selects a starting tab.
 * onDestroy unregisters from the same bus, so every register has a matching unregister. The title
 * return button closes the screen.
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
import com.zalteria.mommypocket.views.fragments.MyFootArticleListFragment;
import com.zalteria.mommypocket.views.fragments.MyFootGoodListFragment;

import java.util.ArrayList;

public class MyFootPrintActivity extends BaseActivity{


    TextView common_title_tv;

    SlidingTabLayout my_foot_tab;

    BaseViewPager my_foot_viewPager;

    View common_title_line;

    /**
     * The adapter's page list is tagFragments, and each page's position in that list must match
     * its title's position in the array passed beside it.
     */
    CustomFragmentPagerAdapter discoveryPagerAdapter;
    private ArrayList<Fragment> tagFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot_print);
        ButterKnife.bind(this);

        BusProvider.getUiBusInstance().register(this);

        common_title_tv.setText("我的足迹");
        common_title_line.setVisibility(View.GONE);
        Fragment fragment = null;

        if(my_foot_tab!=null){
            // Clearing first ensures the list holds only the three pages built below.
            tagFragments.clear();

            fragment = new MyFootGoodListFragment();
            Bundle bundle = new Bundle();
            // Each page gets its own Bundle with an int under "type". The values 1, 2 and 3 follow
            // page order.
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);
            tagFragments.add(fragment);

            fragment = new MyFootGoodListFragment();
            bundle = new Bundle();
            bundle.putInt("type",2);
            fragment.setArguments(bundle);
            tagFragments.add(fragment);

            fragment = new MyFootArticleListFragment();
            bundle = new Bundle();
            bundle.putInt("type",3);
            fragment.setArguments(bundle);
            tagFragments.add(fragment);

            // Titles line up with tagFragments by index: "查询" is page 0 (type 1), "商品" is page 1
            // (type 2) and "内容" is page 2 (type 3).
            discoveryPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(),
                    tagFragments,
                    new String[]{"查询","商品","内容"});

            // The adapter is set before the tab strip is linked, so the strip sees a pager that
            // already has its pages.
            my_foot_viewPager.setAdapter(discoveryPagerAdapter);
            my_foot_tab.setViewPager(my_foot_viewPager);//绑定ViewPager
            discoveryPagerAdapter.notifyDataSetChanged();
            // Index 1 opens the screen on the second page, "商品", which is the goods list with type
            // 2.
            my_foot_tab.setCurrentTab(1,true);
        }

    }

    /**
     * The binder hooks only the return button to this method, so any other id does nothing.
     */
    public void OnClick(View v) {
        int i = v.getId();
        if (i == R.id.common_title_return_imgBtn) {
            finish();
        }
    }

    /**
     * Makes the first tab's text look bold by going from child 0 of the tab strip (a LinearLayout)
     * to its child 0 (a RelativeLayout) and then to that view's child 0 (a TextView). A failed
     * cast or a null child along the way is caught and printed, and the text is left as it was.
     */
    private void changeTabTextBold() {
        try{
            LinearLayout linearLayout = (LinearLayout) my_foot_tab.getChildAt(0);
            if (linearLayout != null) {
                RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(0);
                TextView textView = (TextView) relativeLayout.getChildAt(0);
                if (textView != null) {
                    textView.getPaint().setFakeBoldText(true);

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer holds this activity after it is
        // destroyed.
        BusProvider.getUiBusInstance().unregister(this);
    }


}
