/*
 * Drives the moment detail screen, which is also its view. Requests go to the dynamic, follow,
 * Meiwu and mark sources; most answers return as Otto events to the @Subscribe methods, which
 * filter them and update the view on the UI thread. listDetail instead runs a blocking call on a
 * worker thread. Comment paging lives in a PageManager that setPageManager must supply before
 * dyncCommentList runs. Answers that other screens also receive are told apart by response code,
 * by FROM or by NOTIFY_ACTIVITY.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.presenters.base.IDynamicPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.NewDynamicDetailView;
import com.squareup.otto.Subscribe;

/**
 * Presenter for a moment's detail screen: the moment, its comments page by page, commenting and
 * replying with a picture, likes, deleting a comment, and the tips (baoliao) of the same category.
 */
public class DynamicDetailPresenter extends Presenter implements IDynamicPresenter {

    /**
     * Sent with mark updates and checked on their answer, so answers to requests from other
     * screens are dropped.
     */
    private static final String FROM = "NewDynamicDetailsActivity";
    /**
     * The picture uploads and picture dialogs of this screen carry this number.
     */
    private static final int NOTIFY_ACTIVITY = 1;

    private NewDynamicDetailView newDynamicDetailView;
    private DynamicRestSource dynamicRestSource;
    private FollowRestSource followRestSource;
    /**
     * Set later by setPageManager; dyncCommentList and its response both use it, so it must be set
     * before the first load.
     */
    private PageManager pageManager;
    /**
     * The moment's row in the list the screen was opened from, or -1.
     */
    public int listPosition;
    /**
     * The comment whose deletion is pending; its answer is not matched to an id, so this one tells
     * the view which row to drop, and a second delete before the first answer replaces it.
     */
    private String delCommentId;

