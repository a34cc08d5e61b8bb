/*
 * Phone binding result: success carries the bound phone, and failure carries an error string.
 */
package com.zalteria.mommypocket.views.iviews;

public interface UserBindPhoneView {

    void bindSucess(String phone);

    void bindFailed(String error);
}
