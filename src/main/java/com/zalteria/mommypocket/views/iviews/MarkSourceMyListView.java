/*
 * Three calls with the same signatures as in MarkSearchMyListView: a full refresh with a total
 * count, and a delete or a replace at a list position, each flagged by isFromRemoteSearch.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MarkSourceMyListView {

    void refreshMarkList(List<Mark> markList, long totalCount);

    void deleteMark(int position, boolean isFromRemoteSearch);

    void updateMark(int position, Mark newMark, boolean isFromRemoteSearch);
}
