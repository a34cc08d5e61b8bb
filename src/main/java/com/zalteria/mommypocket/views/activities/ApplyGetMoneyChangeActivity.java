/*
 * Lets the user choose whether a withdrawal is paid out to WeChat or to Alipay, and link either
 * account first. On create it reads the withdrawal details from the intent and requests user info;
 * the GetInfoResponse handler stores that info and redraws both account rows and the two selection
 * icons. Linking WeChat goes through ShareSDK authorization, whose listener sends the profile to
 * thirdPartyBind. A successful BindResponse or third-party bind reply triggers a fresh getInfo so
 * the rows redraw. Submit posts the chosen payout on the UI bus and closes, and a bus signal can
 * close the page too.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.presenters.LoginSettingPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * Subscribes on the data bus from onCreate until onDestroy. isSelectWx alone decides the submitted
 * choice: it is set from the intent, kept through redraws and afterwards changed only by the two
 * selection icons.
 */
public class ApplyGetMoneyChangeActivity extends BaseActivity {

    @Bind(R.id.activity_apply_get_money_change_name_zfb_ll)
    LinearLayout activity_apply_get_money_change_name_zfb_ll;
    @Bind(R.id.activity_apply_get_money_change_btn_iv_wx)
    ImageView activity_apply_get_money_change_btn_iv_wx;
    @Bind(R.id.activity_apply_get_money_change_btn_iv_zfb)
    ImageView activity_apply_get_money_change_btn_iv_zfb;
    @Bind(R.id.activity_apply_get_money_change_content_wx_ll)
    LinearLayout activity_apply_get_money_change_content_wx_ll;
    @Bind(R.id.activity_apply_get_money_change_content_wx)
    TextView activity_apply_get_money_change_content_wx;
    @Bind(R.id.activity_apply_get_money_change_content1_wx)
    TextView activity_apply_get_money_change_content1_wx;
    @Bind(R.id.activity_apply_get_money_change_content_zfb)
    TextView activity_apply_get_money_change_content_zfb;
    @Bind(R.id.activity_apply_get_money_change_content1_zfb)
    TextView activity_apply_get_money_change_content1_zfb;
    @Bind(R.id.activity_apply_get_money_change_name_wx_ll)
    LinearLayout activity_apply_get_money_change_name_wx_ll;
    @Bind(R.id.activity_apply_get_money_change_sdv)
    SimpleDraweeView activity_apply_get_money_change_sdv;
    @Bind(R.id.activity_apply_get_money_change_name)
    TextView activity_apply_get_money_change_name;
    @Bind(R.id.activity_apply_get_money_change_name_zfb)
    TextView activity_apply_get_money_change_name_zfb;
    /**
     * Withdrawal details from the intent; this class only passes them on to the Alipay screen and
     * never reads them otherwise.
     */
    private int money;
    private String couponId;
    private String hongbaoId;
    private boolean isFriend;
    private UserRestSource userRestSource;
    private UserDbSource userDbSource;

