/*
 * Maps MarkCategory objects, each pairing a markid with a categoryid, to a three-column SQLite
 * table through greenDAO's AbstractDao. The base class calls bindValues to fill statements,
 * readEntity and readKey to rebuild objects from cursor rows, and updateKeyAfterInsert to record
 * the new key. No constraint stops the same markid and categoryid pair being stored more than
 * once. The column order in createTable, the Properties ordinals, the bind indices and the cursor
 * offsets must stay in step.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkCategory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_CATEGORY".
*/
public class MarkCategoryDao extends AbstractDao<MarkCategory, Long> {

    public static final String TABLENAME = "MARK_CATEGORY";

    /**
     * Properties of entity MarkCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; markid is ordinal 1 and categoryid ordinal 2, matching
         * bind indices 2 and 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Markid = new Property(1, String.class, "markid", false, "MARKID");
        public final static Property Categoryid = new Property(2, String.class, "categoryid", false, "CATEGORYID");
    };


    public MarkCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public MarkCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither MARKID nor CATEGORYID is unique or NOT NULL, so duplicate and empty pairs are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARKID\" TEXT," + // 1: markid
                "\"CATEGORYID\" TEXT);"); // 2: categoryid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkCategory entity) {
        // Clearing first matters because a reused statement would otherwise keep the prior
        // entity's value for any field that is null now.
        stmt.clearBindings();
 
        // With a null id nothing is bound at index 1 and SQLite assigns an AUTOINCREMENT id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String markid = entity.getMarkid();
        if (markid != null) {
            stmt.bindString(2, markid);
        }
 
        String categoryid = entity.getCategoryid();
        if (categoryid != null) {
            stmt.bindString(3, categoryid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key column at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkCategory readEntity(Cursor cursor, int offset) {
        // Reads the three columns from offset onward; with offset 3, markid comes from column 4
        // and categoryid from column 5.
        MarkCategory entity = new MarkCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // markid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // categoryid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkCategory entity, int offset) {
        // Updates a given object in place and sets null for every NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarkid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkCategory entity, long rowId) {
        // Called with the row id SQLite produced, so the object gets its key after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkCategory entity) {
        // A null entity gives a null key; otherwise the object's id, which may itself be null
        // before insertion.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true means stored rows can be updated by key.
        return true;
    }
    
}
