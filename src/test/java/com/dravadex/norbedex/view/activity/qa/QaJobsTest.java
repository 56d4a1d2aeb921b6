/*
 * Drives the Q&A screens under Robolectric against a StubServer that each test starts anew and
 * signs in to first. Most tests open the board through board(), move from screen to screen with
 * waitForNextScreen, find views by the text they show, and poll with waitUntil until the UI or the
 * server's store reaches the expected state. Some tests edit the store directly, before or during
 * a flow, to set up their case. The ask and reply flows also pass the captcha through
 * completeCaptcha, which needs the captcha dialog's WebView to be showing first.
 */
package com.dravadex.norbedex.view.activity.qa;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.clickRow;
import static com.dravadex.norbedex.TestHost.root;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.Store;
import server.StubServer;

/**
 * The Q&A board: browsing and searching, asking a question behind the agreement and
 * the captcha, reading and replying, and the student's own questions, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class QaJobsTest {

    /**
     * One bound shared by every waitUntil and waitForNextScreen call in these tests, so changing
     * it here adjusts them all.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);
    /**
     * Replaced in signIn before each test and stopped in stop after it.
     */
    private StubServer server;

    /**
     * Order matters: enterSchool is given the server only once it is running, and logIn follows,
     * so every test begins signed in as the same account.
     */
    @Before
    public void signIn() throws Exception {
        server = TestHost.startServer(0);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void stop() {
        // JUnit runs @After methods whether or not the test passed, so the server is stopped after
        // a failure too.
        server.stop();
    }


    /**
     * Opens the question list through ModeController and returns it only once the question
     * 会计要素有哪些？ is shown. Callers can then read and tap rows without waiting again, and a null
     * screen or a list that never loads fails here.
     */
    private static Activity board() throws Exception {
        ModeController.startQaListActivity();
        Activity board = waitForNextScreen(WAIT);
        assertNotNull(board);
        // The same title is the load signal in the search and filter tests, where its
        // disappearance shows that the narrowing has been applied.
        assertTrue(waitUntil(WAIT, () -> texts(root(board)).contains("会计要素有哪些？")));
        return board;
    }

    /** The board lists the questions; a search keeps only those that match. */
    @Test
    public void browseAndSearch() throws Exception {
        Activity board = board();
        // A second question is present before the search, so the final check proves the search
        // keeps it, not that it was missing all along.
        assertTrue(texts(root(board)).contains("教资笔试怎么复习？"));

        EditText search = board.findViewById(R.id.ed_search);
        search.performClick();
        search.setText("教资");
        // The keyboard's search action is sent straight to the field after the text is set; the
        // test then polls until the non-matching question has left the board.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(WAIT, () -> !texts(root(board)).contains("会计要素有哪些？")));
        // The message argument prints every text on the board when the matching question is
        // missing as well, to show what the search left.
        assertTrue(texts(root(board)).toString(), texts(root(board)).contains("教资笔试怎么复习？"));
    }

    /** The filter's 标签 教资笔试 keeps the questions of that item alone. */
    @Test
    public void filterByTag() throws Exception {
        Activity board = board();
        TestHost.tap(root(board), "筛选");
        // tagFlow is a private field of the filter view, read by reflection. Renaming that field
        // breaks this test only when it runs, not at compile time.
        View tags = (View) ReflectionHelpers.getField(board.findViewById(R.id.bbs_filter), "tagFlow");
        // click is polled, so the test tolerates tags that appear only after the filter has
        // opened.
        assertTrue(waitUntil(WAIT, () -> click(tags, "教资笔试")));
        TestHost.tap(root(board), "确定");
        assertTrue(waitUntil(WAIT, () -> !texts(root(board)).contains("会计要素有哪些？")));
        assertTrue(texts(root(board)).contains("教资笔试怎么复习？"));
    }

    /** The course page's 课程问答 lists the course's questions with the reply button. */
    @Test
    public void courseQuestions() throws Exception {
        ModeController.startCourseDetailActivity(1L);
        Activity detail = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(detail)).contains("1.1 会计的概念")));
        // The navigation bar's right button opens a dialog; dialogShowing returns it once 课程问答
        // shows, and the tap goes to that dialog's window.
        TestHost.tap(((YDCustomNavigationView) detail.findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)).getRightBackView());
        TestHost.tap(TestHost.dialogShowing("课程问答").getWindow().getDecorView(), "课程问答");
        Activity list = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(list)).contains("会计要素有哪些？")));
        // The title's parent is taken as its row, and the reply button is looked up within it; a
        // layout that nests the title deeper would break this lookup.
        assertTrue(((View) TestHost.find(root(list), "会计要素有哪些？").getParent()).findViewById(R.id.tv_comment).isShown());
    }

    /** The captcha page hands the app a ticket, as when the student completes it. */
    private static void completeCaptcha() throws Exception {
        // The captcha is loaded in a dialog, so the test waits for the newest dialog to be showing
        // and to hold a WebView somewhere in its view tree.
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && webView(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null));
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Calls the WebView client's URL handler directly with the callback address, as if the
        // page had navigated there, so the app's handling of that callback runs without the page's
        // script.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://www.app-host.example/appApi/user/tencentCaptchaCallBack?success=1&appid=captcha-stand-in&ticket=t1&randstr=r1");
    }

    /**
     * Depth-first search for the first WebView: the view itself, then each child in order,
     * returning null when there is none. The loop's instanceof test ends it at once for any view
     * that is not a ViewGroup.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Asking on the board takes the Q&A agreement once and the captcha every time. */
    @Test
    public void askQuestion() throws Exception {
        Activity board = board();
        // The board's ask button shows the agreement dialog first; 同意 on that dialog opens the ask
        // screen.
        board.findViewById(R.id.btn_push_qa).performClick();
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(click(agreement.getWindow().getDecorView(), "同意"));
        Activity ask = waitForNextScreen(WAIT);
        assertNotNull(ask);
        ((EditText) ask.findViewById(R.id.ed_title)).setText("借贷记账法怎么理解？");
        ((EditText) ask.findViewById(R.id.ed_content)).setText("有借必有贷，借贷必相等，这句话怎么用？");
        ask.findViewById(R.id.btn_push_qa).performClick();
        // A title and content with no tag are refused with the toast asking for at least one tag.
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());

        TestHost.tap(ask.findViewById(R.id.iv_input_tag));
        // The tag picker's intent is peeked, not consumed, before waitForNextScreen takes the
        // screen, so it can be handed back below as the request being answered.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity tags = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(tags)).contains("会计实务")));
        assertTrue(clickRow(root(tags), "会计实务"));
        assertTrue(click(root(tags), "确定"));
        // The tag screen's result code and intent are delivered to the ask screen by hand through
        // its shadow, with the peeked intent as the request.
        shadowOf(ask).receiveResult(asked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The permissions are granted before the image button is tapped, so picking a picture does
        // not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        TestHost.tap(ask.findViewById(R.id.iv_input_image));
        TestHost.pickPicture(ask);
        ask.findViewById(R.id.btn_push_qa).performClick();
        completeCaptcha();
        // Polls the store for the new title, so the server has saved the question before the board
        // is opened again.
        assertTrue(waitUntil(WAIT, () -> server.store().find("questions", "questionTitle", "借贷记账法怎么理解？") != null));
        Activity again = board();
        assertTrue(waitUntil(WAIT, () -> texts(root(again)).contains("有借必有贷，借贷必相等，这句话怎么用？")));

        assertTrue(clickRow(root(again), "借贷记账法怎么理解？"));
        Activity detail = waitForNextScreen(WAIT);
        ViewGroup pictures = detail.findViewById(R.id.multi_images);
        // A single image that is decoded and laid out (width above zero) shows the uploaded
        // picture reached the detail page.
        assertTrue(waitUntil(WAIT, () -> pictures.getChildCount() == 1 && ((ImageView) pictures.getChildAt(0)).getDrawable() != null && pictures.getChildAt(0).getWidth() > 0));
        assertTrue(texts(root(detail)).contains("有借必有贷，借贷必相等，这句话怎么用？"));
        TestHost.tap(root(detail), "删除");
        // The confirm dialog is found by its 确定 text; the deletion is taken as done once the
        // detail screen finishes and the 删除成功 toast shows.
        TestHost.tap(TestHost.dialogShowing("确定").getWindow().getDecorView(), "确定");
        assertTrue(waitUntil(WAIT, detail::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The board still lists an own question deleted meanwhile; its page says so, and 删除 there does nothing. */
    @Test
    public void deleteOnAQuestionAlreadyGone() throws Exception {
        Activity board = board();
        // The question is removed from the store after the board has loaded, so the board still
        // shows its row while the server no longer holds it.
        server.store().remove("questions", server.store().find("questions", "id", 1));
        assertTrue(clickRow(root(board), "会计要素有哪些？"));
        Activity detail = waitForNextScreen(WAIT);
        // The page reports 问题已删除 by toast; 删除 tapped afterwards must leave the screen open.
        assertTrue(waitUntil(WAIT, () -> "问题已删除".equals(ShadowToast.getTextOfLatestToast())));
        TestHost.tap(root(detail), "删除");
        assertFalse(detail.isFinishing());
    }

    /** A reply to a question is stored under it and shown in its thread. */
    @Test
    public void readAndReply() throws Exception {
        Activity board = board();
        assertTrue(clickRow(root(board), "会计要素有哪些？"));
        Activity detail = waitForNextScreen(WAIT);
        assertNotNull(detail);
        // The answer's text is waited for before replying, and the failure message lists what the
        // page shows.
        boolean ok = waitUntil(WAIT, () -> texts(root(detail)).contains("资产、负债、所有者权益、收入、费用和利润。"));
        assertTrue(texts(root(detail)).toString(), ok);
        detail.findViewById(R.id.btn_push_qa).performClick();
        Activity reply = waitForNextScreen(WAIT);
        assertNotNull(reply);
        ((EditText) reply.findViewById(R.id.ed_content)).setText("还要注意利润属于动态要素哦。");
        reply.findViewById(R.id.btn_push_qa).performClick();
        // Pushing the reply shows the agreement dialog, accepted here with 同意, and then the
        // captcha.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        completeCaptcha();
        // Read under the store's lock (list's filter runs under it): the server may be writing the question.
        assertTrue(waitUntil(WAIT, () -> !server.store().list("questions", question -> Store.num(question, "id") == 1
                && question.toString().contains("还要注意利润属于动态要素哦。")).isEmpty()));

        // An existing reply in the thread is found by its full text, and the reply button in its
        // row is tapped; the new reply is then expected as 回复 小明:不客气，一起加油！.
        TextView thanks = TestHost.find(root(detail), "回复 张老师:谢谢老师！");
        TestHost.tap(((View) thanks.getParent()).findViewById(R.id.tv_comment));
        ((EditText) detail.findViewById(R.id.ed_content)).setText("不客气，一起加油！");
        TestHost.tap(root(detail), "发送");
        assertTrue(waitUntil(WAIT, () -> TestHost.find(root(detail), "回复 小明:不客气，一起加油！") != null));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // My Q&A is opened by its router path; its 我的回答(1) tab is clicked under polling, the count
        // reflecting the answer just stored.
        ARouterUtils.getARouterPostcardInstance("/yd/MyQaActivity").navigation();
        Activity mine = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> click(root(mine), "我的回答(1)")));
        assertTrue(waitUntil(WAIT, () -> texts(root(mine)).contains("[我的回答] 还要注意利润属于动态要素哦。")));
    }

    /** The student's own questions, with the count on its tab; an answer of theirs opens its question. */
    @Test
    public void myQuestionsAndAnswers() throws Exception {
        // An answer is added straight into question 1's answers array in the store before My Q&A
        // opens, so the 我的回答 tab shows it without any reply flow.
        JsonObject answer = new JsonObject();
        answer.addProperty("id", 13);
        answer.addProperty("userId", 101);
        answer.addProperty("name", "小明");
        answer.addProperty("answerDesc", "补充：利润是动态要素。");
        answer.addProperty("times", "2025-03-02 09:00:00");
        server.store().find("questions", "id", 1).getAsJsonArray("answers").add(answer);
        ARouterUtils.getARouterPostcardInstance("/yd/MyQaActivity").navigation();
        Activity mine = waitForNextScreen(WAIT);
        assertNotNull(mine);
        assertTrue(waitUntil(WAIT, () -> texts(root(mine)).contains("会计要素有哪些？")));
        // Only the student's own question is listed; the board's other question must be absent.
        assertFalse(texts(root(mine)).contains("教资笔试怎么复习？"));
        assertTrue(waitUntil(WAIT, () -> click(root(mine), "我的回答(1)")));
        assertTrue(waitUntil(WAIT, () -> click(root(mine), "[我的回答] 补充：利润是动态要素。")));
        Activity detail = waitForNextScreen(WAIT);
        assertNotNull(detail);
        assertTrue(waitUntil(WAIT, () -> texts(root(detail)).contains("会计要素有哪些？")));
    }

    /** A reply refused as too short, then left by the back key, is kept as a draft and offered again. */
    @Test
    public void replyLeftAfterARefusedPushIsKept() throws Exception {
        Activity board = board();
        assertTrue(clickRow(root(board), "会计要素有哪些？"));
        Activity detail = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(detail)).contains("资产、负债、所有者权益、收入、费用和利润。")));
        TestHost.tap(detail.findViewById(R.id.btn_push_qa));
        Activity reply = waitForNextScreen(WAIT);
        ((EditText) reply.findViewById(R.id.ed_content)).setText("利润也是吗？");
        TestHost.tap(reply.findViewById(R.id.btn_push_qa));
        // Six characters, counting the question mark, are refused with 内容不能小于10个字.
        assertEquals("内容不能小于10个字", ShadowToast.getTextOfLatestToast());
        // The back key must finish the reply screen; opening it again must then show the same text
        // as the kept draft.
        reply.onBackPressed();
        assertTrue(reply.isFinishing());
        TestHost.tap(detail.findViewById(R.id.btn_push_qa));
        Activity again = waitForNextScreen(WAIT);
        assertEquals("利润也是吗？", ((EditText) again.findViewById(R.id.ed_content)).getText().toString());
    }

    /** My Q&A made anew from its saved state (the phone turned) lists the student's questions again, and one opens. */
    @Test
    public void myQuestionsShownAgainWhenTheScreenIsMadeAnew() throws Exception {
        ARouterUtils.getARouterPostcardInstance("/yd/MyQaActivity").navigation();
        Activity mine = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(mine)).contains("会计要素有哪些？")));
        Bundle saved = new Bundle();
        // The instrumentation saves the state as the system would before a rotation, and a new
        // activity of the same class and intent is set up from that bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(mine, saved);
        Activity again = Robolectric.buildActivity(mine.getClass(), mine.getIntent()).setup(saved).get();
        // The row is clicked under polling, because the rebuilt screen loads its list again.
        assertTrue(waitUntil(WAIT, () -> clickRow(root(again), "会计要素有哪些？")));
        Activity detail = waitForNextScreen(WAIT);
        assertNotNull(detail);
        assertTrue(waitUntil(WAIT, () -> texts(root(detail)).contains("会计要素有哪些？")));
    }
}
