/*
 * Maps TopicOptionType objects to a table with a single column, _id, which is its integer primary
 * key. greenDAO's AbstractDao base class calls these methods: createTable and dropTable manage the
 * schema, bindValues fills insert and update statements, readKey and readEntity turn cursor rows
 * back into objects, and updateKeyAfterInsert copies the id SQLite assigned onto the entity.
 * Column position 0 in every method must match ordinal 0 in Properties and the column order in
 * createTable.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TopicOptionType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOPIC_OPTION_TYPE".
*/
public class TopicOptionTypeDao extends AbstractDao<TopicOptionType, Long> {

    public static final String TABLENAME = "TOPIC_OPTION_TYPE";

    /**
     * Properties of entity TopicOptionType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties the id field to column _id, and the true flag marks it as the primary key
         * that readKey, getKey and hasKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TopicOptionTypeDao(DaoConfig config) {
        super(config);
    }
    
    public TopicOptionTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so a row inserted without an
        // id receives the next rowid, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_OPTION_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_OPTION_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicOptionType entity) {
        // A compiled statement can be reused for several entities, so clearing first makes a
        // skipped null id go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicOptionType entity) {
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
    public TopicOptionType readEntity(Cursor cursor, int offset) {
        TopicOptionType entity = new TopicOptionType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopicOptionType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TopicOptionType entity, long rowId) {
        // After this, getId is non-null, so hasKey returns true for the same instance.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TopicOptionType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopicOptionType entity) {
        // Unlike getKey, this calls getId without a null check, so the entity passed in must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
