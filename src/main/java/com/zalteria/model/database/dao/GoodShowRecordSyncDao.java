/*
 * Maps GoodShowRecordSync objects to rows of a three-column SQLite table for greenDAO's
 * AbstractDao, which calls the overridden methods. bindValues fills an insert or update statement,
 * readEntity and readKey turn a cursor row back into an object or its key, and
 * updateKeyAfterInsert writes the new row id into the object. The column order in createTable, the
 * Properties ordinals, the bind indices and the cursor offsets must stay in step; changing one
 * without the others misreads or miswrites columns.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.GoodShowRecordSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GOOD_SHOW_RECORD_SYNC".
*/
public class GoodShowRecordSyncDao extends AbstractDao<GoodShowRecordSync, Long> {

    public static final String TABLENAME = "GOOD_SHOW_RECORD_SYNC";

    /**
     * Properties of entity GoodShowRecordSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to column _id; each ordinal equals the cursor
         * offset step used below and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    };


    public GoodShowRecordSyncDao(DaoConfig config) {
        super(config);
    }
    
    public GoodShowRecordSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, execSQL throws when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOOD_SHOW_RECORD_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOOD_SHOW_RECORD_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodShowRecordSync entity) {
        // The base class can reuse one statement for many entities, so bindings left from the
        // previous entity are cleared first; a field skipped because it is null is then written as
        // SQL NULL.
        stmt.clearBindings();
 
        // Example: id null, type 2, content "a" binds only indices 2 and 3, so _id is NULL and
        // SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 4 the key is read
        // from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GoodShowRecordSync readEntity(Cursor cursor, int offset) {
        GoodShowRecordSync entity = new GoodShowRecordSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoodShowRecordSync entity, int offset) {
        // Fills an existing object in place and overwrites every field, including with null for
        // NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(GoodShowRecordSync entity, long rowId) {
        // Receives SQLite's row id after an insert, so an object saved with a null id holds its
        // new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GoodShowRecordSync entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh on these objects.
        return true;
    }
    
}
