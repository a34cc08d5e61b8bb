/*
 * Thin presenter that forwards follow and unfollow actions for users, categories and sites to the
 * follow REST source. The constructor calls start right away. Each method returns nothing, so any
 * result or failure is left to the REST source.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;

public class UserFollowedPopPresenter extends Presenter {

    private FollowRestSource followRestSource;

    public UserFollowedPopPresenter(Activity mContext) {
        context = mContext;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * 用户关注
     *
     * @param userId   被关注用户id
     * @param source   来源
     */
    public void userFollowed(String userId, short followed, short source, String remark) {
        followRestSource.userFollowed(userId, followed, source, remark);
    }

    /**
     * Category follows take both the user id and the category, unlike userFollowed, which takes
     * only the target user.
     */
    public void categoryFollowed(String userId, String category, short followed, short source) {
        followRestSource.categoryFollowed(userId, category, followed, source);
    }

    /**
     * The animation flag and page value go straight through to the REST source unchanged.
     */
    public void siteFollowed(boolean animation, String siteId, short isFollowed, short page) {
        followRestSource.siteFollowed(animation, siteId, isFollowed, page);
    }
}
