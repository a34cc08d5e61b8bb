/*
 * Persists MarkReadRecordSync objects in a two-column SQLite table, an auto-numbered key plus one
 * text column, through greenDAO's AbstractDao. The base class uses bindValues to fill statements,
 * readEntity and readKey to map cursor rows back, and updateKeyAfterInsert to set the key an
 * insert produced. Column positions in createTable, Properties ordinals, bind indices and cursor
 * offsets must agree.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkReadRecordSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_READ_RECORD_SYNC".
*/
public class MarkReadRecordSyncDao extends AbstractDao<MarkReadRecordSync, Long> {

    public static final String TABLENAME = "MARK_READ_RECORD_SYNC";

    /**
     * Properties of entity MarkReadRecordSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on column _id; ordinal 1 is CONTENT and binds at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    };


    public MarkReadRecordSyncDao(DaoConfig config) {
        super(config);
    }
    
    public MarkReadRecordSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids greater than any used before, so a deleted row's
        // id is not given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_READ_RECORD_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_READ_RECORD_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkReadRecordSync entity) {
        // A reused statement would keep the last entity's values, so bindings are cleared and null
        // fields become NULL.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite chooses the key on insert; a non-null id is written
        // as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from column offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkReadRecordSync readEntity(Cursor cursor, int offset) {
        // Example: with offset 0 id is column 0 and content column 1; a NULL content gives a null
        // field.
        MarkReadRecordSync entity = new MarkReadRecordSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkReadRecordSync entity, int offset) {
        // Refreshes both fields of the given object from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkReadRecordSync entity, long rowId) {
        // Copies the row id of the completed insert into the object so later updates address that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkReadRecordSync entity) {
        // Returns null rather than throwing for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update existing rows of this table.
        return true;
    }
    
}
