package com.zalteria.model.database.response;

import com.zalteria.model.database.bean.Note;

import java.util.List;

/**
 * Results of the note db source, posted on the data bus.
 */
public class NoteDbResponse {

    /** All notes whose mark is stored; noteList is null when only the count was asked for. */
    public static class AllNoteListResponse {
        public List<Note> noteList;
        public long totalCount;

        public AllNoteListResponse(List<Note> noteList, long totalCount) {
            this.noteList = noteList;
            this.totalCount = totalCount;
        }
    }

    public static class AllNoteListNumResponse {
        public long totalCount;

        public AllNoteListNumResponse(long totalCount) {
            this.totalCount = totalCount;
        }
    }

    /** The notes of one mark. */
    public static class MarkNoteListResponse {
        public List<Note> noteList;
        public long totalCount;
        public String markId;

        public MarkNoteListResponse(List<Note> noteList, long totalCount, String markId) {
            this.noteList = noteList;
            this.totalCount = totalCount;
            this.markId = markId;
        }
    }
}
