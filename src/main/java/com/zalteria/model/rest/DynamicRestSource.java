/*
 * Maps each dynamic endpoint to one method, using a single lazily created instance and one
 * DynamicApi proxy built from the inherited retrofit. Every method follows the same steps: start
 * from createPhoneInfoMap, add its own keys, run cleanNullParams, then send the request through
 * the matching DynamicApi call. A result is handed to storeToken only when the status is 200 and a
 * body was parsed. dyncComment and dyncDelete copy their request values onto every event they
 * post; the other posting methods add nothing to the result they post.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.DynamicApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the dynamic requests through DynamicApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class DynamicRestSource extends RestSource {
    /**
     * Created by the first getDynamicRestSourceInstance call and returned unchanged after that;
     * nothing in this class resets it.
     */
    private static DynamicRestSource dynamicRestSource;
    /**
     * Built once in the constructor; every endpoint method goes through this proxy.
     */
    private final DynamicApi dynamicApi;

    private DynamicRestSource(Context context) {
        // Java runs super(context) before the next statement, so retrofit is read only after the
        // RestSource constructor has finished.
        super(context);
        dynamicApi = retrofit.create(DynamicApi.class);
    }

    public static DynamicRestSource getDynamicRestSourceInstance(Application context) {
        // Only the Application from the first call is used; later arguments are ignored because
        // the existing instance is returned.
        if (dynamicRestSource == null) {
            dynamicRestSource = new DynamicRestSource(context);
        }
        return dynamicRestSource;
    }

    /**
     * 动态列表
     */
    public DynamicRestResponse.DynamicListResponse listSync(int pageSize, int pageNo, String lastUpDate, int dynamicListType, String otherUserId, int refreshTop, int screenWidthDip) {
        // The base map from createPhoneInfoMap comes first, and this method's keys are added to it
        // under the exact names the request sends.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        params.put("dynamicListType", dynamicListType);
        params.put("otherUserId", otherUserId);
        params.put("refreshTop", refreshTop);
        params.put("screenWidthDip", screenWidthDip);
        // Runs after all puts. The String arguments here can be null, while the int arguments are
        // boxed and can never be null.
        cleanNullParams(params);

        try {
            // execute() blocks the calling thread until the exchange finishes or throws, so this
            // method must be called off the main thread.
            Response<DynamicRestResponse.DynamicListResponse> response = dynamicApi.list(params).execute();
            int code = response.code();
            // Only exactly 200 counts as success. Any other status, 201 or 304 included, becomes a
            // response that holds just that code.
            if (code == 200) {
                DynamicRestResponse.DynamicListResponse result = response.body();
                // result is not null-checked. A 200 with no body throws a NullPointerException
                // here, and the catch turns it into the 2000 response, the same as a network
                // failure.
                storeToken(result.token);
                return result;
            }
            // For a non-200 answer no body is read and no token is stored.
            return new DynamicRestResponse.DynamicListResponse(code);
        } catch (Exception e) {
            // Only the exception message is logged, not its stack trace.
            LogUtil.e(e.getMessage());
            // Every thrown exception maps to 2000, so from the code alone a caller cannot tell a
            // timeout from a parse error.
            return new DynamicRestResponse.DynamicListResponse(2000);
        }
    }

    /**
     * 发布的清单
     */
    public DynamicRestResponse.QindanListResponse listPublish(int pageSize, int pageNo, String lastUpDate, String otherUserId, String type) {
        // Follows the same build, execute and wrap steps as listSync. Here type is a String, and
        // there are no refreshTop or screenWidthDip keys.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        params.put("otherUserId", otherUserId);
        params.put("type", type);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.QindanListResponse> response = dynamicApi.listPublish(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.QindanListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.QindanListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.QindanListResponse(2000);
        }
    }

    /**
     * 单条动态详情
     */
    public DynamicRestResponse.ListOneDetailResponse listOneDetailSync(String dyncId, String qingdanId) {
        // Both ids are Strings, so either can be null and pass through cleanNullParams; this
        // method does not choose between them.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("dyncId", dyncId);
        params.put("qingdanId", qingdanId);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListOneDetailResponse> response = dynamicApi.listOneDetail(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListOneDetailResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListOneDetailResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListOneDetailResponse(2000);
        }
    }

    /**
     * 动态用户信息
     */
    public DynamicRestResponse.DynamicUserInfoResponse userInfoSync(String otherUserId) {
        // Sends only otherUserId on top of the base map; the 200, non-200 and exception handling
        // is the same as in listSync.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.DynamicUserInfoResponse> response = dynamicApi.userInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.DynamicUserInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.DynamicUserInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.DynamicUserInfoResponse(2000);
        }
    }

    /**
     * 点赞动态
     */
    public void dyncLike(String dyncId, int opType) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("dyncId", dyncId);
        params.put("opType", opType);
        cleanNullParams(params);

        // Does not block: enqueue returns at once, and a caller learns the outcome only by
        // receiving DyncLikeResponse from dataBus.
        Call<DynamicRestResponse.DyncLikeResponse> call = dynamicApi.dyncLike(params);
        call.enqueue(new Callback<DynamicRestResponse.DyncLikeResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncLikeResponse> call, Response<DynamicRestResponse.DyncLikeResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.DyncLikeResponse result = response.body();
                    // A 200 with a null body posts nothing, so a subscriber waiting on this like
                    // gets no event at all.
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // The error carries only the status code, not dyncId. When several likes are
                    // in flight, a subscriber cannot tell which one failed.
                    dataBus.post(new DynamicRestResponse.DyncLikeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncLikeResponse> call, Throwable t) {
                // t is neither logged nor passed on, so every failure posts the same 2000 code.
                dataBus.post(new DynamicRestResponse.DyncLikeResponse(2000));
            }
        });
    }

    /**
     * 发表评论
     */
    public void dyncComment(final String dyncId, String userId, String content, String replyToDynamicId, String replyToUserId, String replyUserNick, String commentPic, String qingdanId, String replyPhoto, String picUrl, int forwardType, final String fromClass) {
        // fromClass is sent to the server as a parameter and is also copied back onto the posted
        // event.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("dyncId", dyncId);
        params.put("userId", userId);
        params.put("content", content);
        params.put("replyToDynamicId", replyToDynamicId);
        params.put("replyToUserId", replyToUserId);
        params.put("replyUserNick", replyUserNick);
        params.put("commentPic", commentPic);
        params.put("qingdanId", qingdanId);
        params.put("replyPhoto", replyPhoto);
        params.put("picUrl", picUrl);
        params.put("forwardType", forwardType);
        params.put("fromClass", fromClass);
        cleanNullParams(params);

        Call<DynamicRestResponse.DyncCommentResponse> call = dynamicApi.dyncComment(params);
        call.enqueue(new Callback<DynamicRestResponse.DyncCommentResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncCommentResponse> call, Response<DynamicRestResponse.DyncCommentResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.DyncCommentResponse result = response.body();
                    if (null != result) {
                        // dyncId and fromClass are set on the posted object in all three outcomes,
                        // so a subscriber can match the event to the item and sender. Both
                        // parameters are final because the anonymous callback captures them.
                        result.dyncId = dyncId;
                        result.from_class = fromClass;
                        // The token is stored only here, on the success branch; the error branches
                        // below post without storing it.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    DynamicRestResponse.DyncCommentResponse error = new DynamicRestResponse.DyncCommentResponse(response.code());
                    error.dyncId = dyncId;
                    error.from_class = fromClass;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncCommentResponse> call, Throwable t) {
                DynamicRestResponse.DyncCommentResponse error = new DynamicRestResponse.DyncCommentResponse(2000);
                error.dyncId = dyncId;
                error.from_class = fromClass;
                dataBus.post(error);
            }
        });
    }

    /**
     * 评论点赞
     */
    public void dyncCommentLike(String commentId, int likeType) {
        // As in dyncLike, nothing from commentId or likeType is copied onto the event that gets
        // posted.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("commentId", commentId);
        params.put("likeType", likeType);
        cleanNullParams(params);

        Call<DynamicRestResponse.DyncCommentLikeResponse> call = dynamicApi.dyncCommentLike(params);
        call.enqueue(new Callback<DynamicRestResponse.DyncCommentLikeResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncCommentLikeResponse> call, Response<DynamicRestResponse.DyncCommentLikeResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.DyncCommentLikeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new DynamicRestResponse.DyncCommentLikeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncCommentLikeResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DyncCommentLikeResponse(2000));
            }
        });
    }

    /**
     * 评论列表
     */
    public void dyncCommentList(int pageSize, int pageNo, String dyncId, String replyId, String currentUserId, String qingdanId) {
        // Takes pageSize before pageNo. replyId, currentUserId and qingdanId are Strings and may
        // be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("dyncId", dyncId);
        params.put("replyId", replyId);
        params.put("currentUserId", currentUserId);
        params.put("qingdanId", qingdanId);
        cleanNullParams(params);

        Call<DynamicRestResponse.DyncCommentListResponse> call = dynamicApi.dyncCommentList(params);
        call.enqueue(new Callback<DynamicRestResponse.DyncCommentListResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncCommentListResponse> call, Response<DynamicRestResponse.DyncCommentListResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.DyncCommentListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Like the other error events here, this one holds only the status code and
                    // none of the page or id values.
                    dataBus.post(new DynamicRestResponse.DyncCommentListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncCommentListResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DyncCommentListResponse(2000));
            }
        });
    }

    /**
     * 删除评论
     */
    public void delComment(String commentId, String dyncId) {
        // commentId and dyncId are sent but not copied onto the posted result, unlike the
        // dyncDelete event, which does carry dyncId.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("commentId", commentId);
        params.put("dyncId", dyncId);
        cleanNullParams(params);

        Call<DynamicRestResponse.DelCommentResponse> call = dynamicApi.delComment(params);
        call.enqueue(new Callback<DynamicRestResponse.DelCommentResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DelCommentResponse> call, Response<DynamicRestResponse.DelCommentResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.DelCommentResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new DynamicRestResponse.DelCommentResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DelCommentResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DelCommentResponse(2000));
            }
        });
    }

    /**
     * 推荐关注的达人
     */
    public DynamicRestResponse.FollowKolResponse followKol(int pageNo) {
        // Blocking, like listSync. No pageSize key is added; only pageNo goes on top of the base
        // map.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.FollowKolResponse> response = dynamicApi.followKol(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.FollowKolResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.FollowKolResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.FollowKolResponse(2000);
        }
    }

    /**
     * 分享横幅
     */
    public void sharedBanner() {
        // No keys are added beyond the base map, yet cleanNullParams still runs, as it does in
        // every method of this class.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<DynamicRestResponse.SharedBannerResponse> call = dynamicApi.sharedBanner(params);
        call.enqueue(new Callback<DynamicRestResponse.SharedBannerResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.SharedBannerResponse> call, Response<DynamicRestResponse.SharedBannerResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.SharedBannerResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new DynamicRestResponse.SharedBannerResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.SharedBannerResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.SharedBannerResponse(2000));
            }
        });
    }

    /**
     * 话题好物
     */
    public void listHuatiHaowu(int pageSize, int pageNo, int huatiId) {
        // huatiId is an int, so unlike the String filters elsewhere it is always present in the
        // map.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("huatiId", huatiId);
        cleanNullParams(params);

        Call<DynamicRestResponse.ListHuatiHaowuResponse> call = dynamicApi.listHuatiHaowu(params);
        call.enqueue(new Callback<DynamicRestResponse.ListHuatiHaowuResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListHuatiHaowuResponse> call, Response<DynamicRestResponse.ListHuatiHaowuResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.ListHuatiHaowuResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new DynamicRestResponse.ListHuatiHaowuResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListHuatiHaowuResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.ListHuatiHaowuResponse(2000));
            }
        });
    }

    /**
     * 视频爆料
     */
    public DynamicRestResponse.ListVieoBaoliaoResponse listVieoBaoliao(int pageNo, int pageSize, String id) {
        // Takes pageNo before pageSize, the reverse of listSync and dyncCommentList; swapped int
        // arguments still compile.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("id", id);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListVieoBaoliaoResponse> response = dynamicApi.listVieoBaoliao(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListVieoBaoliaoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListVieoBaoliaoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListVieoBaoliaoResponse(2000);
        }
    }

    /**
     * 喜欢的视频爆料
     */
    public DynamicRestResponse.ListVieoBaoliaoResponse listVieoBaoliaoLike(int pageNo, int pageSize, String id) {
        // Same keys and response type as listVieoBaoliao. Only the DynamicApi method differs, so a
        // caller can tell the two lists apart only by which method it called.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("id", id);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListVieoBaoliaoResponse> response = dynamicApi.listVieoBaoliaoLike(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListVieoBaoliaoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListVieoBaoliaoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListVieoBaoliaoResponse(2000);
        }
    }

    /**
     * 9块9商品
     */
    public DynamicRestResponse.List99GoodsResponse list99Goods(int pageNo, int pageSize, int isTopRefresh, String tag) {
        // isTopRefresh is an int and is always sent; tag is a String and may be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("isTopRefresh", isTopRefresh);
        params.put("tag", tag);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.List99GoodsResponse> response = dynamicApi.list99Goods(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.List99GoodsResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.List99GoodsResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.List99GoodsResponse(2000);
        }
    }

    /**
     * 羊毛爆料
     */
    public DynamicRestResponse.ListYangmaoBaoliaoResponse listYangmaoBaoliao(int pageNo, int pageSize, String category, String tag, String baoliaoId, int isTopRefresh) {
        // Builds six keys; category, tag and baoliaoId are Strings that can be null, while the
        // page values and isTopRefresh always exist.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("category", category);
        params.put("tag", tag);
        params.put("baoliaoId", baoliaoId);
        params.put("isTopRefresh", isTopRefresh);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListYangmaoBaoliaoResponse> response = dynamicApi.listYangmaoBaoliao(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListYangmaoBaoliaoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListYangmaoBaoliaoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListYangmaoBaoliaoResponse(2000);
        }
    }

    /**
     * 爆料历史
     */
    public DynamicRestResponse.ListYangmaoBaoliaoResponse listBaoliaoHistory(int pageNo, int pageSize, int type) {
        // Returns the same ListYangmaoBaoliaoResponse type as listYangmaoBaoliao. Its type key is
        // an int here but a String in listPublish.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListYangmaoBaoliaoResponse> response = dynamicApi.listBaoliaoHistory(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListYangmaoBaoliaoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListYangmaoBaoliaoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListYangmaoBaoliaoResponse(2000);
        }
    }

    /**
     * 爆料分类
     */
    public DynamicRestResponse.ListBaoliaoCategoryResponse listBaoliaoCategory() {
        // Takes no arguments; the request holds only the base map from createPhoneInfoMap.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListBaoliaoCategoryResponse> response = dynamicApi.listBaoliaoCategory(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListBaoliaoCategoryResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListBaoliaoCategoryResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListBaoliaoCategoryResponse(2000);
        }
    }

    /**
     * 爆料标签
     */
    public DynamicRestResponse.ListBaoliaoTagResponse listBaoliaoTag() {
        // Same steps as listBaoliaoCategory, with ListBaoliaoTagResponse as the result type.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.ListBaoliaoTagResponse> response = dynamicApi.listBaoliaoTag(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.ListBaoliaoTagResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.ListBaoliaoTagResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.ListBaoliaoTagResponse(2000);
        }
    }

    /**
     * 省钱爆料分类
     */
    public DynamicRestResponse.SqBaoliaoCategoryResponse sqBaoliaoCategory() {
        // Same steps as listBaoliaoCategory, with SqBaoliaoCategoryResponse as the result type.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.SqBaoliaoCategoryResponse> response = dynamicApi.sqBaoliaoCategory(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.SqBaoliaoCategoryResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.SqBaoliaoCategoryResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.SqBaoliaoCategoryResponse(2000);
        }
    }

    /**
     * 清单草稿箱
     */
    public DynamicRestResponse.DynamicDraftLisResponse listDraftBox(int pageSize, int pageNo) {
        // Blocking, and takes pageSize before pageNo as listSync does.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        cleanNullParams(params);

        try {
            Response<DynamicRestResponse.DynamicDraftLisResponse> response = dynamicApi.listDraftBox(params).execute();
            int code = response.code();
            if (code == 200) {
                DynamicRestResponse.DynamicDraftLisResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new DynamicRestResponse.DynamicDraftLisResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new DynamicRestResponse.DynamicDraftLisResponse(2000);
        }
    }

    /**
     * 删除动态
     */
    public void dyncDelete(final String dyncId, final int position) {
        // position is never sent to the server. It is only copied onto the posted event, in the
        // field spelled postion, so the receiver can find the item.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("dyncId", dyncId);
        cleanNullParams(params);

        Call<DynamicRestResponse.DyncDeleteResponse> call = dynamicApi.dyncDelete(params);
        call.enqueue(new Callback<DynamicRestResponse.DyncDeleteResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncDeleteResponse> call, Response<DynamicRestResponse.DyncDeleteResponse> response) {
                if (response.code() == 200) {
                    DynamicRestResponse.DyncDeleteResponse result = response.body();
                    if (null != result) {
                        // dyncId and position are set before posting in the success, error and
                        // failure branches alike.
                        result.dyncId = dyncId;
                        result.postion = position;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    DynamicRestResponse.DyncDeleteResponse error = new DynamicRestResponse.DyncDeleteResponse(response.code());
                    error.dyncId = dyncId;
                    error.postion = position;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncDeleteResponse> call, Throwable t) {
                // A failure still posts an event with dyncId and position, so the receiver can act
                // on the right item.
                DynamicRestResponse.DyncDeleteResponse error = new DynamicRestResponse.DyncDeleteResponse(2000);
                error.dyncId = dyncId;
                error.postion = position;
                dataBus.post(error);
            }
        });
    }
}
