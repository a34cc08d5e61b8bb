/*
 * Holds the comment and like response types. The BaseResponse subclasses pass their code through
 * and fix the payload type: three share CommentListDTO and two share LikeListDTO.
 * DelCommentResponse extends CommentResponse rather than BaseResponse directly, so a type check
 * for CommentResponse also matches it. Six classes extend nothing and carry no code, only their
 * own fields or, for the two empty ones, just their type.
 */
package com.zalteria.model.rest.response;

import android.graphics.Bitmap;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UploadCommentPicDTO;

/**
 * Responses of the comment and like calls, and the comment picture events the screens post.
 */
public class SnsRestResponse {

    public static class LikeData {
        /**
         * Payload of LikeResponse. A mapper that binds by field name matches the key commendId
         * exactly as written.
         */
        public String commendId;
        public int likeCount;
    }

    public static class CommentListByUserResponse extends BaseResponse<CommentAndLikeListDTO> {
        public CommentListByUserResponse(int code) {
            super(code);
        }
    }

    public static class CommentListDetailsResponse extends BaseResponse<CommentListDTO> {
        public CommentListDetailsResponse(int code) {
            super(code);
        }
    }

    public static class CommentListResponse extends BaseResponse<CommentListDTO> {
        public CommentListResponse(int code) {
            super(code);
        }
    }

    public static class CommentResponse extends BaseResponse<Object> {
        public CommentResponse(int code) {
            super(code);
        }
    }

    public static class DelCommentReplyResponse {
        public String commentId;
        public String commentReplyId;
    }

    /**
     * Inherits the Object payload of CommentResponse. type is an extra int, 0 until assigned.
     */
    public static class DelCommentResponse extends CommentResponse {
        public int type;

        public DelCommentResponse(int code) {
            super(code);
        }
    }

    /**
     * Empty: only the class itself carries meaning.
     */
    public static class DeleteCommentPicResponse {
    }

    public static class DeleteImageListenerResponse {
    }

    public static class GetCommentPicPath {
        /**
         * Holds a reference to the Bitmap passed in, not a copy, so it shares that bitmap with
         * whoever created it.
         */
        public Bitmap bitmap;

        public GetCommentPicPath(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static class LikeListResponse extends BaseResponse<LikeListDTO> {
        public LikeListResponse(int code) {
            super(code);
        }
    }

    public static class LikeResponse extends BaseResponse<LikeData> {
        public LikeResponse(int code) {
            super(code);
        }
    }

    public static class ReplyListResponse extends BaseResponse<CommentListDTO> {
        public ReplyListResponse(int code) {
            super(code);
        }
    }

    public static class SendCommentPicResponse {
        public String commentPic;
        public int fromActivity;

        /**
         * Both values are stored as given; nothing checks commentPic for null or empty.
         */
        public SendCommentPicResponse(String commentPic, int fromActivity) {
            this.commentPic = commentPic;
            this.fromActivity = fromActivity;
        }
    }

    public static class ShowCommentPicDialog {
        /**
         * No constructor, so notifyActivity reads 0 until set.
         */
        public int notifyActivity;
    }

    public static class UploadCommentPicResponse extends BaseResponse<UploadCommentPicDTO> {
        public UploadCommentPicResponse(int code) {
            super(code);
        }
    }

    /**
     * Shares LikeListDTO with LikeListResponse, so code that reads one payload reads the other.
     */
    public static class ZhuangCangListResponse extends BaseResponse<LikeListDTO> {
        public ZhuangCangListResponse(int code) {
            super(code);
        }
    }
}
