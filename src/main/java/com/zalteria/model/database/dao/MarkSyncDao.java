/*
 * Maps MarkSync objects to rows of the MARK_SYNC SQLite table through the greenDAO base class,
 * which drives insert, load and update and calls back into these methods. Writes go through
 * bindValues, which fills a compiled statement in the column order fixed by createTable; reads go
 * through readKey and the two readEntity methods, which take the same columns back out of a cursor
 * by position. After an insert the base class passes the new row id to updateKeyAfterInsert, which
 * stores it on the entity so getKey can return it later.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_SYNC".
*/
public class MarkSyncDao extends AbstractDao<MarkSync, Long> {

    /**
     * createTable and dropTable spell this name out literally, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "MARK_SYNC";

    /**
     * Properties of entity MarkSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index: it matches the order in createTable and the
         * cursor offset in readEntity, and plus one it gives the bindValues position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Markid = new Property(1, String.class, "markid", false, "MARKID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * Stored in an INTEGER column, widened by bindLong on write and narrowed by getShort on
         * read, so only values within the short range come back unchanged.
         */
        public final static Property UpdateType = new Property(3, Short.class, "updateType", false, "UPDATE_TYPE");
        public final static Property Updatetime = new Property(4, Long.class, "updatetime", false, "UPDATETIME");
    };


    public MarkSyncDao(DaoConfig config) {
        super(config);
    }
    
    public MarkSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's row id, and AUTOINCREMENT stops ids of deleted
        // rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARKID\" TEXT," + // 1: markid
                "\"CONTENT\" TEXT," + // 2: content
                "\"UPDATE_TYPE\" INTEGER," + // 3: updateType
                "\"UPDATETIME\" INTEGER);"); // 4: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkSync entity) {
        // Statements are reused, so clearing first makes every skipped null field bind as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so SQLite assigns the next row id; a set id is
        // inserted as that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String markid = entity.getMarkid();
        if (markid != null) {
            stmt.bindString(2, markid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Short updateType = entity.getUpdateType();
        if (updateType != null) {
            stmt.bindLong(4, updateType);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(5, updatetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL id gives a null key, not
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkSync readEntity(Cursor cursor, int offset) {
        // The primitive cursor getters cannot return null, so each isNull check is what keeps an
        // empty column null on the entity.
        MarkSync entity = new MarkSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // markid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // updateType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // updatetime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkSync entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarkid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateType(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setUpdatetime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkSync entity, long rowId) {
        // A first insert into a new table yields rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkSync entity) {
        // Gives null both for a null entity and for one never inserted.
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
