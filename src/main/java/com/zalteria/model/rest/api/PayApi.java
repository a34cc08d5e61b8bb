/*
 * Declares Retrofit endpoints for binding, signing, cash withdrawal, purchase and payment-status
 * requests. Retrofit generates the implementation, and each method returns a Call that has not yet
 * run. The first five methods send their map as URL query parameters, and the last four send it as
 * a form-encoded POST body.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PayApi {

    /**
     * Map entries become query parameters in the map's iteration order, so {"k": 5} produces
     * alipay/bind?k=5 under the base URL. A null map, key or value makes Retrofit throw
     * IllegalArgumentException when it builds the request.
     */
    @GET("alipay/bind")
    Call<PayRestResponse.BindResponse> bind(@QueryMap Map<String, Object> values);

    @GET("alipay/withdrawCash")
    Call<PayRestResponse.WithdrawCashResponse> withdrawCash(@QueryMap Map<String, Object> map);

    @GET("alipay/sign")
    Call<BuyRestResponse.SignResponse> sign(@QueryMap Map<String, Object> map);

    //流量主提现
    @GET("alipay/rewardWithdrawCash")
    Call<PayRestResponse.WithdrawCashResponse> rewardWithdrawCash(@QueryMap Map<String, Object> map);

    @GET("alipay/taobaoShouquan")
    Call<PayRestResponse.TaobaoShouquanResponse> taobaoShouquan(@QueryMap Map<String, Object> map);

    //购买会员
    @FormUrlEncoded
    @POST("advancedfunction/payTrade")
    Call<BuyRestResponse.Advancedfunction> buyVip(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("meiwu/pay/aliSign")
    Call<PayRestResponse.WxSignResponse> aliSign(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("meiwu/pay/wxSign")
    Call<PayRestResponse.WxSignResponse> wxSign(@FieldMap Map<String, Object> map);

    /**
     * aliSign, wxSign and payStatus all deserialize into the same WxSignResponse class, so
     * changing that class affects all three.
     */
    @FormUrlEncoded
    @POST("meiwu/pay/payStatus")
    Call<PayRestResponse.WxSignResponse> payStatus(@FieldMap Map<String, Object> map);

}
