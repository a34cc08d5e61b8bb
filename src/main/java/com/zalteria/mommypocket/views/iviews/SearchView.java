/*
 * One callback that passes an OtherInfoResponse from UserRestResponse.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.response.UserRestResponse;

public interface SearchView {
    void notifyData(UserRestResponse.OtherInfoResponse data);
}
