/*
 * Declares Retrofit endpoints under the mark, daily, recommendMark, goodsDetail, selector, source,
 * tag, marktags, markBathupPrivateRec, active and pdd paths. Methods marked FormUrlEncoded send
 * the map as a POST body; the GET methods put it into the query string instead. Each method
 * returns an unsent Call that is run once, and its reply is parsed into a nested class of
 * MarkRestResponse, SourceRestResponse, StatRestResponse, TagRestResponse or MarktagsRestResponse.
 * Several server paths back more than one method, and each of those methods reads the reply into a
 * different class. The caller chooses the method by the fields it needs, not by the path.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MarktagsRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * API相关接口
 */
public interface MarkApi {

    /**
     * 加载拾趣主页列表
     */
    @FormUrlEncoded
    @POST("mark/listV3")
    Call<MarkRestResponse.ListResponse> list(@FieldMap Map<String, Object> requestParams);

    /**
     * 加载拾趣主页列表
     */
    @FormUrlEncoded
    @POST("mark/listV1")
    Call<MarkRestResponse.NewUserListResponse> newUserlist(@FieldMap Map<String, Object> requestParams);

    /**
     * 加载收趣-按来源
     */
    @FormUrlEncoded
    @POST("mark/listBySource")
    Call<MarkRestResponse.CollectMarkSourceResponse> listBySource(@FieldMap Map<String, Object> requestParams);

    /**
     * 加载收趣-按搜索
     */
    @FormUrlEncoded
    @POST("mark/listBySearch")
    Call<MarkRestResponse.SearchCollectMarkResponse> listBySearch(@FieldMap Map<String, Object> requestParams);

    /**
     * 加载网页收藏信息
     */
    @GET("mark/getCategoryMarkList")
    Call<MarkRestResponse.WebListResponse> getCategoryMarkList(@QueryMap Map<String, Object> requestParams);


    /**
     * 更新拾趣主页列表
     */
    @FormUrlEncoded
    @POST("mark/update")
    Call<MarkRestResponse.UpdateResponse> update(@FieldMap Map<String, Object> requestParams);

    /**
     * 异步更新标记
     */
    @FormUrlEncoded
    @POST("mark/update")
    Call<MarkRestResponse.UpdateCategoryResponse> updateCategoryInAsyn(@FieldMap Map<String, Object> requestParams);


    /**
     * 更新标题接口
     */
    @FormUrlEncoded
    @POST("mark/alertTitle")
    Call<MarkRestResponse.UpdateResponse> alertTitle(@FieldMap Map<String, Object> requestParams);


    /**
     * 更新到手价接口
     */
    @FormUrlEncoded
    @POST("mark/alertGetHandPrice")
    Call<MarkRestResponse.AlertGetHandPriceResponse> alertGetHandPrice(@FieldMap Map<String, Object> requestParams);

    /**
     * 更新封面图接口
     */
    @FormUrlEncoded
    @POST("mark/alertCoverImg")
    Call<MarkRestResponse.AlertCoverImgResponse> alertCoverImg(@FieldMap Map<String, Object> requestParams);

    /**
     * 私有化
     */
    @FormUrlEncoded
    @POST("mark/deleteOrPrivate")
    Call<MarkRestResponse.UpdateResponse> updatePrivate(@FieldMap Map<String, Object> requestParams);

    /**
     * 加载回收站接口
     */
    @FormUrlEncoded
    @POST("mark/recycleList")
    Call<MarkRestResponse.RecycleListResponse> recycleList(@FieldMap Map<String, Object> requestParams);

    /**
     * 清空回收站
     */
    @FormUrlEncoded
    @POST("mark/clearRecycle")
    Call<MarkRestResponse.ClearRecycleResponse> clearRecycle(@FieldMap Map<String, Object> requestParams);


    /**
     * 清空阅读列表
     */
    @FormUrlEncoded
    @POST("mark/clearAll")
    Call<MarkRestResponse.ClearReadListResponse> clearAll(@FieldMap Map<String, Object> requestParams);


    /**
     * 加载单个拾趣主页列表信息
     */
    @FormUrlEncoded
    @POST("mark/getV2")
    Call<MarkRestResponse.GetResponse> get(@FieldMap Map<String, Object> requestParams);


