/*
 * Sends account binding, withdrawal, payment signing, payment status and purchase requests through
 * a PayApi proxy, using the RestSource helpers for the parameter map and token storage.
 * taobaoShouquanSync, wxSign, aliSign and payStatus block and return their response. bind,
 * withdrawCash, sign and buyVip enqueue their call and post the outcome to dataBus. The enqueuing
 * methods store the token from a successful body before posting it, while the blocking ones return
 * the body without storing anything. aliSign and payStatus reuse WxSignResponse as their result
 * type.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.model.rest.api.PayApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayRestSource extends RestSource {
    private final PayApi payApi;
    /**
     * Instance kept by getPayRestSourceInstance, null until that method first runs.
     */
    private static PayRestSource payRestSource;

    public PayRestSource(Context context) {
        super(context);
        // Built after super(context), because the proxy reads the inherited retrofit field.
        payApi = retrofit.create(PayApi.class);
    }

    public static PayRestSource getPayRestSourceInstance(Application application) {
        if (payRestSource == null) {
            payRestSource = new PayRestSource(application);
        }
        return payRestSource;
    }

    /**
     * Only IOException is caught, so a RuntimeException raised while building or converting the
     * call reaches the caller instead of becoming code 2000.
     */
    public PayRestResponse.TaobaoShouquanResponse taobaoShouquanSync(String accessToken, String appKey ) {
        Response<PayRestResponse.TaobaoShouquanResponse> response = null;
        try {
            Map<String, Object> params = createPhoneInfoMap();
            params.put("accessToken", accessToken);
            params.put("appKey", appKey);
            cleanNullParams(params);
            // execute runs on the calling thread, so this method must be called off the main
            // thread.
            response = payApi.taobaoShouquan(params).execute();
            int code = response.code();
            if(code == 200) {
                return response.body();
            } else {
                return new PayRestResponse.TaobaoShouquanResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.TaobaoShouquanResponse(2000);
        }
    }

    public void bind(String account, String name) {
        Map<String, Object> params = createPhoneInfoMap();
        // Keys differ from argument names: account is sent as payeeAccount and name as fullName.
        params.put("payeeAccount", account);
        params.put("fullName", name);
        cleanNullParams(params);
        Call<PayRestResponse.BindResponse> call = payApi.bind(params);
        Callback<PayRestResponse.BindResponse> callback = new Callback<PayRestResponse.BindResponse>() {
            @Override
            public void onResponse(Call<PayRestResponse.BindResponse> call, Response<PayRestResponse.BindResponse> response) {
                int code = response.code();
                if(code == 200) {
                    PayRestResponse.BindResponse bindResponse = response.body();
                    // On a 200 with no body nothing is posted, so BindResponse subscribers see no
                    // event for that case.
                    if (bindResponse != null) {
                        storeToken(bindResponse.token);
                        dataBus.post(bindResponse);
                    }
                } else {
                    dataBus.post(new PayRestResponse.BindResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PayRestResponse.BindResponse> call, Throwable t) {
                dataBus.post(new PayRestResponse.BindResponse(2000));
            }
        };
        call.enqueue(callback);
    }

    public void withdrawCash(int cash, String couponId, boolean reward, String hongbaoId) {
        Map<String, Object> params = createPhoneInfoMap();
        // The int cash is sent as amount, and reward is not sent at all; it only picks the
        // endpoint below.
        params.put("amount", cash);
        params.put("couponId", couponId);
        params.put("hongbaoId", hongbaoId);
        cleanNullParams(params);
        Call<PayRestResponse.WithdrawCashResponse> call;
        // For example, reward true calls rewardWithdrawCash and false calls withdrawCash. Both
        // return WithdrawCashResponse, so one callback serves either.
        if (reward) {
            call = payApi.rewardWithdrawCash(params);
        } else {
            call = payApi.withdrawCash(params);
        }
        Callback<PayRestResponse.WithdrawCashResponse> callback =
                new Callback<PayRestResponse.WithdrawCashResponse>() {
            @Override
            public void onResponse(Call<PayRestResponse.WithdrawCashResponse> call,
                                   Response<PayRestResponse.WithdrawCashResponse> response) {
                if (response == null) return;
                int code = response.code();
                if (code == 200) {
                    PayRestResponse.WithdrawCashResponse res = response.body();
                    if (res != null) {
                        storeToken(res.token);
                        dataBus.post(res);
                    }
                } else {
                    // Non-200 statuses post a WithdrawCashResponse holding only the code; the
                    // token is stored only on a 200 with a body.
                    dataBus.post(new PayRestResponse.WithdrawCashResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PayRestResponse.WithdrawCashResponse> call,
                                  Throwable t) {
                dataBus.post(new PayRestResponse.WithdrawCashResponse(2000));
            }
        };
        call.enqueue(callback);
    }

    /**
     * amount is a String here, while sign sends a double under the same key.
     */
    public PayRestResponse.WxSignResponse wxSign(String subject, String amount, String tradeType, String goodsId) {
        Response<PayRestResponse.WxSignResponse> response = null;
        try {
            Map<String, Object> params = createPhoneInfoMap();
            params.put("subject", subject);
            params.put("amount", amount);
            params.put("tradeType", tradeType);
            params.put("goodsId", goodsId);
            cleanNullParams(params);
            response = payApi.wxSign(params).execute();
            int code = response.code();

            if(code == 200) {
                return response.body();
            } else {
                return new PayRestResponse.WxSignResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.WxSignResponse(2000);
        }
    }

    /**
     * Same keys and error handling as wxSign, but sent to payApi.aliSign; the result still comes
     * back as WxSignResponse.
     */
    public PayRestResponse.WxSignResponse aliSign(String subject, String amount, String tradeType, String goodsId) {
        Response<PayRestResponse.WxSignResponse> response = null;
        try {
            Map<String, Object> params = createPhoneInfoMap();
            params.put("subject", subject);
            params.put("amount", amount);
            params.put("tradeType", tradeType);
            params.put("goodsId", goodsId);
            cleanNullParams(params);
            response = payApi.aliSign(params).execute();
            int code = response.code();
            if(code == 200) {
                return response.body();
            } else {
                return new PayRestResponse.WxSignResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.WxSignResponse(2000);
        }
    }

    public PayRestResponse.WxSignResponse payStatus(String orderId) {
        Response<PayRestResponse.WxSignResponse> response = null;
        try {
            Map<String, Object> params = createPhoneInfoMap();
            // The caller's orderId is sent under the key outTradeNo.
            params.put("outTradeNo", orderId);
            cleanNullParams(params);
            response = payApi.payStatus(params).execute();
            int code = response.code();
            if(code == 200) {
                return response.body();
            } else {
                return new PayRestResponse.WxSignResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.WxSignResponse(2000);
        }
    }

    /**
     * 支付签名. The result is posted as BuyRestResponse.SignResponse.
     */
    public void sign(String userId, int payType, double amount, String name, int funType) {
        // payType, amount and funType are primitives, so they always reach the map as boxed
        // values. Only userId and name can be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("payType", payType);
        params.put("amount", amount);
        params.put("name", name);
        params.put("funType", funType);
        cleanNullParams(params);
        Call<BuyRestResponse.SignResponse> call = payApi.sign(params);
        call.enqueue(new Callback<BuyRestResponse.SignResponse>() {
            @Override
            public void onResponse(Call<BuyRestResponse.SignResponse> call, Response<BuyRestResponse.SignResponse> response) {
                // A non-200 code is posted as SignResponse(code). The token is stored only on a
                // 200 with a body, and before the post.
                int code = response.code();
                if (code == 200) {
                    BuyRestResponse.SignResponse signResponse = response.body();
                    if (signResponse != null) {
                        storeToken(signResponse.token);
                        dataBus.post(signResponse);
                    }
                } else {
                    dataBus.post(new BuyRestResponse.SignResponse(code));
                }
            }

            @Override
            public void onFailure(Call<BuyRestResponse.SignResponse> call, Throwable t) {
                dataBus.post(new BuyRestResponse.SignResponse(2000));
            }
        });
    }

    /**
     * 购买会员. The result is posted as BuyRestResponse.Advancedfunction.
     */
    public void buyVip(String userId, String funId, short payMethod, String signResult) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("funId", funId);
        // payMethod is a short, so it is boxed as a Short in the map. signResult is passed on as
        // given.
        params.put("payMethod", payMethod);
        params.put("signResult", signResult);
        cleanNullParams(params);
        Call<BuyRestResponse.Advancedfunction> call = payApi.buyVip(params);
        call.enqueue(new Callback<BuyRestResponse.Advancedfunction>() {
            @Override
            public void onResponse(Call<BuyRestResponse.Advancedfunction> call, Response<BuyRestResponse.Advancedfunction> response) {
                int code = response.code();
                if (code == 200) {
                    BuyRestResponse.Advancedfunction advancedfunction = response.body();
                    if (advancedfunction != null) {
                        storeToken(advancedfunction.token);
                        dataBus.post(advancedfunction);
                    }
                } else {
                    dataBus.post(new BuyRestResponse.Advancedfunction(code));
                }
            }

            @Override
            public void onFailure(Call<BuyRestResponse.Advancedfunction> call, Throwable t) {
                // A transport failure posts Advancedfunction with 2000, matching the other
                // asynchronous methods.
                dataBus.post(new BuyRestResponse.Advancedfunction(2000));
            }
        });
    }
}
