/*
 * Wraps the goods, bill and account endpoints of a Retrofit-generated GoodsApi behind one shared
 * instance. Each request method builds a parameter map that starts from createPhoneInfoMap, adds
 * its own fields, passes the map through cleanNullParams, and issues one call. Most methods
 * enqueue the call and report the outcome as an event on dataBus (one method uses uiBus). A few
 * run the call on the caller's thread and return the response object instead. Both styles turn a
 * non-200 status into a response built from that status code, and any failure without an HTTP
 * reply into one built with 2000; only the enqueued style hands the returned token to storeToken.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.api.GoodsApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends RestSource, from which it inherits retrofit, dataBus, uiBus, createPhoneInfoMap,
 * cleanNullParams and storeToken, since none of these are declared here.
 */
public class GoodsRestSource extends RestSource{
    /**
     * Retrofit proxy created once in the constructor. Every request method below builds its Call
     * through it, and it is final, so the endpoint set is fixed for the life of the shared
     * instance.
     */
    private final GoodsApi goodsApi;

    /**
     * Private, so the only way to obtain an instance is getGoodsRestSourceInstance. The superclass
     * constructor runs first and supplies the retrofit field that the next line reads.
     */
    private GoodsRestSource(Context context) {
        super(context);
        goodsApi = retrofit.create(GoodsApi.class);
    }

    /**
     * Shared instance; it stays null until the first call to getGoodsRestSourceInstance and is
     * never reset in this class.
     */
    private static GoodsRestSource goodsRestSource;
    /**
     * Lazily creates the instance on first use and returns the same object afterwards. The context
     * argument is only used on that first call; later calls ignore it. Taking an Application means
     * the object kept in the static field holds an app-wide context rather than one tied to a
     * screen.
     */
    public static GoodsRestSource getGoodsRestSourceInstance(Application context) {
        if (null == goodsRestSource) {
            goodsRestSource = new GoodsRestSource(context);
        }

        return goodsRestSource;
    }

    /**
     * 获得订单列表
     */
    public void billList(int pageSize, int pageNo, String lastUpdate) {
        // Starts from the map createPhoneInfoMap returns, so the paging fields below are sent
        // alongside whatever that map already holds.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpdate", lastUpdate);
        // Runs after every put so it sees all values. Only lastUpdate can be null here, because
        // pageSize and pageNo are boxed from primitives.
        cleanNullParams(params);

        // Building the Call sends nothing; the request only goes out when enqueue is called below.
        Call<GoodsRestResponse.BillListResponse> call = goodsApi.billList(params);
        // enqueue returns at once. One of the two callbacks runs later, on whatever executor the
        // shared retrofit delivers callbacks on, so the caller learns the result only through the
        // bus event.
        call.enqueue(new Callback<GoodsRestResponse.BillListResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.BillListResponse> call, Response<GoodsRestResponse.BillListResponse> response) {
                // Guard that ends the callback without posting anything, so in this case
                // subscribers receive no event at all.
                if (null == response) {
                    return;
                }

                // Only an exact 200 counts as success. Any other status, including other 2xx
                // codes, takes the else branch; for example a 404 reply posts
                // BillListResponse(404).
                if (response.code() == 200) {
                    GoodsRestResponse.BillListResponse billListResponse = response.body();
                    // A 200 reply with no body posts nothing and stores no token, so a subscriber
                    // expecting an event for this request gets none.
                    if (null != billListResponse) {
                        // The token from the reply is stored before the event is posted, so it is
                        // already saved when the post happens.
                        storeToken(billListResponse.token);
                        dataBus.post(billListResponse);
                    }
                } else {
                    // The error event is built from the HTTP status alone; no body is read in this
                    // branch.
                    dataBus.post(new GoodsRestResponse.BillListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.BillListResponse> call, Throwable t) {
                // onFailure covers failures without an HTTP reply, such as no connection or a body
                // that could not be converted. All of them are reported with the same code 2000,
                // so subscribers cannot tell these causes apart.
                dataBus.post(new GoodsRestResponse.BillListResponse(2000));
            }
        });
    }

