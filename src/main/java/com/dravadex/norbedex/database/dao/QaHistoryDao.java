/*
 * Maps QaHistory objects to QA_HISTORY rows, keyed by a Long _id, with one nullable text field,
 * name. The Properties ordinals, createTable, bindValues (slot ?1 for id, ?2 for name) and
 * readEntity (offset and offset plus 1) share one column order. An entity inserted without an id
 * gets the SQLite-assigned id through updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.QaHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "QA_HISTORY".
*/
public class QaHistoryDao extends AbstractDao<QaHistory, Long> {

    public static final String TABLENAME = "QA_HISTORY";

    /**
     * Properties of entity QaHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means name is bound at ?2 and read from column offset plus 1.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public QaHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public QaHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes ids only grow, so a deleted row's id is never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"QA_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QA_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QaHistory entity) {
        // Needed because null fields are skipped, not bound; otherwise a reused statement would
        // keep the previous entity's id or name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // A null name stays NULL, which the TEXT column allows.
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QaHistory entity) {
        // Fills the same two slots as the DatabaseStatement method above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QaHistory readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null for both fields.
        QaHistory entity = new QaHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QaHistory entity, int offset) {
        // Overwrites both fields of the given object, so a refreshed entity drops stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QaHistory entity, long rowId) {
        // Gives the entity SQLite's row id so later hasKey calls return true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QaHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QaHistory entity) {
        // Needs a non-null entity; false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
