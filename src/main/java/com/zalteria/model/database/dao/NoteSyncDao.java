/*
 * Maps NoteSync objects to rows of the NOTE_SYNC SQLite table for the greenDAO base class, which
 * invokes these methods on insert, load and update. Each row holds a note id string, text content,
 * a Short update type and a long update time beside the generated _id. bindValues writes the
 * fields into a compiled statement at positions one above their Properties index, and the
 * readEntity methods read them back at the same index past the cursor offset. The row id SQLite
 * assigns on insert is copied into the entity by updateKeyAfterInsert, which getKey then returns.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.NoteSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTE_SYNC".
*/
public class NoteSyncDao extends AbstractDao<NoteSync, Long> {

    public static final String TABLENAME = "NOTE_SYNC";

    /**
     * Properties of entity NoteSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes 0 to 4 must stay in step with createTable's column order and the offsets used by
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * Kept in an INTEGER column; getShort narrows it on read, so values beyond the short range
         * do not round-trip.
         */
        public final static Property UpdateType = new Property(3, Short.class, "updateType", false, "UPDATE_TYPE");
        public final static Property UpdateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
    };


    public NoteSyncDao(DaoConfig config) {
        super(config);
    }
    
    public NoteSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated calls harmless once the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the row id alias; AUTOINCREMENT prevents reuse of ids from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: noteID
                "\"CONTENT\" TEXT," + // 2: content
                "\"UPDATE_TYPE\" INTEGER," + // 3: updateType
                "\"UPDATE_TIME\" INTEGER);"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NoteSync entity) {
        // Clearing is needed because skipped null fields would otherwise keep the values bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving position 1 unbound for a null id lets SQLite choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Short updateType = entity.getUpdateType();
        if (updateType != null) {
            // Position 4 is index 3 plus one; the Short widens to a 64-bit value.
            stmt.bindLong(4, updateType);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoteSync readEntity(Cursor cursor, int offset) {
        // isNull is checked for every column because the primitive getters cannot return null.
        NoteSync entity = new NoteSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // updateType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoteSync entity, int offset) {
        // Same layout as the constructor path, but it writes into an existing instance, so a NULL
        // column clears the field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateType(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(NoteSync entity, long rowId) {
        // Stores SQLite's id so that getKey, and with it updates and deletes, address the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoteSync entity) {
        // Unsaved entities and a null entity both give null.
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
