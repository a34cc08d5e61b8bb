package com.zalteria.mommypocket.presenters.base;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.List;

/**
 * A presenter of a list of the user's own marks: what PersonalMarkListItemClickListener asks of it.
 * The lists of stored marks (Mark: collections, source and search lists) and the lists of the
 * server's marks (MarkDTO: my marks, goods, liked) each take their half; the other half does
 * nothing.
 */
public interface IPersonalMarkListPresenter {

    // lists of stored marks

    default void updateMark(Mark mark, int position) {
    }

    default void deleteMark(Mark mark, int position) {
    }

    default void AddorRemoveMark(Mark mark) {
    }

    default void smartButtonShow() {
    }

    default void smartButtonHidden() {
    }

    default long getCategoryCount() {
        return 0;
    }

    // lists of the server's marks

    default void updateMark(MarkDTO markDTO, int position, int type) {
    }

    default void deleteMark(String markId, int position) {
    }

    default void deleteKeepMark(String markId, List<String> categoryIds, int position) {
    }

    default void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent, int position) {
    }
}
