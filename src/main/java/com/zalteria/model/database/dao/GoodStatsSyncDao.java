/*
 * Stores GoodStatsSync objects in a two-column SQLite table, an auto-numbered key and one text
 * column, through greenDAO's AbstractDao. The base class calls bindValues to fill insert and
 * update statements, readEntity and readKey to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to hand back the new key. Column positions in createTable, Properties
 * ordinals, bind indices and cursor offsets must all match.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.GoodStatsSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GOOD_STATS_SYNC".
*/
public class GoodStatsSyncDao extends AbstractDao<GoodStatsSync, Long> {

    public static final String TABLENAME = "GOOD_STATS_SYNC";

    /**
     * Properties of entity GoodStatsSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id and ordinal 1 is CONTENT; bind indices are these
         * ordinals plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    };


    public GoodStatsSyncDao(DaoConfig config) {
        super(config);
    }
    
    public GoodStatsSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOOD_STATS_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOOD_STATS_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodStatsSync entity) {
        // Clears values bound for an earlier entity on a reused statement, so a null field here
        // ends up as SQL NULL rather than a stale value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so an insert gets an id from AUTOINCREMENT; a set id
        // is written as given.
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
        // Reads only the key column at the entity's start offset, null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GoodStatsSync readEntity(Cursor cursor, int offset) {
        GoodStatsSync entity = new GoodStatsSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoodStatsSync entity, int offset) {
        // Refreshes an existing object field by field from the row starting at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected Long updateKeyAfterInsert(GoodStatsSync entity, long rowId) {
        // Stores the row id SQLite returned for the insert in the object and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GoodStatsSync entity) {
        // Returns null for a null entity and otherwise the object's id, which is null until it has
        // been inserted or set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows updates of stored rows by key.
        return true;
    }
    
}
