/*
 * Maps DownLoadVideo objects to rows of the DOWN_LOAD_VIDEO SQLite table for greenDAO's
 * AbstractDao, which runs the actual queries, inserts and updates. createTable and dropTable
 * manage the table. bindValues copies an entity's 29 fields into an insert or update statement at
 * positions 1 to 29, and readKey and the readEntity methods turn a cursor row back into fields,
 * starting at a given column offset. The column order in Properties, in the CREATE TABLE text, in
 * the bind positions and in the cursor reads must be the same; a column added in one place but not
 * the others shifts every later value. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.DownLoadVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_LOAD_VIDEO".
*/
public class DownLoadVideoDao extends AbstractDao<DownLoadVideo, Long> {

    /**
     * Same name as the quoted table name written out in createTable and dropTable; changing one
     * without the others makes them address different tables.
     */
    public static final String TABLENAME = "DOWN_LOAD_VIDEO";

    /**
     * Properties of entity DownLoadVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor index relative to the offset in readEntity and one less
         * than the bind position, so Id is read at offset + 0 and bound at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vid = new Property(1, String.class, "vid", false, "VID");
        public final static Property LessonId = new Property(2, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property State = new Property(3, String.class, "state", false, "STATE");
        public final static Property Bitrate = new Property(4, Integer.class, "bitrate", false, "BITRATE");
        public final static Property StorageType = new Property(5, String.class, "storageType", false, "STORAGE_TYPE");
        public final static Property Createdate = new Property(6, Long.class, "createdate", false, "CREATEDATE");
        public final static Property VideoName = new Property(7, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property CompanyId = new Property(8, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(10, Long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(11, String.class, "courseName", false, "COURSE_NAME");
        public final static Property Cover = new Property(12, String.class, "cover", false, "COVER");
        public final static Property Selected = new Property(13, Boolean.class, "selected", false, "SELECTED");
        /**
         * Properties with primitive types (long, int) are exactly the NOT NULL columns in
         * createTable: bindValues binds them unconditionally and readEntity reads them without an
         * isNull check. ModuleId, for example, has ordinal 14, is bound at position 15 and is read
         * from offset + 14.
         */
        public final static Property ModuleId = new Property(14, long.class, "moduleId", false, "MODULE_ID");
        public final static Property FileType = new Property(15, String.class, "fileType", false, "FILE_TYPE");
        public final static Property FileId = new Property(16, int.class, "fileId", false, "FILE_ID");
        public final static Property FileUrl = new Property(17, String.class, "fileUrl", false, "FILE_URL");
        public final static Property DownFlag = new Property(18, int.class, "downFlag", false, "DOWN_FLAG");
        public final static Property UpdateTime = new Property(19, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Sort = new Property(20, Long.class, "sort", false, "SORT");
        public final static Property ChapterName = new Property(21, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterUpdateTime = new Property(22, long.class, "chapterUpdateTime", false, "CHAPTER_UPDATE_TIME");
        public final static Property ChapterID = new Property(23, long.class, "chapterID", false, "CHAPTER_ID");
        public final static Property CcApiKey = new Property(24, String.class, "ccApiKey", false, "CC_API_KEY");
        public final static Property CcUserId = new Property(25, String.class, "ccUserId", false, "CC_USER_ID");
        public final static Property BlvsSecretKey = new Property(26, String.class, "blvsSecretKey", false, "BLVS_SECRET_KEY");
        public final static Property BlvsPramsKey = new Property(27, String.class, "blvsPramsKey", false, "BLVS_PRAMS_KEY");
        public final static Property BlvsSdkScretStr = new Property(28, String.class, "blvsSdkScretStr", false, "BLVS_SDK_SCRET_STR");
    }


    /**
     * Both constructors only pass the configuration, and the session when one is given, on to
     * AbstractDao.
     */
    public DownLoadVideoDao(DaoConfig config) {
        super(config);
    }
    
    public DownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on an existing table; with false, execSQL fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves position 1
        // unbound gets a new id from SQLite. Only the columns backed by primitive fields are NOT
        // NULL; all others accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VID\" TEXT," + // 1: vid
                "\"LESSON_ID\" INTEGER," + // 2: lessonId
                "\"STATE\" TEXT," + // 3: state
                "\"BITRATE\" INTEGER," + // 4: bitrate
                "\"STORAGE_TYPE\" TEXT," + // 5: storageType
                "\"CREATEDATE\" INTEGER," + // 6: createdate
                "\"VIDEO_NAME\" TEXT," + // 7: videoName
                "\"COMPANY_ID\" INTEGER," + // 8: companyId
                "\"USER_ID\" INTEGER," + // 9: userId
                "\"COURSE_ID\" INTEGER," + // 10: courseId
                "\"COURSE_NAME\" TEXT," + // 11: courseName
                "\"COVER\" TEXT," + // 12: cover
                "\"SELECTED\" INTEGER," + // 13: selected
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 14: moduleId
                "\"FILE_TYPE\" TEXT," + // 15: fileType
                "\"FILE_ID\" INTEGER NOT NULL ," + // 16: fileId
                "\"FILE_URL\" TEXT," + // 17: fileUrl
                "\"DOWN_FLAG\" INTEGER NOT NULL ," + // 18: downFlag
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 19: updateTime
                "\"SORT\" INTEGER," + // 20: sort
                "\"CHAPTER_NAME\" TEXT," + // 21: chapterName
                "\"CHAPTER_UPDATE_TIME\" INTEGER NOT NULL ," + // 22: chapterUpdateTime
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 23: chapterID
                "\"CC_API_KEY\" TEXT," + // 24: ccApiKey
                "\"CC_USER_ID\" TEXT," + // 25: ccUserId
                "\"BLVS_SECRET_KEY\" TEXT," + // 26: blvsSecretKey
                "\"BLVS_PRAMS_KEY\" TEXT," + // 27: blvsPramsKey
                "\"BLVS_SDK_SCRET_STR\" TEXT);"); // 28: blvsSdkScretStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there is not an error;
        // with false the same call fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideo entity) {
        // Bindings stay on a statement until cleared. Clearing first makes every position skipped
        // below for a null field go in as NULL, instead of keeping a value bound for an earlier
        // entity.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, which lets the autoincrement key choose the id on
        // insert; a set id writes or targets that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }
 
