/*
 * Maps TikuTopicConfig objects to TIKU_TOPIC_CONFIG, where every column besides the AUTOINCREMENT
 * id is a nullable INTEGER backed by a boxed Integer field. createTable and dropTable manage the
 * schema. bindValues writes only the fields that are set and leaves the rest NULL. readEntity
 * checks each column with isNull, so a stored NULL comes back as null rather than a number. The
 * Properties ordinals fix the shared order: id 0, freeStuTry 1, nologinTopicFlag 2, getTopicNum 3.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuTopicConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_TOPIC_CONFIG".
*/
public class TikuTopicConfigDao extends AbstractDao<TikuTopicConfig, Long> {

    public static final String TABLENAME = "TIKU_TOPIC_CONFIG";

    /**
     * Properties of entity TikuTopicConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These use Integer rather than int because their columns allow NULL, and null is carried
         * through both ways.
         */
        public final static Property FreeStuTry = new Property(1, Integer.class, "freeStuTry", false, "FREE_STU_TRY");
        public final static Property NologinTopicFlag = new Property(2, Integer.class, "nologinTopicFlag", false, "NOLOGIN_TOPIC_FLAG");
        public final static Property GetTopicNum = new Property(3, Integer.class, "getTopicNum", false, "GET_TOPIC_NUM");
    }


    public TikuTopicConfigDao(DaoConfig config) {
        super(config);
    }
    
    public TikuTopicConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. None of the three value
        // columns is NOT NULL, so a row may hold only its id.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FREE_STU_TRY\" INTEGER," + // 1: freeStuTry
                "\"NOLOGIN_TOPIC_FLAG\" INTEGER," + // 2: nologinTopicFlag
                "\"GET_TOPIC_NUM\" INTEGER);"); // 3: getTopicNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopicConfig entity) {
        // Clearing is needed here more than in most tables, because any of the four parameters may
        // be skipped; without it, a skipped one could keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer freeStuTry = entity.getFreeStuTry();
        if (freeStuTry != null) {
            // The Integer is unboxed and widened to long for binding.
            stmt.bindLong(2, freeStuTry);
        }
 
        Integer nologinTopicFlag = entity.getNologinTopicFlag();
        if (nologinTopicFlag != null) {
            // A null nologinTopicFlag is left unbound, so the column stores NULL.
            stmt.bindLong(3, nologinTopicFlag);
        }
 
        Integer getTopicNum = entity.getGetTopicNum();
        if (getTopicNum != null) {
            stmt.bindLong(4, getTopicNum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopicConfig entity) {
        // This has the same null-skipping bindings as the DatabaseStatement overload, and both
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer freeStuTry = entity.getFreeStuTry();
        if (freeStuTry != null) {
            stmt.bindLong(2, freeStuTry);
        }
 
        Integer nologinTopicFlag = entity.getNologinTopicFlag();
        if (nologinTopicFlag != null) {
            stmt.bindLong(3, nologinTopicFlag);
        }
 
        Integer getTopicNum = entity.getGetTopicNum();
        if (getTopicNum != null) {
            stmt.bindLong(4, getTopicNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuTopicConfig readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before getInt; otherwise a NULL would not read back
        // as null. For example, a row of (7, NULL, 1, NULL) gives id 7, freeStuTry null,
        // nologinTopicFlag 1 and getTopicNum null.
        TikuTopicConfig entity = new TikuTopicConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // freeStuTry
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // nologinTopicFlag
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // getTopicNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuTopicConfig entity, int offset) {
        // This refills an existing entity with the same null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFreeStuTry(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNologinTopicFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGetTopicNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuTopicConfig entity, long rowId) {
        // Writes the new rowid back, so an entity inserted with a null id then carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuTopicConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuTopicConfig entity) {
        // This needs a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
