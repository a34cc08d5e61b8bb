/*
 * Reacts to bus events on a public article screen. Scroll-to-top requests and follow-status
 * replies are passed to PublicMarkContentView. A successful comment upload triggers a fresh fetch
 * of the user's status for the stored mark and article.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PublicMarkContentView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

public class PublicMarkContentAllPresenter extends Presenter {
    PublicMarkContentView markContentView;
    private MarkRestSource markSource;
    private String markId;
    private String articleId;

    public PublicMarkContentAllPresenter(Activity activity, PublicMarkContentView markContentView) {
        this.markContentView = markContentView;
        markSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    @Subscribe
    public void getViewTop(MarkViewResponse.TopViewResponse topViewResponse) {
        if (topViewResponse != null) {
            markContentView.scrollToTop(topViewResponse);
        }
    }

    @Subscribe
    public void commentSuccess(MarkRestResponse.UploadUserArticleStatusResponse statusResponse) {
        // The status is re-requested with the markId and articleId held in this presenter.
        markSource.getUserArticleStatus(ZalteriaApplication.getUserId_2(), markId, articleId);
    }

    @Subscribe
    public void getSourceFollowedStatusResponse(FollowRestResponse.GetSiteFollowedResponse followedResponse) {
        // Only a 200 reply updates the view, always with false as the first argument and the
        // server's followed flag as the second.
        if (followedResponse.code == 200) {
            markContentView.updateSubscribeStatus(false, followedResponse.data.followed);
        }
    }
}
