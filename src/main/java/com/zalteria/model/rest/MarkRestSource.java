/*
 * Holds one shared client for the mark, reading-record, goods, recycle-bin and import endpoints of
 * MarkApi. Each method that sends a request starts from createPhoneInfoMap, adds its own keys,
 * runs cleanNullParams and then builds exactly one MarkApi call, which is either enqueued with its
 * outcome posted on dataBus or executed in place and returned. A 200 with a body passes its token
 * to the inherited storeToken first, except in submitQuestion. getInAsyn, getDailyInAsyn and
 * getVideoUrl build no map of their own and front private helpers, and uploadInSync turns one
 * queued MarkSyncDTO change into an update or updatePrivate request.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkSyncDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the mark requests through MarkApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class MarkRestSource extends RestSource {
    /**
     * The one shared instance. It is null until getMarkRestSourceInstance first runs and is only
     * assigned there.
     */
    private static MarkRestSource markRestSource;
    /**
     * Retrofit proxy for MarkApi. Every request method below, public or private, goes through this
     * one object.
     */
    private final MarkApi markApi;

    /**
     * Only reachable through getMarkRestSourceInstance. The inherited retrofit must be set up by
     * super(context), because this constructor reads it right away.
     */
    private MarkRestSource(Context context) {
        super(context);
        markApi = retrofit.create(MarkApi.class);
    }

    /**
     * Creates the instance on first use and returns that same object afterwards. Any Application
     * passed after the first call is ignored.
     */
    public static MarkRestSource getMarkRestSourceInstance(Application context) {
        if (markRestSource == null) {
            markRestSource = new MarkRestSource(context);
        }
        return markRestSource;
    }

    /**
     * 加载标注列表
     */
    public void list(String userId, long lastUpdateTime) {
        // lastUpdateTime is a primitive long, so the map never holds null for it. A value of 0
        // goes out as 0.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("lastUpdateTime", lastUpdateTime);
        cleanNullParams(params);

        // Answers are posted as ListResponse, the same type that listInSync and listForDowload
        // return.
        Call<MarkRestResponse.ListResponse> call = markApi.list(params);
        call.enqueue(new Callback<MarkRestResponse.ListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ListResponse> call, Response<MarkRestResponse.ListResponse> response) {
                // Only 200 counts as success. A 200 without a body posts nothing, so subscribers
                // get no ListResponse in that case.
                if (response.code() == 200) {
                    MarkRestResponse.ListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Any other status is posted as a ListResponse carrying just that code, and
                    // storeToken is not called.
                    dataBus.post(new MarkRestResponse.ListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ListResponse> call, Throwable t) {
                // Transport or conversion failure: the throwable is dropped and code 2000 is
                // posted.
                dataBus.post(new MarkRestResponse.ListResponse(2000));
            }
        });
    }

    /**
     * 加载标注列表(同步)
     */
    public MarkRestResponse.ListResponse listInSync(String userId, long lastUpdateTime) {
        // Same keys and endpoint as list, but blocking. It must run off the Android main thread,
        // because network access there throws and the catch turns it into 2000.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("lastUpdateTime", lastUpdateTime);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.ListResponse> response = markApi.list(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.ListResponse result = response.body();
                // There is no body check. A 200 with an empty body throws NullPointerException,
                // and the caller gets ListResponse(2000).
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.ListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.ListResponse(2000);
        }
    }

    /**
     * 同步一条标注的修改: a change that the phone queued (MarkSyncDTO) goes up by the request that
     * makes it, deleteOrPrivate for a delete or the privacy, update for the categories, the read
     * state and the collection; blocks for the answer's code.
     */
    public int uploadInSync(String markId, MarkSyncDTO change) {
        // markId and isPrivate are put for every change. Which other keys follow depends on the
        // kind of change.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        // privated is put even when it is null, which is always the case for a plain field update.
        // That null entry is left for cleanNullParams.
        params.put("isPrivate", change.privated);
        // A change with neither deleted nor privated set counts as a field update and sends its
        // categories, status, read position, read time and collected flag. For example, a category
        // list holding ids a and b goes out as categoryIds "a,b".
        if (change.deleted == null && change.privated == null) {
            // A null category is put as null rather than handed to TextUtils.join, which would
            // have to iterate it.
            params.put("categoryIds", change.category == null ? null : TextUtils.join(",", change.category));
            params.put("status", change.status);
            params.put("readPosition", change.readPosition);
            params.put("readOnTime", change.readOnTime);
            params.put("collected", change.collected);
        }
        cleanNullParams(params);
        // The same test picks the endpoint. The conditional evaluates only one branch, so only one
        // Call is created. privated set to 1 goes to updatePrivate with markId and isPrivate, and
        // deleted set with privated null also goes to updatePrivate, with a null isPrivate. The
        // int returned is whatever codeInSync yields for that call.
        return codeInSync(change.deleted == null && change.privated == null ? markApi.update(params) : markApi.updatePrivate(params));
    }

    /**
     * 离线下载时分页加载标注
     */
    public MarkRestResponse.ListResponse listForDowload(String userId, String key, int pageSize) {
        // Pages by key and pageSize instead of lastUpdateTime, yet it uses the same markApi.list
        // endpoint and returns the same ListResponse type as list.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("key", key);
        params.put("pageSize", pageSize);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.ListResponse> response = markApi.list(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.ListResponse result = response.body();
                // As in listInSync, a 200 without a body ends in the catch and returns code 2000.
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.ListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.ListResponse(2000);
        }
    }

    /**
     * 按来源加载收藏
     */
    public void listBySource(int pageSize, int pageNo, String lastUpDate, String sourceId) {
        // Both ints are always sent, while lastUpDate and sourceId may be null. The answer type is
        // CollectMarkSourceResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        params.put("sourceId", sourceId);
        cleanNullParams(params);

        Call<MarkRestResponse.CollectMarkSourceResponse> call = markApi.listBySource(params);
        call.enqueue(new Callback<MarkRestResponse.CollectMarkSourceResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.CollectMarkSourceResponse> call, Response<MarkRestResponse.CollectMarkSourceResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.CollectMarkSourceResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.CollectMarkSourceResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.CollectMarkSourceResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.CollectMarkSourceResponse(2000));
            }
        });
    }

    /**
     * 加载分类下的标注
     */
    public MarkRestResponse.WebListResponse getCategoryMarkListSync(int pageNo, int pageSize, String categoryId, String keyword, String fromClass) {
        // keyword and fromClass may be null. pageNo and pageSize are boxed ints and always
        // present.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("fromClass", fromClass);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.WebListResponse> response = markApi.getCategoryMarkList(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.WebListResponse result = response.body();
                // A 200 with a null body throws here, and the method returns
                // WebListResponse(2000).
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.WebListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.WebListResponse(2000);
        }
    }

    /**
     * 设为私密或公开
     */
    public void updatePrivate(String id, int isPrivate, int target) {
        // Sends the mark under id, not under the markId key that uploadInSync gives the same
        // updatePrivate endpoint, and adds target. Both ints are always present.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("isPrivate", isPrivate);
        params.put("target", target);
        cleanNullParams(params);

        // Posts UpdateResponse, the type that update, updateCategory and shareKindleAll also post,
        // so a subscriber to that type receives answers from all four.
        Call<MarkRestResponse.UpdateResponse> call = markApi.updatePrivate(params);
        call.enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.UpdateResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(2000));
            }
        });
    }

    /**
     * 添加标注
     */
    public MarkRestResponse.AddResponse addInSync(String title, short channel, String url, String articleId, String description, String categorys, String markId, short privated, String nodeText, String remark, String _userId, String _markId, String tkl, String qingdanId, String biaoqian) {
        // Each of the fifteen values goes out under a key spelled like its parameter, including
        // _userId and _markId. channel and privated are boxed shorts, so only the String values
        // can be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("title", title);
        params.put("channel", channel);
        params.put("url", url);
        params.put("articleId", articleId);
        params.put("description", description);
        params.put("categorys", categorys);
        params.put("markId", markId);
        params.put("privated", privated);
        params.put("nodeText", nodeText);
        params.put("remark", remark);
        params.put("_userId", _userId);
        params.put("_markId", _markId);
        params.put("tkl", tkl);
        params.put("qingdanId", qingdanId);
        params.put("biaoqian", biaoqian);
        cleanNullParams(params);

        try {
            // Blocks on the add endpoint. A 200 with no body throws on result.token and returns
            // AddResponse(2000).
            Response<MarkRestResponse.AddResponse> response = markApi.add(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.AddResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.AddResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.AddResponse(2000);
        }
    }

    /**
     * 获取标注正文
     */
    public MarkRestResponse.GetResponse getInSync(String userId, String markId, Short type) {
        // type is a boxed Short, so unlike the primitive shorts elsewhere it can be null here.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("type", type);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetResponse> response = markApi.get(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetResponse result = response.body();
                // A null body at 200 throws, and the caller receives GetResponse(2000) instead of
                // a 200 result.
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetResponse(2000);
        }
    }

    /**
     * 获取标注正文
     */
    private void getMark(String userId, String markId, Short type) {
        // Private, and only reached through getInAsyn when isVoice is false. It sends the same
        // keys as getInSync, but the answer is posted rather than returned.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("type", type);
        cleanNullParams(params);

        Call<MarkRestResponse.GetResponse> call = markApi.get(params);
        call.enqueue(new Callback<MarkRestResponse.GetResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetResponse> call, Response<MarkRestResponse.GetResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.GetResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // A non-200 answer is posted as GetResponse with that code, the same type a
                    // successful answer uses, so subscribers tell the cases apart by the code.
                    dataBus.post(new MarkRestResponse.GetResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetResponse(2000));
            }
        });
    }

    /**
     * 获取标注正文, 朗读用
     */
    private void getMarkForVoice(String userId, String markId, Short type) {
        // Same keys as getMark, but a different endpoint, getForVoice. It is reached only through
        // getInAsyn with isVoice true.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("type", type);
        cleanNullParams(params);

        // The event type is VoiceGetResponse rather than GetResponse, so voice answers go to a
        // different set of subscribers.
        Call<MarkRestResponse.VoiceGetResponse> call = markApi.getForVoice(params);
        call.enqueue(new Callback<MarkRestResponse.VoiceGetResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.VoiceGetResponse> call, Response<MarkRestResponse.VoiceGetResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.VoiceGetResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.VoiceGetResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.VoiceGetResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.VoiceGetResponse(2000));
            }
        });
    }

    /**
     * 检查离线文件大小
     */
    public MarkRestResponse.CheckUserFileSizeResponse checkUserFileSize(String userId, String markId) {
        // Blocking. Both String values may be null, and the answer is a CheckUserFileSizeResponse
        // built by the usual rules.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markId", markId);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.CheckUserFileSizeResponse> response = markApi.checkUserFileSize(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.CheckUserFileSizeResponse result = response.body();
                storeToken(result.token);
                // A 200 with a null body throws, and the method returns code 2000.
                return result;
            }
            return new MarkRestResponse.CheckUserFileSizeResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.CheckUserFileSizeResponse(2000);
        }
    }

    /**
     * 删除阅读记录
     */
    public void deleteItem(String userId, String articleId, String bookmarkId) {
        // Three String keys, any of which may be null. The result is posted as DeleteItemResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("articleId", articleId);
        params.put("bookmarkId", bookmarkId);
        cleanNullParams(params);

        Call<MarkRestResponse.DeleteItemResponse> call = markApi.deleteItem(params);
        call.enqueue(new Callback<MarkRestResponse.DeleteItemResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DeleteItemResponse> call, Response<MarkRestResponse.DeleteItemResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.DeleteItemResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.DeleteItemResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DeleteItemResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DeleteItemResponse(2000));
            }
        });
    }

    /**
     * 按文章删除
     */
    public void deleteByArticleId(String articleId) {
        // Only articleId is added. Answers go out as DeleteByArticleIdResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        cleanNullParams(params);

        Call<MarkRestResponse.DeleteByArticleIdResponse> call = markApi.deleteByArticleId(params);
        call.enqueue(new Callback<MarkRestResponse.DeleteByArticleIdResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DeleteByArticleIdResponse> call, Response<MarkRestResponse.DeleteByArticleIdResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.DeleteByArticleIdResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.DeleteByArticleIdResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DeleteByArticleIdResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DeleteByArticleIdResponse(2000));
            }
        });
    }

    /**
     * 清空阅读记录
     */
    public void clearReadList(String userId) {
        // Calls markApi.clearAll and posts the answer as ClearReadListResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        Call<MarkRestResponse.ClearReadListResponse> call = markApi.clearAll(params);
        call.enqueue(new Callback<MarkRestResponse.ClearReadListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ClearReadListResponse> call, Response<MarkRestResponse.ClearReadListResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.ClearReadListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.ClearReadListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ClearReadListResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.ClearReadListResponse(2000));
            }
        });
    }

    /**
     * 最近阅读
     */
    public void readList(String userId, int pageSize, int pageNo) {
        // Calls markApi.readingList. pageSize and pageNo are boxed ints and always present.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        cleanNullParams(params);

        Call<MarkRestResponse.RecentReadingListResponse> call = markApi.readingList(params);
        call.enqueue(new Callback<MarkRestResponse.RecentReadingListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.RecentReadingListResponse> call, Response<MarkRestResponse.RecentReadingListResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.RecentReadingListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.RecentReadingListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.RecentReadingListResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.RecentReadingListResponse(2000));
            }
        });
    }

    /**
     * 文章详情
     */
    public MarkRestResponse.DailyMarkDetailResponse dailyMarkDetail(String articleId) {
        // This overload and the next two all use the dailyMarkDetail endpoint and differ only in
        // their keys: articleId alone, articleId with userId, or markId alone.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.DailyMarkDetailResponse> response = markApi.dailyMarkDetail(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.DailyMarkDetailResponse result = response.body();
                // A 200 with a null body throws, and DailyMarkDetailResponse(2000) is returned.
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.DailyMarkDetailResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.DailyMarkDetailResponse(2000);
        }
    }

    /**
     * 文章详情
     */
    public MarkRestResponse.DailyMarkDetailResponse dailyMarkDetail(String articleId, String userId) {
        // Adds userId to the articleId lookup. Either String may be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        params.put("userId", userId);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.DailyMarkDetailResponse> response = markApi.dailyMarkDetail(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.DailyMarkDetailResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.DailyMarkDetailResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.DailyMarkDetailResponse(2000);
        }
    }

    /**
     * 按标注id取文章详情
     */
    public MarkRestResponse.DailyMarkDetailResponse dailyMarkDetailByMarkId(String markId) {
        // Sends markId instead of articleId to the same dailyMarkDetail endpoint.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.DailyMarkDetailResponse> response = markApi.dailyMarkDetail(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.DailyMarkDetailResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.DailyMarkDetailResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.DailyMarkDetailResponse(2000);
        }
    }

    /**
     * 按标注id取我的标注详情
     */
    public MarkRestResponse.MyMarkDetailResponse myMarkDetailByMarkId(String markId) {
        // Uses the myMarkDetail endpoint and returns MyMarkDetailResponse, not the
        // DailyMarkDetailResponse of the three methods above.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.MyMarkDetailResponse> response = markApi.myMarkDetail(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.MyMarkDetailResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.MyMarkDetailResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.MyMarkDetailResponse(2000);
        }
    }

    /**
     * 推荐文章正文
     */
    private void getDaily(String id, String articleId, short type, short from) {
        // Private, and only reached through getDailyInAsyn with isVoice false. type and from are
        // primitive shorts and always sent.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("articleId", articleId);
        params.put("type", type);
        params.put("from", from);
        cleanNullParams(params);

        // Goes to the getArticle endpoint and posts GetDailyResponse.
        Call<MarkRestResponse.GetDailyResponse> call = markApi.getArticle(params);
        call.enqueue(new Callback<MarkRestResponse.GetDailyResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetDailyResponse> call, Response<MarkRestResponse.GetDailyResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.GetDailyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.GetDailyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetDailyResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetDailyResponse(2000));
            }
        });
    }

    /**
     * 推荐文章正文, 朗读用
     */
    private void getDailyForVoice(String id, String articleId, short type, short from) {
        // Same four keys as getDaily, sent to getArticleForVoice. It is reached only through
        // getDailyInAsyn with isVoice true.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("articleId", articleId);
        params.put("type", type);
        params.put("from", from);
        cleanNullParams(params);

        // Posts VoiceGetDailyResponse, so subscribers to GetDailyResponse do not see voice answers
        // under that type.
        Call<MarkRestResponse.VoiceGetDailyResponse> call = markApi.getArticleForVoice(params);
        call.enqueue(new Callback<MarkRestResponse.VoiceGetDailyResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.VoiceGetDailyResponse> call, Response<MarkRestResponse.VoiceGetDailyResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.VoiceGetDailyResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.VoiceGetDailyResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.VoiceGetDailyResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.VoiceGetDailyResponse(2000));
            }
        });
    }

    /**
     * 导入微博收藏
     */
    public void getWeiboFavorites(String accessToken) {
        // accessToken goes out as an ordinary form value next to the phone info. Only that one key
        // is added.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("accessToken", accessToken);
        cleanNullParams(params);

        // The answer type is GetWeiboFavoritesResponse, using the usual three-way outcome.
        Call<MarkRestResponse.GetWeiboFavoritesResponse> call = markApi.getWeiboFavorites(params);
        call.enqueue(new Callback<MarkRestResponse.GetWeiboFavoritesResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetWeiboFavoritesResponse> call, Response<MarkRestResponse.GetWeiboFavoritesResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.GetWeiboFavoritesResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.GetWeiboFavoritesResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetWeiboFavoritesResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetWeiboFavoritesResponse(2000));
            }
        });
    }

    /**
     * 微博导入状态
     */
    public MarkRestResponse.GetWeiboImportsStatusResponse getWeiboImportsStatus(String key) {
        // Blocking. It sends only key, through the MarkApi method named getWeiboiImportStatus.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("key", key);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetWeiboImportsStatusResponse> response = markApi.getWeiboiImportStatus(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetWeiboImportsStatusResponse result = response.body();
                // A 200 with a null body throws here and returns code 2000.
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetWeiboImportsStatusResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetWeiboImportsStatusResponse(2000);
        }
    }

    /**
     * 小手动画
     */
    public MarkRestResponse.HandAnimationResponse handAnimationSync() {
        // Sends nothing beyond the phone-info map, through the MarkApi method named xiaobashou.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.HandAnimationResponse> response = markApi.xiaobashou(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.HandAnimationResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.HandAnimationResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.HandAnimationResponse(2000);
        }
    }

    /**
     * 可选的标注
     */
    public void willSelectedMarkList(int pageNo, int pageSize) {
        // Posts CommentListGoodsResponse, the same type commentListGoods posts, so the event type
        // alone does not tell a subscriber which of the two requests answered.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);

        Call<MarkRestResponse.CommentListGoodsResponse> call = markApi.willSelectedMarkList(params);
        call.enqueue(new Callback<MarkRestResponse.CommentListGoodsResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.CommentListGoodsResponse> call, Response<MarkRestResponse.CommentListGoodsResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.CommentListGoodsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.CommentListGoodsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.CommentListGoodsResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.CommentListGoodsResponse(2000));
            }
        });
    }

    /**
     * 评论可选商品
     */
    public void commentListGoods(int pageNo, int pageSize) {
        // Same keys and answer type as willSelectedMarkList, sent to commentListGoods instead.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);

        Call<MarkRestResponse.CommentListGoodsResponse> call = markApi.commentListGoods(params);
        call.enqueue(new Callback<MarkRestResponse.CommentListGoodsResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.CommentListGoodsResponse> call, Response<MarkRestResponse.CommentListGoodsResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.CommentListGoodsResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.CommentListGoodsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.CommentListGoodsResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.CommentListGoodsResponse(2000));
            }
        });
    }

    /**
     * 用户文章状态
     */
    public void getUserArticleStatus(String userId, String markId, String articleId) {
        // Three String keys, any of which may be null. Posts ArticleStatusResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markId", markId);
        params.put("articleId", articleId);
        cleanNullParams(params);

        Call<MarkRestResponse.ArticleStatusResponse> call = markApi.getUserArticleStatus(params);
        call.enqueue(new Callback<MarkRestResponse.ArticleStatusResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ArticleStatusResponse> call, Response<MarkRestResponse.ArticleStatusResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.ArticleStatusResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.ArticleStatusResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ArticleStatusResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.ArticleStatusResponse(2000));
            }
        });
    }

    /**
     * 代购数量
     */
    public MarkRestResponse.GetDaigouCountResponse getDaigouCount() {
        // No keys of its own. It blocks and returns GetDaigouCountResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetDaigouCountResponse> response = markApi.getDaigouCount(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetDaigouCountResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetDaigouCountResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetDaigouCountResponse(2000);
        }
    }

    /**
     * 热门搜索
     */
    public void hotSearch() {
        // No keys of its own. The answer is posted as HotSearchResponse rather than returned.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MarkRestResponse.HotSearchResponse> call = markApi.hotSearch(params);
        call.enqueue(new Callback<MarkRestResponse.HotSearchResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.HotSearchResponse> call, Response<MarkRestResponse.HotSearchResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.HotSearchResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.HotSearchResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.HotSearchResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.HotSearchResponse(2000));
            }
        });
    }

    /**
     * 喜欢的标注
     */
    public void getLikedMarkList(int pageNo, int pageSize, long lastUpDate) {
        // lastUpDate is a long here and is boxed to Long, so it is never null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        Call<MarkRestResponse.GetLikedMarkListResponse> call = markApi.getLikedMarkList(params);
        call.enqueue(new Callback<MarkRestResponse.GetLikedMarkListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetLikedMarkListResponse> call, Response<MarkRestResponse.GetLikedMarkListResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.GetLikedMarkListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.GetLikedMarkListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetLikedMarkListResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetLikedMarkListResponse(2000));
            }
        });
    }

    /**
     * 猜你喜欢
     */
    public MarkRestResponse.TuijianGoodsResponse maybeYouLike(int pageSize, int pageNo, String itemUrl, int platform) {
        // itemUrl is the only value that can be null. platform and the paging ints are always
        // sent.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("itemUrl", itemUrl);
        params.put("platform", platform);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.TuijianGoodsResponse> response = markApi.maybeYouLike(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.TuijianGoodsResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.TuijianGoodsResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.TuijianGoodsResponse(2000);
        }
    }

    /**
     * 商品详情第一步
     */
    public MarkRestResponse.GetGoodsStep1Response getGoodsStep1(String articleId, String itemUrl, int adzoneType, int platform, String markId, long hostUserId, long numIid, String goodsSign) {
        // Steps 1 to 4 send the same eight keys and differ only in the MarkApi method. All four
        // return GetGoodsStep1Response. hostUserId and numIid are longs here and are always
        // present.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        params.put("itemUrl", itemUrl);
        params.put("adzoneType", adzoneType);
        params.put("platform", platform);
        params.put("markId", markId);
        params.put("hostUserId", hostUserId);
        params.put("numIid", numIid);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetGoodsStep1Response> response = markApi.getGoodsStep1(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetGoodsStep1Response result = response.body();
                // A 200 without a body throws on result.token and returns
                // GetGoodsStep1Response(2000).
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetGoodsStep1Response(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetGoodsStep1Response(2000);
        }
    }

    /**
     * 商品详情第二步
     */
    public MarkRestResponse.GetGoodsStep1Response getGoodsStep2(String articleId, String itemUrl, int adzoneType, int platform, String markId, long hostUserId, long numIid, String goodsSign) {
        // Identical request to getGoodsStep1, sent through markApi.getGoodsStep2.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        params.put("itemUrl", itemUrl);
        params.put("adzoneType", adzoneType);
        params.put("platform", platform);
        params.put("markId", markId);
        params.put("hostUserId", hostUserId);
        params.put("numIid", numIid);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetGoodsStep1Response> response = markApi.getGoodsStep2(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetGoodsStep1Response result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetGoodsStep1Response(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetGoodsStep1Response(2000);
        }
    }

    /**
     * 商品详情第三步
     */
    public MarkRestResponse.GetGoodsStep1Response getGoodsStep3(String articleId, String itemUrl, int adzoneType, int platform, String markId, long hostUserId, long numIid, String goodsSign) {
        // Identical request to getGoodsStep1, sent through markApi.getGoodsStep3.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        params.put("itemUrl", itemUrl);
        params.put("adzoneType", adzoneType);
        params.put("platform", platform);
        params.put("markId", markId);
        params.put("hostUserId", hostUserId);
        params.put("numIid", numIid);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetGoodsStep1Response> response = markApi.getGoodsStep3(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetGoodsStep1Response result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetGoodsStep1Response(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetGoodsStep1Response(2000);
        }
    }

    /**
     * 商品详情第四步
     */
    public MarkRestResponse.GetGoodsStep1Response getGoodsStep4(String articleId, String itemUrl, int adzoneType, int platform, String markId, long hostUserId, long numIid, String goodsSign) {
        // Identical request to getGoodsStep1, sent through markApi.getGoodsStep4.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        params.put("itemUrl", itemUrl);
        params.put("adzoneType", adzoneType);
        params.put("platform", platform);
        params.put("markId", markId);
        params.put("hostUserId", hostUserId);
        params.put("numIid", numIid);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetGoodsStep1Response> response = markApi.getGoodsStep4(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetGoodsStep1Response result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetGoodsStep1Response(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetGoodsStep1Response(2000);
        }
    }

    /**
     * 已解析的标注
     */
    public MarkRestResponse.GetAnalyzedMarksResponse getAnalyzedMarksInSync(String markIds) {
        // markIds is sent as a single String value. The next overload adds userId to the same
        // endpoint.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markIds", markIds);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetAnalyzedMarksResponse> response = markApi.getAnalyzedMarks(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetAnalyzedMarksResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetAnalyzedMarksResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetAnalyzedMarksResponse(2000);
        }
    }

    /**
     * 已解析的标注
     */
    public MarkRestResponse.GetAnalyzedMarksResponse getAnalyzedMarksInSync(String userId, String markIds) {
        // Adds userId ahead of markIds. Otherwise the same as the single-argument form.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("markIds", markIds);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetAnalyzedMarksResponse> response = markApi.getAnalyzedMarks(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetAnalyzedMarksResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetAnalyzedMarksResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetAnalyzedMarksResponse(2000);
        }
    }

    /**
     * 淘口令相似商品
     */
    public MarkRestResponse.TuiJianGoodsByTklResponse tuiJianGoodsByTklSync(int pageSize, int pageNo, String title, String numIid, String goodsSign, double zkFinalPrice) {
        // numIid is a String here, while the getGoodsStep methods send it as a long. zkFinalPrice
        // is a double boxed to Double, and the call goes to tuiJianGoodsByTklV2.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("title", title);
        params.put("numIid", numIid);
        params.put("goodsSign", goodsSign);
        params.put("zkFinalPrice", zkFinalPrice);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.TuiJianGoodsByTklResponse> response = markApi.tuiJianGoodsByTklV2(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.TuiJianGoodsByTklResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.TuiJianGoodsByTklResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.TuiJianGoodsByTklResponse(2000);
        }
    }

    /**
     * 相似文章: marks like the one read (its mark id and article id)
     */
    public MarkRestResponse.RecommendMarkResponse recommendlistByArticleSync(String markId, String articleId, int type) {
        // type is a boxed int and always sent. markId and articleId may be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        params.put("articleId", articleId);
        params.put("type", type);
        cleanNullParams(params);
        try {
            Response<MarkRestResponse.RecommendMarkResponse> response = markApi.recommendlistByArticle(params).execute();
            // This method checks the body as well as the status, so a 200 with no body returns
            // RecommendMarkResponse(200) instead of throwing into the catch.
            if (response.code() == 200 && response.body() != null) {
                storeToken(response.body().token);
                return response.body();
            }
            return new MarkRestResponse.RecommendMarkResponse(response.code());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.RecommendMarkResponse(2000);
        }
    }

    /**
     * 回收站: the marks the user deleted, page by page
     */
    public MarkRestResponse.RecycleListResponse recycleListSync(int pageNo, int pageSize) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);
        try {
            // Blocking. Both paging ints are always sent.
            Response<MarkRestResponse.RecycleListResponse> response = markApi.recycleList(params).execute();
            // A 200 without a body returns RecycleListResponse(200) rather than 2000, because the
            // body is tested before storeToken.
            if (response.code() == 200 && response.body() != null) {
                storeToken(response.body().token);
                return response.body();
            }
            return new MarkRestResponse.RecycleListResponse(response.code());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.RecycleListResponse(2000);
        }
    }

    /**
     * 清空回收站
     */
    public MarkRestResponse.ClearRecycleResponse clearRecycleSync() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        try {
            // No keys of its own. The body is null-checked the same way, so a 200 with no body
            // returns ClearRecycleResponse(200).
            Response<MarkRestResponse.ClearRecycleResponse> response = markApi.clearRecycle(params).execute();
            if (response.code() == 200 && response.body() != null) {
                storeToken(response.body().token);
                return response.body();
            }
            return new MarkRestResponse.ClearRecycleResponse(response.code());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.ClearRecycleResponse(2000);
        }
    }

    /**
     * 文章里的商品
     */
    public MarkRestResponse.ListGoodsResponse listGoodsSync(String articleId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        cleanNullParams(params);
        try {
            // A 200 with no body returns ListGoodsResponse(200). Only a thrown exception yields
            // 2000 here.
            Response<MarkRestResponse.ListGoodsResponse> response = markApi.listGoods(params).execute();
            if (response.code() == 200 && response.body() != null) {
                storeToken(response.body().token);
                return response.body();
            }
            return new MarkRestResponse.ListGoodsResponse(response.code());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.ListGoodsResponse(2000);
        }
    }

    /**
     * 上传阅读记录
     */
    public void uploadMarkReadRecord(MarkReadRecordSync markReadRecordSync) {
        // Sends only the record's content under the key content. getContent is called directly, so
        // a null record throws before any request is made.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("content", markReadRecordSync.getContent());
        cleanNullParams(params);

        // Posts MarkReadRecordUploadResponse, the type also used by uploadMarkRecord and
        // uploadClick.
        Call<MarkRestResponse.MarkReadRecordUploadResponse> call = markApi.uploadMarkReadRecord(params);
        call.enqueue(new Callback<MarkRestResponse.MarkReadRecordUploadResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Response<MarkRestResponse.MarkReadRecordUploadResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.MarkReadRecordUploadResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(2000));
            }
        });
    }

    /**
     * 上传展示记录
     */
    public void uploadMarkRecord(String userId, String articleId, String url, String recid, Integer channel) {
        // channel is a boxed Integer and may be null, like the four Strings.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("articleId", articleId);
        params.put("url", url);
        params.put("recid", recid);
        params.put("channel", channel);
        cleanNullParams(params);

        // The event type is shared with uploadMarkReadRecord and uploadClick, so subscribers
        // cannot tell the three uploads apart by type.
        Call<MarkRestResponse.MarkReadRecordUploadResponse> call = markApi.uploadMarkRecord(params);
        call.enqueue(new Callback<MarkRestResponse.MarkReadRecordUploadResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Response<MarkRestResponse.MarkReadRecordUploadResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.MarkReadRecordUploadResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(2000));
            }
        });
    }

    /**
     * 上传广告点击
     */
    public void uploadClick(String userId, Long articleId, String adType) {
        // articleId is a boxed Long and may be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("articleId", articleId);
        params.put("adType", adType);
        cleanNullParams(params);

        Call<MarkRestResponse.MarkReadRecordUploadResponse> call = markApi.uploadClick(params);
        call.enqueue(new Callback<MarkRestResponse.MarkReadRecordUploadResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Response<MarkRestResponse.MarkReadRecordUploadResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.MarkReadRecordUploadResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(2000));
            }
        });
    }

    /**
     * 全部标注发送到Kindle
     */
    public void shareKindleAll(String userId) {
        // Posts UpdateResponse, the same type as updatePrivate, update and updateCategory.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        Call<MarkRestResponse.UpdateResponse> call = markApi.shareKindleAll(params);
        call.enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.UpdateResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(2000));
            }
        });
    }

    /**
     * 剪贴板弹窗解析地址
     */
    public MarkRestResponse.PopUrlResponse popUrl() {
        // No keys of its own. It blocks and returns PopUrlResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.PopUrlResponse> response = markApi.popUrl(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.PopUrlResponse result = response.body();
                storeToken(result.token);
                // A 200 with an empty body throws here, and the caller gets PopUrlResponse(2000).
                return result;
            }
            return new MarkRestResponse.PopUrlResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.PopUrlResponse(2000);
        }
    }

    /**
     * 修改标注的一项
     */
    public void update(MarkDTO markDTO, int field) {
        // Reads id, status, readPosition and readOnTime straight from markDTO, so markDTO must not
        // be null. field goes out as an Integer next to those values.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markDTO.id);
        params.put("field", field);
        params.put("status", markDTO.status);
        params.put("readPosition", markDTO.readPosition);
        params.put("readOnTime", markDTO.readOnTime);
        cleanNullParams(params);

        // Uses the same update endpoint as uploadInSync's field-update branch, but sends field and
        // no categories or collected flag.
        Call<MarkRestResponse.UpdateResponse> call = markApi.update(params);
        call.enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.UpdateResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(2000));
            }
        });
    }

    /**
     * 删除标注
     */
    public void deleteV2(String markId) {
        // Only markId is added. The answer is posted as DeleteResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        cleanNullParams(params);

        Call<MarkRestResponse.DeleteResponse> call = markApi.deleteV2(params);
        call.enqueue(new Callback<MarkRestResponse.DeleteResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DeleteResponse> call, Response<MarkRestResponse.DeleteResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.DeleteResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.DeleteResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DeleteResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DeleteResponse(2000));
            }
        });
    }

    /**
     * 修改标注的分类
     */
    public void updateCategory(String markId, final List<String> categoryIds) {
        // TextUtils.join iterates categoryIds, so the list must not be null. For example, ids a
        // and b go out as "a,b", and an empty list gives an empty string.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        params.put("categoryIds", TextUtils.join(",", categoryIds));
        cleanNullParams(params);

        Call<MarkRestResponse.UpdateResponse> call = markApi.update(params);
        call.enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.UpdateResponse result = response.body();
                    if (null != result) {
                        // The requested list replaces any categoryIds the body held, so the posted
                        // event carries the ids that were sent.
                        result.categoryIds = categoryIds;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // The error and failure paths also attach the requested list, so all three
                    // outcomes carry it.
                    MarkRestResponse.UpdateResponse error = new MarkRestResponse.UpdateResponse(response.code());
                    error.categoryIds = categoryIds;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                MarkRestResponse.UpdateResponse error = new MarkRestResponse.UpdateResponse(2000);
                error.categoryIds = categoryIds;
                dataBus.post(error);
            }
        });
    }

    /**
     * 展示方式和说说
     */
    public void showModeAndTalkContent(final String markId, String articleId, Integer mode, final String talkContent, final String fromActivity, final int position) {
        // Only markId, articleId, mode and talkContent are sent. fromActivity and position stay
        // local and are only copied into the posted event.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        params.put("articleId", articleId);
        params.put("mode", mode);
        params.put("talkContent", talkContent);
        cleanNullParams(params);

        Call<MarkRestResponse.ShowModeAndTalkContentResponse> call = markApi.showModeAndTalkContent(params);
        call.enqueue(new Callback<MarkRestResponse.ShowModeAndTalkContentResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ShowModeAndTalkContentResponse> call, Response<MarkRestResponse.ShowModeAndTalkContentResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.ShowModeAndTalkContentResponse result = response.body();
                    if (null != result) {
                        // markId, talkContent, fromActivity and position are copied into the event
                        // on every path. articleId and mode are sent but not copied back.
                        result.markId = markId;
                        result.talkContent = talkContent;
                        result.fromActivity = fromActivity;
                        result.listPostion = position;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Non-200 answers skip storeToken and still carry the four copied values, with
                    // the status code as their code.
                    MarkRestResponse.ShowModeAndTalkContentResponse error = new MarkRestResponse.ShowModeAndTalkContentResponse(response.code());
                    error.markId = markId;
                    error.talkContent = talkContent;
                    error.fromActivity = fromActivity;
                    error.listPostion = position;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ShowModeAndTalkContentResponse> call, Throwable t) {
                // On failure the event carries code 2000 along with the same four copied values.
                MarkRestResponse.ShowModeAndTalkContentResponse error = new MarkRestResponse.ShowModeAndTalkContentResponse(2000);
                error.markId = markId;
                error.talkContent = talkContent;
                error.fromActivity = fromActivity;
                error.listPostion = position;
                dataBus.post(error);
            }
        });
    }

    /**
     * 视频地址
     */
    private MarkRestResponse.GetVideoUrlResponse getVideoUrlResponse(String url) {
        // Private, and only used by getVideoUrl. It blocks like the other sync methods.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("url", url);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetVideoUrlResponse> response = markApi.getVideoUrl(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetVideoUrlResponse result = response.body();
                // A 200 with a null body throws, and the response built from 2000 is returned
                // instead.
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetVideoUrlResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetVideoUrlResponse(2000);
        }
    }

    /**
     * 文章设为已读
     */
    public void dailyMarkUploadStatus(String articleId) {
        // Only articleId is added. The answer is posted as DailyMarkploadStatusResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        cleanNullParams(params);

        Call<MarkRestResponse.DailyMarkploadStatusResponse> call = markApi.dailyMarkUploadStatus(params);
        call.enqueue(new Callback<MarkRestResponse.DailyMarkploadStatusResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DailyMarkploadStatusResponse> call, Response<MarkRestResponse.DailyMarkploadStatusResponse> response) {
                if (response.code() == 200) {
                    MarkRestResponse.DailyMarkploadStatusResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.DailyMarkploadStatusResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DailyMarkploadStatusResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DailyMarkploadStatusResponse(2000));
            }
        });
    }

    /**
     * 获取标注正文; for the voice player (isVoice) the result is posted as VoiceGetResponse.
     */
    public void getInAsyn(String userId, String markId, boolean isVoice, Short type) {
        // Chooses one of two private requests that take the same three values. Only the endpoint
        // and the posted event type differ.
        if (isVoice) {
            getMarkForVoice(userId, markId, type);
        } else {
            getMark(userId, markId, type);
        }
    }

    public void getInAsyn(String markId, boolean isVoice, Short type) {
        // Delegates with a null userId, so the only user value the request can carry is one
        // already in the phone-info map.
        getInAsyn(null, markId, isVoice, type);
    }

    /**
     * 推荐文章正文; for the voice player (isVoice) the result is posted as VoiceGetDailyResponse.
     */
    public void getDailyInAsyn(boolean isVoice, String id, String articleId, short type, short from) {
        // Routes to getDailyForVoice or getDaily. The four request values pass through unchanged.
        if (isVoice) {
            getDailyForVoice(id, articleId, type, from);
        } else {
            getDaily(id, articleId, type, from);
        }
    }

    /**
     * 视频地址 of a video mark's page, or null when the server has none.
     */
    public String getVideoUrl(String url) {
        // Blocks through getVideoUrlResponse and returns only its data field, for error and 2000
        // responses as well. The status code itself never reaches the caller.
        return getVideoUrlResponse(url).data;
    }

    /**
     * 标注问题反馈: the answer goes out on the data bus as a QuestionRespone.
     */
    public void submitQuestion(String markId, String question) {
        // Both values may be null. The answer is posted, never returned.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        params.put("question", question);
        cleanNullParams(params);

        Call<MarkRestResponse.QuestionRespone> call = markApi.submitQuestion(params);
        call.enqueue(new Callback<MarkRestResponse.QuestionRespone>() {
            @Override
            public void onResponse(Call<MarkRestResponse.QuestionRespone> call, Response<MarkRestResponse.QuestionRespone> response) {
                // Both status and body are checked, so a 200 with no body posts
                // QuestionRespone(200). No path here calls storeToken, unlike the other callbacks
                // in this class.
                if (response.code() == 200 && response.body() != null) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.QuestionRespone(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.QuestionRespone> call, Throwable t) {
                // A transport or conversion failure posts QuestionRespone(2000) and drops the
                // throwable.
                dataBus.post(new MarkRestResponse.QuestionRespone(2000));
            }
        });
    }
}