        // The Integer bitrate is widened to long, because statements bind every integer value
        // through bindLong.
        Integer bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindLong(5, bitrate);
        }
 
        String storageType = entity.getStorageType();
        if (storageType != null) {
            stmt.bindString(6, storageType);
        }
 
        Long createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(7, createdate);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(8, videoName);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(9, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(11, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }
 
        // Selected is stored as 1 for true and 0 for false, and a null value stays NULL.
        // readEntity turns any nonzero stored value back into true.
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(14, selected ? 1L: 0L);
        }
        // moduleId is a primitive, so it is always bound and can never be NULL, matching its NOT
        // NULL column; an unset field is written as 0.
        stmt.bindLong(15, entity.getModuleId());
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(16, fileType);
        }
        // fileId, downFlag, updateTime, chapterUpdateTime and chapterID follow the same rule:
        // primitives, bound on every call.
        stmt.bindLong(17, entity.getFileId());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(18, fileUrl);
        }
        stmt.bindLong(19, entity.getDownFlag());
        stmt.bindLong(20, entity.getUpdateTime());
 
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(22, chapterName);
        }
        stmt.bindLong(23, entity.getChapterUpdateTime());
        stmt.bindLong(24, entity.getChapterID());
 
        // Each remaining string is bound only when non-null; skipped positions stay NULL because
        // of the clearBindings call at the top.
        String ccApiKey = entity.getCcApiKey();
        if (ccApiKey != null) {
            stmt.bindString(25, ccApiKey);
        }
 
        String ccUserId = entity.getCcUserId();
        if (ccUserId != null) {
            stmt.bindString(26, ccUserId);
        }
 
        String blvsSecretKey = entity.getBlvsSecretKey();
        if (blvsSecretKey != null) {
            stmt.bindString(27, blvsSecretKey);
        }
 
        String blvsPramsKey = entity.getBlvsPramsKey();
        if (blvsPramsKey != null) {
            stmt.bindString(28, blvsPramsKey);
        }
 
        String blvsSdkScretStr = entity.getBlvsSdkScretStr();
        if (blvsSdkScretStr != null) {
            stmt.bindString(29, blvsSdkScretStr);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a platform SQLiteStatement. The two
     * must list the same fields at the same positions, or rows written through one path would read
     * back differently from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }
 
        Integer bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindLong(5, bitrate);
        }
 
        String storageType = entity.getStorageType();
        if (storageType != null) {
            stmt.bindString(6, storageType);
        }
 
        Long createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(7, createdate);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(8, videoName);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(9, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(11, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }
 
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(14, selected ? 1L: 0L);
        }
        stmt.bindLong(15, entity.getModuleId());
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(16, fileType);
        }
        stmt.bindLong(17, entity.getFileId());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(18, fileUrl);
        }
        stmt.bindLong(19, entity.getDownFlag());
        stmt.bindLong(20, entity.getUpdateTime());
 
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(22, chapterName);
        }
        stmt.bindLong(23, entity.getChapterUpdateTime());
        stmt.bindLong(24, entity.getChapterID());
 
        String ccApiKey = entity.getCcApiKey();
        if (ccApiKey != null) {
            stmt.bindString(25, ccApiKey);
        }
 
        String ccUserId = entity.getCcUserId();
        if (ccUserId != null) {
            stmt.bindString(26, ccUserId);
        }
 
        String blvsSecretKey = entity.getBlvsSecretKey();
        if (blvsSecretKey != null) {
            stmt.bindString(27, blvsSecretKey);
        }
 
        String blvsPramsKey = entity.getBlvsPramsKey();
        if (blvsPramsKey != null) {
            stmt.bindString(28, blvsPramsKey);
        }
 
        String blvsSdkScretStr = entity.getBlvsSdkScretStr();
        if (blvsSdkScretStr != null) {
            stmt.bindString(29, blvsSdkScretStr);
        }
    }

    /**
     * Reads only the id column at offset + 0 and returns null when it is NULL, so the key is
     * available without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadVideo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column offset + n for the property with
        // ordinal n. The offset lets this entity's columns start partway through a wider cursor:
        // with offset 4, vid (ordinal 1) is read from column 5. The argument order must match the
        // DownLoadVideo constructor's parameter order.
        DownLoadVideo entity = new DownLoadVideo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lessonId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bitrate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storageType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // companyId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // courseId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cover
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // selected
            cursor.getLong(offset + 14), // moduleId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileType
            cursor.getInt(offset + 16), // fileId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fileUrl
            cursor.getInt(offset + 18), // downFlag
            cursor.getLong(offset + 19), // updateTime
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // sort
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // chapterName
            cursor.getLong(offset + 22), // chapterUpdateTime
            cursor.getLong(offset + 23), // chapterID
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ccApiKey
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ccUserId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // blvsSecretKey
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // blvsPramsKey
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // blvsSdkScretStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadVideo entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form,
        // so an object callers already hold can be refreshed from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLessonId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBitrate(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStorageType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setVideoName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCourseId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCourseName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCover(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any nonzero stored value reads as true and 0 reads as false; a NULL column gives null
        // rather than false.
        entity.setSelected(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        // Primitive fields are read without an isNull check because their columns are declared NOT
        // NULL.
        entity.setModuleId(cursor.getLong(offset + 14));
        entity.setFileType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFileId(cursor.getInt(offset + 16));
        entity.setFileUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDownFlag(cursor.getInt(offset + 18));
        entity.setUpdateTime(cursor.getLong(offset + 19));
        entity.setSort(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setChapterName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChapterUpdateTime(cursor.getLong(offset + 22));
        entity.setChapterID(cursor.getLong(offset + 23));
        entity.setCcApiKey(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCcUserId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBlvsSecretKey(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBlvsPramsKey(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBlvsSdkScretStr(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideo entity, long rowId) {
        // Copies the row id of a fresh insert into the entity, so the object carries the key
        // SQLite assigned; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadVideo entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownLoadVideo entity) {
        // True only when the id field is set, meaning the entity already carries a row key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing entity objects may be refilled in place, which the
        // three-argument readEntity supports.
        return true;
    }
    
}
