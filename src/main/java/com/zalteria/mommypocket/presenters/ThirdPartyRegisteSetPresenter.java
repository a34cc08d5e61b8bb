/*
 * Lets a user who signed up with a third-party account edit their profile and avatar, using a user
 * id read once from SharedPreferences at construction. Editing runs as a chain over the Otto bus.
 * alterInfo is sent first, and an AlterInfoResponse with code 200 triggers getInfo. A
 * GetInfoResponse with code 200 then stores the profile locally and tells the view the update
 * succeeded. An avatar upload only updates the stored picture path.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zalteria.common.utils.PicFormatUtil;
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
import com.zalteria.mommypocket.views.iviews.ThirdPartyRegisteSetView;
import com.squareup.otto.Subscribe;

/**
 * 第三方账号设置个人信息
 */
public class ThirdPartyRegisteSetPresenter extends Presenter {

    private ThirdPartyRegisteSetView thirdPartyRegisteSetView;
    private UserDbSource userDbSource;
    private UserRestSource userRestSource;

    /**
     * Fixed at construction, so this instance does not see a later change of login user.
     */
    private String userId;

    public ThirdPartyRegisteSetPresenter(Activity context, ThirdPartyRegisteSetView thirdPartyRegisteSetView) {
        this.context = context;
        this.userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        this.userId = SharedPreferenesUtil.getLoginUser(context);
        this.thirdPartyRegisteSetView = thirdPartyRegisteSetView;
        this.start();
    }

    /**
     * 根据userId 加载用户信息
     */
    public User loadUserInfoByUserid(){
        return userDbSource.loadUserInfoByUserid(userId);
    }

    /**
     * 修改资料
     */
    public void alterInfo(UserDTO userDTO) {
        userRestSource.alterInfo(userId, userDTO);
    }

    public void uploadHeaderPic(Bitmap bitmap) {
        // The bitmap is converted to bytes and is always sent under the same file name.
        userRestSource.uploadHeaderPic(userId, "header.jpg", PicFormatUtil.Bitmap2Bytes(bitmap));
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadHeaderPicResponse response){
        // Data is read only on a 200 code. Only the local record is updated and the view is
        // not notified.
        if (response.code == 200) {
            userDbSource.updateHeadPic(userId, response.data.picSrc);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        if (alterInfoResponse.code == 200) {
            userRestSource.getInfo(userId);
        } else {
            // The server's message becomes the toast text.
            ToastFactory.showNormalToast(alterInfoResponse.message);
        }
    }

    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse response) {
        // Every GetInfoResponse posted on the bus reaches this handler, not only one that follows
        // alterInfo.
        if (response.code == 200) {
            userDbSource.storeLoginUserInfo(response.data);
            thirdPartyRegisteSetView.updateUserInfoSuccess();
        }
    }
}
