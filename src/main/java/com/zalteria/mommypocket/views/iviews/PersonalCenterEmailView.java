/*
 * Three results: a sync category update, an info-change outcome as a boolean, and a VIP purchase
 * response in the app's own view response type.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.mommypocket.views.responses.UserViewResponse;

public interface PersonalCenterEmailView {
    void updateKindleSyncCategory();

    void alertUserInfo(boolean isSuccess);

    void buyVipSuccess(UserViewResponse.BuyVipResponse response);
}
