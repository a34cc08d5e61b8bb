/*
 * Profile completion callbacks: a new head picture URL, a name and URL for the profile, the
 * server's info response after a change, and the outcome of verifying an invitation code.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.response.UserRestResponse;

public interface UserInfoPerfectView {

    void updateHeadPicUrl(String url);

    void perfectUserInfo(String name,String url);

    void alterUserInfoSuccess(UserRestResponse.GetInfoResponse userRestResponse);

    void verifyInvitationCodeSuccess(String invitationCode,String nickName);

    void verifyInvitationCodefFail(String message);
}
