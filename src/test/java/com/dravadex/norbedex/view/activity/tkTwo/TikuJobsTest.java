package com.dravadex.norbedex.view.activity.tkTwo;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.widget.YDSearchView;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectListFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import server.StubServer;

/**
 * The question-bank jobs, each the way the program runs it against the stand-in: from the main
 * screen's question-bank tab to a bank, a subject and its home, and from there each practice.
 */
@RunWith(RobolectricTestRunner.class)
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

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the shown text as a finger does: the first clickable view that holds it. */
    private static boolean tap(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.isClickable()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found != null && found.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * What the answering page does with the given answers (its script can't run here): hands them
     * in to the stand-in for the record its address names, and tells the app over the bridge.
     */
    private void handIn(Activity topic, String answers) throws Exception {
        String address = ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(topic, "mWebView")).getUrl();
        String recordId = address.split("#/lib/subject/")[1].split("[/?]")[4];
        String token = address.replaceAll(".*appToken=([^&]*).*", "$1");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()
                + "ss/question/v1/h5/exercise/" + recordId + "/submit?appToken=" + token).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(("{\"answers\":" + answers + ",\"costTime\":30}").getBytes(StandardCharsets.UTF_8));
        JsonObject report = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("type", "submit");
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
        assertTrue(tap(bankTab(), bank));
        Activity subjects = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(subjects)).contains(subject)));
        assertTrue(tap(root(subjects), subject));
        return subjects;
    }

    /** The question-bank tab, a bank and a subject: the subject's home. */
    private Activity openSubject(String bank, String subject) throws Exception {
        tapSubject(bank, subject);
        return waitForNextScreen(Duration.ofSeconds(10));
    }

    /** TK1: the tab lists the banks; a bank's subjects; a subject opens its home. */
    @Test
    public void pickBankAndSubject() throws Exception {
        Activity home = openSubject("初级会计", "初级会计实务");
        assertTrue(home instanceof YdTk2SubjectDetailActivity);
        // The school's own names for the practices (configs 14-17), and the guest's way to log in.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).containsAll(List.of("章节练习", "真题模拟", "快速刷题", "登录/注册"))));
    }

    /** TK1's gate: a bank the user may not use opens its subjects, but no subject home. */
    @Test
    public void bankWithoutPermission() throws Exception {
        tapSubject("中级会计", "中级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您没有做题权限")));
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** TK4: a chapter's practice is configured, answered on its page, and its report shows the score. */
    @Test
    public void chapterPracticeAndScore() throws Exception {
        TestHost.logIn("student", "123456");
        Activity home = openSubject("初级会计", "初级会计实务");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> tap(root(home), "章节练习")));
        Activity chapters = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(chapters)).contains("第一章 会计概述")));
        assertTrue(tap(root(chapters), "第一章 会计概述"));
        Activity config = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(config)).contains("全部(3)")));
        assertTrue(tap(root(config), "练习模式"));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        handIn(topic, "{\"1\":\"B\",\"2\":\"AB\",\"3\":\"A\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(report instanceof YdTk2ExerciseResultActivity);
        // Two of the three answers are right: 66 per cent, and a point for each right answer.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).contains("66")));
        assertTrue(texts(root(report)).contains("共获得积分: 2分"));
    }

    /** The subject home's entry of that label, tapped when the home has loaded: the screen it opens. */
    private static Activity openFromHome(Activity home, String entry) throws Exception {
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> tap(root(home), entry)));
        return waitForNextScreen(Duration.ofSeconds(10));
    }

    private static String pageAddress(Activity topic) {
        return ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(topic, "mWebView")).getUrl();
    }

    /** TK9: the wrong-question book lists the wrong questions by type; redoing them opens their page. */
    @Test
    public void wrongQuestionBook() throws Exception {
        TestHost.logIn("student", "123456");
        Activity book = openFromHome(openSubject("初级会计", "初级会计实务"), "错题本");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> tap(root(book), "多选题")));
        idle(Duration.ofSeconds(1));
        DialogFragment chooser = (DialogFragment) ((FragmentActivity) book).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DialogFragment).findFirst().get();
        assertTrue(tap(chooser.getDialog().getWindow().getDecorView(), "重做错题"));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        // subject 1, question type 2 (multiple choice), bank 1, one question
        assertTrue(pageAddress(topic).contains("#/lib/subject/wrong/again/1/2/1/1?appToken="));
    }

    /** TK9: the favourites list the collected questions by type; a type opens their analysis. */
    @Test
    public void favourites() throws Exception {
        TestHost.logIn("student", "123456");
        Activity book = openFromHome(openSubject("初级会计", "初级会计实务"), "我的收藏");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> tap(root(book), "单选题")));
        Activity topic = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(pageAddress(topic).contains("#/lib/subject/collect/look/1/1/1/1?appToken="));
    }

    /** TK6: a mock paper's description, its questions answered, and the score against the total. */
    @Test
    public void mockPaper() throws Exception {
        TestHost.logIn("student", "123456");
        Activity papers = openFromHome(openSubject("初级会计", "初级会计实务"), "真题模拟");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(papers)).contains("初级会计实务模拟卷一")));
        assertTrue(tap(root(papers), "开始做题"));
        Activity paper = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(paper)).contains("通过分：60分")));
        assertTrue(tap(root(paper), "开始做题"));
        handIn(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        // 30 and 40 of the paper's 100 points; the judgement question was wrong.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("70", "总分100分"))));
    }

    /** TK7 and TK10: a quick practice in one tap, then listed in the practice records. */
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

    /** TK8: today's practice from the subject home, answered, and its report. */
    @Test
    public void dailyPractice() throws Exception {
        TestHost.logIn("student", "123456");
        Activity daily = openFromHome(openSubject("初级会计", "初级会计实务"), "进入每日一练");
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> tap(root(daily), "开始练习")));
        Activity paper = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> tap(root(paper), "开始答题")));
        handIn(waitForNextScreen(Duration.ofSeconds(10)), "{\"1\":\"B\",\"2\":\"ABD\",\"3\":\"B\"}");
        Activity report = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(report)).containsAll(List.of("70", "总分100分"))));
    }

    /** TK1 by search: the tab's search finds banks by name, and a found subject opens its home. */
    @Test
    public void searchBanks() throws Exception {
        assertTrue(tap(bankTab(), "Toolbar right1"));
        Activity search = waitForNextScreen(Duration.ofSeconds(10));
        EditText word = ((YDSearchView) ReflectionHelpers.getField(search, "ydsearchview")).getYd_search_edit();
        word.setText("初级");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(search)).containsAll(List.of("1条相关内容", "初级会计"))));
        assertTrue(tap(root(search), "经济法基础"));
        Activity home = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(home instanceof YdTk2SubjectDetailActivity);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(home)).contains("经济法基础")));
    }
}
