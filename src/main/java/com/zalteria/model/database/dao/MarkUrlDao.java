/*
 * Maps MarkUrl objects, an id and a URL string, to rows of the MARK_URL SQLite table for the
 * greenDAO base class. bindValues writes the two fields into a compiled statement at positions 1
 * and 2, and the readEntity methods read them back from cursor positions offset and offset + 1.
 * The id SQLite assigns on insert is copied back by updateKeyAfterInsert and read by getKey.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkUrl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_URL".
*/
public class MarkUrlDao extends AbstractDao<MarkUrl, Long> {

    public static final String TABLENAME = "MARK_URL";

    /**
     * Properties of entity MarkUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column index 0 here, bind position 1 in bindValues; Url is index 1 and position 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    };


    public MarkUrlDao(DaoConfig config) {
        super(config);
    }
    
    public MarkUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS form lets this run on every open without failing once the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_URL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT);"); // 1: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_URL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkUrl entity) {
        // Clearing first makes a null url insert as NULL instead of the url bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null so SQLite picks the id; AUTOINCREMENT keeps it above any id ever
        // used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkUrl readEntity(Cursor cursor, int offset) {
        MarkUrl entity = new MarkUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkUrl entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites the url with null when the column is NULL, so stale values on a reused
        // instance do not survive.
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkUrl entity, long rowId) {
        // Copies the assigned id back so later updates and deletes through getKey find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkUrl entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
