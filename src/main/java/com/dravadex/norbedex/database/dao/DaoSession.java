/*
 * Builds and holds one greenDAO session over a single Database. For each of its 66 entity types it
 * copies the DaoConfig the caller supplied, gives the copy an identity scope of the requested
 * type, wraps the copy in that entity's DAO, and registers the DAO under the entity class.
 * Construction must run in that order, because each DAO is built from an already scoped config and
 * registration needs the DAO instance. After that the session is a fixed set of final references:
 * the getters hand out the same DAO objects for the session's lifetime, and clear() empties every
 * config's identity scope without touching stored rows. Entity-generic calls inherited from
 * AbstractDaoSession, such as insert or load by class, find their DAO through the registrations
 * made here.
 */
package com.dravadex.norbedex.database.dao;

import com.dravadex.norbedex.database.bean.AdInfo;
import com.dravadex.norbedex.database.bean.CommonConfig;
import com.dravadex.norbedex.database.bean.Company;
import com.dravadex.norbedex.database.bean.Course;
import com.dravadex.norbedex.database.bean.CourseAfterTestHis;
import com.dravadex.norbedex.database.bean.CourseAfterTestResult;
import com.dravadex.norbedex.database.bean.CourseFace;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.database.bean.CourseLive;
import com.dravadex.norbedex.database.bean.CourseVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.bean.HistoryCompanyInfo;
import com.dravadex.norbedex.database.bean.IgnoreUpdateVersion;
import com.dravadex.norbedex.database.bean.InviteCheckStudentBean;
import com.dravadex.norbedex.database.bean.InviteConfigBean;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.database.bean.MaterialInfo;
import com.dravadex.norbedex.database.bean.MeetFunctionSetBean;
import com.dravadex.norbedex.database.bean.MeetNumInfo;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.MyExam;
import com.dravadex.norbedex.database.bean.OpenCourse;
import com.dravadex.norbedex.database.bean.QaHistory;
import com.dravadex.norbedex.database.bean.QaSaveData;
import com.dravadex.norbedex.database.bean.RedirectLoginConfig;
import com.dravadex.norbedex.database.bean.SaveMeetHourBean;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.bean.SearchHistory;
import com.dravadex.norbedex.database.bean.SearchSubjectHistory;
import com.dravadex.norbedex.database.bean.Subject;
import com.dravadex.norbedex.database.bean.SubjectDetail;
import com.dravadex.norbedex.database.bean.SubmitStudyProgressBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.bean.TencentCaptchaVersion;
import com.dravadex.norbedex.database.bean.TikuChapter;
import com.dravadex.norbedex.database.bean.TikuDBVersion;
import com.dravadex.norbedex.database.bean.TikuList;
import com.dravadex.norbedex.database.bean.TikuPaper;
import com.dravadex.norbedex.database.bean.TikuPaperTopic;
import com.dravadex.norbedex.database.bean.TikuSection;
import com.dravadex.norbedex.database.bean.TikuTopic;
import com.dravadex.norbedex.database.bean.TikuTopicConfig;
import com.dravadex.norbedex.database.bean.TikuTopicOption;
import com.dravadex.norbedex.database.bean.TikuUserBatch;
import com.dravadex.norbedex.database.bean.TikuUserBatchNet;
import com.dravadex.norbedex.database.bean.TikuUserBatchTopic;
import com.dravadex.norbedex.database.bean.TikuUserBatchTopicNet;
import com.dravadex.norbedex.database.bean.TikuUserCollect;
import com.dravadex.norbedex.database.bean.TikuUserExercise;
import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswer;
import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.norbedex.database.bean.TikuUserExerciseNet;
import com.dravadex.norbedex.database.bean.TikuUserWrong;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.database.bean.TopicOptionCategory;
import com.dravadex.norbedex.database.bean.TopicOptionConfig;
import com.dravadex.norbedex.database.bean.TopicOptionType;
import com.dravadex.norbedex.database.bean.UserCenterItemBean;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.database.bean.WaterHomePage;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
@SuppressWarnings("unused")
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity type, each a private copy taken in the constructor from the caller's
     * map. Besides table metadata, each copy carries the identity scope its DAO caches entities
     * in, which is why clear() works on these fields rather than on the DAOs. The fields are final
     * and assigned once, so the scope a DAO was built with cannot be swapped later; a different
     * scope setup needs a new session.
     */
    private final DaoConfig adInfoDaoConfig;
    private final DaoConfig commonConfigDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig courseAfterTestHisDaoConfig;
    private final DaoConfig courseAfterTestResultDaoConfig;
    private final DaoConfig courseFaceDaoConfig;
    private final DaoConfig courseListDaoConfig;
    private final DaoConfig courseLiveDaoConfig;
    private final DaoConfig courseVideoDaoConfig;
    private final DaoConfig downLoadVideoDaoConfig;
    private final DaoConfig downLoadVideoPermissionDaoConfig;
    private final DaoConfig historyCompanyInfoDaoConfig;
    private final DaoConfig ignoreUpdateVersionDaoConfig;
    private final DaoConfig inviteCheckStudentBeanDaoConfig;
    private final DaoConfig inviteConfigBeanDaoConfig;
    private final DaoConfig lessonsBeanDaoConfig;
    private final DaoConfig livePlayBeanDaoConfig;
    private final DaoConfig materialInfoDaoConfig;
    private final DaoConfig meetFunctionSetBeanDaoConfig;
    private final DaoConfig meetNumInfoDaoConfig;
    private final DaoConfig menuBarBeanDaoConfig;
    private final DaoConfig myExamDaoConfig;
    private final DaoConfig openCourseDaoConfig;
    private final DaoConfig qaHistoryDaoConfig;
    private final DaoConfig qaSaveDataDaoConfig;
    private final DaoConfig redirectLoginConfigDaoConfig;
    private final DaoConfig saveMeetHourBeanDaoConfig;
    private final DaoConfig schoolDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig searchSubjectHistoryDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig subjectDetailDaoConfig;
    private final DaoConfig submitStudyProgressBeanDaoConfig;
    private final DaoConfig sysConfigServiceDaoConfig;
    private final DaoConfig teacherHourBeanDaoConfig;
    private final DaoConfig templateStyleDaoConfig;
    private final DaoConfig tencentCaptchaVersionDaoConfig;
    private final DaoConfig tikuChapterDaoConfig;
    private final DaoConfig tikuDBVersionDaoConfig;
    private final DaoConfig tikuListDaoConfig;
    private final DaoConfig tikuPaperDaoConfig;
    private final DaoConfig tikuPaperTopicDaoConfig;
    private final DaoConfig tikuSectionDaoConfig;
    private final DaoConfig tikuTopicDaoConfig;
    private final DaoConfig tikuTopicConfigDaoConfig;
    private final DaoConfig tikuTopicOptionDaoConfig;
    private final DaoConfig tikuUserBatchDaoConfig;
    private final DaoConfig tikuUserBatchNetDaoConfig;
    private final DaoConfig tikuUserBatchTopicDaoConfig;
    private final DaoConfig tikuUserBatchTopicNetDaoConfig;
    private final DaoConfig tikuUserCollectDaoConfig;
    private final DaoConfig tikuUserExerciseDaoConfig;
    private final DaoConfig tikuUserExerciseAnswerDaoConfig;
    private final DaoConfig tikuUserExerciseAnswerNetDaoConfig;
    private final DaoConfig tikuUserExerciseNetDaoConfig;
    private final DaoConfig tikuUserWrongDaoConfig;
    private final DaoConfig tk2UnLoginSubjectDaoConfig;
    private final DaoConfig topicOptionCategoryDaoConfig;
    private final DaoConfig topicOptionConfigDaoConfig;
    private final DaoConfig topicOptionTypeDaoConfig;
    private final DaoConfig userCenterItemBeanDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig videoCourseBeanDaoConfig;
    private final DaoConfig waterHomePageDaoConfig;
    private final DaoConfig yDMarqueeBeanDaoConfig;

    /**
     * One DAO per entity type, listed in the same order as the configs, and paired with its config
     * by name in the constructor. Each DAO is final and created once per session, so every caller
     * of a getter shares the same instance and, through it, the same identity scope. Adding an
     * entity means adding a config field, a DAO field, the clone and scope step, the construction,
     * the registration, the clearIdentityScope call and a getter; leaving out any one drops that
     * entity from one of these paths.
     */
    private final AdInfoDao adInfoDao;
    private final CommonConfigDao commonConfigDao;
    private final CompanyDao companyDao;
    private final CourseDao courseDao;
    private final CourseAfterTestHisDao courseAfterTestHisDao;
    private final CourseAfterTestResultDao courseAfterTestResultDao;
    private final CourseFaceDao courseFaceDao;
    private final CourseListDao courseListDao;
    private final CourseLiveDao courseLiveDao;
    private final CourseVideoDao courseVideoDao;
    private final DownLoadVideoDao downLoadVideoDao;
    private final DownLoadVideoPermissionDao downLoadVideoPermissionDao;
    private final HistoryCompanyInfoDao historyCompanyInfoDao;
    private final IgnoreUpdateVersionDao ignoreUpdateVersionDao;
    private final InviteCheckStudentBeanDao inviteCheckStudentBeanDao;
    private final InviteConfigBeanDao inviteConfigBeanDao;
    private final LessonsBeanDao lessonsBeanDao;
    private final LivePlayBeanDao livePlayBeanDao;
    private final MaterialInfoDao materialInfoDao;
    private final MeetFunctionSetBeanDao meetFunctionSetBeanDao;
    private final MeetNumInfoDao meetNumInfoDao;
    private final MenuBarBeanDao menuBarBeanDao;
    private final MyExamDao myExamDao;
    private final OpenCourseDao openCourseDao;
    private final QaHistoryDao qaHistoryDao;
    private final QaSaveDataDao qaSaveDataDao;
    private final RedirectLoginConfigDao redirectLoginConfigDao;
    private final SaveMeetHourBeanDao saveMeetHourBeanDao;
    private final SchoolDao schoolDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SearchSubjectHistoryDao searchSubjectHistoryDao;
    private final SubjectDao subjectDao;
    private final SubjectDetailDao subjectDetailDao;
    private final SubmitStudyProgressBeanDao submitStudyProgressBeanDao;
    private final SysConfigServiceDao sysConfigServiceDao;
    private final TeacherHourBeanDao teacherHourBeanDao;
    private final TemplateStyleDao templateStyleDao;
    private final TencentCaptchaVersionDao tencentCaptchaVersionDao;
    private final TikuChapterDao tikuChapterDao;
    private final TikuDBVersionDao tikuDBVersionDao;
    private final TikuListDao tikuListDao;
    private final TikuPaperDao tikuPaperDao;
    private final TikuPaperTopicDao tikuPaperTopicDao;
    private final TikuSectionDao tikuSectionDao;
    private final TikuTopicDao tikuTopicDao;
    private final TikuTopicConfigDao tikuTopicConfigDao;
    private final TikuTopicOptionDao tikuTopicOptionDao;
    private final TikuUserBatchDao tikuUserBatchDao;
    private final TikuUserBatchNetDao tikuUserBatchNetDao;
    private final TikuUserBatchTopicDao tikuUserBatchTopicDao;
    private final TikuUserBatchTopicNetDao tikuUserBatchTopicNetDao;
    private final TikuUserCollectDao tikuUserCollectDao;
    private final TikuUserExerciseDao tikuUserExerciseDao;
    private final TikuUserExerciseAnswerDao tikuUserExerciseAnswerDao;
    private final TikuUserExerciseAnswerNetDao tikuUserExerciseAnswerNetDao;
    private final TikuUserExerciseNetDao tikuUserExerciseNetDao;
    private final TikuUserWrongDao tikuUserWrongDao;
    private final Tk2UnLoginSubjectDao tk2UnLoginSubjectDao;
    private final TopicOptionCategoryDao topicOptionCategoryDao;
    private final TopicOptionConfigDao topicOptionConfigDao;
    private final TopicOptionTypeDao topicOptionTypeDao;
    private final UserCenterItemBeanDao userCenterItemBeanDao;
    private final UserInfoDao userInfoDao;
    private final VideoCourseBeanDao videoCourseBeanDao;
    private final WaterHomePageDao waterHomePageDao;
    private final YDMarqueeBeanDao yDMarqueeBeanDao;

    /**
     * Takes the open database, the identity-scope mode to apply to every entity, and a map from
     * DAO class to a template DaoConfig. The map must hold an entry for each of the 66 DAO classes
     * named below: a missing one makes get return null and the following clone() throw
     * NullPointerException, so construction stops part way and no session is returned. The
     * templates are not modified here, since only their clones are scoped, so one map can seed
     * several sessions with different scope types.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the session-wide operations
        // it offers, such as running work in a transaction; Java requires this call to be the
        // constructor's first statement.
        super(db);

        // Cloning gives this session its own DaoConfig, so the identity scope created on the next
        // line belongs to this session alone; scoping the map's template instead would let two
        // sessions built from the same map share one entity cache.
        adInfoDaoConfig = daoConfigMap.get(AdInfoDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache keyed by primary key, so loading
        // the same AdInfo row twice through this session yields the same Java object; with
        // IdentityScopeType.None no cache is made and every load builds a new object. The choice
        // is uniform: each of the 66 configs below receives the same type.
        adInfoDaoConfig.initIdentityScope(type);

        // Each later pair repeats the two steps for its own DAO class. The order among pairs does
        // not matter, because no config depends on another, but within a pair the clone must come
        // first so that the scope is set on the copy and not on the template.
        commonConfigDaoConfig = daoConfigMap.get(CommonConfigDao.class).clone();
        commonConfigDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        courseAfterTestHisDaoConfig = daoConfigMap.get(CourseAfterTestHisDao.class).clone();
        courseAfterTestHisDaoConfig.initIdentityScope(type);

        courseAfterTestResultDaoConfig = daoConfigMap.get(CourseAfterTestResultDao.class).clone();
        courseAfterTestResultDaoConfig.initIdentityScope(type);

        courseFaceDaoConfig = daoConfigMap.get(CourseFaceDao.class).clone();
        courseFaceDaoConfig.initIdentityScope(type);

        courseListDaoConfig = daoConfigMap.get(CourseListDao.class).clone();
        courseListDaoConfig.initIdentityScope(type);

        courseLiveDaoConfig = daoConfigMap.get(CourseLiveDao.class).clone();
        courseLiveDaoConfig.initIdentityScope(type);

        courseVideoDaoConfig = daoConfigMap.get(CourseVideoDao.class).clone();
        courseVideoDaoConfig.initIdentityScope(type);

        downLoadVideoDaoConfig = daoConfigMap.get(DownLoadVideoDao.class).clone();
        downLoadVideoDaoConfig.initIdentityScope(type);

        downLoadVideoPermissionDaoConfig = daoConfigMap.get(DownLoadVideoPermissionDao.class).clone();
        downLoadVideoPermissionDaoConfig.initIdentityScope(type);

        historyCompanyInfoDaoConfig = daoConfigMap.get(HistoryCompanyInfoDao.class).clone();
        historyCompanyInfoDaoConfig.initIdentityScope(type);

        ignoreUpdateVersionDaoConfig = daoConfigMap.get(IgnoreUpdateVersionDao.class).clone();
        ignoreUpdateVersionDaoConfig.initIdentityScope(type);

        inviteCheckStudentBeanDaoConfig = daoConfigMap.get(InviteCheckStudentBeanDao.class).clone();
        inviteCheckStudentBeanDaoConfig.initIdentityScope(type);

        inviteConfigBeanDaoConfig = daoConfigMap.get(InviteConfigBeanDao.class).clone();
        inviteConfigBeanDaoConfig.initIdentityScope(type);

        lessonsBeanDaoConfig = daoConfigMap.get(LessonsBeanDao.class).clone();
        lessonsBeanDaoConfig.initIdentityScope(type);

        livePlayBeanDaoConfig = daoConfigMap.get(LivePlayBeanDao.class).clone();
        livePlayBeanDaoConfig.initIdentityScope(type);

        materialInfoDaoConfig = daoConfigMap.get(MaterialInfoDao.class).clone();
        materialInfoDaoConfig.initIdentityScope(type);

        meetFunctionSetBeanDaoConfig = daoConfigMap.get(MeetFunctionSetBeanDao.class).clone();
        meetFunctionSetBeanDaoConfig.initIdentityScope(type);

        meetNumInfoDaoConfig = daoConfigMap.get(MeetNumInfoDao.class).clone();
        meetNumInfoDaoConfig.initIdentityScope(type);

        menuBarBeanDaoConfig = daoConfigMap.get(MenuBarBeanDao.class).clone();
        menuBarBeanDaoConfig.initIdentityScope(type);

        myExamDaoConfig = daoConfigMap.get(MyExamDao.class).clone();
        myExamDaoConfig.initIdentityScope(type);

        openCourseDaoConfig = daoConfigMap.get(OpenCourseDao.class).clone();
        openCourseDaoConfig.initIdentityScope(type);

        qaHistoryDaoConfig = daoConfigMap.get(QaHistoryDao.class).clone();
        qaHistoryDaoConfig.initIdentityScope(type);

        qaSaveDataDaoConfig = daoConfigMap.get(QaSaveDataDao.class).clone();
        qaSaveDataDaoConfig.initIdentityScope(type);

        redirectLoginConfigDaoConfig = daoConfigMap.get(RedirectLoginConfigDao.class).clone();
        redirectLoginConfigDaoConfig.initIdentityScope(type);

        saveMeetHourBeanDaoConfig = daoConfigMap.get(SaveMeetHourBeanDao.class).clone();
        saveMeetHourBeanDaoConfig.initIdentityScope(type);

        schoolDaoConfig = daoConfigMap.get(SchoolDao.class).clone();
        schoolDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        searchSubjectHistoryDaoConfig = daoConfigMap.get(SearchSubjectHistoryDao.class).clone();
        searchSubjectHistoryDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        subjectDetailDaoConfig = daoConfigMap.get(SubjectDetailDao.class).clone();
        subjectDetailDaoConfig.initIdentityScope(type);

        submitStudyProgressBeanDaoConfig = daoConfigMap.get(SubmitStudyProgressBeanDao.class).clone();
        submitStudyProgressBeanDaoConfig.initIdentityScope(type);

        sysConfigServiceDaoConfig = daoConfigMap.get(SysConfigServiceDao.class).clone();
        sysConfigServiceDaoConfig.initIdentityScope(type);

        teacherHourBeanDaoConfig = daoConfigMap.get(TeacherHourBeanDao.class).clone();
        teacherHourBeanDaoConfig.initIdentityScope(type);

        templateStyleDaoConfig = daoConfigMap.get(TemplateStyleDao.class).clone();
        templateStyleDaoConfig.initIdentityScope(type);

        tencentCaptchaVersionDaoConfig = daoConfigMap.get(TencentCaptchaVersionDao.class).clone();
        tencentCaptchaVersionDaoConfig.initIdentityScope(type);

        // The Tiku configs follow the same clone-then-scope pair; each pair must stay together,
        // because a DAO built from a config whose initIdentityScope was skipped would have no
        // identity scope even when the session type asks for one.
        tikuChapterDaoConfig = daoConfigMap.get(TikuChapterDao.class).clone();
        tikuChapterDaoConfig.initIdentityScope(type);

        tikuDBVersionDaoConfig = daoConfigMap.get(TikuDBVersionDao.class).clone();
        tikuDBVersionDaoConfig.initIdentityScope(type);

        tikuListDaoConfig = daoConfigMap.get(TikuListDao.class).clone();
        tikuListDaoConfig.initIdentityScope(type);

        tikuPaperDaoConfig = daoConfigMap.get(TikuPaperDao.class).clone();
        tikuPaperDaoConfig.initIdentityScope(type);

        tikuPaperTopicDaoConfig = daoConfigMap.get(TikuPaperTopicDao.class).clone();
        tikuPaperTopicDaoConfig.initIdentityScope(type);

        tikuSectionDaoConfig = daoConfigMap.get(TikuSectionDao.class).clone();
        tikuSectionDaoConfig.initIdentityScope(type);

        tikuTopicDaoConfig = daoConfigMap.get(TikuTopicDao.class).clone();
        tikuTopicDaoConfig.initIdentityScope(type);

        tikuTopicConfigDaoConfig = daoConfigMap.get(TikuTopicConfigDao.class).clone();
        tikuTopicConfigDaoConfig.initIdentityScope(type);

        tikuTopicOptionDaoConfig = daoConfigMap.get(TikuTopicOptionDao.class).clone();
        tikuTopicOptionDaoConfig.initIdentityScope(type);

        // Entity types with similar names, such as TikuUserBatch, TikuUserBatchNet and their Topic
        // forms, still get independent configs and scopes; the session does not link their caches,
        // and only clear() empties them together.
        tikuUserBatchDaoConfig = daoConfigMap.get(TikuUserBatchDao.class).clone();
        tikuUserBatchDaoConfig.initIdentityScope(type);

        tikuUserBatchNetDaoConfig = daoConfigMap.get(TikuUserBatchNetDao.class).clone();
        tikuUserBatchNetDaoConfig.initIdentityScope(type);

        tikuUserBatchTopicDaoConfig = daoConfigMap.get(TikuUserBatchTopicDao.class).clone();
        tikuUserBatchTopicDaoConfig.initIdentityScope(type);

        tikuUserBatchTopicNetDaoConfig = daoConfigMap.get(TikuUserBatchTopicNetDao.class).clone();
        tikuUserBatchTopicNetDaoConfig.initIdentityScope(type);

        tikuUserCollectDaoConfig = daoConfigMap.get(TikuUserCollectDao.class).clone();
        tikuUserCollectDaoConfig.initIdentityScope(type);

        tikuUserExerciseDaoConfig = daoConfigMap.get(TikuUserExerciseDao.class).clone();
        tikuUserExerciseDaoConfig.initIdentityScope(type);

        tikuUserExerciseAnswerDaoConfig = daoConfigMap.get(TikuUserExerciseAnswerDao.class).clone();
        tikuUserExerciseAnswerDaoConfig.initIdentityScope(type);

        tikuUserExerciseAnswerNetDaoConfig = daoConfigMap.get(TikuUserExerciseAnswerNetDao.class).clone();
        tikuUserExerciseAnswerNetDaoConfig.initIdentityScope(type);

        tikuUserExerciseNetDaoConfig = daoConfigMap.get(TikuUserExerciseNetDao.class).clone();
        tikuUserExerciseNetDaoConfig.initIdentityScope(type);

        tikuUserWrongDaoConfig = daoConfigMap.get(TikuUserWrongDao.class).clone();
        tikuUserWrongDaoConfig.initIdentityScope(type);

        tk2UnLoginSubjectDaoConfig = daoConfigMap.get(Tk2UnLoginSubjectDao.class).clone();
        tk2UnLoginSubjectDaoConfig.initIdentityScope(type);

        topicOptionCategoryDaoConfig = daoConfigMap.get(TopicOptionCategoryDao.class).clone();
        topicOptionCategoryDaoConfig.initIdentityScope(type);

        topicOptionConfigDaoConfig = daoConfigMap.get(TopicOptionConfigDao.class).clone();
        topicOptionConfigDaoConfig.initIdentityScope(type);

        topicOptionTypeDaoConfig = daoConfigMap.get(TopicOptionTypeDao.class).clone();
        topicOptionTypeDaoConfig.initIdentityScope(type);

        userCenterItemBeanDaoConfig = daoConfigMap.get(UserCenterItemBeanDao.class).clone();
        userCenterItemBeanDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        videoCourseBeanDaoConfig = daoConfigMap.get(VideoCourseBeanDao.class).clone();
        videoCourseBeanDaoConfig.initIdentityScope(type);

        waterHomePageDaoConfig = daoConfigMap.get(WaterHomePageDao.class).clone();
        waterHomePageDaoConfig.initIdentityScope(type);

        // Last clone-and-scope pair; all 66 configs are scoped before any DAO is constructed
        // below, so no DAO is built from an unscoped config.
        yDMarqueeBeanDaoConfig = daoConfigMap.get(YDMarqueeBeanDao.class).clone();
        yDMarqueeBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives its scoped config and this session. The DAO takes the identity scope
        // from its config when it is constructed, which is why every initIdentityScope call above
        // precedes this block; the session reference lets the DAO reach the session that owns it.
        adInfoDao = new AdInfoDao(adInfoDaoConfig, this);
        commonConfigDao = new CommonConfigDao(commonConfigDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        courseAfterTestHisDao = new CourseAfterTestHisDao(courseAfterTestHisDaoConfig, this);
        courseAfterTestResultDao = new CourseAfterTestResultDao(courseAfterTestResultDaoConfig, this);
        courseFaceDao = new CourseFaceDao(courseFaceDaoConfig, this);
        courseListDao = new CourseListDao(courseListDaoConfig, this);
        courseLiveDao = new CourseLiveDao(courseLiveDaoConfig, this);
        courseVideoDao = new CourseVideoDao(courseVideoDaoConfig, this);
        downLoadVideoDao = new DownLoadVideoDao(downLoadVideoDaoConfig, this);
        downLoadVideoPermissionDao = new DownLoadVideoPermissionDao(downLoadVideoPermissionDaoConfig, this);
        historyCompanyInfoDao = new HistoryCompanyInfoDao(historyCompanyInfoDaoConfig, this);
        ignoreUpdateVersionDao = new IgnoreUpdateVersionDao(ignoreUpdateVersionDaoConfig, this);
        inviteCheckStudentBeanDao = new InviteCheckStudentBeanDao(inviteCheckStudentBeanDaoConfig, this);
        inviteConfigBeanDao = new InviteConfigBeanDao(inviteConfigBeanDaoConfig, this);
        lessonsBeanDao = new LessonsBeanDao(lessonsBeanDaoConfig, this);
        livePlayBeanDao = new LivePlayBeanDao(livePlayBeanDaoConfig, this);
        materialInfoDao = new MaterialInfoDao(materialInfoDaoConfig, this);
        meetFunctionSetBeanDao = new MeetFunctionSetBeanDao(meetFunctionSetBeanDaoConfig, this);
        meetNumInfoDao = new MeetNumInfoDao(meetNumInfoDaoConfig, this);
        menuBarBeanDao = new MenuBarBeanDao(menuBarBeanDaoConfig, this);
        myExamDao = new MyExamDao(myExamDaoConfig, this);
        openCourseDao = new OpenCourseDao(openCourseDaoConfig, this);
        qaHistoryDao = new QaHistoryDao(qaHistoryDaoConfig, this);
        qaSaveDataDao = new QaSaveDataDao(qaSaveDataDaoConfig, this);
        redirectLoginConfigDao = new RedirectLoginConfigDao(redirectLoginConfigDaoConfig, this);
        saveMeetHourBeanDao = new SaveMeetHourBeanDao(saveMeetHourBeanDaoConfig, this);
        schoolDao = new SchoolDao(schoolDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        searchSubjectHistoryDao = new SearchSubjectHistoryDao(searchSubjectHistoryDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        subjectDetailDao = new SubjectDetailDao(subjectDetailDaoConfig, this);
        submitStudyProgressBeanDao = new SubmitStudyProgressBeanDao(submitStudyProgressBeanDaoConfig, this);
        sysConfigServiceDao = new SysConfigServiceDao(sysConfigServiceDaoConfig, this);
        teacherHourBeanDao = new TeacherHourBeanDao(teacherHourBeanDaoConfig, this);
        templateStyleDao = new TemplateStyleDao(templateStyleDaoConfig, this);
        tencentCaptchaVersionDao = new TencentCaptchaVersionDao(tencentCaptchaVersionDaoConfig, this);
        // Construction order among the DAOs has no effect on behaviour: each constructor gets only
        // its own config and the session, never another DAO.
        tikuChapterDao = new TikuChapterDao(tikuChapterDaoConfig, this);
        tikuDBVersionDao = new TikuDBVersionDao(tikuDBVersionDaoConfig, this);
        tikuListDao = new TikuListDao(tikuListDaoConfig, this);
        tikuPaperDao = new TikuPaperDao(tikuPaperDaoConfig, this);
        tikuPaperTopicDao = new TikuPaperTopicDao(tikuPaperTopicDaoConfig, this);
        tikuSectionDao = new TikuSectionDao(tikuSectionDaoConfig, this);
        tikuTopicDao = new TikuTopicDao(tikuTopicDaoConfig, this);
        tikuTopicConfigDao = new TikuTopicConfigDao(tikuTopicConfigDaoConfig, this);
        tikuTopicOptionDao = new TikuTopicOptionDao(tikuTopicOptionDaoConfig, this);
        tikuUserBatchDao = new TikuUserBatchDao(tikuUserBatchDaoConfig, this);
        tikuUserBatchNetDao = new TikuUserBatchNetDao(tikuUserBatchNetDaoConfig, this);
        tikuUserBatchTopicDao = new TikuUserBatchTopicDao(tikuUserBatchTopicDaoConfig, this);
        tikuUserBatchTopicNetDao = new TikuUserBatchTopicNetDao(tikuUserBatchTopicNetDaoConfig, this);
        tikuUserCollectDao = new TikuUserCollectDao(tikuUserCollectDaoConfig, this);
        tikuUserExerciseDao = new TikuUserExerciseDao(tikuUserExerciseDaoConfig, this);
        tikuUserExerciseAnswerDao = new TikuUserExerciseAnswerDao(tikuUserExerciseAnswerDaoConfig, this);
        tikuUserExerciseAnswerNetDao = new TikuUserExerciseAnswerNetDao(tikuUserExerciseAnswerNetDaoConfig, this);
        tikuUserExerciseNetDao = new TikuUserExerciseNetDao(tikuUserExerciseNetDaoConfig, this);
        tikuUserWrongDao = new TikuUserWrongDao(tikuUserWrongDaoConfig, this);
        tk2UnLoginSubjectDao = new Tk2UnLoginSubjectDao(tk2UnLoginSubjectDaoConfig, this);
        topicOptionCategoryDao = new TopicOptionCategoryDao(topicOptionCategoryDaoConfig, this);
        topicOptionConfigDao = new TopicOptionConfigDao(topicOptionConfigDaoConfig, this);
        topicOptionTypeDao = new TopicOptionTypeDao(topicOptionTypeDaoConfig, this);
        userCenterItemBeanDao = new UserCenterItemBeanDao(userCenterItemBeanDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        videoCourseBeanDao = new VideoCourseBeanDao(videoCourseBeanDaoConfig, this);
        waterHomePageDao = new WaterHomePageDao(waterHomePageDaoConfig, this);
        // After this line all 66 DAO fields are set, so the registrations below never pass null.
        yDMarqueeBeanDao = new YDMarqueeBeanDao(yDMarqueeBeanDaoConfig, this);

        // Registration maps each entity class to its DAO inside AbstractDaoSession, which is how
        // entity-generic calls such as insert(entity), update(entity), delete(entity) or
        // load(AdInfo.class, key) find the right DAO: they look up the entity's class. An entity
        // class left out of this list cannot be served by those generic calls, even though its DAO
        // getter still works.
        registerDao(AdInfo.class, adInfoDao);
        registerDao(CommonConfig.class, commonConfigDao);
        registerDao(Company.class, companyDao);
        registerDao(Course.class, courseDao);
        registerDao(CourseAfterTestHis.class, courseAfterTestHisDao);
        registerDao(CourseAfterTestResult.class, courseAfterTestResultDao);
        registerDao(CourseFace.class, courseFaceDao);
        registerDao(CourseList.class, courseListDao);
        registerDao(CourseLive.class, courseLiveDao);
        registerDao(CourseVideo.class, courseVideoDao);
        registerDao(DownLoadVideo.class, downLoadVideoDao);
        registerDao(DownLoadVideoPermission.class, downLoadVideoPermissionDao);
        registerDao(HistoryCompanyInfo.class, historyCompanyInfoDao);
        registerDao(IgnoreUpdateVersion.class, ignoreUpdateVersionDao);
        registerDao(InviteCheckStudentBean.class, inviteCheckStudentBeanDao);
        registerDao(InviteConfigBean.class, inviteConfigBeanDao);
        registerDao(LessonsBean.class, lessonsBeanDao);
        registerDao(LivePlayBean.class, livePlayBeanDao);
        registerDao(MaterialInfo.class, materialInfoDao);
        registerDao(MeetFunctionSetBean.class, meetFunctionSetBeanDao);
        registerDao(MeetNumInfo.class, meetNumInfoDao);
        registerDao(MenuBarBean.class, menuBarBeanDao);
        registerDao(MyExam.class, myExamDao);
        registerDao(OpenCourse.class, openCourseDao);
        registerDao(QaHistory.class, qaHistoryDao);
        registerDao(QaSaveData.class, qaSaveDataDao);
        registerDao(RedirectLoginConfig.class, redirectLoginConfigDao);
        registerDao(SaveMeetHourBean.class, saveMeetHourBeanDao);
        registerDao(School.class, schoolDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SearchSubjectHistory.class, searchSubjectHistoryDao);
        registerDao(Subject.class, subjectDao);
        registerDao(SubjectDetail.class, subjectDetailDao);
        registerDao(SubmitStudyProgressBean.class, submitStudyProgressBeanDao);
        registerDao(SysConfigService.class, sysConfigServiceDao);
        registerDao(TeacherHourBean.class, teacherHourBeanDao);
        registerDao(TemplateStyle.class, templateStyleDao);
        registerDao(TencentCaptchaVersion.class, tencentCaptchaVersionDao);
        registerDao(TikuChapter.class, tikuChapterDao);
        registerDao(TikuDBVersion.class, tikuDBVersionDao);
        registerDao(TikuList.class, tikuListDao);
        registerDao(TikuPaper.class, tikuPaperDao);
        registerDao(TikuPaperTopic.class, tikuPaperTopicDao);
        registerDao(TikuSection.class, tikuSectionDao);
        registerDao(TikuTopic.class, tikuTopicDao);
        registerDao(TikuTopicConfig.class, tikuTopicConfigDao);
        registerDao(TikuTopicOption.class, tikuTopicOptionDao);
        registerDao(TikuUserBatch.class, tikuUserBatchDao);
        registerDao(TikuUserBatchNet.class, tikuUserBatchNetDao);
        registerDao(TikuUserBatchTopic.class, tikuUserBatchTopicDao);
        registerDao(TikuUserBatchTopicNet.class, tikuUserBatchTopicNetDao);
        registerDao(TikuUserCollect.class, tikuUserCollectDao);
        registerDao(TikuUserExercise.class, tikuUserExerciseDao);
        registerDao(TikuUserExerciseAnswer.class, tikuUserExerciseAnswerDao);
        registerDao(TikuUserExerciseAnswerNet.class, tikuUserExerciseAnswerNetDao);
        registerDao(TikuUserExerciseNet.class, tikuUserExerciseNetDao);
        registerDao(TikuUserWrong.class, tikuUserWrongDao);
        registerDao(Tk2UnLoginSubject.class, tk2UnLoginSubjectDao);
        registerDao(TopicOptionCategory.class, topicOptionCategoryDao);
        registerDao(TopicOptionConfig.class, topicOptionConfigDao);
        registerDao(TopicOptionType.class, topicOptionTypeDao);
        registerDao(UserCenterItemBean.class, userCenterItemBeanDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(VideoCourseBean.class, videoCourseBeanDao);
        registerDao(WaterHomePage.class, waterHomePageDao);
        // Each entity class appears once in this list; the registry is keyed by class, so a second
        // registration for the same class would leave only the later DAO reachable through the
        // generic calls.
        registerDao(YDMarqueeBean.class, yDMarqueeBeanDao);
    }
    
    /**
     * Empties the identity scope of each of the 66 configs, so later loads build fresh objects
     * from the database instead of returning instances cached earlier in this session. Nothing is
     * deleted from the tables and the DAOs stay usable. Objects the caller already holds are not
     * changed; they stop being the cached instance, so a later load of the same key returns a
     * different object than before the clear. With IdentityScopeType.None there is no cache to
     * empty.
     */
    public void clear() {
        // Clearing works through the configs because each DAO was built with the scope its config
        // holds, so emptying that scope is seen by the DAO at once.
        adInfoDaoConfig.clearIdentityScope();
        commonConfigDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        courseAfterTestHisDaoConfig.clearIdentityScope();
        courseAfterTestResultDaoConfig.clearIdentityScope();
        courseFaceDaoConfig.clearIdentityScope();
        courseListDaoConfig.clearIdentityScope();
        courseLiveDaoConfig.clearIdentityScope();
        courseVideoDaoConfig.clearIdentityScope();
        downLoadVideoDaoConfig.clearIdentityScope();
        downLoadVideoPermissionDaoConfig.clearIdentityScope();
        historyCompanyInfoDaoConfig.clearIdentityScope();
        ignoreUpdateVersionDaoConfig.clearIdentityScope();
        inviteCheckStudentBeanDaoConfig.clearIdentityScope();
        inviteConfigBeanDaoConfig.clearIdentityScope();
        lessonsBeanDaoConfig.clearIdentityScope();
        livePlayBeanDaoConfig.clearIdentityScope();
        materialInfoDaoConfig.clearIdentityScope();
        meetFunctionSetBeanDaoConfig.clearIdentityScope();
        meetNumInfoDaoConfig.clearIdentityScope();
        menuBarBeanDaoConfig.clearIdentityScope();
        myExamDaoConfig.clearIdentityScope();
        openCourseDaoConfig.clearIdentityScope();
        qaHistoryDaoConfig.clearIdentityScope();
        qaSaveDataDaoConfig.clearIdentityScope();
        redirectLoginConfigDaoConfig.clearIdentityScope();
        saveMeetHourBeanDaoConfig.clearIdentityScope();
        schoolDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        searchSubjectHistoryDaoConfig.clearIdentityScope();
        subjectDaoConfig.clearIdentityScope();
        subjectDetailDaoConfig.clearIdentityScope();
        submitStudyProgressBeanDaoConfig.clearIdentityScope();
        sysConfigServiceDaoConfig.clearIdentityScope();
        teacherHourBeanDaoConfig.clearIdentityScope();
        templateStyleDaoConfig.clearIdentityScope();
        tencentCaptchaVersionDaoConfig.clearIdentityScope();
        tikuChapterDaoConfig.clearIdentityScope();
        tikuDBVersionDaoConfig.clearIdentityScope();
        tikuListDaoConfig.clearIdentityScope();
        tikuPaperDaoConfig.clearIdentityScope();
        tikuPaperTopicDaoConfig.clearIdentityScope();
        tikuSectionDaoConfig.clearIdentityScope();
        // Clearing order has no effect, since each call touches only its own scope; the calls run
        // one after another, so a load on another thread during clear() may find some entity types
        // already cleared and others not yet.
        tikuTopicDaoConfig.clearIdentityScope();
        tikuTopicConfigDaoConfig.clearIdentityScope();
        tikuTopicOptionDaoConfig.clearIdentityScope();
        tikuUserBatchDaoConfig.clearIdentityScope();
        tikuUserBatchNetDaoConfig.clearIdentityScope();
        tikuUserBatchTopicDaoConfig.clearIdentityScope();
        tikuUserBatchTopicNetDaoConfig.clearIdentityScope();
        tikuUserCollectDaoConfig.clearIdentityScope();
        tikuUserExerciseDaoConfig.clearIdentityScope();
        tikuUserExerciseAnswerDaoConfig.clearIdentityScope();
        tikuUserExerciseAnswerNetDaoConfig.clearIdentityScope();
        tikuUserExerciseNetDaoConfig.clearIdentityScope();
        tikuUserWrongDaoConfig.clearIdentityScope();
        tk2UnLoginSubjectDaoConfig.clearIdentityScope();
        topicOptionCategoryDaoConfig.clearIdentityScope();
        topicOptionConfigDaoConfig.clearIdentityScope();
        topicOptionTypeDaoConfig.clearIdentityScope();
        userCenterItemBeanDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        videoCourseBeanDaoConfig.clearIdentityScope();
        waterHomePageDaoConfig.clearIdentityScope();
        // The list must name every config field; one left out would keep serving cached objects
        // for its entity after clear() returns, while all other entities reload from the database.
        yDMarqueeBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single AdInfoDao built in the constructor; the field is final, so repeated calls
     * return the same object, and because the constructor either finishes or throws, an existing
     * session never returns null here.
     */
    public AdInfoDao getAdInfoDao() {
        return adInfoDao;
    }

    public CommonConfigDao getCommonConfigDao() {
        return commonConfigDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    /**
     * Like every getter here, returns a DAO whose identity scope is separate from the others;
     * caching done through CourseDao has no effect on, for example, CourseListDao or
     * CourseVideoDao.
     */
    public CourseDao getCourseDao() {
        return courseDao;
    }

    public CourseAfterTestHisDao getCourseAfterTestHisDao() {
        return courseAfterTestHisDao;
    }

    public CourseAfterTestResultDao getCourseAfterTestResultDao() {
        return courseAfterTestResultDao;
    }

    public CourseFaceDao getCourseFaceDao() {
        return courseFaceDao;
    }

    public CourseListDao getCourseListDao() {
        return courseListDao;
    }

    public CourseLiveDao getCourseLiveDao() {
        return courseLiveDao;
    }

    public CourseVideoDao getCourseVideoDao() {
        return courseVideoDao;
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return downLoadVideoDao;
    }

    public DownLoadVideoPermissionDao getDownLoadVideoPermissionDao() {
        return downLoadVideoPermissionDao;
    }

    public HistoryCompanyInfoDao getHistoryCompanyInfoDao() {
        return historyCompanyInfoDao;
    }

    public IgnoreUpdateVersionDao getIgnoreUpdateVersionDao() {
        return ignoreUpdateVersionDao;
    }

    public InviteCheckStudentBeanDao getInviteCheckStudentBeanDao() {
        return inviteCheckStudentBeanDao;
    }

    public InviteConfigBeanDao getInviteConfigBeanDao() {
        return inviteConfigBeanDao;
    }

    public LessonsBeanDao getLessonsBeanDao() {
        return lessonsBeanDao;
    }

    public LivePlayBeanDao getLivePlayBeanDao() {
        return livePlayBeanDao;
    }

    public MaterialInfoDao getMaterialInfoDao() {
        return materialInfoDao;
    }

    /**
     * Entities loaded through this DAO are cached in the scope set up for MeetFunctionSetBeanDao
     * in the constructor, and clear() is the session-wide way to empty that cache.
     */
    public MeetFunctionSetBeanDao getMeetFunctionSetBeanDao() {
        return meetFunctionSetBeanDao;
    }

    public MeetNumInfoDao getMeetNumInfoDao() {
        return meetNumInfoDao;
    }

    public MenuBarBeanDao getMenuBarBeanDao() {
        return menuBarBeanDao;
    }

    public MyExamDao getMyExamDao() {
        return myExamDao;
    }

    public OpenCourseDao getOpenCourseDao() {
        return openCourseDao;
    }

    public QaHistoryDao getQaHistoryDao() {
        return qaHistoryDao;
    }

    public QaSaveDataDao getQaSaveDataDao() {
        return qaSaveDataDao;
    }

    public RedirectLoginConfigDao getRedirectLoginConfigDao() {
        return redirectLoginConfigDao;
    }

    public SaveMeetHourBeanDao getSaveMeetHourBeanDao() {
        return saveMeetHourBeanDao;
    }

    public SchoolDao getSchoolDao() {
        return schoolDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchSubjectHistoryDao getSearchSubjectHistoryDao() {
        return searchSubjectHistoryDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public SubjectDetailDao getSubjectDetailDao() {
        return subjectDetailDao;
    }

    public SubmitStudyProgressBeanDao getSubmitStudyProgressBeanDao() {
        return submitStudyProgressBeanDao;
    }

    public SysConfigServiceDao getSysConfigServiceDao() {
        return sysConfigServiceDao;
    }

    public TeacherHourBeanDao getTeacherHourBeanDao() {
        return teacherHourBeanDao;
    }

    public TemplateStyleDao getTemplateStyleDao() {
        return templateStyleDao;
    }

    public TencentCaptchaVersionDao getTencentCaptchaVersionDao() {
        return tencentCaptchaVersionDao;
    }

    /**
     * getTikuChapterDao and the Tiku getters that follow return DAOs built with the same scope
     * type as all the others; there is no per-entity choice, so code needing an uncached view of
     * one entity must use a separate session built with IdentityScopeType.None.
     */
    public TikuChapterDao getTikuChapterDao() {
        return tikuChapterDao;
    }

    public TikuDBVersionDao getTikuDBVersionDao() {
        return tikuDBVersionDao;
    }

    public TikuListDao getTikuListDao() {
        return tikuListDao;
    }

    public TikuPaperDao getTikuPaperDao() {
        return tikuPaperDao;
    }

    public TikuPaperTopicDao getTikuPaperTopicDao() {
        return tikuPaperTopicDao;
    }

    public TikuSectionDao getTikuSectionDao() {
        return tikuSectionDao;
    }

    public TikuTopicDao getTikuTopicDao() {
        return tikuTopicDao;
    }

    public TikuTopicConfigDao getTikuTopicConfigDao() {
        return tikuTopicConfigDao;
    }

    public TikuTopicOptionDao getTikuTopicOptionDao() {
        return tikuTopicOptionDao;
    }

    /**
     * Getters do no work beyond returning a final field, so they are cheap to call repeatedly and
     * callers need not keep their own reference.
     */
    public TikuUserBatchDao getTikuUserBatchDao() {
        return tikuUserBatchDao;
    }

    public TikuUserBatchNetDao getTikuUserBatchNetDao() {
        return tikuUserBatchNetDao;
    }

    public TikuUserBatchTopicDao getTikuUserBatchTopicDao() {
        return tikuUserBatchTopicDao;
    }

    public TikuUserBatchTopicNetDao getTikuUserBatchTopicNetDao() {
        return tikuUserBatchTopicNetDao;
    }

    public TikuUserCollectDao getTikuUserCollectDao() {
        return tikuUserCollectDao;
    }

    public TikuUserExerciseDao getTikuUserExerciseDao() {
        return tikuUserExerciseDao;
    }

    public TikuUserExerciseAnswerDao getTikuUserExerciseAnswerDao() {
        return tikuUserExerciseAnswerDao;
    }

    public TikuUserExerciseAnswerNetDao getTikuUserExerciseAnswerNetDao() {
        return tikuUserExerciseAnswerNetDao;
    }

    public TikuUserExerciseNetDao getTikuUserExerciseNetDao() {
        return tikuUserExerciseNetDao;
    }

    public TikuUserWrongDao getTikuUserWrongDao() {
        return tikuUserWrongDao;
    }

    /**
     * The returned DAO is the one registered for Tk2UnLoginSubject.class, so generic session calls
     * on that entity and calls through this DAO share one identity scope.
     */
    public Tk2UnLoginSubjectDao getTk2UnLoginSubjectDao() {
        return tk2UnLoginSubjectDao;
    }

    public TopicOptionCategoryDao getTopicOptionCategoryDao() {
        return topicOptionCategoryDao;
    }

    public TopicOptionConfigDao getTopicOptionConfigDao() {
        return topicOptionConfigDao;
    }

    public TopicOptionTypeDao getTopicOptionTypeDao() {
        return topicOptionTypeDao;
    }

    public UserCenterItemBeanDao getUserCenterItemBeanDao() {
        return userCenterItemBeanDao;
    }

    /**
     * Holding this DAO across a call to clear() is fine: clear() empties the existing scope in
     * place rather than replacing it, so the same UserInfoDao keeps working with an empty cache.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public VideoCourseBeanDao getVideoCourseBeanDao() {
        return videoCourseBeanDao;
    }

    public WaterHomePageDao getWaterHomePageDao() {
        return waterHomePageDao;
    }

    /**
     * The field is spelled yDMarqueeBeanDao while the getter is getYDMarqueeBeanDao; both refer to
     * the one YDMarqueeBeanDao built in the constructor and registered for YDMarqueeBean.class.
     */
    public YDMarqueeBeanDao getYDMarqueeBeanDao() {
        return yDMarqueeBeanDao;
    }

}
