package com.dravadex.norbedex.view.activity.course;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.view.widget.YDSearchView;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The course jobs, each from the screen the program opens for it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CourseJobsTest {

    private static final List<String> COURSES = List.of("初级会计实务精讲班", "经济法基础冲刺班", "中级会计免费体验课",
            "小学教资笔试直播班", "初级会计一对一面授");

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer(0);
        ReflectionHelpers.setField(server, "verbose", true);
        Setting.getInstance().setSchoolUrl("127.0.0.1:" + server.port());
        Setting.getInstance().setAgreePrivacyagreement(true);
        ((YunApplation) RuntimeEnvironment.getApplication()).initApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The course names a screen shows, in order. */
    private static List<String> courses(View root) {
        List<String> shown = new ArrayList<>(texts(root));
        shown.retainAll(COURSES);
        return shown;
    }

    /** A user's tap: clicks, then lets the screen react (ButterKnife takes one click per frame). */
    private static void tap(View root, String text) {
        assertTrue(text, click(root, text));
        idle(Duration.ofMillis(500));
    }

    /** A tap on a list row or card: the nearest view around the text that takes clicks. */
    private static void tapItem(View root, String text) {
        View view = find(root, text);
        assertTrue(text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(Duration.ofMillis(500));
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen run until the check holds (replies come on the network's threads), or fails with it. */
    private static void eventually(Runnable check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle(Duration.ofMillis(200));
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void courseListFiltersAndSorts() throws Exception {
        ModeController.startCourseListActivity();
        Activity list = waitForNextScreen(Duration.ofSeconds(10));
        View root = list.getWindow().getDecorView();
        eventually(() -> assertEquals(List.of("初级会计一对一面授", "小学教资笔试直播班", "中级会计免费体验课", "经济法基础冲刺班",
                "初级会计实务精讲班"), courses(root)));
        assertTrue(texts(root).contains("￥299.00  ￥399.00"));

        tap(root, "筛选");
        tap(root, "直播");
        tap(root, "确定");
        eventually(() -> assertEquals(List.of("小学教资笔试直播班", "初级会计实务精讲班"), courses(root)));

        tap(root, "筛选");
        tap(root, "综合");
        tap(root, "按价格");
        tap(root, "确定");
        eventually(() -> assertEquals(List.of("中级会计免费体验课", "经济法基础冲刺班", "初级会计实务精讲班", "小学教资笔试直播班",
                "初级会计一对一面授"), courses(root)));
    }

    @Test
    public void searchShowsCountAndKeepsOnlyRealKeywords() throws Exception {
        ModeController.startCourseListActivity();
        Activity list = waitForNextScreen(Duration.ofSeconds(10));
        list.findViewById(R.id.ydsearchview).performClick();
        Activity search = waitForNextScreen(Duration.ofSeconds(10));
        View root = search.getWindow().getDecorView();
        search(search, "会计");
        eventually(() -> assertTrue(texts(root).contains("3条相关内容")));
        assertEquals(List.of("初级会计一对一面授", "中级会计免费体验课", "初级会计实务精讲班"), courses(root));
        search(search, "");
        eventually(() -> assertTrue(texts(root).contains("5条相关内容")));

        Activity again = Robolectric.buildActivity(CourseSearchActivity.class, search.getIntent()).setup().get();
        RecyclerView history = again.findViewById(R.id.recylerview_history);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(texts(history).contains("会计"));
    }

    /** The two category screens that nothing in the program opens any more: by their own routes. */
    @Test
    public void classifyScreensShowCategories() throws Exception {
        Activity classify = Robolectric.buildActivity(CourseClassifyActivity.class).setup().get();
        eventually(() -> assertTrue(texts(classify.getWindow().getDecorView()).containsAll(List.of("财会", "初级会计", "教师资格"))));

        ModeController.toTypeFilterActivity();
        Activity filter = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(texts(filter.getWindow().getDecorView()).contains("筛选"));
    }

    /** Template 5's home opens its package search with this Intent (HomeModeFiveFragment). */
    @Test
    public void templateFiveSearchFindsPackages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMode5CourseOrCoursePkActivity.class);
        intent.putExtra("title", "课程包搜索");
        Activity search = Robolectric.buildActivity(HomeMode5CourseOrCoursePkActivity.class, intent).setup().get();
        search(search, "会计");
        eventually(() -> assertTrue(texts(search.getWindow().getDecorView()).contains("初级会计全科通关套餐")));
        assertFalse(texts(search.getWindow().getDecorView()).contains("小学教资笔面通关套餐"));
    }

    @Test
    public void detailShowsCourse() throws Exception {
        ModeController.startCourseListActivity();
        Activity list = waitForNextScreen(Duration.ofSeconds(10));
        View listRoot = list.getWindow().getDecorView();
        eventually(() -> assertTrue(courses(listRoot).contains("初级会计实务精讲班")));
        tapItem(listRoot, "初级会计实务精讲班");
        Activity detail = waitForNextScreen(Duration.ofSeconds(10));
        View root = detail.getWindow().getDecorView();
        idle(Duration.ofSeconds(3));
        Thread.sleep(3000);
        idle(Duration.ofSeconds(3));
        System.out.println("DETAIL " + detail.getClass().getSimpleName() + " " + texts(root));
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(Activity screen, String keyword) {
        EditText box = ((YDSearchView) screen.findViewById(R.id.ydsearchview)).getYd_search_edit();
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
