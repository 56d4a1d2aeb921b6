/*
 * Stores InviteCheckStudentBean objects in a two-column table: an autoincrement _id and a required
 * integer permission. greenDAO's AbstractDao drives the hooks here. bindValues copies fields into
 * statement slots, the two readEntity methods build or refill objects from a cursor row, and
 * updateKeyAfterInsert gives the new row id back to the object. The column order in createTable,
 * the Property ordinals, the bind indexes and the cursor offsets must all agree.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.InviteCheckStudentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INVITE_CHECK_STUDENT_BEAN".
*/
public class InviteCheckStudentBeanDao extends AbstractDao<InviteCheckStudentBean, Long> {

    public static final String TABLENAME = "INVITE_CHECK_STUDENT_BEAN";

    /**
     * Properties of entity InviteCheckStudentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * permission is a primitive int, so it can never be null, and its column is declared NOT
         * NULL to match.
         */
        public final static Property Permission = new Property(1, int.class, "permission", false, "PERMISSION");
    }


    public InviteCheckStudentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InviteCheckStudentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists as true lets this call run against a database that already has the
        // table without failing.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_CHECK_STUDENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PERMISSION\" INTEGER NOT NULL );"); // 1: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_CHECK_STUDENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteCheckStudentBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one, because statement parameters start at
        // 1, so permission (ordinal 1) goes to slot 2. It is bound unconditionally because an int
        // has no null case.
        stmt.bindLong(2, entity.getPermission());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteCheckStudentBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a raw Android statement,
        // so the two methods must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPermission());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InviteCheckStudentBean readEntity(Cursor cursor, int offset) {
        // Reads id and permission at offset + 0 and offset + 1. With offset 4, for example,
        // permission comes from cursor column 5.
        InviteCheckStudentBean entity = new InviteCheckStudentBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1) // permission
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InviteCheckStudentBean entity, int offset) {
        // Refills an existing object in place instead of creating a new one, overwriting every
        // field from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPermission(cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InviteCheckStudentBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InviteCheckStudentBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InviteCheckStudentBean entity) {
        // A new, unsaved object has a null id until updateKeyAfterInsert sets it, so this returns
        // false for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
