/*
 * Declares callbacks for a list of notes with a long total size, and for an updated note count.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Note;

import java.util.List;

public interface NotesView {

    void refreshNotesList(List<Note> mynoteList,long totalSize);

    void updateNotesNum(Long updateNotesNum);
}
