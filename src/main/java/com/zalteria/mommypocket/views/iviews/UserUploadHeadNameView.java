/*
 * One callback with no data, signalling that the nickname upload succeeded.
 */
package com.zalteria.mommypocket.views.iviews;

public interface UserUploadHeadNameView {

    void uploadNickNameSuccess();
}
