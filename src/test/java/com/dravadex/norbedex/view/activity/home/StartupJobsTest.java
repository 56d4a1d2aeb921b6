package com.dravadex.norbedex.view.activity.home;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeFiveFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeFourFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeOneFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeThreeFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeTwoFragment;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.view.dialog.HomeAdDialog;
import com.norbedex.edu.view.event.ToCourseListEvent;
import com.norbedex.edu.zxing.camera.CameraManager;
import com.sollavo.norbedex.ydappstatistics.service.JWebSocketClientService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhouwei.mzbanner.MZBannerView;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import server.Sessions;
import server.StubServer;

/**
 * The start-up jobs, each the way the program runs it against the stand-in: the privacy terms,
 * the guide, entering a school (domain, QR code, visitor), the boot sync, the main screen's tabs,
 * the home page and its items, the home ad and the branch school; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    private static final Duration WAIT = Duration.ofSeconds(30);

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Refusing the terms twice ends the app, and nothing is agreed. */
    @Test
    public void refusingTheTermsTwiceEndsTheApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(texts(again.getWindow().getDecorView()).contains("同意并继续"));

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            click(again.getWindow().getDecorView(), "暂时退出");
            fail("the app did not end");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(Setting.getInstance().isAgreePrivacyagreement());
    }

    /** Agreeing stores the consent, starts the SDKs and, on a first start, shows the guide. */
    @Test
    public void agreeingToTheTermsStartsTheApp() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");

        assertTrue(Setting.getInstance().isAgreePrivacyagreement());
        assertTrue(waitForNextScreen(WAIT) instanceof GuideActivity);
    }

    /** The signature check: a re-signed app is told so and stops at the splash, asking nothing. */
    @Test
    public void aResignedAppStopsAtTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("应用签名有误", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The guide's last page leads on to the school entry, and the guide is not shown again. */
    @Test
    public void theGuideLeadsToTheSchoolEntry() throws Exception {
        Setting.getInstance().setAgreePrivacyagreement(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = waitForNextScreen(WAIT);
        ViewPager pages = guide.findViewById(R.id.guide_pager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        TestHost.idle(Duration.ofMillis(100));
        pages.getChildAt(pages.getChildCount() - 1).performClick();

        assertTrue(waitForNextScreen(WAIT) instanceof SchoolScanLoginActivity);
        assertFalse(Setting.getInstance().isFirst());
    }

    /** The typed domain names the school; the boot chain stores it and opens its main screen. */
    @Test
    public void enterSchoolByDomain() throws Exception {
        MainActivity main = TestHost.enterSchool(server);

        assertEquals("127.0.0.1:" + server.port(), Setting.getInstance().getSchoolUrl());
        assertEquals(7232, Setting.getInstance().getCompanyId());
        assertEquals(1, Setting.getInstance().getSchoolId());
        assertEquals(0, main.getTabPosition(R.string.indexPage));
    }

    /** The scanned QR code holds the school's address, which the school entry then follows. */
    @Test
    public void enterSchoolByQrCode() throws Exception {
        SchoolScanLoginActivity entry = openSchoolEntry();
        click(entry.getWindow().getDecorView(), entry.getString(R.string.school_scan_title));
        TestHost.idle(Duration.ofMillis(500));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        click(entry.getWindow().getDecorView(), "开始扫码");
        Intent scan = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.surfaceCreated(null);
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("http://127.0.0.1:" + server.port() + "/", size.width, size.height));
        assertTrue(waitUntil(WAIT, capture::isFinishing));
        shadowOf(entry).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
        assertEquals("127.0.0.1:" + server.port(), Setting.getInstance().getSchoolUrl());
    }

    /** Where the school allows visitors, the visitor button enters the school the server names. */
    @Test
    public void enterAsVisitor() throws Exception {
        server.store().object("visitorSet").addProperty("visitorSet", true);
        SchoolScanLoginActivity entry = openSchoolEntry();
        View visitor = entry.findViewById(R.id.sb_yk_enter);
        assertEquals(View.VISIBLE, visitor.getVisibility());
        assertFalse(texts(entry.getWindow().getDecorView()).contains(entry.getString(R.string.school_scan_title)));
        visitor.performClick();

        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
        assertEquals("127.0.0.1:" + server.port(), Setting.getInstance().getSchoolUrl());
    }

    /**
     * On the next start the school is known: the splash goes to the boot screen, which shows
     * the school's stored splash ad (a tap is remembered), syncs and opens the main screen.
     */
    @Test
    public void bootSyncShowsTheSplashAd() throws Exception {
        TestHost.enterSchool(server).finish();
        String token = Setting.getInstance().getToken();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity show = waitForNextScreen(WAIT);
        assertTrue(show instanceof ShowActivity);
        assertEquals(View.VISIBLE, show.findViewById(R.id.show_image).getVisibility());
        TestHost.tap(show.findViewById(R.id.show_image));
        assertTrue(YunApplation.isClick);

        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
        assertNotEquals(token, Setting.getInstance().getToken());
        assertEquals(Sessions.State.VALID, server.sessions().check(Setting.getInstance().getToken()));
    }

    /** A tapped splash ad leads, once the home ad is closed, to the page its link names. */
    @Test
    public void aTappedSplashAdIsFollowed() throws Exception {
        TestHost.enterSchool(server).finish();
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestHost.tap(waitForNextScreen(WAIT).findViewById(R.id.show_image));
        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
        Dialog[] shown = new Dialog[1];
        assertTrue(waitUntil(WAIT, () -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof HomeAdDialog && dialog.isShowing()).reduce((first, last) -> last).orElse(null)) != null));
        shown[0].findViewById(R.id.ibClose).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().contains("MeetCourseDetail"));
        assertEquals(1, opened.getLongExtra("COURSE_ID", 0));
    }

    /** The bottom bar holds the school's foot pages in order; a tap shows that page. */
    @Test
    public void mainTabsSwitchPages() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        ViewPager pages = main.findViewById(com.gartaro.video.R.id.vp_content);

        click(main.findViewById(R.id.tab_bottom), "题库");
        assertEquals(2, pages.getCurrentItem());
        EventBus.getDefault().post(new ToCourseListEvent());
        assertEquals(1, pages.getCurrentItem());
    }

    /**
     * The home page is the template's home mode, and shows the school's sections (the third names an open class's
     * teacher once); in the second and third the course and package cards name their courses' teachers; a logged-in
     * user sees the plans with their learner counts (in the second with their courses' teachers); the fourth's course
     * cards name their categories.
     */
    @Test
    public void homeModulesFollowTheTemplateMode() throws Exception {
        TestHost.enterSchool(server).finish();
        TestHost.logIn("13800000001", "123456");
        Class<?>[] modes = {HomeModeOneFragment.class, HomeModeTwoFragment.class, HomeModeThreeFragment.class,
                HomeModeFourFragment.class, HomeModeFiveFragment.class};
        for (int mode = 1; mode <= modes.length; mode++) {
            TemplateStyle template = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
            template.setIndexTemplateStyle(mode);
            YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().update(template);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeBaseFragment home = home(main);
            assertEquals(modes[mode - 1], home.getClass());
            assertTrue("mode " + mode, waitUntil(WAIT, () -> texts(home.requireView()).contains("推荐课程")));
            Set<String> shown = texts(home.requireView());
            assertTrue("mode " + mode + ": " + shown, shown.contains("初级会计实务精讲班") && shown.contains("资讯") && shown.contains("满减券")
                    && (mode != 3 || shown.contains("主讲：张老师")));
            assertTrue("mode " + mode, mode != 2 && mode != 3 || card(home.requireView(), "初级会计实务精讲班").contains("张老师")
                    && card(home.requireView(), "初级会计全科通关套餐").containsAll(Set.of("王老师", "张老师")));
            assertTrue("mode " + mode, mode != 1 || waitUntil(WAIT, () -> texts(home.requireView()).containsAll(Set.of("58人报名", "120人报名"))));
            if (mode == 1) {
                TestHost.tap(home.requireView(), "会计方向");
                View plans = shownPage(home.requireView(), "会计从业 30 天计划");
                assertTrue(waitUntil(WAIT, () -> texts(plans).contains("会计从业 30 天计划")));
                assertFalse(texts(plans).contains("免费入门计划"));
            }
            assertTrue("mode " + mode, mode != 2 || card(home.requireView(), "会计从业 30 天计划").containsAll(Set.of("已有58人购买", "王老师", "张老师")));
            assertTrue("mode " + mode, mode != 4 || card(home.requireView(), "初级会计实务精讲班").contains("财会-初级会计"));
            main.finish();
        }
    }

    /**
     * The home page's rows: in templates 2-5 a tap on the title of a news, Q&A, question-bank, open-course or
     * category row opens its page (the ended open course tells it has no replay).
     */
    @Test
    public void homeRowsOfEachTemplateOpenTheirPages() throws Exception {
        TestHost.enterSchool(server).finish();
        String[] news = {"2025 年初级会计考试报名通知", "NewsDetailActivity"};
        String[] qa = {"会计要素有哪些？", "QaDetailActivity"};
        String[] bank = {"初级会计题库", "YdTk2SubjectDetailActivity"};
        String[] open = {"会计入门公开课", "暂无回放"};
        String[][][] rows = {{news, qa, bank, open}, {news, qa, bank, open},
                {{"【推荐】 2025 年初级会计考试报名通知", "NewsDetailActivity"}, qa, open, {"财会", "课程"}}, {news, qa, bank, open}};
        for (int mode = 2; mode <= 5; mode++) {
            TemplateStyle template = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
            template.setIndexTemplateStyle(mode);
            YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().update(template);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View home = home(main).requireView();
            for (String[] row : rows[mode - 2]) {
                assertTrue("mode " + mode + ": " + row[0], waitUntil(WAIT, () -> texts(home).contains(row[0])));
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                ShadowToast.reset();
                TestHost.tap(home, row[0]);
                assertTrue("mode " + mode + ": " + row[0], waitUntil(WAIT, () -> row[1].equals(outcome(main))));
            }
            main.finish();
        }
    }

    /**
     * The home top-nav items stand side by side in one row, and each that is no bottom tab opens its own
     * screen; so do a news, a Q&A and a question-bank row.
     */
    @Test
    public void openAHomeItem() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        HomeBaseFragment home = home(main);
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains("培优计划")));
        View one = ((ViewGroup) TestHost.find(home.requireView(), "课程包").getParent()).getChildAt(0);
        View two = ((ViewGroup) TestHost.find(home.requireView(), "名师").getParent()).getChildAt(0);
        int[] first = new int[2], second = new int[2];
        one.getLocationOnScreen(first);
        two.getLocationOnScreen(second);
        assertTrue("icons side by side", first[1] == second[1] && first[0] >= 0 && first[0] + one.getWidth() <= second[0]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        String[][] rows = {{"课程包", "CoursePackageActivity"}, {"名师", "TeacherListActivity"}, {"问答", "QaListActivity"},
                {"公开课", "OpenCourseListActivity"}, {"会员", "VipAreaActivity"}, {"新闻", "NewsActivity"},
                {"课表", "MyTimeTableActivity"}, {"培优计划", "TrainingPlanListActivity"},
                {"2025 年初级会计考试报名通知", "NewsDetailActivity"}, {"会计要素有哪些？", "QaDetailActivity"},
                {"初级会计题库", "YdTk2SubjectDetailActivity"}};
        for (String[] row : rows) {
            TestHost.tap(home.requireView(), row[0]);
            Intent[] next = new Intent[1];
            assertTrue(row[0], waitUntil(WAIT, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            assertTrue(row[0], next[0].getComponent().getClassName().endsWith("." + row[1]));
        }
    }

    /** The arrow of a course-package module shown without category tabs (热门套餐) opens the package list. */
    @Test
    public void aPackageModulesArrowOpensThePackageList() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        HomeBaseFragment home = home(main);
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains("热门套餐")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestHost.tap(((View) TestHost.find(home.requireView(), "热门套餐").getParent()).findViewById(R.id.yd_home_mode1_load_more));
        Intent[] next = new Intent[1];
        assertTrue(waitUntil(WAIT, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().endsWith(".CoursePackageActivity"));
    }

    /** A section that one refresh finds empty (the news) shows again when a later refresh brings it. */
    @Test
    public void aSectionLeftEmptyByARefreshComesBack() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        HomeBaseFragment home = home(main);
        String news = "2025 年初级会计考试报名通知";
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains(news)));
        SmartRefreshLayout refresh = home.requireView().findViewById(R.id.swipeToLoadLayout);
        List<JsonObject> stored = server.store().list("news");
        server.store().array("news").asList().clear();
        refresh.autoRefresh();
        assertTrue(waitUntil(WAIT, () -> !texts(home.requireView()).contains(news) && refresh.getState() == RefreshState.None));

        stored.forEach(item -> server.store().add("news", item));
        refresh.autoRefresh();
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains(news)));
    }

    /** A tapped home coupon is claimed and shows drawn, the other not; a second tap is told that it is held already. */
    @Test
    public void claimAHomeCoupon() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        TestHost.logIn("13800000002", "abc123");
        HomeBaseFragment home = home(main);
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains("满减券")));
        assertFalse(drawn(home.requireView(), "满减券") || drawn(home.requireView(), "打折券"));

        TestHost.tap(home.requireView(), "满减券");
        assertTrue(waitUntil(WAIT, () -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitUntil(WAIT, () -> drawn(home.requireView(), "满减券")));
        assertFalse(drawn(home.requireView(), "打折券"));
        TestHost.tap(home.requireView(), "满减券");
        assertTrue(waitUntil(WAIT, () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.store().list("userCoupons", held -> held.get("couponId").getAsLong() == 1).size());
    }

    /** The home ad pops up over the main screen; a tap opens its page and is counted. */
    @Test
    public void homeAdPopsUpAndCountsATap() throws Exception {
        TestHost.enterSchool(server);
        Dialog[] shown = new Dialog[1];
        assertTrue(waitUntil(WAIT, () -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof HomeAdDialog && dialog.isShowing()).findFirst().orElse(null)) != null));
        Dialog ad = shown[0];
        MZBannerView<?> banner = ad.findViewById(R.id.bannerHomeAd);
        ViewPager pages = banner.getViewPager();
        pages.getChildAt(0).performClick();

        assertFalse(ad.isShowing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dravadex.norbedex.view.activity.web.GartaroBrowerActivity", opened.getComponent().getClassName());
        assertTrue(waitUntil(WAIT, () -> server.store().list("adClicks").size() == 1));
        assertEquals(1, server.store().list("adClicks").get(0).get("adId").getAsLong());
    }

    /** Picking another branch school from the home header reloads its menu and the main screen. */
    @Test
    public void switchBranchSchool() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        HomeBaseFragment home = home(main);
        waitUntil(WAIT, () -> texts(home.requireView()).contains("总校"));
        click(home.requireView(), "总校");
        TestHost.idle(Duration.ofMillis(500));
        Dialog schools = ShadowDialog.getLatestDialog();
        assertTrue(schools.isShowing());
        click(schools.getWindow().getDecorView(), "上海分校");

        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
        assertEquals(2, Setting.getInstance().getSchoolId());
        assertTrue(main.isFinishing());
    }

    /** The tab keys: each foot page is found by its string key; a page that is no foot tab is not. */
    @Test
    public void tabsAreFoundByTheirPageKey() throws Exception {
        MainActivity main = TestHost.enterSchool(server);

        assertEquals(1, main.getTabPosition(R.string.course));
        assertEquals(2, main.getTabPosition(R.string.my_tiku));
        assertEquals(3, main.getTabPosition(R.string.my));
        assertEquals(-1, main.getTabPosition(R.string.news));
        assertEquals(4, main.getTabMap().size());
    }

    /**
     * Domain parsing: a branch address (/schools/suffix) enters that branch school.
     */
    @Test
    public void aBranchAddressEntersThatBranch() throws Exception {
        SchoolScanLoginActivity entry = openSchoolEntry();
        EditText domain = entry.findViewById(R.id.user_yd_school_query_tv);
        domain.setText("http://127.0.0.1:" + server.port() + "/schools/sh");
        click(entry.getWindow().getDecorView(), "确定");

        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
        assertEquals("sh", Setting.getInstance().getSchoolSuffix());
        assertEquals("127.0.0.1:" + server.port(), Setting.getInstance().getSchoolUrl());
        assertEquals(2, Setting.getInstance().getSchoolId());
    }

    /** The boot chain's error path: a domain the server does not know is told, no school is kept, and the right one is then taken. */
    @Test
    public void anUnknownSchoolIsTold() throws Exception {
        SchoolScanLoginActivity entry = openSchoolEntry();
        ((EditText) entry.findViewById(R.id.user_yd_school_query_tv)).setText("nowhere.example");
        click(entry.getWindow().getDecorView(), "确定");

        Dialog[] hint = new Dialog[1];
        assertTrue(waitUntil(WAIT, () -> (hint[0] = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && texts(dialog.getWindow().getDecorView()).contains("没有找到该网校，请检查网校地址")).findFirst().orElse(null)) != null));
        click(hint[0].getWindow().getDecorView(), "确定");
        assertEquals(-1, Setting.getInstance().getCompanyId());
        assertFalse(entry.isFinishing());

        ((EditText) entry.findViewById(R.id.user_yd_school_query_tv)).setText("127.0.0.1:" + server.port());
        click(entry.getWindow().getDecorView(), "确定");
        assertTrue(waitForNextScreen(WAIT) instanceof MainActivity);
    }

    /**
     * The token flow: a token the server no longer knows gets flag 100; the app fetches a new one
     * and replays the request, so the page still loads.
     */
    @Test
    public void anExpiredTokenIsRenewedAndTheRequestReplayed() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        HomeBaseFragment home = home(main);
        waitUntil(WAIT, () -> texts(home.requireView()).contains("推荐课程"));
        String stale = "0123456789abcdef0123456789abcdef";
        Setting.getInstance().setToken(stale);

        ((SmartRefreshLayout) home.requireView().findViewById(R.id.swipeToLoadLayout)).autoRefresh();

        assertTrue(waitUntil(WAIT, () -> !stale.equals(Setting.getInstance().getToken())));
        assertEquals(Sessions.State.VALID, server.sessions().check(Setting.getInstance().getToken()));
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains("推荐课程")));
    }

    /**
     * The statistics socket, which carries the device, the user and the token, opens over TLS: a
     * second start of its service (the app started again) replaces the connection once, and the
     * first one's close then asks for no reconnect that would replace it.
     */
    @Test
    public void aSecondStartKeepsTheStatisticsSocket() throws Exception {
        AtomicInteger opened = new AtomicInteger();
        WebSocketServer netty = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { opened.incrementAndGet(); }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { }
        };
        SSLContext plain = secure(netty);
        netty.start();
        assertTrue(waitUntil(WAIT, () -> netty.getPort() > 0));
        Setting.getInstance().setNettyDomain("127.0.0.1:" + netty.getPort());
        ServiceController<JWebSocketClientService> service = Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1);
        assertTrue(waitUntil(WAIT, () -> opened.get() == 1));

        service.startCommand(0, 2);
        assertTrue(waitUntil(WAIT, () -> opened.get() == 2));
        assertFalse(waitUntil(Duration.ofSeconds(3), () -> opened.get() > 2));
        service.destroy();
        netty.stop();
        SSLContext.setDefault(plain);
    }

    /** The school entry as a user who agreed to the terms and saw the guide reaches it. */
    private SchoolScanLoginActivity openSchoolEntry() throws Exception {
        Setting.getInstance().setAgreePrivacyagreement(true);
        Setting.getInstance().setFirst();
        Robolectric.buildActivity(SplashActivity.class).setup();
        SchoolScanLoginActivity entry = (SchoolScanLoginActivity) waitForNextScreen(WAIT);
        assertTrue(waitUntil(WAIT, () -> entry.findViewById(R.id.user_yd_school_query_tv) != null));
        return entry;
    }

    /** What a tap led to: the screen it opened, else the toast it showed, else 课程 once the course tab shows. */
    private static String outcome(MainActivity main) {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (opened != null) {
            return opened.getComponent().getShortClassName().replaceAll(".*\\.", "");
        }
        ViewPager pages = main.findViewById(com.gartaro.video.R.id.vp_content);
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : pages.getCurrentItem() == main.getTabPosition(R.string.course) ? "课程" : null;
    }

    /** The texts of the list row (a card) that shows the text. */
    private static Set<String> card(View root, String text) {
        View row = TestHost.find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return texts(row);
    }

    /** The page that the pager holding the text shows. */
    private static View shownPage(View root, String text) {
        View view = TestHost.find(root, text);
        while (!(view instanceof ViewPager)) {
            view = (View) view.getParent();
        }
        ViewPager pager = (ViewPager) view;
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    /** Whether the home coupon of that title shows as drawn: its stamp shown. */
    private static boolean drawn(View home, String title) {
        return ((View) TestHost.find(home, title).getParent()).findViewById(R.id.home_coupons_img).isShown();
    }

    private HomeBaseFragment home(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeBaseFragment) {
                return (HomeBaseFragment) page;
            }
        }
        throw new AssertionError("no home page");
    }

    /** A camera preview frame (YUV, luminance first) that shows the QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * Has the socket server speak TLS only, with a certificate made for 127.0.0.1 that the app's
     * default TLS context then trusts; returns the default context to put back.
     */
    private static SSLContext secure(WebSocketServer netty) throws Exception {
        File store = File.createTempFile("socket", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "socket", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "1",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        netty.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        SSLContext plain = SSLContext.getDefault();
        SSLContext.setDefault(tls);
        return plain;
    }

    /** A home coupon that the school turns into a goods coupon no longer shows the course range it had. */
    @Test
    public void homeCouponTurnedGoodsCouponDropsItsOldRange() throws Exception {
        MainActivity main = TestHost.enterSchool(server);
        TestHost.logIn("13800000002", "abc123");
        HomeBaseFragment home = home(main);
        assertTrue(waitUntil(WAIT, () -> texts(home.requireView()).contains("可用于全部课程")));
        server.store().find("coupons", "id", 2).addProperty("multiCommodityFlag", 1);
        TestHost.tap(home.requireView(), "满减券"); // claiming one loads the list again
        assertTrue(waitUntil(WAIT, () -> drawn(home.requireView(), "满减券")));
        assertFalse(texts(home.requireView()).contains("可用于全部课程"));
    }
}
