/*
 * Maps IgnoreUpdateVersion objects to a one-column SQLite table through greenDAO's AbstractDao,
 * whose generic insert, query and load methods call the hooks defined here. createTable and
 * dropTable manage the schema. bindValues writes an entity's id into a statement, the readKey and
 * readEntity methods turn cursor rows back into objects, and updateKeyAfterInsert stores the row
 * id SQLite assigns. The id is the only stored value, so each row holds nothing beyond its key.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.IgnoreUpdateVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IGNORE_UPDATE_VERSION".
*/
public class IgnoreUpdateVersionDao extends AbstractDao<IgnoreUpdateVersion, Long> {

    public static final String TABLENAME = "IGNORE_UPDATE_VERSION";

    /**
     * Properties of entity IgnoreUpdateVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match the column's position in the CREATE TABLE statement and the cursor
         * index the read methods use. The true flag marks this property as the primary key, mapped
         * to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public IgnoreUpdateVersionDao(DaoConfig config) {
        super(config);
    }
    
    public IgnoreUpdateVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite never gives out an id at or below one already used in this
        // table, even after deletes. When ifNotExists is false and the table already exists, the
        // statement fails.
        db.execSQL("CREATE TABLE " + constraint + "\"IGNORE_UPDATE_VERSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IGNORE_UPDATE_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IgnoreUpdateVersion entity) {
        // Clearing first makes a null id go in as NULL, so SQLite picks the id, rather than
        // keeping a value bound by an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IgnoreUpdateVersion entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 0 the key is
        // column 0. A NULL _id gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IgnoreUpdateVersion readEntity(Cursor cursor, int offset) {
        IgnoreUpdateVersion entity = new IgnoreUpdateVersion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IgnoreUpdateVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IgnoreUpdateVersion entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so the object carries its key
        // after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IgnoreUpdateVersion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IgnoreUpdateVersion entity) {
        // Unlike getKey, this method dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
