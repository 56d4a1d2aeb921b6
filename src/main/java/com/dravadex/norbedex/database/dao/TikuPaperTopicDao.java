/*
 * Maps TikuPaperTopic objects to TIKU_PAPER_TOPIC, whose rows pair an int PAPER_ID with an int
 * TOPIC_ID under an optional Long id key. createTable and dropTable manage the schema. bindValues
 * writes the id and both ints as parameters 1 to 3, and readEntity reads cursor columns offset to
 * offset+2 back in that order.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuPaperTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_PAPER_TOPIC".
*/
public class TikuPaperTopicDao extends AbstractDao<TikuPaperTopic, Long> {

    public static final String TABLENAME = "TIKU_PAPER_TOPIC";

    /**
     * Properties of entity TikuPaperTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Paper_id and Topic_id are primitive ints, matching their NOT NULL columns.
         */
        public final static Property Paper_id = new Property(1, int.class, "paper_id", false, "PAPER_ID");
        public final static Property Topic_id = new Property(2, int.class, "topic_id", false, "TOPIC_ID");
    }


    public TikuPaperTopicDao(DaoConfig config) {
        super(config);
    }
    
    public TikuPaperTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The schema has no uniqueness rule on PAPER_ID and TOPIC_ID, so inserting the same pair
        // twice stores two rows with different ids.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_PAPER_TOPIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAPER_ID\" INTEGER NOT NULL ," + // 1: paper_id
                "\"TOPIC_ID\" INTEGER NOT NULL );"); // 2: topic_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_PAPER_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuPaperTopic entity) {
        // Clearing first makes a null id go in as NULL rather than the id bound for the last
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both link values are always bound. A field left at its default of 0 is stored as 0, not
        // NULL.
        stmt.bindLong(2, entity.getPaper_id());
        stmt.bindLong(3, entity.getTopic_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuPaperTopic entity) {
        // This mirrors the DatabaseStatement overload; both must keep the same parameter order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPaper_id());
        stmt.bindLong(3, entity.getTopic_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuPaperTopic readEntity(Cursor cursor, int offset) {
        // Only the id is checked for NULL, because the two NOT NULL int columns can be read
        // directly.
        TikuPaperTopic entity = new TikuPaperTopic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // paper_id
            cursor.getInt(offset + 2) // topic_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuPaperTopic entity, int offset) {
        // This fills an already existing object in place from the row at offset, using the
        // constructor's mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaper_id(cursor.getInt(offset + 1));
        entity.setTopic_id(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuPaperTopic entity, long rowId) {
        // Copies the rowid of the new row into the entity, so later updates and deletes can find
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuPaperTopic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuPaperTopic entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
