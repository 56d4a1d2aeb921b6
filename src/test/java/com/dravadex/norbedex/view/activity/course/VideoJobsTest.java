package com.dravadex.norbedex.view.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.fragment.video.BaseVideFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /** Jobs 9 and 10: a bought lecture plays to its end in the CC player; the server keeps it completed. */
    @Test
    public void lecturePlaysToItsEndAndItsProgressIsStored() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.2 会计要素");
        waitForPlayer(detail, 1012);

        TestHost.idle(Duration.ofSeconds(18 * 60 + 10));

        assertTrue(waitForServer(() -> study(1012) != null && study(1012).get("studyLength").getAsLong() == 18 * 60 + 5));
        assertEquals(3, study(1012).get("studyStatus").getAsInt());
    }

    /**
     * The percent and the resume point: five minutes of a lecture watched, the student turns to
     * another; the server keeps the point reached, the list shows the share watched, and the
     * lecture goes on from that point when it is opened again.
     */
    @Test
    public void lectureLeftHalfWayShowsItsShareAndResumesWhereItStopped() throws Exception {
        Activity detail = openCourse("13800000001", "123456", 1, "1.2 会计要素");
        waitForPlayer(detail, 1012);
        TestHost.idle(Duration.ofMinutes(5));
        TestHost.waitUntil(Duration.ofSeconds(2), () -> false);
        assertTrue(tapRow(detail.getWindow().getDecorView(), "1.1 会计的概念"));

        assertTrue(waitForServer(() -> study(1012) != null && study(1012).get("studyLength").getAsLong() >= 300));
        long reached = study(1012).get("studyLength").getAsLong();
        assertEquals(2, study(1012).get("studyStatus").getAsInt());
        String shown = TestHost.texts(detail.getWindow().getDecorView()).stream().filter(text -> text.startsWith("已学习")).findFirst().get();
        assertEquals(reached * 100.0 / (18 * 60 + 5), Double.parseDouble(shown.substring(3, shown.length() - 1)), 1.0);
        assertTrue(tapRow(detail.getWindow().getDecorView(), "1.2 会计要素"));
        Fragment player = waitForPlayer(detail, 1012);
        TestHost.idle(Duration.ofSeconds(1));
        long position = ((Number) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(player, "player"), "getCurrentPosition")).longValue();
        assertTrue("resumed at " + position, position >= reached * 1000 && position < reached * 1000 + 15000);
    }

    /** The error path: a paid lecture of a course the student has not bought is refused, and nothing plays. */
    @Test
    public void lectureOfCourseNotBoughtIsRefused() throws Exception {
        Activity detail = openCourse("13800000002", "abc123", 2, "1.2 法律关系");
        TestHost.idle(Duration.ofSeconds(3));

        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof BaseVideFragment);
        }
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
        tapRow(root, "录播(");
        TestHost.idle(Duration.ofSeconds(2));
        assertTrue(tapRow(root, lecture));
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
    /** Taps the row that holds the first shown text starting with the given one. */
    private static boolean tapRow(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.hasOnClickListeners()) {
                    return row.performClick();
                }
            }
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
