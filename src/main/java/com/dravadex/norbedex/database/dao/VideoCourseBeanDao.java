/*
 * Persists VideoCourseBean objects in VIDEO_COURSE_BEAN, where the primary key _id is the third
 * column (ordinal 2) rather than the first. The AbstractDao base calls bindValues to fill insert
 * and update statements, readKey and readEntity to turn cursor rows into objects, and
 * updateKeyAfterInsert to store the row id after an insert. Because the key sits at ordinal 2,
 * readKey reads offset + 2 and the binders put the id at parameter 3. Moving any column means
 * updating Properties, createTable, both binders and both readers together.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.VideoCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_COURSE_BEAN".
*/
public class VideoCourseBeanDao extends AbstractDao<VideoCourseBean, Long> {

    public static final String TABLENAME = "VIDEO_COURSE_BEAN";

    /**
     * Properties of entity VideoCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * onclick and groupSelected are primitive booleans stored as INTEGER 1 or 0 in NOT NULL
         * columns.
         */
        public final static Property Onclick = new Property(0, boolean.class, "onclick", false, "ONCLICK");
        public final static Property ClickId = new Property(1, int.class, "clickId", false, "CLICK_ID");
        /**
         * Marked as the key even though it is not the first property. As an INTEGER PRIMARY KEY,
         * _id still aliases the SQLite rowid, so its position among the columns does not change
         * how ids are assigned.
         */
        public final static Property Id = new Property(2, Long.class, "id", true, "_id");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ModuleId = new Property(4, int.class, "moduleId", false, "MODULE_ID");
        public final static Property GroupNewId = new Property(5, long.class, "groupNewId", false, "GROUP_NEW_ID");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * CompanyId, UserId and CourseId are boxed Long, so their columns accept NULL and the
         * binders skip them when unset. The primitive moduleId, groupNewId and updateTime are
         * always written instead.
         */
        public final static Property CompanyId = new Property(7, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(8, Long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(9, Long.class, "courseId", false, "COURSE_ID");
        public final static Property GroupSelected = new Property(10, boolean.class, "groupSelected", false, "GROUP_SELECTED");
    }


    public VideoCourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since the readers locate each
        // value by offset plus ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_COURSE_BEAN\" (" +
                "\"ONCLICK\" INTEGER NOT NULL ," + // 0: onclick
                "\"CLICK_ID\" INTEGER NOT NULL ," + // 1: clickId
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: id
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 4: moduleId
                "\"GROUP_NEW_ID\" INTEGER NOT NULL ," + // 5: groupNewId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"COMPANY_ID\" INTEGER," + // 7: companyId
                "\"USER_ID\" INTEGER," + // 8: userId
                "\"COURSE_ID\" INTEGER," + // 9: courseId
                "\"GROUP_SELECTED\" INTEGER NOT NULL );"); // 10: groupSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCourseBean entity) {
        // Clearing is required because the id, chapterName and the three boxed Long fields may be
        // skipped below; a reused statement would otherwise keep earlier values there.
        stmt.clearBindings();
        // onclick has ordinal 0, so it binds at position 1 as 1 for true or 0 for false.
        stmt.bindLong(1, entity.getOnclick() ? 1L: 0L);
        stmt.bindLong(2, entity.getClickId());
 
        // The key binds at position 3, its ordinal 2 plus one. When it is null, the parameter
        // stays NULL and SQLite assigns a rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        // moduleId (an int widened to long), groupNewId and updateTime are primitives, so they are
        // always bound at positions 5 to 7.
        stmt.bindLong(5, entity.getModuleId());
        stmt.bindLong(6, entity.getGroupNewId());
        stmt.bindLong(7, entity.getUpdateTime());
 
        // Positions 8 to 10 take the boxed Long fields and stay NULL when a field is unset.
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(10, courseId);
        }
        // groupSelected is the last column, ordinal 10 at position 11, stored as 1 or 0.
        stmt.bindLong(11, entity.getGroupSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCourseBean entity) {
        // Same bindings as the DatabaseStatement overload, but on a plain Android SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOnclick() ? 1L: 0L);
        stmt.bindLong(2, entity.getClickId());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getModuleId());
        stmt.bindLong(6, entity.getGroupNewId());
        stmt.bindLong(7, entity.getUpdateTime());
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(10, courseId);
        }
        stmt.bindLong(11, entity.getGroupSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 2 to match its ordinal; reading offset + 0 would return the
        // onclick flag instead.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    @Override
    public VideoCourseBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Boolean columns turn any non-zero value into true,
        // nullable columns map NULL to null, and NOT NULL numeric columns are read directly.
        VideoCourseBean entity = new VideoCourseBean(
            cursor.getShort(offset + 0) != 0, // onclick
            cursor.getInt(offset + 1), // clickId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.getInt(offset + 4), // moduleId
            cursor.getLong(offset + 5), // groupNewId
            cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // companyId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // courseId
            cursor.getShort(offset + 10) != 0 // groupSelected
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoCourseBean entity, int offset) {
        // Refreshes every field of an existing instance from the row, using the same offsets as
        // the constructor call above.
        entity.setOnclick(cursor.getShort(offset + 0) != 0);
        entity.setClickId(cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModuleId(cursor.getInt(offset + 4));
        entity.setGroupNewId(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setCompanyId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCourseId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setGroupSelected(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoCourseBean entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, which readKey later finds at
        // offset + 2.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoCourseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoCourseBean entity) {
        // Calls getId with no null check, so the entity must be non-null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
