package com.zalteria.mommypocket.common;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.List;

/**
 * Changes to the user's marks on the server; each answer comes back on the data bus
 * (UpdateResponse, DeleteResponse, ShowModeAndTalkContentResponse).
 */
public class MarkUpdateUtil {

    private static MarkRestSource markRestSource() {
        return DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    /**
     * Saves one changed field of a mark (field 1: its read status); the DTO holds the mark's id
     * and the new value.
     */
    public static void update(MarkDTO markDTO, int field) {
        markRestSource().update(markDTO, field);
    }

    /**
     * Deletes the mark on the server; the phone's copy leaves its store too, which queues the
     * delete and starts the sync.
     */
    public static void delete(String markId) {
        MarkDbSource markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        Mark mark = markDbSource.loadMarkByMarkId(markId);
        if (mark != null) {
            markDbSource.deleteMark(mark, true);
        }
        markRestSource().deleteV2(markId);
    }

    /**
     * Moves the mark into these categories.
     */
    public static void updateCategory(String markId, List<String> categoryIds) {
        markRestSource().updateCategory(markId, categoryIds);
    }

    /**
     * Sets how a mark is shown in the user's feed and what the user says about it; the answer
     * names the screen and the list position it was asked from.
     */
    public static void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent,
                                              String fromActivity, int position) {
        markRestSource().showModeAndTalkContent(markId, articleId, mode, talkContent, fromActivity, position);
    }
}
