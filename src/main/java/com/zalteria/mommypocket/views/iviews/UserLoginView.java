package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface UserLoginView {

    void loginSuccess(UserDTO userDTO);

    /**
     * Cancelling auth has its own call, apart from loginFailed with a code.
     */
    void loginFailed(int code,String msg);

    void authCancel();

    void sendRegistCodeSuccess(boolean isRegisted,String code);
}
