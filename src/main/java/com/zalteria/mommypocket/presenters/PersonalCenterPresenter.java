/*
 * Presenter for the personal-center screen: it passes user actions (config check, avatar upload,
 * profile edit, logout, baby list) to the user and pocket REST sources and gets their results back
 * as Otto bus events in its @Subscribe methods. Any result that changes the profile calls
 * getRestUserInfo, whose GetInfoResponse is stored in the user database and then read back for the
 * view. That handler then requests the custom options, which reach the view through
 * listMeiwuCustomOptionResponse. Each baby add, delete or update event reloads the whole baby
 * list.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.PersonalCenterView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PersonalCenterPresenter extends Presenter {

    /**
     * Reassigned in uploadHeaderPicSuccess if it is found null there.
     */
    private UserDbSource userDbSource;
    private PocketRestSource pocketRestSource;
    private UserRestSource userRestSource;
    private PersonalCenterView personalCenterView;

    public PersonalCenterPresenter(Activity context, PersonalCenterView personalCenterView) {
        this.context = context;
        this.personalCenterView = personalCenterView;

        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        // Called last, after all three sources are assigned.
        start();
    }

    /**
     * 检查更新
     */
    public void getAppVersion() {
        // The result comes back as GetConfigResponse in getAppConfigResonpse, which passes it to
        // the view only on code 200.
        userRestSource.getConfig();
    }

    /**
     * 上传头像
     *
     * @param fileName
     * @param data
     */
    public void uploadHeaderPic(final String fileName, final byte[] data) {
        // The result comes back in uploadHeaderPicSuccess.
        userRestSource.uploadHeaderPic(fileName, data);
    }

    /**
     * 修改个人信息
     */
    public void alterInfo(UserDTO userDTO) {
        userRestSource.alterInfo(userDTO);
    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {//修改个人信息回调
        // The response body is not used; the full profile is fetched again instead.
        getRestUserInfo();
    }

    /**
     * 用户登出
     */

    public void userloginOut() {
        // The result is handled by loginOutResponse.
        userRestSource.loginOut();
    }

    public void listBaby() {
        // The list reaches the view through listBabyList.
        pocketRestSource.listBaby();
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadHeaderPicResponse data) {
        // On success the new picture path is written to the local user first, then the profile is
        // fetched again so the view gets the server copy.
        if (data != null && data.code == 200 && data.data != null) {
            if (userDbSource == null) {
                userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
            }
            userDbSource.updateHeadPic(data.data.picSrc);
            getRestUserInfo();
        } else {
            ToastFactory.showNormalToast(data.message);
        }
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    public User getLocalUserInfo() {
        // Reads the stored user, the same call that getUserInfo makes.
        return userDbSource.loadUserInfoByUserid();
    }

    @Subscribe
    public void listMeiwuCustomOptionResponse(UserRestResponse.ListMeiwuCustomOptionResponse data) {
        if (data.code == 200) {
            personalCenterView.setCustomOption(data.data);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse data) {
        if (data.code == 200) {
            userDbSource.storeLoginUserInfo(data.data);
        }
        // The view is set from the database even when the code is not 200, so it keeps the last
        // stored user; custom options are then requested with 1.
        personalCenterView.initUserInfo(getLocalUserInfo());

        //获取个人定制
        userRestSource.listMeiwuCustomOption(1);
    }

    @Subscribe
    public void updateUser(UserViewResponse.UpdatePersonalInfoResponse response) {
        getRestUserInfo();
        // Every type triggers a profile re-fetch; only type 2 also opens the sex-change dialog
        // with the new sex value.
        if (response.type == 2) {
            personalCenterView.showSexChangeDialog(response.userDTO.sex);
        }
    }

    @Subscribe
    public void listBabyList(PocketRestResponse.ListBabyResponse data) {
        // The raw List cast passes data.data to the view unchecked.
        personalCenterView.addBabyInfo((List) data.data);
    }

    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse data) {
        // Add, delete and update events all reload the full list rather than patching the view.
        listBaby();
    }

    @Subscribe
    public void deleteBabyList(PocketRestResponse.DeleteBabyResponse data) {
        listBaby();
    }

    @Subscribe
    public void updateBabyList(PocketRestResponse.UpdateBabyResponse data) {
        listBaby();
    }

    @Subscribe
    public void getAppConfigResonpse(UserRestResponse.GetConfigResponse response) {
        if (response.code == 200) {
            personalCenterView.getAppConfig(response);
        }
    }

    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response) {
        if (response.code == 200) {
            // The local session is cleared before the view is told; on failure the session is left
            // as it was.
            ZalteriaApplication.logOut();
            personalCenterView.logOutSuccess();
        } else {
            personalCenterView.logOutFail();
        }
    }

    @Subscribe
    public void loginRemoveAccountResponse(UserRestResponse.LoginRemoveAccountResponse response) {
        //作为简单逻辑处理清理本地账户信息，重新获得新的信息
        ZalteriaApplication.logOut();
        // Both stored user ids are overwritten before a new id is requested.
        SharedPreferenesUtil.storeUnLoginUserId(ZalteriaApplication.getContext(), "");
        SharedPreferenesUtil.storeLoginUser(ZalteriaApplication.getContext(), "");

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // getNewUserId is called synchronously inside the runnable, and logOutSuccess is
                // called there too, only when the code is 200; otherwise the view is not notified.
                if (DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getNewUserId().code == 200)
                    personalCenterView.logOutSuccess();
            }
        });
    }
}
