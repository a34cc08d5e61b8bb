/*
 * Two callbacks: one passes another user's followed-status response, and updateOpen is a bare
 * notice that carries no data.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.response.FollowRestResponse;

public interface OtherPersonView {
    void payForFollow(FollowRestResponse.GetUserFollowedResponse otherInfoResponse);

    void updateOpen();
}
