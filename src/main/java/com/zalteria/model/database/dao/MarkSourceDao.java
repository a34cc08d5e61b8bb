/*
 * Stores MarkSource objects in a ten-column SQLite table through greenDAO's AbstractDao, holding a
 * source id, name and logo plus two further id, name and logo triples prefixed P and R. The base
 * class calls bindValues to write fields to statement parameters 1 to 10, readEntity and readKey
 * to rebuild objects or keys from cursor columns starting at an offset, and updateKeyAfterInsert
 * to record the key an insert produced. SOURCE_ID is unique, so storing a second object with an
 * existing non-null sourceId fails as a plain insert. The column order in createTable, the
 * Properties ordinals, the bind indices and the cursor offsets must all match.
 */
package com.zalteria.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalteria.model.database.bean.MarkSource;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARK_SOURCE".
*/
public class MarkSourceDao extends AbstractDao<MarkSource, Long> {

    public static final String TABLENAME = "MARK_SOURCE";

    /**
     * Properties of entity MarkSource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are both the column position after the entity's start offset and the
         * bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceId = new Property(1, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property SourceName = new Property(2, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SourceLogo = new Property(3, String.class, "sourceLogo", false, "SOURCE_LOGO");
        /**
         * The P and R groups repeat the id, name and logo layout at ordinals 4 to 6 and 7 to 9.
         */
        public final static Property PSourceId = new Property(4, String.class, "pSourceId", false, "P_SOURCE_ID");
        public final static Property PSourceName = new Property(5, String.class, "pSourceName", false, "P_SOURCE_NAME");
        public final static Property PSourceLogo = new Property(6, String.class, "pSourceLogo", false, "P_SOURCE_LOGO");
        public final static Property RSourceId = new Property(7, String.class, "rSourceId", false, "R_SOURCE_ID");
        public final static Property RSourceName = new Property(8, String.class, "rSourceName", false, "R_SOURCE_NAME");
        public final static Property RSourceLogo = new Property(9, String.class, "rSourceLogo", false, "R_SOURCE_LOGO");
    };


    public MarkSourceDao(DaoConfig config) {
        super(config);
    }
    
    public MarkSourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE on SOURCE_ID makes an insert with an existing sourceId fail with a constraint
        // error; an insert-or-replace removes the old row and gives the new one a new _id. SQLite
        // lets several rows hold NULL here.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_SOURCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOURCE_ID\" TEXT UNIQUE ," + // 1: sourceId
                "\"SOURCE_NAME\" TEXT," + // 2: sourceName
                "\"SOURCE_LOGO\" TEXT," + // 3: sourceLogo
                "\"P_SOURCE_ID\" TEXT," + // 4: pSourceId
                "\"P_SOURCE_NAME\" TEXT," + // 5: pSourceName
                "\"P_SOURCE_LOGO\" TEXT," + // 6: pSourceLogo
                "\"R_SOURCE_ID\" TEXT," + // 7: rSourceId
                "\"R_SOURCE_NAME\" TEXT," + // 8: rSourceName
                "\"R_SOURCE_LOGO\" TEXT);"); // 9: rSourceLogo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_SOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MarkSource entity) {
        // Bindings of a previous entity are cleared so that each skipped null field is NULL rather
        // than a stale value.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite picks the AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null sourceId is stored as NULL, which the UNIQUE constraint does not compare, so any
        // number of such rows can exist.
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(2, sourceId);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(3, sourceName);
        }
 
        String sourceLogo = entity.getSourceLogo();
        if (sourceLogo != null) {
            stmt.bindString(4, sourceLogo);
        }
 
        // The P fields bind to indices 5 to 7 in the same id, name, logo order as the first group.
        String pSourceId = entity.getPSourceId();
        if (pSourceId != null) {
            stmt.bindString(5, pSourceId);
        }
 
        String pSourceName = entity.getPSourceName();
        if (pSourceName != null) {
            stmt.bindString(6, pSourceName);
        }
 
        String pSourceLogo = entity.getPSourceLogo();
        if (pSourceLogo != null) {
            stmt.bindString(7, pSourceLogo);
        }
 
        // The R fields bind to indices 8 to 10; the last bind index is always the column count.
        String rSourceId = entity.getRSourceId();
        if (rSourceId != null) {
            stmt.bindString(8, rSourceId);
        }
 
        String rSourceName = entity.getRSourceName();
        if (rSourceName != null) {
            stmt.bindString(9, rSourceName);
        }
 
        String rSourceLogo = entity.getRSourceLogo();
        if (rSourceLogo != null) {
            stmt.bindString(10, rSourceLogo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkSource readEntity(Cursor cursor, int offset) {
        // Reads ten consecutive columns; with offset 10, sourceId is column 11 and rSourceLogo
        // column 19.
        MarkSource entity = new MarkSource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceLogo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pSourceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pSourceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pSourceLogo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rSourceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rSourceName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // rSourceLogo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkSource entity, int offset) {
        // Overwrites all ten fields of the given object, setting null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPSourceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPSourceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPSourceLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRSourceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRSourceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRSourceLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected Long updateKeyAfterInsert(MarkSource entity, long rowId) {
        // Stores the row id SQLite assigned so the object keeps its key for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkSource entity) {
        // A null entity yields a null key; otherwise the object's id, null before it is saved.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the base class to update stored rows; an update that sets a sourceId already
        // used by another row fails on the UNIQUE constraint.
        return true;
    }
    
}
