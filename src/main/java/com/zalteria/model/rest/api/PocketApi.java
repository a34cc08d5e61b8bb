/*
 * Maps client requests for welfare lists, interest recommendations, reading and story rewards,
 * baby records, survey cards, content publishing, popups and the welfare list onto Retrofit
 * endpoints under the pocket/, content/, popup/ and welfare/ prefixes. Every method except
 * getIntegralList is a form-encoded POST whose map becomes the request body. getIntegralList is a
 * GET whose map becomes the query string. Each method returns a Call that has not yet run; the
 * caller runs it with execute() or enqueue(), and the converter configured on the Retrofit
 * instance fills the nested response class.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.PopupRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.model.rest.response.WelfareRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * None of the paths has a leading slash, so Retrofit appends each one to the base URL's path.
 * Retrofit rejects a base URL that does not end in '/'. The three popup list methods at the end
 * share PopupRestResponse.ListNewResponse, while reducePopup has its own ReduceResponse.
 */
public interface PocketApi {
    @FormUrlEncoded
    @POST("pocket/fuliInfomList")
    Call<PocketRestResponse.FuliInfomListResponse> fuliInfomList(@FieldMap Map<String, Object> map);

    /**
     * The Java name and the route differ: calling bonusList posts to pocket/fuliList, so a search
     * for the route finds this method.
     */
    @FormUrlEncoded
    @POST("pocket/fuliList")
    Call<PocketRestResponse.BonusListResponse> bonusList(@FieldMap Map<String, Object> map);//福利列表

    @FormUrlEncoded
    @POST("pocket/fuliHuodongList")
    Call<PocketRestResponse.FuliHuodongListResponse> fuliHuodongList(@FieldMap Map<String, Object> map);//福利活动列表

    /**
     * A refresh and the first and further pages of interest users and sites use three separate
     * paths and three separate response classes.
     */
    @FormUrlEncoded
    @POST("pocket/refreshInterestUsersAndSites")
    Call<PocketRestResponse.RefreshInterestUserResponse> refreshInterestUsersAndSites(@FieldMap Map<String, Object> map);

