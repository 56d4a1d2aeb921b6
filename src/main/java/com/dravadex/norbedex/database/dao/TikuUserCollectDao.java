/*
 * Maps TikuUserCollect objects to TIKU_USER_COLLECT through greenDAO's AbstractDao, with the
 * nullable Long id as the table's only column and primary key. Writing binds that id at index 1,
 * reading takes it from the cursor at offset, and after an insert updateKeyAfterInsert copies the
 * returned row id into the entity.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuUserCollect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_COLLECT".
*/
public class TikuUserCollectDao extends AbstractDao<TikuUserCollect, Long> {

    public static final String TABLENAME = "TIKU_USER_COLLECT";

    /**
     * Properties of entity TikuUserCollect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 doubles as the cursor offset of _id; its bind index is 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TikuUserCollectDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The empty string leaves CREATE TABLE to fail on an existing table; IF NOT EXISTS skips
        // it instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, a key SQLite picks for a NULL id may repeat that of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_COLLECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only with ifExists set does a drop of a missing table pass without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_COLLECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserCollect entity) {
        // A null id is not bound, so clearing is what keeps the previous entity's id out of a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserCollect entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check yields null for a NULL key, where getLong would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuUserCollect readEntity(Cursor cursor, int offset) {
        // Builds the entity from the id at offset + 0 only.
        TikuUserCollect entity = new TikuUserCollect(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuUserCollect entity, int offset) {
        // Overwrites just the id, the only field this table stores.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuUserCollect entity, long rowId) {
        // Gives an entity inserted without an id the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuUserCollect entity) {
        // Null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserCollect entity) {
        // Throws on a null entity; false while the id is unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update the id of existing entities in place.
        return true;
    }
    
}
