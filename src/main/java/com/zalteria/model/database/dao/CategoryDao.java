/*
 * Maps Category objects to rows of the CATEGORY SQLite table through the greenDAO base class,
 * which calls these hooks when it inserts, loads, refreshes and keys entities. Column position
 * ties the methods together: the Properties ordinals, the column order in createTable, the 1-based
 * bind indexes in bindValues (ordinal plus one) and the cursor offsets in both readEntity methods
 * must all agree. Adding or reordering a field means changing every one of them together. Nullable
 * boxed fields map to NULL columns in both directions, and the Long key lives in the _id column.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.Category;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; changing one
     * without the others makes them refer to different tables.
     */
    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; it maps the entity field id to
         * column _id, the column name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Categoryid = new Property(1, String.class, "categoryid", false, "CATEGORYID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Createtime = new Property(3, Long.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(4, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property Parentid = new Property(5, String.class, "parentid", false, "PARENTID");
        public final static Property Orderid = new Property(6, Long.class, "orderid", false, "ORDERID");
        /**
         * autoShareKindle and privated are Short fields stored as INTEGER; their ordinals 7 and 8
         * are their cursor offsets in readEntity and, plus one, their bind indexes 8 and 9.
         */
        public final static Property AutoShareKindle = new Property(7, Short.class, "autoShareKindle", false, "AUTO_SHARE_KINDLE");
        public final static Property Privated = new Property(8, Short.class, "privated", false, "PRIVATED");
    };


    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CATEGORY" (...),
        // so running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-growing _id values that are not reused after
        // deletes; no column is NOT NULL, which matches the nullable boxed fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORYID\" TEXT," + // 1: categoryid
                "\"NAME\" TEXT," + // 2: name
                "\"CREATETIME\" INTEGER," + // 3: createtime
                "\"UPDATETIME\" INTEGER," + // 4: updatetime
                "\"PARENTID\" TEXT," + // 5: parentid
                "\"ORDERID\" INTEGER," + // 6: orderid
                "\"AUTO_SHARE_KINDLE\" INTEGER," + // 7: autoShareKindle
                "\"PRIVATED\" INTEGER);"); // 8: privated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "CATEGORY", which succeeds when the table is
        // absent; with false SQLite raises an error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // The statement is reused across entities, so old bindings are cleared first; a field
        // skipped below for being null then binds as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which lets SQLite assign the next
            // AUTOINCREMENT key on insert.
            stmt.bindLong(1, id);
        }
 
        String categoryid = entity.getCategoryid();
        if (categoryid != null) {
            stmt.bindString(2, categoryid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(4, createtime);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(5, updatetime);
        }
 
        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(6, parentid);
        }
 
        Long orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindLong(7, orderid);
        }
 
        Short autoShareKindle = entity.getAutoShareKindle();
        if (autoShareKindle != null) {
            // The Short widens to long for binding, and SQLite stores it in the INTEGER column.
            stmt.bindLong(8, autoShareKindle);
        }
 
        Short privated = entity.getPrivated();
        if (privated != null) {
            stmt.bindLong(9, privated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset; offset lets the base class read this entity
        // from a cursor whose columns start later, as when a row spans several tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first because the primitive getters cannot return
        // null, so a NULL column would otherwise turn into a value such as 0.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createtime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updatetime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentid
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // orderid
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7), // autoShareKindle
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) // privated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Fills an existing object in place with the same column-to-field mapping as the
        // constructor call above; every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatetime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdatetime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setParentid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAutoShareKindle(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7));
        entity.setPrivated(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // rowId is the rowid of the new row, which for an INTEGER PRIMARY KEY column is the _id
        // value itself, so the entity learns its generated key, e.g. 42 when the largest id so far
        // was 41.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Category entity) {
        // A null entity yields a null key rather than an exception; an entity that was never
        // inserted also returns null, from its unset id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true declares Category objects mutable, which the in-place readEntity and
        // updateKeyAfterInsert need since both change the entity through setters.
        return true;
    }
    
}
