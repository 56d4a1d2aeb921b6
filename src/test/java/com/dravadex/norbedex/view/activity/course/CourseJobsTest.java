/*
 * Drives the course screens under Robolectric from school entry onward, against a StubServer whose
 * Store holds JSON tables. Each test gets a server in start(), and many tests change store rows
 * before TestHost.enterSchool so the app loads the changed data. Tests then tap visible text
 * through TestHost and wait on screen text or store rows with expect and waitUntil. The private
 * helpers (courseTab, detail, courses, handout, stored, search, tabColour) read the shared main
 * and server fields. courseTab and detail therefore need enterSchool to have set main first.
 */
package com.dravadex.norbedex.view.activity.course;

import static com.dravadex.norbedex.TestHost.expect;
import static com.dravadex.norbedex.TestHost.tap;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.util.MD5;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.video.BaseVideFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.MemberBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.Store;
import server.StubServer;
import server.Reply;

/**
 * The course jobs, each from the program's start (the school entered, the main screen shown) the
 * way a user goes, against the stand-in: the course tab's list, its filter and sort, the search,
 * the detail page and what is done there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CourseJobsTest {

    /**
     * The five course names that courses() keeps from a screen's text. Because filtering keeps the
     * screen's order, order assertions read the list's display order.
     */
    private static final List<String> COURSES = List.of("初级会计实务精讲班", "经济法基础冲刺班", "中级会计免费体验课",
            "小学教资笔试直播班", "初级会计一对一面授");

    /**
     * Created before each test and stopped after it. Store edits in one test are made on this
     * test's server.
     */
    private StubServer server;
    /**
     * Set by each test through enterSchool; courseTab and detail read it.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Store changes meant to reach the app must come after this and before enterSchool, as in
        // several tests below.
        server = TestHost.startServer(0);
    }

    @After
    public void stop() {
        // JUnit runs this after a failed test as well, so the server is stopped either way.
        server.stop();
    }

    @Test
    public void courseListFiltersAndSorts() throws Exception {
        main = TestHost.enterSchool(server);
        View list = courseTab();
        // The default order is the reverse of the order in which COURSES declares them.
        expect(List.of("初级会计一对一面授", "小学教资笔试直播班", "中级会计免费体验课", "经济法基础冲刺班", "初级会计实务精讲班"),
                () -> courses(list));
        // A list card shows the current and original price separated by two spaces, with no space
        // after ￥. The detail page shows "￥ 299.00" instead.
        assertTrue(texts(list).contains("￥299.00  ￥399.00"));

        tap(list, "筛选");
        tap(list, "直播");
        tap(list, "确定");
        // Only the two live courses remain, in the same relative order as before.
        expect(List.of("小学教资笔试直播班", "初级会计实务精讲班"), () -> courses(list));

        tap(list, "筛选");
        tap(list, "综合");
        tap(list, "按价格");
        tap(list, "确定");
        // After 综合 and 按价格, all five courses show again and the free course leads.
        expect(List.of("中级会计免费体验课", "经济法基础冲刺班", "初级会计实务精讲班", "小学教资笔试直播班", "初级会计一对一面授"),
                () -> courses(list));

        tap(list, "筛选");
        // The tap is limited to the sort layout so that it picks the 混合 inside that group; the
        // result is the same two courses as the 直播 filter, in declared order.
        tap(list.findViewById(R.id.course_sort_layout), "混合");
        tap(list, "确定");
        expect(List.of("初级会计实务精讲班", "小学教资笔试直播班"), () -> courses(list));
    }

    /** A course with a purchase limit whose purchase count the school leaves out is listed as not full. */
    @Test
    public void courseWithALimitAndNoPurchaseCountIsListed() throws Exception {
        // The store row is changed in place before enterSchool, so the list the app loads has a
        // limit of 50 and no buyNums field.
        JsonObject course = server.store().find("courses", "classTypeId", 2);
        course.addProperty("buyNumMax", 50);
        course.remove("buyNums");
        main = TestHost.enterSchool(server);
        View list = courseTab();
        expect(true, () -> courses(list).contains("经济法基础冲刺班"));
        assertTrue(texts(list).contains("￥199.00  ￥299.00"));
    }

    @Test
    public void searchShowsCountAndKeepsOnlyRealKeywords() throws Exception {
        main = TestHost.enterSchool(server);
        courseTab().findViewById(R.id.ydsearchview).performClick();
        // The click on the search view opens a new activity; waitForNextScreen returns it.
        Activity search = waitForNextScreen(TestHost.WAIT);
        View root = search.getWindow().getDecorView();
        search(search, "会计");
        expect(true, () -> texts(root).contains("3条相关内容"));
        assertEquals(List.of("初级会计一对一面授", "中级会计免费体验课", "初级会计实务精讲班"), courses(root));
        search(search, "");
        expect(true, () -> texts(root).contains("5条相关内容"));

        Activity again = Robolectric.buildActivity(CourseSearchActivity.class, search.getIntent()).setup().get();
        RecyclerView history = again.findViewById(R.id.recylerview_history);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(texts(history).contains("会计"));
    }

    /** The two category screens that nothing in the program opens any more: by their own routes. */
    @Test
    public void classifyScreensShowCategories() throws Exception {
        main = TestHost.enterSchool(server);
        Activity classify = Robolectric.buildActivity(CourseClassifyActivity.class).setup().get();
        expect(true, () -> texts(classify.getWindow().getDecorView()).containsAll(List.of("财会", "初级会计", "教师资格")));

        // A static route starts the filter screen; waitForNextScreen then picks up the started
        // activity.
        ModeController.toTypeFilterActivity();
        Activity filter = waitForNextScreen(TestHost.WAIT);
        assertTrue(texts(filter.getWindow().getDecorView()).contains("筛选"));
    }

    /** Template 5's home opens its package search with this Intent (HomeModeFiveFragment). */
    @Test
    public void templateFiveSearchFindsPackages() throws Exception {
        main = TestHost.enterSchool(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMode5CourseOrCoursePkActivity.class);
        // The title extra is the one the template-five home passes; the screen is built directly
        // from this Intent.
        intent.putExtra("title", "课程包搜索");
        Activity search = Robolectric.buildActivity(HomeMode5CourseOrCoursePkActivity.class, intent).setup().get();
        search(search, "会计");
        expect(true, () -> texts(search.getWindow().getDecorView()).contains("初级会计全科通关套餐"));
        // Only packages whose names match 会计 are listed, so the teacher-certificate package stays
        // out.
        assertFalse(texts(search.getWindow().getDecorView()).contains("小学教资笔面通关套餐"));
    }

    @Test
    public void detailShowsCourse() throws Exception {
        main = TestHost.enterSchool(server);
        Activity detail = detail("初级会计实务精讲班");
        View root = detail.getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("第一章 会计概述", "第二章 会计科目")));
        assertTrue(texts(root).containsAll(List.of("初级会计实务精讲班", "￥ 299.00", "课程有效天数：365天")));

        // The guest plays the free lecture; taps a paid one and logs in on the page that opens over
        // this one: back here, the student who bought the course sees it as bought, and the lecture plays.
        assertTrue(TestHost.clickRow(root, "1.1 会计的概念\uFFFC"));
        // Playing is checked by a BaseVideFragment for lecture 1011 being attached to the detail's
        // fragment manager.
        expect(true, () -> ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof BaseVideFragment && ((BaseVideFragment) fragment).getLectureId() == 1011));
        // These fields fill user 101's required information, so the purchase path does not stop at
        // the 请完善信息 dialog seen in paidCourseAsksForLoginThenOpensPayScreen.
        JsonObject values = server.store().object("perfectValues");
        values.add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        values.add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        assertTrue(TestHost.clickRow(root, "1.2 会计要素"));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The pause and resume around the login mimic the login page covering the detail and
        // closing, so the detail's resume path runs with the logged-in user.
        instrumentation.callActivityOnPause(detail);
        TestHost.logInOnTheOpenedPage("13800000001", "123456");
        instrumentation.callActivityOnResume(detail);
        expect(true, () -> texts(root).contains("题库"));
        // Once the bought course is recognised, the buy button is gone and the 题库 tab shows.
        assertFalse(texts(root).contains("立即购买"));
        assertTrue(TestHost.clickRow(root, "1.2 会计要素"));
        expect(true, () -> ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof BaseVideFragment && ((BaseVideFragment) fragment).getLectureId() == 1012));
    }

    @Test
    public void collectThenJoinFreeCourse() throws Exception {
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000002", "abc123");
        View root = detail("中级会计免费体验课").getWindow().getDecorView();
        expect(true, () -> texts(root).contains("加入学习"));
        tap(root, "收藏");
        expect(true, () -> texts(root).contains("取消收藏"));
        assertEquals(1, stored("collections", 102, "classTypeId", 3));
        tap(root, "取消收藏");
        // expect is used because the cancel reaches the store through a request; the count must
        // fall back to 0.
        expect(0, () -> stored("collections", 102, "classTypeId", 3));

        tap(root, "加入学习");
        expect(1, () -> stored("enrollments", 102, "classTypeId", 3));
    }

    @Test
    public void paidCourseAsksForLoginThenOpensPayScreen() throws Exception {
        main = TestHost.enterSchool(server);
        Activity detail = detail("经济法基础冲刺班");
        View root = detail.getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("￥ 199.00", "立即购买")));
        tap(root, "立即购买");
        Activity login = waitForNextScreen(TestHost.WAIT);
        // The class is compared by simple name, so the login screen's package does not matter
        // here.
        assertEquals("LoginNewActivity", login.getClass().getSimpleName());
        // The user backs out of the login page (the tap may have asked for it more than once).
        login.finish();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        TestHost.logIn("13800000001", "123456");
        tap(root, "立即购买");
        // Logged in but with the required information fields empty, the buy tap shows a 请完善信息
        // dialog instead of opening pay.
        expect(true, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请完善信息"));
        ShadowDialog.getLatestDialog().dismiss();

        // With the required fields of the student's information filled in, the tap goes on to pay.
        JsonObject values = server.store().object("perfectValues");
        values.add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        values.add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        tap(root, "立即购买");
        Activity pay = waitForNextScreen(TestHost.WAIT);
        assertEquals("PayNewActivity", pay.getClass().getSimpleName());
        // comId is the extra the pay screen receives for this purchase.
        assertEquals("1002", pay.getIntent().getStringExtra("comId"));
        // Opening the pay screen creates no enrollment, so course 2 stays unowned until payment.
        assertEquals(0, stored("enrollments", 101, "classTypeId", 2));
    }

    @Test
    public void secondTemplateDetailListsCommentsAndTakesOne() throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        Activity detail = detail("初级会计实务精讲班");
        assertEquals("MeetCourseDetail2Activity", detail.getClass().getSimpleName());
        View root = detail.getWindow().getDecorView();
        // The comments arrive after the rest of the page, hence the longer 20-second wait.
        TestHost.waitUntil(Duration.ofSeconds(20), () -> texts(root).contains("讲解清楚，例题很多。"));
        assertTrue(texts(root).containsAll(List.of("初级会计实务精讲班", "目录", "基础直播", "第一章讲义", "评论", "讲解清楚，例题很多。")));
        tap(root, "基础直播");
        expect(true, () -> texts(root).contains("第一次直播：开班导学"));
        expect(true, () -> texts(root).contains("张老师"));
        tap(root, "张老师");
        assertEquals("TeacherDetailActivity", waitForNextScreen(TestHost.WAIT).getClass().getSimpleName());
        tap(root, "讲解清楚，例题很多。");
        Activity comments = waitForNextScreen(TestHost.WAIT);
        View list = comments.getWindow().getDecorView();
        expect(true, () -> texts(list).containsAll(List.of("小明", "4.7", "讲解清楚，例题很多。", "节奏有点快，需要多看几遍。")));

        // The go-detail button on the comment list opens the edit screen for the user's existing
        // comment, which is why the box starts with its text.
        TestHost.tap(comments.findViewById(R.id.imgButtonGoDetail));
        Activity push = waitForNextScreen(TestHost.WAIT);
        EditText text = push.findViewById(R.id.edtxtContent);
        expect("讲解清楚，例题很多。", () -> text.getText().toString());
        text.setText("");
        View publish = push.findViewById(R.id.toolbar_right1);
        // The publish button is disabled while the text is empty and enabled again by the new
        // text.
        assertFalse(publish.isEnabled());
        text.setText("第二遍听懂了。");
        tap(push.getWindow().getDecorView(), "发布");
        // The edit replaces comment 1 in the store rather than adding a row, and the list screen
        // still open shows the new text.
        expect("第二遍听懂了。", () -> Store.str(server.store().find("courseComments", "id", 1), "comment"));
        expect(true, () -> texts(list).contains("第二遍听懂了。"));
    }

    /** An emoji typed into the course comment is dropped from the text, as the server does not store it. */
    @Test
    public void commentDropsTypedEmoji() throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("初级会计实务精讲班").getWindow().getDecorView();
        TestHost.waitUntil(Duration.ofSeconds(20), () -> texts(root).contains("讲解清楚，例题很多。"));
        tap(root, "讲解清楚，例题很多。");
        TestHost.tap(waitForNextScreen(TestHost.WAIT).findViewById(R.id.imgButtonGoDetail));
        EditText text = waitForNextScreen(TestHost.WAIT).findViewById(R.id.edtxtContent);
        expect("讲解清楚，例题很多。", () -> text.getText().toString());
        // The surrogate pair is the grinning-face emoji. The box drops it as the text is set, so
        // the reading right after setText already lacks it.
        text.setText("好课\uD83D\uDE00");
        assertEquals("好课", text.getText().toString());
    }

    /** The second template without modules lists all lessons: course 1's under 直播, course 4's under 直播 and 面授. */
    @Test
    public void secondTemplateWithoutModulesListsAllLessons() throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        // moduleShowFlag 0 switches off the module grouping, so lessons are listed under their
        // lesson-type tabs.
        server.store().object("template").addProperty("moduleShowFlag", 0);
        main = TestHost.enterSchool(server);
        View live = detail("初级会计实务精讲班").getWindow().getDecorView();
        expect(true, () -> texts(live).containsAll(List.of("第一次直播：开班导学", "第二次直播：章节串讲", "第三次直播：会计要素")));
        View both = detail("小学教资笔试直播班").getWindow().getDecorView();
        expect(true, () -> texts(both).contains("综合素质直播"));
        // Course 4's face-to-face lessons sit under their own tab and only show after it is
        // tapped.
        tap(both, "面授");
        expect(true, () -> texts(both).contains("面授：模拟试讲"));
    }

    /**
     * The second template's rows: a chapter's title folds and unfolds it, a lecture's title plays
     * it, and the exam row's 去报名 (sign-up) and, where the course offers the exam only, 参加考试
     * open their lists.
     */
    @Test
    public void secondTemplateRowsUnfoldAndOpen() throws Exception {
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        // Fills user 101's required information fields before entry.
        server.store().object("perfectValues").add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        server.store().object("perfectValues").add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        JsonObject course = server.store().find("courses", "classTypeId", 1);
        course.addProperty("examShow", 1);
        // examShow and signUpStatusShow both set to 1 make the exam row offer 去报名.
        course.addProperty("signUpStatusShow", 1);
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        Activity detail = detail("初级会计实务精讲班");
        View root = detail.getWindow().getDecorView();
        expect(true, () -> texts(root).contains("1.2 会计要素"));
        tap(root, "第一章 会计概述");
        // The first tap folds chapter one so its lecture row disappears; the second tap unfolds it
        // again.
        expect(false, () -> texts(root).contains("1.2 会计要素"));
        tap(root, "第一章 会计概述");
        expect(true, () -> texts(root).contains("1.2 会计要素"));
        tap(root, "1.2 会计要素");
        expect(true, () -> ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof BaseVideFragment && ((BaseVideFragment) fragment).getLectureId() == 1012));

        tap(root, "去报名");
        assertEquals("ExaminationListActivity", waitForNextScreen(TestHost.WAIT).getClass().getSimpleName());
        // The same store object is changed, and the detail is opened anew below so the page
        // reloads the course with 参加考试 instead of 去报名.
        course.addProperty("signUpStatusShow", 0);
        View again = detail("初级会计实务精讲班").getWindow().getDecorView();
        expect(true, () -> texts(again).contains("参加考试"));
        tap(again, "参加考试");
        assertEquals("YdTk2MyExamActivity", waitForNextScreen(TestHost.WAIT).getClass().getSimpleName());
    }

    @Test
    public void menuCopiesTheCourseLink() throws Exception {
        main = TestHost.enterSchool(server);
        Activity detail = detail("经济法基础冲刺班");
        expect(true, () -> texts(detail.getWindow().getDecorView()).contains("￥ 199.00"));
        ((YDCustomNavigationView) detail.findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)).getRightBackView().performClick();
        TestHost.idle(Duration.ofSeconds(1));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(menu).containsAll(List.of("复制链接", "浏览器打开")));
        tap(menu, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server base URL plus the detail path for class id 2, the id of
        // 经济法基础冲刺班.
        assertEquals(server.baseUrl() + "interfaces/getVideoDetail?type=class&id=2",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchInsideABoughtCourse() throws Exception {
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        Activity detail = detail("初级会计实务精讲班");
        expect(true, () -> texts(detail.getWindow().getDecorView()).contains("1.1 会计的概念"));
        ((YDCustomNavigationView) detail.findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)).getRightView().performClick();
        TestHost.idle(Duration.ofSeconds(1));
        Activity search = waitForNextScreen(TestHost.WAIT);
        View root = search.getWindow().getDecorView();
        tap(root, "录播");
        ((EditText) search.findViewById(R.id.search_editText)).setText("概念");
        // The search runs from the text change with no key press, so the test idles before reading
        // results.
        TestHost.idle(Duration.ofSeconds(3));
        expect(true, () -> texts(root).contains("1.1 会计的概念"));
        assertFalse(texts(root).contains("1.2 会计要素"));

        ((EditText) search.findViewById(R.id.search_editText)).setText("讲义");
        tap(root, "资料");
        expect(true, () -> texts(root).contains("第一章讲义"));
        tap(root, "第一章讲义");
        assertEquals("FileDisplayActivity", waitForNextScreen(TestHost.WAIT).getClass().getSimpleName());
    }

    @Test
    public void lectureOfACourseWithAProtocolAsksToSignIt() throws Exception {
        // The school binds its course protocol to the free course the student has joined.
        server.store().list("protocols").get(0).add("targets",
                JsonParser.parseString("[{\"targetType\":\"COURSE\",\"targetId\":3}]"));
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        Activity detail = detail("中级会计免费体验课");
        View root = detail.getWindow().getDecorView();
        expect(true, () -> texts(root).contains("如何备考中级会计"));
        tap(root, "如何备考中级会计");
        Activity protocol = waitForNextScreen(TestHost.WAIT);
        assertEquals("CourseProtocolActivity", protocol.getClass().getSimpleName());
        expect(true, () -> texts(protocol.getWindow().getDecorView()).containsAll(
                List.of("课程服务协议", "当前课程协议，必须全部签署完成才能进入学习")));

        tap(protocol.getWindow().getDecorView(), "签署协议");
        Activity signing = waitForNextScreen(TestHost.WAIT);
        // The submit button must be shown before it is tapped; the signing screen closes after
        // submission.
        expect(true, () -> signing.findViewById(R.id.btn_submit).isShown());
        tap(signing.getWindow().getDecorView(), "提交");
        expect(true, signing::isFinishing);
        // A signed protocol no longer offers 签署协议, and 下一步 then closes the protocol screen and
        // plays lecture 3011.
        expect(false, () -> texts(protocol.getWindow().getDecorView()).contains("签署协议"));
        tap(protocol.getWindow().getDecorView(), "下一步");
        expect(true, protocol::isFinishing);
        expect(true, () -> ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof BaseVideFragment && ((BaseVideFragment) fragment).getLectureId() == 3011));
    }

    @Test
    public void materialOpensInTheFileDisplay() throws Exception {
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("初级会计实务精讲班").getWindow().getDecorView();
        expect(true, () -> texts(root).contains("资料"));
        tap(root, "资料");
        // Materials list with their upload date shown as 上传日期.
        expect(true, () -> texts(root).containsAll(List.of("第一章讲义", "上传日期：2025-01-02")));
        tap(root, "第一章讲义");
        FileDisplayActivity display = (FileDisplayActivity) waitForNextScreen(TestHost.WAIT);
        // The file display downloads the material to currentFile; a non-empty file shows the
        // download completed.
        expect(true, () -> display.currentFile != null && display.currentFile.length() > 0);
        // The local file is named by the MD5 of the file URL, an underscore and the material's own
        // file name.
        assertEquals(MD5.md5(display.fileNetUrlCopy) + "_handout-1.pdf", display.currentFile.getName());

        // A lecture's and a lesson's 讲义 list only their own material; lecture rows offer no 取消约课.
        assertFalse(texts(root).contains("取消约课"));
        assertEquals(List.of("第一章讲义"), handout(root, "1.1 会计的概念"));
        assertEquals(List.of("章节练习答案"), handout(root, "1.2 会计要素"));
        assertEquals(List.of("开班导学课件"), handout(root, "第一次直播：开班导学"));
    }

    /** A school whose config leaves the third-party-open switch unset: a downloadable material still opens. */
    @Test
    public void materialOpensWhenTheSchoolLeavesTheOpenSwitchUnset() throws Exception {
        // The removed key, not a false value, is what this case covers: the config simply lacks
        // the switch.
        server.store().object("sysConfig").remove("allowThirdPartyOpen");
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("初级会计实务精讲班").getWindow().getDecorView();
        expect(true, () -> texts(root).contains("资料"));
        tap(root, "资料");
        expect(true, () -> texts(root).contains("第一章讲义"));
        tap(root, "第一章讲义");
        FileDisplayActivity display = (FileDisplayActivity) waitForNextScreen(TestHost.WAIT);
        expect(true, () -> display.currentFile != null && display.currentFile.length() > 0);
    }

    @Test
    public void questionBankTabOpensTheCoursesBank() throws Exception {
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("初级会计实务精讲班").getWindow().getDecorView();
        expect(true, () -> texts(root).contains("题库"));
        tap(root, "题库");
        // The question-bank tab lists the bank's subject, and tapping it opens the subject screen
        // for that bank.
        expect(true, () -> texts(root).contains("初级会计"));
        tap(root, "初级会计");
        Activity bank = waitForNextScreen(TestHost.WAIT);
        assertEquals("YdTk2SubjectItemActivity", bank.getClass().getSimpleName());
        assertTrue(texts(bank.getWindow().getDecorView()).contains("初级会计"));
    }

    @Test
    public void buyMoreClassHoursOfAFaceToFaceCourse() throws Exception {
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("初级会计一对一面授").getWindow().getDecorView();
        // A face-to-face course that is bought offers both booking and buying more class hours.
        expect(true, () -> texts(root).containsAll(List.of("立即约课", "购买课时")));
        tap(root, "购买课时");
        expect(true, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(
                        List.of("课程：初级会计一对一面授", "课时：4", "价格：￥400.00￥1200.00")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "确定购买");
        expect(false, dialog::isShowing);
        // The order is found by user 101 and order type LESSON. It holds the dialog's 4 hours and
        // is unpaid, with payStatus 0.
        List<JsonObject> orders = server.store().list("orders", order -> Store.num(order, "userId") == 101
                && "LESSON".equals(Store.str(order, "orderType")));
        assertEquals(1, orders.size());
        assertEquals(4, Store.num(orders.get(0), "lessonTotal"));
        assertEquals(0, Store.num(orders.get(0), "payStatus"));
    }

    @Test
    public void memberPriceAndValidPurchaseRules() {
        CourseBean course = new CourseBean();
        course.setRealPrice(299.0);
        MemberBean silver = new MemberBean();
        silver.setMemberId(1);
        silver.setMemberDiscount(9);
        MemberBean gold = new MemberBean();
        gold.setMemberId(2);
        gold.setMemberDiscount(8);
        course.setClassTypeMemberDiscounts(List.of(silver, gold));
        // The user is a member (status 1) at gold level (member id 2), whose discount is 8.
        course.setUserMemberStatus(1);
        course.setUserMemberId(2);
        // Membership alone does not apply the discount; without userIsVip the price stays 299.
        assertEquals(299.0, course.getcurrentVipPrice(), 0.001);
        course.setUserIsVip(1);
        // With userIsVip set, the gold discount 8 is read as 80%: 299 × 0.8 = 239.2.
        assertEquals(239.2, course.getcurrentVipPrice(), 0.001);
        course.setUserMemberStatus(0);
        // Member status 0 removes the discount even while userIsVip is still 1.
        assertEquals(299.0, course.getcurrentVipPrice(), 0.001);

        course.setBuyFlag(1);
        assertTrue(course.isValidBuy());
        course.setIsOutDate(1);
        // A bought course that is out of date is not a valid purchase.
        assertFalse(course.isValidBuy());
    }

    /** How many rows of a table of the stand-in belong to the user and the item. */
    private int stored(String table, long userId, String key, long id) {
        // Rows without the key are skipped before Store.num reads them, so tables with mixed row
        // shapes can be counted.
        return server.store().list(table, row -> Store.num(row, "userId") == userId && row.has(key)
                && Store.num(row, key) == id).size();
    }

    /** The course tab of the main screen, shown by a tap on it; its page's view. */
    private View courseTab() {
        // Tapping the tab each time also returns the main screen to the course tab when it is
        // called again, as detail() does.
        tap(main.findViewById(R.id.tab_bottom), "课程");
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseFragment) {
                return fragment.getView();
            }
        }
        // Reached when no CourseFragment is attached after the tap.
        throw new AssertionError("no course tab");
    }

    /** The detail page of a course, opened by a tap on its card in the course tab. */
    private Activity detail(String course) throws Exception {
        // Opens the course from the list each time, so a second call loads the course again from
        // the server.
        View list = courseTab();
        expect(true, () -> courses(list).contains(course));
        tap(list, course);
        return waitForNextScreen(TestHost.WAIT);
    }

    /** The materials that the 讲义 of the row holding the title lists. */
    private static List<String> handout(View root, String title) throws InterruptedException {
        View row = TestHost.find(root, title);
        // Climbs from the title's text view to the RecyclerView's direct child, so the 讲义 tap
        // below hits this row's button and not another row's.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row, "讲义");
        List<String> shown = new ArrayList<>();
        TestHost.waitUntil(TestHost.WAIT, () -> {
            // Each poll starts empty and keeps only known material names, so the result is just
            // what the newest dialog lists.
            shown.clear();
            shown.addAll(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            shown.retainAll(List.of("第一章讲义", "章节练习答案", "开班导学课件", "综合素质考纲"));
            return !shown.isEmpty();
        });
        // The dialog is dismissed so the next call's tap reaches the page rather than this dialog.
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    /** The course names a screen shows, in order. */
    private static List<String> courses(View root) {
        // retainAll keeps the screen's order and any name shown twice, so callers compare the
        // visible sequence.
        List<String> shown = new ArrayList<>(texts(root));
        shown.retainAll(COURSES);
        return shown;
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(Activity screen, String keyword) {
        EditText box = ((YDSearchView) screen.findViewById(R.id.ydsearchview)).getYd_search_edit();
        box.setText(keyword);
        // Pressing the search action on the box triggers the search the way the keyboard key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A bought lecture with a course exercise: its 课程练习 opens the exercise's questions. */
    @Test
    public void lectureExerciseOpensItsQuestions() throws Exception {
        JsonObject lecture = Store.objects(Store.objects(server.store().find("courses", "id", 1).getAsJsonArray("chapters")).get(0)
                .getAsJsonArray("lectures")).get(1);
        lecture.addProperty("hasCourseExercise", 1);
        lecture.add("courseExercise", JsonParser.parseString("{\"id\": 1, \"tikuResourceType\": \"CHAPTER\", \"tikuCategoryId\": 1,"
                + " \"tikuSubjectId\": 1, \"tikuChapterId\": 1, \"resourceId\": 2001, \"topicNum\": 3}"));
        server.store().object("template").addProperty("courseDetailTemplate", 2);
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("初级会计实务精讲班").getWindow().getDecorView();
        expect(true, () -> texts(root).contains("课程练习"));
        View row = TestHost.find(root, "1.2 会计要素");
        // As in handout(), climbs to the list row so 课程练习 is tapped within this lecture's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row, "课程练习");
        assertEquals("YdTk2TopicActivity", waitForNextScreen(TestHost.WAIT).getClass().getSimpleName());
    }

    /** A course that no package holds, its package search empty: the protocol screen lists the course's own protocol. */
    @Test
    public void protocolOfACourseInNoPackageIsListed() throws Exception {
        server.store().list("protocols").get(0).add("targets",
                JsonParser.parseString("[{\"targetType\":\"COURSE\",\"targetId\":3}]"));
        // Replaces the package-search reply with an empty list, so course 3 belongs to no package.
        server.tiku("course/class/package/searchLessonCoursePackage", call -> Reply.list(new ArrayList<>(), 1, 1));
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        Activity detail = detail("中级会计免费体验课");
        expect(true, () -> texts(detail.getWindow().getDecorView()).contains("如何备考中级会计"));
        tap(detail.getWindow().getDecorView(), "如何备考中级会计");
        Activity protocol = waitForNextScreen(TestHost.WAIT);
        expect(true, () -> texts(protocol.getWindow().getDecorView()).contains("课程服务协议"));
    }

    /** The protocol page's tabs, the course's own and a package's holding it: the chosen one is marked. */
    @Test
    public void protocolTabsMarkTheChosenOne() throws Exception {
        // The protocol targets both course 3 and package 1, so the protocol screen shows two tabs.
        server.store().list("protocols").get(0).add("targets", JsonParser.parseString(
                "[{\"targetType\":\"COURSE\",\"targetId\":3},{\"targetType\":\"PACKAGE\",\"targetId\":1}]"));
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        View root = detail("中级会计免费体验课").getWindow().getDecorView();
        expect(true, () -> texts(root).contains("如何备考中级会计"));
        tap(root, "如何备考中级会计");
        RecyclerView tabs = waitForNextScreen(TestHost.WAIT).findViewById(R.id.rv_head_tab);
        // 0xFF1565C0 is the colour of the chosen tab and 0xFFBDBDBD that of one not chosen; the
        // course's own tab starts chosen.
        expect(0xFF1565C0, () -> tabColour(tabs, "中级会计免费体验课"));
        tabs.scrollToPosition(1); // the user scrolls on to the package's tab
        // tabColour gives 0 until the tab is bound after the scroll, so expect keeps checking
        // until it shows.
        expect(0xFFBDBDBD, () -> tabColour(tabs, "初级会计全科通关套餐"));
        tap(tabs, "初级会计全科通关套餐");
        expect(0xFF1565C0, () -> tabColour(tabs, "初级会计全科通关套餐"));
    }

    /** The background colour of the shown tab with the name, 0 while none shows it. */
    private static int tabColour(View tabs, String name) {
        TextView tab = TestHost.find(tabs, name);
        // Reads the default colour of the tab's GradientDrawable background, so tabs drawn with
        // another drawable type would fail the cast.
        return tab == null ? 0 : ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor();
    }

    /** The search inside a bought course, made anew as when the phone turns, still finds a lecture. */
    @Test
    public void searchInsideABoughtCourseMadeAnew() throws Exception {
        main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        Activity detail = detail("初级会计实务精讲班");
        expect(true, () -> texts(detail.getWindow().getDecorView()).contains("1.1 会计的概念"));
        ((YDCustomNavigationView) detail.findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)).getRightView().performClick();
        TestHost.idle(Duration.ofSeconds(1));
        // Takes the Intent the click queued instead of letting it start, so the screen can be
        // built and recreated by hand.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CourseDetailSearchActivity> search = Robolectric.buildActivity(CourseDetailSearchActivity.class, opened).setup();
        // recreate() destroys and rebuilds the activity as a configuration change would; the
        // search below runs on the new instance.
        search.recreate();
        View root = search.get().getWindow().getDecorView();
        tap(root, "录播");
        ((EditText) search.get().findViewById(R.id.search_editText)).setText("概念");
        TestHost.idle(Duration.ofSeconds(3));
        expect(true, () -> texts(root).contains("1.1 会计的概念"));
    }
}
