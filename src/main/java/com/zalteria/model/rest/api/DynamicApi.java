/*
 * Declares Retrofit endpoints for dynamic posts, their comments, likes and follows, tag and
 * baoliao content lists, and the sns comment and like calls. Each method returns an unexecuted
 * Call that the caller runs with execute or enqueue, and paths resolve against the base URL of the
 * Retrofit instance that creates the proxy. @FormUrlEncoded POST methods send every map entry as a
 * form field, @GET methods append the map as query parameters, and uploadCommentPic sends each
 * RequestBody as a multipart part. Retrofit rejects a null key or value in these maps when the
 * request is built, so callers must pass maps without nulls.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * A Call from any method here can be executed or enqueued only once; retrying needs clone or a
 * fresh call.
 */
public interface DynamicApi {

    /**
     * 删除动态
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("dynamic/dyncDelete")
    Call<DynamicRestResponse.DyncDeleteResponse> dyncDelete(
            @FieldMap Map<String, Object> params);

    /**
     * 点赞
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("dynamic/dyncLike")
    Call<DynamicRestResponse.DyncLikeResponse> dyncLike(
            @FieldMap Map<String, Object> params);

    /**
     * 动态评论列表
     * @param params
     * @return
     */
    @GET("dynamic/dyncCommentList")
    Call<DynamicRestResponse.DyncCommentListResponse> dyncCommentList(
            @QueryMap Map<String, Object> params);
    /**
     * Requests the same dynamic/dyncCommentList endpoint as dyncCommentList, but the converter
     * parses the reply into SnsRestResponse.ReplyListResponse, so callers choose the method by the
     * model they need.
     */
    @GET("dynamic/dyncCommentList")
    Call<SnsRestResponse.ReplyListResponse> dyncCommentList2(
            @QueryMap Map<String, Object> params);
    /**
     * 动态评论点赞
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("dynamic/dyncCommentLike")
    Call<DynamicRestResponse.DyncCommentLikeResponse> dyncCommentLike(
            @FieldMap Map<String, Object> params);

    /**
     * 动态点赞列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("dynamic/dyncLikeList")
    Call<DynamicRestResponse.DyncLikeListResponse> dyncLikeList(
            @FieldMap Map<String, Object> params);

    /**
     * Nothing is fixed in the annotation; every field of the comment comes from the caller's map.
     */
    @FormUrlEncoded
    @POST("dynamic/dyncComment")
    Call<DynamicRestResponse.DyncCommentResponse> dyncComment(
            @FieldMap Map<String, Object> params);

    /**
     * Separate from delSnsComment below: this targets dynamic/delDyncComment and returns
     * DynamicRestResponse.DelCommentResponse.
     */
    @FormUrlEncoded
    @POST("dynamic/delDyncComment")
    Call<DynamicRestResponse.DelCommentResponse> delComment(
            @FieldMap Map<String, Object> params);

    /**
     * The map becomes the query string; for example a map holding page=1 requests
     * dynamic/list?page=1.
     */
    @GET("dynamic/list")
    Call<DynamicRestResponse.DynamicListResponse> list(
            @QueryMap Map<String, Object> params);

    /**
     * Also a GET, so the parameters appear in the URL rather than in a request body.
     */
    @GET("dynamic/userInfo")
    Call<DynamicRestResponse.DynamicUserInfoResponse> userInfo(
            @QueryMap Map<String, Object> params);

    /**
     * Unlike dyncLikeList this posts to dynamic/dyncRealLikeList and parses into
     * DyncRealLikeListResponse.
     */
    @FormUrlEncoded
    @POST("dynamic/dyncRealLikeList")
    Call<DynamicRestResponse.DyncRealLikeListResponse> dyncRealLikeList(
            @FieldMap Map<String, Object> params);

