package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface UserLoginView {

    void loginSuccess(UserDTO userDTO);

    /**
     * Cancelling auth has its own call, apart from loginFailed with a code.
     */
    void loginFailed(int code,String msg);

    // the login and register screens each take the calls they answer; the rest do nothing there
    default void authCancel() {}

    default void sendRegistCodeSuccess(boolean isRegisted,String code) {}

    default void setLoginItem(String phone) {}
}
