package com.dravadex.norbedex.view.activity.coursePackage;

import static com.dravadex.norbedex.TestHost.WAIT;
import static com.dravadex.norbedex.TestHost.expect;
import static com.dravadex.norbedex.TestHost.tap;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.activity.home.SplashActivity;
import com.dravadex.norbedex.view.widget.YDSearchView;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.Store;
import server.StubServer;

/** The course package jobs against the stand-in: the list, its search, the detail with collect and buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CoursePackageJobsTest {

    private static final List<String> PACKAGES = List.of("初级会计全科通关套餐", "小学教资笔面通关套餐");

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer(0);
        TestHost.enterSchool(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listAndSearchPackages() throws Exception {
        View list = packageList();
        list.findViewById(R.id.ydsearchview).performClick();
        Activity search = waitForNextScreen(WAIT);
        EditText box = ((YDSearchView) search.findViewById(R.id.ydsearchview)).getYd_search_edit();
        box.setText("教资");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(List.of("小学教资笔面通关套餐"), () -> packages(search.getWindow().getDecorView()));
    }

    @Test
    public void collectAndBuyPackage() throws Exception {
        TestHost.logIn("13800000001", "123456");
        tap(packageList(), "小学教资笔面通关套餐");
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("已收藏", "￥799.00 原价￥999.00", "365天", "立即购买")));
        tap(root, "已收藏");
        expect(true, () -> texts(root).contains("收藏"));
        assertEquals(0, stored("classPackageId", 2));
        tap(root, "收藏");
        expect(1, () -> stored("classPackageId", 2));

        JsonObject values = server.store().object("perfectValues");
        values.add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        values.add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        tap(root, "立即购买");
        Activity pay = waitForNextScreen(WAIT);
        assertEquals("PayNewActivity", pay.getClass().getSimpleName());
        assertEquals(2, pay.getIntent().getIntExtra("packageId", 0));
        expect(true, () -> texts(pay.getWindow().getDecorView()).contains("￥799.00   ￥999.00")); // the package's original price, struck through

        tap(root, "阶段课程");
        expect(true, () -> texts(root).contains("小学教资笔试直播班"));
        tap(root, "小学教资笔试直播班");
        assertEquals(4, waitForNextScreen(WAIT).getIntent().getLongExtra("COURSE_ID", 0));
    }

    /**
     * A stage header of the package's staged courses unfolds them when its title is tapped; the student who
     * owns the package sees what is learnt of it (its courses' average), of each stage and of each course.
     */
    @Test
    public void stageHeaderUnfolds() throws Exception {
        TestHost.logIn("13800000001", "123456");
        tap(packageList(), "初级会计全科通关套餐");
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("阶段课程", "已学45%")));
        tap(root, "阶段课程");
        expect(true, () -> texts(root).containsAll(List.of("第一阶段：基础", "共有1课程  学习进度：35.0", "共有1课程  学习进度：0.0")));
        assertFalse(texts(root).contains("初级会计实务精讲班"));
        tap(root, "第一阶段：基础");
        expect(true, () -> texts(root).containsAll(List.of("初级会计实务精讲班", "已学35%")));
    }

    /**
     * Template 2's package page: the name, price and 购买 show at once; once the name is scrolled up the
     * tab bar pins, and its 课程 scrolls the page to the stages below the bar (a phone short enough to scroll);
     * its 名师 to the teachers of the package's courses, whose tap opens the teacher's page.
     */
    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void secondTemplatePageScrollsToTheTappedSection() throws Exception {
        server.store().object("template").addProperty("packageDetailTemplate", 2);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the next start: its boot screen syncs the template
        waitForNextScreen(WAIT);
        assertEquals("MainActivity", waitForNextScreen(WAIT).getClass().getSimpleName());
        ModeController.startCoursePGActivity();
        View list = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(true, () -> texts(list).contains("初级会计全科通关套餐"));
        tap(list, "初级会计全科通关套餐");
        Activity page = waitForNextScreen(WAIT);
        assertEquals("CoursePackageDetailActivityModeTwo", page.getClass().getSimpleName());
        View root = page.getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("初级会计全科通关套餐", "￥459.00< >原价:￥699.00", "￥459.00 购买")));
        assertFalse(texts(root).contains("课程")); // the tab bar waits until the page is scrolled
        ScrollView scroll = page.findViewById(R.id.activityScroll);
        ViewGroup sections = page.findViewById(R.id.linearView);
        scroll.scrollTo(0, sections.getChildAt(1).getTop()); // the user scrolls the name up to the top
        drawFrames(root);
        tap(root, "课程");
        drawFrames(root);
        assertTrue(scroll.getScrollY() > sections.getChildAt(1).getTop()); // down past the name to the stages
        int stages = sections.getChildAt(4).getTop(); // the sections stand in the order of the tabs, after the top and the name
        assertEquals(stages - page.findViewById(R.id.ll_tab).getHeight(), scroll.getScrollY()); // its top, under the pinned bar
        tap(root, "名师");
        drawFrames(root);
        assertEquals(sections.getChildAt(3).getTop() - page.findViewById(R.id.ll_tab).getHeight(), scroll.getScrollY());
        tap(root, "王老师");
        assertEquals("TeacherDetailActivity", waitForNextScreen(WAIT).getClass().getSimpleName());
    }

    /** Template 2's page of a bought package that is out of date says so where its validity stands. */
    @Test
    public void secondTemplateShowsABoughtPackageOutOfDate() throws Exception {
        server.store().object("template").addProperty("packageDetailTemplate", 2);
        server.store().find("classPackages", "id", 1).addProperty("isOutDate", true);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the next start: its boot screen syncs the template
        waitForNextScreen(WAIT);
        assertEquals("MainActivity", waitForNextScreen(WAIT).getClass().getSimpleName());
        TestHost.logIn("13800000001", "123456");
        tap(packageList(), "初级会计全科通关套餐");
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(true, () -> texts(root).contains("课程包有效期：已过期"));
        assertFalse(texts(root).contains("课程包有效期：无限期"));
    }

    /** The frames a device draws: they run a smooth scroll and tell the page's scroll listener that it scrolled. */
    private static void drawFrames(View root) {
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            root.draw(frame);
            ReflectionHelpers.callInstanceMethod(root.getViewTreeObserver(), "dispatchOnScrollChanged");
            TestHost.idle(Duration.ofMillis(100));
        }
    }

    /** The package list as the program opens it, once it shows the packages on sale. */
    private View packageList() throws Exception {
        ModeController.startCoursePGActivity();
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(PACKAGES, () -> packages(root));
        return root;
    }

    private static List<String> packages(View root) {
        List<String> shown = new ArrayList<>(texts(root));
        shown.retainAll(PACKAGES);
        return shown;
    }

    private int stored(String key, long id) {
        return server.store().list("collections", row -> Store.num(row, "userId") == 101 && row.has(key)
                && Store.num(row, key) == id).size();
    }
}
