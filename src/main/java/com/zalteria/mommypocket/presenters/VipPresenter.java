/*
 * Sells a one-year VIP membership through Alipay or WeChat Pay. The constructor loads the
 * product's function row for price, name and id, and registers a receiver for WeChat payment
 * results. buyVip shows a dialog with the new expiry date, and the chosen method goes through
 * getOrderFromServer, which records payType and tradeType and asks the server to sign an order.
 * signResponse then pays on a worker thread for Alipay or launches WeChat; on success both paths
 * call buy with an encrypted trade summary, and a 200 purchase reply clears expiry flags and
 * refreshes the user. Fields such as payType, method and the WeChat trade number carry state
 * between these asynchronous steps, and destoryBrocast unregisters the receiver.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zalteria.common.utils.AppIsExsitUtils;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.RSAUtilsV2;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Function;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PayRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.beans.AliPayResult;
import com.zalteria.mommypocket.views.beans.WeChatBean;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.PayMoneyForVipDialog;
import com.zalteria.mommypocket.views.iviews.VipView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class VipPresenter extends Presenter {

    /**
     * Action of the broadcast that carries the WeChat payment result, handled by WeChatReceiver.
     */
    private static final String FILTER = "com.zalteria.mommypocket.wechat";

    private static final String PRODUCTID = "sq00008";
    /**
     * Pay type codes sent with the sign request and compared in signResponse.
     */
    private static final int  VXIN = 2;
    private static final int  ALI = 1;

    Activity activity;

    private PayRestSource payRestSource;

    private UserRestSource userRestSource;

    private VipView vipView;

    private IWXAPI msgApi;

    private int price;//配置

    private String name;//配置

    /**
     * Stays -1 when no function row exists for the product, in which case price stays 0 and name
     * null.
     */
    private int funId = -1;

    /**
     * Set when a WeChat order is launched and cleared after a failed payment, so stray result
     * broadcasts are ignored.
     */
    private String weChatOutTradeNo;

    /**
     * Only checked for emptiness by the receiver; the amount sent with the purchase comes from
     * price.
     */
    private String weChatAount;

    /**
     * Set just before buy so the server is told which channel paid.
     */
    private short method;//阿里支付3 微信支付4

    /**
     * Holds the function id from the last order request and goes into the encrypted payload.
     */
    private int tradeType;

    private User user;

    /**
     * Remembers which channel the last order used, since signResponse has no other way to tell.
     */
    private int payType;


    public VipPresenter(Activity activity, VipView vipView) {
        this.activity = activity;
        this.vipView = vipView;
        payRestSource = DataCenter.getPayRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        // Created once and reused by wechatPay to send payment requests.
        msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Function function = DataCenter.getFunctionDbSource(ZalteriaApplication
                .getContext()).loadFunctionByProductid(PRODUCTID);
        if(function != null){
            funId = function.getFunId();
            // A missing price becomes 0 and a fractional one is truncated; for example, 29.9
            // becomes 29.
            price = function.getPrice() == null ? 0 : function.getPrice().intValue();
            name = function.getName();
            vipView.setPrice(price + "");
        }
        initBrocast();
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * vip购买
     */
    public void buyVip() {
        // setUser or a UserChanged event must have supplied user first; the current expiry only
        // counts when memberStatus is 1.
        Long memberExpire = null;
        if (user.getMemberStatus() == 1) {
            memberExpire =  user.getMemberExpire();
        }
        SimpleDateFormat datef = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar cal = Calendar.getInstance();
        // An active member gains one year from the current expiry; anyone else gets today plus one
        // year and one day. The date is only shown in the dialog.
        if (memberExpire != null && memberExpire != 0) {
            cal.setTime(new Date(memberExpire));
            cal.add(Calendar.YEAR, 1);
        } else {
            cal.setTime(new Date());
            cal.add(Calendar.YEAR, 1);
            cal.add(Calendar.DATE,  1);
        }

        final PayMoneyForVipDialog payMoneyDialog = new PayMoneyForVipDialog(activity, name, price, datef.format(cal.getTime()));
        payMoneyDialog.show();
        payMoneyDialog.setOnPayMethodListener(new PayMoneyForVipDialog.OnPayMethodListener() {
            @Override
            public void ItemClick(boolean flag, String price) {
                // flag true picks Alipay; otherwise WeChat is used only if its client is
                // installed. Both use the configured price and name, not the price string passed
                // by the dialog.
                if (flag) {
                    getOrderFromServer(ALI, VipPresenter.this.price,
                            VipPresenter.this.name,
                            funId);
                } else {
                    boolean weixinAvilible = AppIsExsitUtils.isWeixinAvilible(activity);
                    if(weixinAvilible){
                        getOrderFromServer(VXIN, VipPresenter.this.price,
                                VipPresenter.this.name,
                                funId);
                    } else {
                        ToastFactory.showNormalToast("请先安装微信客户端");
                    }

                }
            }
        });
    }

    @Subscribe
    public void signResponse(BuyRestResponse.SignResponse signResponse){
        final String data = signResponse.data;
        // No signed data means nothing is paid.
        if(data == null) return;
        if(payType == ALI){
            // The Alipay SDK's payV2 blocks until the user finishes, so it runs off the main
            // thread.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    aliPay(data);
                }
            });
        } else {
            wechatPay(data);
        }
    }

    private void aliPay(String payInfo) {

        PayTask alipay = new PayTask(activity);
        Map<String, String> map = alipay.payV2(payInfo, true);
        if(map == null) return;
        String resultStatus = null;
        String outInfo = null;
        String memo;
        // Picks out resultStatus and result from the map the SDK returns.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                outInfo = map.get(key);

            } else if (TextUtils.equals(key, "memo")) {
                 memo = map.get(key);
            }

        }

        // Only status 9000 triggers the purchase; result is then parsed as JSON to get the trade
        // number and amount for the encrypted payload.
        if(TextUtils.equals(resultStatus, "9000")){
            Gson gson = new Gson();
            AliPayResult aliPayResult = gson.fromJson(outInfo, AliPayResult.class);
            method = 3;
            buy(getPrivateStr(aliPayResult.alipay_trade_app_pay_response.out_trade_no,
                    aliPayResult.alipay_trade_app_pay_response.total_amount));
        } else {
            ToastFactory.showNormalToast("支付失败");
        }
    }

    private void wechatPay(String result) {
         try {
             Gson gson = new Gson();
             // The signed data is WeChat's prepay parameters as JSON; the trade number is kept for
             // WeChatReceiver before the request is sent.
             WeChatBean response = gson.fromJson(result, WeChatBean.class);
             weChatOutTradeNo = response.out_trade_no;
             PayReq request = new PayReq();
             request.appId= "YOUR_WECHAT_APP_ID";
             request.partnerId= response.partnerid;
             request.prepayId= response.prepayid;
             request.packageValue=response.pack;
             request.nonceStr=response.noncestr;
             request.timeStamp=response.timestamp;
             request.sign=response.sign;
             msgApi.sendReq(request);
         } catch (Exception e) {
             // Any parse or send failure is only printed, and no payment request goes out.
             e.printStackTrace();
         }
    }

    private void buy(String signResult){
        // The purchase is reported for the user id held by the application, with funId as a string
        // and method 3 or 4.
        String uid = ZalteriaApplication.getUserId_2();
        payRestSource.buyVip(uid, "" + funId, method , signResult);
    }

    private String getPrivateStr(String out_trade_no, String total_amount) {

        try {
            // The trade number, amount and tradeType are combined into JSON and encrypted with the
            // public key; any exception yields an empty string.
            JSONObject json = new JSONObject();
            json.put("outTradeNo", out_trade_no);
            json.put("amount", total_amount);
            json.put("tradeType", tradeType);
            return RSAUtilsV2.encryptByPublicKey(json.toString());
        }catch (Exception e) {
            return "";
        }

    }

    @Subscribe
    public void getBuyResult(BuyRestResponse.Advancedfunction advancedfunction) {

        // Non-200 replies are ignored. On success the data bus announces the new membership, both
        // expiry warning flags are reset to false, and the user info is fetched again.
        if(advancedfunction.code == 200){
            BusProvider.getDataBusInstance().post(new BuyRestResponse.OpenVipSuccessful());
            SharedPreferenesUtil.setDefultBoolean(context, "vip_over", false);
            SharedPreferenesUtil.setDefultBoolean(context, "expiring_vip", false);
            userRestSource.getInfo(ZalteriaApplication.getUserId_2());
        }
    }

    @Subscribe
    public void getUserInfo(UserViewResponse.UserChanged userChanged) {
        // The new user also replaces the one buyVip reads, so a later purchase extends from the
        // updated expiry.
        user = userChanged.user;
        UserViewResponse.BuyVipResponse dto = new UserViewResponse.BuyVipResponse();
        if(user != null){
            if(user.getMemberStatus() != null){
                dto.memberStatus = user.getMemberStatus();
            }

            if(user.getMemberExpire() != null){
                dto.memberExpire = user.getMemberExpire();
            }
            // The BuyVipResponse is posted only for members with status 1; the view is refreshed
            // for any user, even null.
            if(dto.memberStatus == 1){
                BusProvider.getDataBusInstance().post(dto);
            }
        }

        vipView.updatePage(user);
    }

    /**
     *  微信支付和支付宝支付服务器获取订单
     */
    private void getOrderFromServer(int payType, double aount, String name, int funType) {
        this.payType = payType;
        this.tradeType = funType;
        // For WeChat the amount is kept as text; for example, a price of 30 is stored as "30.0".
        if(payType == VXIN){
            weChatAount = "" + aount;
        }
        payRestSource.sign(ZalteriaApplication.getUserId_2(), payType, aount, name, funType);
    }

    /**
     * 销毁广播
     */
    public void destoryBrocast() {
        // Unregisters the receiver created in initBrocast.
        if(weChatReceive != null){
            activity.unregisterReceiver(weChatReceive);
        }
    }


    /**
     * 初始化广播接收
     */
    private void initBrocast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(FILTER);
        weChatReceive = new WeChatReceiver();
        activity.registerReceiver(weChatReceive, filter);
    }

    private WeChatReceiver weChatReceive;

    class WeChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            // Broadcasts without a pending WeChat order are dropped.
            if(TextUtils.isEmpty(weChatOutTradeNo) || TextUtils.isEmpty(weChatAount)){
                return;
            }
            if(isSuccess){
                method = 4;
                // On success the purchase uses the configured price, for example "30", not the
                // stored weChatAount.
                buy(getPrivateStr(weChatOutTradeNo, "" + price));
            }else {
                ToastFactory.showNormalToast("支付失败");
                // Clearing the trade number makes later broadcasts return early until a new order
                // is placed.
                weChatOutTradeNo = "";
            }
        }
    }
}
