/*
 * Maps TikuUserExerciseAnswer objects to TIKU_USER_EXERCISE_ANSWER through greenDAO's AbstractDao;
 * the table holds only the _id primary key. The two bindValues overloads write that key at index
 * 1, and both readEntity methods and readKey take it from the cursor at offset. After an insert,
 * updateKeyAfterInsert writes the returned row id back into the entity.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_EXERCISE_ANSWER".
*/
public class TikuUserExerciseAnswerDao extends AbstractDao<TikuUserExerciseAnswer, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE_ANSWER";

    /**
     * Properties of entity TikuUserExerciseAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The 0 is the column's ordinal and its cursor offset; its bind index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TikuUserExerciseAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserExerciseAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty means CREATE TABLE errors if the table already exists; IF NOT EXISTS makes that a
        // no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no AUTOINCREMENT, an id SQLite assigns may match one from a row deleted earlier.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_ANSWER\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS clause prevents an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseAnswer entity) {
        // Clears leftover bindings because a null id leaves slot 1 untouched below; a reused
        // statement would otherwise keep the last id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping the bind for a null id lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same as the overload above, for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseAnswer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key so that a missing id is not read as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuUserExerciseAnswer readEntity(Cursor cursor, int offset) {
        // Only the id column, at offset + 0, goes into the new entity.
        TikuUserExerciseAnswer entity = new TikuUserExerciseAnswer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseAnswer entity, int offset) {
        // Sets just the id of an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseAnswer entity, long rowId) {
        // After an insert, the entity receives the row id SQLite reported.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuUserExerciseAnswer entity) {
        // Hands back null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExerciseAnswer entity) {
        // Needs a non-null entity; a null id counts as no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao set fields on existing entities, as updateKeyAfterInsert does with the
        // id.
        return true;
    }
    
}
