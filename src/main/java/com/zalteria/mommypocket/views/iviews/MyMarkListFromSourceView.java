/*
 * One callback that replaces the shown Mark list and passes its total count as a long.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MyMarkListFromSourceView {

    void updateList(List<Mark> markList, long totalCount);

}
