package com.zalteria.model.rest.bean;

import java.util.List;

public class CommentAndLikeListDTO {
    public List<CommentAndLike> list;
    public long lastUpDate;
    public int isLastPage;

    /**
     * One entry of "评论和赞": someone commented on, liked or collected the user's mark.
     */
    public static class CommentAndLike {
        public String userId;
        public String nickname;
        public String headPic;
        public int type; //0 评论了你的收藏，2 回复了你的评论
        public int dataAction; //1 评论，2 赞，3 收藏
        public String markId;
        public String title;
        public String content;
        public long createtime;
    }
}
