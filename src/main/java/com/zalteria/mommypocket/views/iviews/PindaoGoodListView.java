package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;

/**
 * Goods arrive as one GoodListDTO; categories come through a separate call.
 */
public interface PindaoGoodListView {

    void netWorkError();

    void refreshGoodListFromServer(GoodListDTO goodDetail);

    void pinDaoCategoryResponse(PinDaoCategoryDTO dto);

    void stopRefreshing();

    void showPddShouquan();

    void dismissPddShouquan();
}
