/*
 * Maps TikuUserBatchTopic objects, each an id plus two NOT NULL int columns, batchId and topicId,
 * to rows of TIKU_USER_BATCH_TOPIC through greenDAO's AbstractDao. Properties ordinals,
 * createTable's column order, the bind indexes and the readEntity offsets follow the same
 * sequence, so a change to one needs the same change in the others. Inserted entities get their
 * AUTOINCREMENT id back through updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuUserBatchTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_BATCH_TOPIC".
*/
public class TikuUserBatchTopicDao extends AbstractDao<TikuUserBatchTopic, Long> {

    public static final String TABLENAME = "TIKU_USER_BATCH_TOPIC";

    /**
     * Properties of entity TikuUserBatchTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets of id, batchId and topicId; each bind index is
         * the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatchId = new Property(1, int.class, "batchId", false, "BATCH_ID");
        public final static Property TopicId = new Property(2, int.class, "topicId", false, "TOPIC_ID");
    }


    public TikuUserBatchTopicDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserBatchTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses whether CREATE TABLE fails on an existing table (empty string) or quietly does
        // nothing (IF NOT EXISTS).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows for new ones.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_BATCH_TOPIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BATCH_ID\" INTEGER NOT NULL ," + // 1: batchId
                "\"TOPIC_ID\" INTEGER NOT NULL );"); // 2: topicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_BATCH_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserBatchTopic entity) {
        // A null id is skipped below, so clearing here keeps a reused statement from carrying the
        // last entity's id into this insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id stays NULL, and SQLite then assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // batchId (ordinal 1) binds at index 2, and topicId (ordinal 2) at index 3.
        stmt.bindLong(2, entity.getBatchId());
        stmt.bindLong(3, entity.getTopicId());
    }

    /**
     * Same bindings on Android's SQLiteStatement; keep this overload identical to the one above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserBatchTopic entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBatchId());
        stmt.bindLong(3, entity.getTopicId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the id column; a NULL there becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuUserBatchTopic readEntity(Cursor cursor, int offset) {
        // The two int columns are NOT NULL in the schema, so they are read with getInt and no
        // isNull check.
        TikuUserBatchTopic entity = new TikuUserBatchTopic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // batchId
            cursor.getInt(offset + 2) // topicId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuUserBatchTopic entity, int offset) {
        // Fills an existing entity in place using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatchId(cursor.getInt(offset + 1));
        entity.setTopicId(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuUserBatchTopic entity, long rowId) {
        // Stores the row id SQLite assigned, so the caller's entity has its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuUserBatchTopic entity) {
        // Null in, null out, where hasKey would throw.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserBatchTopic entity) {
        // Assumes a non-null entity; an unset id means no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao set fields on existing entities, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
