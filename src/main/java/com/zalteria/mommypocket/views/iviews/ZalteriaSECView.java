/*
 * Callbacks reporting bind success or failure, and whether fetching a WeChat id succeeded.
 */
package com.zalteria.mommypocket.views.iviews;

public interface ZalteriaSECView {
    void BindSuccess();

    void BindFailed();

    void getWechatIdSuccess(String wechatId);

    void getWechatIdFail();
}