    /**
     * 添加标记
     */
    @FormUrlEncoded
    @POST("mark/add")
    Call<MarkRestResponse.AddResponse> add(@FieldMap Map<String, Object> requestParams);


    /**
     * 检验用户上传文件大小
     */
    @FormUrlEncoded
    @POST("mark/checkUserFileSize")
    Call<MarkRestResponse.CheckUserFileSizeResponse> checkUserFileSize(@FieldMap Map<String, Object> requestParams);


    /**
     * 添加标记反馈接口
     */
    @FormUrlEncoded
    @POST("mark/question")
    Call<MarkRestResponse.QuestionRespone> submitQuestion(@FieldMap Map<String, Object> requestParams);

    /**
     * 删除标记接口
     */
    @FormUrlEncoded
    @POST("mark/delete")
    Call<MarkRestResponse.DeleteItemResponse> deleteItem(@FieldMap Map<String, Object> requestParams);


    /**
     * 删除标记接口
     */
    @FormUrlEncoded
    @POST("mark/deleteByArticleId")
    Call<MarkRestResponse.DeleteByArticleIdResponse> deleteByArticleId(@FieldMap Map<String, Object> requestParams);


    /**
     * 删除标记接口
     */
    @FormUrlEncoded
    @POST("mark/deleteOrPrivate")
    Call<MarkRestResponse.DeleteResponse> deleteV2(@FieldMap Map<String, Object> requestParams);

    /**
     * 日签列表
     */
    @FormUrlEncoded
    @POST("daily/dailyMarkDetail")
    Call<MarkRestResponse.DailyMarkDetailResponse> dailyMarkDetail(@FieldMap Map<String, Object> requestParams);

    /**
     * 日签详情
     */
    @FormUrlEncoded
    @POST("daily/dailyMarkDetail")
    Call<MarkRestResponse.MyMarkDetailResponse> myMarkDetail(@FieldMap Map<String, Object> requestParams);

    /**
     * 日签上传状态
     */
    @FormUrlEncoded
    @POST("daily/uploadStatus")
    Call<MarkRestResponse.DailyMarkploadStatusResponse> dailyMarkUploadStatus(@FieldMap Map<String, Object> requestParams);


    /**
     * 日签分享
     */
    @FormUrlEncoded
    @POST("mark/dayShareUrl")
    Call<MarkRestResponse.DayShareUrlResponse> dayShareUrl(@FieldMap Map<String, Object> requestParams);


    /**
     * Posts to recommendMark/list but parses the reply as TagRestResponse.MarkByTagsResponse
     * rather than a MarkRestResponse class. Changing that tag response class therefore also
     * changes what this call can read.
     */
    @FormUrlEncoded
    @POST("recommendMark/list")
    Call<TagRestResponse.MarkByTagsResponse> recommendlistByUser(@FieldMap Map<String, Object> requestParams);


    /**
     * Shares the recommendMark prefix with recommendlistByUser but hits listBySemblance. Its reply
     * is read into MarkRestResponse.RecommendMarkResponse, so the two recommendation calls cannot
     * be swapped without changing the result type.
     */
    @FormUrlEncoded
    @POST("recommendMark/listBySemblance")
    Call<MarkRestResponse.RecommendMarkResponse> recommendlistByArticle(@FieldMap Map<String, Object> requestParams);


    /**
     * Posts the caller's map as form fields to mark/readlist. The result comes back as
     * RecentReadingListResponse, which is a different class from the reply of the clearAll
     * endpoint that empties the list.
     */
    @FormUrlEncoded
    @POST("mark/readlist")
    Call<MarkRestResponse.RecentReadingListResponse> readingList(@FieldMap Map<String, Object> requestParams);


    /**
     * Form-encoded POST to mark/showModeAndTalkContent. Any parameter the server expects must
     * already be in the map, because the interface adds none.
     */
    @FormUrlEncoded
    @POST("mark/showModeAndTalkContent")
    Call<MarkRestResponse.ShowModeAndTalkContentResponse> showModeAndTalkContent(@FieldMap Map<String, Object> requestParams);

