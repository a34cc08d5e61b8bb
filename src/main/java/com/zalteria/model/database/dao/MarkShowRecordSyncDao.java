/*
 * Maps MarkShowRecordSync objects to a five-column SQLite table through greenDAO's AbstractDao,
 * which calls the overridden methods. bindValues copies articleId, url, recid and channel to
 * statement parameters 2 to 5 and the key to parameter 1, readEntity and readKey rebuild objects
 * or keys from cursor columns starting at an offset, and updateKeyAfterInsert records the key an
 * insert produced. No column other than _id is constrained, so every field can be null and rows
 * may repeat. The column order in createTable, the Properties ordinals, the bind indices and the
 * cursor offsets must stay aligned.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkShowRecordSync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_SHOW_RECORD_SYNC".
*/
public class MarkShowRecordSyncDao extends AbstractDao<MarkShowRecordSync, Long> {

    public static final String TABLENAME = "MARK_SHOW_RECORD_SYNC";

    /**
     * Properties of entity MarkShowRecordSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position from the entity's start offset and, plus
         * one, its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Recid = new Property(3, String.class, "recid", false, "RECID");
        public final static Property Channel = new Property(4, Integer.class, "channel", false, "CHANNEL");
    };


    public MarkShowRecordSyncDao(DaoConfig config) {
        super(config);
    }
    
    public MarkShowRecordSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; ARTICLE_ID, URL, RECID and CHANNEL accept NULL and duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_SHOW_RECORD_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" TEXT," + // 1: articleId
                "\"URL\" TEXT," + // 2: url
                "\"RECID\" TEXT," + // 3: recid
                "\"CHANNEL\" INTEGER);"); // 4: channel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_SHOW_RECORD_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkShowRecordSync entity) {
        // Clearing is needed because the statement may be reused; otherwise a null field would be
        // written with the previous entity's value.
        stmt.clearBindings();
 
        // Example: id null, articleId "a", url null, recid "r", channel 1 binds indices 2, 4 and
        // 5; _id and URL are NULL and SQLite assigns the id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String recid = entity.getRecid();
        if (recid != null) {
            stmt.bindString(4, recid);
        }
 
        Integer channel = entity.getChannel();
        if (channel != null) {
            // channel is an Integer widened to long for binding and read back with getInt.
            stmt.bindLong(5, channel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkShowRecordSync readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns; with offset 5, articleId comes from column 6 and channel
        // from column 9.
        MarkShowRecordSync entity = new MarkShowRecordSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // channel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkShowRecordSync entity, int offset) {
        // Overwrites every field of the given object, nulling those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkShowRecordSync entity, long rowId) {
        // Receives the row id of the finished insert and stores it as the object's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkShowRecordSync entity) {
        // Null entity gives a null key; otherwise the object's id, null if it has not been saved.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update and refresh these objects.
        return true;
    }
    
}
