/*
 * Receives the local User record and the clean size as a String, not a number.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.User;

public interface SettingView {
    void initUserInfo(User byUid);

    void setCleanSize(String cleanSize);
}
