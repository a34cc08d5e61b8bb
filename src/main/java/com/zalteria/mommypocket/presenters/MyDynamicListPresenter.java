/*
 * Drives a paged list of dynamics for one page type and user id. getLatestFollowMomentsMarkList
 * fetches pages on a ThreadManager thread, and many bus events (comment changes, deletions,
 * publishing, profile edits, collect changes, refresh requests) reload it from page one. A
 * generation counter guarded by the presenter's monitor makes replies from loads overtaken by a
 * newer reset get dropped. dynamicListType selects behaviour: several handlers act only for type
 * 2, and collect events are ignored for types 1 and 8. Like, repost and comment lists are fetched
 * synchronously on the caller's thread, while likes, comments and privacy changes are sent without
 * a result being read here.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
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
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.model.rest.response.BuyRestResponse;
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
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 动态相关
 */
public class MyDynamicListPresenter extends Presenter implements IDynamicPresenter {

    /**
     * User id passed in as pageId and sent with every list request.
     */
    public String _userId;
    /**
     * Server cursor from the last accepted page; cleared to null on every reset.
     */
    private String lastUpDate;
    /**
     * Incremented on each reset so replies from earlier loads can be recognised and dropped.
     */
    private int listGeneration;
    private FollowMomentsView followMomentsView;
    private FollowRestSource followRestSource;
    private UserRestSource userRestSource;
    private PageManager pageManager;
    private SnsRestSource snsRestSource;
    private UserDbSource userDbSource;
    private final MarkRestSource markRestSource;
    private DynamicRestSource dynamicRestSource;
    /**
     * Screen width in dp, taken once from the first value of getWidthAndHeight and sent with every
     * list request.
     */
    public int screenWidthDip;
    public List<UserListNew.RecommendPerson> topRecommends;

    /**
     * Must be called before getLatestFollowMomentsMarkList, which reads and writes this manager.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Page type from the constructor; handlers below branch on the values 1, 2 and 8.
     */
    public int dynamicListType;

