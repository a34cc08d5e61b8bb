/*
 * Registration results: success with the new UserDTO, failure with a message, a registered-status
 * report with an int type, and onFinish.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface UserRegisterView {

    void registerSuccess(UserDTO userDTO);

    void registerFailed(String msg);

    void isRegistedStatus(boolean isRegisted, int type);

    void onFinish();
}
