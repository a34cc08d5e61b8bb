/*
 * Persists MarkCache objects in a seven-column SQLite table through greenDAO's AbstractDao, which
 * drives the overridden methods. bindValues copies each field to its statement parameter, skipping
 * nulls, readEntity builds or refreshes an object from consecutive cursor columns, and
 * updateKeyAfterInsert copies the new row id back. Every field except the key is nullable and has
 * no constraint, so the table holds whatever the object carries. The column order in createTable,
 * the Properties ordinals, the bind indices and the cursor offsets must stay aligned; adding a
 * field means changing all four.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_CACHE".
*/
public class MarkCacheDao extends AbstractDao<MarkCache, Long> {

    public static final String TABLENAME = "MARK_CACHE";

    /**
     * Properties of entity MarkCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix both the cursor offset from the entity's start and the bind index
         * minus one; the last argument is the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MarkId = new Property(1, String.class, "markId", false, "MARK_ID");
        public final static Property CacheTime = new Property(2, Long.class, "cacheTime", false, "CACHE_TIME");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property PicUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property PicDir = new Property(5, String.class, "picDir", false, "PIC_DIR");
        public final static Property CacheSize = new Property(6, Long.class, "cacheSize", false, "CACHE_SIZE");
    };


    public MarkCacheDao(DaoConfig config) {
        super(config);
    }
    
    public MarkCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; the other six columns accept NULL and duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARK_ID\" TEXT," + // 1: markId
                "\"CACHE_TIME\" INTEGER," + // 2: cacheTime
                "\"TYPE\" INTEGER," + // 3: type
                "\"PIC_URL\" TEXT," + // 4: picUrl
                "\"PIC_DIR\" TEXT," + // 5: picDir
                "\"CACHE_SIZE\" INTEGER);"); // 6: cacheSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkCache entity) {
        // The statement can be reused across entities, so old bindings are cleared; without this a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Example: id null, markId "m1", all else null binds only index 2; _id is NULL so SQLite
        // assigns the next AUTOINCREMENT id and the other columns are NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String markId = entity.getMarkId();
        if (markId != null) {
            stmt.bindString(2, markId);
        }
 
        Long cacheTime = entity.getCacheTime();
        if (cacheTime != null) {
            // cacheTime and cacheSize are Long and bind directly as SQLite integers.
            stmt.bindLong(3, cacheTime);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // type is an Integer widened to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(4, type);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
 
        String picDir = entity.getPicDir();
        if (picDir != null) {
            stmt.bindString(6, picDir);
        }
 
        Long cacheSize = entity.getCacheSize();
        if (cacheSize != null) {
            stmt.bindLong(7, cacheSize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkCache readEntity(Cursor cursor, int offset) {
        // Columns are read in order from offset; with offset 2, id comes from column 2 and
        // cacheSize from column 8.
        MarkCache entity = new MarkCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // markId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cacheTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picDir
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // cacheSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkCache entity, int offset) {
        // Overwrites every field of the given object, so fields become null where the row holds
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicDir(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCacheSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkCache entity, long rowId) {
        // Writes SQLite's row id into the object after an insert so later updates and deletes find
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkCache entity) {
        // Null entities give a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class issue updates for these objects.
        return true;
    }
    
}
