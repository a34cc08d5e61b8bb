/*
 * Callbacks that receive a DynamicListDTO from the server, or report a network error.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DynamicListDTO;

public interface HuatiHaowuListView {

    void refreshListFromServer(DynamicListDTO dynamicListDTO);

    void netWorkError();
}
