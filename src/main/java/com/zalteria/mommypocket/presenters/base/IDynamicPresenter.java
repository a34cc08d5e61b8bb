package com.zalteria.mommypocket.presenters.base;

/**
 * A presenter of a list of moments (dynamics): what the moment's click listener asks of it.
 */
public interface IDynamicPresenter {

    void followedAllUser(String userId, short isFollow, int position);

    void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent, int position);

    void setPushRemind(int status, String userId);

    /**
     * A comment from a moment's row: nine texts, the row's position and the screen it came from,
     * passed on to DynamicRestSource.dyncComment in this order.
     */
    void comment(String qingdanId, String articleId, String dyncId, String markId, String pageName, String atUser,
                 String content, String commentPic, String replyCommentId, int position, String fromActivity);

    void updatePrivated(String id, int isPrivate, int position, String fromActivity);

    void dyncLike(String id, int type);
}
