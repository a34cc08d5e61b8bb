package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;

/**
 * Goods arrive as one GoodListDTO; categories come through a separate call.
 */
// the category and Pinduoduo calls are for lists that show them; others leave them
public interface PindaoGoodListView {

    void netWorkError();

    void refreshGoodListFromServer(GoodListDTO goodDetail);

    default void pinDaoCategoryResponse(PinDaoCategoryDTO dto) {
    }

    void stopRefreshing();

    default void showPddShouquan() {
    }

    default void dismissPddShouquan() {
    }
}
