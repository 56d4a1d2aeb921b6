package com.dravadex.norbedex.view.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.newCache.CachePlayActivity;
import com.dravadex.norbedex.view.fragment.video.BaseVideFragment;
import com.dravadex.norbedex.view.fragment.video.VideoPolyvFragment;
import com.dravadex.norbedex.view.widget.VideoDownLoadView;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.gartaro.video.videoplay.config.ConfigUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;
import com.zalrerex.cloudlive.newclassiclive.playback.activity.PlaybackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The video jobs against the stand-in: watching a lecture in the course detail's player, the
 * study progress the player reports and the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A bought lecture plays to its end in the CC player; the server keeps it completed. */
    @Test
    public void lecturePlaysToItsEndAndItsProgressIsStored() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.2 会计要素");
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.2 会计要素"));
        waitForPlayer(detail, 1012);

        TestHost.idle(Duration.ofSeconds(18 * 60 + 10));

        assertTrue(waitForServer(() -> study(1012) != null && study(1012).get("studyLength").getAsLong() == 18 * 60 + 5));
        assertEquals(3, study(1012).get("studyStatus").getAsInt());

        // Back, and the course opened again: its detail reads where the student got to, and a tap there plays it.
        detail.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        ModeController.startCourseDetailActivity(1);
        Activity again = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(20), () -> TestHost.find(again.getWindow().getDecorView(), "上次学到：1.2 会计要素") != null));
        TestHost.tap(again.getWindow().getDecorView(), "上次学到：1.2 会计要素");
        waitForPlayer(again, 1012);
    }

    /** On the Polyv platform, a bought lecture plays to its end in the Polyv player; the server keeps it completed. */
    @Test
    public void polyvLecturePlaysToItsEndAndItsProgressIsStored() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.2 会计要素");
        if (TestHost.find(detail.getWindow().getDecorView(), "2.1 会计科目分类") == null) {
            TestHost.tap(detail.getWindow().getDecorView(), "第二章 会计科目");
        }
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "2.1 会计科目分类"));
        assertTrue(waitForPlayer(detail, 1021) instanceof VideoPolyvFragment);

        TestHost.idle(Duration.ofSeconds(15 * 60 + 25));

        assertTrue(waitForServer(() -> study(1021) != null && study(1021).get("studyLength").getAsLong() == 15 * 60 + 20));
        assertEquals(3, study(1021).get("studyStatus").getAsInt());
    }

    /**
     * The percent and the resume point: five minutes of a lecture watched, the student turns to
     * another; the server keeps the point reached, the list shows the share watched, and the
     * lecture goes on from that point when it is opened again.
     */
    @Test
    public void lectureLeftHalfWayShowsItsShareAndResumesWhereItStopped() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.2 会计要素");
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.2 会计要素"));
        waitForPlayer(detail, 1012);
        TestHost.idle(Duration.ofMinutes(5));
        TestHost.waitUntil(Duration.ofSeconds(2), () -> false);
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.1 会计的概念"));

        assertTrue(waitForServer(() -> study(1012) != null && study(1012).get("studyLength").getAsLong() >= 300));
        long reached = study(1012).get("studyLength").getAsLong();
        assertEquals(2, study(1012).get("studyStatus").getAsInt());
        String shown = TestHost.texts(detail.getWindow().getDecorView()).stream().filter(text -> text.startsWith("已学习")).findFirst().get();
        assertEquals(reached * 100.0 / (18 * 60 + 5), Double.parseDouble(shown.substring(3, shown.length() - 1)), 1.0);
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.2 会计要素"));
        Fragment player = waitForPlayer(detail, 1012);
        TestHost.waitUntil(Duration.ofSeconds(10), () -> position(player) >= reached * 1000);
        long position = position(player);
        assertTrue("resumed at " + position, position >= reached * 1000 && position < reached * 1000 + 15000);
    }

    /** A lecture playing when the student, background play turned off, leaves the app plays on when they are back. */
    @Test
    public void lecturePlayingWhenTheAppIsLeftPlaysOnWhenItIsBack() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.2 会计要素");
        Setting.getInstance().setBooleanSp("BACKGROUND", false);
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.2 会计要素"));
        Fragment player = waitForPlayer(detail, 1012);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> position(player) >= 5000));
        Object stand = ReflectionHelpers.getField(player, "player");

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(detail);
        instrumentation.callActivityOnStop(detail);
        TestHost.idle(Duration.ofSeconds(5));
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(stand, "isPlaying"));
        instrumentation.callActivityOnRestart(detail);
        instrumentation.callActivityOnStart(detail);
        instrumentation.callActivityOnResume(detail);
        ReflectionHelpers.callInstanceMethod(detail, "onPostResume"); // where the activity resumes its fragments

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> (Boolean) ReflectionHelpers.callInstanceMethod(stand, "isPlaying")));
    }

    /** The error path: a paid lecture of a course the student has not bought is refused, and nothing plays. */
    @Test
    public void lectureOfCourseNotBoughtIsRefused() throws Exception {
        Activity detail = openCourse("13800000002", "abc123", 2, "1.2 法律关系");
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.2 法律关系"));
        TestHost.idle(Duration.ofSeconds(3));

        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof BaseVideFragment);
        }
    }

    /** A paid lecture of a course owned through a package (经济法基础冲刺班 in 初级会计全科通关套餐) plays. */
    @Test
    public void lectureOfCourseOwnedThroughAPackagePlays() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 2, "1.2 法律关系");
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.2 法律关系"));
        waitForPlayer(detail, 2012);
        assertTrue(waitForServer(() -> study(2012) != null));
    }

    /** A downloaded lecture, with the network gone, plays from its file. */
    @Test
    public void lectureDownloadsAndPlaysOffline() throws Exception {
        Activity manager = downloadLecture();
        File file = new File(ConfigUtil.DOWNLOAD_DIR, "stub-cc-1011.pcm");
        server.stop();
        TestHost.tap(manager.getWindow().getDecorView(), "1.1 会计的概念");
        Activity offline = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        TestHost.idle(Duration.ofSeconds(2));
        Object player = ReflectionHelpers.getField(((FragmentActivity) offline).getSupportFragmentManager().findFragmentById(R.id.yd_fl_detail_show_view), "player");
        assertEquals(file.getPath(), new File((String) ReflectionHelpers.getField(player, "source")).getPath());
        assertEquals(12 * 60 + 30, ((Number) ReflectionHelpers.callInstanceMethod(player, "getDuration")).longValue() / 1000);
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(player, "isPlaying"));
    }

    /** A downloaded Polyv lecture shows its file's size, on the download page and in the cache manager. */
    @Test
    public void polyvLectureDownloadShowsItsFilesSize() throws Exception {
        Activity downloads = downloadPage();
        RecyclerView list = downloads.findViewById(R.id.yd_dl_recyclelist);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        list.scrollToPosition(4);
        TestHost.idle(Duration.ofSeconds(1));
        startDownload(downloads, "2.1 会计科目分类");

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(downloads.getWindow().getDecorView()).contains("下载完成")));
        String size = Formatter.formatFileSize(downloads, PolyvSDKClient.getInstance().findDownloaded("stub-blvs-1021", 0).length());
        assertTrue(TestHost.texts(downloads.getWindow().getDecorView()).contains(size + "/" + size));
        TestHost.tap(downloads.getWindow().getDecorView(), downloads.getString(R.string.cache_manage));
        Activity manager = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(manager.getWindow().getDecorView()).contains(size + "/" + size)));
    }

    /** A downloaded lecture deleted in the cache manager's edit mode leaves the list and the disk. */
    @Test
    public void downloadedLectureDeletedInCacheManagerLeavesTheDisk() throws Exception {
        Activity manager = downloadLecture();
        View root = manager.getWindow().getDecorView();
        TestHost.tap(root, manager.getString(R.string.option_edited));
        ((RecyclerView) manager.findViewById(R.id.swipe_target)).scrollToPosition(1);
        TestHost.idle(Duration.ofSeconds(1));
        assertTrue(rowView(root, "1.1 会计的概念", R.id.yd_dlitem_cb).performClick());
        TestHost.tap(root, "删除(1)");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> !new File(ConfigUtil.DOWNLOAD_DIR, "stub-cc-1011.pcm").exists()));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.find(root, "1.1 会计的概念") == null));
    }

    /** With the server gone, the cache manager, its course request failing, still lists the lecture downloaded. */
    @Test
    public void cacheManagerListsTheDownloadsWhenItsRequestFails() throws Exception {
        Activity downloads = downloadPage();
        View page = downloads.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.find(page, "1.1 会计的概念") != null));
        startDownload(downloads, "1.1 会计的概念");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("下载完成")));
        TestHost.tap(page, downloads.getString(R.string.cache_manage));
        Activity online = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(online.getWindow().getDecorView()).contains("下载完成")));
        online.finish();
        server.stop();

        TestHost.tap(page, downloads.getString(R.string.cache_manage));
        Activity manager = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(manager.getWindow().getDecorView()).contains("1.1 会计的概念")));
    }

    /** Offline, one of two downloaded lectures deleted in the cache manager leaves the other listed. */
    @Test
    public void lectureDeletedOfflineLeavesTheOtherListed() throws Exception {
        Activity downloads = downloadPage();
        View page = downloads.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.find(page, "1.1 会计的概念") != null));
        assertTrue(rowView(page, "1.1 会计的概念", R.id.yd_dlitem_cb).performClick());
        ((RecyclerView) downloads.findViewById(R.id.yd_dl_recyclelist)).scrollToPosition(2);
        TestHost.idle(Duration.ofSeconds(1));
        assertTrue(rowView(page, "1.2 会计要素", R.id.yd_dlitem_cb).performClick());
        TestHost.tap(page, "开始(2)");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> new File(ConfigUtil.DOWNLOAD_DIR, "stub-cc-1011.pcm").length() > 0
                && new File(ConfigUtil.DOWNLOAD_DIR, "stub-cc-1012.pcm").length() > 0));
        TestHost.tap(page, downloads.getString(R.string.cache_manage));
        Activity online = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(online.getWindow().getDecorView()).contains("下载完成")));
        online.finish();
        server.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        TestHost.tap(page, downloads.getString(R.string.cache_manage));
        Activity manager = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View root = manager.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.find(root, "1.2 会计要素") != null));
        TestHost.tap(root, manager.getString(R.string.option_edited));
        assertTrue(rowView(root, "1.1 会计的概念", R.id.yd_dlitem_cb).performClick());
        TestHost.tap(root, "删除(1)");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.find(root, "1.1 会计的概念") == null));
        assertTrue(TestHost.find(root, "1.2 会计要素") != null);
    }

    /** The trial limit: a trial lecture of a course not bought (the package that holds it left aside) stops at the course's limit (one minute). */
    @Test
    public void trialLectureStopsAtItsLimitForUserWhoHasNotBought() throws Exception {
        server.store().array("enrollments").asList().removeIf(row -> row.getAsJsonObject().has("classPackageId"));
        Activity detail = openCourse("13800000001", "123456", 2, "1.2 法律关系");
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "1.3 试听：法律责任\uFFFC"));
        Fragment player = waitForPlayer(detail, 2013);

        TestHost.idle(Duration.ofMinutes(2));

        Object stand = ReflectionHelpers.getField(player, "player");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> !(Boolean) ReflectionHelpers.callInstanceMethod(stand, "isPlaying")));
        assertEquals(60, ((Number) ReflectionHelpers.callInstanceMethod(stand, "getCurrentPosition")).longValue() / 1000);
        assertEquals(detail.getString(R.string.over_flow_info), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The face check while playing: in a course whose school asks for it, the playing
     * lecture stops for the check, which asks a student without an identity number for it first;
     * the face stand-in refuses the check, the failed check is recorded and the lecture stays paused.
     */
    @Test
    public void faceCheckWhilePlayingPausesTheLectureAndIsRecordedFailed() throws Exception {
        server.store().find("users", "userId", 101).addProperty("identityId", "");
        Activity detail = openCourse("13800000001", "123456", 3, "如何备考中级会计");
        assertTrue(TestHost.clickRow(detail.getWindow().getDecorView(), "如何备考中级会计"));
        Fragment player = waitForPlayer(detail, 3011);
        Activity identity = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertEquals("FaceAuthenticationIDActivity", identity.getClass().getSimpleName());
        ((TextView) identity.findViewById(R.id.yd_activity_authentication_id_et)).setText("110101199001010011");
        TestHost.tap(identity.getWindow().getDecorView(), "开始认证");

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> server.store().list("faceOrders").stream().anyMatch(order -> order.has("passed"))));
        JsonObject order = server.store().list("faceOrders").get(0);
        assertEquals("101", order.get("userId").getAsString());
        assertFalse(order.get("passed").getAsBoolean());
        long stopped = position(player);
        TestHost.idle(Duration.ofSeconds(10));
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(player, "player"), "isPlaying"));
        assertEquals(stopped, position(player));
    }

    /**
     * A lecture picked on the download page of the detail's menu is written to
     * disk, and the cache manager opened from that page lists it done.
     */
    private Activity downloadLecture() throws Exception {
        Activity downloads = downloadPage();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.find(downloads.getWindow().getDecorView(), "1.1 会计的概念") != null));
        startDownload(downloads, "1.1 会计的概念");

        File file = new File(ConfigUtil.DOWNLOAD_DIR, "stub-cc-1011.pcm");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(downloads.getWindow().getDecorView()).contains("下载完成")));
        assertTrue(file.length() > 0);
        TestHost.tap(downloads.getWindow().getDecorView(), downloads.getString(R.string.cache_manage));
        Activity manager = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(manager.getWindow().getDecorView()).contains("下载完成")));
        return manager;
    }

    /** The download page of a bought course's detail, opened from its menu, with storage to write to. */
    private Activity downloadPage() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.1 会计的概念");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        downloadFromMenu(detail);
        return TestHost.waitForNextScreen(Duration.ofSeconds(10));
    }

    /** Ticks the lecture's row on the download page and starts its download. */
    private static void startDownload(Activity downloads, String lecture) {
        assertTrue(rowView(downloads.getWindow().getDecorView(), lecture, R.id.yd_dlitem_cb).performClick());
        TestHost.tap(downloads.getWindow().getDecorView(), "开始(1)");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
    }

    /** Ticks the replay's row on the download page and starts its download. */
    private static void startReplayDownload(Activity downloads, String lesson) {
        ((VideoDownLoadView) rowView(downloads.getWindow().getDecorView(), lesson, R.id.repaly_download_view)).getVdItemCb().performClick();
        TestHost.tap(downloads.getWindow().getDecorView(), "开始(1)");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
    }

    /**
     * A CC replay picked on the live tab's download page is written to disk and
     * made ready, the replay cache manager lists it, and with the device offline it opens in the
     * local replay player. Both pages list the replays under their module (基础直播); a downloaded
     * ht replay plays from each.
     */
    @Test
    public void replayDownloadsAndPlaysOffline() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.1 会计的概念");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.find(detail.getWindow().getDecorView(), "直播(9)") != null));
        TestHost.tap(detail.getWindow().getDecorView(), "直播(9)");
        downloadFromMenu(detail);
        Activity downloads = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        RecyclerView list = downloads.findViewById(R.id.yd_dl_recyclelist);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(downloads.getWindow().getDecorView()).contains("基础直播")));
        list.scrollToPosition(2);
        TestHost.idle(Duration.ofSeconds(1));
        startReplayDownload(downloads, "第三次直播：会计要素");

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(downloads.getWindow().getDecorView()).contains("下载完成  解压完成")));
        list.scrollToPosition(4);
        TestHost.idle(Duration.ofSeconds(1));
        startReplayDownload(downloads, "第六次直播：阶段复习");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(downloads.getWindow().getDecorView()).contains("下载完成")));
        assertTrue(rowView(downloads.getWindow().getDecorView(), "第六次直播：阶段复习", R.id.vd_item_position).performClick());
        assertPlaysHtReplay();
        TestHost.tap(downloads.getWindow().getDecorView(), downloads.getString(R.string.cache_manage));
        Activity manager = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(manager.getWindow().getDecorView()).contains("下载完成  解压完成")));
        assertTrue(TestHost.texts(manager.getWindow().getDecorView()).contains("基础直播"));
        assertTrue(rowView(manager.getWindow().getDecorView(), "第六次直播：阶段复习", R.id.vd_item_position).performClick());
        assertPlaysHtReplay();
        server.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(rowView(manager.getWindow().getDecorView(), "第三次直播：会计要素", R.id.vd_item_position).performClick());
        Activity offline = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertEquals("本地回放 stub-replay-2003.ccr", TestHost.texts(offline.getWindow().getDecorView()).iterator().next());
        assertTrue(new File(offline.getIntent().getStringExtra("fileName")).length() > 0);
    }

    /**
     * Opens the course's detail as a student who filled in the profile earlier, and taps the
     * lecture in its video list (on the recorded-lessons tab where the course has live lessons too).
     */
    private Activity openCourse(String account, String password, long courseId, String lecture) throws Exception {
        for (String field : new String[]{"20:张三", "22:本科"}) {
            JsonArray values = new JsonArray();
            JsonObject value = new JsonObject();
            value.addProperty("fieldValue", field.substring(3));
            values.add(value);
            server.store().object("perfectValues").add("101-" + field.substring(0, 2), values);
        }
        TestHost.enterSchool(server);
        TestHost.logIn(account, password);
        ModeController.startCourseDetailActivity(courseId);
        Activity detail = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View root = detail.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(20), () -> TestHost.texts(root).contains(lecture)));
        TestHost.clickRow(root, "录播(3)");
        TestHost.idle(Duration.ofSeconds(2));
        return detail;
    }

    private Fragment waitForPlayer(Activity detail, long lectureId) throws InterruptedException {
        Fragment[] player = new Fragment[1];
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(20), () -> {
            for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseVideFragment && ((BaseVideFragment) fragment).getLectureId() == lectureId) {
                    player[0] = fragment;
                }
            }
            return player[0] != null;
        }));
        return player[0];
    }

    /** Where the lecture's player stands, in milliseconds. */
    private static long position(Fragment player) {
        return ((Number) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(player, "player"), "getCurrentPosition")).longValue();
    }

    private JsonObject study(long lectureId) {
        for (JsonObject row : server.store().list("studyHistory")) {
            if (row.get("lectureId").getAsLong() == lectureId && row.get("userId").getAsLong() == 101) {
                return row;
            }
        }
        return null;
    }

    /**
     * Waits until the server holds what the condition asks, running as the system does the work
     * the app hands the job scheduler (the study progress upload) meanwhile.
     */
    private static boolean waitForServer(BooleanSupplier stored) throws InterruptedException {
        return TestHost.waitUntil(Duration.ofSeconds(15), () -> {
            JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                scheduler.cancel(job.getId());
                Service service = Robolectric.buildService(ReflectionHelpers.loadClass(VideoJobsTest.class.getClassLoader(), job.getService().getClassName()).asSubclass(Service.class)).create().get();
                ReflectionHelpers.callInstanceMethod(service, "onHandleWork", ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
            }
            return stored.getAsBoolean();
        });
    }

    /** Taps the detail's "..." menu (again while the page still loads) and its download item. */
    private static void downloadFromMenu(Activity detail) throws InterruptedException {
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> {
            Dialog menu = ShadowDialog.getLatestDialog();
            if (menu != null && menu.isShowing() && TestHost.find(menu.getWindow().getDecorView(), "下载") != null) {
                return TestHost.clickRow(menu.getWindow().getDecorView(), "下载");
            }
            ((View) ReflectionHelpers.getField(detail, "mMenu")).performClick();
            return false;
        }));
    }

    /** The ht replay's playback screen is the next one; it is closed again. */
    private static void assertPlaysHtReplay() throws Exception {
        Activity playback = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(playback + ", toast " + ShadowToast.getTextOfLatestToast(), playback instanceof PlaybackActivity);
        playback.finish();
    }

    /** The view with the given id in the list row that shows the text. */
    private static View rowView(View root, String text, int id) {
        View row = TestHost.find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** A downloaded lecture whose screen is left (background play off) as it opens stays paused while the app is away. */
    @Test
    public void offlineLectureLeftAsItOpensStaysPaused() throws Exception {
        Activity manager = downloadLecture();
        Setting.getInstance().setBooleanSp("BACKGROUND", false);
        server.stop();
        TestHost.tap(manager.getWindow().getDecorView(), "1.1 会计的概念");
        Intent[] opened = new Intent[1];
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // the player screen shown and left at once, before its lecture is ready
        Activity offline = Robolectric.buildActivity(CachePlayActivity.class, opened[0]).create().start().postCreate(null).resume().pause().stop().get();
        Object player = ReflectionHelpers.getField(((FragmentActivity) offline).getSupportFragmentManager().findFragmentById(R.id.yd_fl_detail_show_view), "player");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> ((Number) ReflectionHelpers.callInstanceMethod(player, "getDuration")).longValue() > 0));
        TestHost.idle(Duration.ofSeconds(3));
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(player, "isPlaying"));
    }

    /** A downloaded lecture playing when the app is left (background play off) counts its watch time again once the app is back. */
    @Test
    public void offlineLectureCountsWatchTimeAgainWhenTheAppIsBack() throws Exception {
        Activity manager = downloadLecture();
        Setting.getInstance().setBooleanSp("BACKGROUND", false);
        server.stop();
        TestHost.tap(manager.getWindow().getDecorView(), "1.1 会计的概念");
        Activity offline = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        Fragment fragment = ((FragmentActivity) offline).getSupportFragmentManager().findFragmentById(R.id.yd_fl_detail_show_view);
        Object player = ReflectionHelpers.getField(fragment, "player");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> (Boolean) ReflectionHelpers.callInstanceMethod(player, "isPlaying")));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(offline);
        instrumentation.callActivityOnStop(offline);
        TestHost.idle(Duration.ofSeconds(5));
        instrumentation.callActivityOnRestart(offline);
        instrumentation.callActivityOnStart(offline);
        instrumentation.callActivityOnResume(offline);
        ReflectionHelpers.callInstanceMethod(offline, "onPostResume"); // where the activity resumes its fragments
        long counted = ReflectionHelpers.getField(fragment, "actualTime");

        TestHost.idle(Duration.ofSeconds(10));
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(player, "isPlaying"));
        long watched = ReflectionHelpers.getField(fragment, "actualTime");
        assertEquals(10000, watched - counted, 1000);
    }
}
