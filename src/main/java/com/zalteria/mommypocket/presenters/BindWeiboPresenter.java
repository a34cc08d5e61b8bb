/*
 * Links the signed-in user's account to a Sina Weibo login in two steps, then refreshes the stored
 * profile. bindWeibo starts OAuth with umAuthListener, which fetches the Weibo profile through
 * umUserInfoListener, which sends the bind request through userRestSource. Results come back as
 * Otto events. A successful bind triggers a profile fetch, and the fetched profile is then written
 * to the local database. mShareAPI is shared with the first listener and is set before the OAuth
 * call begins.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.BindWeiboView;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class BindWeiboPresenter extends Presenter {
    private BindWeiboView bindWeiboView;
    private UserDbSource userDbSource;
    private UserRestSource userRestSource;

    public BindWeiboPresenter(Activity context, BindWeiboView bindWeiboView) {
        this.context = context;
        this.bindWeiboView = bindWeiboView;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * Reads the locally stored record for the current user from the database source, not from the
     * server.
     */
    public User getUserInfo(){
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * First stage: handles the OAuth result and, on success, moves on to the profile request.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only Sina results are acted on; any other platform completes with no toast and no
            // next step. mShareAPI is already set because bindWeibo assigns it before starting
            // OAuth.
            if (platform == SHARE_MEDIA.SINA){
                String uid = data.get("uid");
                if (!TextUtils.isEmpty(uid)){
                    mShareAPI.getPlatformInfo(context, platform, umUserInfoListener);
                }else {
                    ToastFactory.showNormalToast("授权失败");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastFactory.showNormalToast("取消授权");
        }
    };

    /**
     * Second stage: turns the Weibo profile map into the arguments for the third-party bind
     * request.
     */
    private UMAuthListener umUserInfoListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String accessToken = "";
            String nickname = "";
            String sex = "";
            String countryCode = "";
            String areaCode = "";
            String areaName = "";
            String sinaProfileImage = "";
            String platformType = "";

            // A null map sends nothing. For a non-Sina platform the bind request still goes out,
            // with every field left as an empty string.
            if (data != null){
                if (platform == SHARE_MEDIA.SINA){
                    // The bind request identifies the platform with the code "3", passed as
                    // platformType.
                    platformType = "3";
                    // The accessToken argument is filled with the Weibo uid, not with an OAuth
                    // token.
                    accessToken = data.get("uid").toString();
                    nickname = data.get("screen_name")==null?"":data.get("screen_name").toString();
                    sex = data.get("gender")==null?"":data.get("gender");
                    areaName = data.get("location")==null?"":data.get("location").toString();
                    if (data.get("profile_image_url") != null){
                        sinaProfileImage = data.get("profile_image_url").toString();
                    }
                }

                // The reply arrives later as a ThirdPartyBindResponse event, handled by
                // thirdPartBindResponse.
                userRestSource.thirdPartyBind(accessToken, "", nickname,
                        platformType, sex, countryCode, areaCode, "", areaName, "",
                        "", "", sinaProfileImage);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            ToastFactory.showNormalToast("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastFactory.showNormalToast("取消登录");
        }

    };

    private UMShareAPI mShareAPI;
    /**
     * Stores the API instance first, because both listeners reach it through mShareAPI after the
     * OAuth callback returns.
     */
    public void bindWeibo(UMShareAPI shareAPI){
        mShareAPI = shareAPI;
        mShareAPI.doOauthVerify(context, SHARE_MEDIA.SINA, umAuthListener);
    }

    public void getRestUserInfo(){
        userRestSource.getInfo();
    }

    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse thirdPartyBindResponse){
        // On code 200 a profile refresh is requested before the view is told. The refreshed
        // profile reaches the database later, through updateUserInfo. Any other code shows the
        // server's message as a toast.
        if (thirdPartyBindResponse.code == 200){
            ToastFactory.showNormalToast("绑定成功");
            getRestUserInfo();
            bindWeiboView.bindSuccess(thirdPartyBindResponse.data.nickname,
                    thirdPartyBindResponse.data.headPic);
        }else {
            ToastFactory.showNormalToast(thirdPartyBindResponse.message);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse){
        if (getInfoResponse.code == 200){
            userDbSource.storeLoginUserInfo(getInfoResponse.data);
        }
    }
}
