package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.TbkRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 淘宝客相关接口
 */
public interface TbkApi {

    //淘口令获取商品详情
    @FormUrlEncoded
    @POST("tbk/goodsByTkl")
    Call<TbkRestResponse.GoodsByTklResponse> goodsByTkl(@FieldMap Map<String, Object> params);

    //修正淘口令
    @FormUrlEncoded
    @POST("tbk/correctTkl")
    Call<TbkRestResponse.CorrectTklResponse> correctTkl(@FieldMap Map<String, Object> params);

    //添加商品
    @FormUrlEncoded
    @POST("tbk/addGoods")
    Call<TbkRestResponse.AddGoodsResponse> addGoods(@FieldMap Map<String, Object> params);

    //商品链接获取商品详情
    @FormUrlEncoded
    @POST("tbk/goodsByItemUrl")
    Call<TbkRestResponse.GoodsByItemUrlResponse> goodsByItemUrl(@FieldMap Map<String, Object> params);

    //点击购买
    @FormUrlEncoded
    @POST("tbk/clickBuyGoods")
    Call<TbkRestResponse.ClickBuyGoodsResponse> clickBuyGoods(@FieldMap Map<String, Object> params);

    //淘宝网页解析
    @FormUrlEncoded
    @POST("tbk/tbHtmlExtract")
    Call<TbkRestResponse.TbHtmlExtractResponse> tbHtmlExtract(@FieldMap Map<String, Object> params);

    //图片分享文案
    @FormUrlEncoded
    @POST("tbk/getPicShareText")
    Call<TbkRestResponse.GetPicShareTextResponse> getPicShareText(@FieldMap Map<String, Object> params);

    //淘宝授权信息
    @FormUrlEncoded
    @POST("tbk/getTbShouquanInfo")
    Call<TbkRestResponse.GetTbShouquanInfoResponse> getTbShouquanInfo(@FieldMap Map<String, Object> params);

    //淘口令解析统计
    @FormUrlEncoded
    @POST("tbk/unTklStatic")
    Call<TbkRestResponse.UnTklStaticResponse> unTklStatic(@FieldMap Map<String, Object> params);

    //商品列表设置文章id
    @FormUrlEncoded
    @POST("tbk/setArticleIdForList")
    Call<TbkRestResponse.SetArticleIdForListResponse> setArticleIdForList(@FieldMap Map<String, Object> params);
}
