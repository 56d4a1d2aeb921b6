package com.dravadex.norbedex.view.activity.course;

import static com.dravadex.norbedex.TestHost.WAIT;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.tap;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.view.activity.SaasStudentRoomActivity;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.adapter.MeetLiveLessonAdapter;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.gensee.card.Card;
import com.gensee.rtdemo.MutiVideoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbedex.edu.data.ModeController;
import com.zalrerex.cloudlive.newclassiclive.live.activity.LiveWatchActivity;
import com.zalrerex.cloudlive.newclassiclive.playback.activity.PlaybackActivity;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.SignEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import server.Reply;
import server.Store;
import server.StubServer;

/**
 * The live jobs against the stand-in and the SDK stand-ins, from the course detail's live list the
 * way a student taps them (the detail and the open-course list opened by the program's own
 * routes): each platform's room or replay, the replay watch time saved on return, the lessons
 * that are refused, the small-class room, the zalrerex live chat and replay, the open courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LiveJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer(0);
        // The student filled in the profile the school asks for before a lesson (a P-chain gate).
        for (String field : new String[]{"20:张三", "22:本科"}) {
            JsonObject value = new JsonObject();
            value.addProperty("fieldValue", field.substring(3));
            JsonArray values = new JsonArray();
            values.add(value);
            server.store().object("perfectValues").add("101-" + field.substring(0, 2), values);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Each platform's lesson opens its room; the CC replay's watch time is saved on return. */
    @Test
    public void eachPlatformOpensItsRoomAndTheReplayTimeIsSaved() throws Exception {
        Activity detail = liveList("13800000001", "123456", 1);
        assertShows(open(detail, "第一次直播：开班导学", MutiVideoActivity.class), "第一次直播：开班导学");
        assertShows(open(detail, "第八次直播：真题演练", LivePlayActivity.class), "直播间 CCROOM2009");
        assertShows(open(detail, "第四次直播：会计科目", PLVLCCloudClassActivity.class), "已进入直播");
        Activity polyvReplay = open(detail, "第五次直播：习题讲解", PLVLCCloudClassActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(polyvReplay.getWindow().getDecorView()).stream().anyMatch(text -> text.endsWith(" / 01:30:00"))));
        polyvReplay.finish();

        Activity replay = open(detail, "第三次直播：会计要素", ReplayPlayActivity.class);
        idle(Duration.ofMinutes(54));
        replay.finish();
        back(detail, replay);
        assertTrue(waitUntil(WAIT, () -> savedLength("2003") == 54 * 60));
        assertTrue(waitUntil(WAIT, () -> texts(detail.getWindow().getDecorView()).contains("学习60%")));
    }

    /** The CC replay watched for 1566 of its 5400 seconds shows 学习29% on the course page's live list. */
    @Test
    public void aReplayWatchedInPartShowsItsPercent() throws Exception {
        server.store().add("studyLengths", watched("2003", 1566));
        Activity detail = liveList("13800000001", "123456", 1);
        assertTrue(waitUntil(WAIT, () -> texts(detail.getWindow().getDecorView()).contains("学习29%")));
    }

    /** The same in the second course page's (template 2) module list, its module 基础直播 opened: 学习29% before the lesson's time. */
    @Test
    public void aReplayWatchedInPartShowsItsPercentInTheSecondCoursePagesModule() throws Exception {
        server.store().add("studyLengths", watched("2003", 1566));
        View root = secondCoursePage(true);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> TestHost.find(root, "基础直播") != null));
        tap(root, "基础直播");
        assertTrue(waitUntil(WAIT, () -> texts(root).stream().anyMatch(text -> text.startsWith("学习29%"))));
    }

    /** The same on the second course page without modules (moduleShowFlag 0): its live list shows 学习29% before the lesson's time. */
    @Test
    public void aReplayWatchedInPartShowsItsPercentOnTheSecondCoursePage() throws Exception {
        server.store().add("studyLengths", watched("2003", 1566));
        View root = secondCoursePage(false);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(root).stream().anyMatch(text -> text.startsWith("学习29%"))));
    }

    /** A lesson not begun and an ended lesson without a replay are refused before any room opens. */
    @Test
    public void lessonsThatCannotBeWatchedAreRefused() throws Exception {
        Activity detail = liveList("13800000001", "123456", 1);
        tapRow(detail, "第七次直播：考前串讲");
        assertToast("课程尚未开始");
        tapRow(detail, "第二次直播：章节串讲");
        assertToast("暂无回放");
        assertNull(waitForNextScreen(Duration.ofSeconds(2)));
    }

    /** The error path: a student who has not bought the course is asked to buy it. */
    @Test
    public void aLessonOfACourseNotBoughtAsksToBuy() throws Exception {
        Activity detail = liveList("13800000002", "abc123", 1);
        tapRow(detail, "第一次直播：开班导学");
        assertToast("请购买后观看");
    }

    /** On the second course page's live list (lessons without modules) two quick taps on 加载更多 add the next lessons once. */
    @Test
    public void twoQuickTapsOnLoadMoreAddTheNextLessonsOnce() throws Exception {
        View root = secondCoursePage(false);
        assertTrue(waitUntil(WAIT, () -> TestHost.find(root, "加载更多") != null));
        TestHost.click(root, "加载更多");
        TestHost.click(root, "加载更多");
        assertTrue(waitUntil(WAIT, () -> rows(root, "第七次直播：考前串讲") > 0));
        tap(root, "加载更多");
        assertTrue(waitUntil(WAIT, () -> TestHost.find(root, "加载更多") == null));
        assertEquals(1, rows(root, "第四次直播：会计科目"));
        assertEquals(1, rows(root, "第八次直播：真题演练"));
    }

    /** A student who owns course 1 only through a plan (会计从业 30 天计划) enters its lesson's room. */
    @Test
    public void aLessonOfACourseOwnedThroughAPlanOpensItsRoom() throws Exception {
        server.store().array("enrollments").asList().removeIf(row -> row.getAsJsonObject().get("userId").getAsLong() == 101);
        JsonObject plan = new JsonObject();
        plan.addProperty("userId", 101);
        plan.addProperty("planId", 101);
        server.store().add("enrollments", plan);
        Activity detail = liveList("13800000001", "123456", 1);
        assertShows(open(detail, "第一次直播：开班导学", MutiVideoActivity.class), "第一次直播：开班导学");
    }

    /** The host's roll call in the Gensee room asks the student to sign in, and signing in closes it. */
    @Test
    public void aRollCallInTheRoomAsksTheStudentToSignIn() throws Exception {
        MutiVideoActivity room = (MutiVideoActivity) open(liveList("13800000001", "123456", 1), "第一次直播：开班导学", MutiVideoActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(room.getWindow().getDecorView()).contains("第一次直播：开班导学")));
        room.onRoomRollcall(30);
        Dialog rollCall = TestHost.dialogShowing("点名");
        tap(rollCall.getWindow().getDecorView(), "签到");
        assertFalse(rollCall.isShowing());
    }

    /** A second answer card the host publishes in the Gensee room takes the place of the one still open. */
    @Test
    public void aSecondAnswerCardReplacesTheOneStillOpen() throws Exception {
        MutiVideoActivity room = (MutiVideoActivity) open(liveList("13800000001", "123456", 1), "第一次直播：开班导学", MutiVideoActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(room.getWindow().getDecorView()).contains("第一次直播：开班导学")));
        room.onCardPublish(new Card(1, 1, new int[]{1, 2, 3}, new String[]{"A", "B", "C"}));
        TestHost.dialogShowing("A");
        room.onCardPublish(new Card(2, 1, new int[]{1, 2, 3}, new String[]{"D", "E", "F"}));
        TestHost.dialogShowing("D");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("A")));
    }

    /** A ccsl lesson joins the small-class room with the lesson's room and account; leaving returns. */
    @Test
    public void smallClassJoinsTheLessonsRoomAndLeavingReturns() throws Exception {
        Activity detail = liveList("13800000001", "123456", 1);
        Activity room = open(detail, "小班课：答疑", SaasStudentRoomActivity.class);
        assertEquals("CCSLROOM2004", room.getIntent().getStringExtra("RoomIdKey"));
        assertEquals("stub-ccsl-account", room.getIntent().getStringExtra("UserAccountKey"));
        assertFalse(room.getIntent().getStringExtra("SeesionidKey").isEmpty());
        assertTrue(waitUntil(WAIT, () -> texts(room.getWindow().getDecorView()).contains("未上课")));

        tap(room.getWindow().getDecorView(), "退出");
        answer("确定退出房间吗？", "确定");
        assertTrue(waitUntil(WAIT, room::isFinishing));
        assertFalse(detail.isFinishing());
    }

    /** A small-class lesson whose room login fails (no room account set) says why, and no room opens. */
    @Test
    public void aSmallClassRoomLoginThatFailsSaysWhy() throws Exception {
        JsonObject course = server.store().find("courses", "classTypeId", 1);
        Store.first(course.getAsJsonArray("lessons"), "lessonId", "2004").getAsJsonObject("ccsl").addProperty("ccUserId", "");
        Activity detail = liveList("13800000001", "123456", 1);
        tapRow(detail, "小班课：答疑");
        assertToast("accountId is empty");
        assertNull(waitForNextScreen(Duration.ofSeconds(2)));
    }

    /** A small-class room whose service lists no kinds of problem to report opens and leaves all the same. */
    @Test
    public void aSmallClassRoomWithoutFeedbackIssuesOpens() throws Exception {
        server.store().array("roomFeedbackIssues").asList().clear();
        Activity detail = liveList("13800000001", "123456", 1);
        Activity room = open(detail, "小班课：答疑", SaasStudentRoomActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(room.getWindow().getDecorView()).contains("未上课")));

        tap(room.getWindow().getDecorView(), "退出");
        answer("确定退出房间吗？", "确定");
        assertTrue(waitUntil(WAIT, room::isFinishing));
    }

    /**
     * An ht live lesson opens the live screen (once course 4's protocol is signed), and a chat message sent shows in its list.
     * Course 4's 直播 and 面授 tabs list one lesson each, the face lesson with its address.
     */
    @Test
    public void htLiveShowsTheChatMessageSent() throws Exception {
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", 101);
        bought.addProperty("classTypeId", 4);
        server.store().add("enrollments", bought);
        Activity detail = liveList("13800000001", "123456", 4);
        assertTrue(waitUntil(WAIT, () -> TestHost.find(detail.getWindow().getDecorView(), "面授课(1)") != null
                && TestHost.find(detail.getWindow().getDecorView(), "直播(1)") != null)); // each tab counts its lessons
        tap(detail.getWindow().getDecorView(), "面授课(1)");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("地址：北京市海淀区示例路 1 号"));
        assertEquals(1, rows(detail.getWindow().getDecorView(), "面授：模拟试讲"));
        assertEquals(1, rows(detail.getWindow().getDecorView(), "综合素质直播"));
        tap(detail.getWindow().getDecorView(), "直播(1)");
        Activity protocol = open(detail, "综合素质直播", CourseProtocolActivity.class); // course 4 asks to sign its protocol
        assertTrue(waitUntil(WAIT, () -> texts(protocol.getWindow().getDecorView()).contains("课程服务协议")));
        tap(protocol.getWindow().getDecorView(), "签署协议");
        Activity signing = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> signing.findViewById(com.dravadex.norbedex.R.id.btn_submit).isShown()));
        tap(signing.getWindow().getDecorView(), "提交");
        assertTrue(waitUntil(WAIT, () -> !texts(protocol.getWindow().getDecorView()).contains("签署协议")));
        Activity live = open(protocol, "下一步", LiveWatchActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(live.getWindow().getDecorView()).contains("直播未开始")));

        EditText input = live.findViewById(com.zalrerex.cloudlive.newclassiclive.R.id.et_content);
        input.setText("老师好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitUntil(WAIT, () -> texts(live.getWindow().getDecorView()).stream().anyMatch(text -> text.endsWith(" 老师好"))));
    }

    /** A sign-in the teacher starts while the ht live screen is in the background shows when the student comes back. */
    @Test
    public void aSignInStartedInTheBackgroundShowsOnReturn() throws Exception {
        ActivityController<LiveWatchActivity> live = Robolectric.buildActivity(LiveWatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class).putExtra("token", "t1")).setup();
        assertTrue(waitUntil(WAIT, () -> texts(live.get().getWindow().getDecorView()).contains("直播未开始")));
        live.pause().stop();
        ReflectionHelpers.callInstanceMethod(live.get(), "startSign", ReflectionHelpers.ClassParameter.from(SignEntity.class, new SignEntity("s1", 60)));
        live.start().resume();
        TestHost.dialogShowing("请点击签到按钮完成签到");
    }

    /** A Gensee lesson's room is in session once joined, and a chat message sent shows in its list. */
    @Test
    public void genseeRoomShowsTheChatMessageSent() throws Exception {
        Activity detail = liveList("13800000001", "123456", 1);
        Activity room = open(detail, "第一次直播：开班导学", MutiVideoActivity.class);
        assertTrue(waitUntil(WAIT, () -> TestHost.find(room.getWindow().getDecorView(), "聊天") != null));
        tap(room.getWindow().getDecorView(), "聊天");
        View screen = room.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) { // the frames a device draws, in which the chat page scrolls in
            screen.draw(frame);
            idle(Duration.ofMillis(100));
        }
        ((EditText) room.findViewById(com.gensee.demo.R.id.chat_edittext)).setText("老师好");
        tap(room.getWindow().getDecorView(), "发送");
        assertTrue(waitUntil(WAIT, () -> texts(room.getWindow().getDecorView()).stream().anyMatch(text -> text.endsWith("：老师好"))));
        assertFalse(texts(room.getWindow().getDecorView()).contains("课程尚未开始"));
    }

    /** An ht replay opens the playback screen, and its watch time is saved on return. */
    @Test
    public void htReplayWatchTimeIsSavedOnReturn() throws Exception {
        Activity detail = liveList("13800000001", "123456", 1);
        Activity playback = open(detail, "第六次直播：阶段复习", PlaybackActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(playback.getWindow().getDecorView()).contains("01:00:00")));
        idle(Duration.ofMinutes(20));
        playback.onBackPressed();
        tap(playback.getWindow().getDecorView(), "退出");
        back(detail, playback);
        assertTrue(waitUntil(WAIT, () -> savedLength("2007") == 20 * 60));
    }

    /** An ht replay's chapter without a page number is listed on the playback screen. */
    @Test
    public void aReplayChapterWithoutAPageIsListed() throws Exception {
        PlaybackDataManage.getInstance().getChapterList().add(new ChapterEntity("", "课前导入", 0, null));
        try {
            assertShows(open(liveList("13800000001", "123456", 1), "第六次直播：阶段复习", PlaybackActivity.class), "课前导入");
        } finally {
            PlaybackDataManage.getInstance().getChapterList().clear();
        }
    }

    /** The open courses by day; a live one (or one starting soon) opens its room and an ended one its replay. */
    @Test
    public void openCoursesOpenTheirLiveAndReplay() throws Exception {
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startOpenCourseActivity();
        Activity list = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(list.getWindow().getDecorView()).contains("会计实务直播公开课")));
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(List.of("2025-06-10", "直播中", "已结束")));

        assertShows(open(list, "会计实务直播公开课", LivePlayActivity.class), "直播间 CCOPEN3");
        assertShows(open(list, "教资备考回放公开课", PLVLCCloudClassActivity.class), "频道 4000004 · 小明");
        assertShows(open(list, "教资面试公开课", MutiVideoActivity.class), "教资面试公开课");
    }

    /** A guest taps the live open course of the home page and watches it as the school's guest viewer. */
    @Test
    public void aGuestWatchesAnOpenCourseFromTheHomePage() throws Exception {
        Activity main = TestHost.enterSchool(server);
        assertTrue(waitUntil(WAIT, () -> TestHost.find(main.getWindow().getDecorView(), "会计入门公开课") != null));
        View openCourses = TestHost.find(main.getWindow().getDecorView(), "会计入门公开课");
        while (!(openCourses instanceof RecyclerView)) {
            openCourses = (View) openCourses.getParent();
        }
        ((RecyclerView) openCourses).scrollToPosition(3);
        idle(Duration.ofMillis(500));
        Activity room = open(main, "会计实务直播公开课", LivePlayActivity.class);
        assertTrue(waitUntil(WAIT, () -> texts(room.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("游客"))));
    }

    /** The course's detail on its live list, all pages of it shown, for the user logged in. */
    /** Course 1's page in the second template (without modules: moduleShowFlag 0), opened by the student 13800000001. */
    private View secondCoursePage(boolean modules) throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        if (!modules) {
            server.store().object("template").addProperty("moduleShowFlag", 0);
        }
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(1);
        return waitForNextScreen(WAIT).getWindow().getDecorView();
    }

    private Activity liveList(String account, String password, long courseId) throws Exception {
        TestHost.enterSchool(server);
        TestHost.logIn(account, password);
        ModeController.startCourseDetailActivity(courseId);
        Activity detail = waitForNextScreen(WAIT);
        View root = detail.getWindow().getDecorView();
        assertTrue(waitUntil(WAIT, () -> texts(root).stream().anyMatch(text -> text.startsWith("讲师："))));
        while (TestHost.find(root, "加载更多") != null) {
            tap(root, "加载更多");
            waitUntil(Duration.ofSeconds(2), () -> false);
        }
        return detail;
    }

    /** Taps the lesson and returns the screen it opens, of the given kind. */
    private static Activity open(Activity from, String lesson, Class<? extends Activity> kind) throws Exception {
        tapRow(from, lesson);
        Activity screen = waitForNextScreen(WAIT);
        assertTrue(lesson + " opened " + screen + ", toast " + ShadowToast.getTextOfLatestToast(), kind.isInstance(screen));
        return screen;
    }

    private static void assertToast(String text) throws InterruptedException {
        waitUntil(WAIT, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void assertShows(Activity screen, String text) throws InterruptedException {
        assertTrue(waitUntil(WAIT, () -> texts(screen.getWindow().getDecorView()).contains(text)));
        screen.finish();
    }

    /** The screen, started for a result, closes and hands its result to the screen that started it. */
    private static void back(Activity caller, Activity screen) throws InterruptedException {
        assertTrue(waitUntil(WAIT, screen::isFinishing));
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The replay watch time the server keeps for the student and lesson, in seconds; -1 when none. */
    private long savedLength(String lessonId) {
        for (JsonObject row : server.store().list("studyLengths")) {
            if (row.get("userId").getAsLong() == 101 && row.get("lessonId").getAsString().equals(lessonId)) {
                return row.get("studyLength").getAsLong();
            }
        }
        return -1;
    }

    /** The student's replay watch time of the lesson as the server keeps it, in seconds. */
    private static JsonObject watched(String lessonId, long seconds) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 101);
        row.addProperty("lessonId", lessonId);
        row.addProperty("lessonType", "1");
        row.addProperty("studyLength", seconds);
        return row;
    }

    /** A tap on a lesson's row, with the toasts of the taps before forgotten. */
    private static void tapRow(Activity screen, String lesson) throws InterruptedException {
        ShadowToast.reset();
        assertTrue(lesson, waitUntil(WAIT, () -> TestHost.find(screen.getWindow().getDecorView(), lesson) != null));
        tap(screen.getWindow().getDecorView(), lesson);
    }

    /** How many shown rows under root (on every tab of the screen) show the text. */
    private static int rows(View root, String text) {
        int count = root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += rows(((ViewGroup) root).getChildAt(i), text);
        }
        return count;
    }

    /** Answers the dialog shown that asks the question with the button. */
    private static void answer(String question, String button) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(question)) {
                tap(dialog.getWindow().getDecorView(), button);
                return;
            }
        }
        throw new AssertionError("no dialog asks " + question);
    }

    /** The second course page's opened module list, closed with the page, is let go by the event bus that brings saved progress. */
    @Test
    public void aClosedCoursePagesModuleListIsLetGoByTheEventBus() throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startCourseDetailActivity(1);
        Intent[] opened = new Intent[1];
        assertTrue(waitUntil(WAIT, () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        ActivityController<MeetCourseDetail2Activity> page = Robolectric.buildActivity(MeetCourseDetail2Activity.class, opened[0]).setup();
        View root = page.get().getWindow().getDecorView();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> TestHost.find(root, "基础直播") != null));
        tap(root, "基础直播");
        assertTrue(waitUntil(WAIT, () -> TestHost.find(root, "第三次直播：会计要素") != null));
        View list = TestHost.find(root, "第三次直播：会计要素");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        Object lessons = ((RecyclerView) list).getAdapter();
        assertTrue(lessons instanceof MeetLiveLessonAdapter && EventBus.getDefault().isRegistered(lessons));
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(lessons));
    }

    /** On the small whiteboard the teacher hands out, the eraser wipes out a line the student drew with the pen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSmallWhiteboardsEraserWipesOutALine() throws Exception {
        server.root("room/api/v1/whiteboard/history", call -> Reply.json(JsonParser.parseString("{\"code\":0,\"msg\":\"\",\"data\":{\"list\":[]}}")));
        Activity room = open(liveList("13800000001", "123456", 1), "小班课：答疑", SaasStudentRoomActivity.class);
        View screen = room.getWindow().getDecorView();
        assertTrue(waitUntil(WAIT, () -> texts(screen).contains("未上课")));
        MyEBEvent handOut = new MyEBEvent(); // the teacher hands out a small whiteboard for five minutes
        handOut.what = 4373;
        handOut.obj = "board-1";
        handOut.obj2 = 300;
        EventBus.getDefault().post(handOut);
        assertTrue(waitUntil(WAIT, () -> TestHost.find(screen, "擦") != null));
        View board = room.findViewById(com.bokecc.room.drag.R.id.white_board);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        int y = at[1] + board.getHeight() / 4;
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (String tool : new String[]{"笔", "擦"}) { // a line with the pen, then the eraser along it
            tap(screen, tool);
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 40, y, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, at[0] + 120, y, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, at[0] + 200, y, 0));
            idle(Duration.ofMillis(100));
            screen.draw(new Canvas(frame));
            assertEquals(tool, tool.equals("笔"), frame.getPixel(at[0] + 120, y) == Color.parseColor("#FFC107"));
        }
    }

    /** A small whiteboard the teacher closes and opens again stays open after the time the first one had. */
    @Test
    public void aSmallWhiteboardClosedAndOpenedAgainOutlastsTheFirstOnesTime() throws Exception {
        server.root("room/api/v1/whiteboard/history", call -> Reply.json(JsonParser.parseString("{\"code\":0,\"msg\":\"\",\"data\":{\"list\":[]}}")));
        Activity room = open(liveList("13800000001", "123456", 1), "小班课：答疑", SaasStudentRoomActivity.class);
        View screen = room.getWindow().getDecorView();
        assertTrue(waitUntil(WAIT, () -> texts(screen).contains("未上课")));
        for (int what : new int[]{4373, 4377, 4376}) { // handed out for a minute, closed, opened again
            MyEBEvent event = new MyEBEvent();
            event.what = what;
            event.obj = "board-1";
            event.obj2 = 60;
            EventBus.getDefault().post(event);
            assertTrue(String.valueOf(what), waitUntil(WAIT, () -> (TestHost.find(screen, "擦") != null) == (what != 4377)));
        }
        idle(Duration.ofMinutes(2));
        assertNotNull(TestHost.find(screen, "擦"));
    }
}
