package com.dravadex.norbedex.view.activity.mine;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.activity.modify.ModifyPWdActivity;
import com.dravadex.norbedex.view.activity.login.PhoneChangeActivity;
import com.google.gson.JsonObject;
import com.norbedex.edu.data.ModeController;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Store;
import server.StubServer;

/**
 * The student's account jobs, from the settings page the mine tab opens: password, phone,
 * profile, settings, logout, leaving the school, cancelling the account; then the forced password
 * change, messages, news, the in-app browser and a login elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final Duration WAIT = Duration.ofSeconds(15);

    private StubServer server;
    private MainActivity main;

    @Before
    public void enterSchool() throws Exception {
        server = TestHost.startServer(0);
        main = TestHost.enterSchool(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject student() {
        return server.store().find("users", "userId", 101);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(WAIT, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The settings page as the mine tab's settings button opens it. */
    private Activity openSettings() throws Exception {
        click(main.findViewById(R.id.tab_bottom), "我的");
        idle(Duration.ofMillis(500));
        main.findViewById(R.id.toolbar_setting).performClick();
        Activity settings = waitForNextScreen(WAIT);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /** Logging out asks first, then forgets the student and keeps the school. */
    @Test
    public void logOut() throws Exception {
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        settings.findViewById(R.id.setting_logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认退出登录吗?"));
        confirm.findViewById(com.gartaro.video.R.id.confirm_dialog_configm).performClick();

        assertEquals(-1, Setting.getInstance().getUserId());
        assertEquals(1, Setting.getInstance().getSchoolId());
        assertTrue(waitUntil(WAIT, () -> server.sessions().byToken(Setting.getInstance().getToken()) != null
                && server.sessions().byToken(Setting.getInstance().getToken()).userId <= 0));
    }

    /** Old, new and confirmed password (a mismatch is told and sends nothing); the new one is stored. */
    @Test
    public void changePassword() throws Exception {
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        TestHost.tap(settings.getWindow().getDecorView(), "修改密码");
        Activity modify = waitForNextScreen(WAIT);
        // The fields a user sees, by their hints in the order they stand: old, new, confirm.
        List<EditText> fields = new ArrayList<>();
        collectInputs(modify.getWindow().getDecorView(), fields);
        fields.removeIf(field -> !field.isShown());
        List<String> hints = new ArrayList<>();
        fields.forEach(field -> hints.add(String.valueOf(field.getHint())));
        assertEquals(List.of("请输入旧密码", "请输入新密码", "请再次输入新密码"), hints);
        fields.get(0).setText("123456");
        fields.get(1).setText("654321");
        fields.get(2).setText("654320");
        TestHost.tap(modify.getWindow().getDecorView(), "确定");
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());

        fields.get(2).setText("654321");
        TestHost.tap(modify.getWindow().getDecorView(), "确定");
        waitForToast("修改成功");
        assertEquals("654321", Store.str(student(), "password"));
        assertEquals(Store.str(student(), "sign"), Setting.getInstance().getTokenSign());
    }

    /** A new phone with the SMS code sent to it replaces the student's phone. */
    @Test
    public void changePhone() throws Exception {
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        // The row takes taps once it shows its arrow, which the school's settings decide.
        assertTrue(waitUntil(WAIT, () -> settings.findViewById(R.id.setting_change_phone_num).isShown()
                && ((com.dravadex.norbedex.view.widget.UserInfoView) settings.findViewById(R.id.setting_change_phone_num)).getIconVisibility() == View.VISIBLE));
        settings.findViewById(R.id.setting_change_phone_num).performClick();
        Activity change = waitForNextScreen(WAIT);
        type(change, R.id.et_setting_phone, "13800000021");
        change.findViewById(R.id.tv_setting_validate_get).performClick();
        TestHost.passCaptcha();
        String sent = change.getString(R.string.sms_send_success);
        assertTrue(waitUntil(WAIT, () -> sent.equals(ShadowToast.getTextOfLatestToast())));
        type(change, R.id.et_setting_verifyCode, Store.str(server.store().find("smsCodes", "mobile", "13800000021"), "smsCode"));
        change.findViewById(R.id.btn_setting_confirm).performClick();

        waitForToast("手机号修改成功");
        assertEquals("13800000021", Store.str(student(), "mobile"));
    }

    /**
     * The nickname edited from the profile page and a new avatar are stored by the server and
     * shown; the stored phone is shown locked.
     */
    @Test
    public void editNickname() throws Exception {
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        settings.findViewById(R.id.setting_user_layout).performClick();
        Activity profile = waitForNextScreen(WAIT);
        // The page shows the stored profile at once; the server's (onLineData sets policyMsg) comes
        // later, and would undo an edit made before it.
        assertTrue(waitUntil(WAIT, () -> ReflectionHelpers.getField(profile, "policyMsg") != null));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("小明"));
        profile.findViewById(R.id.userInfo_nick_layout).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(profile).receiveResult(edit, 1, new Intent().putExtra("data", "小明同学"));

        assertTrue(waitUntil(WAIT, () -> "小明同学".equals(Store.str(student(), "nickName"))));
        assertTrue(waitUntil(WAIT, () -> texts(profile.getWindow().getDecorView()).contains("小明同学")));
        // The stored phone shows on a row that takes no edit (settings change it: changePhone).
        assertTrue(texts(profile.getWindow().getDecorView()).contains("13800000001"));
        assertFalse(profile.findViewById(R.id.userInfo_mobile_layout).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        TestHost.tap(profile.getWindow().getDecorView(), "头像"); // the avatar row, by the label it shows
        TestHost.pickPicture(profile);
        assertTrue(waitUntil(WAIT, () -> Store.str(student(), "headPicMax").startsWith("data:image/jpg;base64,")));
        DaoSession shown = ReflectionHelpers.getField(profile, "mDaoSession"); // the user the page shows
        assertTrue(waitUntil(WAIT, () -> Store.str(student(), "headPicMax").equals(shown.getUserInfoDao().loadAll().get(0).getHeadPicMax())));
        assertNotEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        String avatar = shown.getUserInfoDao().loadAll().get(0).getHeadPicMax();
        byte[] picture = Base64.decode(avatar.substring(avatar.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap decoded = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        assertEquals("40x30", decoded.getWidth() + "x" + decoded.getHeight()); // the avatar the page loads is the picked picture

    }

    /** For a student with no identity yet, 证件类型 and 证件号码 are entered on the profile page and stored. */
    @Test
    public void identityEnteredOnTheProfile() throws Exception {
        TestHost.logIn("newbie", "abc123");
        waitForNextScreen(WAIT).onBackPressed(); // the first login's suggested password change, left
        TestHost.tap(openSettings().findViewById(R.id.setting_user_layout));
        Activity profile = waitForNextScreen(WAIT);
        // the page's rule, its identity types and the user refreshed from the server (updateInfo)
        assertTrue(waitUntil(WAIT, () -> ReflectionHelpers.getField(profile, "policyMsg") != null
                && !ReflectionHelpers.<List<?>>getField(profile, "cardTypeData").isEmpty()
                && ReflectionHelpers.<UserInfo>getField(profile, "mUserInfo").getUpdateInfo()));
        TestHost.tap(profile.getWindow().getDecorView(), "证件类型");
        TestHost.tap(TestHost.dialogShowing("确定").getWindow().getDecorView(), "确定"); // the picker, whichever dialog came up last
        assertTrue(waitUntil(WAIT, () -> texts(profile.getWindow().getDecorView()).contains("军官证"))); // the picker's preset choice
        TestHost.tap(profile.getWindow().getDecorView(), "证件号码");
        Intent number = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(number, 1, new Intent().putExtra("data", "110101199505050055"));
        assertTrue(waitUntil(WAIT, () -> texts(profile.getWindow().getDecorView()).contains("110101199505050055")));
        assertEquals("ID_OFFICER", Store.str(server.store().find("users", "userId", 102), "identityTypeCode"));
        assertEquals("110101199505050055", Store.str(server.store().find("users", "userId", 102), "identityId"));
    }

    /** A switch is kept in the app's settings; contact us shows the school's open contacts. */
    @Test
    public void settingsAreKeptAndContactsShown() throws Exception {
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        boolean before = Setting.getInstance().isDownByFps();
        settings.findViewById(R.id.setting_down_fps_switch).performClick();
        assertEquals(!before, Setting.getInstance().isDownByFps());

        assertTrue(waitUntil(WAIT, () -> settings.findViewById(R.id.uiv_contactUs).isShown()));
        settings.findViewById(R.id.uiv_contactUs).performClick();
        Activity contact = waitForNextScreen(WAIT);
        assertTrue(texts(contact.getWindow().getDecorView()).contains("400-000-0000"));
        assertTrue(texts(contact.getWindow().getDecorView()).contains("demo-school"));
        assertFalse(texts(contact.getWindow().getDecorView()).contains("10000"));
    }

    /** The student's messages are listed; opening an unread one shows it and marks it read. */
    @Test
    public void readAMessage() throws Exception {
        TestHost.logIn("student", "123456");
        ARouterUtils.toNavigationByPath("/yd/MyMsgActivity");
        Activity messages = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(messages.getWindow().getDecorView()).contains("直播提醒")));
        assertFalse(texts(messages.getWindow().getDecorView()).contains("请尽快修改初始密码。"));
        click(messages.getWindow().getDecorView(), "直播提醒");

        Activity detail = waitForNextScreen(WAIT);
        assertTrue(detail instanceof MsgDetailActivity);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("直播提醒"));
        assertTrue(waitUntil(WAIT, () -> Store.num(server.store().find("messages", "id", 2), "readFlag") == 1));

        detail.finish();
        assertTrue(waitUntil(WAIT, () -> texts(messages.getWindow().getDecorView()).contains("未读(1)")));
        TestHost.tap(messages.getWindow().getDecorView(), "全部已读");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertTrue(waitUntil(WAIT, () -> texts(messages.getWindow().getDecorView()).contains("未读(0)")));
        assertEquals(1, Store.num(server.store().find("messages", "id", 3), "readFlag"));
    }

    /** The news screen lists the school's news; an item opens its article on the school's H5 site. */
    @Test
    public void readNews() throws Exception {
        TestHost.logIn("student", "123456");
        ARouterUtils.toNavigationByPath("/yd/NewsActivity");
        Activity news = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(news.getWindow().getDecorView()).contains("教师资格证笔试时间公布")));
        click(news.getWindow().getDecorView(), "教师资格证笔试时间公布");

        Activity article = waitForNextScreen(WAIT);
        WebView page = article.findViewById(R.id.webview);
        String expected = Setting.getInstance().getAgreementHeader() + "://" + Setting.getInstance().getSchoolUrl() + "/s/h5/#/newsDetailApp/2?appToken=" + Setting.getInstance().getTiKu2Token();
        assertTrue(waitUntil(WAIT, () -> expected.equals(page.getUrl())));
        // The page is served; its script (which can't run here) shows the item its address names.
        String html = new String(new URL(page.getUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("news/queryNewsDetail?newsId="));
    }

    /** The in-app browser loads the page it is given. */
    @Test
    public void inAppBrowserLoadsThePage() throws Exception {
        String page = server.baseUrl() + "askagreement";
        ModeController.toGartaroBrowerActivity(page, true);
        Activity browser = waitForNextScreen(WAIT);
        WebView web = browser.findViewById(R.id.webview5);
        assertEquals(page, web.getUrl());
    }

    /** A first login that the school asks to change opens the password page, as a suggestion the student may leave. */
    @Test
    public void firstLoginSuggestsAPasswordChange() throws Exception {
        TestHost.logIn("newbie", "abc123");
        Activity modify = waitForNextScreen(WAIT);
        assertTrue(modify instanceof ModifyPWdActivity);
        assertEquals(1, modify.getIntent().getIntExtra("type", 0));
        modify.onBackPressed();
        assertTrue(modify.isFinishing());
    }

    /** Without a student, the same button leaves the school: its data goes and the school entry opens. */
    @Test
    public void leaveTheSchool() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.setting_logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定退出网校吗?"));
        confirm.findViewById(com.gartaro.video.R.id.confirm_dialog_configm).performClick();

        assertTrue(waitForNextScreen(WAIT) instanceof SchoolScanLoginActivity);
        assertEquals(-1, Setting.getInstance().getCompanyId());
        assertTrue(main.isFinishing());
    }

    /** After the warning and a check of account and password, the account is cancelled and the student logged out. */
    @Test
    public void cancelTheAccount() throws Exception {
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        settings.findViewById(R.id.ll_security_center).performClick();
        Activity service = waitForNextScreen(WAIT);
        click(service.getWindow().getDecorView(), "注销账号");
        Activity warning = waitForNextScreen(WAIT);
        click(warning.getWindow().getDecorView(), "下一步");
        Activity verify = waitForNextScreen(WAIT);
        List<EditText> inputs = new ArrayList<>();
        collectInputs(verify.getWindow().getDecorView(), inputs);
        inputs.get(0).setText("student");
        inputs.get(1).setText("123456");
        click(verify.getWindow().getDecorView(), "提交");
        ShadowDialog.getLatestDialog().findViewById(com.gartaro.video.R.id.confirm_dialog_configm).performClick();

        waitForToast("已完成账号注销");
        assertNull(student());
        assertEquals(-1, Setting.getInstance().getUserId());
    }

    /** A login of the same account on another device ends this one: the next request tells the student so. */
    @Test
    public void loggedOutByALoginElsewhere() throws Exception {
        TestHost.logIn("student", "123456");
        server.sessions().open(101, 7232, "another-device");
        ARouterUtils.toNavigationByPath("/yd/MyMsgActivity");
        waitForNextScreen(WAIT);

        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录")));
        // 确定 leaves the app as a log-out does, and the login page it opens logs the student in again.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestHost.logInOnTheOpenedPage("student", "123456");
        assertEquals(101, Setting.getInstance().getUserId());
        assertEquals(101, server.sessions().byToken(Setting.getInstance().getToken()).userId);
    }

    /**
     * The page for face checks shows the student's real name and ID number; changed ones are
     * stored on the student (an emptied name is told first).
     */
    @Test
    public void realNameAndIdForFaceChecks() throws Exception {
        TestHost.logIn("student", "123456");
        ARouterUtils.toNavigationByPath("/yd/FaceAuthenticationIDActivity");
        Activity identity = waitForNextScreen(WAIT);
        assertTrue(texts(identity.getWindow().getDecorView()).contains("王小明"));
        type(identity, R.id.yd_activity_authentication_name_et, "");
        identity.findViewById(R.id.yd_activity_authentication_btn).performClick();
        assertEquals("请填写真实名称", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMillis(100));

        type(identity, R.id.yd_activity_authentication_name_et, "王晓明");
        type(identity, R.id.yd_activity_authentication_id_et, "110101199001011234");
        identity.findViewById(R.id.yd_activity_authentication_btn).performClick();
        waitForToast("修改成功");
        assertEquals("王晓明", Store.str(student(), "name"));
        assertEquals("110101199001011234", Store.str(student(), "identityId"));
    }

    /** In this build, which is no developer build, the version line opens no developer settings. */
    @Test
    public void developerSettingsStayClosed() throws Exception {
        Activity settings = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settings.findViewById(R.id.tv_version).performClick();
        idle(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The student's unsigned course protocol opens from "my protocols" for signing, once the
     * stored profile has the ID number (until then the student is asked to complete it); the
     * signature is stored.
     */
    @Test
    public void signACourseProtocol() throws Exception {
        String id = Store.str(student(), "identityId");
        student().addProperty("identityId", "");
        TestHost.logIn("student", "123456");
        ARouterUtils.toNavigationByPath("/yd/MyProtocolActivity");
        Activity protocols = waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> texts(protocols.getWindow().getDecorView()).contains("课程服务协议")));
        click(protocols.getWindow().getDecorView(), "课程服务协议");
        assertTrue(waitUntil(WAIT, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View gate = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(gate).containsAll(List.of("请完善信息", "去完善")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestHost.tap(gate, "取消");

        student().addProperty("identityId", id);
        click(protocols.getWindow().getDecorView(), "课程服务协议");

        Activity protocol = waitForNextScreen(WAIT);
        assertTrue(texts(protocol.getWindow().getDecorView()).contains("签署协议"));
        assertTrue(waitUntil(WAIT, () -> protocol.findViewById(R.id.btn_submit).isShown()));
        protocol.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(WAIT, () -> Store.num(server.store().find("protocolRels", "id", 1), "agreementStatus") == 2));
    }

    private static void collectInputs(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectInputs(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }

    /** The phone change screen closed before the server answers the bind: the stored phone is still the new one. */
    @Test
    public void phoneChangeAnsweredAfterItsScreenClosed() throws Exception {
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(server, "exactRoutes");
        StubServer.Handler bindMobile = routes.get(StubServer.API_PREFIX + "user/bindMobile");
        CountDownLatch reached = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        server.api("user/bindMobile", call -> {
            reached.countDown();
            closed.await(10, TimeUnit.SECONDS);
            return bindMobile.handle(call);
        });
        TestHost.logIn("student", "123456");
        Activity settings = openSettings();
        assertTrue(waitUntil(WAIT, () -> settings.findViewById(R.id.setting_change_phone_num).isShown()
                && ((com.dravadex.norbedex.view.widget.UserInfoView) settings.findViewById(R.id.setting_change_phone_num)).getIconVisibility() == View.VISIBLE));
        TestHost.tap(settings.getWindow().getDecorView(), "修改手机号");
        ActivityController<PhoneChangeActivity> change = Robolectric.buildActivity(PhoneChangeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        type(change.get(), R.id.et_setting_phone, "13800000021");
        TestHost.tap(change.get().getWindow().getDecorView(), change.get().getString(R.string.get_verifyCode));
        TestHost.passCaptcha();
        String sent = change.get().getString(R.string.sms_send_success);
        assertTrue(waitUntil(WAIT, () -> sent.equals(ShadowToast.getTextOfLatestToast())));
        type(change.get(), R.id.et_setting_verifyCode, Store.str(server.store().find("smsCodes", "mobile", "13800000021"), "smsCode"));
        idle(Duration.ofSeconds(61)); // till the resend countdown has run out
        TestHost.tap(change.get().getWindow().getDecorView(), "确定");
        assertTrue(waitUntil(WAIT, () -> reached.getCount() == 0));
        change.get().onBackPressed();
        change.pause().stop().destroy();
        closed.countDown();

        assertTrue(waitUntil(WAIT, () -> "13800000021".equals(Store.str(student(), "mobile"))));
        DaoSession local = ReflectionHelpers.getField(change.get(), "mDaoSession"); // the user the screen stored
        assertTrue(waitUntil(WAIT, () -> "13800000021".equals(local.getUserInfoDao().loadAll().get(0).getMobile())));
    }

}
