/*
 * Shows a source's Mark list with its long total count; the empty state has its own call, and
 * isAsc gives the sort direction.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MarkSourceView {

    void refreshSourceList(List<Mark> markList, long totalCount);

    void refreshNoDataSourceList();

    void refreshSourceSortView(boolean isAsc);

}
