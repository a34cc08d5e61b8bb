/*
 * Callbacks for a searchable list of Mark records: whole-list refreshes with a long total count,
 * single edits addressed by list position, batch edits over a Mark list, and switches into batch
 * mode or night mode.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MarkSearchMyListView {

    void refreshMarkList(List<Mark> markList, long totalCount);

    void deleteMark(int position, boolean isFromRemoteSearch);

    void deleteMarkList(List<Mark> markList);

    void updateMark(int position, Mark newMark, boolean isFromRemoteSearch);

    void updateMarkList(List<Mark> markList, int selectCount);

    void startBatchOperationMode(int maxCount, String fromType);

    void refreshForNightModel();

    void loadLatestMarks();
}
