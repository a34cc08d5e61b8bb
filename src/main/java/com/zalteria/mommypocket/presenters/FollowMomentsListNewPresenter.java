package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;
import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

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

    // Otto registers only the @Subscribe methods that this class itself declares: the parent's are declared again here.
    @Subscribe
    @Override
    public void setPushRemindResponse(UserRestResponse.SetPushRemindResponse response) {
        super.setPushRemindResponse(response);
    }

    @Subscribe
    @Override
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {
        super.dyncCommentResponse(response);
    }

    @Subscribe
    @Override
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse response) {
        super.dyncCommentResponse(response);
    }

    @Subscribe
    @Override
    public void getCancleCollect(MarkRestResponse.DeleteByArticleIdResponse response) {
        super.getCancleCollect(response);
    }

    @Subscribe
    @Override
    public void deleteOrAddCommentResponse(DynamicRestResponse.DeleteOrAddCommentResponse response) {
        super.deleteOrAddCommentResponse(response);
    }

    @Subscribe
    @Override
    public void collectResponse(DynamicRestResponse.CollectResponse response) {
        super.collectResponse(response);
    }

    @Subscribe
    @Override
    public void BuyVipResponse(BuyRestResponse.OpenVipSuccessful response) {
        super.BuyVipResponse(response);
    }

    @Subscribe
    @Override
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        super.showModeAndTalkContentResponse(response);
    }

    @Subscribe
    @Override
    public void publishContentResponse(PocketRestResponse.PublishContentResponse response) {
        super.publishContentResponse(response);
    }

    @Subscribe
    @Override
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse response) {
        super.deletePublishContentResponse(response);
    }

    @Subscribe
    @Override
    public void deletePublishContentResponse(DynamicRestResponse.DyncDeleteResponse response) {
        super.deletePublishContentResponse(response);
    }

    @Subscribe
    @Override
    public void myRefreshDataResponse(MainViewResponse.MyRefreshDataResponse response) {
        super.myRefreshDataResponse(response);
    }
}
