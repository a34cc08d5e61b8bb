/*
 * Alternative withdrawal screen that switches into Weixin mode and leads to
 * ApplyGetMoneyOtherWeiXinActivity. It reads the amount, couponId, hongbaoId and isFriend from the
 * launching intent and passes them on unchanged. Tapping no_zhifubao turns on Weixin mode. After
 * that, submit either goes straight to the next screen when the stored user already has a Weixin
 * open-id record, or starts ShareSDK Wechat authorization and sends the returned profile to the
 * server through thirdPartyBind. Results come back on the data bus: the bind response, refreshed
 * user info and a close-all-pages event. For that reason the activity registers in onCreate and
 * unregisters in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.LoginSettingPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * 其它提现方式
 */

public class ApplyGetMoneyOtherActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    LinearLayout apply_get_money_other_submit_ll;
    TextView apply_get_money_other_submit;
    ImageView apply_get_money_other_submit_vx;
    TextView apply_get_money_other_no_zhifubao;
    TextView common_title_tv;

    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    /**
     * Defaults to 0 when the intent has no "money" extra, and is forwarded as is.
     */
    private int money;
    private String couponId;
    private String hongbaoId;
    private boolean isFriend;
    /**
     * Set only by tapping no_zhifubao and never cleared; it decides whether submit binds or
     * navigates, or just closes the screen.
     */
    private boolean isWeixin;
    /**
     * Guards against a repeated authorization callback sending a second bind request. It is never
     * reset, so only the first completed authorization in this activity's lifetime reaches the
     * server.
     */
    private boolean onComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before anything else lets bus responses arrive whenever a request finishes;
        // the matching unregister in onDestroy stops a finished screen from receiving events.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_other);
        // Must follow setContentView so the views exist; the title text below depends on it.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            money = intent.getIntExtra("money", 0);
            couponId = intent.getStringExtra("couponId");
            hongbaoId = intent.getStringExtra("hongbaoId");
            isFriend = intent.getBooleanExtra("isFriend", false);
        }

        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());

        common_title_tv.setText("其他提现方式");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse data) {
        // The WeiXin screen handles the same response type and filters on its own tag. This check
        // keeps each screen to the responses of its own bind request.
        if (data.fromClass == LoginSettingPresenter.APPLY_GET_MONEY_OTHER_ACTIVITY) {
            if (data.code == 200) {
                ToastFactory.showNormalToast("绑定成功");
                // The info fetch is asynchronous and the next screen is launched without waiting
                // for it. The result is stored later in updateUserInfo.
                getRestUserInfo();
                toNextActivity();
            } else ToastFactory.showNormalToast(data.message);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse data) {
        // Non-200 info responses are ignored. This handler has no source filter, so it also stores
        // info that the WeiXin screen requested.
        if (data.code == 200) {
            try {
                userDbSource.storeLoginUserInfo(data.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void updateUserInfo(MainViewResponse.CloseApplyGetMoneyAllPageResponse data) {
        // The WeiXin screen's submit posts this event, which closes this screen as well as the
        // others.
        finish();
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_get_money_other_no_zhifubao:
                isWeixin = true;
                apply_get_money_other_submit_vx.setVisibility(View.VISIBLE);
                // The button switches to Weixin wording, its icon is shown and the background
                // changes.
                apply_get_money_other_submit.setText("使用「微信」提现");
                apply_get_money_other_submit_ll.setBackgroundResource(R.drawable.open_tao_password_dialog_vx_btn_bg);
                // Hiding the option means Weixin mode can be entered only once.
                apply_get_money_other_no_zhifubao.setVisibility(View.GONE);
                break;
            case R.id.apply_get_money_other_submit_ll:
                if (isWeixin) {
                    // When no user is returned, submit does nothing at all.
                    User users = ZalteriaApplication.getUser_2();
                    // 用户已登录
                    if (users != null) {
                        // 未绑定微信号
                        if (new Gson().fromJson(users.getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class) == null) {
                            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                            weixin.setPlatformActionListener(platformActionListener);
                            // The outcome arrives asynchronously through platformActionListener,
                            // not here.
                            weixin.authorize();
                        } else {
                            toNextActivity();
                        }
                    }
                } else {
                    // Outside Weixin mode, submit simply closes this screen.
                    finish();
                }
                break;
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    private void toNextActivity() {
        // The extra keys match the ones both activities read in onCreate.
        Intent intent = new Intent(ApplyGetMoneyOtherActivity.this, ApplyGetMoneyOtherWeiXinActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("couponId", couponId);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("hongbaoId", hongbaoId);
        startActivity(intent);
    }

    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> info) {
            if (!onComplete) {
                onComplete = true;
                String userGender;
                String userIcon;
                String userName;
                String userID = null;
                String unionid;
                String thirdType;
                String country;
                String province;
                String city;

                // exportData gives the platform's stored account data as JSON, which fastjson
                // parses into a map-like object.
                String json = platform.getDb().exportData();
                String platformname = platform.getDb().getPlatformNname();
                JSONObject obj = JSON.parseObject(json);
                try {
                    // With empty exported data no bind request is made and the user sees no
                    // message.
                    if (!TextUtils.isEmpty(json)) {
                        if (platformname.equals("Wechat")) {
                            userID = obj.get("openid") == null ? "" : obj.get("openid").toString();
                            unionid = obj.get("unionid") == null ? "" : obj.get("unionid").toString();
                            userName = obj.get("nickname") == null ? "" : obj.get("nickname").toString();
                            // Gender mapping: a missing value gives "2", the value 1 gives "1",
                            // and anything else gives "0". For example, a gender of 2 becomes "0".
                            userGender = obj.get("gender")==null ? "2" :  obj.get("gender").toString().equals("1") ? "1" : "0";
                            country = obj.get("country") == null ? "" : obj.get("country").toString();
                            province = obj.get("province") == null ? "" : obj.get("province").toString();
                            city = obj.get("city") == null ? "" : obj.get("city").toString();
                            userIcon = obj.get("icon") == null ? "" : obj.get("icon").toString();
                            thirdType = "2";
                        } else {
                            // For a platform other than Wechat, userID stays null, unionid is
                            // empty and every other profile field is null.
                            unionid = "";
                            userName = null;
                            thirdType = null;
                            userGender = null;
                            country = null;
                            province = null;
                            city = null;
                            userIcon = null;
                        }
                        // The APPLY_GET_MONEY_OTHER_ACTIVITY tag travels with the request so that
                        // the response is picked up by thirdPartBindResponse here.
                        userRestSource.thirdPartyBind(userID, unionid, userName, thirdType, userGender, country, province, city,
                                null, null, "", null, userIcon, LoginSettingPresenter.APPLY_GET_MONEY_OTHER_ACTIVITY, 1);
                    }
                } catch (Exception e) {
                    // Failures are only printed, and onComplete stays true, so retrying
                    // authorization will not bind again.
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Only a toast is shown; Weixin mode stays on, so the user can press submit again.
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancelling leaves the state unchanged, like an error does.
            ToastFactory.showNormalToast("取消授权");
        }
    };

}