    /**
     * 加载商品列表
     */
    @FormUrlEncoded
    @POST("mark/listGoods")
    Call<MarkRestResponse.ListGoodsResponse> listGoods(@FieldMap Map<String, Object> requestParams);

    /**
     * 查询模糊词条
     */
    @GET("mark/searchGoods")
    Call<MarkRestResponse.SeachGoodsResponse> searchGoods(@QueryMap Map<String, Object> requestParams);

    /**
     * 搜索出一个商品
     */
    @GET("mark/tuiJianGoodsByTklV2")
    Call<MarkRestResponse.TuiJianGoodsByTklResponse> tuiJianGoodsByTklV2(@QueryMap Map<String, Object> requestParams);

    /**
     * 查询模糊词条 （京东商品）
     */
    @GET("jd/listJdGoodsForKeyword")
    Call<MarkRestResponse.SeachGoodsResponse> searchJdGoods(@QueryMap Map<String, Object> requestParams);

    /**
     * 查询模糊词条- 拼多多
     */
    @GET("pdd/listPddGoodsForKeyword")
    Call<MarkRestResponse.SeachGoodsResponse> searchPddGoods(@QueryMap Map<String, Object> requestParams);


    /**
     * Get video url
     */
    @FormUrlEncoded
    @POST("mark/getVideoUrl")
    Call<MarkRestResponse.GetVideoUrlResponse> getVideoUrl(@FieldMap Map<String, Object> requestParams);

    /**
     * Get video js
     */
    @FormUrlEncoded
    @POST("mark/getJsUrl")
    Call<MarkRestResponse.GetVideoJsResponse> getVideoJs(@FieldMap Map<String, Object> requestParams);


    /**
     * weibofavorites
     */
    @FormUrlEncoded
    @POST("mark/getweibofavorites")
    Call<MarkRestResponse.GetWeiboFavoritesResponse> getWeiboFavorites(@FieldMap Map<String, Object> requestParams);


    /**
     * 电商网站引导对话
     */
    @FormUrlEncoded
    @POST("active/xiaobashou")
    Call<MarkRestResponse.HandAnimationResponse> xiaobashou(@FieldMap Map<String, Object> params);


    /**
     * weiboimportstatus
     */
    @FormUrlEncoded
    @POST("mark/weiboimportstatus")
    Call<MarkRestResponse.GetWeiboImportsStatusResponse> getWeiboiImportStatus(@FieldMap Map<String, Object> requestParams);


    /**
     * Form-encoded POST to mark/uploadUserArticleStatus. getUserArticleStatus reads from a
     * separate path and uses a separate response class.
     */
    @FormUrlEncoded
    @POST("mark/uploadUserArticleStatus")
    Call<MarkRestResponse.UploadUserArticleStatusResponse> uploadUserArticleStatus(@FieldMap Map<String, Object> requestParams);


    /**
     * recommendMark/getArticle also backs getArticleForVoice, which parses the same endpoint into
     * VoiceGetDailyResponse. A change to the server reply can affect both classes.
     */
    @FormUrlEncoded
    @POST("recommendMark/getArticle")
    Call<MarkRestResponse.GetDailyResponse> getArticle(@FieldMap Map<String, Object> requestParams);

    /**
     * 网页收藏数统计
     */
    @FormUrlEncoded
    @POST("mark/webMarkCount")
    Call<MarkRestResponse.WebMarkCountResponse> webMarkCount(@FieldMap Map<String, Object> requestParams);

    /**
     * 碎片列表
     */
    @FormUrlEncoded
    @POST("mark/listMark")
    Call<MarkRestResponse.ListMarkResponse> listMark(@FieldMap Map<String, Object> requestParams);

    /**
     * 热议选中的标记
     */
    @FormUrlEncoded
    @POST("mark/willSelectedMarkList")
    Call<MarkRestResponse.CommentListGoodsResponse> willSelectedMarkList(@FieldMap Map<String, Object> requestParams);

    /**
     * Reuses CommentListGoodsResponse, the same class as willSelectedMarkList, so the replies from
     * both paths must keep one shape for parsing to work.
     */
    @FormUrlEncoded
    @POST("mark/commentListGoods")
    Call<MarkRestResponse.CommentListGoodsResponse> commentListGoods(@FieldMap Map<String, Object> requestParams);

