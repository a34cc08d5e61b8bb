/*
 * Sends comment, like, list and picture-upload requests through a DynamicApi proxy and delivers
 * the results in two ways. The void methods enqueue the call and post a response object on dataBus
 * from the callback. The getSync and sync methods instead call execute() on the calling thread and
 * return the object, turning any thrown exception into code 2000. Every request starts from
 * createPhoneInfoMap and adds its own keys; all but uploadCommentPic then run cleanNullParams,
 * while uploadCommentPic turns the map into multipart text parts. delComment and uploadCommentPic
 * copy a caller value onto what they post, so subscribers can match events to requests.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.DynamicApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the sns requests through DynamicApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class SnsRestSource extends RestSource {
    /**
     * Single shared instance, made on the first getSnsRestSourceInstance call; nothing in this
     * class resets it.
     */
    private static SnsRestSource snsRestSource;
    /**
     * DynamicApi proxy created once in the constructor; every sync and async method in this class
     * issues its calls through it.
     */
    private final DynamicApi dynamicApi;

    private SnsRestSource(Context context) {
        super(context);
        dynamicApi = retrofit.create(DynamicApi.class);
    }

    /**
     * The Application passed on the first call builds the instance; arguments on later calls are
     * ignored.
     */
    public static SnsRestSource getSnsRestSourceInstance(Application context) {
        if (snsRestSource == null) {
            snsRestSource = new SnsRestSource(context);
        }
        return snsRestSource;
    }

    /**
     * 评论或回复
     */
    public void comment(int type, String id, String markId, String content, String replyId, String replyUserId, String replyNickName, int fromActivity, String commentPic, String appendix) {
        // type and fromActivity are ints, boxed into the map and never null, while the String
        // arguments may be null; cleanNullParams runs after the last put, so it sees every entry.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("type", type);
        params.put("id", id);
        params.put("markId", markId);
        params.put("content", content);
        params.put("replyId", replyId);
        params.put("replyUserId", replyUserId);
        params.put("replyNickName", replyNickName);
        params.put("fromActivity", fromActivity);
        params.put("commentPic", commentPic);
        params.put("appendix", appendix);
        cleanNullParams(params);

        Call<SnsRestResponse.CommentResponse> call = dynamicApi.comment(params);
        call.enqueue(new Callback<SnsRestResponse.CommentResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.CommentResponse> call, Response<SnsRestResponse.CommentResponse> response) {
                // Any status other than exactly 200, including other 2xx codes, is posted as a new
                // CommentResponse that holds only that code.
                if (response.code() == 200) {
                    SnsRestResponse.CommentResponse result = response.body();
                    // With a 200 and a body that did not parse to an object, nothing is posted and
                    // storeToken is not called.
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SnsRestResponse.CommentResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.CommentResponse> call, Throwable t) {
                // Failures in sending or parsing reach onFailure and are posted as code 2000, the
                // same value the sync methods return from their catch.
                dataBus.post(new SnsRestResponse.CommentResponse(2000));
            }
        });
    }

    /**
     * 评论(同步)
     */
    public SnsRestResponse.CommentResponse getSyncComment(int push, String userId, String markId, String comment, String appendix, String replyComment, String replyId, String replyNickName) {
        // Uses the same DynamicApi.comment endpoint as comment(), but with a different key set:
        // push, userId, comment and replyComment, and no type, id or fromActivity.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("push", push);
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("comment", comment);
        params.put("appendix", appendix);
        params.put("replyComment", replyComment);
        params.put("replyId", replyId);
        params.put("replyNickName", replyNickName);
        cleanNullParams(params);

        try {
            // execute() blocks the calling thread until a response or an error arrives, so this
            // belongs off the Android main thread; if it is called there, the platform's
            // network-on-main-thread exception lands in the catch below and yields 2000.
            Response<SnsRestResponse.CommentResponse> response = dynamicApi.comment(params).execute();
            int code = response.code();
            // Only 200 returns the server's object, after its token is stored; any other status
            // returns a new object that carries just that code.
            if (code == 200) {
                SnsRestResponse.CommentResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new SnsRestResponse.CommentResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new SnsRestResponse.CommentResponse(2000);
        }
    }

    /**
     * 删除评论(同步)
     */
    public SnsRestResponse.DelCommentResponse syncDelComment(String commentId) {
        Map<String, Object> params = createPhoneInfoMap();
        // Only commentId is added here, whereas delComment also sends type on the same
        // delSnsComment endpoint.
        params.put("commentId", commentId);
        cleanNullParams(params);

        try {
            Response<SnsRestResponse.DelCommentResponse> response = dynamicApi.delSnsComment(params).execute();
            int code = response.code();
            if (code == 200) {
                SnsRestResponse.DelCommentResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new SnsRestResponse.DelCommentResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new SnsRestResponse.DelCommentResponse(2000);
        }
    }

    /**
     * 删除评论
     */
    public void delComment(final int type, String commentId) {
        // type is final so the anonymous callback below can capture it.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("type", type);
        params.put("commentId", commentId);
        cleanNullParams(params);

        Call<SnsRestResponse.DelCommentResponse> call = dynamicApi.delSnsComment(params);
        call.enqueue(new Callback<SnsRestResponse.DelCommentResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.DelCommentResponse> call, Response<SnsRestResponse.DelCommentResponse> response) {
                if (response.code() == 200) {
                    SnsRestResponse.DelCommentResponse result = response.body();
                    if (null != result) {
                        // The caller's type is written onto the server result and onto both error
                        // objects below, so every posted DelCommentResponse carries the type it
                        // was requested with.
                        result.type = type;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    SnsRestResponse.DelCommentResponse error = new SnsRestResponse.DelCommentResponse(response.code());
                    error.type = type;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.DelCommentResponse> call, Throwable t) {
                SnsRestResponse.DelCommentResponse error = new SnsRestResponse.DelCommentResponse(2000);
                error.type = type;
                dataBus.post(error);
            }
        });
    }

    /**
     * 点赞
     */
    public void like(int type, String commentId, String markId, String userId) {
        // like() sends type and commentId, while getSyneLike calls the same DynamicApi.like with
        // push and toUserId in their place.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("type", type);
        params.put("commentId", commentId);
        params.put("markId", markId);
        params.put("userId", userId);
        cleanNullParams(params);

        Call<SnsRestResponse.LikeResponse> call = dynamicApi.like(params);
        call.enqueue(new Callback<SnsRestResponse.LikeResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.LikeResponse> call, Response<SnsRestResponse.LikeResponse> response) {
                if (response.code() == 200) {
                    SnsRestResponse.LikeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SnsRestResponse.LikeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.LikeResponse> call, Throwable t) {
                dataBus.post(new SnsRestResponse.LikeResponse(2000));
            }
        });
    }

    /**
     * 点赞(同步)
     */
    public SnsRestResponse.LikeResponse getSyneLike(int push, String userId, String markId, String toUserId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("push", push);
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("toUserId", toUserId);
        cleanNullParams(params);

        try {
            // Same blocking pattern as getSyncComment: 200 returns the parsed body once its token
            // is stored, another code returns a code-only object, and an exception returns 2000.
            Response<SnsRestResponse.LikeResponse> response = dynamicApi.like(params).execute();
            int code = response.code();
            if (code == 200) {
                SnsRestResponse.LikeResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new SnsRestResponse.LikeResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new SnsRestResponse.LikeResponse(2000);
        }
    }

    /**
     * 我的评论
     */
    public void commentListByUser(int pageSize, int pageNo, long lastUpDate) {
        // pageSize, pageNo and lastUpDate are primitives and are boxed, so none of them is null
        // when cleanNullParams runs.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        Call<SnsRestResponse.CommentListByUserResponse> call = dynamicApi.commentListByUser(params);
        call.enqueue(new Callback<SnsRestResponse.CommentListByUserResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.CommentListByUserResponse> call, Response<SnsRestResponse.CommentListByUserResponse> response) {
                if (response.code() == 200) {
                    SnsRestResponse.CommentListByUserResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SnsRestResponse.CommentListByUserResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.CommentListByUserResponse> call, Throwable t) {
                dataBus.post(new SnsRestResponse.CommentListByUserResponse(2000));
            }
        });
    }

    /**
     * 评论详情
     */
    public void commentListDetailsV2(String id, int pageNo, int pageSize, long lastData) {
        // The paging key here is lastData, not the lastUpDate used by commentListByUser and the
        // sync list methods; replyListV2 uses lastData too.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("lastData", lastData);
        cleanNullParams(params);

        Call<SnsRestResponse.CommentListDetailsResponse> call = dynamicApi.commentListDetailsV2(params);
        call.enqueue(new Callback<SnsRestResponse.CommentListDetailsResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.CommentListDetailsResponse> call, Response<SnsRestResponse.CommentListDetailsResponse> response) {
                if (response.code() == 200) {
                    SnsRestResponse.CommentListDetailsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SnsRestResponse.CommentListDetailsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.CommentListDetailsResponse> call, Throwable t) {
                dataBus.post(new SnsRestResponse.CommentListDetailsResponse(2000));
            }
        });
    }

    /**
     * 回复列表
     */
    public void replyListV2(String id, int pageNo, int pageSize, long lastData) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("lastData", lastData);
        cleanNullParams(params);

        // The call goes to dynamicApi.dyncCommentList2, and its results are posted as
        // ReplyListResponse objects, including the code-only ones for errors and failures.
        Call<SnsRestResponse.ReplyListResponse> call = dynamicApi.dyncCommentList2(params);
        call.enqueue(new Callback<SnsRestResponse.ReplyListResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.ReplyListResponse> call, Response<SnsRestResponse.ReplyListResponse> response) {
                if (response.code() == 200) {
                    SnsRestResponse.ReplyListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SnsRestResponse.ReplyListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.ReplyListResponse> call, Throwable t) {
                dataBus.post(new SnsRestResponse.ReplyListResponse(2000));
            }
        });
    }

    /**
     * 评论列表
     */
    public SnsRestResponse.CommentListResponse getSyncCommentList(int push, String userId, String markId, String toUserId, int pageSize, int pageNo, long lastUpDate) {
        // Sends push, userId, markId and toUserId plus the three paging values; a null String
        // argument passes through cleanNullParams before execute.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("push", push);
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("toUserId", toUserId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        try {
            // Same blocking pattern: 200 gives the parsed CommentListResponse with its token
            // stored, another code gives a code-only object, and any exception gives 2000.
            Response<SnsRestResponse.CommentListResponse> response = dynamicApi.commentList(params).execute();
            int code = response.code();
            if (code == 200) {
                SnsRestResponse.CommentListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new SnsRestResponse.CommentListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new SnsRestResponse.CommentListResponse(2000);
        }
    }

    /**
     * 点赞列表
     */
    public SnsRestResponse.LikeListResponse getSyncLikeList(int push, String userId, String markId, String toUserId, int pageSize, int pageNo, long lastUpDate) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("push", push);
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("toUserId", toUserId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        try {
            // Same shape as getSyncCommentList, with identical parameter keys but the likeList
            // endpoint and LikeListResponse as the result type.
            Response<SnsRestResponse.LikeListResponse> response = dynamicApi.likeList(params).execute();
            int code = response.code();
            if (code == 200) {
                SnsRestResponse.LikeListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new SnsRestResponse.LikeListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new SnsRestResponse.LikeListResponse(2000);
        }
    }

    /**
     * 转藏列表
     */
    public SnsRestResponse.ZhuangCangListResponse getSyncZhuanCangList(String userId, String markId, int pageSize, int pageNo, long lastUpDate) {
        // Unlike the comment and like lists, this sends no push or toUserId, only userId, markId
        // and the three paging values.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        try {
            Response<SnsRestResponse.ZhuangCangListResponse> response = dynamicApi.zhuanCangList(params).execute();
            int code = response.code();
            if (code == 200) {
                SnsRestResponse.ZhuangCangListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new SnsRestResponse.ZhuangCangListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new SnsRestResponse.ZhuangCangListResponse(2000);
        }
    }

    /**
     * 上传评论图片. fromActivity tells the screen that asked (1 评论详情, 2 回复, 4 动态列表).
     */
    public void uploadCommentPic(String fileName, byte[] data, final int fromActivity) {
        // Parts are keyed by name, so the request carries one text part per phone-info entry plus
        // one image part; a phone-info key equal to the file key would be replaced.
        Map<String, RequestBody> parts = new HashMap<>();
        // cleanNullParams is not run for this request, and String.valueOf turns a null value into
        // the text null instead of dropping its key.
        for (Map.Entry<String, Object> entry : createPhoneInfoMap().entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getValue())));
        }
        // If the part map is written as form-data with each key quoted as the part name, this key
        // closes the quote and adds a filename, so a fileName of a.jpg yields name="file";
        // filename="a.jpg". The part is labelled image/jpeg whatever bytes data holds.
        parts.put("file\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/jpeg"), data));

        Call<SnsRestResponse.UploadCommentPicResponse> call = dynamicApi.uploadCommentPic(parts);
        call.enqueue(new Callback<SnsRestResponse.UploadCommentPicResponse>() {
            @Override
            public void onResponse(Call<SnsRestResponse.UploadCommentPicResponse> call, Response<SnsRestResponse.UploadCommentPicResponse> response) {
                if (response.code() == 200) {
                    SnsRestResponse.UploadCommentPicResponse result = response.body();
                    if (null != result) {
                        // data may be missing from a 200 body; fromActivity is then not set, but
                        // the result is still posted.
                        if (null != result.data) {
                            // Stamping the caller's value here is what lets the posted result say
                            // which screen started the upload.
                            result.data.fromActivity = fromActivity;
                        }
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // fromActivity is set only on a 200 result; the code-only objects posted here
                    // and in onFailure do not get it.
                    dataBus.post(new SnsRestResponse.UploadCommentPicResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SnsRestResponse.UploadCommentPicResponse> call, Throwable t) {
                dataBus.post(new SnsRestResponse.UploadCommentPicResponse(2000));
            }
        });
    }
}
