/*
 * Sends share and statistics events to the server through userApi and passes each answer to
 * subscribers of dataBus. Each request method fills a map from createPhoneInfoMap with its
 * arguments, runs it through cleanNullParams and enqueues the call, returning at once. The
 * callback later saves the body's token with storeToken and posts the body. It posts a response
 * built from the status when that is not 200, or one built from 2000 after a failed call. Many
 * methods post UploadShareResponse, so its subscribers receive answers from all of them. uploadNew
 * stores a token but posts nothing.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.StatRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the stat requests through UserApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class StatRestSource extends RestSource {
    /**
     * The one shared instance. getStatRestSourceInstance fills it on its first call and nothing
     * here clears it.
     */
    private static StatRestSource statRestSource;
    /**
     * This UserApi implementation is created once and serves every request method in this class.
     */
    private final UserApi userApi;

    private StatRestSource(Context context) {
        super(context);
        // This reads the inherited retrofit field, so it depends on super(context) having set it
        // first.
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * Only the Application given on the first call is used. Every later call gets the same object,
     * whatever it passes.
     */
    public static StatRestSource getStatRestSourceInstance(Application context) {
        if (statRestSource == null) {
            statRestSource = new StatRestSource(context);
        }
        return statRestSource;
    }

    /**
     * 标注分享统计
     */
    public void uploadShare(String markId, Short channel, String shareId, String articleId, int type) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        params.put("channel", channel);
        params.put("shareId", shareId);
        params.put("articleId", articleId);
        // type is a primitive int, boxed on put, so it is never null. A caller that passes nothing
        // meaningful still sends a number, such as 0.
        params.put("type", type);
        cleanNullParams(params);

        // uploadShare posts UploadShareResponse, the type that most methods in this class also
        // post.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                // Only exactly 200 is success. Another 2xx such as 204 goes to the else branch as
                // UploadShareResponse(204).
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    // A 200 with a null body posts nothing, so a subscriber waiting for this
                    // answer gets no event.
                    if (null != result) {
                        // The token is stored before post, so it is saved before any subscriber
                        // hears of the answer.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 标注分享记录
     */
    public void getMarkShare(String markId, String articleId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        // markId and articleId are both put even when null. cleanNullParams runs only after both
        // puts.
        params.put("articleId", articleId);
        cleanNullParams(params);

        // This answer arrives as UploadShareResponse, the same type the upload methods post, so
        // subscribers of that type receive it as well.
        Call<StatRestResponse.UploadShareResponse> call = userApi.getMarkShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 分享列表
     */
    public void shareList(int type) {
        Map<String, Object> params = createPhoneInfoMap();
        // The only argument is the primitive type, so this map always carries a "type" entry.
        params.put("type", type);
        cleanNullParams(params);

        // This uses the same endpoint and event type as the two-argument overload below.
        Call<StatRestResponse.ListShareResponse> call = userApi.shareList(params);
        call.enqueue(new Callback<StatRestResponse.ListShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.ListShareResponse> call, Response<StatRestResponse.ListShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.ListShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.ListShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.ListShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.ListShareResponse(2000));
            }
        });
    }

    /**
     * 分享列表
     */
    public void shareList(String userId, int type) {
        Map<String, Object> params = createPhoneInfoMap();
        // This differs from the one-argument overload only by the userId entry. Both post
        // ListShareResponse, so the event type does not show which overload asked.
        params.put("userId", userId);
        params.put("type", type);
        cleanNullParams(params);

        Call<StatRestResponse.ListShareResponse> call = userApi.shareList(params);
        call.enqueue(new Callback<StatRestResponse.ListShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.ListShareResponse> call, Response<StatRestResponse.ListShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.ListShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // For example, a 404 posts ListShareResponse(404), the same type that a
                    // successful list uses.
                    dataBus.post(new StatRestResponse.ListShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.ListShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.ListShareResponse(2000));
            }
        });
    }

    /**
     * 小程序分享统计
     */
    public void xcxShareList(int pageNo, int pageSize, Long lastUpDate) {
        Map<String, Object> params = createPhoneInfoMap();
        // pageNo and pageSize are primitive ints and are always sent. For example, page 2 of 20
        // puts 2 and 20.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // lastUpDate is a boxed Long, so unlike the page fields it can be null and is then left to
        // cleanNullParams.
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        // This is the only method here whose answer is ShareListNewResponse.
        Call<StatRestResponse.ShareListNewResponse> call = userApi.xcxShareList(params);
        call.enqueue(new Callback<StatRestResponse.ShareListNewResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.ShareListNewResponse> call, Response<StatRestResponse.ShareListNewResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.ShareListNewResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.ShareListNewResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.ShareListNewResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.ShareListNewResponse(2000));
            }
        });
    }

    /**
     * 笔记分享统计
     */
    public void uploadNoteShare(String userId, String noteContent, Short isBackupOrigin, String shareId, String url, String thumbnail, String type, String markId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("noteContent", noteContent);
        // isBackupOrigin is a boxed Short, so null is possible and is put as such.
        params.put("isBackupOrigin", isBackupOrigin);
        params.put("shareId", shareId);
        params.put("url", url);
        params.put("thumbnail", thumbnail);
        // Here type is a String, while the other methods in this class put type as an int.
        params.put("type", type);
        params.put("markId", markId);
        cleanNullParams(params);

        // Only this method posts UploadNoteShareResponse, so subscribers of that type see only
        // this request.
        Call<StatRestResponse.UploadNoteShareResponse> call = userApi.uploadNoteShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadNoteShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadNoteShareResponse> call, Response<StatRestResponse.UploadNoteShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadNoteShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadNoteShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadNoteShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadNoteShareResponse(2000));
            }
        });
    }

    /**
     * 生成笔记分享图
     */
    public void createShareNoteImg(String userId, String url, String type, String title, String content) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("url", url);
        // type is put as a String here, as in uploadNoteShare.
        params.put("type", type);
        params.put("title", title);
        params.put("content", content);
        cleanNullParams(params);

        // This answer is posted as CreateShareNoteImgResponse, and no other method here posts that
        // type.
        Call<StatRestResponse.CreateShareNoteImgResponse> call = userApi.createShareNoteImg(params);
        call.enqueue(new Callback<StatRestResponse.CreateShareNoteImgResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.CreateShareNoteImgResponse> call, Response<StatRestResponse.CreateShareNoteImgResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.CreateShareNoteImgResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.CreateShareNoteImgResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.CreateShareNoteImgResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.CreateShareNoteImgResponse(2000));
            }
        });
    }

    /**
     * 笔记分享图
     */
    public void getShareNoteImgs(String userId) {
        Map<String, Object> params = createPhoneInfoMap();
        // userId is the only argument sent besides the phone-info fields.
        params.put("userId", userId);
        cleanNullParams(params);

        Call<StatRestResponse.GetShareNoteImgsResponse> call = userApi.getShareNoteImgs(params);
        call.enqueue(new Callback<StatRestResponse.GetShareNoteImgsResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.GetShareNoteImgsResponse> call, Response<StatRestResponse.GetShareNoteImgsResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.GetShareNoteImgsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // A non-200 status posts GetShareNoteImgsResponse(status), and a failure posts
                    // the same type built from 2000.
                    dataBus.post(new StatRestResponse.GetShareNoteImgsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.GetShareNoteImgsResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.GetShareNoteImgsResponse(2000));
            }
        });
    }

    /**
     * 分类分享统计
     */
    public void uploadCategoryShareStat(String recUserId, String fromUserId, Short channel, String shareId, String categoryId) {
        Map<String, Object> params = createPhoneInfoMap();
        // recUserId and fromUserId are separate entries, and either may be null when put.
        params.put("recUserId", recUserId);
        params.put("fromUserId", fromUserId);
        params.put("channel", channel);
        params.put("shareId", shareId);
        params.put("categoryId", categoryId);
        cleanNullParams(params);

        // This posts UploadShareResponse, like the other share-statistics methods.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadCategoryShareStat(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 个人主页分享统计
     */
    public void uploadPersonShareStat(String recUserId, String fromUserId, Short channel, String shareId) {
        Map<String, Object> params = createPhoneInfoMap();
        // This takes the same four arguments as uploadCategoryShareStat, without categoryId.
        params.put("recUserId", recUserId);
        params.put("fromUserId", fromUserId);
        params.put("channel", channel);
        params.put("shareId", shareId);
        cleanNullParams(params);

        // uploadPersonShareStat and uploadPersonShareCancel build identical maps and post the same
        // type. Only the endpoint differs.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadPersonShareStat(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 个人主页分享取消
     */
    public void uploadPersonShareCancel(String recUserId, String fromUserId, Short channel, String shareId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("recUserId", recUserId);
        params.put("fromUserId", fromUserId);
        params.put("channel", channel);
        params.put("shareId", shareId);
        cleanNullParams(params);

        // This sends the same fields as uploadPersonShareStat to a different endpoint, and its
        // answer also arrives as UploadShareResponse.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadPersonShareCancel(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 专题分享统计
     */
    public void uploadThemeShareStat(String userId, Short channel, String shareId, int themeId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("channel", channel);
        params.put("shareId", shareId);
        // themeId is a primitive int, so it is always sent, even as 0.
        params.put("themeId", themeId);
        cleanNullParams(params);

        // A success, a status and a failure all post UploadShareResponse here, just as in the
        // methods above.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadThemeShareStat(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 清单分享统计
     */
    public void uploadQingdanShare(Short channel, String shareId, String qingdanId) {
        Map<String, Object> params = createPhoneInfoMap();
        // channel is a boxed Short and may be null. shareId and qingdanId are Strings and may be
        // null too.
        params.put("channel", channel);
        params.put("shareId", shareId);
        params.put("qingdanId", qingdanId);
        cleanNullParams(params);

        // This answer is posted as UploadShareResponse, the same type as the other share uploads.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadQingdanShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 商品分享统计
     */
    public void uploadTaobaoShare(Short channel, String shareId, long numIid, int platform) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("channel", channel);
        params.put("shareId", shareId);
        // numIid is a primitive long boxed to Long, so it is always present. platform is always
        // present too.
        params.put("numIid", numIid);
        params.put("platform", platform);
        cleanNullParams(params);

        // The overload below also calls uploadTaobaoShare and posts the same type.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadTaobaoShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 商品分享统计
     */
    public void uploadTaobaoShare(Short channel, String shareId, long numIid, int platform, String goodsSign) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("channel", channel);
        params.put("shareId", shareId);
        params.put("numIid", numIid);
        params.put("platform", platform);
        // goodsSign is the only difference from the four-argument overload. A null here is put as
        // it is and left to cleanNullParams.
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        // This calls the same endpoint as the four-argument overload, so both answers reach
        // UploadShareResponse subscribers.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadTaobaoShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new StatRestResponse.UploadShareResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }

    /**
     * 埋点统计
     */
    public void uploadNew(String data) {
        Map<String, Object> params = createPhoneInfoMap();
        // The whole payload travels as one String under "data"; nothing here builds or checks its
        // content.
        params.put("data", data);
        cleanNullParams(params);

        // The answer goes on no bus: UploadShareResponse's subscribers would take it for a share's.
        Call<StatRestResponse.UploadShareResponse> call = userApi.uploadNew(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                // Any non-200 status is dropped silently; no event and no token update follow.
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        // The token is still saved from a 200 body even though nothing is posted.
                        storeToken(result.token);
                    }
                }
            }

            // A failed call is ignored: nothing is posted and nothing is retried.
            @Override
            public void onFailure(Call<StatRestResponse.UploadShareResponse> call, Throwable t) {
            }
        });
    }
}
