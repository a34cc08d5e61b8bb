package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.GoodListDTO;

/**
 * Goods list callbacks: a GoodListDTO page, a header flag, an empty result, network failure and
 * end of loading.
 */
public interface BiJiaListView {

    void refreshGoodListFromServer(GoodListDTO goodListDTO);

    void refreshHead(int wxOpen);

    void emptyData();

    void netWorkError();

    void stopRefreshing();
}
