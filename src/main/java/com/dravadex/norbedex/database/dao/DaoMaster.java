/*
 * Defines a greenDAO database schema at version 48. It creates and drops every entity table by
 * calling each DAO's static createTable and dropTable, and it registers the same DAO classes so
 * that sessions can hand out configured DAOs. It also supplies open helpers that run these steps
 * when Android opens the database file. The usual order is: an open helper returns a writable
 * Database, a DaoMaster wraps it, and newSession builds a DaoSession that shares the master's
 * database and DAO config map. The create list, the drop list and the registration list are kept
 * in step by hand, so an entity added to one must be added to all three.
 */
package com.dravadex.norbedex.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this number in the database file. When a file with a lower stored
     * version is opened, onUpgrade runs, so raising this value (for example from 48 to 49) is what
     * makes DevOpenHelper rebuild every table on existing installs.
     */
    public static final int SCHEMA_VERSION = 48;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE statement. With ifNotExists false, a table that already
        // exists makes execSQL throw, so callers pass true when the tables may already be present.
        AdInfoDao.createTable(db, ifNotExists);
        CommonConfigDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        CourseAfterTestHisDao.createTable(db, ifNotExists);
        CourseAfterTestResultDao.createTable(db, ifNotExists);
        CourseFaceDao.createTable(db, ifNotExists);
        CourseListDao.createTable(db, ifNotExists);
        CourseLiveDao.createTable(db, ifNotExists);
        CourseVideoDao.createTable(db, ifNotExists);
        DownLoadVideoDao.createTable(db, ifNotExists);
        DownLoadVideoPermissionDao.createTable(db, ifNotExists);
        HistoryCompanyInfoDao.createTable(db, ifNotExists);
        IgnoreUpdateVersionDao.createTable(db, ifNotExists);
        InviteCheckStudentBeanDao.createTable(db, ifNotExists);
        InviteConfigBeanDao.createTable(db, ifNotExists);
        LessonsBeanDao.createTable(db, ifNotExists);
        LivePlayBeanDao.createTable(db, ifNotExists);
        MaterialInfoDao.createTable(db, ifNotExists);
        MeetFunctionSetBeanDao.createTable(db, ifNotExists);
        MeetNumInfoDao.createTable(db, ifNotExists);
        MenuBarBeanDao.createTable(db, ifNotExists);
        MyExamDao.createTable(db, ifNotExists);
        OpenCourseDao.createTable(db, ifNotExists);
        QaHistoryDao.createTable(db, ifNotExists);
        QaSaveDataDao.createTable(db, ifNotExists);
        RedirectLoginConfigDao.createTable(db, ifNotExists);
        SaveMeetHourBeanDao.createTable(db, ifNotExists);
        SchoolDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SearchSubjectHistoryDao.createTable(db, ifNotExists);
        SubjectDao.createTable(db, ifNotExists);
        SubjectDetailDao.createTable(db, ifNotExists);
        SubmitStudyProgressBeanDao.createTable(db, ifNotExists);
        SysConfigServiceDao.createTable(db, ifNotExists);
        TeacherHourBeanDao.createTable(db, ifNotExists);
        TemplateStyleDao.createTable(db, ifNotExists);
        TencentCaptchaVersionDao.createTable(db, ifNotExists);
        TikuChapterDao.createTable(db, ifNotExists);
        TikuDBVersionDao.createTable(db, ifNotExists);
        TikuListDao.createTable(db, ifNotExists);
        TikuPaperDao.createTable(db, ifNotExists);
        TikuPaperTopicDao.createTable(db, ifNotExists);
        TikuSectionDao.createTable(db, ifNotExists);
        TikuTopicDao.createTable(db, ifNotExists);
        TikuTopicConfigDao.createTable(db, ifNotExists);
        TikuTopicOptionDao.createTable(db, ifNotExists);
        TikuUserBatchDao.createTable(db, ifNotExists);
        TikuUserBatchNetDao.createTable(db, ifNotExists);
        TikuUserBatchTopicDao.createTable(db, ifNotExists);
        TikuUserBatchTopicNetDao.createTable(db, ifNotExists);
        TikuUserCollectDao.createTable(db, ifNotExists);
        TikuUserExerciseDao.createTable(db, ifNotExists);
        TikuUserExerciseAnswerDao.createTable(db, ifNotExists);
        TikuUserExerciseAnswerNetDao.createTable(db, ifNotExists);
        TikuUserExerciseNetDao.createTable(db, ifNotExists);
        TikuUserWrongDao.createTable(db, ifNotExists);
        Tk2UnLoginSubjectDao.createTable(db, ifNotExists);
        TopicOptionCategoryDao.createTable(db, ifNotExists);
        TopicOptionConfigDao.createTable(db, ifNotExists);
        TopicOptionTypeDao.createTable(db, ifNotExists);
        UserCenterItemBeanDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        VideoCourseBeanDao.createTable(db, ifNotExists);
        WaterHomePageDao.createTable(db, ifNotExists);
        YDMarqueeBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped, which matters when an older schema
        // lacked some of these tables. With false, the first missing table throws and the
        // remaining drops never run.
        AdInfoDao.dropTable(db, ifExists);
        CommonConfigDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        CourseAfterTestHisDao.dropTable(db, ifExists);
        CourseAfterTestResultDao.dropTable(db, ifExists);
        CourseFaceDao.dropTable(db, ifExists);
        CourseListDao.dropTable(db, ifExists);
        CourseLiveDao.dropTable(db, ifExists);
        CourseVideoDao.dropTable(db, ifExists);
        DownLoadVideoDao.dropTable(db, ifExists);
        DownLoadVideoPermissionDao.dropTable(db, ifExists);
        HistoryCompanyInfoDao.dropTable(db, ifExists);
        IgnoreUpdateVersionDao.dropTable(db, ifExists);
        InviteCheckStudentBeanDao.dropTable(db, ifExists);
        InviteConfigBeanDao.dropTable(db, ifExists);
        LessonsBeanDao.dropTable(db, ifExists);
        LivePlayBeanDao.dropTable(db, ifExists);
        MaterialInfoDao.dropTable(db, ifExists);
        MeetFunctionSetBeanDao.dropTable(db, ifExists);
        MeetNumInfoDao.dropTable(db, ifExists);
        MenuBarBeanDao.dropTable(db, ifExists);
        MyExamDao.dropTable(db, ifExists);
        OpenCourseDao.dropTable(db, ifExists);
        QaHistoryDao.dropTable(db, ifExists);
        QaSaveDataDao.dropTable(db, ifExists);
        RedirectLoginConfigDao.dropTable(db, ifExists);
        SaveMeetHourBeanDao.dropTable(db, ifExists);
        SchoolDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SearchSubjectHistoryDao.dropTable(db, ifExists);
        SubjectDao.dropTable(db, ifExists);
        SubjectDetailDao.dropTable(db, ifExists);
        SubmitStudyProgressBeanDao.dropTable(db, ifExists);
        SysConfigServiceDao.dropTable(db, ifExists);
        TeacherHourBeanDao.dropTable(db, ifExists);
        TemplateStyleDao.dropTable(db, ifExists);
        TencentCaptchaVersionDao.dropTable(db, ifExists);
        TikuChapterDao.dropTable(db, ifExists);
        TikuDBVersionDao.dropTable(db, ifExists);
        TikuListDao.dropTable(db, ifExists);
        TikuPaperDao.dropTable(db, ifExists);
        TikuPaperTopicDao.dropTable(db, ifExists);
        TikuSectionDao.dropTable(db, ifExists);
        TikuTopicDao.dropTable(db, ifExists);
        TikuTopicConfigDao.dropTable(db, ifExists);
        TikuTopicOptionDao.dropTable(db, ifExists);
        TikuUserBatchDao.dropTable(db, ifExists);
        TikuUserBatchNetDao.dropTable(db, ifExists);
        TikuUserBatchTopicDao.dropTable(db, ifExists);
        TikuUserBatchTopicNetDao.dropTable(db, ifExists);
        TikuUserCollectDao.dropTable(db, ifExists);
        TikuUserExerciseDao.dropTable(db, ifExists);
        TikuUserExerciseAnswerDao.dropTable(db, ifExists);
        TikuUserExerciseAnswerNetDao.dropTable(db, ifExists);
        TikuUserExerciseNetDao.dropTable(db, ifExists);
        TikuUserWrongDao.dropTable(db, ifExists);
        Tk2UnLoginSubjectDao.dropTable(db, ifExists);
        TopicOptionCategoryDao.dropTable(db, ifExists);
        TopicOptionConfigDao.dropTable(db, ifExists);
        TopicOptionTypeDao.dropTable(db, ifExists);
        UserCenterItemBeanDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        VideoCourseBeanDao.dropTable(db, ifExists);
        WaterHomePageDao.dropTable(db, ifExists);
        YDMarqueeBeanDao.dropTable(db, ifExists);
    }

    /**
     * Abstract base that ties the helper to SCHEMA_VERSION through both constructors, so the
     * version check uses the constant above. It creates every table on a brand-new file and leaves
     * the handling of an older existing file to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Supplying a CursorFactory lets callers use their own Cursor subclasses for queries
            // on this database; the other constructor uses the default factory.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Logged under the greenDAO tag, which lets first-time creation be told apart from the
            // upgrade message below in logcat.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because this runs only for a file with no schema yet, or right
            // after DevOpenHelper has dropped everything. A leftover table would therefore show up
            // as an exception here rather than being silently kept.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Worked case: a file stored at version 47 and opened by this code calls onUpgrade(db,
            // 47, 48). Every table is dropped with IF EXISTS, so tables that version 47 lacked
            // cause no error, and then onCreate recreates all of them empty in the version-48
            // layout.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens or creates the named file through DevOpenHelper, so getWritableDb is where onCreate or
     * the drop-and-recreate onUpgrade actually runs. The helper stays a local and is not kept, and
     * the returned session uses the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // DevOpenHelper 升级时将删除所有的table，并重新创建，但这个的缺陷在于失去了所有的数据。
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * For code that holds a raw Android SQLiteDatabase: it wraps it in greenDAO's StandardDatabase
     * adapter and continues with the Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores db and the schema version. Each registerDaoClass call then builds
        // a DaoConfig (table name, columns, key property) for one DAO class and puts it in
        // daoConfigMap, from which every session created later takes its DAO configurations.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdInfoDao.class);
        registerDaoClass(CommonConfigDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(CourseAfterTestHisDao.class);
        registerDaoClass(CourseAfterTestResultDao.class);
        registerDaoClass(CourseFaceDao.class);
        registerDaoClass(CourseListDao.class);
        registerDaoClass(CourseLiveDao.class);
        registerDaoClass(CourseVideoDao.class);
        registerDaoClass(DownLoadVideoDao.class);
        registerDaoClass(DownLoadVideoPermissionDao.class);
        registerDaoClass(HistoryCompanyInfoDao.class);
        registerDaoClass(IgnoreUpdateVersionDao.class);
        registerDaoClass(InviteCheckStudentBeanDao.class);
        registerDaoClass(InviteConfigBeanDao.class);
        registerDaoClass(LessonsBeanDao.class);
        registerDaoClass(LivePlayBeanDao.class);
        registerDaoClass(MaterialInfoDao.class);
        registerDaoClass(MeetFunctionSetBeanDao.class);
        registerDaoClass(MeetNumInfoDao.class);
        registerDaoClass(MenuBarBeanDao.class);
        registerDaoClass(MyExamDao.class);
        registerDaoClass(OpenCourseDao.class);
        registerDaoClass(QaHistoryDao.class);
        registerDaoClass(QaSaveDataDao.class);
        registerDaoClass(RedirectLoginConfigDao.class);
        registerDaoClass(SaveMeetHourBeanDao.class);
        registerDaoClass(SchoolDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SearchSubjectHistoryDao.class);
        registerDaoClass(SubjectDao.class);
        registerDaoClass(SubjectDetailDao.class);
        registerDaoClass(SubmitStudyProgressBeanDao.class);
        registerDaoClass(SysConfigServiceDao.class);
        registerDaoClass(TeacherHourBeanDao.class);
        registerDaoClass(TemplateStyleDao.class);
        registerDaoClass(TencentCaptchaVersionDao.class);
        registerDaoClass(TikuChapterDao.class);
        registerDaoClass(TikuDBVersionDao.class);
        registerDaoClass(TikuListDao.class);
        registerDaoClass(TikuPaperDao.class);
        registerDaoClass(TikuPaperTopicDao.class);
        registerDaoClass(TikuSectionDao.class);
        registerDaoClass(TikuTopicDao.class);
        registerDaoClass(TikuTopicConfigDao.class);
        registerDaoClass(TikuTopicOptionDao.class);
        registerDaoClass(TikuUserBatchDao.class);
        registerDaoClass(TikuUserBatchNetDao.class);
        registerDaoClass(TikuUserBatchTopicDao.class);
        registerDaoClass(TikuUserBatchTopicNetDao.class);
        registerDaoClass(TikuUserCollectDao.class);
        registerDaoClass(TikuUserExerciseDao.class);
        registerDaoClass(TikuUserExerciseAnswerDao.class);
        registerDaoClass(TikuUserExerciseAnswerNetDao.class);
        registerDaoClass(TikuUserExerciseNetDao.class);
        registerDaoClass(TikuUserWrongDao.class);
        registerDaoClass(Tk2UnLoginSubjectDao.class);
        registerDaoClass(TopicOptionCategoryDao.class);
        registerDaoClass(TopicOptionConfigDao.class);
        registerDaoClass(TopicOptionTypeDao.class);
        registerDaoClass(UserCenterItemBeanDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(VideoCourseBeanDao.class);
        registerDaoClass(WaterHomePageDao.class);
        registerDaoClass(YDMarqueeBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes each DaoSession cache loaded entities by key, so loading the same
        // row twice through one session returns the same object. Separate sessions keep separate
        // caches.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to skip entity
        // caching and build fresh objects from each cursor row.
        return new DaoSession(db, type, daoConfigMap);
    }

}
