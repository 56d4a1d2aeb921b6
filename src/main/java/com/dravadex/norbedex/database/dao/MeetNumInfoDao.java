/*
 * Maps MeetNumInfo objects to MEET_NUM_INFO rows, keyed by a Long _id, with two int fields,
 * totalClassHour and lessonPlan. The two ints are primitives, so bindValues binds them on every
 * call and readEntity reads them without null checks, matching the NOT NULL constraints in
 * createTable; only the id may be null. Inserted entities get the SQLite-assigned id back through
 * updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.MeetNumInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEET_NUM_INFO".
*/
public class MeetNumInfoDao extends AbstractDao<MeetNumInfo, Long> {

    public static final String TABLENAME = "MEET_NUM_INFO";

    /**
     * Properties of entity MeetNumInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a field that cannot hold null, which is why its column is NOT NULL.
         */
        public final static Property TotalClassHour = new Property(1, int.class, "totalClassHour", false, "TOTAL_CLASS_HOUR");
        public final static Property LessonPlan = new Property(2, int.class, "lessonPlan", false, "LESSON_PLAN");
    }


    public MeetNumInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MeetNumInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on both int columns is satisfied because bindValues always fills ?2 and ?3.
        db.execSQL("CREATE TABLE " + constraint + "\"MEET_NUM_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOTAL_CLASS_HOUR\" INTEGER NOT NULL ," + // 1: totalClassHour
                "\"LESSON_PLAN\" INTEGER NOT NULL );"); // 2: lessonPlan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEET_NUM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetNumInfo entity) {
        // Clears the previous entity's values; only the id can be skipped below and so left NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check: the int is widened to long and bound every time.
        stmt.bindLong(2, entity.getTotalClassHour());
        stmt.bindLong(3, entity.getLessonPlan());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetNumInfo entity) {
        // Binds the same slots as the DatabaseStatement method above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTotalClassHour());
        stmt.bindLong(3, entity.getLessonPlan());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetNumInfo readEntity(Cursor cursor, int offset) {
        // The int columns skip isNull since NOT NULL keeps SQL NULL out of them.
        MeetNumInfo entity = new MeetNumInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // totalClassHour
            cursor.getInt(offset + 2) // lessonPlan
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetNumInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites both counts along with the id, so a refilled object matches the row.
        entity.setTotalClassHour(cursor.getInt(offset + 1));
        entity.setLessonPlan(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetNumInfo entity, long rowId) {
        // Hands SQLite's row id to the entity so it counts as keyed afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetNumInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetNumInfo entity) {
        // Needs a non-null entity; false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
