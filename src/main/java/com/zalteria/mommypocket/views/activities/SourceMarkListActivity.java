/*
 * Shows one source's marks in two tabs, together with the source's follow state. The id and name
 * from the extras go to both tab fragments and to the follow screen. MarkSourceListPresenter asks
 * for the follow state on every onResume and answers through updateSubscribeStatus, which sets the
 * button text. The button opens UserFollowedPopActivity asking for the opposite state. The show
 * and hide methods let other code move the button out of the way while the list scrolls.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.MarkSourceListPresenter;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.fragments.SourcePersonalMarkListFragment;
import com.zalteria.mommypocket.views.fragments.SourcePublicMarkListFragment;
import com.zalteria.mommypocket.views.iviews.MarkSourceListView;

import java.util.ArrayList;

/**
 * 来源: the marks of one source ("sourceId", "sourceName" in the extras), everyone's and the user's
 * own, with a button that follows the source or, once followed, unfollows it.
 */
public class SourceMarkListActivity extends BaseActivity implements View.OnClickListener, MarkSourceListView {

    /**
     * Tab titles, in the order the fragments are added: the public list first, then the user's
     * own.
     */
    private static final String[] titles = {"全部", "我的收藏"};

    private TextView source_mark_list_follow_tv;
    private String sourceId;
    private String sourceName;
    /**
     * The last state the server gave, where 1 means followed. It decides both the button text and
     * what the button asks for.
     */
    private short followed;
    private MarkSourceListPresenter markSourceListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_mark_list);
        // A missing extras bundle becomes an empty one, so sourceId and sourceName end up null
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        sourceId = extras.getString("sourceId");
        sourceName = extras.getString("sourceName");
        ((TextView) findViewById(R.id.common_title_tv)).setText(sourceName);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        source_mark_list_follow_tv = (TextView) findViewById(R.id.source_mark_list_follow_tv);
        source_mark_list_follow_tv.setOnClickListener(this);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // One bundle serves as the arguments of both fragments, carrying the same source id and
        // name.
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", sourceId);
        bundle.putString("sourceName", sourceName);
        SourcePublicMarkListFragment publicFragment = new SourcePublicMarkListFragment();
        publicFragment.setArguments(bundle);
        fragments.add(publicFragment);
        SourcePersonalMarkListFragment personalFragment = new SourcePersonalMarkListFragment();
        personalFragment.setArguments(bundle);
        fragments.add(personalFragment);
        ViewPager viewPager = (ViewPager) findViewById(R.id.source_mark_list_viewPager);
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((SlidingTabLayout) findViewById(R.id.source_mark_list_tab)).setViewPager(viewPager);
        markSourceListPresenter = new MarkSourceListPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on each resume, so the button shows the new state once the follow screen closes.
        markSourceListPresenter.getSourceFollowedStatus(sourceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        markSourceListPresenter.stop();
    }

    @Override
    public void refreshMarkSourceNum(String id, String avatar, String title, String chineseInit,
                                     long subscribeNum, String chineseName, String url, int isYouxuan) {
        // the page shows no figures of the source
    }

    @Override
    public void updateSubscribeStatus(FollowedDTO data) {
        // A null state counts as 0, not followed.
        followed = data.followed == null ? 0 : data.followed;
        source_mark_list_follow_tv.setText(followed == 1 ? "已关注" : "+ 关注");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.source_mark_list_follow_tv:
                // Following needs a login; without one, the login screen opens and nothing else
                // happens.
                if (!ZalteriaApplication.checkLogin()) {
                    startLoginActivity(0, 0);
                    return;
                }
                Intent intent = new Intent(this, UserFollowedPopActivity.class);
                intent.putExtra("followCode", 2);
                intent.putExtra("siteId", sourceId);
                intent.putExtra("followedName", sourceName);
                // Sends the opposite of the current state, as a short: followed 1 sends 0
                // (unfollow), and 0 sends 1 (follow).
                intent.putExtra("followed", (short) (followed == 1 ? 0 : 1));
                startActivity(intent);
                break;
        }
    }

    /** The follow button gives way while the list scrolls down. */
    public void smartButtonHidden() {
        source_mark_list_follow_tv.setVisibility(View.GONE);
    }

    public void smartButtonShow() {
        source_mark_list_follow_tv.setVisibility(View.VISIBLE);
    }

    /** Draws the eye to the follow button once the marks are shown. */
    public void showFollowAnim() {
        smartButtonShow();
        // Shows the button first, so the animation plays even when the button was hidden.
        source_mark_list_follow_tv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.guidepopshow_anim));
    }
}
