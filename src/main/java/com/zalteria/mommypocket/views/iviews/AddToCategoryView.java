package com.zalteria.mommypocket.views.iviews;

public interface AddToCategoryView {

    void tempSyncSuccess();
}
