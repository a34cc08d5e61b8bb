/*
 * Declares Retrofit endpoints under the meiwu, baoliao, weibo, huodong and network paths. GET
 * methods send the caller's map as query parameters, and FormUrlEncoded POST methods send it as
 * form fields. Each method returns an unsent Call whose reply is parsed into a nested class of
 * MeiwuRestResponse. Some classes serve more than one path, and meiwu/listQingdanGoods backs two
 * methods with different result classes.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The interface adds no fixed parameters, so every field the server needs must be in the map
 * passed in. Retrofit refuses a null key or value in a QueryMap or FieldMap.
 */
public interface MeiwuApi {

    /**
     * 标签列表
     */
    @GET("meiwu/list")
    Call<MeiwuRestResponse.ListPlusResponse> list(@QueryMap Map<String, Object> params);

    /**
     * GET to meiwu/listPlus. ListPlusResponse is also the result of list and listPindaoContent, so
     * changing that class affects all three calls.
     */
    @GET("meiwu/listPlus")
    Call<MeiwuRestResponse.ListPlusResponse> listPlus(@QueryMap Map<String, Object> params);

    /**
     * 置顶列表
     */
    @GET("meiwu/listPlusTop")
    Call<MeiwuRestResponse.ListPlusTopResponse> listPlusTop(@QueryMap Map<String, Object> params);

    /**
     * 侠客--标签类型
     */
    @FormUrlEncoded
    @POST("meiwu/pindaoGuanliV2")
    Call<MeiwuRestResponse.ListPindaoGuanliResponse> pindaoGuanli(@FieldMap Map<String, Object> params);

    /**
     * 侠客--好文标签类型
     */
    @FormUrlEncoded
    @POST("meiwu/haowenPindaoGuanli")
    Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> haowenPindaoGuanli(@FieldMap Map<String, Object> params);

    /**
     * 侠客--更新标签
     */
    @FormUrlEncoded
    @POST("meiwu/updatePindao")
    Call<MeiwuRestResponse.ListPindaoGuanliResponse> updatePindao(@FieldMap Map<String, Object> params);

    /**
     * 侠客--更新好文标签
     */
    @FormUrlEncoded
    @POST("meiwu/updateHaowenPindao")
    Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> updateHaowenPindao(@FieldMap Map<String, Object> params);

    /**
     * 侠客--标签对应商品列表
     */
    @FormUrlEncoded
    @POST("meiwu/listAppHuangtiao")
    Call<MeiwuRestResponse.ListAppHuangtiaoResponse> listAppHuangtiao(@FieldMap Map<String, Object> params);

    /**
     * 侠客--发现频道列表
     */
    @FormUrlEncoded
    @POST("meiwu/faxianPindaoList")
    Call<MeiwuRestResponse.FaxianPindaoListResponse> faxianPindaoList(@FieldMap Map<String, Object> params);

    /**
     * 头部标签栏
     */
    @FormUrlEncoded
    @POST("meiwu/shequPindaoList")
    Call<MeiwuRestResponse.ShequPindaoListResponse> shequPindaoList(@FieldMap Map<String, Object> params);

    /**
     * 省钱顶部标签
     */
    @GET("meiwu/shengqianTopTag")
    Call<MeiwuRestResponse.ShengqianTopTagResponse> shengqianTopTag(@QueryMap Map<String, Object> params);

    /**
     * 热搜、新帖、最热
     */
    @FormUrlEncoded
    @POST("meiwu/stats")
    Call<MeiwuRestResponse.StatsResponse> stats(@FieldMap Map<String, Object> params);

    /**
     * 省钱提示
     */
    @GET("meiwu/shengqianTip")
    Call<MeiwuRestResponse.ShengqianTipResponse> shengqianTip(@QueryMap Map<String, Object> params);

