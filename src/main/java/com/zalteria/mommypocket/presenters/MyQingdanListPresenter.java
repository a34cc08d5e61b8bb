/*
 * Loads one user's published "qingdan" list from the server and passes each page to a
 * FollowMomentsView. It also helps with likes, saves, comments and privacy updates for those
 * items. Paging uses the shared PageManager together with a server-issued lastUpDate cursor. A
 * generation counter, guarded by the presenter's lock, keeps a slow reply from an older refresh
 * from overwriting the cursor of a newer one. Many bus events (updates, profile or avatar changes,
 * a successful publish, a refresh request) restart the list from page 1. Delete events remove rows
 * from the view by position and id.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.presenters.base.IDynamicPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Several methods, including likeList, zhuancangList and commentList, return results straight from
 * the source call, so the calling thread waits until that call finishes.
 */
public class MyQingdanListPresenter extends Presenter implements IDynamicPresenter {

    private final MarkRestSource markRestSource;
    public String _userId;
    private PageManager pageManager;
    /**
     * 指定后面获取的文章是在该lastUpdate时间点之前更新的文章
     */
    private String lastUpDate;
    /**
     * Bumped on every fresh, non-load-more request. A background task may write the cursor only if
     * the generation it captured still equals this value.
     */
    private int loadGeneration;
    private String articleId;
    private FollowMomentsView followMomentsView;
    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    private SnsRestSource snsRestSource;
    private DynamicRestSource dynamicRestSource;
    private FollowRestSource followRestSource;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * setPageManager must be called before getLatestQingdanList, because that method uses
     * pageManager without a null check.
     */
    public MyQingdanListPresenter(Activity context, FollowMomentsView followMomentsView, String _userId) {
        this.context = context;
        this._userId = _userId;
        this.followMomentsView = followMomentsView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    public void getLatestQingdanList(boolean isLoadMore) {
        final int generation;
        // The reset and the captured generation are read under the same lock used by the
        // background task, so the task sees a consistent pair.
        synchronized (this) {
            if (!isLoadMore) {
                // A fresh load goes back to page 1 and clears the cursor. This method never
                // advances current_page itself.
                pageManager.current_page = 1;
                lastUpDate = null;
                loadGeneration++;
            }
            generation = loadGeneration;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String cursor;
                synchronized (MyQingdanListPresenter.this) {
                    // The cursor is copied under the lock, so a concurrent fresh load cannot
                    // change it halfway through this request.
                    cursor = lastUpDate;
                }
                // This request runs on a pool thread, and the response is used without a null
                // check.
                DynamicRestResponse.QindanListResponse response = dynamicRestSource.listPublish(pageManager.page_num, pageManager.current_page, cursor, _userId, null);
                if (response.code == 200 && response.data != null) {
                    // Each successful page of the latest load sequence replaces the cursor, so the
                    // next load-more continues from where this page ended.
                    synchronized (MyQingdanListPresenter.this) {
                        // Example: refresh A captures generation 1, then refresh B bumps it to 2.
                        // When A's reply arrives late, 1 does not equal 2, so A's cursor and
                        // isLastPage are discarded. A's list is still passed to the view at the
                        // next step.
                        if (generation == loadGeneration) {
                            lastUpDate = response.data.lastUpDate;
                            // The server sends isLastPage as a number, and any non-zero value
                            // means the last page.
                            pageManager.isLastPage = response.data.isLastPage != 0;
                        }
                    }
                    // The view is called directly from the pool thread, not through runOnUiThread.
                    followMomentsView.refreshMarkListFromServer(response.data.list);
                } else {
                    followMomentsView.netWorkError();
                }
                // The stop event is posted after both the success branch and the error branch.
                BusProvider.getDataBusInstance().post(new MainViewResponse.MyRefreshDataStopResponse());
            }
        });
    }

    /**
     * 获取自己的信息
     *
     * @return 返回自己的信息
     */
    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * 判断指定用户是否存在于列表里面
     *
     * @param likeList
     * @param like
     * @return
     */
    public boolean isContains(List<LikeListDTO.Like> likeList, LikeListDTO.Like like) {
        // A linear scan that compares userId with equals and stops at the first match; an empty
        // list gives false.
        boolean isCost = false;
        for (LikeListDTO.Like cost : likeList) {
            if (cost.userId.equals(like.userId)) {
                isCost = true;
                break;
            }
        }
        return isCost;
    }

    /**
     * 获取点赞列表
     *
     * @param dynamicId
     */
    public List<LikeListDTO.Like> likeList(String dynamicId, String qingdanId) {
        SnsRestResponse.LikeListResponse response = snsRestSource.getSyncLikeList(0, dynamicId, qingdanId, "", 10, 1, System.currentTimeMillis());
        // Returns null when the response carries no data, so callers must check for null before
        // iterating.
        return response.data != null ? response.data.list : null;
    }

    /**
     * 获取转存列表
     *
     * @param dynamicId
     * @param qingdanId
     * @return
     */
    public List<LikeListDTO.Like> zhuancangList(String dynamicId, String qingdanId) {
        SnsRestResponse.ZhuangCangListResponse response = snsRestSource.getSyncZhuanCangList(dynamicId, qingdanId, 10, 1, System.currentTimeMillis());
        return response.data != null ? response.data.list : null;
    }

    /**
     * 获取评论列表
     *
     * @param dynamicId
     * @param qingdanId
     * @return
     */
    public List<CommentListDTO.Comment> commentList(String dynamicId, String qingdanId) {
        SnsRestResponse.CommentListResponse response = snsRestSource.getSyncCommentList(0, dynamicId, qingdanId, "", 10, 1, System.currentTimeMillis());
        return response.data != null ? response.data.list : null;
    }

    /**
     * 点赞
     *
     * @param type
     * @param dynamicId
     * @param qingdanId
     * @param markId
     */
    public void clickLike(final int type, final String dynamicId, final String qingdanId, final String markId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The call runs on a pool thread, and its result is ignored here.
                snsRestSource.getSyneLike(type, dynamicId, qingdanId, markId);
            }
        });
    }

    /**
     * 评论
     *
     * @param targetUserId  对谁的动态进行操作
     * @param articleId     文章id
     * @param qingdanId     清单id
     * @param content       评论内容
     * @param replyUserId   回复的用户id
     * @param replyUserName 回复的用户名
     * @param type
     * @param fromActivity
     */
    @Override
    public void comment(String targetUserId, String articleId, String qingdanId, String content, String replyUserId, String replyUserName, String parentId, String picSrc, String dataId, int type, String fromActivity) {
        // The second argument is passed as null, whereas NewDynamicCommentPresenter.leaveMsg
        // passes replyUserId in that position.
        dynamicRestSource.dyncComment(targetUserId, null, articleId, qingdanId, content, replyUserId, replyUserName, parentId, picSrc, dataId, type, fromActivity);
    }

    @Override
    public void setPushRemind(int status, String targetUserId) {

    }

    @Override
    public void followedAllUser(final String userId, final short isFollowed, final int position) {

    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        // Only replies tagged "MyQingdanListFragment" are handled, which matches the tag sent in
        // showModeAndTalkContent. The view also receives the list position carried back in the
        // reply.
        if (showModeAndTalkContentResponse.code == 200 && showModeAndTalkContentResponse.fromActivity.equals("MyQingdanListFragment")) {
            followMomentsView.updateTalkContent(showModeAndTalkContentResponse, showModeAndTalkContentResponse.listPostion);
        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent, int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, mode, talkContent, "MyQingdanListFragment", position);
    }

    @Override
    public void updatePrivated(String id, int isPrivate, int target, String fromActivity) {
        // The fromActivity argument is not used; only the id, the privacy flag and the target are
        // sent.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(id, isPrivate, target);
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {
    }

    @Subscribe
    public void getCancleCollect(MarkRestResponse.DeleteByArticleIdResponse deleteByArticleIdResponse) {

    }

    @Override
    public void dyncLike(String userId, int opType) {
        dynamicRestSource.dyncLike(userId, opType);
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse updateResponse) {
        // Any mark update reloads the list from page 1, which also starts a new generation.
        getLatestQingdanList(false);
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse publishContentResponse) {
        // Only a non-zero publish status reloads the list and posts a RefreshDynamicNumResponse; a
        // status of 0 does nothing here.
        if (publishContentResponse.status != 0) {
            getLatestQingdanList(false);
            BusProvider.getDataBusInstance().post(new DynamicRestResponse.RefreshDynamicNumResponse());
        }
    }

    @Subscribe
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse deletePublishContentResponse) {
        followMomentsView.deleteQingdan(deletePublishContentResponse.postion, deletePublishContentResponse.qingdanId);
    }

    @Subscribe
    public void dyncDeleteResponse(DynamicRestResponse.DyncDeleteResponse dyncDeleteResponse) {
        // The row is removed from the view by position and id. A category list request tagged
        // "PersonalGoodListPresenter" is then issued.
        followMomentsView.deleteDync(dyncDeleteResponse.postion, dyncDeleteResponse.dyncId);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        // A profile change reloads from page 1, as does an avatar upload below.
        getLatestQingdanList(false);
    }


    @Subscribe
    public void uploadHeaderPicResponse(UserRestResponse.UploadHeaderPicResponse uploadHeaderPicResponse) {
        getLatestQingdanList(false);
    }




    @Subscribe
    public void myRefreshDataResponse(MainViewResponse.MyRefreshDataResponse myRefreshDataResponse) {
        getLatestQingdanList(false);
    }

}
