/*
 * Maps Note objects to the fourteen-column NOTE SQLite table for the greenDAO base class, which
 * calls these methods on insert, load, refresh and update. Every column is nullable, and each path
 * keeps one positional layout: the Properties index, the column order in createTable, the cursor
 * offset in readEntity and, shifted by one, the statement position in bindValues. Writes go
 * through bindValues, reads through readKey and the two readEntity methods, and the id SQLite
 * assigns on insert flows back through updateKeyAfterInsert to getKey. Adding or reordering a
 * column means changing all of these together, or values land in the wrong fields.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.Note;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTE".
*/
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key; it maps to "_id", the remaining thirteen columns are
         * plain values.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property DataVersion = new Property(2, String.class, "dataVersion", false, "DATA_VERSION");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserID = new Property(5, String.class, "userID", false, "USER_ID");
        public final static Property BookmarkID = new Property(6, String.class, "bookmarkID", false, "BOOKMARK_ID");
        /**
         * Short fields such as NoteStatus and PrivateNote live in INTEGER columns; getShort
         * narrows them on read, so only values in the short range round-trip unchanged.
         */
        public final static Property NoteStatus = new Property(7, Short.class, "noteStatus", false, "NOTE_STATUS");
        public final static Property TClassName = new Property(8, String.class, "tClassName", false, "T_CLASS_NAME");
        public final static Property HighlightClassName = new Property(9, String.class, "highlightClassName", false, "HIGHLIGHT_CLASS_NAME");
        public final static Property HighlightText = new Property(10, String.class, "highlightText", false, "HIGHLIGHT_TEXT");
        public final static Property PrivateNote = new Property(11, Short.class, "privateNote", false, "PRIVATE_NOTE");
        public final static Property Selections = new Property(12, String.class, "selections", false, "SELECTIONS");
        /**
         * Last index, 13: bindValues writes it at position 14 and readEntity reads it at offset +
         * 13, so a new column must take index 14 and position 15.
         */
        public final static Property Comment = new Property(13, String.class, "comment", false, "COMMENT");
    };


    public NoteDao(DaoConfig config) {
        super(config);
    }
    
    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the row id; AUTOINCREMENT keeps deleted ids from being
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: noteID
                "\"DATA_VERSION\" TEXT," + // 2: dataVersion
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"UPDATE_TIME\" INTEGER," + // 4: updateTime
                "\"USER_ID\" TEXT," + // 5: userID
                "\"BOOKMARK_ID\" TEXT," + // 6: bookmarkID
                "\"NOTE_STATUS\" INTEGER," + // 7: noteStatus
                "\"T_CLASS_NAME\" TEXT," + // 8: tClassName
                "\"HIGHLIGHT_CLASS_NAME\" TEXT," + // 9: highlightClassName
                "\"HIGHLIGHT_TEXT\" TEXT," + // 10: highlightText
                "\"PRIVATE_NOTE\" INTEGER," + // 11: privateNote
                "\"SELECTIONS\" TEXT," + // 12: selections
                "\"COMMENT\" TEXT);"); // 13: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Note entity) {
        // The compiled statement is reused across entities, so clearing first ensures each null
        // field below becomes NULL and does not inherit the last bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id nothing is bound at position 1 and SQLite assigns the row id; with a set
        // id the row is written under that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }
 
        String dataVersion = entity.getDataVersion();
        if (dataVersion != null) {
            stmt.bindString(3, dataVersion);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(6, userID);
        }
 
        String bookmarkID = entity.getBookmarkID();
        if (bookmarkID != null) {
            stmt.bindString(7, bookmarkID);
        }
 
        Short noteStatus = entity.getNoteStatus();
        if (noteStatus != null) {
            // The Short widens to a 64-bit value here; position 8 is index 7 plus one.
            stmt.bindLong(8, noteStatus);
        }
 
        String tClassName = entity.getTClassName();
        if (tClassName != null) {
            stmt.bindString(9, tClassName);
        }
 
        String highlightClassName = entity.getHighlightClassName();
        if (highlightClassName != null) {
            stmt.bindString(10, highlightClassName);
        }
 
        String highlightText = entity.getHighlightText();
        if (highlightText != null) {
            stmt.bindString(11, highlightText);
        }
 
        Short privateNote = entity.getPrivateNote();
        if (privateNote != null) {
            // privateNote is index 11, bound at position 12.
            stmt.bindLong(12, privateNote);
        }
 
        String selections = entity.getSelections();
        if (selections != null) {
            stmt.bindString(13, selections);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            // Position 14 is the last placeholder; it must match the fourteenth column of the
            // statement the base class builds.
            stmt.bindString(14, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is always the
        // first of them; NULL gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which has to match the column order;
        // each isNull check keeps an empty column null, since the primitive getters cannot return
        // null.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataVersion
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookmarkID
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7), // noteStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tClassName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // highlightClassName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // highlightText
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11), // privateNote
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // selections
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // comment
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refills an existing instance with the same layout as the constructor path; NULL columns
        // set fields to null, so nothing from the old state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookmarkID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNoteStatus(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7));
        entity.setTClassName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHighlightClassName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHighlightText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrivateNote(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11));
        entity.setSelections(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setComment(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Note entity, long rowId) {
        // The first note inserted into a new table gets rowId 1; storing it lets getKey and later
        // updates address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Note entity) {
        if(entity != null) {
            // Null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class refill instances in place through the setter-based readEntity.
        return true;
    }
    
}
