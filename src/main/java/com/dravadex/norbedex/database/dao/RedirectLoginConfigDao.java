/*
 * Maps RedirectLoginConfig objects to the REDIRECT_LOGIN_CONFIG table through greenDAO's
 * AbstractDao, keyed by a Long in _id. Every non-key column is nullable, so both bindValues
 * overloads skip null fields after clearing bindings, and readEntity turns NULL columns back into
 * null. Property ordinals, CREATE TABLE column order, bind indexes and cursor offsets must stay
 * aligned; after an insert, updateKeyAfterInsert copies SQLite's row id onto the object.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.RedirectLoginConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REDIRECT_LOGIN_CONFIG".
*/
public class RedirectLoginConfigDao extends AbstractDao<RedirectLoginConfig, Long> {

    public static final String TABLENAME = "REDIRECT_LOGIN_CONFIG";

    /**
     * Properties of entity RedirectLoginConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer rather than int, so the REDIRECT_LOGIN column has no NOT NULL constraint and can
         * hold NULL.
         */
        public final static Property RedirectLogin = new Property(1, Integer.class, "redirectLogin", false, "REDIRECT_LOGIN");
        public final static Property JumpType = new Property(2, String.class, "jumpType", false, "JUMP_TYPE");
        public final static Property Field2 = new Property(3, String.class, "field2", false, "FIELD2");
        public final static Property Field3 = new Property(4, String.class, "field3", false, "FIELD3");
    }


    public RedirectLoginConfigDao(DaoConfig config) {
        super(config);
    }
    
    public RedirectLoginConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position here equals its Property ordinal; field2 at ordinal 3 is the
        // fourth column.
        db.execSQL("CREATE TABLE " + constraint + "\"REDIRECT_LOGIN_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REDIRECT_LOGIN\" INTEGER," + // 1: redirectLogin
                "\"JUMP_TYPE\" TEXT," + // 2: jumpType
                "\"FIELD2\" TEXT," + // 3: field2
                "\"FIELD3\" TEXT);"); // 4: field3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REDIRECT_LOGIN_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RedirectLoginConfig entity) {
        // Without clearing, parameters skipped for null fields would keep values bound for a
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer redirectLogin = entity.getRedirectLogin();
        if (redirectLogin != null) {
            // The Integer is unboxed and widened to long for binding; SQLite stores it as INTEGER
            // either way.
            stmt.bindLong(2, redirectLogin);
        }
 
        String jumpType = entity.getJumpType();
        if (jumpType != null) {
            stmt.bindString(3, jumpType);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(4, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(5, field3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RedirectLoginConfig entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; edits must be
        // made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer redirectLogin = entity.getRedirectLogin();
        if (redirectLogin != null) {
            stmt.bindLong(2, redirectLogin);
        }
 
        String jumpType = entity.getJumpType();
        if (jumpType != null) {
            stmt.bindString(3, jumpType);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(4, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(5, field3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RedirectLoginConfig readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+4 in ordinal order; with offset 3, for example, field3
        // comes from cursor column 7.
        RedirectLoginConfig entity = new RedirectLoginConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // redirectLogin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jumpType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // field2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // field3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RedirectLoginConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The isNull check keeps a stored NULL as null in the Integer field rather than passing it
        // to getInt.
        entity.setRedirectLogin(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setJumpType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setField2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setField3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RedirectLoginConfig entity, long rowId) {
        // Called after an insert with the row id SQLite produced, so the object carries its new
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RedirectLoginConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RedirectLoginConfig entity) {
        // Reports whether the entity has a key yet; unlike getKey it requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class mutate entities, which updateKeyAfterInsert needs to store the
        // generated id.
        return true;
    }
    
}
