/*
 * Maps SubmitStudyProgressBean objects to rows of the SUBMIT_STUDY_PROGRESS_BEAN SQLite table
 * through greenDAO's AbstractDao, which calls these overrides when it inserts, loads or updates.
 * Writes go from the bean through bindValues into 1-based statement parameters. Reads take cursor
 * columns from a given offset into readEntity, and readKey pulls out only the key. The Properties
 * ordinals, the CREATE TABLE column order, the bind indices and the cursor offsets must all
 * describe the same order. The key is a nullable Long in the eleventh column, so a bean without an
 * id gets one from SQLite on insert, and updateKeyAfterInsert writes it back.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.SubmitStudyProgressBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_STUDY_PROGRESS_BEAN".
*/
public class SubmitStudyProgressBeanDao extends AbstractDao<SubmitStudyProgressBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because those build their SQL
     * from literals rather than from this constant.
     */
    public static final String TABLENAME = "SUBMIT_STUDY_PROGRESS_BEAN";

    /**
     * Properties of entity SubmitStudyProgressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the 0-based column position. readEntity reads the column at offset
         * plus that number and bindValues binds at that number plus one, so userId is column 0 and
         * parameter 1.
         */
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property ClassTypeId = new Property(1, long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property LectureId = new Property(2, long.class, "lectureId", false, "LECTURE_ID");
        public final static Property StudyLength = new Property(3, long.class, "studyLength", false, "STUDY_LENGTH");
        public final static Property ActualTime = new Property(4, long.class, "actualTime", false, "ACTUAL_TIME");
        public final static Property TotalMills = new Property(5, long.class, "totalMills", false, "TOTAL_MILLS");
        public final static Property PalyUUID = new Property(6, long.class, "palyUUID", false, "PALY_UUID");
        public final static Property HistoryId = new Property(7, int.class, "historyId", false, "HISTORY_ID");
        public final static Property HistoryAllId = new Property(8, int.class, "historyAllId", false, "HISTORY_ALL_ID");
        public final static Property IsSync = new Property(9, int.class, "isSync", false, "IS_SYNC");
        /**
         * This is the only property flagged as primary key. It is a wrapper Long so it can be null
         * before the first insert, and it sits at position 10, which is why readKey reads offset +
         * 10.
         */
        public final static Property Id = new Property(10, Long.class, "id", true, "_id");
        /**
         * Both boolean properties are kept in INTEGER columns as 1 or 0.
         */
        public final static Property QuitParam = new Property(11, boolean.class, "quitParam", false, "QUIT_PARAM");
        public final static Property StudyComplete = new Property(12, boolean.class, "studyComplete", false, "STUDY_COMPLETE");
    }


    public SubmitStudyProgressBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitStudyProgressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so a
        // second call does nothing; when it is false, the call fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so bindValues must supply all of them. With _id
        // AUTOINCREMENT, SQLite picks a key larger than any it has used before when that parameter
        // is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_STUDY_PROGRESS_BEAN\" (" +
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"CLASS_TYPE_ID\" INTEGER NOT NULL ," + // 1: classTypeId
                "\"LECTURE_ID\" INTEGER NOT NULL ," + // 2: lectureId
                "\"STUDY_LENGTH\" INTEGER NOT NULL ," + // 3: studyLength
                "\"ACTUAL_TIME\" INTEGER NOT NULL ," + // 4: actualTime
                "\"TOTAL_MILLS\" INTEGER NOT NULL ," + // 5: totalMills
                "\"PALY_UUID\" INTEGER NOT NULL ," + // 6: palyUUID
                "\"HISTORY_ID\" INTEGER NOT NULL ," + // 7: historyId
                "\"HISTORY_ALL_ID\" INTEGER NOT NULL ," + // 8: historyAllId
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 9: isSync
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 10: id
                "\"QUIT_PARAM\" INTEGER NOT NULL ," + // 11: quitParam
                "\"STUDY_COMPLETE\" INTEGER NOT NULL );"); // 12: studyComplete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_STUDY_PROGRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitStudyProgressBean entity) {
        // The id is bound only when present, so clearing first matters: on a reused statement a
        // null id would otherwise keep the previous entity's id instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getClassTypeId());
        stmt.bindLong(3, entity.getLectureId());
        stmt.bindLong(4, entity.getStudyLength());
        stmt.bindLong(5, entity.getActualTime());
        stmt.bindLong(6, entity.getTotalMills());
        stmt.bindLong(7, entity.getPalyUUID());
        // The int fields are widened to long for binding, and readEntity narrows them back with
        // getInt.
        stmt.bindLong(8, entity.getHistoryId());
        stmt.bindLong(9, entity.getHistoryAllId());
        stmt.bindLong(10, entity.getIsSync());
 
        Long id = entity.getId();
        // A null id leaves parameter 11 NULL, so an insert lets SQLite generate the key.
        if (id != null) {
            stmt.bindLong(11, id);
        }
        // true becomes 1L and false becomes 0L; readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(12, entity.getQuitParam() ? 1L: 0L);
        stmt.bindLong(13, entity.getStudyComplete() ? 1L: 0L);
    }

    /**
     * Uses the same mapping as the DatabaseStatement overload, so the two must be changed
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitStudyProgressBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getClassTypeId());
        stmt.bindLong(3, entity.getLectureId());
        stmt.bindLong(4, entity.getStudyLength());
        stmt.bindLong(5, entity.getActualTime());
        stmt.bindLong(6, entity.getTotalMills());
        stmt.bindLong(7, entity.getPalyUUID());
        stmt.bindLong(8, entity.getHistoryId());
        stmt.bindLong(9, entity.getHistoryAllId());
        stmt.bindLong(10, entity.getIsSync());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(11, id);
        }
        stmt.bindLong(12, entity.getQuitParam() ? 1L: 0L);
        stmt.bindLong(13, entity.getStudyComplete() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }    

    @Override
    public SubmitStudyProgressBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: with offset 0, userId
        // comes from column 0 and id from column 10. The argument order must match the bean's
        // constructor.
        SubmitStudyProgressBean entity = new SubmitStudyProgressBean(
            cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // classTypeId
            cursor.getLong(offset + 2), // lectureId
            cursor.getLong(offset + 3), // studyLength
            cursor.getLong(offset + 4), // actualTime
            cursor.getLong(offset + 5), // totalMills
            cursor.getLong(offset + 6), // palyUUID
            cursor.getInt(offset + 7), // historyId
            cursor.getInt(offset + 8), // historyAllId
            cursor.getInt(offset + 9), // isSync
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // id
            cursor.getShort(offset + 11) != 0, // quitParam
            cursor.getShort(offset + 12) != 0 // studyComplete
        );
        return entity;
    }
     
    /**
     * Refills an existing bean in place with the same column mapping as the overload above.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitStudyProgressBean entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setClassTypeId(cursor.getLong(offset + 1));
        entity.setLectureId(cursor.getLong(offset + 2));
        entity.setStudyLength(cursor.getLong(offset + 3));
        entity.setActualTime(cursor.getLong(offset + 4));
        entity.setTotalMills(cursor.getLong(offset + 5));
        entity.setPalyUUID(cursor.getLong(offset + 6));
        entity.setHistoryId(cursor.getInt(offset + 7));
        entity.setHistoryAllId(cursor.getInt(offset + 8));
        entity.setIsSync(cursor.getInt(offset + 9));
        entity.setId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setQuitParam(cursor.getShort(offset + 11) != 0);
        entity.setStudyComplete(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubmitStudyProgressBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it on the bean lets later updates and
        // hasKey see the row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitStudyProgressBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitStudyProgressBean entity) {
        // Unlike getKey, this has no null check, so the entity must be non-null. A null id reports
        // that there is no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated.
        return true;
    }
    
}
