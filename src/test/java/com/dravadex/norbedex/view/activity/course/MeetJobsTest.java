package com.dravadex.norbedex.view.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.adapter.MeetLiveAdapter;
import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import server.StubServer;

/** Face-to-face booking of a bought meet course: by teacher and by time, and the rule of the hours left. */
@RunWith(RobolectricTestRunner.class)
public class MeetJobsTest {

    private StubServer server;
    private final TimeZone zone = TimeZone.getDefault();
    /** The course page that openBooking opened, under the booking screens. */
    private Activity detail;

    /** The phone is in the school's time zone, which keeps the teachers' hours. */
    @Before
    public void startServer() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    /**
     * From the course's 立即约课, a teacher's first free hour goes to the cart and is booked on the server;
     * back on the course page, without leaving it, 约课记录 lists the hour with 取消约课 and one hour less is left.
     */
    @Test
    public void bookFaceToFaceHour() throws Exception {
        Activity meet = openBooking();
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
        JsonObject booking = server.store().list("meetBookings").get(0);
        assertEquals(begin, booking.get("timeBegin").getAsString());
        assertTrue(meet.isFinishing());
        LocalDate day = Instant.ofEpochMilli(booking.get("timeDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        View course = detail.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(course).containsAll(List.of("约课记录", "讲师：张老师",
                day + " " + begin + "-" + day + " " + booking.get("timeEnd").getAsString(), "取消约课"))));
        TestHost.tap(course, "详情");
        assertTrue(TestHost.texts(course).toString(), TestHost.texts(course).stream().anyMatch(text -> text.endsWith("课时数：3")));
    }

    /** By time (约时间): a free hour of the course lists the teachers free then; 约课 puts one in the cart, which is booked. */
    @Test
    public void bookFaceToFaceHourByTime() throws Exception {
        Activity meet = openBooking();
        View page = meet.getWindow().getDecorView();
        assertTrue(TestHost.click(page, "约时间"));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> firstFreeHour(page) != null));
        String begin = firstFreeHour(page).getText().toString();
        firstFreeHour(page).performClick();
        Activity teachers = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View list = teachers.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.click(list, "约课")));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.texts(list).contains("预约单：1课时")));
        TestHost.click(list, "提交预约");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), teachers::isFinishing));
        assertEquals(begin, server.store().list("meetBookings").get(0).get("timeBegin").getAsString());
    }

    /** Rule: with every class hour of the course booked, the course offers no booking (课时已用完). */
    @Test
    public void noBookingWhenHoursUsedUp() throws Exception {
        server.store().find("courses", "classTypeId", 5).addProperty("meet_totalClassHour", 1);
        JsonObject booked = new JsonObject();
        booked.addProperty("userId", 101);
        booked.addProperty("classTypeId", 5);
        server.store().add("meetBookings", booked);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(5);
        Activity detail = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View page = detail.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(30), () -> TestHost.texts(page).contains("课时已用完")));
        assertFalse(TestHost.texts(page).contains("立即约课"));
        assertFalse(TestHost.find(page, "课时已用完").isEnabled());
    }

    /** A comment on the one-to-one course (its course page's menu, 课程评论) names one of its bookable teachers: 张老师 or 李老师. */
    @Test
    public void commentPickerOffersTheBookableTeachers() throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(5);
        Activity detail = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(30), () -> TestHost.texts(detail.getWindow().getDecorView()).contains("评论")));
        TestHost.tap((View) ReflectionHelpers.getField(detail, "yd_detail_more_butt")); // the "..." of the page's title bar
        TestHost.tap(TestHost.dialogShowing("课程评论").getWindow().getDecorView(), "课程评论");
        Activity comments = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        TestHost.tap(comments.findViewById(R.id.imgButtonGoDetail));
        Activity push = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        TestHost.tap(push.getWindow().getDecorView(), "选择老师");
        assertTrue(TestHost.texts(TestHost.dialogShowing("李老师").getWindow().getDecorView()).contains("张老师"));
    }

    /** The course's first tab, 约课记录, lists a booked hour with its teacher and time; 取消约课 on it cancels it. */
    @Test
    public void bookedHourListsUnderTheRecordTabAndCancels() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JsonObject booked = new JsonObject();
        booked.addProperty("lessonId", 1);
        booked.addProperty("userId", 101);
        booked.addProperty("classTypeId", 5);
        booked.addProperty("teachername", "李老师");
        booked.addProperty("timeDate", tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        booked.addProperty("timeBegin", "15:00");
        booked.addProperty("timeEnd", "16:00");
        server.store().add("meetBookings", booked);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(5);
        View page = TestHost.waitForNextScreen(Duration.ofSeconds(10)).getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(30), () -> TestHost.texts(page).containsAll(
                List.of("约课记录", "讲师：李老师", tomorrow + " 15:00-" + tomorrow + " 16:00"))));
        TestHost.tap(page, "取消约课");
        View list = TestHost.find(page, "取消约课");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        View popup = ((MeetLiveAdapter) ((RecyclerView) list).getAdapter()).getCancelMeetHourPopup().getContentView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.clickRow(popup, "时间安排冲突")));
        TestHost.tap(popup, "确定");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> !TestHost.texts(page).contains("讲师：李老师")));
        assertTrue(server.store().list("meetBookings").isEmpty());
    }

    /** Enters the school, logs in, opens the bought face-to-face course 5 and taps its 立即约课. */
    private Activity openBooking() throws Exception {
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(5);
        detail = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(30), () -> TestHost.click(detail.getWindow().getDecorView(), "立即约课")));
        return TestHost.waitForNextScreen(Duration.ofSeconds(10));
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
