/*
 * Sets up the greenDAO schema for the app's local SQLite database. It creates or drops the tables
 * of every listed DAO, supplies open helpers that build them at schema version 107, and registers
 * each DAO class so sessions can be opened on a live database. A caller opens a SQLiteDatabase
 * through an OpenHelper subclass, wraps it in a DaoMaster, then calls newSession to get DAOs built
 * from the configuration the master registered.
 */
package com.zalteria.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 107): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. Raising it makes Android call onUpgrade
     * on databases stored at a lower version, and in DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 107;
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes execSQL throw, so this form suits only an empty database, as in onCreate.
        UserDao.createTable(db, ifNotExists);
        MarkShowRecordSyncDao.createTable(db, ifNotExists);
        GoodShowRecordSyncDao.createTable(db, ifNotExists);
        MarkReadRecordSyncDao.createTable(db, ifNotExists);
        GoodStatsSyncDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        MarkDao.createTable(db, ifNotExists);
        DayMarkCacheDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CategorySyncDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        NoteSyncDao.createTable(db, ifNotExists);
        MarkSyncDao.createTable(db, ifNotExists);
        MarkSourceDao.createTable(db, ifNotExists);
        MarkCacheDao.createTable(db, ifNotExists);
        MarkCategoryDao.createTable(db, ifNotExists);
        MarkContentDao.createTable(db, ifNotExists);
        MarkUrlDao.createTable(db, ifNotExists);
        FunctionDao.createTable(db, ifNotExists);
        SourceCacheDao.createTable(db, ifNotExists);
    }
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Must list the same DAOs as createAllTables. A table left out here would survive an
        // upgrade in DevOpenHelper, and the create that follows, which has no IF NOT EXISTS, would
        // then fail on it.
        UserDao.dropTable(db, ifExists);
        MarkShowRecordSyncDao.dropTable(db, ifExists);
        GoodShowRecordSyncDao.dropTable(db, ifExists);
        MarkReadRecordSyncDao.dropTable(db, ifExists);
        GoodStatsSyncDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
        MarkDao.dropTable(db, ifExists);
        DayMarkCacheDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CategorySyncDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        NoteSyncDao.dropTable(db, ifExists);
        MarkSyncDao.dropTable(db, ifExists);
        MarkSourceDao.dropTable(db, ifExists);
        MarkCacheDao.dropTable(db, ifExists);
        MarkCategoryDao.dropTable(db, ifExists);
        MarkContentDao.dropTable(db, ifExists);
        MarkUrlDao.dropTable(db, ifExists);
        FunctionDao.dropTable(db, ifExists);
        SourceCacheDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade to subclasses, since SQLiteOpenHelper declares it abstract. Every helper
     * opens at SCHEMA_VERSION, so all of them agree on the version number.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits here because onCreate runs only on a newly created database, which has
            // none of these tables.
            createAllTables(db, false);
        }
    }
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so that tables the old database lacks do not make the drop
            // fail. Every stored row is lost.
            dropAllTables(db, true);
            // Rebuilds the current schema on the emptied database, so the database ends at the new
            // version with empty tables.
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass builds a DaoConfig for that DAO and stores it in daoConfigMap keyed by
     * class. Sessions are built from that map.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(MarkShowRecordSyncDao.class);
        registerDaoClass(GoodShowRecordSyncDao.class);
        registerDaoClass(MarkReadRecordSyncDao.class);
        registerDaoClass(GoodStatsSyncDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(MarkDao.class);
        registerDaoClass(DayMarkCacheDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CategorySyncDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(NoteSyncDao.class);
        registerDaoClass(MarkSyncDao.class);
        registerDaoClass(MarkSourceDao.class);
        registerDaoClass(MarkCacheDao.class);
        registerDaoClass(MarkCategoryDao.class);
        registerDaoClass(MarkContentDao.class);
        registerDaoClass(MarkUrlDao.class);
        registerDaoClass(FunctionDao.class);
        registerDaoClass(SourceCacheDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope keeps one cached entity instance per key within the returned session, so
        // loading the same row twice in it yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Each call builds a fresh session over the same db and configs. Pass IdentityScopeType.None
     * to turn off the per-session entity cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
