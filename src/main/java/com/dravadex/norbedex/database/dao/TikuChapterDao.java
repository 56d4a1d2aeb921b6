/*
 * Maps TikuChapter beans to the TIKU_CHAPTER table through greenDAO's AbstractDao. The table's
 * only column is a nullable Long key. The bean's id is bound when present; otherwise SQLite
 * chooses a rowid on insert, which updateKeyAfterInsert stores back on the bean. readKey and the
 * readEntity overloads read the same column at the cursor offset they are given.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_CHAPTER".
*/
public class TikuChapterDao extends AbstractDao<TikuChapter, Long> {

    public static final String TABLENAME = "TIKU_CHAPTER";

    /**
     * Properties of entity TikuChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The sole property and primary key, at column position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TikuChapterDao(DaoConfig config) {
        super(config);
    }
    
    public TikuChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column is declared INTEGER PRIMARY KEY without AUTOINCREMENT. When the key is NULL
        // on insert, SQLite assigns a rowid, and ids freed by deletes may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_CHAPTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuChapter entity) {
        // The bindings are cleared because the id is bound only when non-null, and a reused
        // statement must not carry over the previous id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL lets SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuChapter entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when column offset + 0 is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuChapter readEntity(Cursor cursor, int offset) {
        // The entity is built from column offset + 0 alone.
        TikuChapter entity = new TikuChapter(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuChapter entity, long rowId) {
        // Stores the SQLite-assigned rowId on the bean.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuChapter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuChapter entity) {
        // The entity must be non-null; a null id means there is no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
