/*
 * Handles changes to the user's nickname and avatar: alterinfo and uploadHeaderPic send requests
 * through UserRestSource, and the replies return as Otto events. A finished avatar upload triggers
 * a fresh profile fetch. A successful info change is broadcast on the data bus with the DTO last
 * passed to alterinfo and reported to UserUploadHeadNameView. A failed change shows the server
 * message as a toast.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.UserUploadHeadNameView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

public class UserUploadHeadNamePresenter extends Presenter {

    private UserUploadHeadNameView userUploadHeadNameView;
    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    /**
     * Starts as an empty UserDTO, so an AlterInfoResponse that arrives before any alterinfo call
     * broadcasts an empty object.
     */
    private UserDTO userDTO = new UserDTO();


    public UserUploadHeadNamePresenter(UserUploadHeadNameView userUploadHeadNameView, Activity activity) {
        this.userUploadHeadNameView = userUploadHeadNameView;
        this.context = activity;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource= DataCenter.getUserDbSource(ZalteriaApplication.getContext());
    }

    public void alterinfo(UserDTO userDTO) {
        userRestSource.alterInfo(userDTO);
        // Kept so that updateUserInfo can broadcast the values that were sent. The reply arrives
        // later on the bus, after this assignment.
        this.userDTO=userDTO;
    }

    public void uploadHeaderPic(String fileName, byte[] bytes) {
        userRestSource.uploadHeaderPic(fileName,bytes);
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadHeaderPicResponse uploadHeaderPicResponse) {
        // Runs for every upload reply, whatever its code.
        getRestUserInfo();
    }


    public void getRestUserInfo() {
        userRestSource.getInfo();
    }


    @Subscribe
    public void updateUserInfo(UserRestResponse.AlterInfoResponse response) {
        if (response.code.intValue()== 200){
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(1,userDTO));
            userUploadHeadNameView.uploadNickNameSuccess();
        }else {
            ToastFactory.showNormalToast(response.message);
        }
    }
}
