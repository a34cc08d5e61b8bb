/*
 * The same two calls as the success and failure calls in UserRegisterView, for a
 * verify-and-confirm step.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface VerifyConfirmView {

    void registerSuccess(UserDTO userDTO);

    void registerFailed(String msg);
}
