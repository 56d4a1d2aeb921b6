/*
 * Maps DownLoadVideoPermission records to an eight-column table through greenDAO's AbstractDao.
 * Each record has an id, user, course and lesson ids, a residue degree, a course status and two
 * percentage strings. Writes go through bindValues, which binds fields at index ordinal + 1. Reads
 * go through readEntity, which reads column offset + ordinal. The Properties ordinals, the column
 * order in createTable and these indices all have to agree. Null fields and NULL columns map to
 * each other, and the id is filled in after insert by updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_LOAD_VIDEO_PERMISSION".
*/
public class DownLoadVideoPermissionDao extends AbstractDao<DownLoadVideoPermission, Long> {

    public static final String TABLENAME = "DOWN_LOAD_VIDEO_PERMISSION";

    /**
     * Properties of entity DownLoadVideoPermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is declared AUTOINCREMENT in createTable, unlike a plain INTEGER PRIMARY
         * KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Long.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(3, Long.class, "lessonId", false, "LESSON_ID");
        /**
         * ResidueDegree has ordinal 4, so it binds at index 5 and is read from cursor column
         * offset + 4.
         */
        public final static Property ResidueDegree = new Property(4, Long.class, "residueDegree", false, "RESIDUE_DEGREE");
        /**
         * The only Integer field; it is bound through bindLong and read back with getInt.
         */
        public final static Property CourseStatus = new Property(5, Integer.class, "courseStatus", false, "COURSE_STATUS");
        /**
         * Both percentage fields are kept as TEXT strings, so the database does no numeric
         * comparison or arithmetic on them.
         */
        public final static Property StudyCountPercent = new Property(6, String.class, "studyCountPercent", false, "STUDY_COUNT_PERCENT");
        public final static Property StudyFinishPercent = new Property(7, String.class, "studyFinishPercent", false, "STUDY_FINISH_PERCENT");
    }


    public DownLoadVideoPermissionDao(DaoConfig config) {
        super(config);
    }
    
    public DownLoadVideoPermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so an id is not
        // reused after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO_PERMISSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"LESSON_ID\" INTEGER," + // 3: lessonId
                "\"RESIDUE_DEGREE\" INTEGER," + // 4: residueDegree
                "\"COURSE_STATUS\" INTEGER," + // 5: courseStatus
                "\"STUDY_COUNT_PERCENT\" TEXT," + // 6: studyCountPercent
                "\"STUDY_FINISH_PERCENT\" TEXT);"); // 7: studyFinishPercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO_PERMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideoPermission entity) {
        // Clearing first means any field skipped below because it is null is written as NULL, not
        // as a value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The foreign ids are bound only when present; a null userId, courseId or lessonId is
        // stored as NULL.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(4, lessonId);
        }
 
        Long residueDegree = entity.getResidueDegree();
        if (residueDegree != null) {
            stmt.bindLong(5, residueDegree);
        }
 
        // The Integer is widened to long for bindLong; SQLite stores it in the INTEGER column
        // either way.
        Integer courseStatus = entity.getCourseStatus();
        if (courseStatus != null) {
            stmt.bindLong(6, courseStatus);
        }
 
        // Only null is skipped, so an empty percentage string is stored as empty TEXT rather than
        // NULL.
        String studyCountPercent = entity.getStudyCountPercent();
        if (studyCountPercent != null) {
            stmt.bindString(7, studyCountPercent);
        }
 
        String studyFinishPercent = entity.getStudyFinishPercent();
        if (studyFinishPercent != null) {
            stmt.bindString(8, studyFinishPercent);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement; the indices 1 to 8 in
     * both must match the column order in createTable.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideoPermission entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(4, lessonId);
        }
 
        Long residueDegree = entity.getResidueDegree();
        if (residueDegree != null) {
            stmt.bindLong(5, residueDegree);
        }
 
        Integer courseStatus = entity.getCourseStatus();
        if (courseStatus != null) {
            stmt.bindLong(6, courseStatus);
        }
 
        String studyCountPercent = entity.getStudyCountPercent();
        if (studyCountPercent != null) {
            stmt.bindString(7, studyCountPercent);
        }
 
        String studyFinishPercent = entity.getStudyFinishPercent();
        if (studyFinishPercent != null) {
            stmt.bindString(8, studyFinishPercent);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor, so with offset 0 the key comes
     * from column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Every column is tested with isNull first, because getLong or getInt on NULL would give 0
     * instead of null. Example: with offset 2, courseStatus is read from column 7 with getInt.
     */
    @Override
    public DownLoadVideoPermission readEntity(Cursor cursor, int offset) {
        DownLoadVideoPermission entity = new DownLoadVideoPermission(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lessonId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // residueDegree
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // courseStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // studyCountPercent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // studyFinishPercent
        );
        return entity;
    }
     
    /**
     * Overwrites all eight fields of an existing object from the row, nulls included, so a
     * reloaded entity keeps no stale values.
     */
    @Override
    public void readEntity(Cursor cursor, DownLoadVideoPermission entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLessonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setResidueDegree(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCourseStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStudyCountPercent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStudyFinishPercent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The rowId returned by the insert is the new _id, and it is copied onto the entity before
     * being returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideoPermission entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(DownLoadVideoPermission entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(DownLoadVideoPermission entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, so AbstractDao treats these entities as updatable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
