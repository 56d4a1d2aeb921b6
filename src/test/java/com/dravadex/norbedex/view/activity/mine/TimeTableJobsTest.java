/*
 * Robolectric tests drive the timetable screen against a StubServer that is started for each test.
 * Each test books teacher 1's first free hour through direct HTTP posts that carry the app's
 * signed-in token. It then opens the timetable, jumps its calendar to the booked day, and checks
 * what the screen shows, sends or launches. The `day` field links bookFirstFreeHour to
 * openTimetable, so booking must come before opening, and server data the screen reads on load is
 * changed before the screen opens. The nested PhoneCalendar provider keeps inserted rows in a
 * static map, so the sync test can count the events and reminders the app wrote.
 */
package com.dravadex.norbedex.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.fragment.base.TimeTableBaseFragment;
import com.dravadex.norbedex.view.fragment.timeTable.TimeTableTwoFragment;
import com.gensee.rtdemo.MutiVideoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.necer.calendar.BaseCalendar;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import server.StubServer;

/**
 * My timetable (both templates) with a booked face-to-face hour: cancelling it, entering a live
 * lesson from it, and syncing it to the phone's calendar. The screen is tall enough for a week.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimeTableJobsTest {

    private StubServer server;
    /**
     * Read when the test instance is built, before startServer changes the default, so stopServer
     * can put back the zone the JVM had.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The phone is in the school's time zone, which keeps the teachers' hours. */
    @Before
    public void startServer() throws Exception {
        // Set before any booking, because bookFirstFreeHour turns the hour's epoch millis into a
        // local date with the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
        // Restored so that later test classes in the same JVM do not inherit this zone.
        TimeZone.setDefault(zone);
    }

    /**
     * Template one (the week): the booked hour shows on its day with course and teacher. Sunday 2025-06-08 picked, then
     * Monday 06-09 tapped on the strip's same page, the list holds that Sunday-to-Saturday week with 06-09's lesson.
     */
    @Test
    public void timetableTemplateOneShowsBooking() throws Exception {
        bookFirstFreeHour();
        Activity timetable = openTimetable();
        View page = timetable.getWindow().getDecorView();
        // The timetable loads asynchronously, so the teacher line is polled for up to ten seconds
        // before anything is read from the page.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("主讲教师：张老师")));
        assertTrue(TestHost.texts(page).contains("初级会计一对一面授"));

        BaseCalendar strip = timetable.findViewById(R.id.weekCalendar);
        // Jumps the strip to the Sunday that starts a week page; the wait on the next line
        // confirms that week's lessons have loaded before the tap.
        strip.jumpDate("2025-06-08");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("第二次直播：章节串讲")));
        // Monday, the page's second day: the strip draws its days, so a finger touches its second column.
        float x = strip.getWidth() / 7f * 1.5f, y = strip.getHeight() / 2f;
        // Down at time 0 and up at 50 ms on the same point, with no move in between, so the strip
        // reads a tap and not a swipe.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("第三次直播：会计要素")));
        // The index checks below depend on the order in which TestHost.texts returns the list's
        // texts, copied into a List so indexOf can be used.
        List<String> rows = new ArrayList<>(TestHost.texts(timetable.findViewById(R.id.swipe_target)));
        int lesson = rows.indexOf("第三次直播：会计要素");
        // The lesson must sit after Monday's day header and before Tuesday's; rows.toString()
        // prints every row if the check fails.
        assertTrue(rows.toString(), rows.indexOf("2025年06月09日 周一") < lesson && lesson < rows.indexOf("2025年06月10日 周二"));
    }

    /** Template two (the month calendar and the chosen day): the booked hour shows on its day. */
    @Test
    public void timetableTemplateTwoShowsBooking() throws Exception {
        // Switching the stored template to 2 before the screen opens makes it build the
        // month-calendar fragment, which the instanceof check confirms.
        server.store().object("template").addProperty("classScheduleTemplate", 2);
        bookFirstFreeHour();
        Activity timetable = openTimetable();
        View page = timetable.getWindow().getDecorView();
        assertTrue(timetableOf(timetable) instanceof TimeTableTwoFragment);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("主讲教师：张老师")));
    }

    /** The booking's 取消约课 asks for a reason (none chosen is refused once), then frees the hour. */
    @Test
    public void cancelBookedHour() throws Exception {
        bookFirstFreeHour();
        Activity timetable = openTimetable();
        View page = timetable.getWindow().getDecorView();
        // The click is retried until the booking's button exists and the click succeeds.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.click(page, "取消约课")));
        // The popup is read from the fragment's field, because its content view is not part of the
        // activity's window.
        View popup = timetableOf(timetable).cancelMeetHourPopup.getContentView();
        // Confirming with no reason chosen must only show the toast; the booking count staying at
        // 1 shows nothing was sent.
        popup.findViewById(R.id.login_enter_btn).performClick();
        assertEquals("取消约课原因不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().list("meetBookings").size());

        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> TestHost.clickRow(popup, "时间安排冲突")));
        popup.findViewById(R.id.login_enter_btn).performClick();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> !TestHost.texts(page).contains("主讲教师：张老师")));
        assertTrue(server.store().list("meetBookings").isEmpty());
        // Asking for teacher 1's hours again, the first date's first hour (the one booked) must
        // report status 0 once the cancel goes through.
        assertEquals(0, post("course/findMeetHourByTacherId", "{\"teacherId\":1}").getAsJsonObject("date_teacherHour")
                .entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt());
    }

    /**
     * A student whose required info is complete taps a live lesson (not the course's first) in the timetable; its live
     * room opens; so does a CC lesson's, which has no liveRoom.
     */
    @Test
    public void enterLiveLessonFromTimetable() throws Exception {
        // The eighth lesson of course 1 is fetched first but changed after booking, because `day`
        // is only set by bookFirstFreeHour; giving it that date and status 1 puts it on the booked
        // day's page.
        JsonObject lesson = server.store().find("courses", "classTypeId", 1).getAsJsonArray("lessons").get(7).getAsJsonObject();
        bookFirstFreeHour();
        lesson.addProperty("lessonDate", day.toString());
        lesson.addProperty("status", 1);
        // The ninth lesson gets the same date so it shows on the same page; it is the lesson with
        // no liveRoom that opens the second activity type.
        server.store().find("courses", "classTypeId", 1).getAsJsonArray("lessons").get(8).getAsJsonObject().addProperty("lessonDate", day.toString());
        // Both profile entries are filled so that the required-info check passes and a tap goes on
        // to the live room.
        server.store().object("perfectValues").add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        server.store().object("perfectValues").add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        Activity timetable = openTimetable();
        View page = timetable.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("第七次直播：考前串讲")));
        tapRow(timetable, "第七次直播：考前串讲");
        // A one-element array lets the polling lambda hand the started Intent back to the test.
        Intent[] room = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the later wait sees only
        // activities started after this one.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(20), () -> (room[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(MutiVideoActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals("20080001", room[0].getStringExtra("liveromm"));
        assertEquals("第七次直播：考前串讲", room[0].getStringExtra("title"));

        tapRow(timetable, "第八次直播：真题演练");
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(20), () -> (room[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(LivePlayActivity.class.getName(), room[0].getComponent().getClassName());
    }

    /** A tap on a booked hour asks for its room, which answers 直播未开始 before the hour starts. */
    @Test
    public void bookedHourTappedBeforeItStartsIsNotBegun() throws Exception {
        bookFirstFreeHour();
        server.store().object("perfectValues").add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        server.store().object("perfectValues").add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        Activity timetable = openTimetable();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(timetable.getWindow().getDecorView()).contains("主讲教师：张老师")));
        tapRow(timetable, "初级会计一对一面授");
        // The expected string comes first so that a null toast text makes the check false instead
        // of throwing.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> "直播未开始".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** 同步到日历 writes the coming lessons into the phone's calendar and says so. */
    @Test
    public void syncTimetableToPhoneCalendar() throws Exception {
        // Registers PhoneCalendar under the calendar authority, so the app's calendar reads and
        // writes reach it; its onCreate empties the shared tables.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        // Both calendar permissions are granted up front so the sync runs without a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        bookFirstFreeHour();
        View page = openTimetable().getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("主讲教师：张老师")));
        TestHost.click(page, RuntimeEnvironment.getApplication().getString(R.string.sync_to_calendar));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(5), () -> ShadowDialog.getLatestDialog() != null));
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("同步成功"));
        // Exactly one event is expected, for the single booked hour, plus the one reminder row
        // checked below.
        assertEquals(1, PhoneCalendar.tables.get("events").size());
        assertEquals("初级会计一对一面授", PhoneCalendar.tables.get("events").get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(1, PhoneCalendar.tables.get("reminders").size());
    }

    /** The day of the booked hour (the phone's day, in the school's time zone). */
    private LocalDate day;

    /** Enters the school, logs in and books teacher 1's first free hour of course 5. */
    private void bookFirstFreeHour() throws Exception {
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        // Takes the first date entry's first hour from the server's answer, relying on the order
        // in which that object's entries come back.
        JsonObject hour = post("course/findMeetHourByTacherId", "{\"teacherId\":1}").getAsJsonObject("date_teacherHour")
                .entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsJsonObject();
        // Books that hour for course 5 by its id, under teacher 1, the same way the app's booking
        // call would.
        post("course/saveMeetHour", "{\"classTypeId\":5,\"meetHours\":[{\"teachers\":1,\"meetIdArr\":[" + hour.get("id") + "]}]}");
        // Epoch millis become a date in the default zone set in startServer; an hour at 20:00 UTC,
        // for example, falls on the next calendar day in UTC+8.
        day = Instant.ofEpochMilli(hour.get("timeDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Opens my timetable and, as the user does, picks the booked hour's day on its calendar. */
    private Activity openTimetable() throws Exception {
        // Starts the course tab screen from the app's own entry point and then waits for whatever
        // screen opens next.
        ModeController.startCourseTabActivity();
        Activity timetable = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        // A two-second idle lets the first load and layout finish before the calendar view is
        // looked up.
        TestHost.idle(Duration.ofSeconds(2));
        // Template one has a week strip and template two a month calendar, so whichever id is
        // present is the calendar used.
        BaseCalendar calendar = timetable.findViewById(R.id.weekCalendar) != null ? timetable.findViewById(R.id.weekCalendar)
                : timetable.findViewById(R.id.miui9calendar);
        calendar.jumpDate(day.toString());
        return timetable;
    }

    private static TimeTableBaseFragment timetableOf(Activity activity) {
        // Assumes the timetable fragment is the first one the manager holds; any other fragment
        // there fails the cast.
        return (TimeTableBaseFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps (touches down and up on) the timetable row that shows the text. */
    private static void tapRow(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Only children that are currently laid out are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestHost.texts(row).contains(text)) {
                // getX and getY are relative to the list, which is the view that receives the
                // event, so the centre is computed in the list's own coordinates.
                float x = row.getX() + row.getWidth() / 2f;
                float y = row.getY() + row.getHeight() / 2f;
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Fails the test at once when no laid-out row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    /** A call to the stand-in's path with the signed-in user's token, as the app sends it; the reply's data. */
    private JsonObject post(String path, String json) throws Exception {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // The token is added to the body because the server identifies the user by it, as it does
        // for the app's own calls.
        body.addProperty("token", Setting.getInstance().getToken());
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + StubServer.API_PREFIX + path))
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        JsonObject reply = JsonParser.parseString(response.body()).getAsJsonObject();
        // A nonzero flag fails the test, with the whole reply shown in the message.
        assertEquals(reply.toString(), 0, reply.get("flag").getAsInt());
        // Returns null when data is not a JSON object, as with a booking call's reply.
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }

    /** The phone's calendar as the test device has it: rows kept per table (calendars, events, reminders). */
    public static class PhoneCalendar extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance created by Robolectric stored;
         * each table is keyed by the URI's first path segment.
         */
        static final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            // Emptied on every creation so that rows from an earlier test are not counted, then
            // seeded with one calendar the app can write events into.
            tables.clear();
            ContentValues calendar = new ContentValues();
            calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "本机日历");
            insert(CalendarContract.Calendars.CONTENT_URI, calendar);
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = tables.computeIfAbsent(uri.getPathSegments().get(0), table -> new ArrayList<>());
            // Copies the values and adds _id = row count + 1, so the first row gets 1 and the
            // returned URI ends with that same id.
            ContentValues row = new ContentValues(values);
            row.put("_id", rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // selection and sortOrder are ignored: every row of the table is returned, in
            // insertion order, and an unknown table gives an empty cursor.
            List<ContentValues> rows = tables.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>());
            // The columns are the union of all rows' keys with _id first; a row that lacks a
            // column gets null in it.
            Set<String> columns = new LinkedHashSet<>();
            columns.add("_id");
            rows.forEach(row -> columns.addAll(row.keySet()));
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            rows.forEach(row -> cursor.addRow(columns.stream().map(row::get).toArray()));
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
