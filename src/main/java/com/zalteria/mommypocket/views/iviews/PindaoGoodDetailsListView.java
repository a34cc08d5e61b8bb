/*
 * Goods list from the server as one GoodSortDTO, with refresh-stop and error calls, and show and
 * dismiss calls that, unlike PddShouquanView, take no URL.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.GoodSortDTO;

public interface PindaoGoodDetailsListView {

    void refreshGoodListFromServer(GoodSortDTO dto);

    void stopRefreshing();

    void netWorkError();

    void showPddShouquan();

    void dismissPddShouquan();
}
