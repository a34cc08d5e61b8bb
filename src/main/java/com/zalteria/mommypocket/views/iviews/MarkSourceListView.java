/*
 * Two callbacks: one pushes a source's display fields and its long subscriber count as separate
 * values, and the other passes a FollowedDTO subscription state.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.FollowedDTO;

public interface MarkSourceListView {

    void refreshMarkSourceNum(String id, String avatar, String title, String chineseInit,
                              long subscribeNum, String chineseName, String url, int isYouxuan);

    void updateSubscribeStatus(FollowedDTO data);

}
