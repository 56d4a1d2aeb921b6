package com.dravadex.norbedex.view.activity.trainingplan;

import static com.dravadex.norbedex.TestHost.WAIT;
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
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.widget.YDSearchView;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.Store;
import server.StubServer;

/** The training plan jobs against the stand-in: the list, its search, the detail with collect and join. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TrainingPlanJobsTest {

    private static final List<String> PLANS = List.of("免费入门计划", "会计从业 30 天计划");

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
    public void listAndSearchPlans() throws Exception {
        View list = planList();
        assertTrue(texts(list).containsAll(List.of("2个阶段 | 2课程 | 58人学习", "1个阶段 | 1课程 | 120人学习")));
        list.findViewById(R.id.ydsearchview).performClick();
        Activity search = waitForNextScreen(WAIT);
        EditText box = ((YDSearchView) search.findViewById(R.id.ydsearchview)).getYd_search_edit();
        box.setText("免费");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(List.of("免费入门计划"), () -> plans(search.getWindow().getDecorView()));
    }

    @Test
    public void collectAndJoinFreePlan() throws Exception {
        // The course page an earlier test left open may answer, from its stopped server, while this one starts.
        ShadowToast.reset();
        TestHost.logIn("13800000001", "123456");
        tap(planList(), "免费入门计划");
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("免费入门计划", "零元入门", "加入学习", "120人已购买")));
        tap(root, "收藏");
        expect(1, () -> stored("collections", "planId", 102));
        expect("收藏成功", ShadowToast::getTextOfLatestToast);
        tap(root, "收藏");
        expect(0, () -> stored("collections", "planId", 102));
        tap(root, "加入学习");
        expect(1, () -> stored("enrollments", "planId", 102));
        expect(true, () -> texts(root).contains("已学100%"));
        // The page is built again, as joined: the plan shows its stages, and no request failed.
        expect(true, () -> texts(root).containsAll(List.of("阶段 1 | 课程 1", "入门导学")));
        assertFalse(ShadowToast.showedToast("网络连接失败"));

        // Its courses by stage: the stage's title unfolds it, a course's title opens the course.
        tap(root, "培训计划课程");
        expect(true, () -> texts(root).contains("入门导学"));
        assertFalse(texts(root).contains("中级会计免费体验课"));
        tap(root, "入门导学");
        expect(true, () -> texts(root).contains("中级会计免费体验课"));
        tap(root, "中级会计免费体验课");
        assertEquals(3, waitForNextScreen(WAIT).getIntent().getLongExtra("COURSE_ID", 0));
    }

    @Test
    public void paidPlanListsItsCoursesAndGoesToPay() throws Exception {
        TestHost.logIn("13800000001", "123456");
        tap(planList(), "会计从业 30 天计划");
        Activity detail = waitForNextScreen(WAIT);
        View root = detail.getWindow().getDecorView();
        expect(true, () -> texts(root).containsAll(List.of("培训计划课程", "58人已购买")));
        // Its 详情 shows the plan's introduce: the page served at the address the app loads.
        com.tencent.smtt.sdk.WebView page = detail.findViewById(R.id.course_detail_describe);
        expect(true, () -> page.getUrl() != null);
        assertTrue(new String(new URL(page.getUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("每天一讲一练。"));
        tap(root, "培训计划课程");
        expect(true, () -> texts(root).containsAll(List.of("第一周：会计基础", "中级会计免费体验课", "1024人学习", "第二至四周：实务", "初级会计实务精讲班", "456人学习")));
        tap(root, "中级会计免费体验课");
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3L, course.getLongExtra("COURSE_ID", 0));

        JsonObject values = server.store().object("perfectValues");
        values.add("101-20", JsonParser.parseString("[{\"fieldValue\":\"张三\"}]"));
        values.add("101-22", JsonParser.parseString("[{\"fieldValue\":\"本科\"}]"));
        tap(root, "立即购买");
        Activity pay = waitForNextScreen(WAIT);
        assertEquals("PayNewActivity", pay.getClass().getSimpleName());
        assertEquals("3001", pay.getIntent().getStringExtra("comId"));
        expect(true, () -> texts(pay.getWindow().getDecorView()).containsAll(List.of("会计从业 30 天计划", "实付款:￥99.00")));
    }

    /** A bought plan lists each stage's courses with what the user has learnt of each, and a tap opens one. */
    @Test
    public void boughtPlanShowsWhatIsLearntOfEachCourse() throws Exception {
        buyPlan();
        TestHost.logIn("13800000001", "123456");
        View root = boughtPlan(List.of("第二至四周：实务", "初级会计实务精讲班", "已学35.0%"));
        tap(root, "初级会计实务精讲班");
        assertEquals(1, waitForNextScreen(WAIT).getIntent().getLongExtra("COURSE_ID", 0));
    }

    /**
     * A bought plan that is learnt in order (leanMode 1, shown as a stage map) shows what
     * is learnt of each stage; the second stage is locked (a tap on it opens nothing) until every
     * course of the first is learnt, and opens its courses then.
     */
    @Test
    public void boughtPlanOpensAStageOnceTheOneBeforeIsLearnt() throws Exception {
        buyPlan();
        server.store().find("plans", "id", 101).addProperty("leanMode", 1);
        server.store().find("plans", "id", 101).addProperty("stageType", 3);
        JsonObject first = server.store().list("enrollments", row -> Store.num(row, "userId") == 101 && Store.num(row, "classTypeId") == 3).get(0);
        first.addProperty("studyPercent", "50");
        TestHost.logIn("13800000001", "123456");
        View locked = boughtPlan(List.of("共1门课程•已学50%", "共1门课程•已学35%"));
        assertTrue(stage(locked, "第二至四周：实务").findViewById(R.id.img_right_lock).isShown());
        tap(locked, "第二至四周：实务");
        assertFalse(dialogTexts().contains("第2 阶段：第二至四周：实务"));

        first.addProperty("studyPercent", "100");
        View open = boughtPlan(List.of("共1门课程•已学100%", "共1门课程•已学35%"));
        assertFalse(stage(open, "第二至四周：实务").findViewById(R.id.img_right_lock).isShown());
        tap(open, "第二至四周：实务");
        expect(true, () -> dialogTexts().containsAll(List.of("第2 阶段：第二至四周：实务", "共1门课程")));
    }

    /** The test's own enrollment row for the paid plan 101 (the billing stand-in answers unpaid). */
    private void buyPlan() {
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", 101);
        bought.addProperty("planId", 101);
        server.store().add("enrollments", bought);
    }

    /** The courses page of the bought plan 101, opened from the plan list, once it shows the given texts. */
    private View boughtPlan(List<String> shown) throws Exception {
        tap(planList(), "会计从业 30 天计划");
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(true, () -> texts(root).contains("培训计划课程"));
        tap(root, "培训计划课程");
        expect(true, () -> texts(root).containsAll(shown));
        return root;
    }

    /** The row of the stage map that shows the stage's title. */
    private static View stage(View root, String title) {
        View row = TestHost.find(root, title);
        while (row.findViewById(R.id.ac_right_content) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** What the dialog shown last shows, while it is shown. */
    private static Set<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : Set.of();
    }

    /** The plan list as the program opens it, once it shows the plans on sale. */
    private View planList() throws Exception {
        ModeController.startTrainingPlanListActivity();
        View root = waitForNextScreen(WAIT).getWindow().getDecorView();
        expect(PLANS, () -> plans(root));
        return root;
    }

    private static List<String> plans(View root) {
        List<String> shown = new ArrayList<>(texts(root));
        shown.retainAll(PLANS);
        return shown;
    }

    private int stored(String table, String key, long id) {
        return server.store().list(table, row -> Store.num(row, "userId") == 101 && row.has(key)
                && Store.num(row, key) == id).size();
    }
}
