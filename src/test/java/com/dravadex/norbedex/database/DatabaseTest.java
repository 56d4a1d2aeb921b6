/*
 * Opens the app's database through GartaroOpenHelper and DaoMaster and checks what the SqlUtil
 * helpers read back after a series of writes. Company history rows are written and queried first,
 * then two download rows are stored and read back through several queries. Last, every DAO the
 * session registers gets one blank row. All steps share one DaoSession, and a cache clear sits
 * between the download writes and reads.
 */
package com.dravadex.norbedex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.HistoryCompanyInfo;
import com.dravadex.norbedex.database.dao.DaoMaster;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.bean.CourseDownloadBean;
import com.norbedex.edu.data.database.GartaroOpenHelper;
import com.norbedex.edu.util.SqlUtil;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the app's database the way DaoInstance does (GartaroOpenHelper, then DaoMaster) and runs
 * rows of the start-up and download jobs through SqlUtil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {

    @Test
    public void schoolHistoryAndDownloadedVideosComeBackFromTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The writable database from the helper backs one DaoSession, which every SqlUtil call
        // below shares.
        DaoSession session = new DaoMaster(new GartaroOpenHelper(context).getWritableDatabase()).newSession();

        // Start-up: the company's last school survives a new visit that changes its domain.
        SqlUtil.insertOrReplaceHistoryCompanyInfo(session, 7, "school.example");
        SqlUtil.updateHistoryCompanyInfoSchoolId(session, 7, 12);
        SqlUtil.insertOrReplaceHistoryCompanyInfo(session, 8, "other.example");
        SqlUtil.insertOrReplaceHistoryCompanyInfo(session, 7, "school2.example");
        // Company 8 is written between the two writes of company 7, yet company 7 is expected
        // back. The query therefore returns the most recently written company, not the highest id
        // or the first row.
        HistoryCompanyInfo last = SqlUtil.queryHistoryCompanyInfo(session);
        assertEquals(7, last.getCompanyId());
        assertEquals(12, last.getSchoolId());
        assertEquals("school2.example", last.getDomain());

        // Downloads: rows of one user are grouped by course and read back field by field.
        DownLoadVideo video = new DownLoadVideo();
        video.setVid("v1");
        video.setLessonId(5L);
        video.setUserId(1L);
        video.setCompanyId(7L);
        video.setCourseId(9L);
        video.setState(DownloadState.COMPLETED.getName());
        video.setSelected(true);
        video.setFileType("tape");
        video.setChapterID(3);
        DownLoadVideo audio = new DownLoadVideo();
        audio.setLessonId(6L);
        audio.setUserId(1L);
        audio.setCompanyId(7L);
        audio.setCourseId(9L);
        audio.setState(DownloadState.WAITING.getName());
        audio.setFileType("audio");
        session.getDownLoadVideoDao().insertOrReplaceInTx(Arrays.asList(video, audio));
        SqlUtil.changeDownLoadtoPause(session);
        // Clearing the session's identity scope makes the reads below load rows from the database
        // rather than return the entity objects inserted above.
        session.clear();

        // Both rows are for user 1, company 7 and course 9, so they fold into one course entry
        // holding two items.
        List<CourseDownloadBean> courses = SqlUtil.getCourseDownLoadList(session, 1, 7);
        assertEquals(1, courses.size());
        assertEquals(9, courses.get(0).getCourseId());
        assertEquals(2, courses.get(0).getList().size());
        assertEquals(1, SqlUtil.getDownLoadVideoCompleteNum(session, 1, 9));
        DownLoadVideo read = SqlUtil.getDownLoadVideoByVid(context, session, 5, "v1", 1);
        assertTrue(read.getSelected());
        assertEquals(3, read.getChapterID());
        assertEquals("tape", read.getFileType());
        assertEquals(DownloadState.PAUSEING.getName(), SqlUtil.getDownLoadAudio(session, 6, 1).getState());

        // Every registered DAO binds a row into its table and reads it back.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // Reads the entity type T from the DAO class's direct superclass AbstractDao<T, K>.
            // This only works while each generated DAO extends a parameterized AbstractDao and
            // each entity has a public no-argument constructor; otherwise the cast or reflection
            // throws.
            Class<?> entityClass = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            int before = dao.loadAll().size();
            session.insert(entityClass.getConstructor().newInstance());
            // The table name is the failure message, so a table whose blank row is not stored is
            // named in the report.
            assertEquals(dao.getTablename(), before + 1, dao.loadAll().size());
        }
    }
}
