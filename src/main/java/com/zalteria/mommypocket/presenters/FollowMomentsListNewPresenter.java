package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

/**
 * The moments list of the follow tab: MyDynamicListPresenter's list, with the state its screen
 * keeps here (a refresh from the top, the selected tab) and the rows' collect changes.
 */
public class FollowMomentsListNewPresenter extends MyDynamicListPresenter implements IPublicMarkListPresenter {

    /**
     * Set by the screen for a load from the first page, cleared once the rows were replaced.
     */
    public boolean isTopRefresh;
    /**
     * The selected tab of the list (recommended or followed).
     */
    public int currentPosition;
    private FollowMomentsView followMomentsView;

    public FollowMomentsListNewPresenter(Activity context, FollowMomentsView followMomentsView, int dynamicListType, String _userId) {
        super(context, followMomentsView, dynamicListType, _userId);
        this.followMomentsView = followMomentsView;
    }

    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse markResponse) {
        followMomentsView.updateMark(markResponse.position, markResponse.mark);
    }
}
