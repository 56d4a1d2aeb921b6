package com.dravadex.norbedex.view.activity.course;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
