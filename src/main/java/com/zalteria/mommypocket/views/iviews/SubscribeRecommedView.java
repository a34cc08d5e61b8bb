/*
 * Two SourceDTO lists arrive through separate calls, one for prepared sources and one for followed
 * sites.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.SourceDTO;

import java.util.List;

public interface SubscribeRecommedView {

    void getPreparedSourcelistResponse(List<SourceDTO> list);

    void getSiteFollowedResponse(List<SourceDTO> list);
}
