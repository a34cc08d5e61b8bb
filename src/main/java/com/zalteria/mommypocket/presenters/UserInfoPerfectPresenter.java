/*
 * Backs the profile-completion screen: it reads the logged-in user from the local database and
 * sends avatar uploads, profile edits and invitation-code checks to the REST source. Replies come
 * back as Otto events to the @Subscribe handlers. A profile edit runs as a chain: alterInfo, then
 * alterInfoResponse requests fresh user info on success, then getInfoResponse stores it and tells
 * the view. The login user id read from shared preferences keys every local lookup and update.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.UserInfoPerfectView;
import com.squareup.otto.Subscribe;

import java.util.Map;

/**
 * 完善信息
 */
public class UserInfoPerfectPresenter extends Presenter {

    private UserInfoPerfectView userInfoPerfectView;

    private UserDbSource userDbSource;

    private UserRestSource userRestSource;

    private String openId;

    public UserInfoPerfectPresenter(UserInfoPerfectView userInfoPerfectView, Activity context){
        this.userInfoPerfectView = userInfoPerfectView;
        this.context = context;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * Returns null when no user id is stored; otherwise returns whatever the database lookup
     * yields for that id.
     */
    public User loadUserinfo(){
        String userId = SharedPreferenesUtil.getLoginUser(context);
        User user = null;
        if (!TextUtils.isEmpty(userId)) {
            user = userDbSource.loadUserInfoByUserid(userId);
        }
        return user;
    }

    public void uploadHeaderPic(String userId, String picSrc, byte[] userHead){
        // The upload always names the file header.jpg, whatever the caller passes.
        userRestSource.uploadHeaderPic(userId, "header.jpg" ,userHead);
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadHeaderPicResponse picResponse){
        // A reply without data is dropped, so neither the database nor the view changes.
        if (picResponse == null || picResponse.data == null) {
            return;
        }
        String userId = SharedPreferenesUtil.getLoginUser(context);
        // The local row is updated only when both the user id and the returned picture path exist,
        // but the view below gets the path even if it is null.
        if (userId != null && picResponse.data.picSrc != null) {
            userDbSource.updateHeadPic(userId, picResponse.data.picSrc);
        }
        userInfoPerfectView.updateHeadPicUrl(picResponse.data.picSrc);
    }

    public void alterInfo(String userId, UserDTO userDTO){
        userRestSource.alterInfo(userId, userDTO);
    }

    @Subscribe
    public void alterInfoResponse(UserRestResponse.AlterInfoResponse alterInfoResponse){
        // Only code 200 counts as success; any other code shows the server message as a toast and
        // skips the refresh.
        if (alterInfoResponse.code == 200) {
            String userId = SharedPreferenesUtil.getLoginUser(context);
            if (userId != null) {
                // Re-reads the profile from the server so the local copy reflects the edit; the
                // reply arrives in getInfoResponse.
                userRestSource.getInfo(userId);
            }
        } else{
            ToastFactory.showNormalToast(alterInfoResponse.message);

        }
    }

    @Subscribe
    public void getInfoResponse(UserRestResponse.GetInfoResponse getInfoResponse){

        // Only a 200 reply is stored locally; the view receives the response in both branches and
        // must check its code itself.
        if (getInfoResponse.code == 200) {
            userDbSource.storeLoginUserInfo(getInfoResponse.data);
            userInfoPerfectView.alterUserInfoSuccess(getInfoResponse);
        } else{
            userInfoPerfectView.alterUserInfoSuccess(getInfoResponse);
        }
    }


    /**
     * 根据邀请码验证是否有效
     */
    public void verifyCode(String inviteCode) {
        // The result arrives as a VerifyCodeResponse in verifyInvitationCode.
        userRestSource.verifyCode(inviteCode);
    }

    /**
     * 已经添加了邀请码
     */
    public void updateInvitationCodeChecked( String invitationCode) {
        String loginUser = SharedPreferenesUtil.getLoginUser(context);
        // Marks the code as checked for the user id currently stored in preferences.
        userDbSource.updateInvitationCodeChecked(loginUser, invitationCode);
    }

    @Subscribe
    public void verifyInvitationCode(UserRestResponse.VerifyCodeResponse response) {
        // On 200 the data map supplies both a result and a message string; on any other code only
        // message is read and passed to the failure callback.
        int status = response.code;
        Map data = response.data;
        if (status == 200) {
            String result = (String) data.get("result");
            String message = (String) data.get("message");
            userInfoPerfectView.verifyInvitationCodeSuccess(result, message);
        } else {
            String message = (String) data.get("message");
            userInfoPerfectView.verifyInvitationCodefFail(message);
        }
    }
}
