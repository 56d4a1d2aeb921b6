/*
 * Maps SubjectDetail objects to the SUBJECT_DETAIL table, whose only column is the Long key _id.
 * Both bindValues overloads bind that id when present, the read methods rebuild it from one cursor
 * column, and updateKeyAfterInsert stores the id SQLite produced after an insert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.SubjectDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBJECT_DETAIL".
*/
public class SubjectDetailDao extends AbstractDao<SubjectDetail, Long> {

    public static final String TABLENAME = "SUBJECT_DETAIL";

    /**
     * Properties of entity SubjectDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SubjectDetailDao(DaoConfig config) {
        super(config);
    }
    
    public SubjectDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Plain INTEGER PRIMARY KEY makes _id an alias for the rowid; without AUTOINCREMENT, the
        // id of a deleted highest row can be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECT_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECT_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubjectDetail entity) {
        // Clearing first makes an absent id bind as NULL, so the insert gets a generated key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubjectDetail entity) {
        // Keep in step with the DatabaseStatement overload.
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
    public SubjectDetail readEntity(Cursor cursor, int offset) {
        // The single column sits at offset, the start of this entity's data in the cursor row.
        SubjectDetail entity = new SubjectDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubjectDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubjectDetail entity, long rowId) {
        // Sets the new row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubjectDetail entity) {
        if(entity != null) {
            // A null entity gives null rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubjectDetail entity) {
        // Dereferences the entity, so it must not be null; true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class modify the entity after insert.
        return true;
    }
    
}