    /**
     * Form-encoded POST to mark/getUserArticleStatus. Its reply is parsed into
     * ArticleStatusResponse.
     */
    @FormUrlEncoded
    @POST("mark/getUserArticleStatus")
    Call<MarkRestResponse.ArticleStatusResponse> getUserArticleStatus(@FieldMap Map<String, Object> requestParams);


    /**
     * Has no FormUrlEncoded, so Retrofit appends each map entry to the URL as a query parameter. A
     * null key or value makes the request fail before it is sent.
     */
    @GET("mark/removeDeletedArticle")
    Call<MarkRestResponse.RemoveDeleteArticleResponse> removeDeletedArticle(@QueryMap Map<String, Object> requestParams);

    /**
     * A GET under the pdd path with query parameters. It parses into a MarkRestResponse class, not
     * into the JdRestResponse classes used by the other pdd methods.
     */
    @GET("pdd/getDaigouCount")
    Call<MarkRestResponse.GetDaigouCountResponse> getDaigouCount(@QueryMap Map<String, Object> requestParams);


    /**
     * 热搜
     */
    @GET("mark/newHotSearch")
    Call<MarkRestResponse.HotSearchResponse> hotSearch(@QueryMap Map<String, Object> requestParams);
    
    
    /**
     * 排行榜--> 按天
     */
    @GET("selector/listByDay")
    Call<MarkRestResponse.RankingMarkListByDayResponse> rankingMarklistByDay(@QueryMap Map<String, Object> requestParams);

    /**
     * GET to mark/getLikedMarkList, with the map sent as query parameters and the reply read into
     * GetLikedMarkListResponse.
     */
    @GET("mark/getLikedMarkList")
    Call<MarkRestResponse.GetLikedMarkListResponse> getLikedMarkList(@QueryMap Map<String, Object> requestParams);

    /**
     * GET to mark/maybeYouLike. The reply is parsed into TuijianGoodsResponse, which differs from
     * the TuiJianGoodsByTklResponse returned by tuiJianGoodsByTklV2.
     */
    @GET("mark/maybeYouLike")
    Call<MarkRestResponse.TuijianGoodsResponse> maybeYouLike(@QueryMap Map<String, Object> requestParams);

    /**
     * Form-encoded POST under the markBathupPrivateRec prefix. Its reply is read into
     * PrivateHistoryResponse.
     */
    @FormUrlEncoded
    @POST("markBathupPrivateRec/getupBachRec")
    Call<MarkRestResponse.PrivateHistoryResponse> getupBachRec(@FieldMap Map<String, Object> requestParams);

    /**
     * getGoodsStep1 through getGoodsStep4 differ only in their path, and all four parse into
     * GetGoodsStep1Response. Nothing in this interface forces them to be called in any order; any
     * sequencing is up to the caller.
     */
    @GET("goodsDetail/step1")
    Call<MarkRestResponse.GetGoodsStep1Response> getGoodsStep1(@QueryMap Map<String, Object> requestParams);

    /**
     * Step2 reads into the same GetGoodsStep1Response class as step1, so fields that appear only
     * in the step2 reply are lost unless that class declares them.
     */
    @GET("goodsDetail/step2")
    Call<MarkRestResponse.GetGoodsStep1Response> getGoodsStep2(@QueryMap Map<String, Object> requestParams);

    /**
     * Step3 also uses GetGoodsStep1Response and sends the caller's map as query parameters.
     */
    @GET("goodsDetail/step3")
    Call<MarkRestResponse.GetGoodsStep1Response> getGoodsStep3(@QueryMap Map<String, Object> requestParams);

    /**
     * Step4 is the last of the four goodsDetail GETs, and it too parses into
     * GetGoodsStep1Response.
     */
    @GET("goodsDetail/step4")
    Call<MarkRestResponse.GetGoodsStep1Response> getGoodsStep4(@QueryMap Map<String, Object> requestParams);

    /**
     * 查询碎片分析结果
     */
    @FormUrlEncoded
    @POST("mark/getAnalyzedMarks")
    Call<MarkRestResponse.GetAnalyzedMarksResponse> getAnalyzedMarks(@FieldMap Map<String, Object> requestParams);

