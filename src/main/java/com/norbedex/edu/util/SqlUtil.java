/*
 * Reads and writes the app's local greenDAO tables for downloaded videos, replay lessons, company
 * history, search history, class booking slots, the question bank and study progress. Methods take
 * the DaoSession (or a raw SQLiteDatabase for the subject tables) from the caller and keep no
 * state. Query-builder lookups of one row use limit(1).unique(), returning the first match or
 * null. Several writes delete and insert again, to replace a set or to give a row the highest id,
 * and the "latest" reads depend on that id order. New exercise rows take the user and company ids
 * from the Setting singleton.
 */
package com.norbedex.edu.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.database.bean.CourseAfterTestHis;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.bean.HistoryCompanyInfo;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.database.bean.MeetNumInfo;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.bean.SearchHistory;
import com.dravadex.norbedex.database.bean.Subject;
import com.dravadex.norbedex.database.bean.SubmitStudyProgressBean;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.bean.TikuPaper;
import com.dravadex.norbedex.database.bean.TikuSection;
import com.dravadex.norbedex.database.bean.TikuTopicConfig;
import com.dravadex.norbedex.database.bean.TikuUserBatch;
import com.dravadex.norbedex.database.bean.TikuUserBatchNet;
import com.dravadex.norbedex.database.bean.TikuUserBatchTopic;
import com.dravadex.norbedex.database.bean.TikuUserExercise;
import com.dravadex.norbedex.database.bean.TikuUserExerciseNet;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.database.dao.CourseAfterTestHisDao;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.DownLoadVideoDao;
import com.dravadex.norbedex.database.dao.DownLoadVideoPermissionDao;
import com.dravadex.norbedex.database.dao.HistoryCompanyInfoDao;
import com.dravadex.norbedex.database.dao.LessonsBeanDao;
import com.dravadex.norbedex.database.dao.SearchHistoryDao;
import com.dravadex.norbedex.database.dao.SubjectDao;
import com.dravadex.norbedex.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.norbedex.database.dao.TeacherHourBeanDao;
import com.dravadex.norbedex.database.dao.TikuPaperDao;
import com.dravadex.norbedex.database.dao.TikuPaperTopicDao;
import com.dravadex.norbedex.database.dao.TikuSectionDao;
import com.dravadex.norbedex.database.dao.TikuTopicDao;
import com.dravadex.norbedex.database.dao.TikuUserExerciseDao;
import com.dravadex.norbedex.database.dao.VideoCourseBeanDao;
import com.dravadex.norbedex.view.bean.CourseDownloadBean;
import com.norbedex.edu.view.typeEnum.ExerciseStatusEnum;
import com.norbedex.edu.view.typeEnum.ExerciseTypeEnum;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库的查询与更新
 */
public class SqlUtil {

    /////////////////////////////////////// 视频缓存 ///////////////////////////////////////

    /**
     * A null vid matches rows stored without one.
     */
    private static WhereCondition vidCondition(String vid) {
        // SQL never treats NULL as equal to anything, so a null vid needs IS NULL to match rows
        // saved without one.
        return vid == null ? DownLoadVideoDao.Properties.Vid.isNull() : DownLoadVideoDao.Properties.Vid.eq(vid);
    }

