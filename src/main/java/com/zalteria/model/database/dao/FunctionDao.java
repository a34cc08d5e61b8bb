/*
 * Maps Function objects to rows of the FUNCTION table for greenDAO. The Properties ordinals, the
 * column order in createTable, the bind indexes in bindValues (ordinal plus one) and the offsets
 * in both readEntity methods must agree. Unlike the category tables, it mixes Integer, Double and
 * String fields, so each field uses the bind method and cursor getter that match its type, with
 * NULL standing for a null field both ways.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.Function;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FUNCTION".
*/
public class FunctionDao extends AbstractDao<Function, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "FUNCTION";

    /**
     * Properties of entity Function.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * funId and active are Integer fields stored as INTEGER and read back with getInt; price
         * at ordinal 3 is the only REAL column.
         */
        public final static Property FunId = new Property(1, Integer.class, "funId", false, "FUN_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Price = new Property(3, Double.class, "price", false, "PRICE");
        public final static Property Productid = new Property(4, String.class, "productid", false, "PRODUCTID");
        public final static Property Active = new Property(5, Integer.class, "active", false, "ACTIVE");
    };


    public FunctionDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS "FUNCTION", which
        // leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRICE is declared REAL, so the Double bound in bindValues keeps its fraction; the other
        // numeric columns are INTEGER and _id auto-increments.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FUN_ID\" INTEGER," + // 1: funId
                "\"NAME\" TEXT," + // 2: name
                "\"PRICE\" REAL," + // 3: price
                "\"PRODUCTID\" TEXT," + // 4: productid
                "\"ACTIVE\" INTEGER);"); // 5: active
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Function entity) {
        // The statement is reused, so bindings are cleared first; any null field skipped below
        // then binds as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL so SQLite generates the key, which
            // updateKeyAfterInsert writes back.
            stmt.bindLong(1, id);
        }
 
        Integer funId = entity.getFunId();
        if (funId != null) {
            // The Integer widens to long for bindLong; getInt reads it back without loss since it
            // was written from an int.
            stmt.bindLong(2, funId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            // bindDouble stores price as a floating-point REAL, so fractional amounts are kept
            // rather than truncated as they would be by bindLong.
            stmt.bindDouble(4, price);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(5, productid);
        }
 
        Integer active = entity.getActive();
        if (active != null) {
            stmt.bindLong(6, active);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column 0 counted from offset, matching the id position in readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Function readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL column as a null field, since getInt, getLong and
        // getDouble would return a number such as 0 instead.
        Function entity = new Function( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // funId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // active
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Function entity, int offset) {
        // Updates an existing object in place with the same column mapping as the constructor
        // above, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFunId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setProductid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActive(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Function entity, long rowId) {
        // rowId is the new row's rowid, which equals _id for an INTEGER PRIMARY KEY, so the entity
        // now carries its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Function entity) {
        // A null entity yields a null key instead of throwing; an entity that was never inserted
        // returns its null id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true marks Function as mutable, which the in-place readEntity and updateKeyAfterInsert
        // need since they call setters.
        return true;
    }
    
}
