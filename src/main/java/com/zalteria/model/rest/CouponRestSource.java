/*
 * Requests coupon lists from the server through a CouponApi proxy built from the inherited
 * retrofit instance. Every request starts from createPhoneInfoMap, adds its own keys, then runs
 * cleanNullParams before the call is built. The asynchronous methods post each outcome on dataBus
 * instead of returning it. A subscriber tells success from failure only by the code carried in the
 * posted response. listV2Sync is the one blocking method, and it hands its response back to the
 * caller.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.CouponApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.CouponRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponRestSource extends RestSource {
    private final CouponApi couponApi;
    /**
     * Holds the single instance handed out by getCouponRestSource; it stays null until the first
     * call.
     */
    private static CouponRestSource couponRestSource;


    private CouponRestSource(Context context) {
        super(context);
        // The proxy reads the inherited retrofit field, so it is created only after super(context)
        // has run.
        couponApi = retrofit.create(CouponApi.class);
    }

    public static CouponRestSource getCouponRestSource(Application context) {
        // The first call fixes the context for every later caller; an Application passed on a
        // later call is ignored.
        if (couponRestSource == null) {
            couponRestSource = new CouponRestSource(context);

        }
        return couponRestSource;
    }

    public void list(String cash) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("cash", cash);
        cleanNullParams(params);
        Call<CouponRestResponse.CouponResponse> call = couponApi.list(params);
        // enqueue returns at once and the callback runs later, so the result reaches callers only
        // through dataBus.
        call.enqueue(new Callback<CouponRestResponse.CouponResponse>() {
            @Override
            public void onResponse(Call<CouponRestResponse.CouponResponse> call, Response<CouponRestResponse.CouponResponse> response) {
                if (response == null) return;
                // On 200 with a body, the token it carries is stored before the body is posted. A
                // 200 with no body posts nothing.
                if (response.code() == 200) {
                    CouponRestResponse.CouponResponse couponResponse = response.body();
                    if (couponResponse != null) {
                        storeToken(couponResponse.token);
                        dataBus.post(couponResponse);
                    }
                } else {
                    // Any other HTTP status, for example 404, is posted as a CouponResponse
                    // holding just that code, so subscribers still get one event.
                    dataBus.post(new CouponRestResponse.CouponResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<CouponRestResponse.CouponResponse> call, Throwable t) {
                // onFailure runs when no HTTP response arrived. The fixed code 2000 keeps this
                // case apart from real three-digit HTTP statuses.
                dataBus.post(new CouponRestResponse.CouponResponse(2000));
            }
        });
    }

    public void listV2(String unit) {
        Map<String, Object> params = createPhoneInfoMap();
        // The unit argument is sent under the key cash, the same key list uses.
        params.put("cash", unit);
        cleanNullParams(params);
        Call<CouponRestResponse.CouponListV2Response> call = couponApi.listV2(params);
        call.enqueue(new Callback<CouponRestResponse.CouponListV2Response>() {
            @Override
            public void onResponse(Call<CouponRestResponse.CouponListV2Response> call, Response<CouponRestResponse.CouponListV2Response> response) {
                if (response == null) return;
                if (response.code() == 200) {
                    CouponRestResponse.CouponListV2Response res = response.body();
                    if (res != null) {
                        storeToken(res.token);
                        dataBus.post(res);
                    }
                } else {
                    dataBus.post(new CouponRestResponse.CouponListV2Response(response.code()));
                }
            }

            @Override
            public void onFailure(Call<CouponRestResponse.CouponListV2Response> call, Throwable t) {
                dataBus.post(new CouponRestResponse.CouponListV2Response(2000));
            }
        });
    }

    /**
     * Blocks the calling thread, so on Android it must run off the main thread. Unlike listV2, it
     * returns the result instead of posting it and stores no token.
     */
    public CouponRestResponse.CouponListV2Response listV2Sync(String unit) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("cash", unit);
        cleanNullParams(params);
        Call<CouponRestResponse.CouponListV2Response> call = couponApi.listV2(params);
        try {
            Response<CouponRestResponse.CouponListV2Response> response = call.execute();
            int code = response.code();
            if (code == 200) {
                // A 200 with no body returns null here, so callers need a null check as well as a
                // code check.
                return response.body();
            } else {
                return new CouponRestResponse.CouponListV2Response(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new CouponRestResponse.CouponListV2Response(2000);
        }
    }

    /**
     * 可用于提现的优惠券; userId names the user whose coupons are listed.
     */
    public void list(String userId, String cash) {
        Map<String, Object> params = createPhoneInfoMap();
        // userId is added on top of what list(cash) sends. Both overloads hit couponApi.list and
        // post CouponResponse, so the event type does not show which one issued it.
        params.put("userId", userId);
        params.put("cash", cash);
        cleanNullParams(params);
        Call<CouponRestResponse.CouponResponse> call = couponApi.list(params);
        call.enqueue(new Callback<CouponRestResponse.CouponResponse>() {
            @Override
            public void onResponse(Call<CouponRestResponse.CouponResponse> call, Response<CouponRestResponse.CouponResponse> response) {
                if (response.code() == 200) {
                    CouponRestResponse.CouponResponse couponResponse = response.body();
                    if (couponResponse != null) {
                        storeToken(couponResponse.token);
                        dataBus.post(couponResponse);
                    }
                } else {
                    dataBus.post(new CouponRestResponse.CouponResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<CouponRestResponse.CouponResponse> call, Throwable t) {
                dataBus.post(new CouponRestResponse.CouponResponse(2000));
            }
        });
    }
}