    /**
     * 动态关注
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("dynamic/dyncFollow")
    Call<DynamicRestResponse.DyncFollowResponse> dyncFollow(
            @FieldMap Map<String, Object> params);


    /**
     * Form POST; the map's entries are the only body content.
     */
    @FormUrlEncoded
    @POST("dynamic/dyncStats")
    Call<DynamicRestResponse.DyncStatsResponse> dyncStats(
            @FieldMap Map<String, Object> params);

    /**
     * GET; an empty map sends the request with no query string.
     */
    @GET("dynamic/followKol")
    Call<DynamicRestResponse.FollowKolResponse> followKol(
            @QueryMap Map<String, Object> params);

    /**
     * 分享banner
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("dynamic/sharedBanner")
    Call<DynamicRestResponse.SharedBannerResponse> sharedBanner(
            @FieldMap Map<String, Object> params);

    /**
     * Form POST returning ListTopUserResponse; listTopMokuai below follows the same pattern for
     * dynamic/listTopMokuai.
     */
    @FormUrlEncoded
    @POST("dynamic/listTopUser")
    Call<DynamicRestResponse.ListTopUserResponse> listTopUser(
            @FieldMap Map<String, Object> params);


    /**
     * Parsed into ListTopMokuaiResponse, so the server reply must match that model's fields.
     */
    @FormUrlEncoded
    @POST("dynamic/listTopMokuai")
    Call<DynamicRestResponse.ListTopMokuaiResponse> listTopMokuai(
            @FieldMap Map<String, Object> params);

    /**
     * The path is dynamic/listPublish, while the reply is parsed into
     * DynamicRestResponse.QindanListResponse.
     */
    @GET("dynamic/listPublish")
    Call<DynamicRestResponse.QindanListResponse> listPublish(
            @QueryMap Map<String, Object> params);

    /**
     * GET; the detail to load is identified only by what the caller puts in the map.
     */
    @GET("dynamic/listOneDetail")
    Call<DynamicRestResponse.ListOneDetailResponse> listOneDetail(
            @QueryMap Map<String, Object> params);

    /**
     * From here paths use the content/ prefix instead of dynamic/, still resolved against the same
     * base URL.
     */
    @GET("content/listDraftBox")
    Call<DynamicRestResponse.DynamicDraftLisResponse> listDraftBox(
            @QueryMap Map<String, Object> params);

    /**
     * The method name and the path differ: it requests content/listHaowenBiaoqianContent.
     */
    @GET("content/listHaowenBiaoqianContent")
    Call<DynamicRestResponse.ListHuatiHaowenResponse> listHuatiHaowen(
            @QueryMap Map<String, Object> params);

    /**
     * Shares ListVieoBaoliaoResponse with listVieoBaoliaoLike below, so both endpoints must return
     * the same JSON shape.
     */
    @GET("content/listVieoBaoliao")
    Call<DynamicRestResponse.ListVieoBaoliaoResponse> listVieoBaoliao(
            @QueryMap Map<String, Object> params);

    /**
     * Same response model as listVieoBaoliao; only the path differs.
     */
    @GET("content/listVieoBaoliaoLike")
    Call<DynamicRestResponse.ListVieoBaoliaoResponse> listVieoBaoliaoLike(
            @QueryMap Map<String, Object> params);

    /**
     * 爆料模块商品接口
     */
    @GET("content/list99Goods")
    Call<DynamicRestResponse.List99GoodsResponse> list99Goods(
            @QueryMap Map<String, Object> params);

    /**
     * 爆料模块接口
     */
    @GET("content/listYangmaoBaoliaoV2")
    Call<DynamicRestResponse.ListYangmaoBaoliaoResponse> listYangmaoBaoliao(
            @QueryMap Map<String, Object> params);

    /**
     * 爆料历史
     */
    @GET("content/listBaoliaoHistoryV2")
    Call<DynamicRestResponse.ListYangmaoBaoliaoResponse> listBaoliaoHistory(
            @QueryMap Map<String, Object> params);

    /**
     * 爆料分类列表接口
     * @param params
     * @return
     */
    @GET("content/listBaoliaoCategory")
    Call<DynamicRestResponse.ListBaoliaoCategoryResponse> listBaoliaoCategory(
            @QueryMap Map<String, Object> params);

