/*
 * Declares Retrofit endpoints for accounts and sessions, verification codes, profiles and
 * pictures, notification settings, sign-in, sharing statistics, following, notices and contacts,
 * under prefixes such as user/, invitation/, follow/, notice/, stat/ and phoneList/. Three
 * encodings appear: a GET with @QueryMap puts entries in the URL, a @FormUrlEncoded POST with
 * @FieldMap puts them in a form body, and a @Multipart POST with @PartMap sends each RequestBody
 * as a separate part. Each method returns a Call that has not yet run, and a Call runs only once;
 * clone() gives a fresh one for a retry.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.NoticeRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.model.rest.response.PhoneListRestResponse;


import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApi {
    //对应登录接口
    @GET("user/loginMeiwu")
    Call<UserRestResponse.LoginResponse> loginv2(@QueryMap Map<String, Object> params);


    //对应手机号登录接口

    @GET("user/loginGatewayVerifyMeiwu")
    Call<UserRestResponse.LoginResponse> loginGatewayVerify(@QueryMap Map<String, Object> params);

    //第三方登陆
    @GET("user/thirdPartyLoginMeiwu")
    Call<UserRestResponse.ThirdPartyLoginResponse> thirdPartyLoginMeiwu(@QueryMap Map<String, Object> params);

    //退出登陆
    @GET("user/loginout")
    Call<UserRestResponse.LoginOutResponse> loginOut(@QueryMap Map<String, Object> params);

    //注册
    @GET("user/register")
    Call<UserRestResponse.RegisterResponse> register(@QueryMap Map<String, Object> params);

    //找回密码
    @GET("user/findpass")
    Call<UserRestResponse.FindPassResponse> findPass(@QueryMap Map<String, Object> params);

    //发送找回密码验证码
    @GET("user/sendFindPasscode")
    Call<UserRestResponse.SendFindPasscodeResponse> sendFindPasscode(@Query("phone") String phone);

    //修改密码
    @GET("user/modifypass")
    Call<UserRestResponse.ModifyPassResponse> modifyPass(@QueryMap Map<String, Object> params);

    //个人信息修改
    @GET("user/alterinfo")
    Call<UserRestResponse.AlterInfoResponse> alterInfo(@QueryMap Map<String, Object> params);

    //获取个人信息
    @GET("user/getInfo")
    Call<UserRestResponse.GetInfoResponse> getInfo(@QueryMap Map<String, Object> params);

    //获取用户头像和生日信息接口（其他人）
    @GET("phoneList/searchUserList")
    Call<UserRestResponse.OtherInfoResponse> searchUserList(@QueryMap Map<String, Object> params);

    //上传头像接口
    @Multipart
    @POST("user/uploadHeaderPic2")
    Call<UserRestResponse.UploadHeaderPicResponse> uploadHeaderPic(@PartMap Map<String, RequestBody> params);

    //意见反馈
    @GET("user/addUserQuestion")
    Call<UserRestResponse.FeedBackResponse> addUserQuestion(@QueryMap Map<String, Object> params);

    //发送验证码
    @GET("user/sendVerifyCode")
    Call<UserRestResponse.SendVerifyCodeResponse> sendVerifyCode(@QueryMap Map<String, Object> map);

    //发送验证码
    @GET("user/sendRegistrationCode")
    Call<UserRestResponse.SendRegistrationCodeResponse> sendRegistrationCode(@QueryMap Map<String, Object> map);

    //验证手机号接口
    @GET("user/verifyPhone")
    Call<UserRestResponse.VerifyPhoneResponse> verifyPhone(@QueryMap Map<String, Object> map);


    /**
     * The first form-encoded POST in this interface. Earlier methods are GETs whose maps go into
     * the URL, plus one multipart upload, while this map travels in the request body as form
     * fields.
     */
    @FormUrlEncoded
    @POST("user/sendJubao")
    Call<UserRestResponse.SendReportResponse> sendJubao(@FieldMap Map<String, Object> params);

    //uploadPic
    @Multipart
    @POST("user/uploadPic")
    Call<UserRestResponse.UploadPicResponse> uploadPic(@PartMap Map<String, RequestBody> params);

    //获取注册时随机名字
    @GET("user/getNewUserId")
    Call<UserRestResponse.GetNewUserIdResponse> getNewUserId(@QueryMap Map<String, Object> params);

    /**
     * A GET with a query map under the lowercase route upchannelid. Retrofit sends the path
     * exactly as written, so its casing must match the server route.
     */
    @GET("user/upchannelid")
    Call<UserRestResponse.UpChannelidResponse> upchannelid(@QueryMap Map<String, Object> params);

    //绑定手机号
    @GET("user/phoneBind")
    Call<UserRestResponse.PhoneBindResponse> phoneBind(@QueryMap Map<String, Object> params);

    //判断是否绑定手机号
    @GET("user/phoneIsBind")
    Call<UserRestResponse.PhoneIsBindResponse> phoneIsBind(@QueryMap Map<String, Object> params);

    //第三方绑定
    @GET("user/thirdPartyBind")
    Call<UserRestResponse.ThirdPartyBindResponse> thirdPartyBind(@QueryMap Map<String, Object> params);

    //第三方解绑
    @GET("user/thirdPartyUnbind")
    Call<UserRestResponse.ThirdPartyUnbindResponse> thirdPartyUnbind(@QueryMap Map<String, Object> params);

    //获取验证码
    @FormUrlEncoded
    @POST("user/getVerifyCode_wx_xcx")
    Call<UserRestResponse.GetVerifyCodeWxXcx> getVerifyCode_wx_xcx(@FieldMap Map<String, Object> params);


    //对应手机号登录接口
    @GET("user/GatewayVerifyInit")
    Call<UserRestResponse.GatewayVerifyInitResponse> GatewayVerifyInit(@QueryMap Map<String, Object> params);

    //验证码拉取
    @GET("invitation/verifyCode")
    Call<UserRestResponse.VerifyCodeResponse> verifyCode(@QueryMap Map<String, Object> params);

    //获取消息提醒开关
    @GET("user/getNotify")
    Call<UserRestResponse.GetNotifyResponse> getNotify(@QueryMap Map<String, Object> params);

    //设置消息提醒开关
    @GET("user/setNotify")
    Call<UserRestResponse.SetNotifyResponse> setNotify(@QueryMap Map<String, Object> params);

    //设置推送提醒
    @FormUrlEncoded
    @POST("user/setPushRemind")
    Call<UserRestResponse.SetPushRemindResponse> setPushRemind(@FieldMap Map<String, Object> params);

    //解除绑定
    @GET("user/phoneUnbind")
    Call<UserRestResponse.PhoneUnbindResponse> phoneUnBind(@QueryMap Map<String, Object> params);

    //查询签到列表
    @FormUrlEncoded
    @POST("user/signinList")
    Call<UserRestResponse.SignListResponse> getSignList(@FieldMap Map<String, Object> params);

    //签到
    @FormUrlEncoded
    @POST("user/signin")
    Call<UserRestResponse.SignInResponse> signin(@FieldMap Map<String, Object> params);

    //appLifeTime
    @FormUrlEncoded
    @POST("app/appLifeTime")
    Call<UserRestResponse.AppLifeTimeResponse> appLifeTime(@FieldMap Map<String, Object> params);

    //uninterested
    @FormUrlEncoded
    @POST("user/question/uninterested")
    Call<UserRestResponse.UninterestedResponse> uninterested(@FieldMap Map<String, Object> map);

    //cancelUserUninterested
    @FormUrlEncoded
    @POST("user/question/cancelUserUninterested")
    Call<UserRestResponse.CancelUserUninterestedResponse> cancelUserUninterested(@FieldMap Map<String, Object> map);

    //uploadPushStatus
    @FormUrlEncoded
    @POST("user/uploadPushStatus")
    Call<UserRestResponse.UploadPushStatusResponse> uploadPushStatus(@FieldMap Map<String, Object> map);

    /**
     * The only endpoint under usermark/. Its form map goes to that prefix, while the reply still
     * parses into UserRestResponse.GetUserMarksResponse.
     */
    @FormUrlEncoded
    @POST("usermark/getUsersMarks")
    Call<UserRestResponse.GetUserMarksResponse> getUsersMarks(@FieldMap Map<String, Object> params);


    //删除华为推送token
    @FormUrlEncoded
    @POST("user/deleteHuaweiToken")
    Call<UserRestResponse.DeleteHuaweiTokenResponse> deleteHuaweiToken(@FieldMap Map<String, Object> map);

    //更新华为推送token
    @FormUrlEncoded
    @POST("user/updateUserHuaweiToken")
    Call<UserRestResponse.UpdateUserHuaweiTokenResponse> updateUserHuaweiToken(@FieldMap Map<String, Object> map);

    //获取分享信息
    @FormUrlEncoded
    @POST("user/getShareInfo")
    Call<UserRestResponse.ShareInfoResponse> getShareInfo(@FieldMap Map<String, Object> params);

    /**
     * Paired by name with perfectUserInfo below. The two post to separate paths and deserialize
     * into separate classes, GetPerfectUserInfoResponse and PerfectUserInfoResponse.
     */
    @FormUrlEncoded
    @POST("user/getPerfectUserInfo")
    Call<UserRestResponse.GetPerfectUserInfoResponse> getPerfectUserInfo(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts the caller's form map to user/perfectUserInfo. Every value is sent as its toString()
     * text.
     */
    @FormUrlEncoded
    @POST("user/perfectUserInfo")
    Call<UserRestResponse.PerfectUserInfoResponse> perfectUserInfo(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * payFollowSet and payFollowCancel form a pair on user/. Each has its own response class, so
     * callers parse the set and cancel results separately.
     */
    @FormUrlEncoded
    @POST("user/payFollowSet")
    Call<UserRestResponse.PayFollowSetResponse> payFollowSet(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Uses the same form encoding as payFollowSet, but the request goes to user/payFollowCancel.
     */
    @FormUrlEncoded
    @POST("user/payFollowCancel")
    Call<UserRestResponse.PayFollowCancelResponse> payFollowCancel(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Form-encoded POST to user/videoGoodsUrl. The result deserializes into VideoGoodsUrlResponse.
     */
    @FormUrlEncoded
    @POST("user/videoGoodsUrl")
    Call<UserRestResponse.VideoGoodsUrlResponse> videoGoodsUrl(@FieldMap Map<String, Object> stringObjectMap);

    //uploadMainPagePic
    @Multipart
    @POST("user/uploadMainPagePic")
    Call<UserRestResponse.UploadMainPagePicResponse> uploadMainPagePic(@PartMap Map<String, RequestBody> params);

    //获取主页图片列表
    @FormUrlEncoded
    @POST("user/getMainPageLocalPicList")
    Call<UserRestResponse.GetMainPageLocalPicListResponse> getMainPageLocalPicList(@FieldMap Map<String, Object> map);

    //获取自动启动页  device/autoStartActivity
    @FormUrlEncoded
    @POST("device/autoStartActivity")
    Call<UserRestResponse.GetAutoStartPageResponse> getAutoStartActivity(@FieldMap Map<String, Object> map);

    /**
     * The response class is GetVipToMemberResponse even though the method lacks a get prefix. The
     * form map goes to user/vipToMember.
     */
    @FormUrlEncoded
    @POST("user/vipToMember")
    Call<UserRestResponse.GetVipToMemberResponse> vipToMember(@FieldMap Map<String, Object> map);

    //launchApp
    @FormUrlEncoded
    @POST("user/launchApp")
    Call<UserRestResponse.LaunchAppResponse> launchApp(@FieldMap Map<String, Object> map);

    //获取AB白名单
    @GET("user/listABTest")
    Call<UserRestResponse.ListABTestResponse> listABTest(@QueryMap Map<String, Object> params);

    /**
     * A GET whose map entries are appended to user/insertReal as query parameters in the map's
     * iteration order, for example {"k": 1} gives user/insertReal?k=1.
     */
    @GET("user/insertReal")
    Call<UserRestResponse.InsertRealResponse> insertReal(@QueryMap Map<String, Object> params);

    //获取时间线信息
    @FormUrlEncoded
    @POST("user/behavior/trace/listV2")
    Call<MarkRestResponse.GetLikedMarkListResponse> traceList(@FieldMap Map<String, Object> map);

    //删除记录
    @FormUrlEncoded
    @POST("user/behavior/trace/deleteRecord")
    Call<MarkRestResponse.DeleteRecordResponse> deleteRecord(@FieldMap Map<String, Object> params);

    //记录弹窗次数
    @FormUrlEncoded
    @POST("user/recordPopCount")
    Call<UserRestResponse.RecordPopCountResponse> recordPopCount(@FieldMap Map<String, Object> params);

    //获取webConfig
    @FormUrlEncoded
    @POST("user/config")
    Call<UserRestResponse.GetConfigResponse> getConfig(@FieldMap Map<String, Object> params);

    //获取分享
    @FormUrlEncoded
    @POST("user/getAppShareInfo")
    Call<UserRestResponse.GetAppShareInfoResponse> getAppShareInfo(@FieldMap Map<String, Object> params);

    //提现弹窗详情
    @FormUrlEncoded
    @POST("user/withdrawPopupInfo")
    Call<UserRestResponse.WithdrawPopupInfoResponse> withdrawPopupInfo(@FieldMap Map<String, Object> params);

    /**
     * A GET under user/, while the other statistics endpoints in this interface are form POSTs
     * under stat/.
     */
    @GET("user/statClickPercent")
    Call<UserRestResponse.StatClickPercentResponse> statClickPercent(@QueryMap Map<String, Object> params);

    /**
     * listSucaiShareCategory and listSucaiShareMaterial are GETs under invitation/ with one
     * response class each. The goods pair listGoodShareCategory and listGoodShareMaterial below
     * mirrors this shape.
     */
    @GET("invitation/listSucaiShareCategory")
    Call<UserRestResponse.ListSucaiShareCategoryResponse> listSucaiShareCategory(@QueryMap Map<String, Object> params);

    /**
     * Same invitation/ prefix and query encoding as the category call above, but it parses into
     * ListSucaiShareMaterialResponse.
     */
    @GET("invitation/listSucaiShareMaterial")
    Call<UserRestResponse.ListSucaiShareMaterialResponse> listSucaiShareMaterial(@QueryMap Map<String, Object> params);

    /**
     * listMeiwuCustomOption and updateMeiwuCustomOption are form POSTs on user/ with separate
     * response classes, one for reading the options and one for the update result.
     */
    @FormUrlEncoded
    @POST("user/listMeiwuCustomOption")
    Call<UserRestResponse.ListMeiwuCustomOptionResponse> listMeiwuCustomOption(@FieldMap Map<String, Object> params);

    /**
     * Posts the caller's form map to user/updateMeiwuCustomOption. A null key or value fails
     * before the request is sent.
     */
    @FormUrlEncoded
    @POST("user/updateMeiwuCustomOption")
    Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> updateMeiwuCustomOption(@FieldMap Map<String, Object> params);

    /**
     * A GET under invitation/, the category half of the goods-share pair, parsed into
     * ListGoodShareCategoryResponse.
     */
    @GET("invitation/listGoodShareCategory")
    Call<UserRestResponse.ListGoodShareCategoryResponse> listGoodShareCategory(@QueryMap Map<String, Object> params);

    /**
     * The last GET in this interface. Every method after it is a form-encoded POST. Nine stat/
     * methods from uploadShare to uploadNew, including getMarkShare, share the UploadShareResponse
     * class.
     */
    @GET("invitation/listGoodShareMaterial")
    Call<UserRestResponse.ListGoodShareMaterialResponse> listGoodShareMaterial(@QueryMap Map<String, Object> params);

    //是否已绑定微信公众号, 原样返回
    @FormUrlEncoded
    @POST("user/checkIsBindWeixin")
    Call<ResponseBody> checkIsBindWeixin(@FieldMap Map<String, Object> params);

    //获取公众号微信号, 原样返回
    @FormUrlEncoded
    @POST("user/getWechatId")
    Call<ResponseBody> getWechatId(@FieldMap Map<String, Object> params);

    //关注或取消关注用户
    @FormUrlEncoded
    @POST("follow/userFollowed")
    Call<FollowRestResponse.GetUserFollowedResponse> userFollowed(@FieldMap Map<String, Object> params);

    //订阅或取消订阅来源
    @FormUrlEncoded
    @POST("follow/siteFollowed")
    Call<FollowRestResponse.GetSiteFollowedResponse> siteFollowed(@FieldMap Map<String, Object> params);

    //订阅来源(推荐页)
    @FormUrlEncoded
    @POST("follow/siteFollowedNew")
    Call<FollowRestResponse.GetSiteFollowedNewResponse> siteFollowedNew(@FieldMap Map<String, Object> params);

    //关注或取消关注分类
    @FormUrlEncoded
    @POST("follow/categoryFollowed")
    Call<FollowRestResponse.GetCategoryFollowedResponse> categoryFollowed(@FieldMap Map<String, Object> params);

    //来源信息
    @FormUrlEncoded
    @POST("follow/userSiteInfo")
    Call<FollowRestResponse.GetUserSiteInfoResponse> userSiteInfo(@FieldMap Map<String, Object> params);

    //已订阅的来源
    @FormUrlEncoded
    @POST("follow/followSiteList")
    Call<FollowRestResponse.FollowSiteListResponse> followSiteList(@FieldMap Map<String, Object> params);

    //已关注的用户
    @FormUrlEncoded
    @POST("follow/followUserList")
    Call<FollowRestResponse.FollowUserListResponse> followUserList(@FieldMap Map<String, Object> params);

    //粉丝列表
    @FormUrlEncoded
    @POST("follow/fansList")
    Call<FollowRestResponse.GetMyFansListResponse> fansList(@FieldMap Map<String, Object> params);

    //关注动态
    @FormUrlEncoded
    @POST("follow/followMomentsMarkList")
    Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> followMomentsMarkList(@FieldMap Map<String, Object> params);

    //他人的标注
    @FormUrlEncoded
    @POST("follow/viewedUserMarkList")
    Call<FollowRestResponse.MeiWuListResponse> viewedUserMarkList(@FieldMap Map<String, Object> params);

    //未读消息数
    @FormUrlEncoded
    @POST("notice/noReadCount")
    Call<NoticeRestResponse.NoReadCountResponse> noReadCount(@FieldMap Map<String, Object> params);

    //消息设为已读
    @FormUrlEncoded
    @POST("notice/readNotify")
    Call<NoticeRestResponse.ReadNotifyResponse> readNotify(@FieldMap Map<String, Object> params);

    //标注分享统计
    @FormUrlEncoded
    @POST("stat/uploadShare")
    Call<StatRestResponse.UploadShareResponse> uploadShare(@FieldMap Map<String, Object> params);

    //标注分享记录
    @FormUrlEncoded
    @POST("stat/getMarkShare")
    Call<StatRestResponse.UploadShareResponse> getMarkShare(@FieldMap Map<String, Object> params);

    //分享列表
    @FormUrlEncoded
    @POST("stat/shareList")
    Call<StatRestResponse.ListShareResponse> shareList(@FieldMap Map<String, Object> params);

    //小程序分享统计
    @FormUrlEncoded
    @POST("stat/xcxShareList")
    Call<StatRestResponse.ShareListNewResponse> xcxShareList(@FieldMap Map<String, Object> params);

    //笔记分享统计
    @FormUrlEncoded
    @POST("stat/uploadNoteShare")
    Call<StatRestResponse.UploadNoteShareResponse> uploadNoteShare(@FieldMap Map<String, Object> params);

    //生成笔记分享图
    @FormUrlEncoded
    @POST("stat/createShareNoteImg")
    Call<StatRestResponse.CreateShareNoteImgResponse> createShareNoteImg(@FieldMap Map<String, Object> params);

    //笔记分享图
    @FormUrlEncoded
    @POST("stat/getShareNoteImgs")
    Call<StatRestResponse.GetShareNoteImgsResponse> getShareNoteImgs(@FieldMap Map<String, Object> params);

    //分类分享统计
    @FormUrlEncoded
    @POST("stat/uploadCategoryShare")
    Call<StatRestResponse.UploadShareResponse> uploadCategoryShareStat(@FieldMap Map<String, Object> params);

    //个人主页分享统计
    @FormUrlEncoded
    @POST("stat/uploadPersonShare")
    Call<StatRestResponse.UploadShareResponse> uploadPersonShareStat(@FieldMap Map<String, Object> params);

    //个人主页分享取消
    @FormUrlEncoded
    @POST("stat/uploadPersonShareCancel")
    Call<StatRestResponse.UploadShareResponse> uploadPersonShareCancel(@FieldMap Map<String, Object> params);

    //专题分享统计
    @FormUrlEncoded
    @POST("stat/uploadThemeShare")
    Call<StatRestResponse.UploadShareResponse> uploadThemeShareStat(@FieldMap Map<String, Object> params);

    //清单分享统计
    @FormUrlEncoded
    @POST("stat/uploadQingdanShare")
    Call<StatRestResponse.UploadShareResponse> uploadQingdanShare(@FieldMap Map<String, Object> params);

    //商品分享统计
    @FormUrlEncoded
    @POST("stat/uploadTaobaoShare")
    Call<StatRestResponse.UploadShareResponse> uploadTaobaoShare(@FieldMap Map<String, Object> params);

    //埋点统计
    @FormUrlEncoded
    @POST("stat/uploadNew")
    Call<StatRestResponse.UploadShareResponse> uploadNew(@FieldMap Map<String, Object> params);

    //通讯录好友
    @FormUrlEncoded
    @POST("phoneList/phoneFriends")
    Call<PhoneListRestResponse.PhoneFriends> phoneFriends(@FieldMap Map<String, Object> params);
}