    public static DownLoadVideo getDownLoadVideoByVid(Context context, DaoSession daoSession, long lessonId, String vid, long userId) {
        // Matches lesson, vid and user but not company; limit(1) keeps unique() from failing when
        // duplicates exist and returns the first row.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.LessonId.eq(lessonId), vidCondition(vid),
                        DownLoadVideoDao.Properties.UserId.eq(userId))
                .limit(1).unique();
    }

    public static DownLoadVideo getDownLoadAudio(DaoSession daoSession, long lessonId, long userId) {
        // The audio copy of a lesson is the row with file type "audio"; vid is not part of the
        // match.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.LessonId.eq(lessonId), DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.FileType.eq("audio"))
                .limit(1).unique();
    }

    public static DownLoadVideo getCourseVideoLessonId(DaoSession daoSession, long courseId, long userId, long companyId, String vid, long lessonId) {
        // The most specific lookup: course, user, company, lesson and vid must all match.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId), DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId), DownLoadVideoDao.Properties.LessonId.eq(lessonId),
                        vidCondition(vid))
                .limit(1).unique();
    }

    public static List<DownLoadVideo> getDownLoadVideoListWithUserAndCompany(DaoSession daoSession, long userId, long companyId) {
        // Rows in every download state, for all courses of this user and company.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId), DownLoadVideoDao.Properties.CompanyId.eq(companyId))
                .list();
    }

    public static List<DownLoadVideo> getDownLoadVideoListWithCourseId(DaoSession daoSession, long courseId) {
        // Rows of every user and company that downloaded the course.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId))
                .list();
    }

    public static List<DownLoadVideo> getCourseVideoListByKey(DaoSession daoSession, long courseId, long userId, long companyId) {
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId), DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId))
                .list();
    }

    public static List<DownLoadVideo> getCourseVideoCompleteListData(DaoSession daoSession, long courseId, long userId, long companyId) {
        // Same key as getCourseVideoListByKey, narrowed to rows whose stored state text is the
        // completed name.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId), DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId),
                        DownLoadVideoDao.Properties.State.eq(DownloadState.COMPLETED.getName()))
                .list();
    }

    /**
     * 已缓存完成的视频数
     */
    public static long getDownLoadVideoCompleteNum(DaoSession daoSession, long userId, long courseId) {
        // Counted in the database without loading rows, and not filtered by company, so completed
        // rows of the same user and course under any company count.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId), DownLoadVideoDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoDao.Properties.State.eq(DownloadState.COMPLETED.getName()))
                .count();
    }

    /**
     * Completed items of the list whose file type equals type; a null type counts every file type.
     */
    public static int getNumByDownLoadVideoType(List<DownLoadVideo> list, String type) {
        // Counted in memory over a list the caller already holds; the list must not be null.
        // Example: 3 completed videos, 1 completed audio and 2 still downloading give 1 for
        // "audio" and 4 for null.
        int num = 0;
        for (DownLoadVideo downLoadVideo : list) {
            if (DownloadState.COMPLETED.getName().equals(downLoadVideo.getState())
                    && (type == null || type.equals(downLoadVideo.getFileType()))) {
                num++;
            }
        }
        return num;
    }

    /**
     * 按课程分组的已缓存视频，课程顺序为各课程第一条记录的顺序
     */
    public static List<CourseDownloadBean> getCourseDownLoadList(DaoSession daoSession, long userId, long companyId) {
        // A LinkedHashMap keyed by course id keeps first-seen order: rows for courses 7, 9, 7 give
        // the groups 7 (two rows) and 9 (one row).
        Map<Long, CourseDownloadBean> courses = new LinkedHashMap<>();
        for (DownLoadVideo downLoadVideo : getDownLoadVideoListWithUserAndCompany(daoSession, userId, companyId)) {
            CourseDownloadBean bean = courses.get(downLoadVideo.getCourseId());
            if (bean == null) {
                bean = new CourseDownloadBean();
                bean.setCourseId(downLoadVideo.getCourseId());
                bean.setList(new ArrayList<DownLoadVideo>());
                courses.put(downLoadVideo.getCourseId(), bean);
            }
            bean.getList().add(downLoadVideo);
        }
        return new ArrayList<>(courses.values());
    }

    /**
     * 启动时把下载中和等待中的视频改为暂停
     */
    public static void changeDownLoadtoPause(DaoSession daoSession) {
        DownLoadVideoDao dao = daoSession.getDownLoadVideoDao();
        // States are stored as their name text, so the IN list uses getName() values; all changed
        // rows are written back in one transaction.
        List<DownLoadVideo> list = dao.queryBuilder()
                .where(DownLoadVideoDao.Properties.State.in(DownloadState.DOWNLOGING.getName(), DownloadState.WAITING.getName()))
                .list();
        for (DownLoadVideo downLoadVideo : list) {
            downLoadVideo.setState(DownloadState.PAUSEING.getName());
        }
        dao.updateInTx(list);
    }

    /**
     * The stored rows of the item's lesson in this course take the item's vid, name and chapter.
     */
    public static void update2DownLoadVideo(DaoSession daoSession, long courseId, DownLoadVideo item) {
        DownLoadVideoDao dao = daoSession.getDownLoadVideoDao();
        // Matched on course and lesson only, so the lesson's rows for every user and company take
        // the new values.
        List<DownLoadVideo> list = dao.queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId), DownLoadVideoDao.Properties.LessonId.eq(item.getLessonId()))
                .list();
        for (DownLoadVideo downLoadVideo : list) {
            downLoadVideo.setVid(item.getVid());
            downLoadVideo.setVideoName(item.getVideoName());
            downLoadVideo.setChapterName(item.getChapterName());
        }
        dao.updateInTx(list);
    }

    public static List<VideoCourseBean> getVideCourseBean(DaoSession daoSession, long userId, long courseId) {
        // Course rows stored per user and course.
        return daoSession.getVideoCourseBeanDao().queryBuilder()
                .where(VideoCourseBeanDao.Properties.UserId.eq(userId), VideoCourseBeanDao.Properties.CourseId.eq(courseId))
                .list();
    }

    public static DownLoadVideoPermission getDownLoadVideoPermissionByFilter(DaoSession daoSession, long userId, long courseId, long lessonId) {
        // The download permission for one lesson of a course, for this user.
        return daoSession.getDownLoadVideoPermissionDao().queryBuilder()
                .where(DownLoadVideoPermissionDao.Properties.UserId.eq(userId), DownLoadVideoPermissionDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoPermissionDao.Properties.LessonId.eq(lessonId))
                .limit(1).unique();
    }

    /////////////////////////////////////// 回放缓存 ///////////////////////////////////////
    // LessonsBean keeps the user, company and course ids as text.

    public static List<LessonsBean> getReVideoListByKey(DaoSession daoSession, long courseId, long userId, long companyId) {
        // String.valueOf gives plain decimal text, e.g. 42 becomes "42", so the stored ids must be
        // in that same form to match.
        return daoSession.getLessonsBeanDao().queryBuilder()
                .where(LessonsBeanDao.Properties.CourseId.eq(String.valueOf(courseId)),
                        LessonsBeanDao.Properties.UserId.eq(String.valueOf(userId)),
                        LessonsBeanDao.Properties.CompanyId.eq(String.valueOf(companyId)))
                .list();
    }

    public static List<LessonsBean> getReVideoListData(DaoSession daoSession, long courseId, long userId, long companyId) {
        // Runs the same query as getReVideoListByKey.
        return getReVideoListByKey(daoSession, courseId, userId, companyId);
    }

    /**
     * One group a course, in the order of each course's first row, holding all its lessons.
     */
    public static List<LivePlayBean> getReplayCourseDownLoadList(DaoSession daoSession, long userId, long companyId) {
        List<LessonsBean> lessons = daoSession.getLessonsBeanDao().queryBuilder()
                .where(LessonsBeanDao.Properties.UserId.eq(String.valueOf(userId)),
                        LessonsBeanDao.Properties.CompanyId.eq(String.valueOf(companyId)))
                .list();
        // Grouped by the course id text; each group's module and course names come from its first
        // lesson, and later lessons' names are not checked.
        Map<String, LivePlayBean> courses = new LinkedHashMap<>();
        for (LessonsBean lessonsBean : lessons) {
            LivePlayBean livePlayBean = courses.get(lessonsBean.getCourseId());
            if (livePlayBean == null) {
                livePlayBean = new LivePlayBean(false, lessonsBean.getModuleId(), lessonsBean.getModuleName(),
                        lessonsBean.getCourseName(), false);
                livePlayBean.setLessons(new ArrayList<LessonsBean>());
                courses.put(lessonsBean.getCourseId(), livePlayBean);
            }
            livePlayBean.getLessons().add(lessonsBean);
        }
        return new ArrayList<>(courses.values());
    }

    public static LessonsBean getLessonsBean(DaoSession daoSession, long lessonId, long courseId) {
        // Lesson id is compared as a number and course id as text, matching how the table stores
        // each.
        return daoSession.getLessonsBeanDao().queryBuilder()
                .where(LessonsBeanDao.Properties.LessonId.eq(lessonId), LessonsBeanDao.Properties.CourseId.eq(String.valueOf(courseId)))
                .limit(1).unique();
    }

    public static void updateReDownLoadVideoState(DaoSession daoSession, long lessonId, String liveRoomNo, String state) {
        // load looks up the primary key, so the lesson id is the row key here; an unknown id
        // changes nothing.
        LessonsBean lessonsBean = daoSession.getLessonsBeanDao().load(lessonId);
        if (lessonsBean != null) {
            lessonsBean.setState(state);
            daoSession.getLessonsBeanDao().update(lessonsBean);
        }
    }

    public static long getReDownLoadVideoCompleteNum(DaoSession daoSession, long userId, long courseId) {
        // Counts completed replay lessons of the user and course under any company.
        return daoSession.getLessonsBeanDao().queryBuilder()
                .where(LessonsBeanDao.Properties.UserId.eq(String.valueOf(userId)),
                        LessonsBeanDao.Properties.CourseId.eq(String.valueOf(courseId)),
                        LessonsBeanDao.Properties.State.eq(DownloadState.COMPLETED.getName()))
                .count();
    }

    /**
     * 删除已删除回放的下载任务、文件和数据库记录
     */
    public static void deleteReplayDownView(GartaroReplayDownloadService downloadService, DaoSession daoSession, List<LessonsBean> lessonsBeans) {
        // Each download task is dropped through the download service before the rows are deleted
        // in one transaction; the lesson is converted with DataConversion.json2Bean for the
        // service's call.
        for (LessonsBean lessonsBean : lessonsBeans) {
            downloadService.deleteDownload(DataConversion.json2Bean(lessonsBean));
        }
        daoSession.getLessonsBeanDao().deleteInTx(lessonsBeans);
    }

    /////////////////////////////////////// 机构历史 ///////////////////////////////////////

    public static HistoryCompanyInfo queryHistoryCompanyInfoByCompanyId(DaoSession daoSession, long companyId) {
        // A company's history row, or null if it was never entered.
        return daoSession.getHistoryCompanyInfoDao().queryBuilder()
                .where(HistoryCompanyInfoDao.Properties.CompanyId.eq(companyId))
                .limit(1).unique();
    }

    /**
     * 最近一次进入的机构
     */
    public static HistoryCompanyInfo queryHistoryCompanyInfo(DaoSession daoSession) {
        // The highest id is the newest row, which holds because insertOrReplaceHistoryCompanyInfo
        // always inserts a fresh row.
        return daoSession.getHistoryCompanyInfoDao().queryBuilder()
                .orderDesc(HistoryCompanyInfoDao.Properties.Id)
                .limit(1).unique();
    }

    /**
     * The company's row is written again with a new id, so it becomes the latest; its school id
     * is kept.
     */
    public static void insertOrReplaceHistoryCompanyInfo(DaoSession daoSession, long companyId, String domain) {
        HistoryCompanyInfoDao dao = daoSession.getHistoryCompanyInfoDao();
        HistoryCompanyInfo old = queryHistoryCompanyInfoByCompanyId(daoSession, companyId);
        // Without an older row the school id starts at 0.
        long schoolId = 0;
        if (old != null) {
            schoolId = old.getSchoolId();
            dao.delete(old);
        }
        // A null id lets the database assign one above the remaining rows, which makes this
        // company the latest; the domain is always the new value.
        dao.insert(new HistoryCompanyInfo(null, companyId, schoolId, domain));
    }

    public static void updateHistoryCompanyInfoSchoolId(DaoSession daoSession, long companyId, long schoolId) {
        // A company not in the history is left alone; no row is created.
        HistoryCompanyInfo historyCompanyInfo = queryHistoryCompanyInfoByCompanyId(daoSession, companyId);
        if (historyCompanyInfo != null) {
            historyCompanyInfo.setSchoolId(schoolId);
            daoSession.getHistoryCompanyInfoDao().update(historyCompanyInfo);
        }
    }

    public static void clearAllHistoryCompanyInfo(DaoSession daoSession) {
        // Removes every company, so queryHistoryCompanyInfo returns null afterwards.
        daoSession.getHistoryCompanyInfoDao().deleteAll();
    }

    /**
     * 分校名称，没有该分校时为null
     */
    public static String getCompanyIdentification(DaoSession daoSession, int schoolId) {
        // The int school id is widened to the long primary key; load returns null for an unknown
        // id.
        School school = daoSession.getSchoolDao().load((long) schoolId);
        return school == null ? null : school.getSchoolName();
    }

    /////////////////////////////////////// 搜索历史 ///////////////////////////////////////

    /**
     * The keyword moves to the top: an older entry with the same text and type is removed first.
     */
    public static void insertSearchHistory(DaoSession daoSession, int type, String keyword) {
        SearchHistoryDao dao = daoSession.getSearchHistoryDao();
        // Deleting the same text and type first keeps one entry per keyword. Example: history "a",
        // "b", then searching "a" again leaves "b" and a new "a", listed as "a", "b".
        dao.deleteInTx(dao.queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq(type), SearchHistoryDao.Properties.Name.eq(keyword))
                .list());
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setName(keyword);
        searchHistory.setType(type);
        dao.insert(searchHistory);
    }

    /**
     * 最新的在前
     */
    public static List<SearchHistory> getSearchHistoryList(DaoSession daoSession, int type) {
        // Newer inserts get larger RealId values, so descending order puts the latest search
        // first.
        return daoSession.getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq(type))
                .orderDesc(SearchHistoryDao.Properties.RealId)
                .list();
    }

    public static void deleteSearchHistory(DaoSession daoSession, int type) {
        // Clears the history of one type only; other types stay.
        SearchHistoryDao dao = daoSession.getSearchHistoryDao();
        dao.deleteInTx(dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(type)).list());
    }

    public static void deleteSearchHistory(DaoSession daoSession, List<SearchHistory> list) {
        // Deletes exactly the given entries in one transaction.
        daoSession.getSearchHistoryDao().deleteInTx(list);
    }

    /////////////////////////////////////// 约课 ///////////////////////////////////////
    // isHasMeetHour 0: a slot in the local booking cart; 1: a slot the server has already booked.

    public static void updateMeetInfo(DaoSession daoSession, int totalClassHour, int lessonPlan) {
        // All rows are removed before the insert, so the table holds one row and getMeetInfo reads
        // it.
        daoSession.getMeetNumInfoDao().deleteAll();
        daoSession.getMeetNumInfoDao().insert(new MeetNumInfo(null, totalClassHour, lessonPlan));
    }

    /**
     * With nothing stored yet, both hour counts are 0.
     */
    public static MeetNumInfo getMeetInfo(DaoSession daoSession) {
        List<MeetNumInfo> list = daoSession.getMeetNumInfoDao().loadAll();
        // The fresh object for an empty table is not saved.
        return list.isEmpty() ? new MeetNumInfo() : list.get(0);
    }

    public static List<TeacherHourBean> getLocalMeetHour(DaoSession daoSession) {
        // Only slots in the local cart; server-booked rows are excluded.
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(0))
                .list();
    }

    public static long getLocalMeetHourNum(DaoSession daoSession) {
        // Counted in the database without loading the slots.
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(0))
                .count();
    }

    public static boolean isContainInTeacherHourBeans(DaoSession daoSession, TeacherHourBean teacherHourBean) {
        // A slot is identified by teacher, date and start time; its own id is not compared.
        return isContainInTeacherHourBeans(daoSession, teacherHourBean.getTeacherId(), teacherHourBean.getTimeDate(),
                teacherHourBean.getTimeBegin());
    }

    public static boolean isContainInTeacherHourBeans(DaoSession daoSession, long teacherId, long timeDate, String timeBegin) {
        // Only cart rows count, so a server-booked row with the same key gives false.
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.TeacherId.eq(teacherId), TeacherHourBeanDao.Properties.TimeDate.eq(timeDate),
                        TeacherHourBeanDao.Properties.TimeBegin.eq(timeBegin), TeacherHourBeanDao.Properties.IsHasMeetHour.eq(0))
                .count() > 0;
    }

    /**
     * 该时段学员已有约好的课
     */
    public static boolean isServerMeeted(DaoSession daoSession, TeacherHourBean teacherHourBean) {
        // Matches date and start time of any teacher, so a booked lesson with another teacher at
        // that time also gives true.
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.TimeDate.eq(teacherHourBean.getTimeDate()),
                        TeacherHourBeanDao.Properties.TimeBegin.eq(teacherHourBean.getTimeBegin()),
                        TeacherHourBeanDao.Properties.IsHasMeetHour.eq(1))
                .count() > 0;
    }

    /**
     * 已在预约单中则移除，否则加入
     */
    public static void saveOrRemoveTeacherHourBean(Context context, DaoSession daoSession, TeacherHourBean teacherHourBean) {
        // Toggles the slot: tapping it once adds it to the cart, tapping again removes it.
        if (isContainInTeacherHourBeans(daoSession, teacherHourBean)) {
            removeTeacherHourBean(daoSession, teacherHourBean);
        } else {
            // The flag is set to cart before saving; insertOrReplace keys on the bean's primary
            // key, so a bean with a null key becomes a new row.
            teacherHourBean.setIsHasMeetHour(0);
            daoSession.getTeacherHourBeanDao().insertOrReplace(teacherHourBean);
        }
    }

    public static void removeTeacherHourBean(DaoSession daoSession, TeacherHourBean teacherHourBean) {
        TeacherHourBeanDao dao = daoSession.getTeacherHourBeanDao();
        // Deletes by teacher, date and start rather than by id, so every cart copy of the slot
        // goes, while server-booked rows stay.
        dao.deleteInTx(dao.queryBuilder()
                .where(TeacherHourBeanDao.Properties.TeacherId.eq(teacherHourBean.getTeacherId()),
                        TeacherHourBeanDao.Properties.TimeDate.eq(teacherHourBean.getTimeDate()),
                        TeacherHourBeanDao.Properties.TimeBegin.eq(teacherHourBean.getTimeBegin()),
                        TeacherHourBeanDao.Properties.IsHasMeetHour.eq(0))
                .list());
    }

    /**
     * Replaces the stored server-booked slots with the given ones.
     */
    public static void saveHasMeetHour(DaoSession daoSession, List<TeacherHourBean> teacherHourBeans) {
        TeacherHourBeanDao dao = daoSession.getTeacherHourBeanDao();
        // Only server-booked rows are cleared, leaving the cart; the flag is not set here, so the
        // given beans must already carry 1 to be found as booked.
        dao.deleteInTx(dao.queryBuilder().where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(1)).list());
        dao.insertOrReplaceInTx(teacherHourBeans);
    }

    /////////////////////////////////////// 题库 ///////////////////////////////////////

    /**
     * Replaces the stored subjects of this tiku.
     */
    public static void insertSubjectData(DaoSession daoSession, long tikuId, List<Subject> subjectList) {
        SubjectDao dao = daoSession.getSubjectDao();
        // Old subjects of this tiku are deleted before the new list is inserted, so the table
        // mirrors the given list.
        dao.deleteInTx(dao.queryBuilder().where(SubjectDao.Properties.TikuId.eq(tikuId)).list());
        dao.insertInTx(subjectList);
    }

    /**
     * The stored topic config by field name; empty when none is stored.
     */
    public static Map<String, Object> getTopicConfig(DaoSession daoSession) {
        // Only the first stored config row is read; keys are the field names shown.
        Map<String, Object> map = new HashMap<>();
        List<TikuTopicConfig> list = daoSession.getTikuTopicConfigDao().loadAll();
        if (!list.isEmpty()) {
            TikuTopicConfig config = list.get(0);
            map.put("freeStuTry", config.getFreeStuTry());
            map.put("nologinTopicFlag", config.getNologinTopicFlag());
            map.put("getTopicNum", config.getGetTopicNum());
        }
        return map;
    }

    /**
     * The exercise of the user's latest attempt at this test, while it is still in progress; null
     * otherwise. isNet 1 marks an exercise kept in the net table.
     */
    public static TikuUserExerciseNet getLastUserTestExercise(DaoSession daoSession, int userId, long testId) {
        // The highest id is the user's latest attempt at this test; older attempts are ignored
        // even if still in progress.
        CourseAfterTestHis his = daoSession.getCourseAfterTestHisDao().queryBuilder()
                .where(CourseAfterTestHisDao.Properties.UserId.eq(userId), CourseAfterTestHisDao.Properties.TestId.eq(testId))
                .orderDesc(CourseAfterTestHisDao.Properties.Id)
                .limit(1).unique();
        if (his == null) {
            return null;
        }
        TikuUserExerciseNet exercise;
        // isNet decides which table exerciseId points into; both results come back as the net
        // type.
        if (his.getIsNet() == 1) {
            exercise = daoSession.getTikuUserExerciseNetDao().load((long) his.getExerciseId());
        } else {
            TikuUserExercise local = daoSession.getTikuUserExerciseDao().load((long) his.getExerciseId());
            // A local exercise is copied field by field into the net type, so the argument order
            // must follow that constructor.
            exercise = local == null ? null : new TikuUserExerciseNet(local.getId(), local.getExerciseId(), local.getUserId(),
                    local.getExerciseType(), local.getStartTime(), local.getStatus(), local.getTotalTopic(),
                    local.getCategoryId(), local.getSubjectId(), local.getCompanyId(), local.getTopicMode());
        }
        // A missing exercise and one not in progress both give null; the status is compared as its
        // name text.
        if (exercise == null || !ExerciseStatusEnum.EXERCISE_STATUS_ING.getName().equals(exercise.getStatus())) {
            return null;
        }
        return exercise;
    }

    /**
     * The batch whose id is the exercise's exerciseId, looked up in the local table first.
     */
    public static TikuUserBatchNet getBatchByUserExercise(DaoSession daoSession, TikuUserExerciseNet exercise) {
        // A missing local batch falls back to the net table, which may return null too; a local
        // hit is copied into the net type.
        TikuUserBatch batch = daoSession.getTikuUserBatchDao().load((long) exercise.getExerciseId());
        if (batch == null) {
            return daoSession.getTikuUserBatchNetDao().load((long) exercise.getExerciseId());
        }
        return new TikuUserBatchNet(batch.getId(), batch.getBatchName(), batch.getChapterId(), batch.getSectionId(),
                batch.getCategoryId(), batch.getSubjectId(), batch.getUserId());
    }

    /**
     * Stores a batch of the given topics and an exercise in progress over it.
     *
     * @return the batch id and the exercise id
     */
    public static int[] createChapterSectionBatch(Context context, DaoSession daoSession, String batchName, int chapterId,
                                                  int sectionId, int tikuId, int subjectId, List<Integer> topicIds,
                                                  ExerciseTypeEnum exerciseTypeEnum, int topicMode) {
        // User and company ids come from the Setting singleton and are narrowed to int for the
        // table columns.
        int userId = (int) Setting.getInstance().getUserId();
        // insert returns the new row id, which becomes the batch id for the topic links and the
        // exercise's exerciseId.
        long batchId = daoSession.getTikuUserBatchDao().insert(
                new TikuUserBatch(null, batchName, chapterId, sectionId, tikuId, subjectId, userId));
        List<TikuUserBatchTopic> batchTopics = new ArrayList<>();
        // One link row per topic id in list order; duplicates in the list give duplicate links.
        for (Integer topicId : topicIds) {
            batchTopics.add(new TikuUserBatchTopic(null, (int) batchId, topicId));
        }
        daoSession.getTikuUserBatchTopicDao().insertInTx(batchTopics);

        TikuUserExercise exercise = new TikuUserExercise();
        exercise.setExerciseId((int) batchId);
        exercise.setUserId(userId);
        exercise.setExerciseType(exerciseTypeEnum.getName());
        // Start time is the current time in milliseconds since the epoch.
        exercise.setStartTime(System.currentTimeMillis());
        exercise.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName());
        // The total is the list size, duplicates included.
        exercise.setTotalTopic(topicIds.size());
        // The tiku id is stored as the exercise's category id.
        exercise.setCategoryId(tikuId);
        exercise.setSubjectId(subjectId);
        exercise.setCompanyId((int) Setting.getInstance().getCompanyId());
        exercise.setTopicMode(topicMode);
        long exerciseId = daoSession.getTikuUserExerciseDao().insert(exercise);
        // Both ids are narrowed to int for the caller.
        return new int[]{(int) batchId, (int) exerciseId};
    }

    /**
     * 登录后，未登录时的练习记录归到当前用户
     */
    public static void upNoLoginUserExercise2LoginUserExercise(DaoSession daoSession, Context context) {
        int userId = (int) Setting.getInstance().getUserId();
        // Without a logged-in user (id 0 or below) nothing is moved.
        if (userId <= 0) {
            return;
        }
        TikuUserExerciseDao dao = daoSession.getTikuUserExerciseDao();
        // Rows with a user id of 0 or below were saved while logged out; they all move to the
        // current user in one transaction, and only the local exercise table is touched.
        List<TikuUserExercise> list = dao.queryBuilder().where(TikuUserExerciseDao.Properties.UserId.le(0)).list();
        for (TikuUserExercise exercise : list) {
            exercise.setUserId(userId);
        }
        dao.updateInTx(list);
    }

    public static TikuPaper getTikuPaperById(DaoSession daoSession, long paperId) {
        return daoSession.getTikuPaperDao().queryBuilder()
                .where(TikuPaperDao.Properties.Remote_id.eq(paperId))
                .limit(1).unique();
    }

    public static TikuSection getTikuSectionById(DaoSession daoSession, long sectionId) {
        return daoSession.getTikuSectionDao().queryBuilder()
                .where(TikuSectionDao.Properties.Remote_id.eq(sectionId))
                .limit(1).unique();
    }

    /**
     * Topic ids of a section in the subject database; sectionId 0 takes the whole chapter.
     */
    public static List<Integer> getTopicListbyChapterAndSection(SQLiteDatabase db, int chapterId, int sectionId) {
        // Table and column names come from the DAO and are quoted; the ids are bound as arguments.
        // Example: chapter 12, section 0 binds just "12" and returns every topic of the chapter.
        String sql = "SELECT \"" + TikuTopicDao.Properties.Remote_id.columnName + "\" FROM \"" + TikuTopicDao.TABLENAME
                + "\" WHERE \"" + TikuTopicDao.Properties.Chapter_id.columnName + "\" = ?";
        String[] args;
        if (sectionId > 0) {
            sql += " AND \"" + TikuTopicDao.Properties.Section_id.columnName + "\" = ?";
            args = new String[]{String.valueOf(chapterId), String.valueOf(sectionId)};
        } else {
            args = new String[]{String.valueOf(chapterId)};
        }
        List<Integer> topicIds = new ArrayList<>();
        // The cursor is closed in finally so an error while reading does not leave it open.
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                topicIds.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return topicIds;
    }

    public static int getPaperTopicNum(int paperId, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM \"" + TikuPaperTopicDao.TABLENAME + "\" WHERE \""
                + TikuPaperTopicDao.Properties.Paper_id.columnName + "\" = ?", new String[]{String.valueOf(paperId)});
        try {
            // COUNT(*) yields one row; if the cursor has none the result is 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /////////////////////////////////////// 学习进度 ///////////////////////////////////////

    public static List<SubmitStudyProgressBean> getUnSyncSubmitStudyProgressBeanList(DaoSession daoSession, long userId) {
        // Only rows not yet synced (IsSync 0) of this user, oldest first by id, so they go out in
        // the order they were recorded.
        return daoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.UserId.eq(userId), SubmitStudyProgressBeanDao.Properties.IsSync.eq(0))
                .orderAsc(SubmitStudyProgressBeanDao.Properties.Id)
                .list();
    }
}
