/*
 * Withdrawal-via-Weixin confirmation screen. It reads the same four extras as the previous screen
 * and then requests user info. The GetInfoResponse fills userWeixinOpenIdDO, shows the Weixin head
 * image and stores the user. Submit only acts once that record is present: it posts a withdrawal
 * event and then a close-all-pages event, and the close event makes both this screen and
 * ApplyGetMoneyOtherActivity finish. The change button reruns Wechat authorization and
 * thirdPartyBind under this screen's own tag, and a successful bind fetches user info again so the
 * record and the image update.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.presenters.LoginSettingPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * 用微信提现
 */

public class ApplyGetMoneyOtherWeiXinActivity extends BaseActivity {


    SimpleDraweeView apply_get_money_other_weixin_head;
    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    private int money;
    private String couponId;
    private boolean isFriend;
    private String hongbaoId;
    /**
     * Null until a 200 info response carries a Weixin record. Each later 200 response overwrites
     * it, and submit is gated on it.
     */
    UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_other_weixin);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            money = intent.getIntExtra("money", 0);
            couponId = intent.getStringExtra("couponId");
            isFriend = intent.getBooleanExtra("isFriend", false);
            hongbaoId = intent.getStringExtra("hongbaoId");
        }

        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        // Must come after userRestSource is assigned on the line above; the response arrives later
        // through updateUserInfo.
        getRestUserInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * 微信绑定
     */
    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse data) {
        // Accepts only bind responses tagged by this screen's own request, leaving the previous
        // screen's responses alone.
        if (data.fromClass == LoginSettingPresenter.APPLY_GET_MONEY_OTHER_WEIXIN_ACTIVITY) {
            if (data.code == 200) {
                ToastFactory.showNormalToast("绑定成功");
                // Unlike the previous screen, a successful bind only refreshes the info here; the
                // new record then reaches the head image through updateUserInfo.
                getRestUserInfo();
            } else ToastFactory.showNormalToast(data.message);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse data) {
        if (data.code == 200) {
            try {
                if (data.data != null) {
                    // Assigned even when null, so an account without a Weixin record disables
                    // submit again.
                    userWeixinOpenIdDO = data.data.userWeixinOpenIdDO;
                    if (userWeixinOpenIdDO != null) {
                        // A head picture URL is loaded directly. Otherwise a letter drawable is
                        // chosen from the lowercased first letter of the Weixin nickname.
                        if (!TextUtils.isEmpty(userWeixinOpenIdDO.weixin_head_pic)) {
                            apply_get_money_other_weixin_head.setImageURI(Uri.parse(userWeixinOpenIdDO.weixin_head_pic));
                        } else {
                            apply_get_money_other_weixin_head.setActualImageResource(HeadLetterUtils.getLetterRes(HeadPicUtils.
                                    getNameLowerLetter(userWeixinOpenIdDO.weixin_third_nickname)));
                        }
                    }
                }
                // Storing happens after the view update. Exceptions from it or from the image
                // calls are caught and only printed.
                userDbSource.storeLoginUserInfo(data.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void updateUserInfo(MainViewResponse.CloseApplyGetMoneyAllPageResponse data) {
        // Because this screen's own submit posts this event, it closes itself through the bus
        // along with the other pages.
        finish();
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_get_money_other_weixin_change:
                // This throttle applies on top of the binder's debouncing, so only one
                // authorization starts per burst of taps.
                if (DoubleClickUtil.isDoubleClick()) return;
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                weixin.setPlatformActionListener(platformActionListener);
                weixin.authorize();
                break;
            case R.id.apply_get_money_other_weixin_close:
                finish();
                break;
            case R.id.apply_get_money_other_weixin_submit:
                // While info is still loading, or when there is no Weixin record, submit silently
                // does nothing.
                if (userWeixinOpenIdDO != null) {
                    // 提交提现数据
                    BusProvider.getDataBusInstance().post(new MainViewResponse.ApplyGetMoneyResponse(true, true));
                    // Posted after the withdrawal event, so every registered withdrawal page
                    // finishes once the request has been handed off.
                    BusProvider.getDataBusInstance().post(new MainViewResponse.CloseApplyGetMoneyAllPageResponse());
                }
                break;
        }
    }

    /**
     * This listener has no one-shot guard, so every completed authorization here sends a new bind
     * request.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> info) {
            String userGender;
            String userIcon;
            String userName;
            String userID = null;
            String unionid;
            String thirdType;
            String country;
            String province;
            String city;

            String json = platform.getDb().exportData();
            String platformname = platform.getDb().getPlatformNname();
            JSONObject obj = JSON.parseObject(json);
            try {
                // Empty exported data ends the callback without a request or a message.
                if (!TextUtils.isEmpty(json)) {
                    if (platformname.equals("Wechat")) {
                        userID = obj.get("openid") == null ? "" : obj.get("openid").toString();
                        unionid = obj.get("unionid") == null ? "" : obj.get("unionid").toString();
                        userName = obj.get("nickname") == null ? "" : obj.get("nickname").toString();
                        // Same gender mapping as the previous screen: missing gives "2", 1 gives
                        // "1", and any other value gives "0".
                        userGender = obj.get("gender") == null ? "2" : obj.get("gender").toString().equals("1") ? "1" : "0";
                        country = obj.get("country") == null ? "" : obj.get("country").toString();
                        province = obj.get("province") == null ? "" : obj.get("province").toString();
                        city = obj.get("city") == null ? "" : obj.get("city").toString();
                        userIcon = obj.get("icon") == null ? "" : obj.get("icon").toString();
                        thirdType = "2";
                    } else {
                        unionid = "";
                        userName = null;
                        thirdType = null;
                        userGender = null;
                        country = null;
                        province = null;
                        city = null;
                        userIcon = null;
                    }
                    // The APPLY_GET_MONEY_OTHER_WEIXIN_ACTIVITY tag routes the response to this
                    // screen's thirdPartBindResponse.
                    userRestSource.thirdPartyBind(userID, unionid, userName, thirdType, userGender, country, province, city,
                            null, null, "", null, userIcon, LoginSettingPresenter.APPLY_GET_MONEY_OTHER_WEIXIN_ACTIVITY, 1);
                }
            } catch (Exception e) {
                // Parsing or request failures are only printed, and the current record and image
                // stay as they were.
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // A failed authorization leaves userWeixinOpenIdDO untouched, so an existing record
            // can still be submitted.
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancelling keeps the current binding and shows only a toast.
            ToastFactory.showNormalToast("取消授权");
        }
    };



}