    /**
     * True means WeChat is the payout; it defaults to false, meaning Alipay, when the intent lacks
     * the extra.
     */
    private boolean isSelectWx;
    private boolean onComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy; until then the bus keeps a reference to
        // this activity.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_change);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Missing extras fall back to 0, null and false; the values are not checked here.
            money = intent.getIntExtra("money", 0);
            couponId = intent.getStringExtra("couponId");
            hongbaoId = intent.getStringExtra("hongbaoId");
            isFriend = intent.getBooleanExtra("isFriend", false);
            isSelectWx = intent.getBooleanExtra("isSelectWx",false);
        }
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());

        // No account row is filled in until user info reaches the GetInfoResponse handler; until
        // then the views show whatever the layout sets.
        userRestSource.getInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, replies to an earlier getInfo or bind request are no longer delivered here.
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void updateUserInfo(PayRestResponse.BindResponse bindResponse) {
        try {
            // Success needs both code 200 and a non-empty data string; a 200 with empty data falls
            // to the else branch and shows the message, if there is one.
            if (bindResponse.code == 200 && !TextUtils.isEmpty(bindResponse.data)) {
                ToastFactory.showNormalToast("绑定成功");
                // Re-fetching user info is what redraws the account rows with the newly bound
                // account.
                userRestSource.getInfo();
            } else {
                if (!TextUtils.isEmpty(bindResponse.message))
                    ToastFactory.showNormalToast(bindResponse.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse thirdPartyBindResponse) {
        // onComplete passes APPLY_GET_MONEY_CHANGE_ACTIVITY to thirdPartyBind. Responses with any other
        // fromClass are ignored here.
        if (thirdPartyBindResponse.fromClass == LoginSettingPresenter.APPLY_GET_MONEY_CHANGE_ACTIVITY) {
            // On success, re-fetch info so the WeChat row shows the new nickname and avatar; on
            // failure, show the server message as is.
            if (thirdPartyBindResponse.code == 200) {
                ToastFactory.showNormalToast("绑定成功");
                userRestSource.getInfo();
            } else {
                ToastFactory.showNormalToast(thirdPartyBindResponse.message);
            }
        }
    }

    /**
     * Only code 200 replies redraw; any other code is ignored without a toast.
     */
    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        if (getInfoResponse.code == 200) {
            try {
                // Persists the fresh user before redrawing. An exception anywhere below, for
                // example from null data, is only printed and leaves any view changes already made
                // in place.
                userDbSource.storeLoginUserInfo(getInfoResponse.data);
                boolean isEmptyWeixin = true, isEmptyZhifubao = true;
                UserDTO.AlipayInfo alipayInfo = getInfoResponse.data.alipayInfo;
                // Alipay counts as linked only when payeeAccount is non-empty, so an alipayInfo
                // object with an empty account is treated like none.
                if (alipayInfo == null || TextUtils.isEmpty(alipayInfo.payeeAccount)) {
                    isEmptyZhifubao = true;
                } else
                    isEmptyZhifubao = false;
                UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO = getInfoResponse.data.userWeixinOpenIdDO;
                // WeChat counts as linked only by a non-empty weixin_open_id; nickname and avatar
                // are not checked.
                if (userWeixinOpenIdDO == null || TextUtils.isEmpty(userWeixinOpenIdDO.weixin_open_id)) {
                    isEmptyWeixin = true;
                } else
                    isEmptyWeixin = false;
                // There are four branches, one per combination. A linked account shows its row
                // (the Alipay account text, or the WeChat avatar and nickname) with an edit or
                // re-authorize label and hides its hint. An unlinked account hides its row and
                // shows an add or authorize label plus a hint. Example: alipayInfo with
                // payeeAccount "" and an openid set gives isEmptyZhifubao true and isEmptyWeixin
                // false, so the second branch runs.
                if (!isEmptyZhifubao && !isEmptyWeixin) {
                    activity_apply_get_money_change_name_zfb_ll.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_name_zfb.setText(alipayInfo.payeeAccount);
                    activity_apply_get_money_change_content_zfb.setText("修改");
                    activity_apply_get_money_change_content_zfb.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_zfb.setVisibility(View.GONE);
                    activity_apply_get_money_change_name_wx_ll.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_sdv.setImageURI(userWeixinOpenIdDO.weixin_head_pic);
                    activity_apply_get_money_change_name.setText(userWeixinOpenIdDO.weixin_third_nickname);
                    activity_apply_get_money_change_content_wx.setText("重新授权");
                    activity_apply_get_money_change_content_wx.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_wx.setVisibility(View.GONE);
                } else if (isEmptyZhifubao && !isEmptyWeixin) {
                    activity_apply_get_money_change_name_zfb_ll.setVisibility(View.GONE);
                    activity_apply_get_money_change_content_zfb.setText("添加账号");
                    activity_apply_get_money_change_content_zfb.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_zfb.setText("后即可提现到支付宝");
                    activity_apply_get_money_change_content1_zfb.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_name_wx_ll.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_sdv.setImageURI(userWeixinOpenIdDO.weixin_head_pic);
                    activity_apply_get_money_change_name.setText(userWeixinOpenIdDO.weixin_third_nickname);
                    activity_apply_get_money_change_content_wx.setText("重新授权");
                    activity_apply_get_money_change_content_wx.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_wx.setVisibility(View.GONE);
                } else if (!isEmptyZhifubao && isEmptyWeixin) {
                    activity_apply_get_money_change_name_wx_ll.setVisibility(View.GONE);
                    activity_apply_get_money_change_content_wx.setText("点击授权");
                    activity_apply_get_money_change_content_wx.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_wx.setText("后即可提现到微信");
                    activity_apply_get_money_change_content1_wx.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_name_zfb_ll.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_name_zfb.setText(alipayInfo.payeeAccount);
                    activity_apply_get_money_change_content_zfb.setText("修改");
                    activity_apply_get_money_change_content_zfb.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_zfb.setVisibility(View.GONE);
                } else {
                    activity_apply_get_money_change_name_zfb_ll.setVisibility(View.GONE);
                    activity_apply_get_money_change_content_zfb.setText("添加账号");
                    activity_apply_get_money_change_content_zfb.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_zfb.setText("后即可提现到支付宝");
                    activity_apply_get_money_change_content1_zfb.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_name_wx_ll.setVisibility(View.GONE);
                    activity_apply_get_money_change_content_wx.setText("点击授权");
                    activity_apply_get_money_change_content_wx.setVisibility(View.VISIBLE);
                    activity_apply_get_money_change_content1_wx.setText("后即可提现到微信");
                    activity_apply_get_money_change_content1_wx.setVisibility(View.VISIBLE);
                }

                // The selection icons follow isSelectWx alone, whether or not the selected account
                // is linked; linking is checked only in the icon click handlers.
                if (isSelectWx) {
                    activity_apply_get_money_change_btn_iv_wx.setImageResource(R.drawable.activity_apply_get_money_change_btn);
                    activity_apply_get_money_change_btn_iv_zfb.setImageResource(R.drawable.activity_apply_get_money_change_btn_n);
                } else {
                    activity_apply_get_money_change_btn_iv_wx.setImageResource(R.drawable.activity_apply_get_money_change_btn_n);
                    activity_apply_get_money_change_btn_iv_zfb.setImageResource(R.drawable.activity_apply_get_money_change_btn);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On this broadcast the page finishes, and onDestroy then unregisters it from the bus.
     */
    @Subscribe
    public void updateUserInfo(MainViewResponse.CloseApplyGetMoneyAllPageResponse closeApplyGetMoneyAllPageResponse) {
        finish();
    }

    @OnClick({R.id.activity_apply_get_money_change_btn_iv_wx, R.id.activity_apply_get_money_change_btn_iv_zfb, R.id.activity_apply_get_money_change_content_wx_ll,
            R.id.activity_apply_get_money_change_content_zfb_ll, R.id.apply_get_money_change_submit, R.id.apply_get_money_first_close})
    void onClick(View v) {
        // All six clickable views share this handler and are told apart by ID.
        switch (v.getId()) {
            case R.id.activity_apply_get_money_change_btn_iv_wx:
                Gson gson = new Gson();
                // Reads the WeChat data from the in-memory user as a JSON string. A null result or
                // empty open id keeps the current selection and only shows a toast.
                UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO = gson.fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
                if (userWeixinOpenIdDO == null || TextUtils.isEmpty(userWeixinOpenIdDO.weixin_open_id)) {
                    ToastFactory.showNormalToast("请先进行微信授权");
                } else {
                    activity_apply_get_money_change_btn_iv_wx.setImageResource(R.drawable.activity_apply_get_money_change_btn);
                    activity_apply_get_money_change_btn_iv_zfb.setImageResource(R.drawable.activity_apply_get_money_change_btn_n);
                    isSelectWx = true;
                }
                break;
            case R.id.activity_apply_get_money_change_btn_iv_zfb:
                Gson gson1 = new Gson();
                // Same check for Alipay, using payeeAccount; the return here has the same effect
                // as break.
                UserDTO.AlipayInfo alipayInfo = gson1.fromJson(ZalteriaApplication.getUser_2().getAlipayInfo(), UserDTO.AlipayInfo.class);
                if (alipayInfo == null || TextUtils.isEmpty(alipayInfo.payeeAccount)) {
                    ToastFactory.showNormalToast("请先添加支付宝账号");
                    return;
                } else {
                    activity_apply_get_money_change_btn_iv_zfb.setImageResource(R.drawable.activity_apply_get_money_change_btn);
                    activity_apply_get_money_change_btn_iv_wx.setImageResource(R.drawable.activity_apply_get_money_change_btn_n);
                    isSelectWx = false;
                }
                break;
            case R.id.activity_apply_get_money_change_content_wx_ll:
                // An extra guard on top of the binder's debouncing, so a repeat tap does not start
                // a second authorization.
                if (DoubleClickUtil.isDoubleClick())
                    return;
                cn.sharesdk.framework.Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(platformActionListener);
                // The result of authorize arrives in platformActionListener, not here.
                wechat.authorize();
                break;
            case R.id.activity_apply_get_money_change_content_zfb_ll:
                // Opens the Alipay account screen with the withdrawal details passed through and
                // isChange set to true. This page does not refresh on return; it redraws only when
                // one of its bus handlers triggers getInfo.
                Intent intent = new Intent(activity, ApplyGetMoneyChangeZFBActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("couponId", couponId);
                intent.putExtra("hongbaoId", hongbaoId);
                intent.putExtra("isFriend", isFriend);
                intent.putExtra("isChange", true);
                startActivity(intent);
                break;
            case R.id.apply_get_money_change_submit:
                // The choice goes out on the UI bus, not the data bus this class listens on;
                // subscribers there receive isSelectWx, and then the page closes.
                BusProvider.getUiBusInstance().post(new MainViewResponse.ApplyGetMoneyChangeSubmit(isSelectWx));
                finish();
                break;
            case R.id.apply_get_money_first_close:
                // Closes without posting, so no choice is sent.
                finish();
                break;
        }
    }

    /**
     * Receives the outcome of the WeChat authorization started from the WeChat row; of its three
     * callbacks, only onComplete contacts the server.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // exportData gives the platform's stored profile as a JSON string, which is logged and
            // parsed before the emptiness check below.
            String s = platform.getDb().exportData();
            String platformNname = platform.getDb().getPlatformNname();
            LogUtil.e(s);
            JSONObject jsonObject = JSON.parseObject(s);
            try {
                if (!TextUtils.isEmpty(s)) {
                    // unionid starts as "" and the rest as null, which is what thirdPartyBind
                    // receives when the platform name is not Wechat.
                    String weixin_open_id = null, weixin_third_country = null, weixin_third_icon_url = null, weixin_third_city = null, weixin_third_province = null, weixin_third_sex = null, weixin_third_unionid = "", weixin_third_nickname = null, weixin_third_type = null;
                    if (platformNname.equals("Wechat")) {
                        weixin_open_id = jsonObject.get("openid") == null ? "" : jsonObject.get("openid").toString();
                        weixin_third_unionid = jsonObject.get("unionid") == null ? "" : jsonObject.get("unionid").toString();
                        weixin_third_nickname = jsonObject.get("nickname") == null ? "" : jsonObject.get("nickname").toString();
                        // Gender maps to "1" when it is "1", to "0" for any other value and to "2"
                        // when absent; for example, "2" becomes "0".
                        weixin_third_sex = jsonObject.get("gender") == null ? "2" : jsonObject.get("gender").toString().equals("1") ? "1" : "0";
                        weixin_third_country = jsonObject.get("country") == null ? "" : jsonObject.get("country").toString();
                        weixin_third_province = jsonObject.get("province") == null ? "" : jsonObject.get("province").toString();
                        weixin_third_city = jsonObject.get("city") == null ? "" : jsonObject.get("city").toString();
                        weixin_third_icon_url = jsonObject.get("icon") == null ? "" : jsonObject.get("icon").toString();
                        weixin_third_type = "2";
                    }
                    // thirdPartBindResponse filters on this fromClass, APPLY_GET_MONEY_CHANGE_ACTIVITY. Changing
                    // it on one side alone silently drops the result.
                    userRestSource.thirdPartyBind(weixin_open_id, weixin_third_unionid, weixin_third_nickname, weixin_third_type, weixin_third_sex, weixin_third_country, weixin_third_province, weixin_third_city, null, null, "", null, weixin_third_icon_url, LoginSettingPresenter.APPLY_GET_MONEY_CHANGE_ACTIVITY, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Failure and cancellation only show a toast; the rows and the selection stay as they
            // were.
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("取消授权");
        }
    };
}
