/*
 * Wraps the JdApi endpoints and turns each call's outcome into a response object holding either
 * the server body or a status code. Every method builds its parameters the same way:
 * createPhoneInfoMap, its own keys, then cleanNullParams. listJfPindao, listJfPindaoDetails and
 * deleteDaigou enqueue their call and post the outcome on dataBus. The other methods execute
 * synchronously and return the outcome, so they must be called off the main thread. In both styles
 * a failure becomes a response carrying an HTTP status or 2000 instead of a thrown exception, and
 * no method here calls storeToken.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.JdApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.JdRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JdRestSource extends RestSource {
    private final JdApi jdApi;
    /**
     * Single shared instance, null until getJdRestSourceInstance first runs.
     */
    private static JdRestSource jdRestSource;

    private JdRestSource(Context context) {
        super(context);
        // The proxy uses the retrofit field inherited from RestSource, so it is created only after
        // super(context).
        jdApi = retrofit.create(JdApi.class);
    }

    /**
     * Lazily creates the shared instance; the Application given on the first call is the one kept.
     */
    public static JdRestSource getJdRestSourceInstance(Application application) {
        if (jdRestSource == null) {
            jdRestSource = new JdRestSource(application);
        }
        return jdRestSource;
    }

    public void listJfPindao() {
        Map<String, Object> params = createPhoneInfoMap();
        // platform is fixed at 2 here, while deleteDaigou takes it from its caller.
        params.put("platform", 2);
        cleanNullParams(params);
        Call<JdRestResponse.ListJfPindaoResponse> call = jdApi.listJfPindao(params);
        // The try covers only exceptions thrown by enqueue itself, for example when the Call was
        // already executed. Exceptions inside the callbacks are not caught here.
        try {
            call.enqueue(new Callback<JdRestResponse.ListJfPindaoResponse>() {
                @Override
                public void onResponse(Call<JdRestResponse.ListJfPindaoResponse> call,
                                       Response<JdRestResponse.ListJfPindaoResponse> response) {
                    int code = response.code();
                    if (code == 200) {
                        // The body is posted directly, with no token stored.
                        dataBus.post(response.body());
                    } else {
                        // Non-200 statuses are wrapped in a response carrying only that code, so
                        // each call yields one event.
                        dataBus.post(new JdRestResponse.ListJfPindaoResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<JdRestResponse.ListJfPindaoResponse> call,
                                      Throwable t) {
                    // Posted when no HTTP response arrived; the same 2000 is posted if enqueue
                    // throws, so subscribers see one shape for both.
                    dataBus.post(new JdRestResponse.ListJfPindaoResponse(2000));
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            dataBus.post(new JdRestResponse.ListJfPindaoResponse(2000));
        }
    }

    /**
     * pindaoId is boxed and may be null. The paging and sort values are primitives, so they are
     * always put in the map.
     */
    public JdRestResponse.ListJdPindaoGoodsResponse listJdPindaoGoods(Integer pindaoId,
                                                                       int pageNo,
                                                                       int pageSize,
                                                                       int sortType) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pindaoId", pindaoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("sortType", sortType);
        cleanNullParams(params);
        Call<JdRestResponse.ListJdPindaoGoodsResponse> call = jdApi.listJdPindaoGoods(params);
        try {
            // execute blocks until the server answers or the call fails, so this method must not
            // run on the main thread.
            Response<JdRestResponse.ListJdPindaoGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.ListJdPindaoGoodsResponse(code);
            }
        } catch (Exception e) {
            // Any exception, not just an IOException, is logged and turned into a response with
            // code 2000.
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListJdPindaoGoodsResponse(2000);
        }
    }

    /**
     * Follows the same posting rules as listJfPindao but sends the caller's jfId instead of a
     * fixed platform.
     */
    public void listJfPindaoDetails(Integer jfId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("jfId", jfId);
        cleanNullParams(params);
        Call<JdRestResponse.ListJfPindaoDetailsResponse> call = jdApi.listJfPindaoDetails(params);
        try {
            call.enqueue(new Callback<JdRestResponse.ListJfPindaoDetailsResponse>() {
                @Override
                public void onResponse(Call<JdRestResponse.ListJfPindaoDetailsResponse> call,
                                       Response<JdRestResponse.ListJfPindaoDetailsResponse> response) {
                    int code = response.code();
                    if (code == 200) {
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new JdRestResponse.ListJfPindaoDetailsResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<JdRestResponse.ListJfPindaoDetailsResponse> call,
                                      Throwable t) {
                    dataBus.post(new JdRestResponse.ListJfPindaoDetailsResponse(2000));
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            dataBus.post(new JdRestResponse.ListJfPindaoDetailsResponse(2000));
        }
    }

    /**
     * Takes the same four values as listJdPindaoGoods and returns the same type, but sends them to
     * jdApi.findJdGoods, so the two differ only in endpoint.
     */
    public JdRestResponse.ListJdPindaoGoodsResponse findJdGoodsResponse(Integer pindaoId,
                                                                         int pageNo, int pageSize, int sortType) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pindaoId", pindaoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("sortType", sortType);
        cleanNullParams(params);
        Call<JdRestResponse.ListJdPindaoGoodsResponse> call = jdApi.findJdGoods(params);
        try {
            Response<JdRestResponse.ListJdPindaoGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.ListJdPindaoGoodsResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListJdPindaoGoodsResponse(2000);
        }
    }

    /**
     * Sends only paging values and reuses ListJdPindaoGoodsResponse as its result type, so callers
     * read it the same way as findJdGoodsResponse.
     */
    public JdRestResponse.ListJdPindaoGoodsResponse findPddGoodsResponse(int pageNo, int pageSize) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);
        Call<JdRestResponse.ListJdPindaoGoodsResponse> call = jdApi.findPddGoods(params);
        try {
            Response<JdRestResponse.ListJdPindaoGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.ListJdPindaoGoodsResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListJdPindaoGoodsResponse(2000);
        }
    }

    /**
     * listType is the only key this method adds to the phone info map; it returns
     * PddShouquanResponse, or that type with a status code on failure.
     */
    public JdRestResponse.PddShouquanResponse getPddShouquan(Integer listType) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("listType", listType);
        cleanNullParams(params);
        Call<JdRestResponse.PddShouquanResponse> call = jdApi.getPddShouquan(params);
        try {
            Response<JdRestResponse.PddShouquanResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.PddShouquanResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.PddShouquanResponse(2000);
        }
    }

    /**
     * Argument names differ from the keys sent: page goes out as pageNo, size as pageSize and sign
     * as goodsSign.
     */
    public JdRestResponse.ListDaigouResponse listDaigou(int page, int size,
                                                         String numIid, String sign) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", page);
        params.put("pageSize", size);
        params.put("numIid", numIid);
        params.put("goodsSign", sign);
        cleanNullParams(params);
        Call<JdRestResponse.ListDaigouResponse> call = jdApi.listDaigou(params);
        try {
            Response<JdRestResponse.ListDaigouResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.ListDaigouResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListDaigouResponse(2000);
        }
    }

    /**
     * Unlike listDaigou, numIid is a long here, and the result is posted on dataBus instead of
     * returned.
     */
    public void deleteDaigou(long numIid, int platform, String goodsSign) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("numIid", numIid);
        params.put("platform", platform);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);
        Call<JdRestResponse.DeleteDaigouResponse> call = jdApi.deleteDaigou(params);
        try {
            call.enqueue(new Callback<JdRestResponse.DeleteDaigouResponse>() {
                @Override
                public void onResponse(Call<JdRestResponse.DeleteDaigouResponse> call,
                                       Response<JdRestResponse.DeleteDaigouResponse> response) {
                    int code = response.code();
                    if (code == 200) {
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new JdRestResponse.DeleteDaigouResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<JdRestResponse.DeleteDaigouResponse> call,
                                      Throwable t) {
                    dataBus.post(new JdRestResponse.DeleteDaigouResponse(2000));
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            dataBus.post(new JdRestResponse.DeleteDaigouResponse(2000));
        }
    }

    /**
     * Runs synchronously. Coordinates are at most 180 in size, so the scaled values stay within
     * 180000000 and fit in an int.
     */
    public JdRestResponse.ListPoiResponse listPoi(double longitude, double latitude) {
        Map<String, Object> params = createPhoneInfoMap();
        // coordinates are sent as integer micro-degrees
        params.put("longitude", (int) (longitude * 1000000));
        // Same scaling as longitude. For example, 12.5 becomes 12500000; the cast truncates toward
        // zero, so -0.0000015 gives -1.5 and is sent as -1.
        params.put("latitude", (int) (latitude * 1000000));
        cleanNullParams(params);
        Call<JdRestResponse.ListPoiResponse> call = jdApi.listPoi(params);
        try {
            Response<JdRestResponse.ListPoiResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.ListPoiResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListPoiResponse(2000);
        }
    }

    /**
     * Sends one poiViewId and uses the same blocking pattern and 2000 fallback as listPoi.
     */
    public JdRestResponse.GenerateLinkForPoiResponse generateLinkForPoi(String poiViewId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("poiViewId", poiViewId);
        cleanNullParams(params);
        Call<JdRestResponse.GenerateLinkForPoiResponse> call = jdApi.generateLinkForPoi(params);
        try {
            Response<JdRestResponse.GenerateLinkForPoiResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new JdRestResponse.GenerateLinkForPoiResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.GenerateLinkForPoiResponse(2000);
        }
    }

}