    /**
     * @param context the detail screen, which is also the view
     */
    public DynamicDetailPresenter(Activity context, int listPosition) {
        this.context = context;
        // The cast throws ClassCastException unless the activity implements NewDynamicDetailView.
        this.newDynamicDetailView = (NewDynamicDetailView) context;
        this.listPosition = listPosition;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void listDetail(final String dyncId, final String qingdanId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A blocking call, hence the worker thread; a code other than 200 or no data
                // leaves the screen as it is.
                final DynamicRestResponse.ListOneDetailResponse response = dynamicRestSource.listOneDetailSync(dyncId, qingdanId);
                if (response.code == 200 && response.data != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newDynamicDetailView.initDetailView(response.data);
                        }
                    });
                }
            }
        });
    }

    public void dyncCommentList(boolean isLoadMore, String dyncId, String articleId, String qingdanId) {
        // A first load resets paging; a load-more after the last page sends nothing. articleId is
        // not sent.
        if (!isLoadMore) {
            pageManager.init();
        } else if (pageManager.isLastPage) {
            return;
        }
        dynamicRestSource.dyncCommentList(pageManager.page_num, pageManager.current_page, dyncId, null,
                ZalteriaApplication.getUserId_2(), qingdanId);
    }

    @Subscribe
    public void dyncCommentListResponse(final DynamicRestResponse.DyncCommentListResponse response) {
        if (response.data == null) {
            return;
        }
        // Paging moves on only when an answer arrives, so current_page counts pages received: two
        // answers after init raise it by two, and isLastPage 1 stops further loads.
        pageManager.isLastPage = response.data.isLastPage == 1;
        pageManager.current_page++;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newDynamicDetailView.setCommentList(response.data);
            }
        });
    }

    /**
     * A comment on the moment, or with isReply a reply to the comment replyCommentId of
     * replyUserId; commentPic is the uploaded picture or null.
     */
    public void commentAndReply(boolean isReply, String qingdanId, String articleId, String dyncId, String markId,
                                String replyCommentId, String replyUserId, String content, String commentPic,
                                String replyUserName, int type, String fromActivity) {
        // A top-level comment drops any reply fields passed in, so it is never sent as a reply.
        if (!isReply) {
            replyCommentId = null;
            replyUserId = null;
            replyUserName = null;
        }
        // The answer comes to dyncCommentResponse, which shows the new comment only on code 200.
        dynamicRestSource.dyncComment(dyncId, ZalteriaApplication.getUserId_2(), content, replyCommentId, replyUserId, replyUserName,
                commentPic, qingdanId, null, null, type, fromActivity);
    }

    @Subscribe
    public void dyncCommentResponse(final DynamicRestResponse.DyncCommentResponse response) {
        if (response.code != 200) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newDynamicDetailView.addSelfComment(response);
            }
        });
    }

    public void delComment(String commentId, String dyncId) {
        delCommentId = commentId;
        dynamicRestSource.delComment(commentId, dyncId);
    }

    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse response) {
        // A null id means no delete was asked from this screen.
        if (response.code == 200 && delCommentId != null) {
            newDynamicDetailView.delComment(delCommentId);
        }
    }

    /**
     * Likes a comment (liked 1) or takes the like back (0).
     */
    public void clickLike(String commentId, int liked) {
        dynamicRestSource.dyncCommentLike(commentId, liked);
    }

    public void listSameCategoryBaoliao(String qingdanId) {
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listSameCategoryBaoliao(qingdanId);
    }

    @Subscribe
    public void listSameCategoryBaoliaoResponse(final MeiwuRestResponse.ListSameCategoryBaoliaoResponse response) {
        if (response.code == 200 && response.data != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newDynamicDetailView.setBaoLiaoData(response.data);
                }
            });
        }
    }

    /**
     * The user's own words on the moment's mark; the answer comes back to updateTalkContent.
     */
    public void showModeAndTalkContent1(String markId, String articleId, Integer mode, String talkContent) {
        // Passes listPosition, the row the screen was opened from, as the position.
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, mode, talkContent, FROM, listPosition);
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent, int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, mode, talkContent, FROM, position);
    }

    @Subscribe
    public void showModeAndTalkContentResponse(final MarkRestResponse.ShowModeAndTalkContentResponse response) {
        // Only answers to updates sent with FROM, and with code 200, reach the view.
        if (response.code == 200 && FROM.equals(response.fromActivity)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newDynamicDetailView.updateTalkContent(response);
                }
            });
        }
    }

    @Subscribe
    public void uploadCommentPic(final SnsRestResponse.UploadCommentPicResponse response) {
        // Only uploads tagged NOTIFY_ACTIVITY that carry a picture address reach the view.
        if (response.data != null && response.data.fromActivity == NOTIFY_ACTIVITY && !TextUtils.isEmpty(response.data.picSrc)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newDynamicDetailView.addCommentPic(response.data.picSrc);
                }
            });
        }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog event) {
        // Dialog events for other screens carry another number and are ignored.
        if (event.notifyActivity == NOTIFY_ACTIVITY) {
            newDynamicDetailView.showCommentPicDialog();
        }
    }

    @Override
    public void followedAllUser(String userId, short isFollow, int position) {
        // position is not sent; the answer reaches userFollowedResponse.
        followRestSource.userFollowed(userId, isFollow, (short) 0, null);
    }

    @Subscribe
    public void userFollowedResponse(final FollowRestResponse.GetUserFollowedResponse response) {
        if (response.code == 200 && response.data != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newDynamicDetailView.updateUserFollowedStatus(response.data);
                }
            });
        }
    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String pageName, String atUser,
                        String content, String commentPic, String replyCommentId, int position, String fromActivity) {
        // Unlike commentAndReply, no reply user is sent, and position goes where that method sends
        // type.
        dynamicRestSource.dyncComment(dyncId, ZalteriaApplication.getUserId_2(), content, replyCommentId, null, null,
                commentPic, qingdanId, null, null, position, fromActivity);
    }

    @Override
    public void updatePrivated(String id, int isPrivate, int position, String fromActivity) {
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(id, isPrivate, position);
        // The view shows the new state at once, without waiting for the server's answer.
        newDynamicDetailView.updatePrivated((short) isPrivate);
    }

    /**
     * Likes the moment (liked 1) or takes the like back (0).
     */
    @Override
    public void dyncLike(String id, int liked) {
        // The answer is not handled in this presenter.
        dynamicRestSource.dyncLike(id, liked);
    }

    /**
     * A moment's detail sets no reminders.
     */
    @Override
    public void setPushRemind(int status, String userId) {
    }
}
