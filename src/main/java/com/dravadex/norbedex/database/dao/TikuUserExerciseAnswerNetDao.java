/*
 * Maps TikuUserExerciseAnswerNet objects, an id plus a nullable Integer correctFlag, to
 * TIKU_USER_EXERCISE_ANSWER_NET through greenDAO's AbstractDao. Both columns may be absent, so
 * binding skips null values and reading checks isNull on each before converting it. Properties,
 * createTable, bindValues and readEntity share one column order: id, then correctFlag. After an
 * insert, updateKeyAfterInsert copies the returned row id into the entity.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswerNet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_EXERCISE_ANSWER_NET".
*/
public class TikuUserExerciseAnswerNetDao extends AbstractDao<TikuUserExerciseAnswerNet, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE_ANSWER_NET";

    /**
     * Properties of entity TikuUserExerciseAnswerNet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets of id and correctFlag; bind indexes are 1 and 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer.class rather than int.class matches the column having no NOT NULL, so an unset
         * flag is stored and read back as null.
         */
        public final static Property CorrectFlag = new Property(1, Integer.class, "correctFlag", false, "CORRECT_FLAG");
    }


    public TikuUserExerciseAnswerNetDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserExerciseAnswerNetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail on an existing table; IF NOT EXISTS skips
        // it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, so a SQLite-chosen key may equal that of a deleted row;
        // CORRECT_FLAG accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_ANSWER_NET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CORRECT_FLAG\" INTEGER);"); // 1: correctFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_ANSWER_NET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseAnswerNet entity) {
        // Both fields are bound only when non-null, so clearing first makes an absent value NULL
        // instead of the one left by the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL and SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is unboxed and widened to long for bindLong, so a flag of 1 is stored as the
        // integer 1; a null flag leaves index 2 NULL.
        Integer correctFlag = entity.getCorrectFlag();
        if (correctFlag != null) {
            stmt.bindLong(2, correctFlag);
        }
    }

    /**
     * SQLiteStatement version of the method above; both must bind id at 1 and correctFlag at 2.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseAnswerNet entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer correctFlag = entity.getCorrectFlag();
        if (correctFlag != null) {
            stmt.bindLong(2, correctFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Turns a NULL key into null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuUserExerciseAnswerNet readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL correctFlag comes back as null rather than
        // the 0 getInt would give.
        TikuUserExerciseAnswerNet entity = new TikuUserExerciseAnswerNet(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // correctFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseAnswerNet entity, int offset) {
        // Sets both fields of an existing entity using the same offsets and null handling as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCorrectFlag(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseAnswerNet entity, long rowId) {
        // Writes the inserted row's id into the entity, so a null id becomes the assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuUserExerciseAnswerNet entity) {
        // Null entity, null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExerciseAnswerNet entity) {
        // Expects a non-null entity; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao write into existing entities through readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert.
        return true;
    }
    
}
