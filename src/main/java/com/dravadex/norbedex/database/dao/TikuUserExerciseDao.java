/*
 * Maps TikuUserExercise objects to rows of the TIKU_USER_EXERCISE SQLite table for greenDAO's
 * AbstractDao, which calls these hooks on every insert, update, load and refresh. Each field keeps
 * one fixed position: Properties ordinal n is column n in createTable, statement parameter n+1 in
 * bindValues, and cursor column offset+n in the readers. On insert, a null id lets SQLite supply
 * the key, and updateKeyAfterInsert copies it back so getKey and hasKey see the entity as stored.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuUserExercise;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_EXERCISE".
*/
public class TikuUserExerciseDao extends AbstractDao<TikuUserExercise, Long> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable; changing one
     * alone sends queries to a table that was never created.
     */
    public static final String TABLENAME = "TIKU_USER_EXERCISE";

    /**
     * Properties of entity TikuUserExercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; its column is named _id, so raw SQL must
         * refer to _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExerciseId = new Property(1, int.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property ExerciseType = new Property(3, String.class, "exerciseType", false, "EXERCISE_TYPE");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property TotalTopic = new Property(6, int.class, "totalTopic", false, "TOTAL_TOPIC");
        public final static Property CategoryId = new Property(7, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(8, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property CompanyId = new Property(9, int.class, "companyId", false, "COMPANY_ID");
        public final static Property TopicMode = new Property(10, int.class, "topicMode", false, "TOPIC_MODE");
    }


    public TikuUserExerciseDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE is skipped for an existing table; with false, execSQL
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite rowid and a deleted row's
        // id is never handed out again; only EXERCISE_TYPE and STATUS accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXERCISE_ID\" INTEGER NOT NULL ," + // 1: exerciseId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"EXERCISE_TYPE\" TEXT," + // 3: exerciseType
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"STATUS\" TEXT," + // 5: status
                "\"TOTAL_TOPIC\" INTEGER NOT NULL ," + // 6: totalTopic
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 7: categoryId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 8: subjectId
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 9: companyId
                "\"TOPIC_MODE\" INTEGER NOT NULL );"); // 10: topicMode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExercise entity) {
        // The statement is reused across rows, so it is cleared first: null fields below are not
        // bound at all, and only the cleared slot makes them NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the next rowid; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is ordinal plus one: exerciseId (ordinal 1) binds at 2 and topicMode
        // (ordinal 10) at 11.
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getUserId());
 
        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(4, exerciseType);
        }
        stmt.bindLong(5, entity.getStartTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getTotalTopic());
        stmt.bindLong(8, entity.getCategoryId());
        stmt.bindLong(9, entity.getSubjectId());
        stmt.bindLong(10, entity.getCompanyId());
        stmt.bindLong(11, entity.getTopicMode());
    }

    /**
     * Binds exactly as the DatabaseStatement overload, but for the framework SQLiteStatement; the
     * two bodies must change together or the two insert paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExercise entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getUserId());
 
        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(4, exerciseType);
        }
        stmt.bindLong(5, entity.getStartTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getTotalTopic());
        stmt.bindLong(8, entity.getCategoryId());
        stmt.bindLong(9, entity.getSubjectId());
        stmt.bindLong(10, entity.getCompanyId());
        stmt.bindLong(11, entity.getTopicMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuUserExercise readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal: with offset 0, startTime comes from column
        // 4; with offset 11, as when another 11-column entity precedes it in a joined row, it
        // comes from column 15. Only id and the two TEXT columns are checked for NULL, matching
        // the NOT NULL schema.
        TikuUserExercise entity = new TikuUserExercise(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // exerciseId
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exerciseType
            cursor.getLong(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.getInt(offset + 6), // totalTopic
            cursor.getInt(offset + 7), // categoryId
            cursor.getInt(offset + 8), // subjectId
            cursor.getInt(offset + 9), // companyId
            cursor.getInt(offset + 10) // topicMode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuUserExercise entity, int offset) {
        // Fills an existing object in place using the same column positions as the constructing
        // readEntity; both must list the columns identically.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setExerciseType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalTopic(cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.getInt(offset + 7));
        entity.setSubjectId(cursor.getInt(offset + 8));
        entity.setCompanyId(cursor.getInt(offset + 9));
        entity.setTopicMode(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuUserExercise entity, long rowId) {
        // rowId is what SQLite returned for the insert; since _id aliases the rowid it is also the
        // key, e.g. a row inserted as rowid 42 leaves the entity with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuUserExercise entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExercise entity) {
        // Reads from the entity directly, so it needs a non-null argument; true once the caller
        // set an id or updateKeyAfterInsert wrote one back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }
    
}
