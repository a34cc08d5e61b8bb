/*
 * Declares Retrofit endpoints for withdrawals, account and reward balances, bills, rank lists,
 * goods lookups and the jiabao and gaofan calls. Every method is a form-encoded POST that sends
 * the caller's map as fields and returns an unexecuted Call. Some bindings overlap:
 * goods/getAccountInfo backs both getAccountInfo and getInviteAccountInfo with different response
 * models, and WithdrawCashResponse, WithdrawCashRecordResponse and GetBillInfoResponse are each
 * shared by two methods.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Method names do not always match paths; for example isShowTixianhongbao posts to
 * goods/canUseCouponOrHongbao.
 */
public interface GoodsApi {

    /**
     * 申请提现
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/withdrawCash")
    Call<GoodsRestResponse.WithdrawCashResponse> withdrawCash(
            @FieldMap Map<String, Object> params);

    /**
     * 提现记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/withdrawCashRecord")
    Call<GoodsRestResponse.WithdrawCashRecordResponse> withdrawCashRecord(
            @FieldMap Map<String, Object> params);

    /**
     * Uses the jiabao/ prefix rather than goods/, resolved against the same base URL.
     */
    @FormUrlEncoded
    @POST("jiabao/getJiabaoInfo")
    Call<GoodsRestResponse.GetJiaBaoInfoResponse> getJiabaoInfo(
            @FieldMap Map<String, Object> params);

    /**
     * A null key or value in params makes Retrofit throw when the request is built, as for every
     * method here.
     */
    @FormUrlEncoded
    @POST("jiabao/add")
    Call<GoodsRestResponse.JiaBaoAddResponse> jiaBaoAdd(
            @FieldMap Map<String, Object> params);

    /**
     * 请求晒一晒资料
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getShaiyishaiInfo")
    Call<GoodsRestResponse.ShaiYiShaiInfoResponse> getShaiyishaiInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 是否可使用优惠券或红包
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/canUseCouponOrHongbao")
    Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> isShowTixianhongbao(
            @FieldMap Map<String, Object> params);

    /**
     * 红包列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/listHongbao")
    Call<GoodsRestResponse.ListTixianHongbaoResponse> listHongbao(
            @FieldMap Map<String, Object> params);

    /**
     * 获取账户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getAccountInfo")
    Call<GoodsRestResponse.GetAccountInfoResponse> getAccountInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 获取奖励账户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getRewardAccountInfo")
    Call<GoodsRestResponse.GetRewardAccountInfoResponse> getRewardAccountInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 邀请用的账户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getAccountInfo")
    Call<GoodsRestResponse.GetInviteAccountInfoResponse> getInviteAccountInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 获取订单统计数据
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getBillInfo")
    Call<GoodsRestResponse.GetBillInfoResponse> getBillInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 获取订单列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/listBillInfo")
    Call<GoodsRestResponse.GetBillInfoResponse> listBillInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 删除订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/deleteBillAndIncome")
    Call<GoodsRestResponse.DeleteBillAndIncomeResponse> deleteBillAndIncome(
            @FieldMap Map<String, Object> params);

    /**
     * 好友奖励新增数量
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getFriendsRewardNewCount")
    Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> getFriendsRewardNewCount(
            @FieldMap Map<String, Object> params);

    /**
     * 返现提示语
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/listShoppingReturnCue")
    Call<GoodsRestResponse.ListShoppingReturnCueResponse> listShoppingReturnCue(
            @FieldMap Map<String, Object> params);


    /**
     * 排行榜商品
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/listDtkRankGoods")
    Call<GoodsRestResponse.ListDtkRankGoodsResponse> listDtkRankGoods(
            @FieldMap Map<String, Object> params);

    /**
     * 排行榜列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getDtkRankList")
    Call<GoodsRestResponse.GetDtkRankListResponse> getDtkRankList(
            @FieldMap Map<String, Object> params);

    /**
     * 奖励订单列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/rewardBillList")

    Call<GoodsRestResponse.RewardBillListResponse> rewardBillList(
            @FieldMap Map<String, Object> params);

    /**
     * 奖励申请提现
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/rewardWithdrawCash")
    Call<GoodsRestResponse.WithdrawCashResponse> rewardWithdrawCash(
            @FieldMap Map<String, Object> params);

    /**
     * 奖励提现记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/rewardWithdrawCashRecord")
    Call<GoodsRestResponse.WithdrawCashRecordResponse> rewardWithdrawCashRecord(
            @FieldMap Map<String, Object> params);


    /**
     * 绑定订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/bindBill")
    Call<GoodsRestResponse.BindBillResponse> bindBill(
            @FieldMap Map<String, Object> params);

    /**
     * 订单列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/billList")
    Call<GoodsRestResponse.BillListResponse> billList(
            @FieldMap Map<String, Object> params);

    /**
     * The path spells Itemurl in lower case, and URL paths are case-sensitive, so it has to match
     * the server exactly.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsByItemurl")
    Call<GoodsRestResponse.GetGoodsByItemurlResponse> getGoodsByItemurl(
            @FieldMap Map<String, Object> params);

    /**
     * Form-encoded, so each map value is sent as its String form; any structured data must be
     * turned into a string by the caller.
     */
    @FormUrlEncoded
    @POST("goods/storeGoodsContentImgs")
    Call<GoodsRestResponse.StoreGoodsContentImgsResponse> storeGoodsContentImgs(
            @FieldMap Map<String, Object> params);

    /**
     * 取消使用高返特权
     */
    @FormUrlEncoded
    @POST("gaofan/cancel")
    Call<GoodsRestResponse.CancelGaofanResponse> cancelGaofan(
            @FieldMap Map<String, Object> params);
    
    /**
     * 使用高返特权
     */
    @FormUrlEncoded
    @POST("gaofan/use")
    Call<GoodsRestResponse.UseGaofanResponse> useGaofan(
            @FieldMap Map<String, Object> params);

}
