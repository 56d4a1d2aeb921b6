package com.dravadex.norbedex.view.activity.tkTwo;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.root;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.tkOne.SubjectListBaseActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.widget.YDSearchView;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectListFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import server.Store;
import server.StubServer;
import server.Reply;

/**
 * The question-bank jobs, each the way the program runs it against the stand-in: from the main
 * screen's question-bank tab to a bank, a subject and its home, and from there each practice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TikuJobsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = TestHost.startServer(0);
        main = TestHost.enterSchool(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * What the answering page does with the given answers (its script can't run here): hands them
     * in to the stand-in for the record its address names, and tells the app over the bridge.
     */
    private void handIn(Activity topic, String answers) throws Exception {
        onPage(topic, "submit", "submit", answers);
    }

    /** What the page's 保存并退出 does: keeps the answers in the record and tells the app it returns. */
    private void leave(Activity topic, String answers) throws Exception {
        onPage(topic, "answer", "return", answers);
    }

    private void onPage(Activity topic, String action, String type, String answers) throws Exception {
        JsonObject report = pageCall(topic, "/" + action, "{\"answers\":" + answers + ",\"costTime\":30}");
        report.get("data").getAsJsonObject().add("answers", JsonParser.parseString(answers));
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("records", report.get("data").toString());
        JsonObject message = new JsonObject();
        message.addProperty("code", 1);
        message.add("data", data);
        JsonObject call = new JsonObject();
        call.addProperty("handlerName", "androidReceiveMessage");
        call.addProperty("data", message.toString());
        Object bridge = ReflectionHelpers.getField(topic, "mWebView");
        ReflectionHelpers.callInstanceMethod(bridge, "handlePageMessage", ReflectionHelpers.ClassParameter.from(String.class, call.toString()));
    }

    /** The page's call for the record its address names (a body: POST), with the address's appToken. */
    private JsonObject pageCall(Activity topic, String action, String body) throws Exception {
        String address = pageAddress(topic);
        String recordId = address.split("#/lib/subject/")[1].split("[/?]")[4];
        String token = address.replaceAll(".*appToken=([^&]*).*", "$1");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()
                + "ss/question/v1/h5/exercise/" + recordId + action + "?appToken=" + token).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The answers the page shows checked when it opens its record. */
    private String pageAnswers(Activity topic) throws Exception {
        return pageCall(topic, "", null).getAsJsonObject("data").get("answers").toString();
    }

    /** The main screen's question-bank tab, once it lists the banks. */
    private View bankTab() throws Exception {
        main.selectTab(main.getTabPosition(R.string.my_tiku));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof YdTk2SubjectListFragment).findFirst().get().getView();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(tab).contains("共2个题库")));
        return tab;
    }

    /** The question-bank tab, a bank and a subject tapped: the subject's list screen. */
    private Activity tapSubject(String bank, String subject) throws Exception {
        assertTrue(click(bankTab(), bank));
        Activity subjects = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(subjects)).contains(subject)));
        assertTrue(click(root(subjects), subject));
        return subjects;
    }

    /** The question-bank tab, a bank and a subject: the subject's home. */
    private Activity openSubject(String bank, String subject) throws Exception {
        tapSubject(bank, subject);
        return waitForNextScreen(Duration.ofSeconds(10));
    }

    /** The tab lists the banks; a bank's subjects; a subject opens its home. */
    @Test
    public void pickBankAndSubject() throws Exception {
        // The question bank's guide, shown over the tab on the first visit, closes on a tap on its picture.
        bankTab();
        Dialog guide = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.yd_tk2_guide_index_text_iv) != null).findFirst().get();
        View picture = guide.findViewById(R.id.yd_tk2_guide_index_text_iv);
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        TestHost.tap(picture);
        assertFalse(guide.isShowing());
        Activity home = openSubject("初级会计", "初级会计实务");
        assertTrue(home instanceof YdTk2SubjectDetailActivity);
        // The school's own names for the practices (configs 14-17), and the guest's way to log in.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).containsAll(List.of("章节练习", "真题模拟", "快速刷题", "登录/注册"))));
    }

    /** A bank the user may not use opens its subjects, but no subject home. */
    @Test
    public void bankWithoutPermission() throws Exception {
        tapSubject("中级会计", "中级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您没有做题权限")));
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** A chapter's practice is configured, answered on its page, and its report shows the score. */
    @Test
    public void chapterPracticeAndScore() throws Exception {
        TestHost.logIn("student", "123456");
        Activity home = openSubject("初级会计", "初级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(home), "章节练习")));
        Activity chapters = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(chapters)).contains("第一章 会计概述")));
        assertTrue(click(root(chapters), "第一章 会计概述"));
        Activity config = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(config)).contains("全部(3)")));
        assertTrue(click(root(config), "练习模式"));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        handIn(topic, "{\"1\":\"B\",\"2\":\"AB\",\"3\":\"A\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(report instanceof YdTk2ExerciseResultActivity);
        // Two of the three answers are right: 66 per cent, and a point for each right answer.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("66", "共获得积分: 2分"))));
        // The wrong answers' analysis opens on the record's page.
        assertTrue(click(root(report), "错题解析"));
        assertTrue(pageAddress(waitForNextScreen(Duration.ofSeconds(10))).contains("/wrong?appToken="));
    }

    /** The subject home's entry of that label, tapped when the home has loaded: the screen it opens. */
    private static Activity openFromHome(Activity home, String entry) throws Exception {
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(home), entry)));
        return waitForNextScreen(Duration.ofSeconds(10));
    }

    /** Back on the subject home, an entry tapped again: once more when the first tap opens nothing. */
    private Activity reopenFromHome(Activity home, String entry) throws Exception {
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(home), entry) && shadowOf(main.getApplication()).peekNextStartedActivity() != null));
        return waitForNextScreen(Duration.ofSeconds(10));
    }

    private static String pageAddress(Activity topic) {
        return ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(topic, "mWebView")).getUrl();
    }

    /** The wrong-question book lists the wrong questions by type; redoing them opens their page. */
    @Test
    public void wrongQuestionBook() throws Exception {
        TestHost.logIn("student", "123456");
        Activity book = openFromHome(openSubject("初级会计", "初级会计实务"), "错题本");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(book), "多选题")));
        idle(Duration.ofSeconds(1));
        DialogFragment chooser = (DialogFragment) ((FragmentActivity) book).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DialogFragment).findFirst().get();
        assertTrue(click(chooser.getDialog().getWindow().getDecorView(), "重做错题"));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        // subject 1, question type 2 (multiple choice), bank 1, one question
        assertTrue(pageAddress(topic).contains("#/lib/subject/wrong/again/1/2/1/1?appToken="));
    }

    /** The favourites list the collected questions by type; a type opens their analysis. */
    @Test
    public void favourites() throws Exception {
        TestHost.logIn("student", "123456");
        Activity book = openFromHome(openSubject("初级会计", "初级会计实务"), "我的收藏");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(book), "单选题")));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(pageAddress(topic).contains("#/lib/subject/collect/look/1/1/1/1?appToken="));
    }

    /** A favourite taken back on its page leaves the list when the list is pulled to refresh. */
    @Test
    public void favouriteTakenBack() throws Exception {
        TestHost.logIn("student", "123456");
        Activity book = openFromHome(openSubject("初级会计", "初级会计实务"), "我的收藏");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(book), "单选题")));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        // The page's star on question 1, the only favourite, taken back.
        String token = pageAddress(topic).replaceAll(".*appToken=([^&]*).*", "$1");
        new URL(server.baseUrl() + "ss/question/v1/h5/collect/1?appToken=" + token).openStream().close();
        topic.finish();
        ((SmartRefreshLayout) book.findViewById(R.id.swipeToLoadLayout)).autoRefresh();
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> !texts(root(book)).contains("单选题")));
    }

    /** A mock paper's description, its questions answered (left and continued), and the score against the total. */
    @Test
    public void mockPaper() throws Exception {
        TestHost.logIn("student", "123456");
        Activity home = openSubject("初级会计", "初级会计实务");
        Activity papers = openFromHome(home, "真题模拟");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(papers)).contains("初级会计实务模拟卷一")));
        assertTrue(click(root(papers), "开始做题"));
        Activity paper = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(paper)).contains("通过分：60分")));
        assertTrue(click(root(paper), "开始做题"));
        leave(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\"}");
        // 继续做题 opens the same record, with the answer kept.
        papers.finish();
        Activity listed = reopenFromHome(home, "真题模拟");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(listed), "继续做题")));
        Activity again = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(again), "继续做题")));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        assertEquals("{\"1\":\"B\"}", pageAnswers(topic));
        handIn(topic, "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        // 30 and 40 of the paper's 100 points; the judgement question was wrong.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("70", "总分100分"))));
    }

    /** A quick practice in one tap, then listed in the practice records. */
    @Test
    public void quickPracticeAndRecords() throws Exception {
        TestHost.logIn("student", "123456");
        Activity home = openSubject("初级会计", "初级会计实务");
        handIn(openFromHome(home, "快速刷题"), "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"A\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("100", "正确率%"))));
        report.finish();
        Activity records = openFromHome(home, "做题记录");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(records)).contains("练习 (1)")));
        assertTrue(texts(root(records)).stream().anyMatch(text -> text.endsWith("快速刷题")));
        assertTrue(texts(root(records)).stream().anyMatch(text -> text.contains("答对：3道")));
    }

    /** Today's practice from the subject home, answered, and its report. */
    @Test
    public void dailyPractice() throws Exception {
        TestHost.logIn("student", "123456");
        Activity daily = openFromHome(openSubject("初级会计", "初级会计实务"), "进入每日一练");
        // The button does nothing until today's practice has come (its figures show).
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(daily)).stream().anyMatch(text -> text.startsWith("累计练习天数"))
                && click(root(daily), "开始练习")));
        Activity paper = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(paper), "开始答题")));
        handIn(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("70", "总分100分"))));
    }

    /** The tab's search finds banks by name, and a found subject opens its home. */
    @Test
    public void searchBanks() throws Exception {
        assertTrue(bankTab().findViewById(R.id.toolbar_right1).performClick());
        Activity search = waitForNextScreen(Duration.ofSeconds(10));
        EditText word = ((YDSearchView) ReflectionHelpers.getField(search, "ydsearchview")).getYd_search_edit();
        word.setText("初级");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(search)).containsAll(List.of("1条相关内容", "初级会计"))));
        assertTrue(click(root(search), "经济法基础"));
        Activity home = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(home instanceof YdTk2SubjectDetailActivity);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).contains("经济法基础")));
    }

    /**
     * A guest's chapter practice: the page's address carries no user, a practice left half done
     * continues with its answers, twice, and the report is the app's own from the local record
     * (correct × 100 / total, 3 of 3 is 100), which is kept as handed in.
     */
    @Test
    public void guestChapterPracticeScoredOnTheDevice() throws Exception {
        Activity home = openSubject("初级会计", "初级会计实务");
        Activity chapters = openFromHome(home, "章节练习");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(chapters), "第一章 会计概述")));
        Activity config = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(config)).contains("全部(3)")));
        assertTrue(click(root(config), "练习模式"));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(pageAddress(topic).contains("#/lib/subject/appdoing/0/"));
        leave(topic, "{\"1\":\"B\"}");
        // 继续 hands the kept answers in again, and the page opens with them.
        chapters.finish();
        Activity listed = reopenFromHome(home, "章节练习");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(listed), "继续")));
        Activity resumed = waitForNextScreen(Duration.ofSeconds(10));
        assertEquals("{\"1\":\"B\"}", pageAnswers(resumed));
        leave(resumed, "{\"1\":\"B\",\"2\":\"ABD\"}");
        // 继续 again opens the answers of both sittings.
        listed.finish();
        Activity relisted = reopenFromHome(home, "章节练习");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(relisted), "继续")));
        Activity again = waitForNextScreen(Duration.ofSeconds(10));
        assertEquals("{\"1\":\"B\",\"2\":\"ABD\"}", pageAnswers(again));
        handIn(again, "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"A\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("100", "正确率%"))));
        Tk2UnLoginSubject record = SqlUtilsTk2.getRecordItem(YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM.getCode(), 1, 1, 0);
        assertEquals(YdTk2ExerciseSatusEnum.SUBMITTED.getCode(), record.getExerciseSatus());
        assertEquals(3, record.getFinishCount());
    }

    /** The user centre's "my question banks" row: its route, with the row's bundle (key_type 1000). */
    private static Activity openMyBanks() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt(SubjectListBaseActivity.KEY_TYPE, SubjectListBaseActivity.KEY_SUBJECT_MY);
        ARouterUtils.getARouterPostcardInstance("/yd/SubjectListBaseActivity").withBundle(BaseCommon.KEY_BUNDLE, bundle).navigation();
        assertTrue(waitForNextScreen(Duration.ofSeconds(10)) instanceof SubjectListBaseActivity);
        Activity mine = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(mine instanceof YdTk2MySubjectActivity);
        return mine;
    }

    /** My question banks, with the banks open to the user, one of which opens its subject's home. */
    @Test
    public void myBanks() throws Exception {
        TestHost.logIn("student", "123456");
        Activity mine = openMyBanks();
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(mine), "可学题库(1)") && click(root(mine), "初级会计实务")));
        Activity home = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(home instanceof YdTk2SubjectDetailActivity);
        assertTrue(texts(root(mine)).stream().anyMatch(text -> text.startsWith("您免费体验题库，剩余")));
    }

    /** My question banks: a trial that has run out (remaining days -1) opens no subject. */
    @Test
    public void trialEnded() throws Exception {
        TestHost.logIn("newbie", "abc123");
        Activity mine = openMyBanks();
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(mine), "可学题库(1)") && click(root(mine), "初级会计实务")));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> "题库体验已到期".equals(ShadowToast.getTextOfLatestToast())));
        for (Intent started; (started = shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(YdTk2SubjectDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** A chapter's sequential drill starts its record and opens its page in drill order. */
    @Test
    public void sequentialDrill() throws Exception {
        TestHost.logIn("student", "123456");
        Activity chapters = openFromHome(openSubject("初级会计", "初级会计实务"), "章节练习");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(chapters), "顺序刷题")));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(chapters), "0/3")));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(pageAddress(topic).matches(".*#/lib/subject/appdoing/101/7232/1/\\d+/7/exercise\\?appToken=\\w+&orderStatus=1"));
        // The row now continues that record.
        assertTrue(texts(root(chapters)).contains("继续"));
    }

    /** The subject's learning statistics. */
    @Test
    public void learningStatistics() throws Exception {
        TestHost.logIn("student", "123456");
        Activity data = openFromHome(openSubject("初级会计", "初级会计实务"), "数据中心");
        assertTrue(data instanceof YdTk2DataSetActivity);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(data)).containsAll(List.of("学习统计", "做题数(道)", "正确率(%)"))));
    }

    /** My exams and an exam's introduction, past the profile gate (filled in). */
    private Activity openExam(String name) throws Exception {
        TestHost.logIn("student", "123456");
        JsonObject profile = server.store().object("perfectValues");
        profile.add("101-20", JsonParser.parseString("[{\"fieldValue\": \"王小明\"}]"));
        profile.add("101-22", JsonParser.parseString("[{\"id\": 1, \"fieldValue\": \"本科\"}]"));
        ARouterUtils.getARouterPostcardInstance("/yd/YdTk2MyExamActivity").navigation();
        Activity exams = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(exams), name)));
        Activity intro = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(intro)).contains("时长:90分钟   总分:100分")));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(intro), "参加考试")));
        // The exam's rules, readable for four seconds before they can be closed.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        return intro;
    }

    /** An exam from my exams, taken on its page, and its report with the pass. */
    @Test
    public void takeExam() throws Exception {
        openExam("初级会计实务月考");
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(pageAddress(topic).contains("&examId=1"));
        handIn(topic, "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        // 30 and 40 of 100 against the pass mark of 60.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("70", "恭喜您通过本次考试！"))));
        // The exam lets its analysis be seen: the handed-in record's page in analysis mode.
        TestHost.tap(root(report), "查看解析");
        assertTrue(pageAddress(waitForNextScreen(Duration.ofSeconds(10))).contains("/analyse?appToken="));
    }

    /** An exam's face-check gate: a school that bars the app from exams sends the user elsewhere. */
    @Test
    public void examBarredOnTheApp() throws Exception {
        JsonObject settings = new JsonObject();
        settings.addProperty("disableTerminal", "3");
        Store.first(server.store().object("tiku").getAsJsonArray("exams"), "examId", "1").add("faceVerify", settings);
        openExam("初级会计实务月考");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已禁用APP端考试")));
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** After an exam, its introduction lists the attempts, and an attempt opens its report. */
    @Test
    public void examHistory() throws Exception {
        Activity intro = openExam("初级会计实务月考");
        handIn(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        waitForNextScreen(Duration.ofSeconds(10)).finish();
        intro.finish();
        ARouterUtils.getARouterPostcardInstance("/yd/YdTk2MyExamActivity").navigation();
        Activity exams = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(exams), "初级会计实务月考")));
        Activity passed = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(passed), "考试记录")));
        Activity history = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(history), "初级会计实务模拟卷一")));
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).contains("恭喜您通过本次考试！")));
    }

    /** An exam with a price offers its service, and buying it opens the payment for its order. */
    @Test
    public void buyExamService() throws Exception {
        TestHost.logIn("student", "123456");
        ARouterUtils.getARouterPostcardInstance("/yd/YdTk2MyExamActivity").navigation();
        Activity exams = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(exams), "经济法基础报考考试")));
        Activity intro = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(intro), "购买考试服务")));
        // An apply exam asks for the certificate number first.
        FragmentActivity screen = (FragmentActivity) intro;
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> screen.getSupportFragmentManager().findFragmentByTag("cardExchangeDialog") != null));
        com.norbedex.edu.view.dialog.CerNumDialog number = (com.norbedex.edu.view.dialog.CerNumDialog) ((FragmentActivity) intro).getSupportFragmentManager().findFragmentByTag("cardExchangeDialog");
        ((EditText) ReflectionHelpers.getField(number, "input")).setText("CER-0001");
        assertTrue(click(number.getDialog().getWindow().getDecorView(), "确定"));
        Activity pay = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(pay)).containsAll(List.of("考试服务", "实付款:￥50.00"))));
        // The order for the service (first purchase) stays unpaid.
        assertEquals(1, server.store().list("orders", order -> "EXAM".equals(Store.str(order, "orderType"))
                && "2".equals(Store.str(order, "targetId")) && Store.num(order, "buyType") == 1 && Store.num(order, "payStatus") == 0).size());
    }

    /** A paid-marking exam handed in, marking applied for from its report, and the marking's order to pay. */
    @Test
    public void paidMarking() throws Exception {
        openExam("初级会计实务付费批卷");
        handIn(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).contains("70")));
        assertTrue(report.findViewById(R.id.yd_tk2_btn_right_action).performClick());
        Activity apply = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(apply)).contains("本次考试包含付费批卷服务，单次申请批卷需花费¥20.00元")));
        // The machine-marked score as 客观题 (主观题 until marked), the time taken (30 s) and the exam's description.
        assertTrue(texts(root(apply)).containsAll(List.of("客观题：70分  主观题：-", "0.5", "查看解析", "考试排名", "考试成绩(分)", "做答用时(分)")));
        // The white title and 申请批阅 stand on a coloured ground.
        assertTrue(((View) apply.findViewById(R.id.title).getParent()).getBackground() != null && apply.findViewById(R.id.yd_tiku2_id_exam_mark).getBackground() != null);
        assertEquals("交卷后可申请老师批阅。", shadowOf((android.webkit.WebView) apply.findViewById(R.id.yd_tiku2_id_desc)).getLastLoadDataWithBaseURL().data);
        assertTrue(apply.findViewById(R.id.yd_tiku2_id_exam_mark).performClick());
        Activity pay = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(pay)).contains("实付款:￥20.00")));
        // The marking's order stays unpaid.
        assertEquals(1, server.store().list("orders", order -> "EXAM_MARKING".equals(Store.str(order, "orderType")) && Store.num(order, "payStatus") == 0).size());
    }

    /** The subject home's title opens the subject switcher, and another subject there opens its home. */
    @Test
    public void switchSubject() throws Exception {
        TestHost.logIn("student", "123456");
        Activity home = openSubject("初级会计", "初级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).contains("章节练习")));
        assertTrue(((View) ReflectionHelpers.getField(home, "ydTk2Name")).performClick());
        // The current bank is unfolded; a tap on another bank's name unfolds that one instead.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).contains("经济法基础")));
        assertFalse(texts(root(home)).contains("中级会计实务"));
        TestHost.tap(root(home), "中级会计");
        assertTrue(texts(root(home)).contains("中级会计实务"));
        assertFalse(texts(root(home)).contains("经济法基础"));
        TestHost.tap(root(home), "初级会计");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> click(root(home), "经济法基础")));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> ((android.widget.TextView) ReflectionHelpers.getField(home, "ydTk2Name")).getText().toString().startsWith("经济法基础")
                && !texts(root(home)).contains("初级会计实务")));
    }

    /** The subject already open, tapped in the switcher, closes it and stays marked there. */
    @Test
    public void switchToTheOpenSubject() throws Exception {
        TestHost.logIn("student", "123456");
        Activity home = openSubject("初级会计", "初级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).contains("章节练习")));
        View title = (View) ReflectionHelpers.getField(home, "ydTk2Name");
        View switcher = home.findViewById(R.id.yd_tk2_id_subject_change_fra);
        TestHost.tap(title);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(switcher).contains("经济法基础")));
        TestHost.tap(switcher, "初级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(switcher).isEmpty()));
        // The title takes one tap in 500 ms, so it is tapped again until the switcher shows.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(switcher).contains("经济法基础") || !title.performClick()));
        assertEquals(CommonUtil.getThemeColor(), TestHost.find(switcher, "初级会计实务").getCurrentTextColor());
    }

    /** A bought course's detail, once its list shows the row of that name. */
    private static Activity courseDetail(long courseId, String row) throws Exception {
        TestHost.logIn("student", "123456");
        ModeController.startCourseDetailActivity(courseId);
        Activity detail = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(root(detail)).contains(row)));
        return detail;
    }

    /** A live lesson's practice, from its row in the course detail, answered on its page, and its report. */
    @Test
    public void liveLessonPractice() throws Exception {
        Activity detail = courseDetail(1, "第一次直播：开班导学");
        View row = TestHost.find(root(detail), "第一次直播：开班导学");
        while (row.findViewById(R.id.li_op_lx) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.li_op_lx).performClick());
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        // The after-class practice of a chapter (type 17).
        assertTrue(pageAddress(topic).contains("/17/exam?appToken="));
        handIn(topic, "{\"1\":\"B\",\"2\":\"AB\",\"3\":\"A\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("66", "正确率%"))));
    }

    /** A question left unanswered in an after-class test counts in its type's row as not done, not as wrong. */
    @Test
    public void afterClassTestCountsUnansweredAsNotDone() throws Exception {
        Activity detail = courseDetail(3, "导学测验");
        assertTrue(TestHost.clickRow(root(detail), "导学测验"));
        handIn(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\",\"2\":\"AB\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> TestHost.find(root(report), "判断题") != null));
        View row = (View) TestHost.find(root(report), "判断题").getParent();
        assertEquals("0", ((TextView) row.findViewById(R.id.yd_tk2_exam_false_num)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.yd_tk2_exam_wjd_num)).getText().toString());
    }

    /** A course's test lecture opens its after-class test, and the report tells the pass against its mark. */
    @Test
    public void afterClassTest() throws Exception {
        Activity detail = courseDetail(3, "导学测验");
        assertTrue(TestHost.clickRow(root(detail), "导学测验"));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        handIn(topic, "{\"1\":\"B\",\"2\":\"AB\",\"3\":\"A\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        // Two of three right: 66 per cent against the lecture's pass mark of 60.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("66", "60", "恭喜通过测试"))));
    }

    /** A bank's subject list pulled to refresh, which the server turns down: the pull ends and the list stays. */
    @Test
    public void subjectListRefreshTurnedDown() throws Exception {
        YdTk2SubjectItemActivity.toTikuItemPage(main, 1, "初级会计");
        Activity list = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(list)).contains("经济法基础")));
        server.tiku("question/v1/question/front/subjects", call -> Reply.tkFail(0, "题库维护中"));
        SmartRefreshLayout pull = list.findViewById(R.id.swipeToLoadLayout);
        pull.autoRefresh();
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> "题库维护中".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitUntil(Duration.ofSeconds(5), () -> !pull.isRefreshing()));
        assertTrue(texts(root(list)).contains("经济法基础"));
    }
}
