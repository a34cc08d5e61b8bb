/*
 * Turns popup requests into Retrofit calls on PocketApi and reports each outcome as an event on
 * the inherited dataBus, returning nothing to the caller. Each method starts from the phone-info
 * map, passes it through cleanNullParams and enqueues the call. The callback then either stores
 * the returned token and posts the parsed body, or posts a new response object that holds only a
 * status code. One lazily created instance owns the PocketApi proxy, and callers reach it through
 * getPopupRestSourceInstance.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.PocketApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.PopupRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the popup requests through PocketApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class PopupRestSource extends RestSource {
    /**
     * Shared instance, created on the first getPopupRestSourceInstance call and kept afterwards;
     * nothing in this class clears it.
     */
    private static PopupRestSource popupRestSource;
    /**
     * Retrofit.create builds an implementation of the PocketApi interface once, and every request
     * in this class goes through it.
     */
    private final PocketApi pocketApi;

    private PopupRestSource(Context context) {
        super(context);
        pocketApi = retrofit.create(PocketApi.class);
    }

    /**
     * Only the context given on the first call builds the instance; later calls return that
     * instance and ignore their argument.
     */
    public static PopupRestSource getPopupRestSourceInstance(Application context) {
        if (popupRestSource == null) {
            popupRestSource = new PopupRestSource(context);
        }
        return popupRestSource;
    }

    /**
     * 最新弹窗
     */
    public void listNew() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // A fresh Call is built on every invocation, because a Retrofit Call can be executed or
        // enqueued only once.
        Call<PopupRestResponse.ListNewResponse> call = pocketApi.listNewPopup(params);
        call.enqueue(new Callback<PopupRestResponse.ListNewResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ListNewResponse> call, Response<PopupRestResponse.ListNewResponse> response) {
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to the else
                // branch and posts an object built from that code.
                if (response.code() == 200) {
                    PopupRestResponse.ListNewResponse result = response.body();
                    // A 200 whose body did not parse to an object posts nothing, so subscribers
                    // get no event at all for this request.
                    if (null != result) {
                        // storeToken has already returned by the time result is handed to dataBus,
                        // so the token step always comes before the post.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PopupRestResponse.ListNewResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ListNewResponse> call, Throwable t) {
                // Transport or conversion failures post code 2000 in place of an HTTP status, and
                // the Throwable itself is not passed on.
                dataBus.post(new PopupRestResponse.ListNewResponse(2000));
            }
        });
    }

    /**
     * 切换页面时的弹窗
     */
    public void whenChange() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // Posts the same ListNewResponse type as listNew and afterVideo, so a subscriber cannot
        // tell from the type alone which of the three requests an event answers.
        Call<PopupRestResponse.ListNewResponse> call = pocketApi.listPopupWhenChange(params);
        call.enqueue(new Callback<PopupRestResponse.ListNewResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ListNewResponse> call, Response<PopupRestResponse.ListNewResponse> response) {
                if (response.code() == 200) {
                    PopupRestResponse.ListNewResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PopupRestResponse.ListNewResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ListNewResponse> call, Throwable t) {
                dataBus.post(new PopupRestResponse.ListNewResponse(2000));
            }
        });
    }

    /**
     * 看完视频后的弹窗
     */
    public void afterVideo() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<PopupRestResponse.ListNewResponse> call = pocketApi.listPopupAfterVideo(params);
        call.enqueue(new Callback<PopupRestResponse.ListNewResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ListNewResponse> call, Response<PopupRestResponse.ListNewResponse> response) {
                if (response.code() == 200) {
                    PopupRestResponse.ListNewResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PopupRestResponse.ListNewResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ListNewResponse> call, Throwable t) {
                dataBus.post(new PopupRestResponse.ListNewResponse(2000));
            }
        });
    }

    /**
     * 弹窗次数减一
     */
    public void reduce(String id) {
        Map<String, Object> params = createPhoneInfoMap();
        // id goes into the map before cleanNullParams, so a null id passes through the same
        // cleaning as the phone-info entries.
        params.put("id", id);
        cleanNullParams(params);

        Call<PopupRestResponse.ReduceResponse> call = pocketApi.reducePopup(params);
        call.enqueue(new Callback<PopupRestResponse.ReduceResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ReduceResponse> call, Response<PopupRestResponse.ReduceResponse> response) {
                if (response.code() == 200) {
                    PopupRestResponse.ReduceResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PopupRestResponse.ReduceResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ReduceResponse> call, Throwable t) {
                dataBus.post(new PopupRestResponse.ReduceResponse(2000));
            }
        });
    }
}
