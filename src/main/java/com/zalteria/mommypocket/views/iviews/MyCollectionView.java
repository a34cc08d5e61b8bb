/*
 * Callbacks for a collection list: whole-list refresh, delete or replace by list position, a
 * separate long total for the count, plus refresh-stopping and a reload of the latest marks.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MyCollectionView {

    void refreshMarkList(List<Mark> markList);

    void deleteMark(int position);

    public void  refreshMainView();

    public void  stopRefreshing();

    public void updateCollectionNum(long totalNum);

    public void updateMark(int position, Mark newMark);

    void loadLatestMarks();
}