    public MyDynamicListPresenter(Activity context, FollowMomentsView followMomentsView, int pageType, String pageId) {
        this.context = context;
        this.dynamicListType = pageType;
        this._userId = pageId;
        this.followMomentsView = followMomentsView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        screenWidthDip = ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]);
    }

    @Override
    public void followedAllUser(String ids, short isCancel, int pos) {
        // Runs synchronously on the calling thread; only on code 200 does it fetch followKol(0)
        // and pass its data to the view for position pos.
        if (followRestSource.userFollowedSync(ids, isCancel).code == 200) {
            DynamicRestResponse.FollowKolResponse listResponse = dynamicRestSource.followKol(0);
            followMomentsView.updateFollowMode(pos, listResponse.data);
        }
    }

    /**
     * isUpdate true loads the next page with the stored cursor; false restarts from page 1.
     * refreshTop is only passed through to the request.
     */
    public void getLatestFollowMomentsMarkList(final boolean isUpdate, final int refreshTop) {

        final int generation;
        // Reset and snapshot happen under the presenter's lock so they pair consistently with the
        // check in the worker.
        synchronized (this) {
            if (!isUpdate) {
                pageManager.current_page = 1;
                lastUpDate = null;
                // Example: two quick resets take generations 1 and 2; when the first reply
                // arrives, 1 differs from 2 and it is discarded.
                listGeneration++;
            }
            generation = listGeneration;
        }

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking request on the worker thread; page size, page number and cursor are
                // read when it runs, not when the load was requested.
                final DynamicRestResponse.DynamicListResponse listResponse = dynamicRestSource.listSync(pageManager.page_num,
                        pageManager.current_page, lastUpDate, dynamicListType, _userId, refreshTop, screenWidthDip);

                synchronized (MyDynamicListPresenter.this) {
                    // A stale reply returns before touching the cursor or the view, and also skips
                    // the stop event below.
                    if (generation != listGeneration) {
                        return;
                    }
                    if (listResponse.code == 200 && listResponse.data != null) {
                        lastUpDate = listResponse.data.lastUpDate;
                        // Any nonzero isLastPage marks the last page.
                        pageManager.isLastPage = listResponse.data.isLastPage != 0 ? true : false;
                        if (listResponse.data.list != null) {
                            // A null list leaves the view unchanged, although the cursor and
                            // last-page flag were already updated.
                            followMomentsView.refreshMarkListFromServer(listResponse.data.list);
                        }
                    } else {
                        followMomentsView.netWorkError();
                    }
                }

                // Posted after every accepted load, successful or not, outside the lock.
                BusProvider.getDataBusInstance().post(new MainViewResponse.MyRefreshDataStopResponse());
            }
        });
    }


    @Override
    public void setPushRemind(int pushReminderTimeSlot, String pushreminderTimes) {
        userRestSource.setPushRemind(pushReminderTimeSlot, pushreminderTimes);
    }

    @Subscribe
    public void setPushRemindResponse(final UserRestResponse.SetPushRemindResponse response) {
        // Exceptions from the view update are caught and printed rather than passed back to the
        // bus.
        try {
            if (response.code == 200) {
                followMomentsView.setPushRemindView(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }


    /**
     * Linear scan comparing userId with equals; returns on the first match and false for an empty
     * list.
     */
    public boolean isContains(List<LikeListDTO.Like> list, LikeListDTO.Like like) {
        for (LikeListDTO.Like list_like : list) {
            if (list_like.userId.equals(like.userId)) {
                return true;
            }
        }
        return false;
    }


    public List<LikeListDTO.Like> likeList(String momentsId, String markId) {
        // Synchronous request on the caller's thread for one page of 10 with the current time;
        // returns null when the reply has no data.
        SnsRestResponse.LikeListResponse likeListResponse = snsRestSource.getSyncLikeList(0, momentsId, markId
                , "", 10, 1, System.currentTimeMillis());
        if (likeListResponse.data != null) {
            return likeListResponse.data.list;
        }
        return null;
    }

    /**
     * Same synchronous first-page request of 10 through getSyncZhuanCangList; null when the reply
     * has no data.
     */
    public List<LikeListDTO.Like> zhuancangList(String momentsId, String markId) {
        SnsRestResponse.ZhuangCangListResponse likeListResponse = snsRestSource
                .getSyncZhuanCangList(momentsId, markId, 10, 1, System.currentTimeMillis());
        if (likeListResponse.data != null) {
            return likeListResponse.data.list;
        }
        return null;
    }

    /**
     * Same synchronous first-page request of 10 comments; null when the reply has no data.
     */
    public List<CommentListDTO.Comment> commentList(String momentsId, String markId) {
        SnsRestResponse.CommentListResponse commentListResponse = snsRestSource.getSyncCommentList(0, momentsId, markId
                , "", 10, 1, System.currentTimeMillis());
        if (commentListResponse.data != null) {
            return commentListResponse.data.list;
        }
        return null;
    }

    /**
     * 点赞
     *
     * @param type 点赞操作类型
     */
    public void clickLike(int type, String articleId, String markId, String commentId) {
        // Copied into final locals so the background runnable can capture them.
        final int type_f = type;
        final String m_articleId = articleId;
        final String m_markId = markId;
        final String m_Comment_id = commentId;

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The reply is not read; nothing is reported back to the view.
                snsRestSource.getSyneLike(type_f, m_articleId, m_markId, m_Comment_id);
            }
        });
    }


    /**
     * 评论动态
     *
     * @param dyncId    动态ID
     * @param content   评论内容
     * @param replyId   被评论人ID
     * @param replyName 被评论人名字
     * @param atIds     at别人用户ID组
     * @param imgUrls   图片组
     */
    @Override
    public void comment(final String dyncId, final String content, final String replyId, final String replyName, final String atIds, final String imgUrls,
                        String pictureWidth, String pictureHeight, String videoUrl, int remind, String contentType) {
        // The second argument is always null from this presenter.
        dynamicRestSource.dyncComment(dyncId, null, content, replyId, replyName, atIds, imgUrls,
                pictureWidth, pictureHeight, videoUrl, remind, contentType);
    }

    @Subscribe
    public void dyncCommentResponse(final DynamicRestResponse.DyncCommentResponse response) {
        if (response.code == 200) {
            // Updates the comment count for dyncId, then requests the category list tagged
            // "PersonalGoodListPresenter".
            followMomentsView.updateMark(response.commentCnt, response.dyncId, response.from_class);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true,
                    ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    // 从动态详情回来的评论
    @Subscribe
    public void dyncCommentResponse(final DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse response) {
        // Only the type-2 list reloads, from page one.
        if (dynamicListType == 2) {
            getLatestFollowMomentsMarkList(false, 0);
        }
    }

    @Subscribe
    public void getCancleCollect(final MarkRestResponse.DeleteByArticleIdResponse response) {
        // 取消收藏
        if (response != null && response.code == 200) {
            // On 200 the mark is removed from the view and a RefreshMarkListResponse is posted on
            // the data bus.
            followMomentsView.delMark();
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }
    }

    @Subscribe
    public void deleteOrAddCommentResponse(final DynamicRestResponse.DeleteOrAddCommentResponse response) {
        // Any comment added or deleted reloads from page one, whatever the list type.
        getLatestFollowMomentsMarkList(false, 0);
    }

    @Subscribe
    public void collectResponse(final DynamicRestResponse.CollectResponse response) {
        // Types 8 and 1 ignore collect events; every other type reloads from page one.
        if (dynamicListType != 8 && dynamicListType != 1) {
            getLatestFollowMomentsMarkList(false, 0);
        }
    }

    @Subscribe
    public void BuyVipResponse(BuyRestResponse.OpenVipSuccessful response) {
        followMomentsView.hideAd();
    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        // Matches the tag set in showModeAndTalkContent below, so only this screen's own requests,
        // and only for type 2, are applied at listPostion.
        if (response.code == 200 && dynamicListType == 2 && response.fromActivity.equals("MyDynamicListFragment")) {
            followMomentsView.updateTalkContent(response, response.listPostion);
        }
    }

    @Override
    public void showModeAndTalkContent(String m_articleId, String modeName, Integer talkType, String content, int listPostion) {
        // The tag "MyDynamicListFragment" is what the handler above filters on.
        MarkUpdateUtil.showModeAndTalkContent(m_articleId, modeName, talkType, content, "MyDynamicListFragment", listPostion);
    }

    @Override
    public void updatePrivated(String id, int privated, int type, String reason) {
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(id, privated, type);
    }

    @Override
    public void dyncLike(String id, int type) {
        dynamicRestSource.dyncLike(id, type);
    }


    @Subscribe
    public void publishContentResponse(final PocketRestResponse.PublishContentResponse response) {
        if (dynamicListType == 2) {
            // Only a nonzero status reloads with refreshTop 1 and asks for the dynamic counts to
            // refresh.
            if (response.status != 0) {
                getLatestFollowMomentsMarkList(false, 1);
                BusProvider.getDataBusInstance().post(new DynamicRestResponse.RefreshDynamicNumResponse());
            }
        }
    }

    @Subscribe
    public void deletePublishContentResponse(final PocketRestResponse.DeletePublishContentResponse response) {
        if (dynamicListType == 2) {
            // Only the type-2 list removes the item at postion.
            followMomentsView.deleteQingdan(response.postion, response.qingdanId);
        }
    }

    @Subscribe
    public void deletePublishContentResponse(final DynamicRestResponse.DyncDeleteResponse response) {
        if (dynamicListType == 2) {
            // After removing the dynamic, requests the category list with the same tag as after a
            // comment.
            followMomentsView.deleteDync(response.postion, response.dyncId);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true,
                    ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }


    @Subscribe
    // 修改个人资料
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response) {
        // Profile edits reload the list from page one.
        getLatestFollowMomentsMarkList(false, 0);
    }

    @Subscribe
    // 修改个人资料
    public void uploadHeaderPicResponse(UserRestResponse.UploadHeaderPicResponse response) {
        getLatestFollowMomentsMarkList(false, 0);
    }


    @Subscribe
    public void myRefreshDataResponse(MainViewResponse.MyRefreshDataResponse response) {
        // An external refresh request always reloads from page one.
        getLatestFollowMomentsMarkList(false,0);
    }
}
