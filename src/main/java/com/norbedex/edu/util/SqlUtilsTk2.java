/*
 * Stores and looks up exercise records kept without login in a greenDAO table, keyed by exercise
 * type and subject and optionally narrowed by paper, chapter and section or by status. Every
 * lookup starts from the shared query, so results come newest first by id, and the single-item
 * lookups return that newest match or null.
 */
package com.norbedex.edu.util;

import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.database.dao.Tk2UnLoginSubjectDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 题库未登录做题记录
 */
public class SqlUtilsTk2 {

    private static Tk2UnLoginSubjectDao getDao() {
        return DaoInstance.getInstance().getDaoSession().getTk2UnLoginSubjectDao();
    }

    /**
     * Builds a new builder on each call, so conditions a caller adds never reach other queries;
     * further where calls are ANDed with these two.
     */
    private static QueryBuilder<Tk2UnLoginSubject> query(int exerciseType, long subjectId) {
        return getDao().queryBuilder()
                .where(Tk2UnLoginSubjectDao.Properties.ExerciseType.eq(exerciseType),
                        Tk2UnLoginSubjectDao.Properties.SubjectId.eq(subjectId))
                .orderDesc(Tk2UnLoginSubjectDao.Properties.Id);
    }

    /**
     * 保存记录，同一记录id覆盖
     */
    public static void insert(Tk2UnLoginSubject unLoginSubject) {
        getDao().insertOrReplace(unLoginSubject);
    }

    /**
     * Records of this exercise type and subject, newest first; exerciseSatus -1 takes every status.
     */
    public static List<Tk2UnLoginSubject> getRecord(int exerciseType, long subjectId, int exerciseSatus) {
        QueryBuilder<Tk2UnLoginSubject> builder = query(exerciseType, subjectId);
        // -1 skips the status filter, so status 2 adds ExerciseSatus = 2 while -1 returns rows of
        // all statuses.
        if (exerciseSatus != -1) {
            builder.where(Tk2UnLoginSubjectDao.Properties.ExerciseSatus.eq(exerciseSatus));
        }
        return builder.list();
    }

    public static Tk2UnLoginSubject getRecordItem(long recordId) {
        // Primary-key lookup; null when no row has this id.
        return getDao().load(recordId);
    }

    public static Tk2UnLoginSubject getRecordItem(int exerciseType, long subjectId) {
        // limit(1) keeps unique() from failing when several rows match; it yields the row with the
        // highest id, or null if none match.
        return query(exerciseType, subjectId).limit(1).unique();
    }

    public static Tk2UnLoginSubject getRecordItem(int exerciseType, long subjectId, long paperId) {
        return query(exerciseType, subjectId)
                .where(Tk2UnLoginSubjectDao.Properties.PaperId.eq(paperId))
                .limit(1).unique();
    }

    public static Tk2UnLoginSubject getRecordItem(int exerciseType, long subjectId, long chapterId, long sectionId) {
        return query(exerciseType, subjectId)
                .where(Tk2UnLoginSubjectDao.Properties.ChapterId.eq(chapterId),
                        Tk2UnLoginSubjectDao.Properties.SectionId.eq(sectionId))
                .limit(1).unique();
    }

    /**
     * 所有未登录记录的已做题数之和
     */
    public static int getFinishCount() {
        int finishCount = 0;
        // Loads every row into memory and adds up their counts; an empty table gives 0.
        for (Tk2UnLoginSubject unLoginSubject : getDao().loadAll()) {
            finishCount += unLoginSubject.getFinishCount();
        }
        return finishCount;
    }
}
