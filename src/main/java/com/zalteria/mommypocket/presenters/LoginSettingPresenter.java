/*
 * Manages the account's sign-in bindings. It reads the local user from the database, refreshes it
 * from the server, logs out, and binds or unbinds QQ, Sina Weibo, WeChat and the phone number.
 * Requests go out through UserRestSource, and their results come back to the @Subscribe handlers.
 * The bind, unbind and phone-unbind handlers re-fetch user info on success, and updateUserInfo
 * stores that info and pushes the stored copy to the view. Binding starts in thirdPartyLogin with
 * ShareSDK authorization; the listener turns the platform's exported profile into server fields
 * and type codes before calling thirdPartyBind.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.activities.UserBindPhoneActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.iviews.LoginSettingView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class LoginSettingPresenter extends Presenter {

    private UserDbSource userDbSource;
    private UserRestSource userRestSource;
    private LoginSettingView loginSettingView;
    private Bus bus;

    /**
     * Holds the platform last chosen by thirdPartyLogin; the same listener is attached to it
     * before it is authorized.
     */
    private Platform platform;

    public LoginSettingPresenter(Activity context, LoginSettingView loginSettingView) {
        this.context = context;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        this.loginSettingView = loginSettingView;
        bus = BusProvider.getDataBusInstance();
        start();
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    public User getLocalUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    public void userloginOut() {
        userRestSource.loginOut();
    }

    /**
     * The view is refreshed from the database even on failure, so it shows the last stored user
     * rather than nothing.
     */
    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse response) {
        if (response.code == 200) {
            userDbSource.storeLoginUserInfo(response.data);
        }
        loginSettingView.initUserInfo(getLocalUserInfo());
    }

    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response) {
        if (response.code == 200) {
            ZalteriaApplication.logOut();
            loginSettingView.logOutSuccess();
        } else {
            loginSettingView.logOutFail();
        }
    }

    /**
     * The type codes are "1" for QQ, "2" for WeChat and "3" for Sina Weibo, the same codes the
     * listener sends when binding. Each branch checks whether the phone and the two other accounts
     * are all empty. With no local user, nothing happens. Example: type "2" with an empty phone,
     * no QQ and no Weibo shows the dialog, and no request is sent.
     */
    public void thirdPartyUnbind(String openId, String thirdType, String unionid) {

        User user = this.getLocalUserInfo();

        if (user != null) {

            // 解绑后若没有手机号和其他第三方账号可登录，则提示先绑定手机号
            if ("1".equals(thirdType) && (user.getPhone() == null || "".equals(user.getPhone())) && (user.getWeixinThird() == null || "".equals(
                    user.getWeixinThird())) && (user.getWeiboThird() == null || "".equals(user.getWeiboThird()))) {

                showDialog();
                return;

            } else if ("2".equals(thirdType) && (user.getPhone() == null || "".equals(user.getPhone())) && (user.getQqThird() == null || "".equals(
                    user.getQqThird())) && (user.getWeiboThird() == null || "".equals(user.getWeiboThird()))) {
                showDialog();
                return;

            } else if ("3".equals(thirdType) && (user.getPhone() == null || "".equals(user.getPhone())) && (user.getQqThird() == null || "".equals(
                    user.getQqThird())) && (user.getWeixinThird() == null || "".equals(user.getWeixinThird()))) {
                showDialog();
                return;

            } else {
                // For WeChat, openId fills both of the first two arguments. The other types pass
                // the stored WeChat unionid as the second argument.
                if ("2".equals(thirdType)) {
                    userRestSource.thirdPartyUnbind(openId, openId, thirdType, unionid);
                } else {
                    userRestSource.thirdPartyUnbind(openId, user.getWeixin_third_unionid(), thirdType, unionid);
                }
            }
        }
    }

    @Subscribe
    public void thirdPartyUnbindResponse(UserRestResponse.ThirdPartyUnbindResponse response) {
        if (response.code == 200) {
            ToastFactory.showNormalToast("解绑成功");
            // Re-fetching lets updateUserInfo store the new binding state and refresh the view.
            getRestUserInfo();
        }
    }

    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse response) {

        if (response.code == 200) {
            ToastFactory.showNormalToast("绑定成功");
            getRestUserInfo();
        } else {
            ToastFactory.showNormalToast(response.message);
        }
    }

    public void phoneUnBind(String phone) {
        userRestSource.phoneUnBind(phone);
    }

    @Subscribe
    public void phoneUnBindResponse(UserRestResponse.PhoneUnbindResponse response) {

        if (response.code == 200) {
            ToastFactory.showNormalToast("手机号已解除绑定");
            getRestUserInfo();
        } else {
            ToastFactory.showNormalToast(response.message);

        }
    }

    public void phoneIsBind(String phone) {
        userRestSource.phoneIsBind(phone);
    }

    /**
     * Receives the ShareSDK authorization results started by thirdPartyLogin. onComplete builds
     * the bind request from the platform's exported database JSON rather than from the res map.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override public void onComplete(final Platform platform, int i, HashMap<String, Object> res) {

            String unionid = "";

            String dbsuserinfo = platform.getDb().exportData();
            String thirdparty_type = platform.getDb().getPlatformNname();
            JSONObject userinfo = JSON.parseObject(dbsuserinfo);

            // An empty export skips the bind entirely, so nothing is sent for that authorization.
            if (!TextUtils.isEmpty(dbsuserinfo)) {

                String wb_user_id = null;
                String wb_user_name = null;
                String wb_gender = null;
                String wb_province_code = null;
                String wb_city_code = null;
                String wb_role_icon = null;
                String wb_location = null;
                String wb_country = null;

                // The gender mapping differs by platform. For Weibo and QQ, a missing value gives
                // "2", "0" gives "1", and anything else gives "0". For WeChat, a missing value
                // gives "2", "1" gives "1", and anything else gives "0". Example: an exported "0"
                // is sent as "1" for QQ but as "0" for WeChat.
                if (thirdparty_type.equals("SinaWeibo")) {

                    wb_user_id = userinfo.get("userID") == null ? "" : userinfo.get("userID").toString();
                    wb_user_name = userinfo.get("nickname") == null ? "" : userinfo.get("nickname").toString();
                    wb_gender = "2";
                    if (userinfo.get("gender") != null) {
                        if (userinfo.get("gender").toString().equals("0")) {
                            wb_gender = "1";
                        } else {
                            wb_gender = "0";
                        }
                    }
                    wb_location = userinfo.get("location") == null ? "" : userinfo.get("location").toString();
                    wb_role_icon = userinfo.get("icon") == null ? "" : userinfo.get("icon").toString();
                    thirdparty_type = "3";
                } else if (thirdparty_type.equals("QQ")) {
                    wb_user_id = userinfo.get("userID") == null ? "" : userinfo.get("userID").toString();
                    unionid = userinfo.get("unionid").toString();
                    wb_user_name = userinfo.get("nickname") == null ? "" : userinfo.get("nickname").toString();
                    wb_gender = "2";
                    if (userinfo.get("gender") != null) {
                        if (userinfo.get("gender").toString().equals("0")) {
                            wb_gender = "1";
                        } else {
                            wb_gender = "0";
                        }
                    }
                    wb_province_code = userinfo.get("province") == null ? "" : userinfo.get("province").toString();
                    wb_city_code = userinfo.get("city") == null ? "" : userinfo.get("city").toString();
                    wb_role_icon = userinfo.get("icon") == null ? "" : userinfo.get("icon").toString();
                    thirdparty_type = "1";
                } else if (thirdparty_type.equals("Wechat")) {
                    wb_user_id = userinfo.get("openid") == null ? "" : userinfo.get("openid").toString();
                    unionid = userinfo.get("unionid") == null ? "" : userinfo.get("unionid").toString();
                    wb_user_name = userinfo.get("nickname") == null ? "" : userinfo.get("nickname").toString();
                    if (userinfo.get("gender") == null) {
                        wb_gender = "2";
                    } else if (userinfo.get("gender").toString().equals("1")) {
                        wb_gender = "1";
                    } else {
                        wb_gender = "0";
                    }
                    wb_country = userinfo.get("country") == null ? "" : userinfo.get("country").toString();
                    wb_province_code = userinfo.get("province") == null ? "" : userinfo.get("province").toString();
                    wb_city_code = userinfo.get("city") == null ? "" : userinfo.get("city").toString();
                    wb_role_icon = userinfo.get("icon") == null ? "" : userinfo.get("icon").toString();
                    thirdparty_type = "2";
                } else {
                    // An unrecognised platform name still reaches thirdPartyBind, with a null type
                    // and the profile fields left null.
                    thirdparty_type = null;
                }

                // Location is filled only for Weibo and country only for WeChat, and the other
                // unset fields go out as null. unionid stays "" for Weibo. The fixed trailing
                // arguments are the same for every platform.
                userRestSource.thirdPartyBind(wb_user_id, unionid, wb_user_name, thirdparty_type, wb_gender, wb_country, wb_province_code,
                        wb_city_code, wb_location, null, "", null, wb_role_icon, 0, 0);
            }
        }

        @Override public void onError(Platform platform, int i, Throwable throwable) {
            throwable.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("取消授权");
        }
    };

    /**
     * Position 501 selects QQ, 502 Sina Weibo and 503 WeChat. Any other value keeps the previously
     * chosen platform. authorize() only starts the flow, and its outcome arrives in
     * platformActionListener.
     */
    public void thirdPartyLogin(int position) {
        switch (position) {
            case 501:
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 502:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case 503:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;

        }
        platform.setPlatformActionListener(platformActionListener);
        platform.authorize();
    }

    //登录设置
    public static final int LOGIN_SETTING = 0;

    //申请提现（第一次绑定微信）
    public static final int APPLY_GET_MONEY_ACTIVITY = 1;
    //申请提现（已经绑定微信）
    public static final int APPLY_GET_MONEY_OTHER_ACTIVITY = 2;
    //申请提现（已经绑定微信，第一次绑定支付宝）
    public static final int APPLY_GET_MONEY_OTHER_WEIXIN_ACTIVITY = 3;
    //申请提现（第一次绑定支付宝）
    public static final int APPLY_GET_MONEY_CHANGE_FIRST_ACTIVITY = 4;
    //申请提现（已经绑定支付宝，可以更换绑定）
    public static final int APPLY_GET_MONEY_CHANGE_ACTIVITY = 5;

    /**
     * Offers to bind a phone number before an unbind is allowed. Both buttons from
     * R.layout.dialog_bind share one listener that dismisses the dialog.
     */
    private void showDialog() {

        SimpleDialog mask = new SimpleDialog(context, R.layout.dialog_bind, 0);
        TextView mBindPhone = (TextView) (mask.view).findViewById(R.id.bind_phone_tv);
        TextView mPopCancle = (TextView) (mask.view).findViewById(R.id.bind_phone_cancel_tv);
        BindPopwindowListener myOnClickListener = new BindPopwindowListener(mask);
        mBindPhone.setOnClickListener(myOnClickListener);
        mPopCancle.setOnClickListener(myOnClickListener);
        mask.show();
    }

    private class BindPopwindowListener implements View.OnClickListener {

        private SimpleDialog simpleDialog;

        public BindPopwindowListener(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        /**
         * Only the bind button opens UserBindPhoneActivity, and either button closes the dialog.
         */
        @Override public void onClick(View v) {
            if (v.getId() == R.id.bind_phone_tv) {
                context.startActivity(new Intent(context, UserBindPhoneActivity.class));
            }
            simpleDialog.dismiss();
        }
    }
}
