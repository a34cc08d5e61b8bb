/*
 * Callbacks for a comment screen. A presenter sends it pages of comments with a page count and
 * liked flag, like totals, the article, an uploaded comment picture, the user's newly sent
 * comment, and the deletion of comments or replies.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

public interface CommentDetailsView {

    void setCommentList(List<CommentListDTO.Comment> commentList, int pageCount, int liked);

    void setTotalLikeNum(int likeCount);

    void setCommentLike(String commentId, int likeCount);

    void setArticle(DayMarkDTO article);

    void addCommentPic(String picSrc);

    void showCommentPicDialog();

    void addSelfComment(SnsRestResponse.CommentResponse commentResponse);

    void delComment(String commentId);

    void delCommentReply(String commentId, String commentReplyId);
}