    /**
     * 九宫格
     */
    @FormUrlEncoded
    @POST("meiwu/categoryList")
    Call<MeiwuRestResponse.SearchCategoryListResponse> categoryList(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded POST to meiwu/pindaoCategoryList, parsed into PinDaoCategoryResponse.
     */
    @FormUrlEncoded
    @POST("meiwu/pindaoCategoryList")
    Call<MeiwuRestResponse.PinDaoCategoryResponse> pindaoCategoryList(@FieldMap Map<String, Object> params);


    /**
     * Shares ListPindaoGoodsResponse with listDtkCategoryGoods. The two paths must return replies
     * with the same shape.
     */
    @FormUrlEncoded
    @POST("meiwu/listPindaoGoods")
    Call<MeiwuRestResponse.ListPindaoGoodsResponse> listPindaoGoods(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded POST to meiwu/listDtkCategoryGoods, using the same result class as
     * listPindaoGoods.
     */
    @FormUrlEncoded
    @POST("meiwu/listDtkCategoryGoods")
    Call<MeiwuRestResponse.ListPindaoGoodsResponse> listDtkCategoryGoods(@FieldMap Map<String, Object> params);

    /**
     * Posts to meiwu/listCategoryGoods. It uses its own ListCategoryGoodsResponse, unlike the two
     * methods above.
     */
    @FormUrlEncoded
    @POST("meiwu/listCategoryGoods")
    Call<MeiwuRestResponse.ListCategoryGoodsResponse> listCategoryGoods(@FieldMap Map<String, Object> params);

    /**
     * GET to meiwu/listShequArticleWithTag, with the map sent as query parameters.
     */
    @GET("meiwu/listShequArticleWithTag")
    Call<MeiwuRestResponse.ListShequArticleWithTagResponse> listShequArticleWithTag(@QueryMap Map<String, Object> params);

    /**
     * 榜单标签
     */
    @FormUrlEncoded
    @POST("meiwu/listBangdanTags")
    Call<MeiwuRestResponse.ListBangdanTagsResponse> listBangdanTags(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded POST to meiwu/getPindaoForPlatform, parsed into BangdanTagPlatformResponse.
     */
    @FormUrlEncoded
    @POST("meiwu/getPindaoForPlatform")
    Call<MeiwuRestResponse.BangdanTagPlatformResponse> getPindaoForPlatform(@FieldMap Map<String, Object> params);


    /**
     * 榜单标签原材料
     */
    @FormUrlEncoded
    @POST("meiwu/listGoodsByMaterial")
    Call<MeiwuRestResponse.ListBangdanGoodsByMaterialResponse> listBangdanGoodsByMaterial(@FieldMap Map<String, Object> params);


    /**
     * 榜单
     */
    @FormUrlEncoded
    @POST("meiwu/listDtkBang")
    Call<MeiwuRestResponse.ListDtkBangResponse> listDtkBang(@FieldMap Map<String, Object> params);


    /**
     * GET under the baoliao prefix. The method name keeps its underscore as written.
     */
    @GET("baoliao/qrqm")
    Call<MeiwuRestResponse.BaoliaoQrqmResponse> baoliao_qrqm(@QueryMap Map<String, Object> requestParams);

    /**
     * 文章页，同文下方推荐区域
     */
    @FormUrlEncoded
    @POST("meiwu/listSameCategoryBaoliao")
    Call<MeiwuRestResponse.ListSameCategoryBaoliaoResponse> listSameCategoryBaoliao(@FieldMap Map<String, Object> requestParams);

    /**
     * 横幅文章
     */
    @GET("meiwu/listHenghuaArticle")
    Call<MeiwuRestResponse.ListHenghuaArticleResponse> listHenghuaArticle(@QueryMap Map<String, Object> requestParams);

    /**
     * 标签文章
     */
    @GET("meiwu/listTagArticle")
    Call<MeiwuRestResponse.ListHenghuaArticleResponse> listTagArticle(@QueryMap Map<String, Object> requestParams);

    /**
     * 话题
     */
    @GET("meiwu/listPindaoContent")
    Call<MeiwuRestResponse.ListPlusResponse>  listPindaoContent(@QueryMap Map<String, Object> requestParams);

    /**
     * Form-encoded POST to meiwu/listHuatiMark, with its reply read into ListHuatiMarkResponse.
     */
    @FormUrlEncoded
    @POST("meiwu/listHuatiMark")
    Call<MeiwuRestResponse.ListHuatiMarkResponse> listHuatiMark(@FieldMap Map<String, Object> requestParams);

    /**
     * 商城标签栏
     */
    @GET("meiwu/mallTabs")
    Call<MeiwuRestResponse.MallTabsResponse>  mallTabs(@QueryMap Map<String, Object> requestParams);

    /**
     * GET to meiwu/getQipaoGood, with the map appended as query parameters.
     */
    @GET("meiwu/getQipaoGood")
    Call<MeiwuRestResponse.GetQipaoGoodResponse> getQipaoGood(@QueryMap Map<String, Object> requestParams);

    /**
     * GET to meiwu/mallGoods, parsed into MallGoodsResponse.
     */
    @GET("meiwu/mallGoods")
    Call<MeiwuRestResponse.MallGoodsResponse>  mallGoods(@QueryMap Map<String, Object> requestParams);

    /**
     * 话题中的文章置顶
     */
    @GET("meiwu/listTagArticleTop")
    Call<MeiwuRestResponse.ListTagArticleTopResponse>  listTagArticleTop(@QueryMap Map<String, Object> requestParams);

    /**
     * GET to meiwu/mallMokuai, parsed into MallMokuaiResponse.
     */
    @GET("meiwu/mallMokuai")
    Call<MeiwuRestResponse.MallMokuaiResponse> mallMokuai(@QueryMap Map<String, Object> requestParams);

    /**
     * GET to meiwu/hasOrder, with its reply read into HasOrderResponse.
     */
    @GET("meiwu/hasOrder")
    Call<MeiwuRestResponse.HasOrderResponse> hasOrder(@QueryMap Map<String, Object> requestParams);

    /**
     * 微博尝鲜
     */
    @FormUrlEncoded
    @POST("weibo/detail")
    Call<MeiwuRestResponse.WeiboDetailResponse> detail(@FieldMap Map<String, Object> params);

    /**
     * 微博尝鲜
     */
    @FormUrlEncoded
    @POST("weibo/listV2")
    Call<MeiwuRestResponse.ListWeiboContentResponse> listWeiboContent(@FieldMap Map<String, Object> params);

    /**
     * 微博尝鲜 置顶
     */
    @FormUrlEncoded
    @POST("weibo/getTopWeibo")
    Call<MeiwuRestResponse.ListWeiboContentResponse> getTopWeibo(@FieldMap Map<String, Object> params);

    /**
     * 特价商品
     */
    @FormUrlEncoded
    @POST("huodong/listTejiaGoods")
    Call<MeiwuRestResponse.ListTejiaGoodsResponse> listTejiaGoods(@FieldMap Map<String, Object> params);

    /**
     * The only method under the network path. It posts the caller's map as form fields and reads
     * StaticsResponse.
     */
    @FormUrlEncoded
    @POST("network/statics")
    Call<MeiwuRestResponse.StaticsResponse> statics(@FieldMap Map<String, Object> requestParams);

    /**
     * Form-encoded POST to meiwu/articleBottomAd, parsed into MeiWuArticleBottomAdResponse.
     */
    @FormUrlEncoded
    @POST("meiwu/articleBottomAd")
    Call<MeiwuRestResponse.MeiWuArticleBottomAdResponse> articleBottomAd(@FieldMap Map<String, Object> requestParams);


    /**
     * 话题文章下方的统计
     */
    @FormUrlEncoded
    @POST("meiwu/articleContentBottomCount")
    Call<MeiwuRestResponse.ArticleContentBottomCountResponse> articleContentBottomCount(@FieldMap Map<String, Object> requestParams);


    /**
     * 侠客--榜单-碎片---key词
     */
    @FormUrlEncoded
    @POST("meiwu/listQingdanGoodsAndSearch")
    Call<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse> listQingdanGoodsAndSearch(@FieldMap Map<String, Object> params);


    /**
     * 侠客--榜单-详情
     */
    @FormUrlEncoded
    @POST("meiwu/listQingdanGoods")
    Call<MeiwuRestResponse.CardSlideResponse> listQingdanGoods(@FieldMap Map<String, Object> params);
    /**
     * 侠客--榜单-碎片---key词
     */
    @FormUrlEncoded
    @POST("meiwu/listQingdanGoods")
    Call<MeiwuRestResponse.ListBangdanGoodsByQingdanResponse> listBangdanGoodsByQindan(@FieldMap Map<String, Object> params);

    //上传点击
    @FormUrlEncoded
    @POST("meiwu/click")
    Call<MeiwuRestResponse.StatsResponse> click(@FieldMap Map<String, Object> params);

    //上传曝光
    @FormUrlEncoded
    @POST("meiwu/impression")
    Call<MeiwuRestResponse.StatsResponse> impression(@FieldMap Map<String, Object> params);
}
