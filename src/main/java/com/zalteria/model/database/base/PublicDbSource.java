package com.zalteria.model.database.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalteria.model.database.dao.DaoMaster;
import com.zalteria.model.database.dao.DaoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the db sources whose rows belong to the device rather than to a user (day mark cache,
 * show and stats records): they all share the one public database.
 */
public class PublicDbSource {
    private static final String PUBLIC_DB_NAME = "zalteria_public.db";
    /** One open database and session per file name, shared by every db source of the process. */
    private static final Map<String, DaoSession> daoSessions = new HashMap<String, DaoSession>();

    protected SQLiteDatabase db;
    protected DaoSession daoSession;

    public PublicDbSource(Context context) {
        daoSession = openDaoSession(context, PUBLIC_DB_NAME);
        db = daoSession.getDatabase();
    }

    /** Opens the named database on first use, creating every table of DaoMaster. */
    public static synchronized DaoSession openDaoSession(Context context, String dbName) {
        DaoSession daoSession = daoSessions.get(dbName);
        if (daoSession == null) {
            SQLiteDatabase database = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName, null).getWritableDatabase();
            daoSession = new DaoMaster(database).newSession();
            daoSessions.put(dbName, daoSession);
        }
        return daoSession;
    }
}