    /**
     * Parses into InterestUserListMoreResponse rather than the InterestUserListResponse used by
     * interestUsersAndSites, so a change to one class leaves the other untouched.
     */
    @FormUrlEncoded
    @POST("pocket/interestUsersAndSitesMore")
    Call<PocketRestResponse.InterestUserListMoreResponse> interestUsersAndSitesMore(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pocket/interestUsersAndSites")
    Call<PocketRestResponse.InterestUserListResponse> interestUsersAndSites(@FieldMap Map<String, Object> map);


    /**
     * Form-encoded POST like its neighbours. Its result deserializes into
     * RefreshInterestSourceListResponse.
     */
    @FormUrlEncoded
    @POST("pocket/refreshInterestSourceList")
    Call<PocketRestResponse.RefreshInterestSourceListResponse> refreshInterestSourceList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pocket/userGoodsList")
    Call<PocketRestResponse.UserGoodsDataResponse> userGoodsList(@FieldMap Map<String, Object> map);//获取用户的热销商品

    /**
     * Posts to pocket/listGoodsByUserlike but parses into CardLikeDataResponse, not the
     * UserGoodsDataResponse that userGoodsList uses.
     */
    @FormUrlEncoded
    @POST("pocket/listGoodsByUserlike")
    Call<PocketRestResponse.CardLikeDataResponse> listGoodsByUserlike(@FieldMap Map<String, Object> map);//获取用户的热销商品

    /**
     * Shares CardLikeResponse with isLikeContent, which posts to content/isLike instead of
     * pocket/isLike.
     */
    @FormUrlEncoded
    @POST("pocket/isLike")
    Call<PocketRestResponse.CardLikeResponse> isLike(@FieldMap Map<String, Object> map);//是否喜欢当前商品

    /**
     * getPageRewardAndTime, storyMovieReward and getStoryMovieCartoonRewardAndTime all deserialize
     * into StoryMovieRewardResponse, so changing that class changes all three results.
     */
    @FormUrlEncoded
    @POST("pocket/getPageRewardAndTime")
    Call<PocketRestResponse.StoryMovieRewardResponse> getPageRewardAndTime(@FieldMap Map<String, Object> map);//领取阅读奖励

    @FormUrlEncoded
    @POST("pocket/storyMovieReward")
    Call<PocketRestResponse.StoryMovieRewardResponse> storyMovieReward(@FieldMap Map<String, Object> map);//领取阅读奖励

    @FormUrlEncoded
    @POST("pocket/getStoryMovieCartoonRewardAndTime")
    Call<PocketRestResponse.StoryMovieRewardResponse> getStoryMovieCartoonRewardAndTime(@FieldMap Map<String, Object> map);//获取漫画等信息

    /**
     * Posts to pocket/readStoryChouJiang and returns its own ReadStoryChouJiangResponse.
     */
    @FormUrlEncoded
    @POST("pocket/readStoryChouJiang")
    Call<PocketRestResponse.ReadStoryChouJiangResponse> readStoryChouJiang(@FieldMap Map<String, Object> map);//抽奖

    @FormUrlEncoded
    @POST("pocket/forwardSignUp")
    Call<PocketRestResponse.ForwardSignUpResponse> forwardSignUp(@FieldMap Map<String, Object> map);//转发转换数上报

    @FormUrlEncoded
    @POST("pocket/readMark")
    Call<PocketRestResponse.ReadMarkResponse> readMark(@FieldMap Map<String, Object> map);//阅读成功后上报信息

    @FormUrlEncoded
    @POST("pocket/rewardSignUp")
    Call<PocketRestResponse.RewardSignUpResponse> rewardSignUp(@FieldMap Map<String, Object> map);//上报转发信息

    /**
     * updateBaby, deleteBaby, listBaby and addBaby each post to their own pocket/ path and each
     * parse into a distinct response class.
     */
    @FormUrlEncoded
    @POST("pocket/updateBaby")
    Call<PocketRestResponse.UpdateBabyResponse> updateBaby(@FieldMap Map<String, Object> map);//更新口袋宝宝

    @FormUrlEncoded
    @POST("pocket/deleteBaby")
    Call<PocketRestResponse.DeleteBabyResponse> deleteBaby(@FieldMap Map<String, Object> map);//删除口袋宝宝

    @FormUrlEncoded
    @POST("pocket/listBaby")
    Call<PocketRestResponse.ListBabyResponse> listBaby(@FieldMap Map<String, Object> map);//口袋里所有宝宝信息

    @FormUrlEncoded
    @POST("pocket/addBaby")
    Call<PocketRestResponse.AddBabyResponse> addBaby(@FieldMap Map<String, Object> map);//增加宝宝信息

    /**
     * listDiaochaOption and submitDiaocha form a pair on pocket/ with separate response classes.
     */
    @FormUrlEncoded
    @POST("pocket/listDiaochaOption")
    Call<PocketRestResponse.ListDiaochaOptionResponse> listDiaochaOption(@FieldMap Map<String, Object> map);//调查卡列表

    @FormUrlEncoded
    @POST("pocket/submitDiaocha")
    Call<PocketRestResponse.SubmitDiaochaResponse> submitDiaocha(@FieldMap Map<String, Object> map);//提交调查卡

    /**
     * Despite its generic name, this method posts to pocket/refresh and yields
     * RefreshRecommendItemResponse.
     */
    @FormUrlEncoded
    @POST("pocket/refresh")
    Call<PocketRestResponse.RefreshRecommendItemResponse> refresh(@FieldMap Map<String, Object> map);//刷新综合卡

    @FormUrlEncoded
    @POST("pocket/listArticle")
    Call<PocketRestResponse.ListArticleResponse> listArticle(@FieldMap Map<String, Object> map);//监听所有的综合卡文章

    @FormUrlEncoded
    @POST("pocket/listFollowKols")
    Call<PocketRestResponse.ListFollowKolsResponse> listFollowKols(@FieldMap Map<String, Object> map);//我喜欢的列表

    /**
     * readReward and readThemeReward post to different paths and return different response
     * classes.
     */
    @FormUrlEncoded
    @POST("pocket/readReward")
    Call<PocketRestResponse.ReadRewardResponse> readReward(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pocket/beansInfo")
    Call<PocketRestResponse.BeansInfoResponse> beansInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pocket/readThemeReward")
    Call<PocketRestResponse.ReadThemeRewardResponse> readThemeReward(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pocket/getRewardInfo")
    Call<PocketRestResponse.RewardInfoResponse> getRewardInfo(@FieldMap Map<String, Object> map);

    /**
     * The only GET in this interface. Its map entries go into the URL query string, the route
     * carries a V2 suffix that the method name lacks, and the result parses into a
     * UserRestResponse class.
     */
    @GET("pocket/getUserBeanBillListV2")
    Call<UserRestResponse.IntegralListResponse> getIntegralList(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pocket/getPopUpInfoByTokenCode")
    Call<PocketRestResponse.PopUpInfoByTokenCodeResponse> getPopUpInfoByTokenCode(@FieldMap Map<String, Object> map);//“前往优惠直领页面”接口

    @FormUrlEncoded
    @POST("pocket/openStoryMovieCartoon")
    Call<PocketRestResponse.OpenStoryMovieCartoonResponse> openStoryMovieCartoon(@FieldMap Map<String, Object> map);//打开漫画时调接口

    @FormUrlEncoded
    @POST("pocket/fuliHongbaoInfo")
    Call<PocketRestResponse.FuliHongBaoInfoListResponse> fuliHongbaoInfo(@FieldMap Map<String, Object> map);//请求一面定投口袋信息

    /**
     * storyGameAdKey and storyGameRemoveAdJs both deserialize into StoryGameAdKeyResponse.
     */
    @FormUrlEncoded
    @POST("pocket/storyGameAdKey")
    Call<PocketRestResponse.StoryGameAdKeyResponse> storyGameAdKey(@FieldMap Map<String, Object> map);//获取游戏Key

    @FormUrlEncoded
    @POST("pocket/storyGameRemoveAdJs")
    Call<PocketRestResponse.StoryGameAdKeyResponse> storyGameRemoveAdJs(@FieldMap Map<String, Object> map);//游戏key后，调用接口获取

    /**
     * Begins the content/ endpoints. They use the same base URL and form encoding as the pocket/
     * ones above, only under a different path prefix.
     */
    @FormUrlEncoded
    @POST("content/isLike")
    Call<PocketRestResponse.CardLikeResponse> isLikeContent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("content/publishContent")
    Call<PocketRestResponse.PublishContentResponse> publishContent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("content/listPingceRec")
    Call<PocketRestResponse.ListPingceRecResponse> listPingceRec(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("content/listPingceV2")
    Call<PocketRestResponse.ListPingceResponse> listPingceV2(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("content/listPingceScore")
    Call<PocketRestResponse.ListPingceScoreResponse> listPingceScore(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("content/draftBoxCount")
    Call<PocketRestResponse.DraftBoxCountResponse> draftBoxCount(@FieldMap Map<String, Object> map);

    /**
     * Retrofit sends the route string exactly as written, so it must match the server route
     * character for character. Renaming the Java method does not change the request.
     */
    @FormUrlEncoded
    @POST("content/delPushlishContent")
    Call<PocketRestResponse.DeletePublishContentResponse> delPushlishContent(@FieldMap Map<String, Object> map);

    //最新弹窗
    @FormUrlEncoded
    @POST("popup/listNew")
    Call<PopupRestResponse.ListNewResponse> listNewPopup(@FieldMap Map<String, Object> params);

    //切换页面时的弹窗
    @FormUrlEncoded
    @POST("popup/whenChange")
    Call<PopupRestResponse.ListNewResponse> listPopupWhenChange(@FieldMap Map<String, Object> params);

    //看完视频后的弹窗
    @FormUrlEncoded
    @POST("popup/afterVideo")
    Call<PopupRestResponse.ListNewResponse> listPopupAfterVideo(@FieldMap Map<String, Object> params);

    //弹窗次数减一
    @FormUrlEncoded
    @POST("popup/reduce")
    Call<PopupRestResponse.ReduceResponse> reducePopup(@FieldMap Map<String, Object> params);

    //福利列表
    @FormUrlEncoded
    @POST("welfare/list")
    Call<WelfareRestResponse.WelfareListResponse> getWelfareList(@FieldMap Map<String, Object> params);
}
