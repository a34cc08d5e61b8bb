/*
 * Callbacks for a screen: ending the refresh indicator, receiving a generated link, receiving list
 * data, and reporting a network failure.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.GenerateLinkForPoiDTO;
import com.zalteria.model.rest.bean.WaiMaiListDTO;

public interface WaiMaiView {
    //清除刷新状态
    void stopRefreshing();

    void getClickData(GenerateLinkForPoiDTO linkForPoiDTO);

    void refreshGoodListFromServer(WaiMaiListDTO waiMaiListDTO);

    void netWorkError();
}
