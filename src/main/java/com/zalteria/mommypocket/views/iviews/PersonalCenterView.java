/*
 * Personal centre callbacks: the logout outcome as two separate calls, the local User record,
 * custom options, a baby list, server config, and a request to open the sex change dialog.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

public interface PersonalCenterView {
    void logOutFail();

    void logOutSuccess();

    void initUserInfo(User byUid);

    void setCustomOption(CustomOptionDTO optionDTO);

    void addBabyInfo(List<BabyDTO> babyList);

    /**
     * The code is a boxed Short, so it may be null.
     */
    void showSexChangeDialog(Short code);

    void getAppConfig(UserRestResponse.GetConfigResponse getConfigResponse);
}
