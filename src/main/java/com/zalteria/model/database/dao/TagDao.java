/*
 * Maps Tag entities to rows of the TAG table and back for greenDAO. Column order is fixed in four
 * places that must agree: the Properties ordinals, the CREATE TABLE statement, the 1-based bind
 * indexes in bindValues, and the cursor offsets in both readEntity methods. On insert, greenDAO
 * binds the entity's fields, runs the statement and passes the new row id to updateKeyAfterInsert,
 * which writes it back into the entity. On load, greenDAO reads the key with readKey and builds or
 * refills the entity from the cursor.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.Tag;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TAG".
*/
public class TagDao extends AbstractDao<Tag, Long> {

    /**
     * greenDAO uses this name when it generates SQL for this DAO. It must match the quoted table
     * name in createTable and dropTable.
     */
    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, and the read methods use it as the cursor
         * offset. Id is the only property marked as primary key (true), and it maps to the _id
         * column rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsHomePage = new Property(1, Integer.class, "isHomePage", false, "IS_HOME_PAGE");
        public final static Property TagId = new Property(2, Integer.class, "tagId", false, "TAG_ID");
        public final static Property TagOrderId = new Property(3, Integer.class, "tagOrderId", false, "TAG_ORDER_ID");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0. See bindValues and
         * readEntity for the conversion.
         */
        public final static Property IsGoodTab = new Property(4, Boolean.class, "isGoodTab", false, "IS_GOOD_TAB");
        public final static Property TagName = new Property(5, String.class, "tagName", false, "TAG_NAME");
        public final static Property TagImageJson = new Property(6, String.class, "tagImageJson", false, "TAG_IMAGE_JSON");
        public final static Property Tags = new Property(7, String.class, "tags", false, "TAGS");
    };


    /**
     * Builds the DAO from its config alone. The second constructor also links it to the DaoSession
     * that created it.
     */
    public TagDao(DaoConfig config) {
        super(config);
    }
    
    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing TAG table is left as it is, even if its columns
        // differ from the ones below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a NULL id makes SQLite
        // assign a new row id that is never reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_HOME_PAGE\" INTEGER," + // 1: isHomePage
                "\"TAG_ID\" INTEGER," + // 2: tagId
                "\"TAG_ORDER_ID\" INTEGER," + // 3: tagOrderId
                "\"IS_GOOD_TAB\" INTEGER," + // 4: isGoodTab
                "\"TAG_NAME\" TEXT," + // 5: tagName
                "\"TAG_IMAGE_JSON\" TEXT," + // 6: tagImageJson
                "\"TAGS\" TEXT);"); // 7: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tag entity) {
        // The statement is reused across inserts, so old values are cleared first. A field skipped
        // below because it is null then binds as SQL NULL and does not keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each bind index is the Properties ordinal plus one, since SQLite parameters count
            // from 1. A null id leaves parameter 1 NULL, so SQLite generates the row id.
            stmt.bindLong(1, id);
        }
 
        Integer isHomePage = entity.getIsHomePage();
        if (isHomePage != null) {
            stmt.bindLong(2, isHomePage);
        }
 
        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
 
        Integer tagOrderId = entity.getTagOrderId();
        if (tagOrderId != null) {
            stmt.bindLong(4, tagOrderId);
        }
 
        Boolean isGoodTab = entity.getIsGoodTab();
        if (isGoodTab != null) {
            // true binds 1 and false binds 0. A null value stays NULL, so the column keeps three
            // states.
            stmt.bindLong(5, isGoodTab ? 1l: 0l);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(6, tagName);
        }
 
        String tagImageJson = entity.getTagImageJson();
        if (tagImageJson != null) {
            stmt.bindString(7, tagImageJson);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(8, tags);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is 0 for a plain
        // query on TAG. The key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field rather than 0
        // or false.
        Tag entity = new Tag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isHomePage
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tagId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // tagOrderId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isGoodTab
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tagName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tagImageJson
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // tags
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Refills an existing instance in place, with the same column order as the constructing
        // readEntity. greenDAO uses this when it refreshes an entity already held in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsHomePage(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTagId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTagOrderId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        entity.setIsGoodTab(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTagName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTagImageJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTags(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Tag entity, long rowId) {
        // Example: a Tag inserted with id null that SQLite stores as row 5 gets id 5 here, so
        // later updates and deletes can find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tag entity) {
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
        // Returning true lets greenDAO run update and refresh on Tag entities, both of which rely
        // on the key and setters used above.
        return true;
    }
    
}
