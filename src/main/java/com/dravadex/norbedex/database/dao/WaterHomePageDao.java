/*
 * Maps WaterHomePage objects to a table whose only column, _id, is the integer primary key. The
 * AbstractDao base calls createTable and dropTable for the schema, bindValues to fill insert and
 * update statements, readKey and readEntity to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to copy the assigned row id back. Every method reads or writes column 0,
 * which must stay in line with the single entry in Properties.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.WaterHomePage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WATER_HOME_PAGE".
*/
public class WaterHomePageDao extends AbstractDao<WaterHomePage, Long> {

    public static final String TABLENAME = "WATER_HOME_PAGE";

    /**
     * Properties of entity WaterHomePage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties field id to column _id, and the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public WaterHomePageDao(DaoConfig config) {
        super(config);
    }
    
    public WaterHomePageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY it aliases the rowid, so an insert with a null id is
        // given the next rowid by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"WATER_HOME_PAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATER_HOME_PAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WaterHomePage entity) {
        // Clearing first makes a null id bind as NULL on a reused statement instead of keeping the
        // previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WaterHomePage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WaterHomePage readEntity(Cursor cursor, int offset) {
        WaterHomePage entity = new WaterHomePage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WaterHomePage entity, int offset) {
        // With only one column, refreshing an existing instance simply resets its id from the row,
        // to null if _id is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WaterHomePage entity, long rowId) {
        // The assigned row id is stored on the entity, so hasKey then returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WaterHomePage entity) {
        // A null entity gives null rather than an exception; hasKey below has no such check and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WaterHomePage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
