/*
 * Maps SearchHistory objects to rows of the SEARCH_HISTORY table for greenDAO. DaoMaster calls the
 * static createTable and dropTable, while AbstractDao calls the instance methods during inserts,
 * updates and loads. Three places must agree on column positions: the Properties ordinals, the
 * statement bind indexes (ordinal plus one) and the cursor offsets. realId, at position 0, is the
 * generated row key.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, mapped to SQLite's _id column. It is a nullable
         * Long so that a new entity can leave it unset and receive a generated id.
         */
        public final static Property RealId = new Property(0, Long.class, "realId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SchoolId = new Property(2, Long.class, "schoolId", false, "SCHOOL_ID");
        /**
         * A primitive int, so the entity can never hold null here, which matches the NOT NULL
         * column declared in createTable.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse the id of a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: realId
                "\"NAME\" TEXT," + // 1: name
                "\"SCHOOL_ID\" INTEGER," + // 2: schoolId
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing comes first because the statement is reused across entities and any parameter
        // left unbound is written as NULL. Without this, a null name would carry over the previous
        // entity's bound value.
        stmt.clearBindings();
 
        Long realId = entity.getRealId();
        if (realId != null) {
            // Bind index 1 is the _id column. When realId is null it stays NULL, and SQLite
            // assigns the next rowid on insert.
            stmt.bindLong(1, realId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(3, schoolId);
        }
        // Bound unconditionally, since the primitive type always has a value for the NOT NULL
        // column.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same binding as the Database overload above, used on paths that work with a raw Android
        // SQLiteStatement; the two overloads must stay identical.
        stmt.clearBindings();
 
        Long realId = entity.getRealId();
        if (realId != null) {
            stmt.bindLong(1, realId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(3, schoolId);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is nonzero when a
        // query places other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. type is read with getInt and no null check because
        // its column is NOT NULL.
        SearchHistory entity = new SearchHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // realId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // schoolId
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Refreshes an existing instance in place, so that an object already cached in an identity
        // scope takes on the row's current values.
        entity.setRealId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchoolId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the rowid returned by the insert into the entity. For example, inserting with
        // realId null and getting rowid 7 leaves realId at 7, so later updates and deletes find
        // the row by key.
        entity.setRealId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getRealId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchHistory entity) {
        return entity.getRealId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