    /**
     * 爆料标签接口
     * @param params
     * @return
     */
    @GET("content/listBaoliaoTag")
    Call<DynamicRestResponse.ListBaoliaoTagResponse> listBaoliaoTag(
            @QueryMap Map<String, Object> params);

    /**
     * 爆料分类
     * @param params
     * @return
     */
    @GET("content/sqBaoliaoCategory")
    Call<DynamicRestResponse.SqBaoliaoCategoryResponse> sqBaoliaoCategory(
            @QueryMap Map<String, Object> params);

    /**
     * 获取标签列表
     * @param params
     * @return
     */
    @GET("content/listBiaoqian")
    Call<DynamicRestResponse.ListBiaoQianResponse> listBiaoqian(
            @QueryMap Map<String, Object> params);

    /**
     * 获取标签分类列表
     * @param params
     * @return
     */
    @GET("content/listBiaoqianCategory")
    Call<DynamicRestResponse.ListBiaoqianCategoryResponse> listBiaoqianCategory(
            @QueryMap Map<String, Object> params);

    /**
     * 获取标签话题信息
     * @param params
     * @return
     */
    @GET("content/getBiaoqianInfo")
    Call<DynamicRestResponse.HuatiInfoResponse> getHuatiInfo(
            @QueryMap Map<String, Object> params);

    /**
     * 添加标签
     * @param params
     * @return
     */
    @GET("content/addBiaoqian")
    Call<DynamicRestResponse.AddBiaoqianResponse> addBiaoqian(
            @QueryMap Map<String, Object> params);

    /**
     * Counterpart of listHuatiHaowen for the content/listHaowuBiaoqianContent path, parsed into
     * ListHuatiHaowuResponse.
     */
    @GET("content/listHaowuBiaoqianContent")
    Call<DynamicRestResponse.ListHuatiHaowuResponse> listHuatiHaowu(
            @QueryMap Map<String, Object> params);

    // 相关动态列表
    @GET("dynamic/listRelatedDynamic")
    Call<DynamicRestResponse.ListRelatedDynamicResponse> listRelatedDynamic(
@QueryMap Map<String, Object> params);

    //上传评论图片
    @Multipart
    @POST("sns/uploadCommentPic")
    Call<SnsRestResponse.UploadCommentPicResponse> uploadCommentPic(@PartMap Map<String, RequestBody> params);

    //评论或回复
    @FormUrlEncoded
    @POST("sns/comment")
    Call<SnsRestResponse.CommentResponse> comment(@FieldMap Map<String, Object> params);


    //删除评论
    @FormUrlEncoded
    @POST("sns/delComment")
    Call<SnsRestResponse.DelCommentResponse> delSnsComment(@FieldMap Map<String, Object> params);

    //点赞
    @FormUrlEncoded
    @POST("sns/like")
    Call<SnsRestResponse.LikeResponse> like(@FieldMap Map<String, Object> params);

    //我的评论
    @FormUrlEncoded
    @POST("sns/commentListByUser")
    Call<SnsRestResponse.CommentListByUserResponse> commentListByUser(@FieldMap Map<String, Object> params);

    //评论详情
    @FormUrlEncoded
    @POST("sns/commentListDetailsV2")
    Call<SnsRestResponse.CommentListDetailsResponse> commentListDetailsV2(@FieldMap Map<String, Object> params);

    //评论列表
    @FormUrlEncoded
    @POST("sns/commentList")
    Call<SnsRestResponse.CommentListResponse> commentList(@FieldMap Map<String, Object> params);

    //点赞列表
    @FormUrlEncoded
    @POST("sns/likeList")
    Call<SnsRestResponse.LikeListResponse> likeList(@FieldMap Map<String, Object> params);

    //转藏列表
    @FormUrlEncoded
    @POST("sns/zhuanCangList")
    Call<SnsRestResponse.ZhuangCangListResponse> zhuanCangList(@FieldMap Map<String, Object> params);
}
