/*
 * Presenter for a comment-detail screen. Its request methods start REST calls through
 * SnsRestSource, and its Otto @Subscribe handlers receive the matching response objects by type
 * and push the results into CommentDetailsView. Handlers are chosen by event type, so responses
 * that other screens share are filtered, such as picture uploads tagged fromActivity 1. A deletion
 * spans two steps: delComment or a DelComment event stores the id, and the later
 * DelCommentResponse uses it. Paging state lives in an optional PageManager set from outside, and
 * lastData carries a timestamp from one list request to the next.
 */
package com.zalteria.mommypocket.presenters;

import android.text.TextUtils;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.activities.CommentDetailsActivity;
import com.zalteria.mommypocket.views.iviews.CommentDetailsView;
import com.squareup.otto.Subscribe;

public class CommentDetailsPresenter extends Presenter {

    private CommentDetailsView commentDetailsView;
    private final SnsRestSource snsRestSource;
    /**
     * Id of the comment whose deletion is pending. It is read when DelCommentResponse arrives, so
     * a newer id replaces an older one.
     */
    private String delCommentId;
    /**
     * Epoch milliseconds of the previous list request; 0 until the first request.
     */
    private long lastData;
    private PageManager pageManager;
    private MarkRestSource markRestSource;

    public CommentDetailsPresenter(CommentDetailsView commentDetailsView) {
        this.commentDetailsView = commentDetailsView;
        this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    /**
     * The new count does not come back here; it arrives later through getLikes.
     */
    public void clickLike(int type,String commentId,String replyId,String userId) {
        snsRestSource.like(type,commentId, replyId,userId);
    }

    @Subscribe
    public void getLikes(SnsRestResponse.LikeResponse likeResponse) {
        if (likeResponse.data != null) {
            commentDetailsView.setCommentLike(likeResponse.data.commendId, likeResponse.data.likeCount);
        }
    }

    /**
     * Sends the time of the previous call, or now on the first call. A first call at 1000 sends
     * 1000 and stores about 1000; a call at 5000 then sends 1000 and stores 5000. pageNum is
     * passed before pageSize.
     */
    public void getCommentDetailsListV2(String id, int pageSize, int pageNum) {
        snsRestSource.commentListDetailsV2(id, pageNum, pageSize, lastData == 0 ? System.currentTimeMillis() : lastData);
        lastData = System.currentTimeMillis();
    }

    public void setPageManager(PageManager pageManager){
        this.pageManager=pageManager;
    }

    /**
     * Paging is updated only when a PageManager was set, and isLastPage is true only for the value
     * 1. The total like count is pushed even when the list is null.
     */
    @Subscribe
    public void geCommentDetailsBack(SnsRestResponse.CommentListDetailsResponse commentListDetailsResponse) {
        if (commentListDetailsResponse.data != null) {
            if(pageManager!=null){
                pageManager.isLastPage = commentListDetailsResponse.data.isLastPage == 1;
                pageManager.current_page = commentListDetailsResponse.data.pageNo;
            }
            if (commentListDetailsResponse.data.list != null)
                commentDetailsView.setCommentList(commentListDetailsResponse.data.list, commentListDetailsResponse.data.pageCount, commentListDetailsResponse.data.liked);
            commentDetailsView.setTotalLikeNum(commentListDetailsResponse.data.likeCount);
        }
    }

    public void leaveMsg(int type, String id, String userId, String content, String replyId, String nickName, String commentReplyPhoto, String picUrl) {
        snsRestSource.comment(type,id, userId, replyId, nickName, content, commentReplyPhoto, 1, picUrl,null);
    }

    /**
     * The final 1 tags this screen. The upload handler below acts only when fromActivity is 1, so
     * results tagged 2 for the reply screen are skipped.
     */
    public void uploadCommentPic(String fileName,byte[] cameraData) {
        snsRestSource.uploadCommentPic(fileName, cameraData,1);
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
        if (uploadCommentPicResponse!= null && uploadCommentPicResponse.data!= null && !TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc)) {
            if(uploadCommentPicResponse.data.fromActivity==1) commentDetailsView.addCommentPic(uploadCommentPicResponse.data.picSrc);
        }
    }

    /**
     * Shows the picture dialog only for notifyActivity 1.
     */
    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        if(showCommentPicDialog.notifyActivity==1)
        commentDetailsView.showCommentPicDialog();
    }

    /**
     * Adds the posted comment to the view, then requests the category list again with the same
     * arguments used after a deletion.
     */
    @Subscribe
    public void getMsgBack(SnsRestResponse.CommentResponse commentResponse) {
        commentDetailsView.addSelfComment(commentResponse);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true,true,ZalteriaApplication.getCategorySort(1),"PersonalGoodListPresenter");
    }

    public void delComment(String commentId) {
        snsRestSource.delComment(2, commentId);
        this.delCommentId = commentId;
    }

    @Subscribe
    public void geDelId(CommentDetailsActivity.DelComment delComment) {
        this.delCommentId = delComment.id;
    }

    /**
     * Only type 2 with code 200 counts, which is the type delComment sends. The view then removes
     * whichever delCommentId was stored last.
     */
    @Subscribe
    public void getDelComment(SnsRestResponse.DelCommentResponse delCommentResponse) {
        if (delCommentResponse.type == 2 && delCommentResponse.code == 200) {
            commentDetailsView.delComment(delCommentId);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true,true,ZalteriaApplication.getCategorySort(1),"PersonalGoodListPresenter");
        }
    }

    /**
     * Relays reply deletions, such as those CommentReplyPresenter posts on the data bus, to this
     * view.
     */
    @Subscribe
    public void getDelComment(SnsRestResponse.DelCommentReplyResponse delCommentResponse) {
        commentDetailsView.delCommentReply(delCommentResponse.commentId, delCommentResponse.commentReplyId);
    }

    /**
     * dailyMarkDetail returns its response directly, so the code check and setArticle both run
     * inside the Runnable handed to ThreadManager.
     */
    public void getMarkByArticleId(final String articleId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.DailyMarkDetailResponse response =
                        markRestSource.dailyMarkDetail(articleId);
                if(response.code== 200) commentDetailsView.setArticle(response.data);
            }
        });
    }
}
