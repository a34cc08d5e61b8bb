/*
 * One page of comments with paging fields, plus liked and likeCount held at page level. Each
 * Comment may carry goods and replies, and each reply carries goods of its own; both nested types
 * are Serializable, while the outer holder is not.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListDTO {
    public List<Comment> list;
    public int pageNo;
    public int pageCount; //评论总数
    public int isLastPage;
    public int liked;
    public int likeCount;

    public static class Comment implements Serializable {
        public String commentId;
        public String userId;
        public String nickname;
        public String content;
        public int liked;
        public List<GoodDTO> goodsList;
        public List<CommentReply> replyList;

        public static class CommentReply implements Serializable {
            public List<GoodDTO> goodsList;
        }
    }
}
