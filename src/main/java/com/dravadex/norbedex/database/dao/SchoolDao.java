/*
 * Maps School objects to the SCHOOL table through greenDAO's AbstractDao, keyed by a Long in _id,
 * with three nullable text columns for school name, province name and xzqhCode. Property ordinals,
 * CREATE TABLE order, bind indexes and cursor offsets follow the same 0-to-3 layout, and
 * updateKeyAfterInsert writes SQLite's new row id back after an insert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.School;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SCHOOL".
*/
public class SchoolDao extends AbstractDao<School, Long> {

    public static final String TABLENAME = "SCHOOL";

    /**
     * Properties of entity School.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SchoolName = new Property(1, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property ProvinceName = new Property(2, String.class, "provinceName", false, "PROVINCE_NAME");
        /**
         * Ordinal 3 fixes this column as the fourth, bound at parameter 4 and read at offset + 3.
         */
        public final static Property XzqhCode = new Property(3, String.class, "xzqhCode", false, "XZQH_CODE");
    }


    public SchoolDao(DaoConfig config) {
        super(config);
    }
    
    public SchoolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and a deleted
        // highest id can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHOOL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHOOL_NAME\" TEXT," + // 1: schoolName
                "\"PROVINCE_NAME\" TEXT," + // 2: provinceName
                "\"XZQH_CODE\" TEXT);"); // 3: xzqhCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHOOL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, School entity) {
        // Clearing first keeps any null field bound as NULL instead of a value left on the
        // statement from an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, letting SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(2, schoolName);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(3, provinceName);
        }
 
        String xzqhCode = entity.getXzqhCode();
        if (xzqhCode != null) {
            stmt.bindString(4, xzqhCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, School entity) {
        // Identical binding for Android's SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(2, schoolName);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(3, provinceName);
        }
 
        String xzqhCode = entity.getXzqhCode();
        if (xzqhCode != null) {
            stmt.bindString(4, xzqhCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's slice of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public School readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each is checked with isNull before reading; the arguments
        // follow ordinal order.
        School entity = new School(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // schoolName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // provinceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // xzqhCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, School entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchoolName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvinceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXzqhCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(School entity, long rowId) {
        // Copies the row id from the insert onto the entity so later key-based calls such as
        // getKey return it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(School entity) {
        // Null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(School entity) {
        // Dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to modify the entity, as updateKeyAfterInsert does.
        return true;
    }
    
}
