/*
 * Feeds an AddFriendsView with recommended users to follow and with the user's current follow
 * list. The interest list is requested asynchronously and comes back as an Otto event handled by
 * getData. The follow list is fetched synchronously on a worker thread. Follow results also arrive
 * as events and update a single item in the view by user id and site id.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.AddFriendsView;
import com.squareup.otto.Subscribe;

public class AddFriendsPresenter extends Presenter {

    private AddFriendsView addFriendsView;
    private Activity activity;
    private String userId;

    public AddFriendsPresenter(Activity activity, AddFriendsView addFriendsView) {
        this.activity = activity;
        this.addFriendsView = addFriendsView;
    }

    public void getNetData() {
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getInterestUserList();
    }

    public void getFollowUser() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                FollowRestResponse.FollowUserListResponse followUserListResponse = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).followUserListSync();
                // The view callback runs on the ThreadManager worker thread, not the main thread,
                // and any response other than code 200 with data leaves the view untouched.
                if (followUserListResponse.code == 200 && followUserListResponse.data != null) {
                    addFriendsView.addFollowUser(followUserListResponse.data.freeList);
                }
            }
        });
    }

    @Subscribe
    public void getData(PocketRestResponse.InterestUserListResponse listResponse) {
        // A response without data is dropped, so the view keeps its current list.
        if (listResponse.data == null) {
            return;
        }
        addFriendsView.addListView(listResponse.data);
    }

    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse followResponse) {
        addFriendsView.notifyFollowUserItem(followResponse.userId, followResponse.siteId);
    }
}
