/*
 * Callbacks a post detail screen implements so the caller can fill it from a DayMarkDTO, show and
 * change the comment list, attach a comment picture, and update privacy, talk-mode content and
 * follow status; each call passes data in and returns nothing.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

/**
 * 微博详情相关界面View接口
 *
 */
public interface WeiBoDetailView {

    /**
     * Takes no data, unlike the other callbacks; the screen itself decides how the comment picture
     * dialog looks.
     */
    void showCommentPicDialog();

    /**
     * 显示评论信息
     *
     * @param commentListDTO
     */
    void setCommentList(CommentListDTO commentListDTO);

    /**
     * 初始化界面
     */
    void initDetailView(DayMarkDTO rashdotData);

    /**
     * 显示自己的评论
     *
     * @param resultData
     */
    void addSelfComment(SnsRestResponse.CommentResponse resultData);

    /**
     * 删除评论
     *
     * @param commentId
     */
    void delComment(String commentId);

    /**
     * 更新说一说模式
     *
     * @param modeAndTalkContent
     */
    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse modeAndTalkContent);

    /**
     * 添加拍照之后传递过来的图片
     *
     * @param pic_url
     */
    void addCommentPic(String pic_url);

    /**
     * The privacy flag is a boxed Short, so a caller may pass null.
     */
    void updatePrivated(Short isPrivated);

    /**
     * 更新用户关注人状态
     *
     * @param followedResponse
     */
    void updateUserFollowedStatus(FollowedDTO followedResponse);


}
