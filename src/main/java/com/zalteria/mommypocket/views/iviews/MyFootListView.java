/*
 * Items arrive as one MarkListDTO and are removed by a long id rather than by a list position.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.MarkListDTO;

public interface MyFootListView {

    void deleteItem(long id);

    void refreshMarkList(MarkListDTO dto);

    void stopRefreshing();

    void netWorkError();
}
