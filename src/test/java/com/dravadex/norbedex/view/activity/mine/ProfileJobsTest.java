/*
 * Robolectric tests that drive the app's "mine" screens against a stub server and check both the
 * screens and what the server or the local database ended up holding. Before each test, signIn
 * starts a server, enters the school with it and logs in. After each test, stop shuts that server
 * down. Each test opens a screen by its router path, acts on views and dialogs found by their
 * visible text, and then reads the server's store or the app's database. The last test registers
 * its own API replies before opening its screen, so the screen loads the replaced data.
 */
package com.dravadex.norbedex.view.activity.mine;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.clickRow;
import static com.dravadex.norbedex.TestHost.root;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Reply;
import server.StubServer;

/**
 * The student's records: certificates, completing the profile an exam
 * asks for, basic information, the face-verification profile and the legacy sign-up forms,
 * against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProfileJobsTest {

    /**
     * Upper bound for every wait in these tests: each waitUntil result is asserted, so a condition
     * not met in time fails the test.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);
    /**
     * Assigned anew in signIn for each test; tests read its store to see what the app sent.
     */
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // The server exists before enterSchool receives it, and logIn comes only after the school
        // is entered.
        server = TestHost.startServer(0);
        TestHost.enterSchool(server);
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void stop() {
        // Stopping here lets the next test's signIn start its own server.
        server.stop();
    }


    /**
     * Opens a route through ARouter and fails the test if no new activity appears within WAIT; the
     * two-second idle lets the screen's first loads finish before the caller reads its views.
     */
    private static Activity open(String path) throws Exception {
        ARouterUtils.getARouterPostcardInstance(path).navigation();
        Activity screen = waitForNextScreen(WAIT);
        assertNotNull(screen);
        TestHost.idle(Duration.ofSeconds(2));
        return screen;
    }

    /** The real name and ID number are stored by the school and in the app's database. */
    @Test
    public void faceVerificationProfile() throws Exception {
        Activity screen = open("/yd/FaceAuthenticationIDActivity");
        EditText name = screen.findViewById(R.id.yd_activity_authentication_name_et);
        EditText id = screen.findViewById(R.id.yd_activity_authentication_id_et);
        // The empty name is submitted first, so the validation toast is checked before any valid
        // request is made.
        name.setText("");
        screen.findViewById(R.id.yd_activity_authentication_btn).performClick();
        assertEquals("请填写真实名称", ShadowToast.getTextOfLatestToast());

        // Lets the first click settle before the valid attempt.
        TestHost.idle(Duration.ofMillis(500));
        name.setText("王晓明");
        id.setText("110101199202020022");
        screen.findViewById(R.id.yd_activity_authentication_btn).performClick();
        assertTrue(waitUntil(WAIT, screen::isFinishing)); // the reply is handled: the page closes after saving
        // Both stores are checked: the server's user 101 must carry the name, and the first local
        // UserInfo row must carry the identity number.
        assertEquals("王晓明", server.store().find("users", "userId", 101).get("name").getAsString());
        UserInfo stored = DaoInstance.getInstance().getDaoSession().getUserInfoDao().loadAll().get(0);
        assertEquals("110101199202020022", stored.getIdentityId());
    }

    /** The certificates by status; a locked one tells where it is unlocked. */
    @Test
    public void certificates() throws Exception {
        Activity screen = open("/yd/MyCertificateActivity");
        // each status tab loads its own list
        assertTrue(waitUntil(WAIT, () -> texts(root(screen)).containsAll(List.of("中级会计结业证书", "初级会计实务结业证书", "2023年度优秀学员"))));
        View row = TestHost.find(root(screen), "中级会计结业证书");
        // Walks up from the title's text view to the first ancestor that contains the lock icon,
        // which is taken as the row's item view.
        while (row.findViewById(R.id.iv_item_default) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.iv_item_default).performClick());
        // The dialog is matched by its message text, not merely by its presence.
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("解锁证书需要完善相关信息,请到PC端个人中心-证书荣誉中完善并解锁")));
    }

    /** A legacy sign-up form is filled in (text and a chosen option) and stored complete. */
    @Test
    public void legacySignUpForm() throws Exception {
        Activity list = open("/yd/ExaminationInfoListActivity");
        // The form is opened from the row that carries the fill-in label.
        assertTrue(waitUntil(WAIT, () -> texts(root(list)).contains("填写资料")));
        assertTrue(clickRow(root(list), "填写资料"));
        Activity form = waitForNextScreen(WAIT);
        assertNotNull(form);
        assertTrue(waitUntil(WAIT, () -> texts(root(form)).contains("学历(必填)")));
        // The first visible input on the form is taken to be the name field.
        EditText name = firstInput(root(form));
        name.setText("王小明");
        assertTrue(clickRow(root(form), "学历(必填)"));
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Confirming without moving the picker accepts its default option, which the store check
        // below expects to be 大专.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(click(root(form), "提交"));
        // Waits until signup record 1 is flagged complete, then looks for the chosen option in its
        // JSON text.
        assertTrue(waitUntil(WAIT, () -> server.store().find("signups", "signUpUserId", 1).get("infoFlag").getAsInt() == 1));
        assertTrue(server.store().find("signups", "signUpUserId", 1).toString().contains("大专"));
    }

    /** The basic information shows the record; a new education level is stored. */
    @Test
    public void editBasicInfo() throws Exception {
        Activity screen = open("/yd/ModifyUserInfoActivity");
        screen.findViewById(R.id.userInfo_basic_info_layout).performClick();
        Activity basic = waitForNextScreen(WAIT);
        assertNotNull(basic);
        // 本科 is the education level the record shows before the change.
        assertTrue(waitUntil(WAIT, () -> texts(root(basic)).contains("本科")));
        assertTrue(texts(root(basic)).contains("王小明"));
        assertTrue(texts(root(basic)).contains("男"));
        basic.findViewById(R.id.basic_record).performClick();
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // turnWheel moves the picker off 本科, so the confirm below stores a different level: the
        // screen then shows 硕士 and the server holds code SS.
        TestHost.turnWheel(picker);
        assertTrue(click(picker, "确定"));
        assertTrue(waitUntil(WAIT, () -> texts(root(basic)).contains("硕士")));
        assertEquals("SS", server.store().find("users", "userId", 101).get("educationCode").getAsString());
    }

    /**
     * An exam asks for a complete profile first; the student completes it (name, education,
     * student group) and the school stores it.
     */
    @Test
    public void completeProfileForExam() throws Exception {
        // Opened without open(), so there is no null check or idle; the wait on the list text does
        // that job.
        ARouterUtils.getARouterPostcardInstance("/yd/MyWorkActivity").navigation();
        Activity list = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(list)).contains("第一章测验")));
        assertTrue(clickRow(root(list), "第一章测验"));
        Activity detail = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(detail)).contains("第一章测验卷")));
        // Starting the exam while the profile is incomplete brings up the dialog asking for the
        // missing information.
        detail.findViewById(R.id.button_click).performClick();
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(ask).contains("请完善信息"));
        assertTrue(click(ask, "去完善"));
        Activity perfect = waitForNextScreen(WAIT);
        assertNotNull(perfect);
        assertTrue(waitUntil(WAIT, () -> texts(root(perfect)).contains("真实姓名")));

        // The name input is searched only inside vg_container, so inputs elsewhere on the page are
        // not matched.
        firstInput(perfect.findViewById(R.id.vg_container)).setText("王小明");
        assertTrue(clickRow(root(perfect), "本科"));
        View group = perfect.findViewById(R.id.vg_student_group);
        // The group chooser has two levels: the groups list appears only after a class is picked,
        // hence the wait before the second pick.
        firstInput(group).performClick();
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View groups = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickItem(groups, "会计一班");
        assertTrue(waitUntil(WAIT, () -> TestHost.find(groups, "第一小组") != null));
        pickItem(groups, "第一小组");
        // The field shows the class and the group joined by a full-width comma.
        assertTrue(waitUntil(WAIT, () -> texts(root(perfect)).contains("会计一班，第一小组")));
        assertTrue(click(root(perfect), "提交"));
        // Waits for one saved key to appear, then checks the name's entry and the group entry
        // under the same user prefix.
        assertTrue(waitUntil(WAIT, () -> server.store().object("perfectValues").has("101-22")));
        assertTrue(server.store().object("perfectValues").get("101-20").toString().contains("王小明"));
        assertTrue(server.store().object("perfectValues").has("101-group"));
        assertTrue(waitUntil(WAIT, perfect::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Asked again (the school has lost the name): the saved group is shown and kept.
        server.store().object("perfectValues").remove("101-20");
        // The earlier dialog is remembered so that the wait below can tell the new prompt from the
        // old one, which is still reported as latest.
        Dialog first = ShadowDialog.getLatestDialog();
        TestHost.tap(detail.findViewById(R.id.button_click));
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善"));
        Activity again = waitForNextScreen(WAIT);
        // The form comes back with the saved group filled in, so only the name is entered again.
        assertTrue(waitUntil(WAIT, () -> texts(root(again)).contains("会计一班，第一小组")));
        firstInput(again.findViewById(R.id.vg_container)).setText("王小明");
        TestHost.tap(root(again), "提交");
        assertTrue(waitUntil(WAIT, again::isFinishing));
    }

    /** The other information (the profile's fields), opened from the profile page, is shown with its form and saved. */
    @Test
    public void otherInfoSaved() throws Exception {
        Activity profile = open("/yd/ModifyUserInfoActivity");
        TestHost.tap(root(profile), "其他信息");
        Activity other = waitForNextScreen(WAIT);
        assertNotNull(other);
        assertTrue(waitUntil(WAIT, () -> texts(root(other)).contains("真实姓名")));
        firstInput(other.findViewById(R.id.vg_container)).setText("王小明");
        assertTrue(clickRow(root(other), "本科"));
        // The school has student groups and none is chosen yet: one is asked for first.
        TestHost.tap(root(other), "提交");
        // With no group chosen, submitting shows this toast and sends nothing, so the group is
        // picked next.
        assertTrue(waitUntil(WAIT, () -> "请选择学员分组信息".equals(ShadowToast.getTextOfLatestToast())));
        firstInput(other.findViewById(R.id.vg_student_group)).performClick();
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View groups = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickItem(groups, "会计一班");
        assertTrue(waitUntil(WAIT, () -> TestHost.find(groups, "第一小组") != null));
        pickItem(groups, "第一小组");
        assertTrue(waitUntil(WAIT, () -> texts(root(other)).contains("会计一班，第一小组")));
        TestHost.tap(root(other), "提交");
        assertTrue(waitUntil(WAIT, () -> server.store().object("perfectValues").has("101-22")));
        assertTrue(server.store().object("perfectValues").get("101-20").toString().contains("王小明"));
        assertTrue(waitUntil(WAIT, other::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reopens the profile and its other information to check that the saved values come back
        // from the server.
        TestHost.tap(root(open("/yd/ModifyUserInfoActivity")), "其他信息");
        Activity reopened = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(root(reopened)).contains("北京市")));
        assertTrue(texts(root(reopened)).contains("王小明"));
    }

    /** Taps the row of a list that shows the text. */
    private static void pickItem(View root, String text) {
        // Climbs from the matching text view to the direct child of the ListView, then clicks it
        // with its position and item id the way a tap does, so the list's item listener runs.
        // performItemClick returns true only if a listener was called.
        View row = TestHost.find(root, text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
    }

    /**
     * Depth-first search in child order that returns the first EditText which isShown (it and its
     * ancestors are visible and attached), or null. The loop condition checks for a ViewGroup on
     * each pass, so a leaf that is not an input ends the search at once.
     */
    private static EditText firstInput(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = firstInput(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A required file field whose file the school already holds is saved with that file, without a new upload. */
    @Test
    public void otherInfoKeepsTheFileAlreadyStored() throws Exception {
        // Replaces the other-information reply with a single file field that already holds value
        // 77 and shows the file name 毕业证书.jpg.
        server.api("student/info/other", call -> Reply.ok(JsonParser.parseString("{\"fields\":[{\"fieldName\":\"毕业证书\","
                + "\"fieldKey\":\"diploma\",\"fieldValue\":\"77\",\"fieldType\":\"file\",\"isAllowNull\":1,"
                + "\"fileDTO\":{\"fileName\":\"毕业证书.jpg\"}}]}")));
        // The handler runs on the server's side while the test thread reads the body, so the body
        // is passed through an AtomicReference.
        AtomicReference<JsonObject> saved = new AtomicReference<>();
        server.api("student/saveStuPerfectInfo", call -> {
            saved.set(call.json());
            return Reply.ok(JsonParser.parseString("{\"flag\":0,\"message\":\"保存成功\"}"));
        });
        Activity other = open("/yd/OtherInfoActivity");
        assertTrue(waitUntil(WAIT, () -> texts(root(other)).contains("毕业证书.jpg")));
        TestHost.tap(root(other), "提交");
        assertTrue(waitUntil(WAIT, () -> saved.get() != null));
        // The submitted field keeps 77, which shows that the stored file was sent back as is,
        // without a new upload.
        assertEquals("77", saved.get().getAsJsonArray("fields").get(0).getAsJsonObject().get("fieldValue").getAsString());
    }
}
