/*
 * Reads and clears the NoteSync queue that NoteDbSource fills for the logged-in user. As in
 * NoteDbSource, the cached instance is rebuilt when the login user changes. Loaders select rows by
 * updateType: 1 for added notes, 2 for comment updates, 3 for deletions.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.bean.NoteSync;
import com.zalteria.model.database.dao.NoteSyncDao;


import java.util.List;

public class NoteSyncDbSource extends PersonalDbSource {

    private static NoteSyncDbSource noteSyncDbSource;
    private NoteSyncDao noteSyncDao;
    private String userid;

    private NoteSyncDbSource(Context context) {
        super(context);
        userid = SharedPreferenesUtil.getLoginUser(context);
        noteSyncDao = daoSession.getNoteSyncDao();
    }

    public static void cleanNoteSyncDbSource() {
        noteSyncDbSource = null;
    }

    /**
     * Same rule as NoteDbSource: a new instance when none exists or the login user changed;
     * exceptions are printed and the current field returned.
     */
    public static synchronized NoteSyncDbSource getNoteSyncDbSourceInstance(Application application) {
        try {
            if (noteSyncDbSource == null) {
                noteSyncDbSource = new NoteSyncDbSource(application);
            } else {
                String loginUser = SharedPreferenesUtil.getLoginUser(application);
                if (!noteSyncDbSource.userid.equals(loginUser)) {
                    noteSyncDbSource = new NoteSyncDbSource(application);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noteSyncDbSource;
    }

    public List<NoteSync> loadAllNoteSync() {
        return noteSyncDao.queryBuilder().build().list();
    }

    public List<NoteSync> loadAddNoteSync() {
        return noteSyncDao.queryBuilder().where(NoteSyncDao.Properties.UpdateType.eq(1)).build().list();
    }

    public List<NoteSync> loadDeleteNoteSync() {
        return noteSyncDao.queryBuilder().where(NoteSyncDao.Properties.UpdateType.eq(3)).build().list();
    }

    public List<NoteSync> loadAllNoteSyncByNoteId(String noteId) {
        return noteSyncDao.queryBuilder().where(NoteSyncDao.Properties.NoteID.eq(noteId)).build().list();
    }

    /**
     * Raw SQL appended after greenDAO's SELECT: type '2' rows grouped by note ID, one row per
     * note. If a note has several type-2 rows, SQLite returns one of them with no defined choice;
     * loadUpdateNoteSyncByNoteId returns all of them.
     */
    public List<NoteSync> loadUpdateNoteSyncGroupByNoteId() {
        return noteSyncDao.queryRawCreate(" where "
                + NoteSyncDao.Properties.UpdateType.columnName
                + "='2' group by "
                + NoteSyncDao.Properties.NoteID.columnName).list();
    }

    public List<NoteSync> loadUpdateNoteSyncByNoteId(String noteId) {
        return noteSyncDao.queryBuilder()
                .where(NoteSyncDao.Properties.NoteID.eq(noteId),
                        NoteSyncDao.Properties.UpdateType.eq(2)).build().list();
    }

    /**
     * Deletes the given rows in a single transaction.
     */
    public void deleteNoteSyncList(List<NoteSync> noteSyncList) {
        noteSyncDao.deleteInTx(noteSyncList);
    }
}
