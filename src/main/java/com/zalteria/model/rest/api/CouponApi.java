package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.CouponRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 优惠券相关接口
 */
public interface CouponApi {

    //优惠券列表
    @FormUrlEncoded
    @POST("coupon/list")
    Call<CouponRestResponse.CouponResponse> list(@FieldMap Map<String, Object> params);

    //优惠券列表(按单位)
    @FormUrlEncoded
    @POST("coupon/listV2")
    Call<CouponRestResponse.CouponListV2Response> listV2(@FieldMap Map<String, Object> params);
}
