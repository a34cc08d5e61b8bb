/*
 * Callbacks that show the user's info and report whether logout succeeded or failed.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.User;

public interface LoginSettingView {

    void initUserInfo(User user);

    void logOutSuccess();

    void logOutFail();
}
