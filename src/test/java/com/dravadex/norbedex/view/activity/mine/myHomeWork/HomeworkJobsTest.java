/*
 * Robolectric tests of the student's homework screens against a StubServer. Before each test a
 * server starts and the student enters the school and logs in. openMyWork opens the list by its
 * route and waits for the first tab's content, and tab() finds each tab's page among the attached
 * fragments. Tests then tap rows, fill in the detail screen, and check toasts, started activities
 * and the server store's submission records.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import static com.dravadex.norbedex.TestHost.clickRow;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.view.fragment.mine.MyWorkFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import server.StubServer;

/**
 * Homework: the student's homework list by status, doing and submitting a homework with
 * text and a picture, and an exam-type homework opening its paper; against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    /**
     * One timeout shared by every wait in this class.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = TestHost.startServer(0);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The "my homework" row of the mine tab opens its route. */
    private Activity openMyWork() throws Exception {
        // Opens the screen by its router path, not by tapping the row on the mine tab.
        ARouterUtils.getARouterPostcardInstance("/yd/MyWorkActivity").navigation();
        Activity screen = waitForNextScreen(WAIT);
        // The list counts as loaded once a known title appears on the first tab.
        assertTrue(waitUntil(WAIT, () -> texts(tab(screen, 0)).contains("第一章课后作业")));
        return screen;
    }

    /** The page of the tab at the index (pending, submitted, marked). */
    private static View tab(Activity screen, int index) {
        // Pages are the MyWorkFragment instances in the manager's order: index 0 is pending, 1
        // submitted and 2 marked.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyWorkFragment) {
                pages.add(fragment);
            }
        }
        // With fewer pages attached than the index needs, the whole window is returned, so with
        // only one page attached tab(screen, 2) searches everything the screen shows.
        return pages.size() > index ? pages.get(index).getView() : screen.getWindow().getDecorView();
    }

    @Test
    public void listShowsPendingAndMarkedHomework() throws Exception {
        Activity screen = openMyWork();

        Set<String> pending = texts(tab(screen, 0));
        assertTrue(pending.toString(), pending.contains("第一章测验"));
        assertTrue(pending.contains("去完成"));
        // A marked homework must not show on the pending tab.
        assertFalse(pending.contains("第二章课后作业"));
        // The marked tab may fill in later than the first one, so it is polled; the 90 checked
        // next is that homework's score.
        assertTrue(waitUntil(WAIT, () -> texts(tab(screen, 2)).contains("第二章课后作业")));
        assertTrue(texts(tab(screen, 2)).contains("90"));
    }

    @Test
    public void submitTextAndPicture() throws Exception {
        Activity list = openMyWork();
        assertTrue(clickRow(tab(list, 0), "第一章课后作业"));
        Activity detail = waitForNextScreen(WAIT);
        assertNotNull(detail);
        assertTrue(waitUntil(WAIT, () -> detail.findViewById(R.id.my_homework_content_et) != null));

        ((EditText) detail.findViewById(R.id.my_homework_content_et)).setText("资产、负债、所有者权益");
        // Granting these permissions up front keeps the picture choice from stopping at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        detail.findViewById(R.id.my_homework_source_material).performClick();
        // The material button opens a dialog, which must be showing before its picture entry can
        // be clicked.
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.activity_my_home_work_enclosure_picture).performClick();
        TestHost.pickPicture(detail);
        RecyclerView pictures = detail.findViewById(R.id.my_homework_rv);
        // Exactly one picture must be in the list's adapter before submitting.
        assertTrue(waitUntil(WAIT, () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1));

        detail.findViewById(R.id.my_home_work_submit_btn).performClick();
        // The detail screen closes itself after a successful submit, and the toast confirms it.
        assertTrue(waitUntil(WAIT, detail::isFinishing));
        assertEquals("作业已提交", ShadowToast.getTextOfLatestToast());
        // The server must hold both the typed text and the one uploaded picture for homework 1.
        JsonObject submission = server.store().find("homeworkSubmissions", "homeworkId", 1);
        assertEquals("资产、负债、所有者权益", submission.get("stuContent").getAsString());
        assertEquals(1, submission.getAsJsonArray("pics").size());
    }

    /** An exam-type homework opens its paper for a student whose profile holds what the exam scene asks (name and education). */
    @Test
    public void examHomeworkOpensItsPaper() throws Exception {
        // Both profile entries are set before the list opens, so the exam scene finds what it asks
        // for.
        JsonObject profile = server.store().object("perfectValues");
        profile.add("101-20", JsonParser.parseString("[{\"fieldValue\":\"王小明\"}]"));
        profile.add("101-22", JsonParser.parseString("[{\"fieldValue\":\"1\"}]"));
        Activity list = openMyWork();
        assertTrue(clickRow(tab(list, 0), "第一章测验"));
        Activity detail = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(detail.getWindow().getDecorView()).contains("第一章测验卷")));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("课程名称", "试卷名称", "章节名称", "作业描述")));

        detail.findViewById(R.id.button_click).performClick();
        Intent[] paper = new Intent[1];
        assertTrue(waitUntil(WAIT, () -> (paper[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The regex strips everything up to the last dot, so a short class name such as
        // ".exam.YdTk2TopicActivity" becomes "YdTk2TopicActivity".
        assertEquals("YdTk2TopicActivity", paper[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The Intent's extras are turned into text to find the paper address, which must point at
        // answer page 3.
        String url = String.valueOf(paper[0].getExtras());
        assertTrue(url, url.contains("#/homework/answer/3"));
    }

    @Test
    public void submitNeedsTextAndMaterial() throws Exception {
        Activity list = openMyWork();
        assertTrue(clickRow(tab(list, 0), "第一章课后作业"));
        Activity detail = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> detail.findViewById(R.id.my_home_work_submit_btn) != null));

        // The checks come in order: with no text the content toast shows first; with text but no
        // material, the material toast follows.
        detail.findViewById(R.id.my_home_work_submit_btn).performClick();
        assertEquals("请输入作业内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.my_homework_content_et)).setText("见附件");
        detail.findViewById(R.id.my_home_work_submit_btn).performClick();
        assertEquals("请选择至少一种作业素材", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may leave a submission for homework 1 on the server.
        assertTrue(server.store().list("homeworkSubmissions", s -> s.get("homeworkId").getAsLong() == 1).isEmpty());
    }
}
