/*
 * Maps LessonsBean objects, keyed by lessonId, to a 21-column SQLite table through greenDAO's
 * AbstractDao. Writing runs through the two matching bindValues overloads, which fill statement
 * slots 1 to 21 in ordinal order and leave null references unbound. Reading runs through
 * readEntity, which builds or refills an object from the cursor columns starting at offset. The
 * CREATE TABLE column order, the Property ordinals, the bind slots and the cursor offsets form one
 * shared layout, so a column added or moved in one place must be changed in all of them.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.LessonsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LESSONS_BEAN".
*/
public class LessonsBeanDao extends AbstractDao<LessonsBean, Long> {

    public static final String TABLENAME = "LESSONS_BEAN";

    /**
     * Properties of entity LessonsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a Long mapped to _id. Unlike the id columns in the other tables, it is a
         * plain INTEGER PRIMARY KEY, so an id the caller sets is kept as given.
         */
        public final static Property LessonId = new Property(0, Long.class, "lessonId", true, "_id");
        public final static Property LessonName = new Property(1, String.class, "lessonName", false, "LESSON_NAME");
        public final static Property LiveRoomNo = new Property(2, String.class, "liveRoomNo", false, "LIVE_ROOM_NO");
        public final static Property LiveType = new Property(3, String.class, "liveType", false, "LIVE_TYPE");
        public final static Property AssessToken = new Property(4, String.class, "assessToken", false, "ASSESS_TOKEN");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property PrivateDomain = new Property(6, String.class, "privateDomain", false, "PRIVATE_DOMAIN");
        public final static Property OfflinePackageUrl = new Property(7, String.class, "offlinePackageUrl", false, "OFFLINE_PACKAGE_URL");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property Selected = new Property(9, boolean.class, "selected", false, "SELECTED");
        public final static Property ToDown = new Property(10, boolean.class, "toDown", false, "TO_DOWN");
        public final static Property PerFinishSize = new Property(11, long.class, "perFinishSize", false, "PER_FINISH_SIZE");
        public final static Property LocalUrl = new Property(12, String.class, "localUrl", false, "LOCAL_URL");
        /**
         * moduleId is a nullable Long, unlike perFinishSize, so it goes through the same null
         * checks as the String fields.
         */
        public final static Property ModuleId = new Property(13, Long.class, "moduleId", false, "MODULE_ID");
        public final static Property ModuleName = new Property(14, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property CourseName = new Property(15, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseImage = new Property(16, String.class, "courseImage", false, "COURSE_IMAGE");
        public final static Property OrderID = new Property(17, int.class, "orderID", false, "ORDER_ID");
        public final static Property CompanyId = new Property(18, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CourseId = new Property(19, String.class, "courseId", false, "COURSE_ID");
        public final static Property UserId = new Property(20, String.class, "userId", false, "USER_ID");
    }


    public LessonsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, a row inserted with a null lessonId normally gets an id one
        // greater than the largest present. As a result, an id freed by deleting the highest row
        // can be given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSONS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: lessonId
                "\"LESSON_NAME\" TEXT," + // 1: lessonName
                "\"LIVE_ROOM_NO\" TEXT," + // 2: liveRoomNo
                "\"LIVE_TYPE\" TEXT," + // 3: liveType
                "\"ASSESS_TOKEN\" TEXT," + // 4: assessToken
                "\"TOKEN\" TEXT," + // 5: token
                "\"PRIVATE_DOMAIN\" TEXT," + // 6: privateDomain
                "\"OFFLINE_PACKAGE_URL\" TEXT," + // 7: offlinePackageUrl
                "\"STATE\" TEXT," + // 8: state
                "\"SELECTED\" INTEGER NOT NULL ," + // 9: selected
                "\"TO_DOWN\" INTEGER NOT NULL ," + // 10: toDown
                "\"PER_FINISH_SIZE\" INTEGER NOT NULL ," + // 11: perFinishSize
                "\"LOCAL_URL\" TEXT," + // 12: localUrl
                "\"MODULE_ID\" INTEGER," + // 13: moduleId
                "\"MODULE_NAME\" TEXT," + // 14: moduleName
                "\"COURSE_NAME\" TEXT," + // 15: courseName
                "\"COURSE_IMAGE\" TEXT," + // 16: courseImage
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 17: orderID
                "\"COMPANY_ID\" TEXT," + // 18: companyId
                "\"COURSE_ID\" TEXT," + // 19: courseId
                "\"USER_ID\" TEXT);"); // 20: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes every stored lesson row. With ifExists true, a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSONS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonsBean entity) {
        // Clearing first matters here because many fields are optional. Any null reference below
        // is skipped, and its cleared slot then writes NULL instead of a value left from an
        // earlier entity bound to the same statement.
        stmt.clearBindings();
 
        // Each slot number is the ordinal plus one: lessonId (ordinal 0) goes to slot 1, and state
        // (ordinal 8) goes to slot 9.
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(1, lessonId);
        }
 
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(2, lessonName);
        }
 
        String liveRoomNo = entity.getLiveRoomNo();
        if (liveRoomNo != null) {
            stmt.bindString(3, liveRoomNo);
        }
 
        String liveType = entity.getLiveType();
        if (liveType != null) {
            stmt.bindString(4, liveType);
        }
 
        String assessToken = entity.getAssessToken();
        if (assessToken != null) {
            stmt.bindString(5, assessToken);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String privateDomain = entity.getPrivateDomain();
        if (privateDomain != null) {
            stmt.bindString(7, privateDomain);
        }
 
        String offlinePackageUrl = entity.getOfflinePackageUrl();
        if (offlinePackageUrl != null) {
            stmt.bindString(8, offlinePackageUrl);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns, so selected true binds 1L and false
        // binds 0L.
        stmt.bindLong(10, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(11, entity.isToDown() ? 1L: 0L);
        // perFinishSize is a primitive long and is bound as is, with no null case.
        stmt.bindLong(12, entity.getPerFinishSize());
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(13, localUrl);
        }
 
        Long moduleId = entity.getModuleId();
        // A null moduleId skips bindLong, which leaves slot 14 as NULL after the earlier
        // clearBindings call.
        if (moduleId != null) {
            stmt.bindLong(14, moduleId);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(15, moduleName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(16, courseName);
        }
 
        String courseImage = entity.getCourseImage();
        if (courseImage != null) {
            stmt.bindString(17, courseImage);
        }
        // orderID (ordinal 17) is a primitive int, bound to slot 18 without a null check.
        stmt.bindLong(18, entity.getOrderID());
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(19, companyId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(20, courseId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonsBean entity) {
        // Mirrors the DatabaseStatement overload slot for slot, for an Android SQLiteStatement. An
        // edit to one overload must be made in the other, or rows written through the two paths
        // would differ.
        stmt.clearBindings();
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(1, lessonId);
        }
 
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(2, lessonName);
        }
 
        String liveRoomNo = entity.getLiveRoomNo();
        if (liveRoomNo != null) {
            stmt.bindString(3, liveRoomNo);
        }
 
        String liveType = entity.getLiveType();
        if (liveType != null) {
            stmt.bindString(4, liveType);
        }
 
        String assessToken = entity.getAssessToken();
        if (assessToken != null) {
            stmt.bindString(5, assessToken);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String privateDomain = entity.getPrivateDomain();
        if (privateDomain != null) {
            stmt.bindString(7, privateDomain);
        }
 
        String offlinePackageUrl = entity.getOfflinePackageUrl();
        if (offlinePackageUrl != null) {
            stmt.bindString(8, offlinePackageUrl);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
        stmt.bindLong(10, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(11, entity.isToDown() ? 1L: 0L);
        stmt.bindLong(12, entity.getPerFinishSize());
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(13, localUrl);
        }
 
        Long moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(14, moduleId);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(15, moduleName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(16, courseName);
        }
 
        String courseImage = entity.getCourseImage();
        if (courseImage != null) {
            stmt.bindString(17, courseImage);
        }
        stmt.bindLong(18, entity.getOrderID());
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(19, companyId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(20, courseId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, so a key can be taken from a row without building
        // the whole object. A NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonsBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, offset + 0 through offset + 20, so this relies on
        // the LessonsBean constructor taking the fields in that same order. With offset 0, for
        // example, courseName comes from column 15.
        LessonsBean entity = new LessonsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lessonId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // liveRoomNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // liveType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assessToken
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // privateDomain
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // offlinePackageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.getShort(offset + 9) != 0, // selected
            cursor.getShort(offset + 10) != 0, // toDown
            cursor.getLong(offset + 11), // perFinishSize
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // localUrl
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // moduleId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // moduleName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // courseName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // courseImage
            cursor.getInt(offset + 17), // orderID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // companyId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // courseId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonsBean entity, int offset) {
        // Sets all 21 fields of the supplied object, replacing whatever it held. Null-checked
        // columns set their field to null when the row value is NULL.
        entity.setLessonId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLiveRoomNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLiveType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAssessToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrivateDomain(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOfflinePackageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored boolean reads as true for any nonzero value, so 1 reads as true and 0 reads as
        // false.
        entity.setSelected(cursor.getShort(offset + 9) != 0);
        entity.setToDown(cursor.getShort(offset + 10) != 0);
        // perFinishSize here and orderID below are read without a NULL check, and the columns are
        // declared NOT NULL.
        entity.setPerFinishSize(cursor.getLong(offset + 11));
        entity.setLocalUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModuleId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setModuleName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCourseName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCourseImage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOrderID(cursor.getInt(offset + 17));
        entity.setCompanyId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCourseId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonsBean entity, long rowId) {
        // Stores the assigned row id as lessonId. When the caller supplied lessonId, rowId is that
        // same value, because _id is the row id.
        entity.setLessonId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonsBean entity) {
        if(entity != null) {
            // Returns null for a null entity rather than throwing, unlike hasKey.
            return entity.getLessonId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonsBean entity) {
        // A lesson with a null lessonId counts as having no key. This method throws on a null
        // entity.
        return entity.getLessonId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
