/*
 * Sends source requests to the server and passes each outcome to subscribers of dataBus. Each
 * request method builds a map from createPhoneInfoMap, adds its own arguments, runs the map
 * through cleanNullParams and enqueues the call that markApi makes, so the method returns before
 * any answer arrives. The callback saves the token of a non-null body with storeToken and then
 * posts that body. Any status other than 200 posts a new response object built from that status,
 * and a failed call posts one built from 2000. Subscribers match an answer to its request by
 * response type, and two methods here share one type.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the source requests through MarkApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class SourceRestSource extends RestSource {
    /**
     * The one shared instance. The first call to getSourceRestSourceInstance fills it and nothing
     * here resets it, so every caller reaches the same markApi.
     */
    private static SourceRestSource sourceRestSource;
    /**
     * This MarkApi implementation is created once per instance, and every request method reuses
     * it.
     */
    private final MarkApi markApi;

    private SourceRestSource(Context context) {
        super(context);
        // This reads the inherited retrofit field, so it depends on super(context) having already
        // set that field.
        markApi = retrofit.create(MarkApi.class);
    }

    /**
     * Only the first call's Application reaches the constructor. Later calls return the existing
     * instance and ignore their argument.
     */
    public static SourceRestSource getSourceRestSourceInstance(Application context) {
        if (sourceRestSource == null) {
            sourceRestSource = new SourceRestSource(context);
        }
        return sourceRestSource;
    }

    /**
     * 来源统计
     */
    public void getSourceStat(String siteId) {
        Map<String, Object> params = createPhoneInfoMap();
        // siteId is put even when it is null. cleanNullParams runs after every put, so it sees the
        // full map, null values included.
        params.put("siteId", siteId);
        cleanNullParams(params);

        Call<SourceRestResponse.SourceNumResponse> call = markApi.getSourceStat(params);
        call.enqueue(new Callback<SourceRestResponse.SourceNumResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.SourceNumResponse> call, Response<SourceRestResponse.SourceNumResponse> response) {
                // Only exactly 200 counts as success. Another 2xx such as 204 falls to the else
                // branch and is posted as SourceNumResponse(204).
                if (response.code() == 200) {
                    SourceRestResponse.SourceNumResponse result = response.body();
                    // A 200 with an empty body posts nothing at all, so a subscriber waiting for
                    // this answer gets no event in that case.
                    if (null != result) {
                        // storeToken runs before post, so the token from this body is saved before
                        // any subscriber is notified.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // A 500 answer, for example, posts new SourceNumResponse(500). It has the same
                    // type as a success, but it is built from the status alone.
                    dataBus.post(new SourceRestResponse.SourceNumResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.SourceNumResponse> call, Throwable t) {
                // 2000 lies outside the HTTP status range of 100 to 599, so a failed call can be
                // told apart from any status the server sent.
                dataBus.post(new SourceRestResponse.SourceNumResponse(2000));
            }
        });
    }

    /**
     * 热门来源
     */
    public void getHotSources() {
        Map<String, Object> params = createPhoneInfoMap();
        // No argument of its own: only the fields from createPhoneInfoMap are sent.
        cleanNullParams(params);

        Call<SourceRestResponse.ListHotSourceResponse> call = markApi.getHotSources(params);
        call.enqueue(new Callback<SourceRestResponse.ListHotSourceResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.ListHotSourceResponse> call, Response<SourceRestResponse.ListHotSourceResponse> response) {
                if (response.code() == 200) {
                    SourceRestResponse.ListHotSourceResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // The status reaches subscribers as it is; a 401, for example, becomes
                    // ListHotSourceResponse(401).
                    dataBus.post(new SourceRestResponse.ListHotSourceResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.ListHotSourceResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.ListHotSourceResponse(2000));
            }
        });
    }

    /**
     * 来源分类
     */
    public void getSourceCategorys() {
        Map<String, Object> params = createPhoneInfoMap();
        // Like getHotSources, this sends only the phone-info fields.
        cleanNullParams(params);

        Call<SourceRestResponse.GetSourceCategoryResponse> call = markApi.getSourceCategorys(params);
        call.enqueue(new Callback<SourceRestResponse.GetSourceCategoryResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.GetSourceCategoryResponse> call, Response<SourceRestResponse.GetSourceCategoryResponse> response) {
                if (response.code() == 200) {
                    SourceRestResponse.GetSourceCategoryResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // The event type is the one that marks this request apart, because every
                    // method here uses the same status handling.
                    dataBus.post(new SourceRestResponse.GetSourceCategoryResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.GetSourceCategoryResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.GetSourceCategoryResponse(2000));
            }
        });
    }

    /**
     * 分类下的来源
     */
    public void getCategorySources(String categoryId) {
        Map<String, Object> params = createPhoneInfoMap();
        // categoryId is the only argument added. It is put before cleanNullParams, so a null value
        // is still seen there.
        params.put("categoryId", categoryId);
        cleanNullParams(params);

        Call<SourceRestResponse.GetCategorySourcesResponse> call = markApi.getCategorySources(params);
        call.enqueue(new Callback<SourceRestResponse.GetCategorySourcesResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.GetCategorySourcesResponse> call, Response<SourceRestResponse.GetCategorySourcesResponse> response) {
                if (response.code() == 200) {
                    SourceRestResponse.GetCategorySourcesResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SourceRestResponse.GetCategorySourcesResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.GetCategorySourcesResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.GetCategorySourcesResponse(2000));
            }
        });
    }

    /**
     * 推荐订阅的来源
     */
    public void preparedSourcelist(String userId) {
        Map<String, Object> params = createPhoneInfoMap();
        // userId is put under the key "userId". A null value is put all the same and left to
        // cleanNullParams.
        params.put("userId", userId);
        cleanNullParams(params);

        Call<SourceRestResponse.PreparedSourcelistResponse> call = markApi.preparedSourcelist(params);
        call.enqueue(new Callback<SourceRestResponse.PreparedSourcelistResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.PreparedSourcelistResponse> call, Response<SourceRestResponse.PreparedSourcelistResponse> response) {
                if (response.code() == 200) {
                    SourceRestResponse.PreparedSourcelistResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SourceRestResponse.PreparedSourcelistResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.PreparedSourcelistResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.PreparedSourcelistResponse(2000));
            }
        });
    }

    /**
     * 来源解析脚本
     */
    public void sourceScriptlist() {
        Map<String, Object> params = createPhoneInfoMap();
        // This request carries no argument of its own.
        cleanNullParams(params);

        Call<SourceRestResponse.SourceScriptlistResponse> call = markApi.sourceScriptlist(params);
        call.enqueue(new Callback<SourceRestResponse.SourceScriptlistResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.SourceScriptlistResponse> call, Response<SourceRestResponse.SourceScriptlistResponse> response) {
                if (response.code() == 200) {
                    SourceRestResponse.SourceScriptlistResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Non-200 answers, 2xx ones included, end here as
                    // SourceScriptlistResponse(status).
                    dataBus.post(new SourceRestResponse.SourceScriptlistResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.SourceScriptlistResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.SourceScriptlistResponse(2000));
            }
        });
    }

    /**
     * 来源分享统计
     */
    public void uploadShare(String sourceId, Short channel, String shareId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("sourceId", sourceId);
        // channel is a boxed Short, so it can be null and is then put as a null value, unlike a
        // primitive.
        params.put("channel", channel);
        params.put("shareId", shareId);
        cleanNullParams(params);

        // The parameters go to uploadSourceShare, but the answer type comes from StatRestResponse,
        // not SourceRestResponse.
        Call<StatRestResponse.UploadShareResponse> call = markApi.uploadSourceShare(params);
        call.enqueue(new Callback<StatRestResponse.UploadShareResponse>() {
            @Override
            public void onResponse(Call<StatRestResponse.UploadShareResponse> call, Response<StatRestResponse.UploadShareResponse> response) {
                if (response.code() == 200) {
                    StatRestResponse.UploadShareResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        // UploadShareResponse is also what sourceShareCancel posts, so a
                        // subscriber to this type receives answers from both methods.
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
     * 来源分享取消
     */
    public void sourceShareCancel(String sourceId, Short channel, String shareId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("sourceId", sourceId);
        params.put("channel", channel);
        params.put("shareId", shareId);
        cleanNullParams(params);

        // The same three arguments and the same response type as uploadShare; only the MarkApi
        // endpoint differs.
        Call<StatRestResponse.UploadShareResponse> call = markApi.sourceShareCancel(params);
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
                // This posts the same UploadShareResponse(2000) that a failed uploadShare posts.
                dataBus.post(new StatRestResponse.UploadShareResponse(2000));
            }
        });
    }
}
