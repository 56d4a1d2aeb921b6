/*
 * Maps CourseAfterTestResult objects to the COURSE_AFTER_TEST_RESULT table for greenDAO's
 * AbstractDao. The table and the entity hold nothing but the key. Binding writes the id when set,
 * and reading rebuilds an entity from the single column at offset. After an insert,
 * updateKeyAfterInsert gives the entity the id SQLite chose.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.CourseAfterTestResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_AFTER_TEST_RESULT".
*/
public class CourseAfterTestResultDao extends AbstractDao<CourseAfterTestResult, Long> {

    public static final String TABLENAME = "COURSE_AFTER_TEST_RESULT";

    /**
     * Properties of entity CourseAfterTestResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single property is the key itself, so each row is just an auto-assigned id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public CourseAfterTestResultDao(DaoConfig config) {
        super(config);
    }
    
    public CourseAfterTestResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite track the largest id ever issued, so if ids 1 to 5 exist and
        // row 5 is deleted, the next insert gets 6, not 5.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_AFTER_TEST_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_AFTER_TEST_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseAfterTestResult entity) {
        // With only the key to bind, an entity whose id is null leaves parameter 1 cleared,
        // producing a row whose id SQLite assigns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseAfterTestResult entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because Cursor.getLong reports a NULL column as 0, which would
        // look like a real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseAfterTestResult readEntity(Cursor cursor, int offset) {
        CourseAfterTestResult entity = new CourseAfterTestResult(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseAfterTestResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseAfterTestResult entity, long rowId) {
        // Without writing rowId back, the entity would stay keyless and hasKey would keep
        // returning false after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseAfterTestResult entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseAfterTestResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
