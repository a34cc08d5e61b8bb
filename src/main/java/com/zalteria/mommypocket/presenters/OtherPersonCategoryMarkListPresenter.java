/*
 * Loads another user's marks for one category and keeps that screen's follow state in step with
 * bus events. getViewedUserMarkList fetches one page on a worker thread through the follow REST
 * source and hands it to the list view. It reads the page settings and date cursor it shares with
 * the base presenter, so setManager must be called first. setCategoryId must also be called before
 * a category-follow response arrives, because that handler compares against categoryId.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.DateUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.views.iviews.OtherPersonView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OtherPersonCategoryMarkListPresenter extends OtherPersonPageBasePresenter implements IPublicMarkListPresenter {
    private String categoryId;
    public List<MarkDTO> list;


    public OtherPersonCategoryMarkListPresenter(PublicMarkListView mainFragmentView, OtherPersonView otherPersonView, Activity activity) {
        this.mainFragmentView = mainFragmentView;
        this.otherPersonView = otherPersonView;
        context = activity;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        list = new ArrayList<>();
    }


    /**
     * Uses the current page without changing or resetting it, so moving between pages is up to
     * whoever owns the page manager. An empty cursor is replaced by the current time in whole
     * seconds, for example 5,000 ms gives "5". The view callback runs on the worker thread.
     */
    public void getViewedUserMarkList(final String _userId, final String categoryId, final short isOpen) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                FollowRestResponse.MeiWuListResponse response = followRestSource.getViewedUserMarkList(_userId, categoryId,
                        manager.page_num, manager.current_page, TextUtils.isEmpty(lastUpDate) ? String.valueOf(DateUtil.getCurrentTime() / 1000) : lastUpDate, isOpen);

                // Any response code other than 200 is dropped without telling the view.
                if (response.code == 200) {
                    lastUpDate = response.data.lastUpDate;
                    // Only a flag of exactly 1 marks the last page here, so a value of 2 would
                    // leave paging open.
                    manager.isLastPage = response.data.isLastPage == 1;
                    mainFragmentView.refreshMarkListFromServer(response.data.list);
                }
            }
        });
    }

    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse response) {
        if (response != null) {
            // Either an open profile or a member status of 1 triggers the same view update. A null
            // field counts as not matching.
            if (response.data.isOpen != null && response.data.isOpen == 1) {
                otherPersonView.updateOpen();
            } else if (response.data.memberStatus != null && response.data.memberStatus == 1) {
                otherPersonView.updateOpen();
            }
        }
    }

    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse markResponse) {
        // Passes the list position and the updated mark straight to the view so it can replace
        // that row.
        mainFragmentView.updateMark(markResponse.position, markResponse.mark);
    }


    /**
     * categoryId赋值
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Subscribe
    public void GetCategoryFollowedResponse(FollowRestResponse.GetCategoryFollowedResponse response) {
        if (response.code == 200 && response.data != null) {
            // Follow responses for other categories can reach this handler, so only the one
            // matching this screen's category updates the view.
            if (categoryId.equals(response.data.category)) {
                mainFragmentView.updateCategoryFollowedStatus(response.data);
            }
        }
    }

    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse response) {
        if (response.code == 200) {
            // A user-follow result is wrapped in a CategoryFollowedDTO with only followed set.
            // That way one view method serves both kinds of follow.
            CategoryFollowedDTO model = new CategoryFollowedDTO();
            model.followed = response.data.followed;
            mainFragmentView.updateCategoryFollowedStatus(model);
        }
    }
}
