/*
 * Maps CourseAfterTestHis objects to the five-column COURSE_AFTER_TEST_HIS table for greenDAO's
 * AbstractDao, which runs the database operations and calls the overrides here. Writes bind the id
 * (when set), exerciseId, userId, testId and isNet to parameters 1 to 5. Reads take the same
 * fields from cursor columns offset to offset+4. After an insert, the new row id is written into
 * the entity.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.CourseAfterTestHis;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_AFTER_TEST_HIS".
*/
public class CourseAfterTestHisDao extends AbstractDao<CourseAfterTestHis, Long> {

    public static final String TABLENAME = "COURSE_AFTER_TEST_HIS";

    /**
     * Properties of entity CourseAfterTestHis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * exerciseId and isNet are declared int while userId and testId are long; all four are
         * bound with bindLong, and reads use getInt or getLong to match each field's Java type.
         */
        public final static Property ExerciseId = new Property(1, int.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property TestId = new Property(3, long.class, "testId", false, "TEST_ID");
        public final static Property IsNet = new Property(4, int.class, "isNet", false, "IS_NET");
    }


    public CourseAfterTestHisDao(DaoConfig config) {
        super(config);
    }
    
    public CourseAfterTestHisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is NOT NULL because each maps to a primitive field that always has
        // a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_AFTER_TEST_HIS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXERCISE_ID\" INTEGER NOT NULL ," + // 1: exerciseId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TEST_ID\" INTEGER NOT NULL ," + // 3: testId
                "\"IS_NET\" INTEGER NOT NULL );"); // 4: isNet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_AFTER_TEST_HIS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseAfterTestHis entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTestId());
        // An int such as isNet 1 widens to the long 1L for bindLong, and SQLite stores it as
        // INTEGER.
        stmt.bindLong(5, entity.getIsNet());
    }

    /**
     * Same binding for Android's SQLiteStatement; keep both overloads identical in parameter
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseAfterTestHis entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTestId());
        stmt.bindLong(5, entity.getIsNet());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseAfterTestHis readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 4 feed the constructor in the order id, exerciseId, userId,
        // testId, isNet; only id is null-checked, since the other columns are NOT NULL.
        CourseAfterTestHis entity = new CourseAfterTestHis(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // exerciseId
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3), // testId
            cursor.getInt(offset + 4) // isNet
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseAfterTestHis entity, int offset) {
        // Overwrites all five fields of the given instance, so a reused object keeps nothing from
        // the row it held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setTestId(cursor.getLong(offset + 3));
        entity.setIsNet(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseAfterTestHis entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseAfterTestHis entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseAfterTestHis entity) {
        // This dereferences entity directly, so it must be called with a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
