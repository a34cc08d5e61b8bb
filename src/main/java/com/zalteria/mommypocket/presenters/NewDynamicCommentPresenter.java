/*
 * Drives a comment screen for one dynamic item. It pages comments through a PageManager, and the
 * replies come back as bus events and are forwarded to the NewDynamicCommentView. Each request
 * stores its isLoadMore flag, so the reply handler can pass the flag to the view with the new
 * list. The presenter also sends likes and comments, shows uploaded comment pictures, and removes
 * deleted comments or replies. The id of the comment to remove is kept in shared state that can be
 * set either by delComment or by a DelComment event.
 */
package com.zalteria.mommypocket.presenters;

import android.text.TextUtils;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.UploadCommentPicDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.fragments.NewDynamicCommentFragment;
import com.zalteria.mommypocket.views.iviews.NewDynamicCommentView;
import com.squareup.otto.Subscribe;

public class NewDynamicCommentPresenter extends Presenter {

    private final SnsRestSource snsRestSource;
    private MarkRestSource markRestSource;
    private PageManager pageManager;
    private NewDynamicCommentView commentDetailsView;
    /**
     * Set by each dyncCommentList call and read when the reply arrives, so overlapping requests
     * share one value.
     */
    public boolean isLoadMore;
    private DynamicRestSource dynamicRestSource;

    /**
     * Zero until the first getCommentDetailsListV2 call, and afterwards the time in milliseconds
     * of the previous call.
     */
    private long lastData;

    public NewDynamicCommentPresenter(NewDynamicCommentView commentDetailsView) {
        this.commentDetailsView = commentDetailsView;
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * 点赞
     *
     * @param replyId
     * @param likeType
     */
    public void clickLike(String replyId, int likeType) {
        dynamicRestSource.dyncCommentLike(replyId, likeType);
    }

    /**
     * pageManager is used without a null check here, so setPageManager must run first.
     */
    public void dyncCommentList(boolean isLoadMore, String targetUserId, String qingdanId, String users, String articleId) {
        this.isLoadMore = isLoadMore;
        // A fresh load goes back to page 1. A load-more request keeps whatever page the
        // PageManager holds.
        if (!isLoadMore) {
            pageManager.current_page = 1;
        }
        dynamicRestSource.dyncCommentList(pageManager.page_num, pageManager.current_page, targetUserId, qingdanId, users, articleId);
    }

    @Subscribe
    public void getLikes(SnsRestResponse.LikeResponse likeResponse) {
        if (likeResponse.data != null) {
            commentDetailsView.setCommentLike(likeResponse.data.commendId, likeResponse.data.likeCount);
        }
    }

    /**
     * @param articleId
     * @param pageNum
     * @param pageSize
     */
    public void getCommentDetailsListV2(String articleId, final int pageNum, int pageSize) {
        // Example: the first call sends the current time. A call made ten seconds later sends the
        // time of the first call, because lastData is updated only after the request is issued.
        snsRestSource.commentListDetailsV2(articleId, pageSize, pageNum, lastData == 0 ? System.currentTimeMillis() : lastData);
        lastData = System.currentTimeMillis();
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Subscribe
    public void geCommentDetailsBack(DynamicRestResponse.DyncCommentListResponse commentPostingDetalisResponse) {
        // A reply with null data is ignored, and neither the paging state nor the view changes.
        if (commentPostingDetalisResponse.data == null) {
            return;
        }
        if (pageManager != null) {
            // The last-page flag is 1 for the final page, and any other value leaves more pages to
            // load.
            pageManager.isLastPage = ((CommentListDTO) commentPostingDetalisResponse.data).isLastPage == 1;
        }

        // A null list skips the list update, but the total like count below is still set.
        if (((CommentListDTO) commentPostingDetalisResponse.data).list != null) {
            commentDetailsView.setCommentList(isLoadMore, ((CommentListDTO) commentPostingDetalisResponse.data).list, ((CommentListDTO) commentPostingDetalisResponse.data).pageCount, ((CommentListDTO) commentPostingDetalisResponse.data).liked);
        }
        commentDetailsView.setTotalLikeNum(((CommentListDTO) commentPostingDetalisResponse.data).likeCount);
    }

    /**
     * 评论
     *
     * @param targetUserId  对方userId
     * @param articleId     文章Id
     * @param qingdanId     清单id
     * @param content       评论内容
     * @param replyUserId   回复的userId
     * @param replyUserName 回复的用户名
     * @param fromActivity  区分来源
     */
    public void leaveMsg(String targetUserId, String articleId, String qingdanId, String content, String replyUserId, String replyUserName, String dataId, String picSrc, String replyId, int replyType, String fromActivity) {
        // replyUserId fills both the second argument and the reply-user slot of dyncComment.
        dynamicRestSource.dyncComment(targetUserId, replyUserId, articleId, qingdanId, content, replyUserId, replyUserName, dataId, picSrc, replyId, replyType, fromActivity);
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
        // Only a non-null response with data and a non-empty picSrc adds a picture to the view.
        if (uploadCommentPicResponse != null && uploadCommentPicResponse.data != null && !TextUtils.isEmpty(((UploadCommentPicDTO) uploadCommentPicResponse.data).picSrc)) {
            commentDetailsView.addCommentPic(((UploadCommentPicDTO) uploadCommentPicResponse.data).picSrc);
        }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        // Events with any notifyActivity value other than 3 are ignored.
        if (showCommentPicDialog.notifyActivity == 3) {
            commentDetailsView.showCommentPicDialog();
        }
    }

    /**
     * 回复动态返回的结果
     *
     * @param dyncCommentResponse
     */
    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {
        // The whole reply is handed to the view, and a category list request tagged
        // "PersonalGoodListPresenter" follows.
        commentDetailsView.addSelfComment(dyncCommentResponse);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }

    private String delCommentId;

    public void delComment(String dyncId, String userId) {
        dynamicRestSource.delComment(dyncId, userId);
        // The id is stored after the request is sent. delCommentResponse later removes whichever
        // id was stored last, from here or from a DelComment event.
        delCommentId = dyncId;
    }

    @Subscribe
    public void geDelId(NewDynamicCommentFragment.DelComment delComment) {
        // An event from the fragment overwrites the id set by delComment.
        delCommentId = delComment.id;
    }

    /**
     * 删除自己的评论
     */
    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse delCommentResponse) {
        // The reply itself is not read; the removed row is chosen only by the stored delCommentId.
        commentDetailsView.delComment(delCommentId);
    }

    /**
     * 删除自己评论的回复
     * @param delCommentReplyResponse
     */
    @Subscribe
    public void delCommentReplyResponse(SnsRestResponse.DelCommentReplyResponse delCommentReplyResponse){
        // Unlike delCommentResponse, both ids come from the reply itself, so no stored state is
        // involved.
        commentDetailsView.delCommentReply(delCommentReplyResponse.commentId,delCommentReplyResponse.commentReplyId);
    }
}
