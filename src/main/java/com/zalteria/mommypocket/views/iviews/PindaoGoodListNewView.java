/*
 * Same calls as PindaoGoodListView, but all six are abstract, so every implementor must define
 * each one, and goods come as a DailyMarkListDTO.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;

public interface PindaoGoodListNewView {

    void netWorkError();

    void refreshGoodListFromServer(DailyMarkListDTO dto);

    void pinDaoCategoryResponse(PinDaoCategoryDTO dto);

    void stopRefreshing();

    void showPddShouquan();

    void dismissPddShouquan();
}
