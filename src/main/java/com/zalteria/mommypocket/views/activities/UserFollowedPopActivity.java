/*
 * Sends one follow or unfollow request as soon as it opens, then shows the result. onCreate reads
 * the extras, sets the text, registers on the data bus and asks UserFollowedPopPresenter. The
 * answer arrives as one of three bus events, and each is passed to showResult, which shows a toast
 * and closes the screen. Tapping the text closes it early.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.UserFollowedPopPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

/**
 * 关注/取消关注: followCode 1 follows the user "_userId", 2 the source "siteId", 3 the category
 * "categoryId" of "_userId"; "followed" is the state asked for (1 follow, 0 unfollow) and
 * "followedName" the name shown. The screens that show the follow state take the answer from the
 * data bus.
 */
public class UserFollowedPopActivity extends BaseActivity {

    private short followed;
    private UserFollowedPopPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_followed_pop);
        Intent intent = getIntent();
        int followCode = intent.getIntExtra("followCode", 1);
        // Read as any number, so a short (as SourceMarkListActivity sends) and an int both work.
        // With no value, the request is a follow.
        Object state = intent.getExtras() == null ? null : intent.getExtras().get("followed");
        followed = state instanceof Number ? ((Number) state).shortValue() : (short) 1;
        String name = intent.getStringExtra("followedName");
        ((TextView) findViewById(R.id.user_followed_pop_tv)).setText(
                (followed == 1 ? "关注 " : "取消关注 ") + (name == null ? "" : name));
        findViewById(R.id.user_followed_pop_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered before the request is made, so the answer posted on the data bus reaches this
        // screen.
        BusProvider.getDataBusInstance().register(this);
        presenter = new UserFollowedPopPresenter(this);
        // followCode 2 means a source, 3 a category, and any other value, 1 by default, a user.
        if (followCode == 2) {
            presenter.siteFollowed(false, intent.getStringExtra("siteId"), followed, (short) 0);
        } else if (followCode == 3) {
            presenter.categoryFollowed(intent.getStringExtra("_userId"), intent.getStringExtra("categoryId"), followed, (short) 0);
        } else {
            presenter.userFollowed(intent.getStringExtra("_userId"), followed, (short) 0, null);
        }
    }

    @Subscribe
    public void userFollowedResponse(FollowRestResponse.GetUserFollowedResponse response) {
        showResult(response.code);
    }

    @Subscribe
    public void categoryFollowedResponse(FollowRestResponse.GetCategoryFollowedResponse response) {
        showResult(response.code);
    }

    @Subscribe
    public void siteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        showResult(response.code);
    }

    private void showResult(Integer code) {
        // Code 200 means success, and the toast names the state asked for. Any other or missing
        // code shows 网络错误. The screen closes either way.
        if (code != null && code == 200) {
            ToastFactory.showNormalToast(followed == 1 ? "关注成功" : "已取消关注");
        } else {
            ToastFactory.showNormalToast("网络错误");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here, paired with the register call in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
        presenter.stop();
    }
}
