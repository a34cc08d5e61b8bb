/*
 * Callbacks for a comment or reply screen that can show either an article or a dynamic. It
 * receives comment pages, like counts, the item shown, comment pictures, the user's newly sent
 * comment, and reply deletions.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

public interface CommentReplyView {

    void setCommentList(List<CommentListDTO.Comment> replyList, int pageCount, int liked);

    void setTotleLikeNum(int likeCount);

    void getLikeNumAndCommentCount(int likeCount, int pageCount, int liked);

    void setCommentLike(String commentId, int likeCount);

    void setArticle(DayMarkDTO article);

    void setDynamicDetail(DayMarkDTO dynamic);

    void addCommentPic(String picSrc);

    void showCommentPicDialog();

    void addSelfComment(SnsRestResponse.CommentResponse commentResponse);

    /**
     * The dynamic counterpart of addSelfComment, taking the dynamic comment response type instead.
     */
    void addSelfDynamicComment(DynamicRestResponse.DyncCommentResponse dyncCommentResponse);

    void delCommentReply(String commentReplyId);
}
