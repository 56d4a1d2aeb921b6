/*
 * Maps MeetFunctionSetBean objects to rows of MEET_FUNCTION_SET_BEAN, keyed by a Long _id, with
 * two nullable text fields, column1 and column3. One field order runs through the Properties
 * ordinals, createTable, bindValues and readEntity, so each field's bind index is its ordinal plus
 * one and its cursor column is offset plus ordinal. An entity inserted with a null id receives the
 * id SQLite generates through updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.MeetFunctionSetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEET_FUNCTION_SET_BEAN".
*/
public class MeetFunctionSetBeanDao extends AbstractDao<MeetFunctionSetBean, Long> {

    public static final String TABLENAME = "MEET_FUNCTION_SET_BEAN";

    /**
     * Properties of entity MeetFunctionSetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Column1 = new Property(1, String.class, "column1", false, "COLUMN1");
        /**
         * Column3 takes ordinal 2 and bind slot ?3; ordinals follow table position, not the digit
         * in the name.
         */
        public final static Property Column3 = new Property(2, String.class, "column3", false, "COLUMN3");
    }


    public MeetFunctionSetBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MeetFunctionSetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, and AUTOINCREMENT stops ids of deleted
        // rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"MEET_FUNCTION_SET_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLUMN1\" TEXT," + // 1: column1
                "\"COLUMN3\" TEXT);"); // 2: column3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEET_FUNCTION_SET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetFunctionSetBean entity) {
        // Clearing matters because null fields below are left unbound; a reused statement would
        // otherwise carry the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so NULL, which lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(2, column1);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(3, column3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetFunctionSetBean entity) {
        // Binds the same three slots as the DatabaseStatement method above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(2, column1);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(3, column3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL in the row, otherwise the long at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetFunctionSetBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order: offset, offset plus 1 and offset plus 2 hold id,
        // column1 and column3.
        MeetFunctionSetBean entity = new MeetFunctionSetBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // column1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // column3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetFunctionSetBean entity, int offset) {
        // Refills an existing object; a NULL column sets the field to null rather than leaving its
        // old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumn1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumn3(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetFunctionSetBean entity, long rowId) {
        // Writes SQLite's row id into the entity so later calls see it as keyed.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetFunctionSetBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetFunctionSetBean entity) {
        // Must be given a non-null entity; true once an id is set or assigned by insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
