/*
 * Keeps one user's notes in the local database and records local edits as NoteSync rows so a
 * separate sync step can push them later. The cached instance is rebuilt whenever the logged-in
 * user changes. List loaders run on a greenDAO async session, attach each note's Mark and post the
 * notes that have one to dataBus. Most writers change Note rows, then add, rewrite or drop
 * NoteSync rows by updateType (1 for a new note, 2 for a changed comment, 3 for a deletion) and
 * broadcast the SyncMark action. storeLatestNotes works the other way, merging server notes into
 * the Note table.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.database.bean.NoteSync;
import com.zalteria.model.database.dao.MarkDao;
import com.zalteria.model.database.dao.NoteDao;
import com.zalteria.model.database.dao.NoteSyncDao;
import com.zalteria.model.database.response.NoteDbResponse;
import com.zalteria.model.rest.bean.NoteDTO;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NoteDbSource extends PersonalDbSource {

    /**
     * Used only by sendSyncBroadCast.
     */
    private Context context;

    private static NoteDbSource noteDbSource;
    private NoteDao noteDao;
    private NoteSyncDao noteSyncDao;
    private MarkDao markDao;
    /**
     * Login user captured at construction; the getter compares it with the current login to decide
     * whether to rebuild.
     */
    private String userid;

    private NoteDbSource(Context context) {
        super(context);
        this.context = context;
        userid = SharedPreferenesUtil.getLoginUser(context);
        noteDao = daoSession.getNoteDao();
        markDao = daoSession.getMarkDao();
        noteSyncDao = daoSession.getNoteSyncDao();
    }

    /**
     * Builds a new instance when none exists or when the stored login user differs from the
     * current one, so the DAOs and userid follow the logged-in user. Exceptions are printed and
     * the existing field value, possibly null, is returned.
     */
    public static synchronized NoteDbSource getNoteDbSourceInstance(Application application) {
        try {
            if (noteDbSource == null) {
                noteDbSource = new NoteDbSource(application);
            } else {
                String loginUser = SharedPreferenesUtil.getLoginUser(application);
                if (!noteDbSource.userid.equals(loginUser)) {
                    noteDbSource = new NoteDbSource(application);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noteDbSource;
    }

    /**
     * Drops the cached instance so the next getter call builds a fresh one.
     */
    public static void cleanNoteDbSource() {
        noteDbSource = null;
    }

    /**
     * Called at the end of writes that queue or rewrite NoteSync rows for one note, so receivers
     * of this action know there is pending sync work.
     */
    private void sendSyncBroadCast() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.zalteria.broadcast.receiver.SyncMark");
        context.sendBroadcast(mIntent);
    }

    public void loadAllNoteList() {
        // Newest update first; the order carries through the filter in the callback.
        Query<Note> noteQuery = noteDao.queryBuilder().orderDesc(NoteDao.Properties.UpdateTime).build();
        AsyncSession noteAsyncSession = daoSession.startAsyncSession();
        noteAsyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // Runs in the async completion callback. Each note gets its own Mark lookup by
                // bookmark ID, and notes whose Mark is missing are dropped, so the posted count
                // can be lower than the row count. greenDAO's unique() throws if more than one
                // Mark matches.
                List<Note> dbNoteList = (List<Note>) operation.getResult();
                List<Note> noteList = new ArrayList<>();
                for (Note dbNote : dbNoteList) {
                    Mark mark = markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(dbNote.getBookmarkID())).build().unique();
                    dbNote.setMark(mark);
                    if (mark != null) {
                        noteList.add(dbNote);
                    }
                }
                dataBus.post(new NoteDbResponse.AllNoteListResponse(noteList, noteList.size()));
            }
        });
        noteAsyncSession.queryList(noteQuery);
    }

    public void loadAllNoteNum() {
        Query<Note> noteQuery = noteDao.queryBuilder().orderDesc(NoteDao.Properties.UpdateTime).build();
        AsyncSession noteAsyncSession = daoSession.startAsyncSession();
        noteAsyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<Note> dbNoteList = (List<Note>) operation.getResult();
                List<Note> noteList = new ArrayList<>();
                for (Note dbNote : dbNoteList) {
                    Mark mark = markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(dbNote.getBookmarkID())).build().unique();
                    dbNote.setMark(mark);
                    if (mark != null) {
                        noteList.add(dbNote);
                    }
                }
                // Same filter as loadAllNoteList, but only the count is posted and the list field
                // is null, so subscribers must not read it.
                dataBus.post(new NoteDbResponse.AllNoteListResponse(null, noteList.size()));
            }
        });
        noteAsyncSession.queryList(noteQuery);
    }

    /**
     * Synchronous count straight from the Note table. Unlike the async loaders it keeps notes
     * whose Mark is missing, so it can be higher than the size posted by loadNoteListByMarkid.
     */
    public long loadNoteListCountByMarkid(final String markId) {
        return noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(markId)).count();
    }

    public void loadNoteListByMarkid(final String markId) {
        Query<Note> noteQuery = noteDao.queryBuilder()
                .where(NoteDao.Properties.BookmarkID.eq(markId)).orderDesc(NoteDao.Properties.UpdateTime).build();
        AsyncSession noteAsyncSession = daoSession.startAsyncSession();
        noteAsyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<Note> dbNoteList = (List<Note>) operation.getResult();
                List<Note> noteList = new ArrayList<>();
                for (Note dbNote : dbNoteList) {
                    Mark mark = markDao.queryBuilder().where(MarkDao.Properties.Markid.eq(dbNote.getBookmarkID())).build().unique();
                    dbNote.setMark(mark);
                    if (mark != null) {
                        noteList.add(dbNote);
                    }
                }
                // markId goes into the response so subscribers can tell which bookmark the list
                // belongs to.
                dataBus.post(new NoteDbResponse.MarkNoteListResponse(noteList, noteList.size(), markId));
            }
        });
        noteAsyncSession.queryList(noteQuery);
    }

    /**
     * Returns null when no note has this ID; unique() throws if several do.
     */
    public Note loadNoteByNoteId(String noteId) {
        QueryBuilder<Note> qb = noteDao.queryBuilder().where(NoteDao.Properties.NoteID.eq(noteId));
        Query<Note> query = qb.build();
        return query.unique();
    }

    /**
     * One delete call per row, unlike the deleteInTx calls elsewhere.
     */
    private void deleteNoteSync(List<NoteSync> noteSyncList) {
        for (NoteSync noteSync : noteSyncList) {
            noteSyncDao.delete(noteSync);
        }
    }

    /**
     * The caller sets the new comment JSON on note beforehand; it is parsed into Comment objects
     * for the sync payload, and the note row is saved as given.
     */
    public void updateNoteComment(Note note) {
        long currentTime = DateUtil.getCurrentTime();
        Type commentListType = new TypeToken<Collection<NoteDTO.Comment>>() {
        }.getType();
        List<NoteDTO.Comment> comment = gson.fromJson(note.getComment(), commentListType);

        List<NoteSync> noteSyncList = noteSyncDao.queryBuilder()
                .where(NoteSyncDao.Properties.NoteID.eq(note.getNoteID()), NoteSyncDao.Properties.UpdateType.eq(1)).build().list();
        // A pending add (type 1) means the server has not seen the note yet, so the new comment is
        // written into that add's payload instead of queuing an update. Only the first such row is
        // rewritten.
        if (noteSyncList != null && noteSyncList.size() > 0) {
            NoteDTO updateDTO = gson.fromJson(noteSyncList.get(0).getContent(), NoteDTO.class);
            updateDTO.comment = comment;
            noteSyncList.get(0).setContent(gson.toJson(updateDTO));
            noteSyncDao.update(noteSyncList.get(0));
        } else {
            // Otherwise a minimal update payload (ID, user, time, comment) is built, and older
            // type-2 rows for the note are deleted first so this one is the only pending update.
            NoteDTO updateDTO = new NoteDTO();
            updateDTO.noteID = note.getNoteID();
            updateDTO.userID = note.getUserID();
            updateDTO.updateTime = currentTime;
            updateDTO.comment = comment;
            List<NoteSync> list = noteSyncDao.queryBuilder()
                    .where(NoteSyncDao.Properties.NoteID.eq(note.getNoteID()), NoteSyncDao.Properties.UpdateType.eq(2))
                    .build().list();
            deleteNoteSync(list);
            NoteSync noteSync = new NoteSync(null, note.getNoteID(), gson.toJson(updateDTO), (short) 2, currentTime);
            noteSyncDao.insert(noteSync);
        }
        noteDao.update(note);
        sendSyncBroadCast();
    }

    /**
     * Mirrors updateNoteComment but removes the comment. The note must exist, since a null from
     * loadNoteByNoteId would throw at getComment.
     */
    public void deleteNoteCommentByNoteId(String noteID) {
        Note note = loadNoteByNoteId(noteID);
        long updateTime = DateUtil.getCurrentTime();
        Type commentListType = new TypeToken<Collection<NoteDTO.Comment>>() {
        }.getType();
        List<NoteDTO.Comment> comment = gson.fromJson(note.getComment(), commentListType);

        List<NoteSync> noteSyncList = noteSyncDao.queryBuilder()
                .where(NoteSyncDao.Properties.NoteID.eq(note.getNoteID()), NoteSyncDao.Properties.UpdateType.eq(1)).build().list();
        if (noteSyncList != null && noteSyncList.size() > 0) {
            NoteDTO updateDTO = gson.fromJson(noteSyncList.get(0).getContent(), NoteDTO.class);
            // A pending add simply loses its comment, so the server receives the note without one.
            updateDTO.comment = null;
            noteSyncList.get(0).setContent(gson.toJson(updateDTO));
            noteSyncDao.update(noteSyncList.get(0));
        } else {
            NoteDTO updateDTO = new NoteDTO();
            updateDTO.noteID = noteID;
            updateDTO.userID = note.getUserID();
            updateDTO.updateTime = updateTime;
            // Instead of dropping the comment, the update payload sends the first comment marked
            // with commentStatus 1 and a new commentUpdateTime; this branch needs the stored
            // comment JSON to hold at least one entry.
            comment.get(0).commentUpdateTime = updateTime;
            comment.get(0).commentStatus = (short) 1;
            updateDTO.comment = comment;
            List<NoteSync> list = noteSyncDao.queryBuilder()
                    .where(NoteSyncDao.Properties.NoteID.eq(note.getNoteID()), NoteSyncDao.Properties.UpdateType.eq(2))
                    .build().list();
            deleteNoteSync(list);
            NoteSync noteSync = new NoteSync(null, noteID, gson.toJson(updateDTO), (short) 2, updateTime);
            noteSyncDao.insert(noteSync);
        }
        // The local comment is cleared only after the sync row is written, because the payload
        // above is built from the old value.
        note.setComment(null);
        noteDao.update(note);
        sendSyncBroadCast();
    }

    /**
     * When the note is missing, no table changes, but the broadcast still goes out.
     */
    public void deleteNoteByNoteId(String noteID) {
        Note note = loadNoteByNoteId(noteID);
        if (note != null) {
            noteDao.delete(loadNoteByNoteId(noteID));
            List<NoteSync> list = noteSyncDao.queryBuilder()
                    .where(NoteSyncDao.Properties.NoteID.eq(note.getNoteID()), NoteSyncDao.Properties.UpdateType.eq(1))
                    .build().list();
            // A pending add means the server never got the note, so every sync row for it is
            // dropped and no delete is queued.
            if (list != null && list.size() > 0) {
                noteSyncDao.deleteInTx(noteSyncDao.queryBuilder().where(NoteSyncDao.Properties.NoteID.eq(noteID)).build().list());
            } else {
                // Otherwise all pending rows for the note are replaced by one type-3 row whose
                // payload carries noteStatus 1 and the bookmark ID.
                long updateTime = DateUtil.getCurrentTime();
                NoteDTO updateDTO = new NoteDTO();
                updateDTO.noteID = noteID;
                updateDTO.userID = note.getUserID();
                updateDTO.noteStatus = (short) 1;
                updateDTO.updateTime = updateTime;
                updateDTO.bookmarkID = note.getBookmarkID();
                List<NoteSync> deleteSyncList = noteSyncDao.queryBuilder().where(NoteSyncDao.Properties.NoteID.eq(noteID)).build().list();
                deleteNoteSync(deleteSyncList);
                NoteSync delete = new NoteSync(null, noteID, gson.toJson(updateDTO), (short) 3, updateTime);
                noteSyncDao.insert(delete);
            }
        }
        sendSyncBroadCast();
    }

    /**
     * Removes the bookmark's notes and all their sync rows, pending adds included, without queuing
     * deletes or broadcasting. Each note's sync rows go in their own transaction, then all notes
     * go in one.
     */
    public void deleteNoteAndSyncByMarkId(String markId) {
        List<Note> deleteNoteList = noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(markId))
                .orderDesc(NoteDao.Properties.CreateTime).build().list();
        for (Note delete : deleteNoteList) {
            noteSyncDao.deleteInTx(noteSyncDao.queryBuilder().where(NoteSyncDao.Properties.NoteID.eq(delete.getNoteID())).build().list());
        }

        noteDao.deleteInTx(deleteNoteList);
    }

    /**
     * Creates a highlight note under a generated ID, stores it, queues a type-1 add with the same
     * fields and returns the ID.
     */
    public String storeMarkNoteHightData(NoteDTO noteDTO) {
        String noteId = BookMarkUtil.createNoteId(userid);
        long currentTime = DateUtil.getCurrentTime();
        // Defaults to "2" but follows the first existing note on the same bookmark; if that note
        // holds "1", the new note gets "1" too.
        String dataVersion = "2";
        List<Note> noteList = noteDao.queryBuilder().where(NoteDao.Properties.BookmarkID.eq(noteDTO.bookmarkID)).build().list();
        if (noteList != null && noteList.size() > 0) {
            dataVersion = noteList.get(0).getDataVersion();
        }

        // No comment; selections are stored as JSON.
        Note note = new Note(null, noteId, dataVersion, currentTime, currentTime, userid, noteDTO.bookmarkID,
                (short) 0, null, null, noteDTO.highlightText, (short) 0,
                gson.toJson(noteDTO.selections), null);
        noteDao.insert(note);

        NoteDTO insertDTO = new NoteDTO(noteId, dataVersion, currentTime, currentTime, userid, noteDTO.bookmarkID,
                (short) 0, noteDTO.highlightText, (short) 0, noteDTO.selections);
        String content = gson.toJson(insertDTO);
        NoteSync noteSync = new NoteSync(null, noteId, content, (short) 1, currentTime);
        noteSyncDao.insert(noteSync);
        sendSyncBroadCast();
        return noteId;
    }

    /**
     * The caller supplies noteId and the comment JSON. dataVersion is fixed at "2" and highlight
     * text is empty. The same JSON is parsed into Comment objects for the queued add, so it must
     * parse as a list.
     */
    public String storeMarkNoteData(String noteId, String comment, String bookMarkID) {
        long currentTime = DateUtil.getCurrentTime();
        Note note = new Note(null, noteId, "2", currentTime, currentTime, userid, bookMarkID,
                (short) 0, null, null, "", (short) 0,
                null, comment);
        noteDao.insert(note);

        Type commentListType = new TypeToken<Collection<NoteDTO.Comment>>() {
        }.getType();
        List<NoteDTO.Comment> dtoCommentList = gson.fromJson(comment, commentListType);
        NoteDTO insertDTO = new NoteDTO(noteId, "2", currentTime, currentTime, userid,
                bookMarkID, (short) 0, (short) 0, dtoCommentList);
        String content = gson.toJson(insertDTO);
        NoteSync noteSync = new NoteSync(null, noteId, content, (short) 1, currentTime);
        noteSyncDao.insert(noteSync);
        sendSyncBroadCast();
        return noteId;
    }

    /**
     * Merges server notes into the Note table without touching NoteSync or broadcasting. Returns
     * false if any step throws.
     */
    public boolean storeLatestNotes(List<NoteDTO> noteDTOList) {
        List<Note> insert = new ArrayList<>();
        List<Note> update = new ArrayList<>();
        List<Note> delete = new ArrayList<>();
        try {
            for (NoteDTO noteDTO : noteDTOList) {
                // A missing or literal "null" dataVersion is stored as "1".
                if (noteDTO.dataVersion == null || noteDTO.dataVersion.equals("null")) {
                    noteDTO.dataVersion = "1";
                }
                Note dblNote = noteDao.queryBuilder().where(NoteDao.Properties.NoteID.eq(noteDTO.noteID)).build().unique();
                // For an unknown note, only status 0 is inserted; a note already deleted on the
                // server and never stored locally is skipped.
                if (dblNote == null) {
                    if (noteDTO.noteStatus == 0) {
                        Note note = new Note(null, noteDTO.noteID, noteDTO.dataVersion, noteDTO.createTime,
                                noteDTO.updateTime, noteDTO.userID, noteDTO.bookmarkID, noteDTO.noteStatus,
                                noteDTO.tClassName, noteDTO.highlightClassName, noteDTO.highlightText,
                                noteDTO.privateNote, gson.toJson(noteDTO.selections), gson.toJson(noteDTO.comment));
                        insert.add(note);
                    }
                } else if (noteDTO.noteStatus == 1) {
                    delete.add(dblNote);
                } else {
                    String comment = null;
                    // The comment is kept only when the list is non-empty and its first entry has
                    // commentStatus 0; for example [{commentStatus: 1}] stores null, which clears
                    // a comment deleted elsewhere.
                    if (!noteDTO.comment.isEmpty()) {
                        if (noteDTO.comment.get(0).commentStatus == 0) {
                            comment = gson.toJson(noteDTO.comment);
                        }
                    }

                    // Reusing the local row ID makes this an update of the existing row rather
                    // than a new one.
                    Note note = new Note(dblNote.getId(), noteDTO.noteID, noteDTO.dataVersion, noteDTO.createTime,
                            noteDTO.updateTime, noteDTO.userID, noteDTO.bookmarkID, noteDTO.noteStatus,
                            noteDTO.tClassName, noteDTO.highlightClassName, noteDTO.highlightText,
                            noteDTO.privateNote, gson.toJson(noteDTO.selections), comment);
                    update.add(note);
                }
            }
            // Three separate transactions in this order; if a later one throws, the earlier ones
            // stay applied and false is returned.
            noteDao.deleteInTx(delete);
            noteDao.updateInTx(update);
            noteDao.insertInTx(insert);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
