/*
 * Handles a settings screen for the user's email and Kindle sharing. It reads the user row and the
 * auto-share Kindle category from the database, sends profile changes and a share-all request to
 * the server, and forwards related bus events to PersonalCenterEmailView. alterInfo records
 * whether the change touches email info, and the reply handler later reads that flag to decide
 * whether to broadcast the new profile.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PersonalCenterEmailView;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PersonalCenterEmailPresenter extends Presenter {
    private PersonalCenterEmailView personalCenterEmailView;
    private UserDbSource userDbSource;
    private CategoryDbSource categoryDbSource;
    private UserRestSource userRestSource;
    private MarkRestSource markRestSource;
    private Bus bus;
    private boolean isUpdateEmailInfo = false;

    public PersonalCenterEmailPresenter(Activity context, PersonalCenterEmailView personalCenterEmailView) {
        this.context = context;
        this.personalCenterEmailView = personalCenterEmailView;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        bus = BusProvider.getDataBusInstance();
        start();
    }

    public String getAutoShareKindleCategory() {
        return categoryDbSource.getAutoShareKindleCategory();
    }

    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid(ZalteriaApplication.getUserId_2());
    }

    public void alterInfo(UserDTO user, boolean isUpdateEmailInfo) {
        // The flag is kept in a field until the reply comes back. A second alterInfo call before
        // the first reply overwrites it, and both replies are then handled with the later value.
        this.isUpdateEmailInfo = isUpdateEmailInfo;
        userRestSource.alterInfo(ZalteriaApplication.getUserId_2(), user);
    }

    public void shareKindleAll() {
        markRestSource.shareKindleAll(ZalteriaApplication.getUserId_2());
    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        personalCenterEmailView.alertUserInfo(isUpdateEmailInfo);
        // The view is told either way. Only email changes are broadcast, as an
        // UpdatePersonalInfoResponse with type 3 carrying the data the server returned.
        if (isUpdateEmailInfo) {
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(3, alterInfoResponse.data));
        }
    }

    @Subscribe
    public void updateKindleSyncCategory(CategoryViewResponse.CategoryKindleSyncResponse categoryKindleSyncResponse) {
        personalCenterEmailView.updateKindleSyncCategory();
    }

    @Subscribe
    public void buyVipResult(UserViewResponse.BuyVipResponse response) {
        // A null event is ignored and nothing reaches the view.
        if (response != null) {
            personalCenterEmailView.buyVipSuccess(response);
        }

    }
}
