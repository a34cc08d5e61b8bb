/*
 * Drives the phone registration screen: it forwards code requests, phone checks and the sign-up
 * call to the REST source and handles the replies as Otto events. A successful RegisterResponse is
 * the pivot. It creates the user database source and stores the new user, then pulls that user's
 * marks from the server, uploads a saved channel id if there is one, and reports success to the
 * view. The marks reply stores any new marks, saves the server's last update time for the user,
 * and then calls stop(). The user database source is first assigned in registerResponse, so
 * loadLatestMarksFromServer depends on that order.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.UserRegisterView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

public class UserRegisterPresenter extends Presenter {

    private UserRegisterView registerView;

    private UserRestSource userRestSource;

    /**
     * Created only when a marks reply actually carries marks.
     */
    private MarkDbSource markDbSource;

    /**
     * Not set by the constructor; registerResponse assigns it before any mark sync runs.
     */
    private UserDbSource userDbSource;

    private MarkRestSource markRestSource;

    private boolean isStopBus = false;

    public UserRegisterPresenter(UserRegisterView registerView, Activity context){
        this.registerView = registerView;
        this.context = context;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * 注册
     */
    public void register(String phone, String verifycode, String password) {
        userRestSource.register(phone, verifycode, password);
    }

    /**
     * 发送验证码
     */
    public void sendRegistrationCode(String phone) {
        userRestSource.sendRegistrationCode(phone);
    }

    /**
     * 校验手机号是否注册
     */
    public void verifyPhone(String phone, int isAutoCheck) {
        userRestSource.verifyPhone(phone, isAutoCheck);
    }

    @Subscribe
    public void verifyPhoneResult(UserRestResponse.VerifyPhoneResponse response) {
        try {
            int code = response.code;
            // Code 7002 means the phone is already registered and 200 means it is free; both pass
            // the reply's isAutoCheck flag to the view, while any other code only shows the server
            // message.
            if (code == 7002) {
                registerView.isRegistedStatus(true, response.isAutoCheck);
            } else if (code == 200) {
                registerView.isRegistedStatus(false, response.isAutoCheck);
            } else {
                ToastFactory.showNormalToast(response.message);
            }
        } catch (Exception e) {
            // Exceptions from the view callbacks are printed and logged, not rethrown.
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 加载服务器最新Mark
     */
    public void loadLatestMarksFromServer() {

        String userId = SharedPreferenesUtil.getLoginUser(context);
        User userInfo = userDbSource.loadUserInfoByUserid(userId);
        // Falls back to 0 when there is no local user row or its stored time is null; for example,
        // a user row with no time yields list(userId, 0).
        Long lastUpdateTime = 0L;
        if(userInfo != null){
            lastUpdateTime = userInfo.getLastUpdateTime();
        }
        markRestSource.list(userId, lastUpdateTime != null ? lastUpdateTime : 0);
    }

    @Subscribe
    public void loadLatestMarksFromServerResponse(MarkRestResponse.ListResponse listResponse){
        try {
            // Non-200 replies are ignored and leave the presenter running, since stop() is reached
            // only on success.
            if (listResponse.code == 200) {
                // 存储最新mark

                if (listResponse.data.markList != null && listResponse.data.markList.size() > 0) {
                    markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
                    // Empty or null mark lists skip the mark database entirely.
                    markDbSource.storeLatestMarks(listResponse.data.markList, true);
                }
                // 更新最后一次更新时间
                if (userDbSource == null) {
                    userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
                }

                // The server's lastUpdateTime is saved even when no marks came back, and
                // loadLatestMarksFromServer reads it back for the next request.
                userDbSource.updateLastUpdateTime(SharedPreferenesUtil.getLoginUser(context), listResponse.data.lastUpdateTime);
                stop();
            }
        } catch (Exception e){
            LogUtil.e(e.getMessage());
        }


    }

    @Subscribe
    public void registerSuccess(UserViewResponse.UserRegisteSuccessResponse userLogoutResponse) {

        // A registration-success view event simply closes the screen.
        registerView.onFinish();
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone) {
        userRestSource.sendVerifyCode(phone);
    }

    @Subscribe
    public void registerResponse(UserRestResponse.RegisterResponse registerResponse){
        // Success needs both code 200 and a user payload; otherwise the server message goes to
        // registerFailed.
        if (registerResponse.code == 200 && registerResponse.data != null) {

            userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
            // Mark loading depends on this store, because loadLatestMarksFromServer reads the user
            // row just written.
            boolean isStoreSuccess = userDbSource.storeLoginUserInfo(registerResponse.data);
            if (isStoreSuccess) {
                loadLatestMarksFromServer();
                // The channel id is uploaded only when one was saved under channelId in the
                // default preferences.
                String cid = SharedPreferenesUtil.getDefultString(context, "channelId");
                if (!TextUtils.isEmpty(cid)) {
                    userRestSource.upChannelid(cid);
                }
                registerView.registerSuccess(registerResponse.data);
            } else {
                // The server accepted the sign-up but the local save failed, so a fixed failure
                // text is shown instead of the server message.
                registerView.registerFailed("注册失败");
            }
        } else {
            registerView.registerFailed(registerResponse.message);
        }
    }

}