    /**
     * 获得订单列表
     */
    public void rewardBillList(int pageSize, int pageNo, String lastUpdate) {
        // Same parameters and flow as billList, but the request goes through
        // goodsApi.rewardBillList and the events are RewardBillListResponse objects, so
        // subscribers tell the two lists apart by event type.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpdate", lastUpdate);
        cleanNullParams(params);

        // Separate endpoint from billList; the parameter map is built exactly the same way.
        Call<GoodsRestResponse.RewardBillListResponse> call = goodsApi.rewardBillList(params);
        call.enqueue(new Callback<GoodsRestResponse.RewardBillListResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.RewardBillListResponse> call, Response<GoodsRestResponse.RewardBillListResponse> response) {
                if (null == response) {
                    return;
                }

                // Same success rule as billList: exact 200 with a non-null body stores the token
                // and posts the body.
                if (response.code() == 200) {
                    GoodsRestResponse.RewardBillListResponse billListResponse = response.body();
                    if (null != billListResponse) {
                        storeToken(billListResponse.token);
                        dataBus.post(billListResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.RewardBillListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.RewardBillListResponse> call, Throwable t) {
                // Transport or conversion failures again post code 2000 under the reward list's
                // own event type.
                dataBus.post(new GoodsRestResponse.RewardBillListResponse(2000));
            }
        });
    }

    /**
     * The position argument never goes to the server. It is copied onto the successful response
     * only, so the subscriber gets back the value the caller passed. For example, calling with
     * position 4 yields an event whose position is 4. Error and failure events are built without
     * it and get no position from this method.
     */
    public void deleteBillAndIncome(String billId, int platform, int position) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("billId", billId);
        params.put("platform", platform);
        // billId is the only value that can be null here, because platform is boxed from an int.
        cleanNullParams(params);

        Call<GoodsRestResponse.DeleteBillAndIncomeResponse> call = goodsApi.deleteBillAndIncome(params);
        call.enqueue(new Callback<GoodsRestResponse.DeleteBillAndIncomeResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.DeleteBillAndIncomeResponse> call, Response<GoodsRestResponse.DeleteBillAndIncomeResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.DeleteBillAndIncomeResponse billListResponse = response.body();
                    if (null != billListResponse) {
                        storeToken(billListResponse.token);
                        // Set after the token is stored and before posting, so the event already
                        // carries the caller's position when subscribers receive it.
                        billListResponse.position = position;
                        dataBus.post(billListResponse);
                    }
                } else {
                    // Non-200 replies post an error event with the status code but, unlike the
                    // success path, without the position.
                    dataBus.post(new GoodsRestResponse.DeleteBillAndIncomeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.DeleteBillAndIncomeResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.DeleteBillAndIncomeResponse(2000));
            }
        });
    }

    /**
     * 绑定订单号
     * @param billNo 淘宝、京东订单号
     * @return BindBillResponse
     */
    public GoodsRestResponse.BindBillResponse bindBill(String billNo) {
        // Runs synchronously. execute blocks the calling thread until the reply arrives or the
        // call fails. On Android, running network I/O on the main thread raises an exception; the
        // catch below turns that into a 2000 response like any other failure.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("billNo", billNo);
        cleanNullParams(params);

        Call<GoodsRestResponse.BindBillResponse> call = goodsApi.bindBill(params);
        try {
            // Any exception from execute, including I/O and conversion errors, leaves through the
            // catch block rather than reaching the caller.
            Response<GoodsRestResponse.BindBillResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                // The body is returned as is. A 200 reply without a body makes this method return
                // null. Unlike the enqueued methods, no token is stored here.
                return response.body();
            } else {
                // Non-200 replies return a response built from the status code, for example
                // BindBillResponse(500) for a 500 reply.
                return new GoodsRestResponse.BindBillResponse(code);
            }
        } catch (Exception exception) {
            // Only the exception message is passed to the log; the exception type and stack trace
            // are not.
            LogUtil.e(exception.getMessage());
            // Callers cannot tell a failure here from one in the other synchronous methods except
            // by the response type, since every one of them uses 2000.
            return new GoodsRestResponse.BindBillResponse(2000);
        }
    }

    /**
     * 获得订单（绑定）的收益信息
     * @param billNo 淘宝、京东订单号
     * @param popType pop订单：0为pop单,1为京东自营商品订单
     * @param platform 订单来源平台：1为京东，2为淘宝
     * @return GetBillInfoResponse
     */
    public GoodsRestResponse.GetBillInfoResponse getBillInfo(String billNo, Integer popType, Integer platform) {
        // popType and platform are Integer, so callers may pass null. cleanNullParams runs after
        // all three puts, so it sees any null among them.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("billNo", billNo);
        params.put("popType", popType);
        params.put("platform", platform);
        cleanNullParams(params);

        Call<GoodsRestResponse.GetBillInfoResponse> call = goodsApi.getBillInfo(params);
        try {
            Response<GoodsRestResponse.GetBillInfoResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                // Returns null on a 200 reply with an empty body, the same as the other
                // synchronous methods.
                return response.body();
            } else {
                return new GoodsRestResponse.GetBillInfoResponse(code);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
            // An exception during the call yields a GetBillInfoResponse with code 2000 rather than
            // a thrown error.
            return new GoodsRestResponse.GetBillInfoResponse(2000);
        }
    }

    /**
     * 多订单查询接口
     * @param platformBillNoArray 订单信息的数组：格式如下{“ tb_bill_no”:”xxxx”,”jd_bill_no” : “xxxx”,”bottom” : 1554188039424}
     * @return GetBillInfoResponse
     */
    public GoodsRestResponse.GetBillInfoResponse listBillInfo(String platformBillNoArray) {
        // The whole array goes to the server as a single string under platform_bill_no_array, so
        // the caller must pass it already serialised in the format given in the comment above.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("platform_bill_no_array", platformBillNoArray);
        cleanNullParams(params);

        // Uses a different endpoint from getBillInfo but is converted into the same
        // GetBillInfoResponse type, so callers of both handle one result class.
        Call<GoodsRestResponse.GetBillInfoResponse> call = goodsApi.listBillInfo(params);
        try {
            Response<GoodsRestResponse.GetBillInfoResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                // Non-200 status codes are wrapped the same way as in getBillInfo.
                return new GoodsRestResponse.GetBillInfoResponse(code);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
            return new GoodsRestResponse.GetBillInfoResponse(2000);
        }
    }

    /**
     * 获得加保信息
     * @param billId 订单号
     * @param platform 1为京东，2为淘宝
     * @return GetJiaBaoInfoResponse
     */
    public GoodsRestResponse.GetJiaBaoInfoResponse getJiabaoInfo(String billId, Integer platform) {
        // platform is an Integer here, so a null value reaches cleanNullParams together with a
        // possibly null billId.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("billId", billId);
        params.put("platform", platform);
        cleanNullParams(params);

        Call<GoodsRestResponse.GetJiaBaoInfoResponse> call = goodsApi.getJiabaoInfo(params);
        try {
            // Blocks the calling thread like the other synchronous methods; no token is stored on
            // success.
            Response<GoodsRestResponse.GetJiaBaoInfoResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                return response.body();
            } else {
                return new GoodsRestResponse.GetJiaBaoInfoResponse(code);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
            return new GoodsRestResponse.GetJiaBaoInfoResponse(2000);
        }
    }

    /**
     *  根据商品链接获得商品的返现信息
     * @param itemUrl 商品链接
     * @return GetGoodsByItemurlResponse
     */
    public GoodsRestResponse.GetGoodsByItemurlResponse getGoodsByItemurl(String itemUrl) {
        // The link is sent as the caller passed it; this method adds no checking or encoding of
        // its own.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("itemUrl", itemUrl);
        cleanNullParams(params);

        Call<GoodsRestResponse.GetGoodsByItemurlResponse> call = goodsApi.getGoodsByItemurl(params);
        try {
            Response<GoodsRestResponse.GetGoodsByItemurlResponse> response = call.execute();
            int code = response.code();
            // Exact 200 returns the parsed body, which may be null if the reply had no body.
            if (code == 200) {
                return response.body();
            } else {
                return new GoodsRestResponse.GetGoodsByItemurlResponse(code);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
            return new GoodsRestResponse.GetGoodsByItemurlResponse(2000);
        }
    }

    /**
     *  查询大淘客排行榜
     * @param subdivisionId 排行细类id
     * @return ListDtkRankGoodsResponse
     */
    public GoodsRestResponse.ListDtkRankGoodsResponse listDtkRankGoods(int subdivisionId) {
        // subdivisionId is boxed from an int, so it is always present in the map.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("subdivisionId", subdivisionId);
        cleanNullParams(params);

        Call<GoodsRestResponse.ListDtkRankGoodsResponse> call = goodsApi.listDtkRankGoods(params);
        try {
            Response<GoodsRestResponse.ListDtkRankGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                // The body is returned without the token being stored, as in the other synchronous
                // methods.
                return response.body();
            } else {
                return new GoodsRestResponse.ListDtkRankGoodsResponse(code);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
            return new GoodsRestResponse.ListDtkRankGoodsResponse(2000);
        }
    }

    /**
     * Enqueued rather than synchronous, so unlike listDtkRankGoods the result arrives only as a
     * GetDtkRankListResponse event on dataBus. numIid is boxed from a long, so only goodsSign can
     * be null here.
     */
    public void getDtkRankList(int platform, long numIid, String goodsSign) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("platform", platform);
        params.put("numIid", numIid);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        Call<GoodsRestResponse.GetDtkRankListResponse> call = goodsApi.getDtkRankList(params);
        call.enqueue(new Callback<GoodsRestResponse.GetDtkRankListResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetDtkRankListResponse> call, Response<GoodsRestResponse.GetDtkRankListResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.GetDtkRankListResponse restResponse = response.body();
                    // A 200 reply with no body posts nothing, the same as in the other enqueued
                    // methods.
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        dataBus.post(restResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetDtkRankListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetDtkRankListResponse> call, Throwable t) {
                // Failures without an HTTP reply post code 2000 under this event type.
                dataBus.post(new GoodsRestResponse.GetDtkRankListResponse(2000));
            }
        });
    }


    /**
     * 个人账户查询
     */
    public void getAccountInfo() {
        // Sends only the base map from createPhoneInfoMap; there are no request-specific fields.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<GoodsRestResponse.GetAccountInfoResponse> call = goodsApi.getAccountInfo(params);
        call.enqueue(new Callback<GoodsRestResponse.GetAccountInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetAccountInfoResponse> call, Response<GoodsRestResponse.GetAccountInfoResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.GetAccountInfoResponse restResponse = response.body();
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        // The token is stored before the account event is posted.
                        dataBus.post(restResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetAccountInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetAccountInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetAccountInfoResponse(2000));
            }
        });
    }
    /**
     * 获取好友账户信息
     */
    public void getInvateAccountInfo() {
        Map<String, Object> params = createPhoneInfoMap();
        // A fixed isHaoYou value of 1 is sent, and the request goes to the getInviteAccountInfo
        // endpoint, unlike getAccountInfo.
        params.put("isHaoYou", 1);
        cleanNullParams(params);

        Call<GoodsRestResponse.GetInviteAccountInfoResponse> call = goodsApi.getInviteAccountInfo(params);
        call.enqueue(new Callback<GoodsRestResponse.GetInviteAccountInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetInviteAccountInfoResponse> call, Response<GoodsRestResponse.GetInviteAccountInfoResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.GetInviteAccountInfoResponse restResponse = response.body();
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        dataBus.post(restResponse);
                    }
                } else {
                    // Error events are GetInviteAccountInfoResponse objects, so they do not reach
                    // subscribers that listen only for GetAccountInfoResponse.
                    dataBus.post(new GoodsRestResponse.GetInviteAccountInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetInviteAccountInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetInviteAccountInfoResponse(2000));
            }
        });
    }
    /**
     * 好友奖励新人数
     */
    public void getFriendsRewardNewCount(long lastSearchTime) {
        Map<String, Object> params = createPhoneInfoMap();
        // Here cleanNullParams runs before lastSearchTime is added, so the new value is never
        // passed through it. Being boxed from a long, it is never null.
        cleanNullParams(params);
        params.put("lastSearchTime", lastSearchTime);

        Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> call = goodsApi.getFriendsRewardNewCount(params);
        call.enqueue(new Callback<GoodsRestResponse.GetFriendsRewardNewCountResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> call, Response<GoodsRestResponse.GetFriendsRewardNewCountResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.GetFriendsRewardNewCountResponse restResponse = response.body();
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        // Posted only on an exact 200 with a non-null body, after storeToken.
                        dataBus.post(restResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetFriendsRewardNewCountResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetFriendsRewardNewCountResponse(2000));
            }
        });
    }

    /**
     * 奖励账户查询
     */
    public void getRewardAccountInfo() {
        // Like getAccountInfo, this sends only the base map, but to the reward account endpoint
        // and under its own response type.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<GoodsRestResponse.GetRewardAccountInfoResponse> call = goodsApi.getRewardAccountInfo(params);
        call.enqueue(new Callback<GoodsRestResponse.GetRewardAccountInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetRewardAccountInfoResponse> call, Response<GoodsRestResponse.GetRewardAccountInfoResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.GetRewardAccountInfoResponse restResponse = response.body();
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        dataBus.post(restResponse);
                    }
                } else {
                    // Non-200 replies post an error event carrying the HTTP status.
                    dataBus.post(new GoodsRestResponse.GetRewardAccountInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetRewardAccountInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetRewardAccountInfoResponse(2000));
            }
        });
    }

    /**
     * 提现
     * @param weixinOpenId 提现目标微信的openId
     * @param amount 提现金额
     */
    public void withdrawCash(String weixinOpenId, int amount, String couponId, String userName, String IdCardId, String phone, boolean isReward, String hongbaoId) {
        // The map keys differ from the Java names: userName is sent as fullName and IdCardId as
        // IDNumber. couponId and hongbaoId are both sent when present. amount is boxed from an
        // int, so it is always present.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("weixin_open_id", weixinOpenId);
        params.put("amount", amount);
        params.put("couponId", couponId);
        params.put("fullName", userName);
        params.put("IDNumber", IdCardId);
        params.put("phone", phone);
        params.put("hongbaoId", hongbaoId);
        // Runs after all seven puts, so any null among the six string values reaches it.
        cleanNullParams(params);

        Call<GoodsRestResponse.WithdrawCashResponse> withdrawCashResponseCall;

        // isReward is not sent to the server. It only chooses the endpoint, and both endpoints
        // produce WithdrawCashResponse, so subscribers cannot tell from the event which account
        // the withdrawal used.
        if(isReward){
            withdrawCashResponseCall = goodsApi.rewardWithdrawCash(params);
        }else {
            withdrawCashResponseCall = goodsApi.withdrawCash(params);
        }

        withdrawCashResponseCall.enqueue(new Callback<GoodsRestResponse.WithdrawCashResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.WithdrawCashResponse> call, Response<GoodsRestResponse.WithdrawCashResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.WithdrawCashResponse restResponse = response.body();
                    if (null != restResponse) {
                        // The token is stored only on an exact 200 with a non-null body.
                        storeToken(restResponse.token);
                        dataBus.post(restResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.WithdrawCashResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.WithdrawCashResponse> call, Throwable t) {
                // A failure without an HTTP reply posts WithdrawCashResponse(2000), whichever
                // endpoint isReward selected.
                dataBus.post(new GoodsRestResponse.WithdrawCashResponse(2000));
            }
        });
    }

    /**
     * 提现记录查询
     * @param pageNo 当前查询记录的页号
     * @param pageSize 每页记录数
     */
    public void withdrawCashRecord(int pageNo, int pageSize, boolean isReward) {
        // pageNo and pageSize are boxed ints, so the map always carries both. The parameter order
        // here is pageNo then pageSize, the reverse of billList.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);

        Call<GoodsRestResponse.WithdrawCashRecordResponse> withdrawCashRecordResponseCall;

        // As in withdrawCash, isReward only selects the endpoint and is not sent. Both branches
        // share one callback and one event type.
        if(isReward){
            withdrawCashRecordResponseCall = goodsApi.rewardWithdrawCashRecord(params);
        }else {
            withdrawCashRecordResponseCall = goodsApi.withdrawCashRecord(params);
        }

        withdrawCashRecordResponseCall.enqueue(new Callback<GoodsRestResponse.WithdrawCashRecordResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.WithdrawCashRecordResponse> call, Response<GoodsRestResponse.WithdrawCashRecordResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.WithdrawCashRecordResponse restResponse = response.body();
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        // Posted after storeToken, as in the other enqueued methods.
                        dataBus.post(restResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.WithdrawCashRecordResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.WithdrawCashRecordResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.WithdrawCashRecordResponse(2000));
            }
        });
    }

    /**
     * 待确认的返利提示
     */
    public void listShoppingReturnCue() {
        // Sends only the base map. It is the one method here that posts to uiBus instead of
        // dataBus, so subscribers registered only on dataBus never receive its results.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<GoodsRestResponse.ListShoppingReturnCueResponse> call = goodsApi.listShoppingReturnCue(params);
        call.enqueue(new Callback<GoodsRestResponse.ListShoppingReturnCueResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.ListShoppingReturnCueResponse> call, Response<GoodsRestResponse.ListShoppingReturnCueResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.ListShoppingReturnCueResponse acResponse = response.body();
                    if (null != acResponse) {
                        storeToken(acResponse.token);
                        // Success, error and failure events all go to uiBus, so a subscriber there
                        // sees every outcome of this request.
                        uiBus.post(acResponse);
                    }
                } else {
                    uiBus.post(new GoodsRestResponse.ListShoppingReturnCueResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.ListShoppingReturnCueResponse> call, Throwable t) {
                // A failure without an HTTP reply posts code 2000 on uiBus.
                uiBus.post(new GoodsRestResponse.ListShoppingReturnCueResponse(2000));
            }
        });
    }

    /**
     * 使用高返
     *
     * @param id       高返id
     * @param platform 平台 1 京东 2 淘宝
     * @param numIid   商品id
     * @param title    商品标题
     * @param itemUrl  商品链接
     */
    public void useGaofan(String id, int platform, long numIid, String title, String itemUrl, String goodsSign) {
        // Six fields are sent. platform and numIid are boxed from primitives and always present,
        // while id, title, itemUrl and goodsSign can be null when they reach cleanNullParams.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("platform", platform);
        params.put("numIid", numIid);
        params.put("title", title);
        params.put("itemUrl", itemUrl);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        Call<GoodsRestResponse.UseGaofanResponse> call = goodsApi.useGaofan(params);
        call.enqueue(new Callback<GoodsRestResponse.UseGaofanResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.UseGaofanResponse> call, Response<GoodsRestResponse.UseGaofanResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.UseGaofanResponse acResponse = response.body();
                    if (null != acResponse) {
                        storeToken(acResponse.token);
                        // A successful use posts the parsed body on dataBus after its token is
                        // stored.
                        dataBus.post(acResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.UseGaofanResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.UseGaofanResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.UseGaofanResponse(2000));
            }
        });
    }

    /**
     * 取消使用高返
     *
     * @param id 高返id
     */
    public void cancelGaofan(String id) {
        // Sends only the id, with the same null handling, to the cancel endpoint. The result comes
        // back as a CancelGaofanResponse, separate from UseGaofanResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        cleanNullParams(params);

        Call<GoodsRestResponse.CancelGaofanResponse> call = goodsApi.cancelGaofan(params);
        call.enqueue(new Callback<GoodsRestResponse.CancelGaofanResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.CancelGaofanResponse> call, Response<GoodsRestResponse.CancelGaofanResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.CancelGaofanResponse acResponse = response.body();
                    if (null != acResponse) {
                        storeToken(acResponse.token);
                        dataBus.post(acResponse);
                    }
                } else {
                    // Non-200 replies post an error event built from the status code.
                    dataBus.post(new GoodsRestResponse.CancelGaofanResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.CancelGaofanResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.CancelGaofanResponse(2000));
            }
        });
    }

    /**
     * 存储商品Content图片
     */
    public void storeGoodsContentImgs(String markId, String articleId, long numIid, String imgsArrStr, String goodsSign) {
        // The image list travels as one string under imgsArrStr, so the caller must serialise it.
        // numIid is boxed from a long and is always present.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("markId", markId);
        params.put("articleId", articleId);
        params.put("numIid", numIid);
        params.put("imgsArrStr", imgsArrStr);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        Call<GoodsRestResponse.StoreGoodsContentImgsResponse> call = goodsApi.storeGoodsContentImgs(params);
        call.enqueue(new Callback<GoodsRestResponse.StoreGoodsContentImgsResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.StoreGoodsContentImgsResponse> call, Response<GoodsRestResponse.StoreGoodsContentImgsResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.StoreGoodsContentImgsResponse sciResponse = response.body();
                    if (null != sciResponse) {
                        storeToken(sciResponse.token);
                        // Posted on dataBus after storeToken, only for an exact 200 with a body.
                        dataBus.post(sciResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.StoreGoodsContentImgsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.StoreGoodsContentImgsResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.StoreGoodsContentImgsResponse(2000));
            }
        });
    }

    /**
     * Sends only the base map; the reply arrives as a ShaiYiShaiInfoResponse event on dataBus.
     */
    public void getShaiyishaiInfo(){
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<GoodsRestResponse.ShaiYiShaiInfoResponse> call = goodsApi.getShaiyishaiInfo(params);
        call.enqueue(new Callback<GoodsRestResponse.ShaiYiShaiInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.ShaiYiShaiInfoResponse> call, Response<GoodsRestResponse.ShaiYiShaiInfoResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.ShaiYiShaiInfoResponse restResponse = response.body();
                    if (null != restResponse) {
                        storeToken(restResponse.token);
                        dataBus.post(restResponse);
                    }
                } else {
                    // Any status other than 200 becomes an error event carrying that status.
                    dataBus.post(new GoodsRestResponse.ShaiYiShaiInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.ShaiYiShaiInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.ShaiYiShaiInfoResponse(2000));
            }
        });
    }

    /**
     * 是否显示优惠券或红包
     */
    public void isShowTixianhongbao(){
        // The response type differs from the method and endpoint names: results arrive as
        // CanUseCouponOrHongbaoResponse events.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> call = goodsApi.isShowTixianhongbao(params);
        call.enqueue(new Callback<GoodsRestResponse.CanUseCouponOrHongbaoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> call, Response<GoodsRestResponse.CanUseCouponOrHongbaoResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.CanUseCouponOrHongbaoResponse canUseCouponOrHongbaoResponse = response.body();
                    if (null != canUseCouponOrHongbaoResponse) {
                        storeToken(canUseCouponOrHongbaoResponse.token);
                        // The token is stored before the event is posted.
                        dataBus.post(canUseCouponOrHongbaoResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.CanUseCouponOrHongbaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.CanUseCouponOrHongbaoResponse(2000));
            }
        });
    }

    /**
     * 获取可提现优惠券或红包
     * @param amount 提现金额
     */
    public void listHongbao(String amount){
        // amount is a String here, unlike the int in withdrawCash, so the caller's own text
        // formatting is sent unchanged and a null amount reaches cleanNullParams.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("amount", amount);
        cleanNullParams(params);

        Call<GoodsRestResponse.ListTixianHongbaoResponse> call = goodsApi.listHongbao(params);
        call.enqueue(new Callback<GoodsRestResponse.ListTixianHongbaoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.ListTixianHongbaoResponse> call, Response<GoodsRestResponse.ListTixianHongbaoResponse> response) {
                if (null == response) {
                    return;
                }

                if (response.code() == 200) {
                    GoodsRestResponse.ListTixianHongbaoResponse listTixianHongbaoResponse = response.body();
                    if (null != listTixianHongbaoResponse) {
                        storeToken(listTixianHongbaoResponse.token);
                        // A 200 reply with no body posts nothing for this request.
                        dataBus.post(listTixianHongbaoResponse);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.ListTixianHongbaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.ListTixianHongbaoResponse> call, Throwable t) {
                // A failure without an HTTP reply posts code 2000 under ListTixianHongbaoResponse.
                dataBus.post(new GoodsRestResponse.ListTixianHongbaoResponse(2000));
            }
        });
    }

    /**
     * 添加加保
     */
    public GoodsRestResponse.JiaBaoAddResponse jiaBaoAdd(int platform, String billId, int days) {
        // Synchronous like bindBill: it blocks the calling thread and returns the result directly.
        // platform and days are boxed ints, so only billId can be null.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("platform", platform);
        params.put("billId", billId);
        params.put("days", days);
        cleanNullParams(params);

        Call<GoodsRestResponse.JiaBaoAddResponse> call = goodsApi.jiaBaoAdd(params);
        try {
            Response<GoodsRestResponse.JiaBaoAddResponse> response = call.execute();
            int code = response.code();
            if (code == 200) {
                // Returns the parsed body, or null for a 200 reply with no body; no token is
                // stored.
                return response.body();
            } else {
                return new GoodsRestResponse.JiaBaoAddResponse(code);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
            // Any exception from the call becomes JiaBaoAddResponse(2000) after its message is
            // logged, so this method does not throw to its caller.
            return new GoodsRestResponse.JiaBaoAddResponse(2000);
        }
    }
}
