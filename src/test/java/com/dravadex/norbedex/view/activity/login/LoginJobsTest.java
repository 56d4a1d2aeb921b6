/*
 * Runs the login, registration and password-reset screens under Robolectric against a local server
 * and checks the outcome on both sides. Each test first opens the login page through
 * openLoginPage, then types into fields by id, taps buttons and waits through TestHost polling for
 * a finished screen, a toast or a change in the server's store. Results are read from the app's
 * Setting and database and from the server's store and sessions. The server is started and the
 * school entered before every test and stopped after it, so each test begins with a school chosen
 * and no user logged in.
 */
package com.dravadex.norbedex.view.activity.login;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.ysk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Store;
import server.StubServer;

/**
 * The account's way in: agreement pages, password, SMS, WeChat and face login, registration, a
 * forgotten password and the forced password change, each from the login page the program opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Created anew in enterSchool for every test; user and smsCode read records from its store.
     */
    private StubServer server;

    @Before
    public void enterSchool() throws Exception {
        // The server has to exist before enterSchool, which enters the school through it.
        server = TestHost.startServer(0);
        TestHost.enterSchool(server);
    }

    /**
     * Runs even when a test fails, so the next test's server starts fresh.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the login page as ModeController.startLogin does, in password mode when asked. */
    private Activity openLoginPage(boolean passwordMode) throws Exception {
        // The screen is started from the application context and is not returned here, so the next
        // line picks it up as the newly started screen.
        ModeController.startLogin(RuntimeEnvironment.getApplication());
        Activity login = waitForNextScreen(Duration.ofSeconds(10));
        Activity page = login;
        // The page counts as ready once btn_next shows the login text. `page` is a separate final
        // copy because the lambda cannot capture `login`, which is reassigned below.
        waitUntil(Duration.ofSeconds(10), () -> page.getString(R.string.login).contentEquals(((TextView) page.findViewById(R.id.btn_next)).getText()));
        // click reports whether a view with that text was found and tapped. Only then is the
        // password page fetched; otherwise the page already open is returned.
        if (passwordMode && click(login.getWindow().getDecorView(), "密码登录")) {
            login = TestHost.passwordLoginPage();
        }
        return login;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void waitUntilFinished(Activity screen) throws InterruptedException {
        // The boolean from waitUntil is dropped, so callers assert isFinishing themselves
        // afterwards.
        waitUntil(Duration.ofSeconds(15), screen::isFinishing);
    }

    private static void waitForToast(String text) throws InterruptedException {
        // The wait only polls; the assertion after it turns a timeout into a failure that shows
        // the expected and the actual toast.
        waitUntil(Duration.ofSeconds(10), () -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private JsonObject user(String username) {
        // Gives the first users record whose username matches, or null when there is none, which
        // registerANewAccount relies on while it polls.
        return server.store().find("users", "username", username);
    }

    /** The agreement link on the login page shows the school's agreement from the server. */
    @Test
    public void agreementLinkShowsTheSchoolsAgreement() throws Exception {
        Activity login = openLoginPage(false);
        login.findViewById(R.id.yd_tv_user_protocol).performClick();
        Activity agreement = waitForNextScreen(Duration.ofSeconds(5));
        // The WebView id comes from the com.gartaro.video module's R, not this app's.
        WebView page = agreement.findViewById(com.gartaro.video.R.id.webview);
        // The agreement arrives as data passed to loadDataWithBaseURL rather than as a URL, so the
        // test polls until that call has been made.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("欢迎使用示例网校"));
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户协议"));
    }

    /** Account and password with the agreement ticked log the student in. */
    @Test
    public void passwordLoginStoresTheUserAndClosesThePage() throws Exception {
        Activity login = openLoginPage(true);
        type(login, R.id.edit_phone, "student");
        type(login, R.id.edit_pwd, "123456");
        ((CheckBox) login.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        // The login request answers asynchronously, so the test waits for the page to close before
        // checking what was stored.
        waitUntilFinished(login);

        assertTrue(login.isFinishing());
        // 101 is the userId that the server's session for the stored token is checked against
        // below.
        assertEquals(101, Setting.getInstance().getUserId());
        assertEquals(Store.str(user("student"), "sign"), Setting.getInstance().getTokenSign());
        // The server's session for the app's token must belong to the same user, which shows the
        // token was bound on the server side.
        assertEquals(101, server.sessions().byToken(Setting.getInstance().getToken()).userId);
        assertEquals("student", YunApplation.getYunApplation().getMDaoSession().getUserInfoDao().loadAll().get(0).getUsername());
        assertEquals(1, YunApplation.getYunApplation().getMDaoSession().getYDMarqueeBeanDao().loadAll().size());
    }

    /** Login mistakes: the unticked agreement and a wrong password each keep the page, logged out. */
    @Test
    public void loginMistakesAreToldAndChangeNothing() throws Exception {
        Activity login = openLoginPage(true);
        type(login, R.id.edit_phone, "student");
        type(login, R.id.edit_pwd, "654321");
        // With the agreement unticked the check fails before any request is sent, so the toast is
        // read at once without waiting.
        login.findViewById(R.id.btn_next).performClick();
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Runs the main looper for 100 ms so pending work settles before the second attempt.
        idle(Duration.ofMillis(100));

        ((CheckBox) login.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // -1 is the user id the app holds when no one is logged in; the same value appears after
        // each failed login here.
        assertEquals(-1, Setting.getInstance().getUserId());
    }

    /**
     * Phone, captcha, the SMS code the server sent, and the student is logged in; an account
     * checked by face is asked for the check first, which never passes.
     */
    @Test
    public void smsCodeLogin() throws Exception {
        Activity login = openLoginPage(false);
        // This number belongs to the face-checked account, whose face order below carries userId
        // 103.
        type(login, R.id.edit_phone, "13800000003");
        ((CheckBox) login.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        type(login, R.id.edit_verifyCode, smsCode(login, "13800000003"));
        login.findViewById(R.id.btn_next).performClick();
        waitForToast("人脸验证未通过，请重新登录");
        assertEquals("103", server.store().list("faceOrders").get(0).get("userId").getAsString());
        assertEquals(-1, Setting.getInstance().getUserId());
        idle(Duration.ofSeconds(61)); // till 获取验证码 takes taps again

        // The second number belongs to user 101, which has no face check, so this attempt
        // completes the login.
        type(login, R.id.edit_phone, "13800000001");
        ((CheckBox) login.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        type(login, R.id.edit_verifyCode, smsCode(login, "13800000001"));
        login.findViewById(R.id.btn_next).performClick();
        waitUntilFinished(login);

        assertTrue(login.isFinishing());
        assertEquals(101, Setting.getInstance().getUserId());
    }

    /** The page offers no WeChat login; an answer WeChat sends for a linked account logs it in. */
    @Test
    public void weixinAnswerLogsInTheLinkedAccount() throws Exception {
        Activity login = openLoginPage(true);
        // Both WeChat entries must be hidden even in password mode.
        assertEquals(View.GONE, login.findViewById(R.id.user_login_new_wx_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.li_only_weixin).getVisibility());

        // The extras form the answer the WeChat SDK hands to its entry screen: a SENDAUTH response
        // with error code 0, the code the server receives, and a state value.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.RESP_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.RESP_ERR_CODE, 0)
                .putExtra(WXAPIFactory.RESP_CODE, "student")
                .putExtra(WXAPIFactory.RESP_STATE, "diandi_wx_login");
        // setup runs the entry screen's whole start-up, which passes the answer on; the login page
        // closing proves the linked account was logged in.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitUntilFinished(login);

        assertEquals(101, Setting.getInstance().getUserId());
    }

    /** An account the school checks by face is not logged in, since the check never passes. */
    @Test
    public void faceCheckedAccountStaysLoggedOut() throws Exception {
        Activity login = openLoginPage(true);
        type(login, R.id.edit_phone, "faceuser");
        type(login, R.id.edit_pwd, "face123");
        ((CheckBox) login.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        waitForToast("人脸验证未通过，请重新登录");

        assertFalse(login.isFinishing());
        assertEquals(-1, Setting.getInstance().getUserId());
        JsonObject order = server.store().list("faceOrders").get(0);
        // The server sets "passed" on the order only later, so the test polls for the field before
        // reading it.
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> order.has("passed")));
        assertFalse(order.get("passed").getAsBoolean());
    }

    /** A new username and phone, the SMS code and a password twice register the student, who is then logged in. */
    @Test
    public void registerANewAccount() throws Exception {
        Activity login = openLoginPage(true);
        // The register link is found by its text rather than by id.
        click(login.getWindow().getDecorView(), "注册账号");
        Activity register = waitForNextScreen(Duration.ofSeconds(10));
        type(register, R.id.edit_username, "newstudent");
        type(register, R.id.edit_phone, "13800000009");
        ((CheckBox) register.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        type(register, R.id.edit_verifyCode, smsCode(register, "13800000009"));
        register.findViewById(R.id.btn_next).performClick();
        // The SMS step opens a second screen where the password is entered twice.
        Activity password = waitForNextScreen(Duration.ofSeconds(10));
        type(password, R.id.edit_pwd, "pass1234");
        type(password, R.id.edit_pwd_confirm, "pass1234");
        password.findViewById(R.id.btn_next).performClick();

        JsonObject user = user("newstudent");
        // Polls until the new record exists and its userId equals the app's logged-in id, so both
        // the registration and the login that follows have finished.
        assertTrue(waitUntil(Duration.ofSeconds(15), () -> user("newstudent") != null
                && Setting.getInstance().getUserId() == Store.num(user("newstudent"), "userId")));
        assertEquals("13800000009", Store.str(user("newstudent"), "mobile"));
        assertEquals("pass1234", Store.str(user("newstudent"), "password"));
    }

    /**
     * Phone and SMS code, then the new password twice (a mismatch is told and sends
     * nothing); the stored password is the new one.
     */
    @Test
    public void resetAForgottenPassword() throws Exception {
        Activity login = openLoginPage(true);
        login.findViewById(R.id.tv_forgotPwd).performClick();
        Activity forgot = waitForNextScreen(Duration.ofSeconds(10));
        type(forgot, R.id.edit_phone, "13800000001");
        type(forgot, R.id.edit_verifyCode, smsCode(forgot, "13800000001"));
        forgot.findViewById(R.id.btn_next).performClick();
        Activity reset = waitForNextScreen(Duration.ofSeconds(10));
        type(reset, R.id.edit_pwd, "newpass1");
        type(reset, R.id.edit_pwd_confirm, "newpass2");
        reset.findViewById(R.id.btn_next).performClick();
        // A mismatch is caught on the screen itself, so the toast is already there without
        // waiting.
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMillis(100));

        type(reset, R.id.edit_pwd_confirm, "newpass1");
        reset.findViewById(R.id.btn_next).performClick();
        waitForToast("重置成功");
        // The phone belongs to the "student" account, so the new password must be stored on that
        // record.
        assertEquals("newpass1", Store.str(user("student"), "password"));
    }

    /** The phone edited while the account check is on its way; the reset goes to the checked phone. */
    @Test
    public void resetGoesToThePhoneChecked() throws Exception {
        Activity login = openLoginPage(true);
        TestHost.tap(login.getWindow().getDecorView(), "忘记密码");
        Activity forgot = waitForNextScreen(Duration.ofSeconds(10));
        type(forgot, R.id.edit_phone, "13800000001");
        type(forgot, R.id.edit_verifyCode, smsCode(forgot, "13800000001"));
        assertTrue(click(forgot.getWindow().getDecorView(), "下一步"));
        // The phone field changes after 下一步 is tapped but before the reset screen opens. The
        // assertion on "student" shows the reset keeps the number that was checked.
        type(forgot, R.id.edit_phone, "13800000002");
        Activity reset = waitForNextScreen(Duration.ofSeconds(10));
        type(reset, R.id.edit_pwd, "newpass1");
        type(reset, R.id.edit_pwd_confirm, "newpass1");
        TestHost.tap(reset.getWindow().getDecorView(), "确定");
        waitForToast("重置成功");
        assertEquals("newpass1", Store.str(user("student"), "password"));
    }

    /** Taps the screen's 获取验证码, passes the captcha, and returns the code the server sent. */
    private String smsCode(Activity screen, String mobile) throws InterruptedException {
        // TestHost.tap finds the button by its text, the same way on every screen that calls this.
        TestHost.tap(screen.getWindow().getDecorView(), "获取验证码");
        TestHost.passCaptcha();
        String sent = screen.getString(R.string.sms_send_success);
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> sent.equals(ShadowToast.getTextOfLatestToast())));
        // Reads the code the server recorded for this mobile, which is the one the screen's
        // request produced.
        return Store.str(server.store().find("smsCodes", "mobile", mobile), "smsCode");
    }

    /**
     * The new password screen closed before the server answers the reset: the reset still
     * closes the forgotten-password page and is not told as a failure.
     */
    @Test
    public void resetAnsweredAfterItsScreenClosed() throws Exception {
        // The server's private route map is read only to keep the original changePwd handler so
        // the wrapper below can delegate to it.
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(server, "exactRoutes");
        StubServer.Handler changePwd = routes.get(StubServer.API_PREFIX + "user/changePwd");
        CountDownLatch closed = new CountDownLatch(1);
        // The replacement route blocks until the screen has been destroyed, then answers as
        // before. The 10-second await lets the request proceed even if the latch is never
        // released.
        server.api("user/changePwd", call -> {
            closed.await(10, TimeUnit.SECONDS);
            return changePwd.handle(call);
        });
        Activity login = openLoginPage(true);
        TestHost.tap(login.getWindow().getDecorView(), "忘记密码");
        Activity forgot = waitForNextScreen(Duration.ofSeconds(10));
        type(forgot, R.id.edit_phone, "13800000001");
        type(forgot, R.id.edit_verifyCode, smsCode(forgot, "13800000001"));
        assertTrue(click(forgot.getWindow().getDecorView(), "下一步"));
        // A one-element array lets the lambda hand the started intent out of the polling loop.
        Intent[] opened = new Intent[1];
        assertTrue(waitUntil(Duration.ofSeconds(10), () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // Building the screen from its intent gives the test the controller, so it can drive the
        // screen through destroy. setup runs create, start and resume.
        ActivityController<SetNewPwdActivity> reset = Robolectric.buildActivity(SetNewPwdActivity.class, opened[0]).setup();
        type(reset.get(), R.id.edit_pwd, "newpass1");
        type(reset.get(), R.id.edit_pwd_confirm, "newpass1");
        assertTrue(click(reset.get().getWindow().getDecorView(), "确定"));
        // The screen is backed out of and destroyed before the latch opens, so the server's answer
        // reaches a screen that is already gone.
        reset.get().onBackPressed();
        reset.pause().stop().destroy();
        closed.countDown();

        // The forgotten-password page must still close once the late answer arrives.
        assertTrue(waitUntil(Duration.ofSeconds(15), forgot::isFinishing));
        assertEquals("newpass1", Store.str(user("student"), "password"));
        // A late answer must not surface as a parse-error toast.
        assertNotEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
    }

}
