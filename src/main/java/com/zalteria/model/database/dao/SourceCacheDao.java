/*
 * Maps SourceCache objects to rows of the nine-column SOURCE_CACHE SQLite table for the greenDAO
 * base class, which calls these methods on insert, load and update. Each row holds text ids, a
 * name, a logo, a last title, two Integer counters and a Short followed value beside the generated
 * _id. bindValues writes the fields into a compiled statement, the readEntity methods read them
 * back by cursor position, and all of them follow the column order set by createTable and the
 * Properties indexes. The row id SQLite assigns on insert is stored in the entity by
 * updateKeyAfterInsert, so getKey can return it later.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.SourceCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SOURCE_CACHE".
*/
public class SourceCacheDao extends AbstractDao<SourceCache, Long> {

    public static final String TABLENAME = "SOURCE_CACHE";

    /**
     * Properties of entity SourceCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index in each Property is its column position: readEntity reads it at offset plus
         * that index, and bindValues binds it at the index plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceId = new Property(1, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property SourceName = new Property(3, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SourceLogo = new Property(4, String.class, "sourceLogo", false, "SOURCE_LOGO");
        /**
         * Integer fields sit in INTEGER columns; getInt reads them back, so only values within int
         * range return unchanged.
         */
        public final static Property MarkCount = new Property(5, Integer.class, "markCount", false, "MARK_COUNT");
        public final static Property LastMarkTitle = new Property(6, String.class, "lastMarkTitle", false, "LAST_MARK_TITLE");
        public final static Property UnreadCount = new Property(7, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        /**
         * Short in an INTEGER column, narrowed by getShort on read.
         */
        public final static Property Followed = new Property(8, Short.class, "followed", false, "FOLLOWED");
    };


    public SourceCacheDao(DaoConfig config) {
        super(config);
    }
    
    public SourceCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS form lets this run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT is the row id and is never reused after a
        // delete.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOURCE_ID\" TEXT," + // 1: sourceId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"SOURCE_NAME\" TEXT," + // 3: sourceName
                "\"SOURCE_LOGO\" TEXT," + // 4: sourceLogo
                "\"MARK_COUNT\" INTEGER," + // 5: markCount
                "\"LAST_MARK_TITLE\" TEXT," + // 6: lastMarkTitle
                "\"UNREAD_COUNT\" INTEGER," + // 7: unreadCount
                "\"FOLLOWED\" INTEGER);"); // 8: followed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SourceCache entity) {
        // The statement is reused between entities; clearing first makes every field skipped below
        // bind as NULL instead of the previous value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound so SQLite assigns the key; a set id inserts with
        // that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(2, sourceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(4, sourceName);
        }
 
        String sourceLogo = entity.getSourceLogo();
        if (sourceLogo != null) {
            stmt.bindString(5, sourceLogo);
        }
 
        Integer markCount = entity.getMarkCount();
        if (markCount != null) {
            // The Integer widens to 64 bits for binding; index 5 goes to position 6.
            stmt.bindLong(6, markCount);
        }
 
        String lastMarkTitle = entity.getLastMarkTitle();
        if (lastMarkTitle != null) {
            stmt.bindString(7, lastMarkTitle);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            // unreadCount is index 7, bound at position 8.
            stmt.bindLong(8, unreadCount);
        }
 
        Short followed = entity.getFollowed();
        if (followed != null) {
            // Last placeholder, position 9; the Short widens for binding.
            stmt.bindLong(9, followed);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the row; a NULL id gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SourceCache readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order; isNull guards each column
        // because getInt, getLong and getShort cannot return null.
        SourceCache entity = new SourceCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceLogo
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // markCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastMarkTitle
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unreadCount
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) // followed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SourceCache entity, int offset) {
        // Refills an existing instance with the constructor's mapping; NULL columns set fields to
        // null, so old values are not kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarkCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLastMarkTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnreadCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFollowed(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(SourceCache entity, long rowId) {
        // A first insert into a new table yields rowId 1, which the entity then carries as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SourceCache entity) {
        // Null comes back for a null entity and for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update instances in place through the setter-based readEntity.
        return true;
    }
    
}
