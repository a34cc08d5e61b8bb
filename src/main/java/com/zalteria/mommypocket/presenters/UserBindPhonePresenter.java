/*
 * Binds a phone number to the user account for a UserBindPhoneView. The request methods only
 * forward to the user REST source. The answers come back through the two @Subscribe handlers,
 * which report the bind result to the view or show a toast.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.UserBindPhoneView;
import com.squareup.otto.Subscribe;

public class UserBindPhonePresenter extends Presenter {
    private UserBindPhoneView userBindPhoneView;
    private UserRestSource userRestSource;
    public UserBindPhonePresenter(Activity context, UserBindPhoneView userBindPhoneView) {
        this.context = context;
        this.userBindPhoneView = userBindPhoneView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        start();
    }
    public void sendVerifyCode(String phone){
        userRestSource.sendVerifyCode(phone);
    }

    public void sendRegistrationCode(String phone){
        userRestSource.sendRegistrationCode(phone);
    }

    public void bindPhone(String phone,String code){
        userRestSource.phoneBind(phone, code);
    }
    @Subscribe
    public void bindResponse(UserRestResponse.PhoneBindResponse response){
        // On code 200 a fresh user info request is sent first, then the view gets the success
        // message; any other code passes the server message to bindFailed.
        if(response.code==200){
            getRestUserInfo();
            userBindPhoneView.bindSucess(response.message);
        }else{
            userBindPhoneView.bindFailed(response.message);
        }
    }
    @Subscribe
    public void sendRegistrationCodeResponse(UserRestResponse.SendRegistrationCodeResponse response){
        // Only failures are shown, as a long toast with the server message; a 200 response
        // produces no feedback here.
        if(response.code != 200){
            ToastFactory.showNormalToastLongTime(response.message);
        }
    }
    public void getRestUserInfo(){
        userRestSource.getInfo();
    }

    public void phoneIsBind(String mobile){
        userRestSource.phoneIsBind(mobile);
    }
}