    /**
     * Form-encoded POST to mark/PrePage. The path keeps its capital P exactly as written, and the
     * reply is read into PrePageResponse.
     */
    @FormUrlEncoded
    @POST("mark/PrePage")
    Call<MarkRestResponse.PrePageResponse> prePage(@FieldMap Map<String, Object> requestParams);

    /**
     * Posts to mark/upload. MarkReadRecordUploadResponse is shared with uploadMarkRecord and
     * uploadClick, so all three replies are parsed into one class.
     */
    @FormUrlEncoded
    @POST("mark/upload")
    Call<MarkRestResponse.MarkReadRecordUploadResponse> uploadMarkReadRecord(@FieldMap Map<String, Object> requestParams);

    //(private)获取标注正文, 朗读用
    @FormUrlEncoded
    @POST("mark/getV2")
    Call<MarkRestResponse.VoiceGetResponse> getForVoice(@FieldMap Map<String, Object> params);

    //(private)推荐文章正文, 朗读用
    @FormUrlEncoded
    @POST("recommendMark/getArticle")
    Call<MarkRestResponse.VoiceGetDailyResponse> getArticleForVoice(@FieldMap Map<String, Object> params);

    //上传展示记录
    @FormUrlEncoded
    @POST("mark/uploadMarkRecord")
    Call<MarkRestResponse.MarkReadRecordUploadResponse> uploadMarkRecord(@FieldMap Map<String, Object> params);

    //上传广告点击
    @FormUrlEncoded
    @POST("mark/uploadClick")
    Call<MarkRestResponse.MarkReadRecordUploadResponse> uploadClick(@FieldMap Map<String, Object> params);

    //全部标注发送到Kindle
    @FormUrlEncoded
    @POST("mark/shareKindleAll")
    Call<MarkRestResponse.UpdateResponse> shareKindleAll(@FieldMap Map<String, Object> params);

    //剪贴板弹窗解析地址
    @FormUrlEncoded
    @POST("mark/popUrl")
    Call<MarkRestResponse.PopUrlResponse> popUrl(@FieldMap Map<String, Object> params);

    //来源统计
    @FormUrlEncoded
    @POST("source/getSourceStat")
    Call<SourceRestResponse.SourceNumResponse> getSourceStat(@FieldMap Map<String, Object> params);

    //热门来源
    @FormUrlEncoded
    @POST("source/getHotSources")
    Call<SourceRestResponse.ListHotSourceResponse> getHotSources(@FieldMap Map<String, Object> params);

    //来源分类
    @FormUrlEncoded
    @POST("source/getSourceCategorys")
    Call<SourceRestResponse.GetSourceCategoryResponse> getSourceCategorys(@FieldMap Map<String, Object> params);

    //分类下的来源
    @FormUrlEncoded
    @POST("source/getCategorySources")
    Call<SourceRestResponse.GetCategorySourcesResponse> getCategorySources(@FieldMap Map<String, Object> params);

    //推荐订阅的来源
    @FormUrlEncoded
    @POST("source/preparedSourcelist")
    Call<SourceRestResponse.PreparedSourcelistResponse> preparedSourcelist(@FieldMap Map<String, Object> params);

    //来源解析脚本
    @FormUrlEncoded
    @POST("source/sourceScriptlist")
    Call<SourceRestResponse.SourceScriptlistResponse> sourceScriptlist(@FieldMap Map<String, Object> params);

    //来源分享统计
    @FormUrlEncoded
    @POST("source/uploadShare")
    Call<StatRestResponse.UploadShareResponse> uploadSourceShare(@FieldMap Map<String, Object> params);

    //来源分享取消
    @FormUrlEncoded
    @POST("source/shareCancel")
    Call<StatRestResponse.UploadShareResponse> sourceShareCancel(@FieldMap Map<String, Object> params);

    //专题下的标注
    @FormUrlEncoded
    @POST("tag/listByThemeId")
    Call<TagRestResponse.ListByThemeIdResponse> listbyThemeId(@FieldMap Map<String, Object> params);

    //搜索页专题
    @FormUrlEncoded
    @POST("marktags/listTheme")
    Call<MarktagsRestResponse.SearchListThemeResponse> listTheme(@FieldMap Map<String, Object> params);
}
