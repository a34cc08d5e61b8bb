/*
 * Password reset screen: two boolean checks the caller reads before acting, a progress toggle, and
 * success or failure callbacks for both sending the code and the update.
 */
package com.zalteria.mommypocket.views.iviews;

public interface UserForgetPassView {

    boolean checkForgetPassInfo();

    boolean checkPhone();

    void showProgress(boolean show);

    void sendCodeSuccess();

    void sendCodeFailed(String msg);

    void updateSuccess();

    void updateFailed(String msg);
}
