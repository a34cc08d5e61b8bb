/*
 * Reads drafts with a blocking request on a ThreadManager worker and forwards the drafts' row
 * actions (comment, like, privacy, mode and talk content) to the rest sources or MarkUpdateUtil.
 * The PageManager given by the screen holds the paging state that each load reads and advances: a
 * first-page load resets it and sets isTopRefresh, and a load-more is refused once isLastPage is
 * set. The view's refresh and error callbacks run on that worker thread. A deletion posted on the
 * Otto bus is passed to the view by position and list id.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.presenters.base.IDynamicPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.QingdanDraftsView;
import com.squareup.otto.Subscribe;

/**
 * Pages through the user's drafts of lists (qingdan), and passes on what the drafts' rows ask.
 */
public class QingdanDraftsPresenter extends Presenter implements IDynamicPresenter {

    private QingdanDraftsView qingdanDraftsView;
    private DynamicRestSource dynamicRestSource;
    private PageManager pageManager;
    /**
     * Set by a load from the first page, so that the screen replaces its rows instead of adding.
     */
    public boolean isTopRefresh;

    public QingdanDraftsPresenter(Activity context, QingdanDraftsView qingdanDraftsView) {
        this.context = context;
        this.qingdanDraftsView = qingdanDraftsView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * Must be called before getQingdanDraftsList, which reads and writes pageManager.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void getQingdanDraftsList(boolean isLoadMore) {
        // A fresh load starts again from the first page, while a load-more after the last page
        // asks nothing and leaves the view as it is.
        if (!isLoadMore) {
            pageManager.init();
            isTopRefresh = true;
        } else if (pageManager.isLastPage) {
            return;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The request blocks on the worker thread, so the whole page arrives in this one
                // response.
                DynamicRestResponse.DynamicDraftLisResponse response =
                        dynamicRestSource.listDraftBox(pageManager.page_num, pageManager.current_page);
                if (response.code == 200 && response.data != null && response.data.list != null) {
                    // Any non-zero value ends paging, so both 1 and 2 stop further load-more
                    // calls.
                    pageManager.isLastPage = response.data.isLastPage != 0;
                    // The page advances only on success, so a failed load-more asks for the same
                    // page again next time.
                    pageManager.current_page++;
                    qingdanDraftsView.refreshDraftsListFromServer(response.data.list);
                } else {
                    // A non-200 code or a missing data or list lands here; the paging state is
                    // left as it was.
                    qingdanDraftsView.netWorkError();
                }
            }
        });
    }

    @Subscribe
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse response) {
        // The view removes the draft by the position and qingdanId carried in the response.
        qingdanDraftsView.deleteQingdan(response.postion, response.qingdanId);
    }

    @Override
    public void comment(String targetUserId, String articleId, String qingdanId, String content, String replyUserId,
                        String replyUserName, String parentId, String picSrc, String dataId, int type, String fromActivity) {
        // The second argument is always null for a comment sent from the drafts.
        dynamicRestSource.dyncComment(targetUserId, null, articleId, qingdanId, content, replyUserId, replyUserName,
                parentId, picSrc, dataId, type, fromActivity);
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent, int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, mode, talkContent, "QingdanDraftsActivity", position);
    }

    @Override
    public void updatePrivated(String id, int isPrivate, int position, String fromActivity) {
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(id, isPrivate, position);
    }

    @Override
    public void dyncLike(String id, int type) {
        dynamicRestSource.dyncLike(id, type);
    }

    /**
     * Drafts are the user's own: there is nobody to follow and no reminder to set.
     */
    @Override
    public void followedAllUser(String userId, short isFollow, int position) {
    }

    @Override
    public void setPushRemind(int status, String userId) {
    }
}
