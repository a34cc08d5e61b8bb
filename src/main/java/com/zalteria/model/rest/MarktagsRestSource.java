/*
 * Queues one listTheme request through a MarkApi client built from the inherited retrofit, and
 * keeps a single lazily created instance. The callback stores the body's token before posting it,
 * so callers learn the outcome only by subscribing on dataBus for SearchListThemeResponse.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MarktagsRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the marktags requests through MarkApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class MarktagsRestSource extends RestSource {
    private static MarktagsRestSource marktagsRestSource;
    private final MarkApi markApi;

    private MarktagsRestSource(Context context) {
        super(context);
        markApi = retrofit.create(MarkApi.class);
    }

    /**
     * The first call builds the instance from the given Application; later calls return that same
     * instance and ignore their argument.
     */
    public static MarktagsRestSource getMarktagsRestSourceInstance(Application context) {
        if (marktagsRestSource == null) {
            marktagsRestSource = new MarktagsRestSource(context);
        }
        return marktagsRestSource;
    }

    /**
     * 搜索页专题
     */
    public void listTheme() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<MarktagsRestResponse.SearchListThemeResponse> call = markApi.listTheme(params);
        call.enqueue(new Callback<MarktagsRestResponse.SearchListThemeResponse>() {
            @Override
            public void onResponse(Call<MarktagsRestResponse.SearchListThemeResponse> call, Response<MarktagsRestResponse.SearchListThemeResponse> response) {
                // Only exactly 200 counts as success. Any other status, e.g. 404, posts a response
                // built with 404. A 200 with a null body posts nothing.
                if (response.code() == 200) {
                    MarktagsRestResponse.SearchListThemeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new MarktagsRestResponse.SearchListThemeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<MarktagsRestResponse.SearchListThemeResponse> call, Throwable t) {
                // 2000 lies outside the three-digit HTTP status range, so subscribers can tell a
                // failed call from a server status.
                dataBus.post(new MarktagsRestResponse.SearchListThemeResponse(2000));
            }
        });
    }
}
