/*
 * Maps TikuTopic objects to TIKU_TOPIC, which stores three required ints (REMOTE_ID, CHAPTER_ID
 * and SECTION_ID) under an optional Long id key. createTable and dropTable manage the schema.
 * bindValues writes the id only when it is set and always writes the three ints, as parameters 2
 * to 4. readEntity reads cursor columns offset to offset+3 in that same order.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_TOPIC".
*/
public class TikuTopicDao extends AbstractDao<TikuTopic, Long> {

    public static final String TABLENAME = "TIKU_TOPIC";

    /**
     * Properties of entity TikuTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The three int properties match NOT NULL columns, so queries on them never meet NULL.
         */
        public final static Property Remote_id = new Property(1, int.class, "remote_id", false, "REMOTE_ID");
        public final static Property Chapter_id = new Property(2, int.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Section_id = new Property(3, int.class, "section_id", false, "SECTION_ID");
    }


    public TikuTopicDao(DaoConfig config) {
        super(config);
    }
    
    public TikuTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHAPTER_ID and SECTION_ID are NOT NULL, so every topic row holds both; a field left at 0
        // is stored as 0.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER NOT NULL ," + // 1: remote_id
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 2: chapter_id
                "\"SECTION_ID\" INTEGER NOT NULL );"); // 3: section_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopic entity) {
        // Clearing first makes a null id go in as NULL instead of the id from the previous entity
        // bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unset id is left unbound, so SQLite picks the rowid on insert.
            stmt.bindLong(1, id);
        }
        // The three ints are bound without checks, because primitives cannot be null and their
        // columns require a value.
        stmt.bindLong(2, entity.getRemote_id());
        stmt.bindLong(3, entity.getChapter_id());
        stmt.bindLong(4, entity.getSection_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopic entity) {
        // This mirrors the DatabaseStatement overload; keep the parameter order 1 to 4 in step
        // with createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRemote_id());
        stmt.bindLong(3, entity.getChapter_id());
        stmt.bindLong(4, entity.getSection_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuTopic readEntity(Cursor cursor, int offset) {
        // Only the id needs an isNull check; the other three columns are NOT NULL and are read
        // with getInt directly.
        TikuTopic entity = new TikuTopic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // remote_id
            cursor.getInt(offset + 2), // chapter_id
            cursor.getInt(offset + 3) // section_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuTopic entity, int offset) {
        // This refreshes an existing instance from the row at offset, using the constructor's
        // column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.getInt(offset + 1));
        entity.setChapter_id(cursor.getInt(offset + 2));
        entity.setSection_id(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuTopic entity, long rowId) {
        // Copies the generated rowid into the entity, so hasKey turns true after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuTopic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuTopic entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
