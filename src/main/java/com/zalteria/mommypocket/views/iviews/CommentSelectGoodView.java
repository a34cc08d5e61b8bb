/*
 * Callbacks for choosing goods for a comment: a refreshed mark list, appended marks, or a network
 * failure.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;

import java.util.List;

public interface CommentSelectGoodView {

    void refreshSelectGoods(MarkListDTO markListDTO);

    void addNewMark(List<MarkDTO> markDTOList);

    void netWorkError();
}
