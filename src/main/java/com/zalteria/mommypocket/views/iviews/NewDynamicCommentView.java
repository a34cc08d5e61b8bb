/*
 * Comment-thread callbacks: comment pages arrive with an isFirst flag and two int indexes, along
 * with like counts, removal of a comment or of one reply, adding a picture, and the user's own
 * posted comment.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;

import java.util.List;

public interface NewDynamicCommentView {

    void setCommentList(boolean isFirst, List<CommentListDTO.Comment> commentList, int selectId, int replindex);

    void setTotalLikeNum(int num);

    void delComment(String commentId);

    /**
     * A reply is addressed by both its parent comment id and its own id.
     */
    void delCommentReply(String commentId,  String replyId);

    void addCommentPic(String imgPath);

    void showCommentPicDialog();

    void addSelfComment(DynamicRestResponse.DyncCommentResponse dyncCommentResponse);

    void setCommentLike(String commentId, int type);
}
