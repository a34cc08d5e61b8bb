/*
 * Shows a screen of recommended users and sources as two lists. onCreate binds the views, sets up
 * both RecyclerViews and sends a request; the reply arrives later on the data bus in getData,
 * which fills both lists. The top grid holds categories, and tapping one scrolls the lower
 * vertical list until the matching group is at its top. A Lottie animation is the loading
 * indicator and stays visible until a reply that carries data arrives. The activity listens on the
 * data bus from onCreate until onDestroy, and getData is only called in that window.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.MoreUserAndSouceCategoryListAdapter;
import com.zalteria.mommypocket.views.adapters.MoreUserAndSourceAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.squareup.otto.Subscribe;

public class MoreUserAndSourceRecommendActivity extends BaseActivity {

    RecyclerView activity_more_user_source_rv2;
    RecyclerView activity_more_user_source_rv1;
    TextView common_title_tv;
    LottieAnimationView animation_view;
    Handler handler = new Handler();
    MoreUserAndSourceAdapter moreUserAndSourceAdapter;
    MoreUserAndSouceCategoryListAdapter moreUserAndSouceCategoryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_user_source_recommend);
        // Registering before loadData sends its request means the reply cannot arrive before this
        // activity is listening.
        BusProvider.getDataBusInstance().register(this);
        ButterKnife.bind(this);

        common_title_tv.setText("全部热门");
        common_title_tv.getPaint().setFakeBoldText(true);

        animation_view.setAlpha(1);

        moreUserAndSourceAdapter = new MoreUserAndSourceAdapter(this);
        moreUserAndSourceAdapter.pageName = this.getClass().getSimpleName();
        activity_more_user_source_rv2.setLayoutManager(new LinearLayoutManager(this));
        moreUserAndSouceCategoryListAdapter = new MoreUserAndSouceCategoryListAdapter(this);
        moreUserAndSouceCategoryListAdapter.setOnItemClickListener(new MoreUserAndSouceCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String groupName, String specifier) {
                // A result of -1 means no group matched, and then the list is not scrolled.
                int findGroupByName = moreUserAndSourceAdapter.findGroupByName(groupName, specifier);
                if(findGroupByName != -1){
                    activity_more_user_source_rv2.scrollToPosition(findGroupByName);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) activity_more_user_source_rv2.getLayoutManager();
                    // scrollToPosition alone only brings the row into view, possibly at the bottom
                    // edge; scrollToPositionWithOffset with offset 0 puts that row's top at the
                    // list's top.
                    mLayoutManager.scrollToPositionWithOffset(findGroupByName,0);
                }
            }
        });
        // Categories are laid out three per row.
        activity_more_user_source_rv1.setLayoutManager(new GridLayoutManager(this,3));
        // Only sends the request; the results come back through getData.
        loadData();
    }

    @Override
    public void onDestroy(){
        ButterKnife.unbind(this);
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_title_return_imgBtn) {
            this.finish();
        }
    }

    public void loadData(){
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getInterestUsersAndSitesMore();
    }

    @Subscribe
    public void getData(PocketRestResponse.InterestUserListMoreResponse response){
        // A reply without data is ignored, so the animation keeps running and both lists stay
        // empty.
        if (response.data==null)return;
        // The bus calls subscribers on the thread that posted the event, so hiding the animation
        // is moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        });
        moreUserAndSouceCategoryListAdapter.setCategoryList(response.data.list2);
        // The adapters are created in onCreate but are attached to their RecyclerViews only here,
        // after their lists are set.
        activity_more_user_source_rv1.setAdapter(moreUserAndSouceCategoryListAdapter);
        moreUserAndSouceCategoryListAdapter.notifyDataSetChanged();

        moreUserAndSourceAdapter.setUserAndSouceList(response.data.list3);
        activity_more_user_source_rv2.setAdapter(moreUserAndSourceAdapter);
        moreUserAndSourceAdapter.notifyDataSetChanged();
    }
}
