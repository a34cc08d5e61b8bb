/*
 * Fetches a user's welfare list through a single shared source that reuses the base class's
 * Retrofit, request values and data bus, and reports the outcome asynchronously as a bus event.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.PocketApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.WelfareRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the welfare requests through PocketApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class WelfareRestSource extends RestSource {
    /**
     * Created on the first call and then reused, so the Application passed on later calls is
     * ignored.
     */
    private static WelfareRestSource welfareRestSource;
    private final PocketApi pocketApi;

    private WelfareRestSource(Context context) {
        super(context);
        pocketApi = retrofit.create(PocketApi.class);
    }

    public static WelfareRestSource getWelfareRestSourceInstance(Application context) {
        if (welfareRestSource == null) {
            welfareRestSource = new WelfareRestSource(context);
        }
        return welfareRestSource;
    }

    /**
     * 福利列表
     */
    public void getWelfareList(String userId) {
        Map<String, Object> params = createPhoneInfoMap();
        // Overwrites the userId that createPhoneInfoMap put in; a null argument leaves a null
        // value that the next line removes, so the request then carries no userId at all.
        params.put("userId", userId);
        cleanNullParams(params);

        Call<WelfareRestResponse.WelfareListResponse> call = pocketApi.getWelfareList(params);
        call.enqueue(new Callback<WelfareRestResponse.WelfareListResponse>() {
            @Override
            public void onResponse(Call<WelfareRestResponse.WelfareListResponse> call, Response<WelfareRestResponse.WelfareListResponse> response) {
                if (response.code() == 200) {
                    WelfareRestResponse.WelfareListResponse result = response.body();
                    // At HTTP 200 with an empty body nothing is posted, so subscribers get no
                    // event for that request.
                    if (null != result) {
                        // The token is stored before posting, so subscribers that send a new
                        // request already use the fresh token.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new WelfareRestResponse.WelfareListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<WelfareRestResponse.WelfareListResponse> call, Throwable t) {
                dataBus.post(new WelfareRestResponse.WelfareListResponse(2000));
            }
        });
    }
}
