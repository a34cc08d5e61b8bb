/*
 * Detail-page callbacks for one DayMarkDTO item: its body, collect numbers, the author's follow
 * state, attached data lists, privacy status and comments, plus adding a picture to the user's own
 * comment and posting it. The comment calls mirror NewDynamicCommentView, but here the comments
 * arrive as one CommentListDTO instead of a list with paging flags.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.util.List;

/**
 * Several calls take DTOs or nested response types straight from com.zalteria.model.rest.
 */
public interface NewDynamicDetailView {

    void initCollectNum(DynamicCollectDTO dynamicCollectDTO);

    void updateUserFollowedStatus(FollowedDTO followedDTO);

    void initDetailView(DayMarkDTO dayMarkDTO);

    void setBaoLiaoData(List<DayMarkDTO.BaoLiaoData> data);

    /**
     * The status is a boxed Short, so it can be null, and unboxing a null Short throws a
     * NullPointerException.
     */
    void  updatePrivated(Short status);

    void setCommentList(CommentListDTO commentListDTO);

    void delComment(String commentId);

    void addCommentPic(String path);

    void showCommentPicDialog();

    void addSelfComment(DynamicRestResponse.DyncCommentResponse dyncCommentResponse);

    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response);
}
