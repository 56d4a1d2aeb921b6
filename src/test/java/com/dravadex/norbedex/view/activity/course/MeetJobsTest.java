package com.dravadex.norbedex.view.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/** Face-to-face booking: a bought meet course's hours are booked from a teacher's calendar, and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MeetJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** J26: from the course's 立即约课, a teacher's first free hour goes to the cart and is booked on the server. */
    @Test
    public void bookFaceToFaceHour() throws Exception {
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(5);
        Activity detail = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(15), () -> TestHost.click(detail.getWindow().getDecorView(), "立即约课")));
        Activity meet = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(meet.getWindow().getDecorView()).contains("张老师")));
        meet.findViewById(R.id.sb_time).performClick();
        Activity calendar = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View page = calendar.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> firstFreeHour(page) != null));
        TextView hour = firstFreeHour(page);
        String begin = hour.getText().toString();
        hour.performClick();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(page).contains("预约单：1课时")));
        TestHost.click(page, "提交预约");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), calendar::isFinishing));
        assertEquals(1, server.store().list("meetBookings").size());
        assertEquals(begin, server.store().list("meetBookings").get(0).get("timeBegin").getAsString());
        assertTrue(meet.isFinishing());
    }

    /** The first enabled hour button (an "HH:mm" text) of a teacher's calendar. */
    private static TextView firstFreeHour(View view) {
        if (view instanceof TextView && view.isShown() && view.isEnabled() && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().matches("\\d\\d:\\d\\d")) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstFreeHour(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
