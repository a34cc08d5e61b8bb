/*
 * Declares Retrofit endpoints under the jd, pdd and meituan paths. Every one is a form-encoded
 * POST whose body is built from the caller's map. Retrofit builds the implementation, and each
 * method returns an unsent Call that the caller executes or enqueues once. The reply is parsed
 * into the named nested class of JdRestResponse. The interface keeps no state, so all parameter
 * names and paging values come from the caller.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.JdRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each FieldMap entry becomes one form field, and its value is turned into a string. Retrofit
 * refuses a null key or value when building the request. findJdGoods and findPddGoods share
 * ListJdPindaoGoodsResponse with listJdPindaoGoods, so all three replies must fit that one class.
 */
public interface JdApi {

    /**
     * 获取京东频道
     */
    @FormUrlEncoded
    @POST("jd/listJfPindao")
    Call<JdRestResponse.ListJfPindaoResponse> listJfPindao(@FieldMap Map<String, Object> requestParams);

    /**
     * 获取京东频道详情
     */
    @FormUrlEncoded
    @POST("jd/listJfPindaoDetails")
    Call<JdRestResponse.ListJfPindaoDetailsResponse> listJfPindaoDetails(@FieldMap Map<String, Object> requestParams);

    /**
     * 获取频道商品
     */
    @FormUrlEncoded
    @POST("jd/listJdPindaoGoods")
    Call<JdRestResponse.ListJdPindaoGoodsResponse> listJdPindaoGoods(@FieldMap Map<String, Object> requestParams);

    /**
     * 根据频道id，商品类型，pageNum搜索商品
     */
    @FormUrlEncoded
    @POST("jd/findJdGoods")
    Call<JdRestResponse.ListJdPindaoGoodsResponse> findJdGoods(@FieldMap Map<String, Object> requestParams);

    /**
     * 根据keyword搜索商品
     */
    @FormUrlEncoded
    @POST("pdd/findPddGoods")
    Call<JdRestResponse.ListJdPindaoGoodsResponse> findPddGoods(@FieldMap Map<String, Object> requestParams);

    /**
     * 获取附近的POI
     */
    @FormUrlEncoded
    @POST("meituan/listPoi")
    Call<JdRestResponse.ListPoiResponse> listPoi(@FieldMap Map<String, Object> requestParams);
    
    /**
     * 获取URL的POI
     */
    @FormUrlEncoded
    @POST("meituan/generateLinkForPoi")
    Call<JdRestResponse.GenerateLinkForPoiResponse> generateLinkForPoi(@FieldMap Map<String, Object> requestParams);

    /**
     * 获取拼多多是否授权
     */
    @FormUrlEncoded
    @POST("pdd/isBeian")
    Call<JdRestResponse.PddShouquanResponse> getPddShouquan(@FieldMap Map<String, Object> requestParams);

    /**
     * 获取待购清单 - 分页展示
     */
    @FormUrlEncoded
    @POST("pdd/listDaigou")
    Call<JdRestResponse.ListDaigouResponse> listDaigou(@FieldMap Map<String, Object> params);

    /**
     * 删除代购
     */
    @FormUrlEncoded
    @POST("pdd/deleteDaigou")
    Call<JdRestResponse.DeleteDaigouResponse> deleteDaigou(@FieldMap Map<String, Object> params);

}
