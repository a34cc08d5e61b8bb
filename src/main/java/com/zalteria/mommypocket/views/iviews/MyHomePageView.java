/*
 * Home page callbacks: user info as a UserDTO, a data-free acknowledgement after an info change,
 * and dynamic data that comes with an isFirst flag.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.UserDTO;

public interface MyHomePageView {

    void getUserInfo(UserDTO dto);

    void alterInfoResponse();

    void dynamicInfo(DynamicCollectDTO dto, boolean isFirst);

    void netWorkError();

    void showDraftsTipAnimation();
}
