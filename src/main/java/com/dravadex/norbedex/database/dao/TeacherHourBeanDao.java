/*
 * Maps TeacherHourBean objects to rows of TEACHER_HOUR_BEAN through greenDAO's AbstractDao, which
 * calls these overrides for inserts, loads and updates. The key is a primitive long in the first
 * column, declared INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT. Every insert therefore
 * binds the bean's own id, and SQLite is never left to choose one. The four text columns are
 * nullable: each is bound only when non-null and read back as null when the cursor column is NULL.
 * Every numeric column is NOT NULL and always bound. The Properties ordinals, column order,
 * 1-based bind indices and 0-based cursor offsets must stay aligned.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TeacherHourBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEACHER_HOUR_BEAN".
*/
public class TeacherHourBeanDao extends AbstractDao<TeacherHourBean, Long> {

    /**
     * Must match the quoted literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEACHER_HOUR_BEAN";

    /**
     * Properties of entity TeacherHourBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged as the primary key but typed as a primitive long, so the id can never be null
         * and readKey needs no null check.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TeacherId = new Property(1, long.class, "teacherId", false, "TEACHER_ID");
        /**
         * The String properties are the only ones whose columns accept NULL; all other fields are
         * primitives.
         */
        public final static Property HeadpicUrl = new Property(2, String.class, "headpicUrl", false, "HEADPIC_URL");
        public final static Property Teachername = new Property(3, String.class, "teachername", false, "TEACHERNAME");
        public final static Property TimeDate = new Property(4, long.class, "timeDate", false, "TIME_DATE");
        public final static Property TimeBegin = new Property(5, String.class, "timeBegin", false, "TIME_BEGIN");
        public final static Property TimeEnd = new Property(6, String.class, "timeEnd", false, "TIME_END");
        public final static Property TimeLenth = new Property(7, int.class, "timeLenth", false, "TIME_LENTH");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property StuId = new Property(9, long.class, "stuId", false, "STU_ID");
        public final static Property ErrorType = new Property(10, int.class, "errorType", false, "ERROR_TYPE");
        public final static Property IsHasMeetHour = new Property(11, int.class, "isHasMeetHour", false, "IS_HAS_MEET_HOUR");
    }


    public TeacherHourBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherHourBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes "CREATE TABLE IF NOT EXISTS ..." and a
        // repeat call does nothing; when it is false, the call fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid, so no two rows can
        // share an id.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_HOUR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TEACHER_ID\" INTEGER NOT NULL ," + // 1: teacherId
                "\"HEADPIC_URL\" TEXT," + // 2: headpicUrl
                "\"TEACHERNAME\" TEXT," + // 3: teachername
                "\"TIME_DATE\" INTEGER NOT NULL ," + // 4: timeDate
                "\"TIME_BEGIN\" TEXT," + // 5: timeBegin
                "\"TIME_END\" TEXT," + // 6: timeEnd
                "\"TIME_LENTH\" INTEGER NOT NULL ," + // 7: timeLenth
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"STU_ID\" INTEGER NOT NULL ," + // 9: stuId
                "\"ERROR_TYPE\" INTEGER NOT NULL ," + // 10: errorType
                "\"IS_HAS_MEET_HOUR\" INTEGER NOT NULL );"); // 11: isHasMeetHour
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_HOUR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherHourBean entity) {
        // The text parameters are bound conditionally, so clearing matters: on a reused statement
        // a null string must become NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        // The id is bound as parameter 1 without any check, so the stored key is always the bean's
        // own value.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTeacherId());
 
        String headpicUrl = entity.getHeadpicUrl();
        // A null headpicUrl leaves parameter 3 NULL, which the TEXT column permits; the same
        // pattern holds for parameters 4, 6 and 7.
        if (headpicUrl != null) {
            stmt.bindString(3, headpicUrl);
        }
 
        String teachername = entity.getTeachername();
        if (teachername != null) {
            stmt.bindString(4, teachername);
        }
        // timeDate is position 4 and therefore parameter 5, between the two nullable name fields
        // and the two nullable time strings.
        stmt.bindLong(5, entity.getTimeDate());
 
        String timeBegin = entity.getTimeBegin();
        if (timeBegin != null) {
            stmt.bindString(6, timeBegin);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(7, timeEnd);
        }
        stmt.bindLong(8, entity.getTimeLenth());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getStuId());
        stmt.bindLong(11, entity.getErrorType());
        stmt.bindLong(12, entity.getIsHasMeetHour());
    }

    /**
     * Uses the same mapping as the DatabaseStatement overload; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherHourBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTeacherId());
 
        String headpicUrl = entity.getHeadpicUrl();
        if (headpicUrl != null) {
            stmt.bindString(3, headpicUrl);
        }
 
        String teachername = entity.getTeachername();
        if (teachername != null) {
            stmt.bindString(4, teachername);
        }
        stmt.bindLong(5, entity.getTimeDate());
 
        String timeBegin = entity.getTimeBegin();
        if (timeBegin != null) {
            stmt.bindString(6, timeBegin);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(7, timeEnd);
        }
        stmt.bindLong(8, entity.getTimeLenth());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getStuId());
        stmt.bindLong(11, entity.getErrorType());
        stmt.bindLong(12, entity.getIsHasMeetHour());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so the long is boxed into a Long without an isNull test.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TeacherHourBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: with offset 0, id is
        // column 0 and isHasMeetHour is column 11. Text columns pass through isNull so that a NULL
        // column becomes a null field.
        TeacherHourBean entity = new TeacherHourBean(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // teacherId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headpicUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teachername
            cursor.getLong(offset + 4), // timeDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timeBegin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // timeEnd
            cursor.getInt(offset + 7), // timeLenth
            cursor.getInt(offset + 8), // status
            cursor.getLong(offset + 9), // stuId
            cursor.getInt(offset + 10), // errorType
            cursor.getInt(offset + 11) // isHasMeetHour
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TeacherHourBean entity, int offset) {
        // Refills an existing bean in place using the same mapping as the constructor-based
        // readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTeacherId(cursor.getLong(offset + 1));
        entity.setHeadpicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeachername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeDate(cursor.getLong(offset + 4));
        entity.setTimeBegin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeEnd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeLenth(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setStuId(cursor.getLong(offset + 9));
        entity.setErrorType(cursor.getInt(offset + 10));
        entity.setIsHasMeetHour(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TeacherHourBean entity, long rowId) {
        // The id is always bound and INTEGER PRIMARY KEY aliases the rowid, so rowId equals the id
        // that was inserted, and this writes that same value back.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TeacherHourBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherHourBean entity) {
        // Always throws. A primitive long id has no null state to test, so callers cannot use
        // hasKey to tell whether this bean has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on this table.
        return true;
    }
    
}
