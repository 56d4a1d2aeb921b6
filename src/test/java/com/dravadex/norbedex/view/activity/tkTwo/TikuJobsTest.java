package com.dravadex.norbedex.view.activity.tkTwo;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectListFragment;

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

    /** The question-bank tab, a bank and a subject: the subject's home. */
    private Activity openSubject(String bank, String subject) throws Exception {
        main.selectTab(main.getTabPosition(R.string.my_tiku));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof YdTk2SubjectListFragment).findFirst().get().getView();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(tab).contains(bank)));
        assertTrue(tap(tab, bank));
        Activity subjects = waitForNextScreen(Duration.ofSeconds(10));
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> texts(root(subjects)).contains(subject)));
        assertTrue(tap(root(subjects), subject));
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
        Activity home = openSubject("中级会计", "中级会计实务");
        assertEquals(null, home);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您没有做题权限"));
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
}
