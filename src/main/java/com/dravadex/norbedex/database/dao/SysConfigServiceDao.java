/*
 * Maps SysConfigService objects to rows of the SYS_CONFIG_SERVICE table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema, the two
 * bindValues methods copy an entity's 47 fields into an insert or update statement, and the
 * readEntity methods rebuild or refresh an entity from a cursor row. All of these, plus the
 * Properties ordinals, rely on one shared column order, index 0 for the id through index 46 for
 * appFiliNumber. Adding, removing or reordering a column means changing every one of them in step.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.SysConfigService;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SYS_CONFIG_SERVICE". */
public class SysConfigServiceDao extends AbstractDao<SysConfigService, Long> {

    /**
     * Table name shared with the SQL in createTable and dropTable; the quoted name there must stay
     * identical to this constant.
     */
    public static final String TABLENAME = "SYS_CONFIG_SERVICE";

    /** Properties of entity SysConfigService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal (the column's position, matching the cursor index read
         * in readEntity), Java type, entity field name, primary-key flag and SQL column name. Id
         * is the only property flagged as primary key and maps to the Android-conventional "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed Integer.class or String.class correspond to nullable columns, so a null
         * field value survives a write and a read unchanged.
         */
        public final static Property ServiceOpenClass = new Property(1, Integer.class, "serviceOpenClass", false, "SERVICE_OPEN_CLASS");
        public final static Property ServiceTiKu = new Property(2, Integer.class, "serviceTiKu", false, "SERVICE_TI_KU");
        public final static Property ServiceClassPackage = new Property(3, Integer.class, "serviceClassPackage", false, "SERVICE_CLASS_PACKAGE");
        public final static Property ServiceTeacher = new Property(4, Integer.class, "serviceTeacher", false, "SERVICE_TEACHER");
        public final static Property ServiceQA = new Property(5, Integer.class, "serviceQA", false, "SERVICE_QA");
        public final static Property ServiceMember = new Property(6, Integer.class, "serviceMember", false, "SERVICE_MEMBER");
        public final static Property ServiceMemberPage = new Property(7, Integer.class, "serviceMemberPage", false, "SERVICE_MEMBER_PAGE");
        public final static Property ServiceVideoDownLoad = new Property(8, Integer.class, "serviceVideoDownLoad", false, "SERVICE_VIDEO_DOWN_LOAD");
        public final static Property CacheDownload = new Property(9, Integer.class, "cacheDownload", false, "CACHE_DOWNLOAD");
        public final static Property AllowThirdPartyOpen = new Property(10, Integer.class, "allowThirdPartyOpen", false, "ALLOW_THIRD_PARTY_OPEN");
        public final static Property ServiceCustomExcel = new Property(11, Integer.class, "serviceCustomExcel", false, "SERVICE_CUSTOM_EXCEL");
        public final static Property ServiceSchoolIndependence = new Property(12, Integer.class, "serviceSchoolIndependence", false, "SERVICE_SCHOOL_INDEPENDENCE");
        public final static Property ServiceClassPackageName = new Property(13, String.class, "serviceClassPackageName", false, "SERVICE_CLASS_PACKAGE_NAME");
        public final static Property ServiceIntegral = new Property(14, Integer.class, "serviceIntegral", false, "SERVICE_INTEGRAL");
        public final static Property ServiceIntegralName = new Property(15, String.class, "serviceIntegralName", false, "SERVICE_INTEGRAL_NAME");
        public final static Property ServicePromotion = new Property(16, Integer.class, "servicePromotion", false, "SERVICE_PROMOTION");
        public final static Property CouponsOpenflag = new Property(17, Integer.class, "couponsOpenflag", false, "COUPONS_OPENFLAG");
        public final static Property RechargecardOpenflag = new Property(18, Integer.class, "rechargecardOpenflag", false, "RECHARGECARD_OPENFLAG");
        public final static Property ServiceStudycard = new Property(19, Integer.class, "serviceStudycard", false, "SERVICE_STUDYCARD");
        public final static Property CourseComment = new Property(20, Integer.class, "courseComment", false, "COURSE_COMMENT");
        public final static Property ServiceHomework = new Property(21, Integer.class, "serviceHomework", false, "SERVICE_HOMEWORK");
        /**
         * From here most properties use int.class; their columns are declared NOT NULL in
         * createTable and are always bound and read without a null check. VideoChapterLock at
         * ordinal 41 and the String properties are the exceptions.
         */
        public final static Property ViewVideoFlag = new Property(22, int.class, "viewVideoFlag", false, "VIEW_VIDEO_FLAG");
        public final static Property ViewFileFlag = new Property(23, int.class, "viewFileFlag", false, "VIEW_FILE_FLAG");
        public final static Property ViewVideoNum = new Property(24, int.class, "viewVideoNum", false, "VIEW_VIDEO_NUM");
        public final static Property ViewFileNum = new Property(25, int.class, "viewFileNum", false, "VIEW_FILE_NUM");
        public final static Property VideoMinuteNum = new Property(26, int.class, "videoMinuteNum", false, "VIDEO_MINUTE_NUM");
        public final static Property FileMinuteNum = new Property(27, int.class, "fileMinuteNum", false, "FILE_MINUTE_NUM");
        public final static Property VideoNoDrag = new Property(28, int.class, "videoNoDrag", false, "VIDEO_NO_DRAG");
        public final static Property VideoNoDragType = new Property(29, int.class, "videoNoDragType", false, "VIDEO_NO_DRAG_TYPE");
        public final static Property GetVideoScoreType = new Property(30, int.class, "getVideoScoreType", false, "GET_VIDEO_SCORE_TYPE");
        public final static Property VideoAutoPlay = new Property(31, int.class, "videoAutoPlay", false, "VIDEO_AUTO_PLAY");
        public final static Property SignUpFlag = new Property(32, int.class, "signUpFlag", false, "SIGN_UP_FLAG");
        public final static Property ShareWxAppId = new Property(33, String.class, "shareWxAppId", false, "SHARE_WX_APP_ID");
        public final static Property Allowcreencap = new Property(34, int.class, "allowcreencap", false, "ALLOWCREENCAP");
        public final static Property AppVerifyCodeLoginFlag = new Property(35, int.class, "appVerifyCodeLoginFlag", false, "APP_VERIFY_CODE_LOGIN_FLAG");
        public final static Property SignupName = new Property(36, String.class, "signupName", false, "SIGNUP_NAME");
        public final static Property ServiceTikuExam = new Property(37, int.class, "serviceTikuExam", false, "SERVICE_TIKU_EXAM");
        public final static Property StudyLengthStatistics = new Property(38, int.class, "studyLengthStatistics", false, "STUDY_LENGTH_STATISTICS");
        public final static Property CourseSupportSearch = new Property(39, int.class, "courseSupportSearch", false, "COURSE_SUPPORT_SEARCH");
        public final static Property CertificateManage = new Property(40, int.class, "certificateManage", false, "CERTIFICATE_MANAGE");
        public final static Property VideoChapterLock = new Property(41, Integer.class, "videoChapterLock", false, "VIDEO_CHAPTER_LOCK");
        public final static Property CoursewareCopy = new Property(42, int.class, "coursewareCopy", false, "COURSEWARE_COPY");
        public final static Property FunctionCourseRebuySet = new Property(43, int.class, "functionCourseRebuySet", false, "FUNCTION_COURSE_REBUY_SET");
        public final static Property FunctionCourseLiveRebuySet = new Property(44, int.class, "functionCourseLiveRebuySet", false, "FUNCTION_COURSE_LIVE_REBUY_SET");
        public final static Property ServicePlan = new Property(45, int.class, "servicePlan", false, "SERVICE_PLAN");
        public final static Property AppFiliNumber = new Property(46, String.class, "appFiliNumber", false, "APP_FILI_NUMBER");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public SysConfigServiceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession, which the base class can use for session-level work such
     * as relations and caching.
     */
    public SysConfigServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the row layout: each trailing "// n:" index is the cursor
        // offset used by readEntity and one less than the bind position in bindValues. The id
        // column is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a new,
        // never-reused row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_CONFIG_SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVICE_OPEN_CLASS\" INTEGER," + // 1: serviceOpenClass
                "\"SERVICE_TI_KU\" INTEGER," + // 2: serviceTiKu
                "\"SERVICE_CLASS_PACKAGE\" INTEGER," + // 3: serviceClassPackage
                "\"SERVICE_TEACHER\" INTEGER," + // 4: serviceTeacher
                "\"SERVICE_QA\" INTEGER," + // 5: serviceQA
                "\"SERVICE_MEMBER\" INTEGER," + // 6: serviceMember
                "\"SERVICE_MEMBER_PAGE\" INTEGER," + // 7: serviceMemberPage
                "\"SERVICE_VIDEO_DOWN_LOAD\" INTEGER," + // 8: serviceVideoDownLoad
                "\"CACHE_DOWNLOAD\" INTEGER," + // 9: cacheDownload
                "\"ALLOW_THIRD_PARTY_OPEN\" INTEGER," + // 10: allowThirdPartyOpen
                "\"SERVICE_CUSTOM_EXCEL\" INTEGER," + // 11: serviceCustomExcel
                "\"SERVICE_SCHOOL_INDEPENDENCE\" INTEGER," + // 12: serviceSchoolIndependence
                "\"SERVICE_CLASS_PACKAGE_NAME\" TEXT," + // 13: serviceClassPackageName
                "\"SERVICE_INTEGRAL\" INTEGER," + // 14: serviceIntegral
                "\"SERVICE_INTEGRAL_NAME\" TEXT," + // 15: serviceIntegralName
                "\"SERVICE_PROMOTION\" INTEGER," + // 16: servicePromotion
                "\"COUPONS_OPENFLAG\" INTEGER," + // 17: couponsOpenflag
                "\"RECHARGECARD_OPENFLAG\" INTEGER," + // 18: rechargecardOpenflag
                "\"SERVICE_STUDYCARD\" INTEGER," + // 19: serviceStudycard
                "\"COURSE_COMMENT\" INTEGER," + // 20: courseComment
                "\"SERVICE_HOMEWORK\" INTEGER," + // 21: serviceHomework
                "\"VIEW_VIDEO_FLAG\" INTEGER NOT NULL ," + // 22: viewVideoFlag
                "\"VIEW_FILE_FLAG\" INTEGER NOT NULL ," + // 23: viewFileFlag
                "\"VIEW_VIDEO_NUM\" INTEGER NOT NULL ," + // 24: viewVideoNum
                "\"VIEW_FILE_NUM\" INTEGER NOT NULL ," + // 25: viewFileNum
                "\"VIDEO_MINUTE_NUM\" INTEGER NOT NULL ," + // 26: videoMinuteNum
                "\"FILE_MINUTE_NUM\" INTEGER NOT NULL ," + // 27: fileMinuteNum
                "\"VIDEO_NO_DRAG\" INTEGER NOT NULL ," + // 28: videoNoDrag
                "\"VIDEO_NO_DRAG_TYPE\" INTEGER NOT NULL ," + // 29: videoNoDragType
                "\"GET_VIDEO_SCORE_TYPE\" INTEGER NOT NULL ," + // 30: getVideoScoreType
                "\"VIDEO_AUTO_PLAY\" INTEGER NOT NULL ," + // 31: videoAutoPlay
                "\"SIGN_UP_FLAG\" INTEGER NOT NULL ," + // 32: signUpFlag
                "\"SHARE_WX_APP_ID\" TEXT," + // 33: shareWxAppId
                "\"ALLOWCREENCAP\" INTEGER NOT NULL ," + // 34: allowcreencap
                "\"APP_VERIFY_CODE_LOGIN_FLAG\" INTEGER NOT NULL ," + // 35: appVerifyCodeLoginFlag
                "\"SIGNUP_NAME\" TEXT," + // 36: signupName
                "\"SERVICE_TIKU_EXAM\" INTEGER NOT NULL ," + // 37: serviceTikuExam
                "\"STUDY_LENGTH_STATISTICS\" INTEGER NOT NULL ," + // 38: studyLengthStatistics
                "\"COURSE_SUPPORT_SEARCH\" INTEGER NOT NULL ," + // 39: courseSupportSearch
                "\"CERTIFICATE_MANAGE\" INTEGER NOT NULL ," + // 40: certificateManage
                "\"VIDEO_CHAPTER_LOCK\" INTEGER," + // 41: videoChapterLock
                "\"COURSEWARE_COPY\" INTEGER NOT NULL ," + // 42: coursewareCopy
                "\"FUNCTION_COURSE_REBUY_SET\" INTEGER NOT NULL ," + // 43: functionCourseRebuySet
                "\"FUNCTION_COURSE_LIVE_REBUY_SET\" INTEGER NOT NULL ," + // 44: functionCourseLiveRebuySet
                "\"SERVICE_PLAN\" INTEGER NOT NULL ," + // 45: servicePlan
                "\"APP_FILI_NUMBER\" TEXT);"); // 46: appFiliNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; with true, it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_CONFIG_SERVICE\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the greenDAO statement using 1-based SQLite bind
     * positions, so field index n in the schema goes to position n + 1, e.g. serviceHomework
     * (index 21) binds at 22. The base class calls this before running its prepared insert or
     * update statements.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SysConfigService entity) {
        // Statements are reused across entities; clearing first resets every parameter to NULL, so
        // a field skipped below because it is null is written as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, which lets the AUTOINCREMENT primary key choose the
        // row id on insert; updateKeyAfterInsert then copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Boxed Integer fields follow one pattern: bind as a long only when non-null, otherwise
        // leave the cleared NULL in place. Unboxing here is safe only because of the null check.
        Integer serviceOpenClass = entity.getServiceOpenClass();
        if (serviceOpenClass != null) {
            stmt.bindLong(2, serviceOpenClass);
        }
 
        Integer serviceTiKu = entity.getServiceTiKu();
        if (serviceTiKu != null) {
            stmt.bindLong(3, serviceTiKu);
        }
 
        Integer serviceClassPackage = entity.getServiceClassPackage();
        if (serviceClassPackage != null) {
            stmt.bindLong(4, serviceClassPackage);
        }
 
        Integer serviceTeacher = entity.getServiceTeacher();
        if (serviceTeacher != null) {
            stmt.bindLong(5, serviceTeacher);
        }
 
        Integer serviceQA = entity.getServiceQA();
        if (serviceQA != null) {
            stmt.bindLong(6, serviceQA);
        }
 
        Integer serviceMember = entity.getServiceMember();
        if (serviceMember != null) {
            stmt.bindLong(7, serviceMember);
        }
 
        Integer serviceMemberPage = entity.getServiceMemberPage();
        if (serviceMemberPage != null) {
            stmt.bindLong(8, serviceMemberPage);
        }
 
        Integer serviceVideoDownLoad = entity.getServiceVideoDownLoad();
        if (serviceVideoDownLoad != null) {
            stmt.bindLong(9, serviceVideoDownLoad);
        }
 
        Integer cacheDownload = entity.getCacheDownload();
        if (cacheDownload != null) {
            stmt.bindLong(10, cacheDownload);
        }
 
        Integer allowThirdPartyOpen = entity.getAllowThirdPartyOpen();
        if (allowThirdPartyOpen != null) {
            stmt.bindLong(11, allowThirdPartyOpen);
        }
 
        Integer serviceCustomExcel = entity.getServiceCustomExcel();
        if (serviceCustomExcel != null) {
            stmt.bindLong(12, serviceCustomExcel);
        }
 
        Integer serviceSchoolIndependence = entity.getServiceSchoolIndependence();
        if (serviceSchoolIndependence != null) {
            stmt.bindLong(13, serviceSchoolIndependence);
        }
 
        // String fields use bindString under the same null rule, matching the TEXT columns in
        // createTable.
        String serviceClassPackageName = entity.getServiceClassPackageName();
        if (serviceClassPackageName != null) {
            stmt.bindString(14, serviceClassPackageName);
        }
 
        Integer serviceIntegral = entity.getServiceIntegral();
        if (serviceIntegral != null) {
            stmt.bindLong(15, serviceIntegral);
        }
 
        String serviceIntegralName = entity.getServiceIntegralName();
        if (serviceIntegralName != null) {
            stmt.bindString(16, serviceIntegralName);
        }
 
        Integer servicePromotion = entity.getServicePromotion();
        if (servicePromotion != null) {
            stmt.bindLong(17, servicePromotion);
        }
 
        Integer couponsOpenflag = entity.getCouponsOpenflag();
        if (couponsOpenflag != null) {
            stmt.bindLong(18, couponsOpenflag);
        }
 
        Integer rechargecardOpenflag = entity.getRechargecardOpenflag();
        if (rechargecardOpenflag != null) {
            stmt.bindLong(19, rechargecardOpenflag);
        }
 
        Integer serviceStudycard = entity.getServiceStudycard();
        if (serviceStudycard != null) {
            stmt.bindLong(20, serviceStudycard);
        }
 
        Integer courseComment = entity.getCourseComment();
        if (courseComment != null) {
            stmt.bindLong(21, courseComment);
        }
 
        Integer serviceHomework = entity.getServiceHomework();
        if (serviceHomework != null) {
            stmt.bindLong(22, serviceHomework);
        }
        // These primitive int fields are bound unconditionally, so an entity never given a value
        // writes 0 into its NOT NULL column instead of NULL.
        stmt.bindLong(23, entity.getViewVideoFlag());
        stmt.bindLong(24, entity.getViewFileFlag());
        stmt.bindLong(25, entity.getViewVideoNum());
        stmt.bindLong(26, entity.getViewFileNum());
        stmt.bindLong(27, entity.getVideoMinuteNum());
        stmt.bindLong(28, entity.getFileMinuteNum());
        stmt.bindLong(29, entity.getVideoNoDrag());
        stmt.bindLong(30, entity.getVideoNoDragType());
        stmt.bindLong(31, entity.getGetVideoScoreType());
        stmt.bindLong(32, entity.getVideoAutoPlay());
        stmt.bindLong(33, entity.getSignUpFlag());
 
        // Position 34 breaks the run of primitives with a nullable TEXT column, so the null check
        // returns here.
        String shareWxAppId = entity.getShareWxAppId();
        if (shareWxAppId != null) {
            stmt.bindString(34, shareWxAppId);
        }
        stmt.bindLong(35, entity.getAllowcreencap());
        stmt.bindLong(36, entity.getAppVerifyCodeLoginFlag());
 
        String signupName = entity.getSignupName();
        if (signupName != null) {
            stmt.bindString(37, signupName);
        }
        stmt.bindLong(38, entity.getServiceTikuExam());
        stmt.bindLong(39, entity.getStudyLengthStatistics());
        stmt.bindLong(40, entity.getCourseSupportSearch());
        stmt.bindLong(41, entity.getCertificateManage());
 
        // videoChapterLock is the one Integer field in the later part of the schema; its column
        // has no NOT NULL, so it keeps the null-skipping pattern while its neighbours bind
        // directly.
        Integer videoChapterLock = entity.getVideoChapterLock();
        if (videoChapterLock != null) {
            stmt.bindLong(42, videoChapterLock);
        }
        stmt.bindLong(43, entity.getCoursewareCopy());
        stmt.bindLong(44, entity.getFunctionCourseRebuySet());
        stmt.bindLong(45, entity.getFunctionCourseLiveRebuySet());
        stmt.bindLong(46, entity.getServicePlan());
 
        // Position 47 is the last parameter, matching the 47 columns (indexes 0 to 46) of the
        // table.
        String appFiliNumber = entity.getAppFiliNumber();
        if (appFiliNumber != null) {
            stmt.bindString(47, appFiliNumber);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant above, but against Android's raw
     * SQLiteStatement. The two must stay position-for-position identical, or rows written through
     * one path would differ from those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysConfigService entity) {
        // Clearing resets every parameter to NULL, so the null-skipping branches below leave NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        // As above, a null id leaves the primary key NULL so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer serviceOpenClass = entity.getServiceOpenClass();
        if (serviceOpenClass != null) {
            stmt.bindLong(2, serviceOpenClass);
        }
 
        Integer serviceTiKu = entity.getServiceTiKu();
        if (serviceTiKu != null) {
            stmt.bindLong(3, serviceTiKu);
        }
 
        Integer serviceClassPackage = entity.getServiceClassPackage();
        if (serviceClassPackage != null) {
            stmt.bindLong(4, serviceClassPackage);
        }
 
        Integer serviceTeacher = entity.getServiceTeacher();
        if (serviceTeacher != null) {
            stmt.bindLong(5, serviceTeacher);
        }
 
        Integer serviceQA = entity.getServiceQA();
        if (serviceQA != null) {
            stmt.bindLong(6, serviceQA);
        }
 
        Integer serviceMember = entity.getServiceMember();
        if (serviceMember != null) {
            stmt.bindLong(7, serviceMember);
        }
 
        Integer serviceMemberPage = entity.getServiceMemberPage();
        if (serviceMemberPage != null) {
            stmt.bindLong(8, serviceMemberPage);
        }
 
        Integer serviceVideoDownLoad = entity.getServiceVideoDownLoad();
        if (serviceVideoDownLoad != null) {
            stmt.bindLong(9, serviceVideoDownLoad);
        }
 
        Integer cacheDownload = entity.getCacheDownload();
        if (cacheDownload != null) {
            stmt.bindLong(10, cacheDownload);
        }
 
        Integer allowThirdPartyOpen = entity.getAllowThirdPartyOpen();
        if (allowThirdPartyOpen != null) {
            stmt.bindLong(11, allowThirdPartyOpen);
        }
 
        Integer serviceCustomExcel = entity.getServiceCustomExcel();
        if (serviceCustomExcel != null) {
            stmt.bindLong(12, serviceCustomExcel);
        }
 
        Integer serviceSchoolIndependence = entity.getServiceSchoolIndependence();
        if (serviceSchoolIndependence != null) {
            stmt.bindLong(13, serviceSchoolIndependence);
        }
 
        String serviceClassPackageName = entity.getServiceClassPackageName();
        if (serviceClassPackageName != null) {
            stmt.bindString(14, serviceClassPackageName);
        }
 
        Integer serviceIntegral = entity.getServiceIntegral();
        if (serviceIntegral != null) {
            stmt.bindLong(15, serviceIntegral);
        }
 
        String serviceIntegralName = entity.getServiceIntegralName();
        if (serviceIntegralName != null) {
            stmt.bindString(16, serviceIntegralName);
        }
 
        Integer servicePromotion = entity.getServicePromotion();
        if (servicePromotion != null) {
            stmt.bindLong(17, servicePromotion);
        }
 
        Integer couponsOpenflag = entity.getCouponsOpenflag();
        if (couponsOpenflag != null) {
            stmt.bindLong(18, couponsOpenflag);
        }
 
        Integer rechargecardOpenflag = entity.getRechargecardOpenflag();
        if (rechargecardOpenflag != null) {
            stmt.bindLong(19, rechargecardOpenflag);
        }
 
        Integer serviceStudycard = entity.getServiceStudycard();
        if (serviceStudycard != null) {
            stmt.bindLong(20, serviceStudycard);
        }
 
        Integer courseComment = entity.getCourseComment();
        if (courseComment != null) {
            stmt.bindLong(21, courseComment);
        }
 
        Integer serviceHomework = entity.getServiceHomework();
        if (serviceHomework != null) {
            stmt.bindLong(22, serviceHomework);
        }
        // Primitive int getters bound without a check; a default 0 is stored as 0.
        stmt.bindLong(23, entity.getViewVideoFlag());
        stmt.bindLong(24, entity.getViewFileFlag());
        stmt.bindLong(25, entity.getViewVideoNum());
        stmt.bindLong(26, entity.getViewFileNum());
        stmt.bindLong(27, entity.getVideoMinuteNum());
        stmt.bindLong(28, entity.getFileMinuteNum());
        stmt.bindLong(29, entity.getVideoNoDrag());
        stmt.bindLong(30, entity.getVideoNoDragType());
        stmt.bindLong(31, entity.getGetVideoScoreType());
        stmt.bindLong(32, entity.getVideoAutoPlay());
        stmt.bindLong(33, entity.getSignUpFlag());
 
        String shareWxAppId = entity.getShareWxAppId();
        if (shareWxAppId != null) {
            stmt.bindString(34, shareWxAppId);
        }
        stmt.bindLong(35, entity.getAllowcreencap());
        stmt.bindLong(36, entity.getAppVerifyCodeLoginFlag());
 
        String signupName = entity.getSignupName();
        if (signupName != null) {
            stmt.bindString(37, signupName);
        }
        stmt.bindLong(38, entity.getServiceTikuExam());
        stmt.bindLong(39, entity.getStudyLengthStatistics());
        stmt.bindLong(40, entity.getCourseSupportSearch());
        stmt.bindLong(41, entity.getCertificateManage());
 
        Integer videoChapterLock = entity.getVideoChapterLock();
        if (videoChapterLock != null) {
            stmt.bindLong(42, videoChapterLock);
        }
        stmt.bindLong(43, entity.getCoursewareCopy());
        stmt.bindLong(44, entity.getFunctionCourseRebuySet());
        stmt.bindLong(45, entity.getFunctionCourseLiveRebuySet());
        stmt.bindLong(46, entity.getServicePlan());
 
        // Final bind at position 47; a null appFiliNumber stays NULL in the TEXT column.
        String appFiliNumber = entity.getAppFiliNumber();
        if (appFiliNumber != null) {
            stmt.bindString(47, appFiliNumber);
        }
    }

    /**
     * Reads the primary key from the first column of the entity's block in the cursor. offset is
     * the index where this entity's columns begin, 0 for a plain query on this table; a null id
     * comes back as null rather than Cursor.getLong's 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * After an insert, copies the row id SQLite assigned into the entity and returns it as the
     * key. For example, inserting an entity with a null id into a table whose last id was 7 sets
     * the entity's id to 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(SysConfigService entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when no entity is given, so a null entity and an unsaved
     * one both report no key.
     */
    @Override
    public Long getKey(SysConfigService entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has a primary key. It calls getId on the argument
     * directly, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(SysConfigService entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type can be modified in place
     * through their setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from one cursor row, reading columns offset + 0 through offset + 46. For
     * example, with offset 5, as when this table's columns follow five others in a joined query,
     * the id is read from column 5 and appFiliNumber from column 51.
     */
    @Override
    public SysConfigService readEntity(Cursor cursor, int offset) {
        // Constructor arguments must be in the same order as the schema columns. Nullable columns
        // are checked with isNull first because Cursor.getInt returns 0 for NULL, which would turn
        // an absent value into a real zero. NOT NULL columns are read directly since they can't
        // hold NULL.
        SysConfigService entity = new SysConfigService( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serviceOpenClass
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // serviceTiKu
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // serviceClassPackage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // serviceTeacher
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // serviceQA
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // serviceMember
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // serviceMemberPage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // serviceVideoDownLoad
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // cacheDownload
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // allowThirdPartyOpen
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // serviceCustomExcel
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // serviceSchoolIndependence
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // serviceClassPackageName
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // serviceIntegral
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // serviceIntegralName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // servicePromotion
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // couponsOpenflag
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // rechargecardOpenflag
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // serviceStudycard
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // courseComment
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // serviceHomework
            cursor.getInt(offset + 22), // viewVideoFlag
            cursor.getInt(offset + 23), // viewFileFlag
            cursor.getInt(offset + 24), // viewVideoNum
            cursor.getInt(offset + 25), // viewFileNum
            cursor.getInt(offset + 26), // videoMinuteNum
            cursor.getInt(offset + 27), // fileMinuteNum
            cursor.getInt(offset + 28), // videoNoDrag
            cursor.getInt(offset + 29), // videoNoDragType
            cursor.getInt(offset + 30), // getVideoScoreType
            cursor.getInt(offset + 31), // videoAutoPlay
            cursor.getInt(offset + 32), // signUpFlag
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // shareWxAppId
            cursor.getInt(offset + 34), // allowcreencap
            cursor.getInt(offset + 35), // appVerifyCodeLoginFlag
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // signupName
            cursor.getInt(offset + 37), // serviceTikuExam
            cursor.getInt(offset + 38), // studyLengthStatistics
            cursor.getInt(offset + 39), // courseSupportSearch
            cursor.getInt(offset + 40), // certificateManage
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // videoChapterLock
            cursor.getInt(offset + 42), // coursewareCopy
            cursor.getInt(offset + 43), // functionCourseRebuySet
            cursor.getInt(offset + 44), // functionCourseLiveRebuySet
            cursor.getInt(offset + 45), // servicePlan
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // appFiliNumber
        );
        // The returned entity has not been attached to any session here; attaching and caching are
        // left to the base class.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, using the same offsets and null
     * handling as the constructor-based readEntity. Every field is overwritten, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, SysConfigService entity, int offset) {
        // Column offset + 0 holds the primary key; null stays null so an entity read from a row
        // without an id still reports no key through hasKey.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceOpenClass(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setServiceTiKu(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setServiceClassPackage(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setServiceTeacher(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setServiceQA(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setServiceMember(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setServiceMemberPage(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setServiceVideoDownLoad(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCacheDownload(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAllowThirdPartyOpen(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setServiceCustomExcel(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setServiceSchoolIndependence(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setServiceClassPackageName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setServiceIntegral(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setServiceIntegralName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setServicePromotion(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCouponsOpenflag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRechargecardOpenflag(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setServiceStudycard(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCourseComment(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setServiceHomework(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        // NOT NULL columns from index 22 are read straight into the primitive int setters, with no
        // null check needed.
        entity.setViewVideoFlag(cursor.getInt(offset + 22));
        entity.setViewFileFlag(cursor.getInt(offset + 23));
        entity.setViewVideoNum(cursor.getInt(offset + 24));
        entity.setViewFileNum(cursor.getInt(offset + 25));
        entity.setVideoMinuteNum(cursor.getInt(offset + 26));
        entity.setFileMinuteNum(cursor.getInt(offset + 27));
        entity.setVideoNoDrag(cursor.getInt(offset + 28));
        entity.setVideoNoDragType(cursor.getInt(offset + 29));
        entity.setGetVideoScoreType(cursor.getInt(offset + 30));
        entity.setVideoAutoPlay(cursor.getInt(offset + 31));
        entity.setSignUpFlag(cursor.getInt(offset + 32));
        entity.setShareWxAppId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAllowcreencap(cursor.getInt(offset + 34));
        entity.setAppVerifyCodeLoginFlag(cursor.getInt(offset + 35));
        entity.setSignupName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setServiceTikuExam(cursor.getInt(offset + 37));
        entity.setStudyLengthStatistics(cursor.getInt(offset + 38));
        entity.setCourseSupportSearch(cursor.getInt(offset + 39));
        entity.setCertificateManage(cursor.getInt(offset + 40));
        // Index 41 is nullable, so it is checked before reading; without the check a NULL would be
        // stored as 0.
        entity.setVideoChapterLock(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setCoursewareCopy(cursor.getInt(offset + 42));
        entity.setFunctionCourseRebuySet(cursor.getInt(offset + 43));
        entity.setFunctionCourseLiveRebuySet(cursor.getInt(offset + 44));
        entity.setServicePlan(cursor.getInt(offset + 45));
        // Last column, index 46, mapped to a nullable String; its position must match bind
        // position 47 and the final column in createTable.
        entity.setAppFiliNumber(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
}
