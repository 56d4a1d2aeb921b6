/*
 * Maps TikuPaper objects to TIKU_PAPER, which has an optional Long id key, a required int
 * REMOTE_ID and an optional PAPER_NAME text. The static methods create and drop the table. The
 * bindValues overloads write an entity's fields as parameters 1 to 3, and readEntity reads them
 * from cursor columns offset to offset+2 in the same order. The Properties ordinals hold that
 * shared order for queries.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuPaper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_PAPER".
*/
public class TikuPaperDao extends AbstractDao<TikuPaper, Long> {

    public static final String TABLENAME = "TIKU_PAPER";

    /**
     * Properties of entity TikuPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int type matches the NOT NULL REMOTE_ID column, so a row always has a value here.
         */
        public final static Property Remote_id = new Property(1, int.class, "remote_id", false, "REMOTE_ID");
        public final static Property Paper_name = new Property(2, String.class, "paper_name", false, "PAPER_NAME");
    }


    public TikuPaperDao(DaoConfig config) {
        super(config);
    }
    
    public TikuPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REMOTE_ID is NOT NULL, so inserting a row without it fails. PAPER_NAME has no such rule.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_PAPER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER NOT NULL ," + // 1: remote_id
                "\"PAPER_NAME\" TEXT);"); // 2: paper_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_PAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuPaper entity) {
        // Reset every parameter to NULL so that a null paper_name does not keep the name bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive is bound on every call, widened from int to long.
        stmt.bindLong(2, entity.getRemote_id());
 
        String paper_name = entity.getPaper_name();
        // A null name is skipped, so the column stores NULL.
        if (paper_name != null) {
            stmt.bindString(3, paper_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuPaper entity) {
        // This holds the same bindings as the DatabaseStatement version; changing one without the
        // other makes the two write paths disagree.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRemote_id());
 
        String paper_name = entity.getPaper_name();
        if (paper_name != null) {
            stmt.bindString(3, paper_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuPaper readEntity(Cursor cursor, int offset) {
        // PAPER_NAME gets an isNull check so NULL stays null. REMOTE_ID is read directly because
        // the schema never lets it be NULL.
        TikuPaper entity = new TikuPaper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // remote_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // paper_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.getInt(offset + 1));
        // This refills an existing entity in place, using the same column order as the constructor
        // form.
        entity.setPaper_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuPaper entity, long rowId) {
        // Stores the row id produced by the insert, so hasKey becomes true for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuPaper entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
