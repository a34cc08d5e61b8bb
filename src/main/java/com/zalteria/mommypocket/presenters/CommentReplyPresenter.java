/*
 * Presenter for a reply list that works with two backends: SnsRestSource for comment replies and
 * DynamicRestSource for replies on dynamics. Request methods start calls, and @Subscribe handlers
 * match responses by type. They use type 3 for SNS deletes and tag 2 for picture uploads and
 * dialogs, so events meant for the detail screen are ignored. A delete stores the reply id and the
 * parent id first. The success handler then removes the reply from the view and posts a
 * DelCommentReplyResponse on the data bus so another subscriber can remove it too.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.CommentReplyView;
import com.squareup.otto.Subscribe;

public class CommentReplyPresenter extends Presenter {

    private CommentReplyView commentReplyView;
    private SnsRestSource snsRestSource;
    private MarkRestSource markRestSource;
    private DynamicRestSource dynamicRestSource;
    /**
     * Epoch milliseconds of the previous replyListV2 request; 0 before the first.
     */
    private long lastData;
    private PageManager pageManager;
    /**
     * These ids are kept between a delete request and its response. A second delete sent before
     * the first is answered overwrites them.
     */
    private String delCommentReplyId;
    private String commentId;

    public CommentReplyPresenter(Activity context, CommentReplyView commentReplyView) {
        this.commentReplyView = commentReplyView;
        this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * No reply is targeted here, so the reply id is an empty string.
     */
    public void clickLike(int type,String commentId,String userId) {
        snsRestSource.like(type,commentId, "",userId);
    }

    public void clickDynamicLike(String commentId,int currentUserId) {
        dynamicRestSource.dyncCommentLike(commentId,currentUserId);
    }

    @Subscribe
    public void getLikes(SnsRestResponse.LikeResponse likeResponse) {
        if (likeResponse.data != null) {
            commentReplyView.setCommentLike(likeResponse.data.commendId, likeResponse.data.likeCount);
        }
    }

    /**
     * Sends the previous call's time, or now on the first call. Calls at 1000 and then 4000 both
     * send 1000, and lastData ends at 4000. pageNum goes before pageSize.
     */
    public void getReplyListV2(String id, int pageSize, int pageNum) {
        snsRestSource.replyListV2(id, pageNum, pageSize, lastData == 0 ? System.currentTimeMillis() : lastData);
        lastData = System.currentTimeMillis();
    }

    /**
     * Reads page_num and current_page from pageManager, so setPageManager must have run first.
     */
    public void dyncCommentList(String dyncId, String replyId, String currentUserId,String qingdanId) {
        dynamicRestSource.dyncCommentList(pageManager.page_num, pageManager.current_page,dyncId,replyId,currentUserId,qingdanId);
    }

    public void setPageManager(PageManager pageManager){
        this.pageManager=pageManager;
    }

    /**
     * The list reaches the view only when it has at least one item. The like count and the
     * combined like/page values are pushed whenever data is non-null.
     */
    @Subscribe
    public void geCommentListBack(SnsRestResponse.ReplyListResponse replyListResponse) {
        if (replyListResponse.data != null) {
            if(pageManager!=null) {
                pageManager.isLastPage = replyListResponse.data.isLastPage == 1;
                pageManager.current_page = replyListResponse.data.pageNo;
            }
            if (replyListResponse.data.list != null && replyListResponse.data.list.size()>0)
                commentReplyView.setCommentList(replyListResponse.data.list,replyListResponse.data.pageCount,replyListResponse.data.liked);
            commentReplyView.setTotleLikeNum(replyListResponse.data.likeCount);
            commentReplyView.getLikeNumAndCommentCount(replyListResponse.data.likeCount,replyListResponse.data.pageCount,replyListResponse.data.liked);
        }
    }

    /**
     * Posts with type 2, and passes 2 where the detail screen's leaveMsg passes 1.
     */
    public void leaveMsg(String id, String userId, String content, String replyId, String nickName, String commentReplyPhoto) {
        snsRestSource.comment(2, id, "", content, replyId, userId, nickName, 2, commentReplyPhoto,null);
    }


    /**
     * Forwards every argument unchanged; the result arrives as DyncCommentResponse.
     */
    public void leaveDynamicMsg(String id, String userId, String content, String replyToDynamicId, String replyToUserId,
                         String userNick, String commendReplyPhoto, String qingdanId,
                         String replayPhoto, String picUrl, int forwardType, String operateIdByForward) {
        dynamicRestSource.dyncComment(id, userId, content, replyToDynamicId, replyToUserId,
                userNick, commendReplyPhoto, qingdanId, replayPhoto, picUrl, forwardType, operateIdByForward);
    }

    /**
     * Tag 2 sends the upload result to this presenter's handler, which ignores fromActivity 1.
     */
    public void uploadCommentPic(String fileName,byte[] cameraData) {
        snsRestSource.uploadCommentPic(fileName, cameraData,2);
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
        if (uploadCommentPicResponse != null && uploadCommentPicResponse.data != null && !TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc)) {
            if(uploadCommentPicResponse.data.fromActivity==2)
            commentReplyView.addCommentPic(uploadCommentPicResponse.data.picSrc);
        }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        if (showCommentPicDialog.notifyActivity==2) {
            commentReplyView.showCommentPicDialog();
        }
    }

    /**
     * Only a code 200 adds the comment to the view; success also reloads the category list.
     */
    @Subscribe
    public void getMsgBack(SnsRestResponse.CommentResponse commentResponse) {
        if(commentResponse.code==200) {
            commentReplyView.addSelfComment(commentResponse);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse dyncCommentResponse){
        if(dyncCommentResponse.code==200) {
            commentReplyView.addSelfDynamicComment(dyncCommentResponse);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }


    /**
     * Sends an SNS delete of type 3 on the reply id. getDelComment accepts only type 3, so the
     * detail screen's type 2 deletes are ignored here.
     */
    public void delComment(String commentId,String commentReplyId) {
        snsRestSource.delComment(3, commentReplyId);
        this.delCommentReplyId=commentReplyId;
        this.commentId=commentId;
    }

    /**
     * Removes the reply locally, then posts both ids so that CommentDetailsPresenter's
     * DelCommentReplyResponse handler can update its view. It also reloads the categories.
     */
    @Subscribe
    public void getDelComment(SnsRestResponse.DelCommentResponse delCommentResponse) {
        if(delCommentResponse.type==3 && delCommentResponse.code==200) {
            commentReplyView.delCommentReply(delCommentReplyId);
            SnsRestResponse.DelCommentReplyResponse response=new SnsRestResponse.DelCommentReplyResponse();
            response.commentId=commentId;
            response.commentReplyId=delCommentReplyId;
            BusProvider.getDataBusInstance().post(response);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * Does the same bookkeeping as delComment, but the answer arrives as
     * DynamicRestResponse.DelCommentResponse.
     */
    public void  delDynamicComment(String id,String commentReplyId,String currentId){
        dynamicRestSource.delComment(commentReplyId,currentId);
        this.delCommentReplyId=commentReplyId;
        this.commentId=id;
    }

    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse delCommentResponse){
        // Only a 200 reply removes the reply last stored by delDynamicComment.
        if(delCommentResponse.code==200) {
            commentReplyView.delCommentReply(delCommentReplyId);
            SnsRestResponse.DelCommentReplyResponse response=new SnsRestResponse.DelCommentReplyResponse();
            response.commentId=commentId;
            response.commentReplyId=delCommentReplyId;
            BusProvider.getDataBusInstance().post(response);
        }
    }



    /**
     * Runs a blocking fetch inside a ThreadManager Runnable; only a code 200 reaches setArticle.
     */
    public void getMarkByArticleId(final String articleId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.DailyMarkDetailResponse response =
                        markRestSource.dailyMarkDetail(articleId);
                if(response.code== 200) commentReplyView.setArticle(response.data);
            }
        });
    }

    /**
     * Loads one dynamic's detail synchronously inside the Runnable and passes its data to the view
     * on code 200.
     */
    public void listOneDetailSync(final String dyncId,final String qingdanId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.ListOneDetailResponse response =
                        dynamicRestSource.listOneDetailSync(dyncId,qingdanId);
                if(response.code== 200) commentReplyView.setDynamicDetail(response.data);
            }
        });
    }
}
