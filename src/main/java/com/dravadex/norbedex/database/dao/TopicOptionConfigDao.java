/*
 * Keeps TopicOptionConfig objects in TOPIC_OPTION_CONFIG via greenDAO's AbstractDao, where the
 * only value moved between entity and row is the id in the _id column. A null id on insert leaves
 * the choice of key to SQLite, and updateKeyAfterInsert then records it on the entity; readers
 * return entities carrying only that key.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TopicOptionConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOPIC_OPTION_CONFIG".
*/
public class TopicOptionConfigDao extends AbstractDao<TopicOptionConfig, Long> {

    /**
     * Must match the table name written in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "TOPIC_OPTION_CONFIG";

    /**
     * Properties of entity TopicOptionConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only mapped property; its column is _id, the one queries can use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TopicOptionConfigDao(DaoConfig config) {
        super(config);
    }
    
    public TopicOptionConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY with no AUTOINCREMENT, so it is the rowid and a freed highest
        // id can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_OPTION_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_OPTION_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicOptionConfig entity) {
        // The reused statement is cleared so a skipped null id goes in as NULL instead of an
        // earlier row's id, letting SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicOptionConfig entity) {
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
    public TopicOptionConfig readEntity(Cursor cursor, int offset) {
        // The single column is read at offset, e.g. column 5 for offset 5; NULL yields a null id.
        TopicOptionConfig entity = new TopicOptionConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopicOptionConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TopicOptionConfig entity, long rowId) {
        // _id aliases the rowid, so rowId is the key; e.g. with ids 1 and 2 present, the next
        // insert normally gives 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TopicOptionConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopicOptionConfig entity) {
        // Needs a non-null entity; true once an id has been set or written back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
