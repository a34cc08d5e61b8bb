package com.zalteria.mommypocket.views.iviews;

public interface PersonalCenterEmailView {
    void updateKindleSyncCategory();

    /**
     * Success and failure both come through this single boolean call.
     */
    void alertUserInfo(boolean isSuccess);
}
