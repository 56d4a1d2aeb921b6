/*
 * Stores UserCenterItemBean objects in a four-column table: an auto-incrementing _id key, nullable
 * CODE and NAME text, and a STATUS flag kept as 0 or 1. The AbstractDao base calls bindValues to
 * fill insert and update statements, readEntity to build or refresh objects from a cursor row that
 * starts at a given offset, and updateKeyAfterInsert to give the new row id to the entity.
 * Ordinals 0 to 3 in Properties, createTable, the binders and the readers must stay aligned. Bind
 * positions are each ordinal plus one because SQLite parameters are numbered from 1.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.UserCenterItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_CENTER_ITEM_BEAN".
*/
public class UserCenterItemBeanDao extends AbstractDao<UserCenterItemBean, Long> {

    public static final String TABLENAME = "USER_CENTER_ITEM_BEAN";

    /**
     * Properties of entity UserCenterItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Status is a primitive boolean, so its column is NOT NULL and the binders always write
         * it, never skipping it.
         */
        public final static Property Status = new Property(3, boolean.class, "status", false, "STATUS");
    }


    public UserCenterItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserCenterItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so an insert with a
        // null id always gets a value larger than any id used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CENTER_ITEM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"STATUS\" INTEGER NOT NULL );"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CENTER_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCenterItemBean entity) {
        // Clearing is needed because null code, name or id are skipped below; without it a reused
        // statement would keep the last entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // true binds as 1 and false as 0, so a status of true is stored as 1 in STATUS.
        stmt.bindLong(4, entity.getStatus() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCenterItemBean entity) {
        // Does the same work as the DatabaseStatement overload but on a plain Android
        // SQLiteStatement; the two must bind identical positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getStatus() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCenterItemBean readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order. NULL text becomes null, and any non-zero STATUS
        // reads as true, so a stored 1 gives true and 0 gives false.
        UserCenterItemBean entity = new UserCenterItemBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getShort(offset + 3) != 0 // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCenterItemBean entity, int offset) {
        // Refreshes an existing instance in place instead of creating a new one, using the same
        // column mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserCenterItemBean entity, long rowId) {
        // The row id from the insert becomes the entity's id, so hasKey then returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCenterItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCenterItemBean entity) {
        // Calls getId without a null check, so the entity must not be null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
