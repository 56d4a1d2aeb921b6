/*
 * Exercises the teacher screens under Robolectric against a StubServer that is started before each
 * test and stopped after it. Each test enters the school itself and uses the returned MainActivity
 * to open the list or a profile through ModeController. It waits for each next screen with a
 * ten-second bound and checks the shown texts, the adapter counts and, for the like and comment,
 * the records saved in the server's store. Only that last test logs in.
 */
package com.dravadex.norbedex.view.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

/** Teachers: the list, a teacher's profile, and liking or commenting on a teacher's post. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // No school entry here: the tests call enterSchool themselves, because they need its
        // MainActivity to start the teacher screens.
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The teacher list shows the school's teachers; tapping one opens that teacher's profile. */
    @Test
    public void browseTeachersAndOpenProfile() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        ModeController.startFamousTeachListActivity(main, "名师");
        Activity list = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        RecyclerView teachers = list.findViewById(R.id.swipe_target);
        // The adapter count covers all three teachers whether or not their rows are laid out; the
        // text check below then needs 张老师 to be on screen.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> teachers.getAdapter().getItemCount() == 3));
        View root = list.getWindow().getDecorView();
        assertTrue(TestHost.texts(root).toString(), TestHost.texts(root).contains("张老师"));

        TestHost.tap(root, "张老师");
        Activity profile = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View page = profile.getWindow().getDecorView();
        // The profile's text 开课  3, with its two spaces, is matched exactly, so a change in that
        // format breaks the check.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("开课  3")));
        assertTrue(TestHost.texts(page).contains("张老师"));
    }

    /** Rule: the filter's categories come in two levels; a second-level pick lists that category's teachers only. */
    @Test
    public void filterTeachersByCategory() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        ModeController.startFamousTeachListActivity(main, "名师");
        Activity list = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        RecyclerView teachers = list.findViewById(R.id.swipe_target);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> teachers.getAdapter().getItemCount() == 3));
        TestHost.tap(list.findViewById(R.id.image_filter));
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The filter is the newest dialog. Its first-level 财会 is clicked under polling, and the
        // second-level 中级会计, which is picked after it, gets a shorter two-second bound.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.clickRow(filter, "财会")));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(2), () -> TestHost.clickRow(filter, "中级会计")));
        filter.findViewById(R.id.tv_confirm).performClick();
        // The list shrinks from three teachers to one once the pick is confirmed.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> teachers.getAdapter().getItemCount() == 1));
        assertTrue(TestHost.texts(list.getWindow().getDecorView()).contains("王老师"));
    }

    /** On a teacher's post (from the profile's 动态 tab) a signed-in user likes it and comments; both are stored and shown. */
    @Test
    public void likeAndCommentOnTeacherPost() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
        ModeController.startFamousTeacherDetailActivity(main, 1);
        Activity profile = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        // Clicked under polling, since the post's row appears only after the profile has loaded.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.clickRow(profile.getWindow().getDecorView(), "本周六晚直播串讲，欢迎参加。")));
        Activity post = TestHost.waitForNextScreen(Duration.ofSeconds(10));
        View page = post.getWindow().getDecorView();
        // The counts line has four spaces between its parts and is matched exactly. The like
        // raises 点赞 from 12 to 13, and the comment raises 评论 from 1 to 2.
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("评论 1    点赞 12")));

        post.findViewById(R.id.image_like).performClick();
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("评论 1    点赞 13")));
        ((EditText) post.findViewById(R.id.ed_content)).setText("周六见");
        post.findViewById(R.id.tv_send).performClick();
        RecyclerView replies = post.findViewById(R.id.swipe_target);
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> TestHost.texts(page).contains("评论 2    点赞 13")));
        assertTrue(TestHost.waitUntil(Duration.ofSeconds(10), () -> replies.getAdapter().getItemCount() == 3));
        // Exactly one like by userId 101 is stored. The new comment is read at index 1 of post 1's
        // replies, so this check relies on the list's order putting the existing reply first.
        assertEquals(1, server.store().list("teacherSupports", like -> like.get("userId").getAsLong() == 101).size());
        assertEquals("周六见", server.store().list("teacherReplies", reply -> reply.get("statusId").getAsLong() == 1).get(1).get("content").getAsString());
    }
}
