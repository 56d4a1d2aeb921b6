package com.dravadex.norbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.home.SplashActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.norbedex.edu.data.ModeController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import server.StubServer;
import server.VideoApi;

/**
 * The host's part of a run, shared by the start and the tests: the backend stand-in in this
 * process, the app pointed at it by its own setting, and what a user does on a screen.
 */
public final class TestHost {

    /** How long a test waits for the stand-in's replies to show. */
    public static final Duration WAIT = Duration.ofSeconds(10);

    private TestHost() {
    }

    /**
     * Starts the stand-in on a free port (or the given one) and points the app at it: this process
     * carries the app's own process name (its applicationId), and the app's customUrl setting names
     * the stand-in, as after a restart with that setting (YunApplation reads it when it starts).
     */
    public static StubServer startServer(int port) throws IOException {
        StubServer server = new StubServer();
        server.start(port);
        ShadowApplication.setProcessName("com.norbedex.edu.ysk");
        Setting.getInstance().setCustomUrl(server.baseUrl());
        ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getApplication(), "initSDKEnvironment");
        VideoApi.pointPlayers(server);
        return server;
    }

    /**
     * The program's own way into the stand-in's school, as a user who agreed to the terms and saw
     * the guide on an earlier start goes: the splash routes to the school entry, the user types the
     * school's domain and submits it, and the boot chain ends on the main screen, which is returned.
     */
    public static MainActivity enterSchool(StubServer server) throws ClassNotFoundException, InterruptedException {
        Setting.getInstance().setAgreePrivacyagreement(true);
        Setting.getInstance().setFirst();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity entry = waitForNextScreen(Duration.ofSeconds(30));
        waitUntil(Duration.ofSeconds(30), () -> entry.findViewById(R.id.user_yd_school_query_tv) != null);
        ((EditText) entry.findViewById(R.id.user_yd_school_query_tv)).setText("127.0.0.1:" + server.port());
        click(entry.getWindow().getDecorView(), "确定");
        return (MainActivity) waitForNextScreen(Duration.ofSeconds(60));
    }

    /** Runs the main looper, and the time it waits for, for the given duration. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Idles until the app starts another screen, then creates and shows it; null on timeout. */
    public static Activity waitForNextScreen(Duration timeout) throws ClassNotFoundException, InterruptedException {
        Intent[] started = new Intent[1];
        if (!waitUntil(timeout, () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started[0] = intent != null && intent.getComponent() != null ? intent : null;
            return started[0] != null;
        })) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Idles the main looper while the stand-in answers on its own threads, until the condition
     * holds (true) or the timeout passes (false).
     */
    public static boolean waitUntil(Duration timeout, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Logs in through the program's own login screen, as ModeController.startLogin opens it (the
     * school must have been entered): once the page has its configuration (its button reads
     * "login"), switches an SMS-code page to password login, types the account and password, ticks
     * the agreement and taps the login button, then runs the post-login chain until the page
     * closes. Fails when the page stays open.
     */
    public static void logIn(String account, String password) throws ClassNotFoundException, InterruptedException {
        ModeController.startLogin(RuntimeEnvironment.getApplication());
        logInOnTheOpenedPage(account, password);
    }

    /** Logs in, as logIn does, on the login page that the program opened itself. */
    public static void logInOnTheOpenedPage(String account, String password) throws ClassNotFoundException, InterruptedException {
        Activity login = waitForNextScreen(Duration.ofSeconds(10));
        Activity page = login;
        waitUntil(Duration.ofSeconds(10), () -> page.getString(R.string.login).contentEquals(((TextView) page.findViewById(R.id.btn_next)).getText()));
        if (click(login.getWindow().getDecorView(), "密码登录")) {
            login = passwordLoginPage();
        }
        ((EditText) login.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        for (long end = System.currentTimeMillis() + 20000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            idle(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        if (!login.isFinishing()) {
            throw new AssertionError("the login page stayed open: " + texts(login.getWindow().getDecorView()));
        }
    }

    /**
     * The password login page that the SMS login page's switch opens (marked by the program as
     * opened by hand); another login page that the app opened meanwhile is passed over.
     */
    public static Activity passwordLoginPage() throws ClassNotFoundException, InterruptedException {
        Activity page = waitForNextScreen(Duration.ofSeconds(10));
        while (page != null && !page.getIntent().getBooleanExtra("isHand", false)) {
            page = waitForNextScreen(Duration.ofSeconds(10));
        }
        return page;
    }

    /** Turns the first wheel under root by one entry, as a finger does, so that its picker hears of it. */
    public static void turnWheel(View root) {
        NumberPicker wheel = wheel(root);
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, wheel.getValue() + 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the screen run until it shows the expected value (replies come on the network's threads). */
    public static <T> void expect(T expected, Supplier<T> shown) throws InterruptedException {
        waitUntil(WAIT, () -> expected.equals(shown.get()));
        assertEquals(expected, shown.get());
    }

    /** A user's tap on a text, a row or a tab around it; then the screen reacts (ButterKnife takes one click per frame). */
    public static void tap(View root, String text) {
        assertTrue(text, click(root, text));
        idle(Duration.ofMillis(500));
    }

    /** A user's tap on a picture or an icon: the nearest view from it upwards that takes clicks takes it. */
    public static void tap(View view) {
        assertTrue(String.valueOf(view), clickUpwards(view));
        idle(Duration.ofMillis(500));
    }

    /** Clicks the nearest view around the shown text that takes clicks, as a tap on a list row. */
    public static boolean clickRow(View root, String text) {
        return clickUpwards(find(root, text));
    }

    /** Clicks the nearest view from the given one upwards that takes clicks; false when none does. */
    private static boolean clickUpwards(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** The shown dialog that shows the text, once it is up. */
    public static Dialog dialogShowing(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        assertTrue(text, waitUntil(Duration.ofSeconds(20), () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)).findFirst().orElse(null)) != null));
        return found[0];
    }

    /** The first shown text view under root whose text is the given one, or null. */
    public static TextView find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Does what the student does on the captcha page that the program's TCaptchaH5Dialog shows
     * (the stand-in's page, which a JVM WebView can't run): waits until the page is loaded, which
     * then asks the app for appEntry, and taps it, which hands the app a passed ticket.
     */
    public static void passCaptcha() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        com.tencent.smtt.sdk.WebView page = dialog.findViewById(R.id.webview);
        waitUntil(Duration.ofSeconds(10), () -> String.valueOf(page.getUrl()).startsWith("file:"));
        page.getWebViewClient().shouldOverrideUrlLoading(page, "http://app.local/appApi/user/tencentCaptchaPageFinish");
        page.getWebViewClient().shouldOverrideUrlLoading(page,
                "http://www.app-host.example/appApi/user/tencentCaptchaCallBack?success=1&ticket=t1&randstr=r1");
    }

    /** The album stand-in that the screen opened hands back one picture, as a user picking one would. */
    public static void pickPicture(Activity screen) throws IOException {
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(album);
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("picked.png", Uri.fromFile(picture), picture.getPath(), "image/png", picture.length(), 0));
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    /**
     * Clicks the first shown view under root whose text is the given one, as a tap on it does: the
     * nearest view from it upwards that handles clicks takes the click.
     */
    public static boolean click(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.hasOnClickListeners()) {
                    return target.performClick();
                }
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts the shown views under root show, in layout order. */
    /** The whole window of a screen. */
    public static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    public static Set<String> texts(View view) {
        Set<String> texts = new LinkedHashSet<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
