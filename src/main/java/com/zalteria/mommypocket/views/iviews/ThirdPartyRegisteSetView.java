/*
 * A single success callback with no data, sent after the user info update.
 */
package com.zalteria.mommypocket.views.iviews;

public interface ThirdPartyRegisteSetView {

    void updateUserInfoSuccess();

}
