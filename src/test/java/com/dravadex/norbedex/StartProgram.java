package com.dravadex.norbedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.activity.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import server.StubServer;

/**
 * The start (README): starts the backend stand-in, then runs the app under Robolectric from its
 * launcher (SplashActivity) the way a first-time user goes: accepts the privacy terms, lets the
 * guide run out, enters the stand-in's school by its domain and waits through the boot chain.
 * Prints each screen reached and what the last one shows. Run it with
 * {@code mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false [-Dport=N]}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start(Integer.getInteger("port", 0));
        try {
            // The host's part: this process is the app's own (its applicationId), and the app's
            // server setting names the stand-in, as it would after a start with that setting.
            ShadowApplication.setProcessName("com.norbedex.edu.ysk");
            Setting.getInstance().setCustomUrl(server.baseUrl());
            ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getApplication(), "initSDKEnvironment");

            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int step = 0; step < 10 && !(screen instanceof MainActivity); step++) {
                System.out.println("screen: " + screen.getClass().getSimpleName());
                actAsUser(screen, server);
                Activity next = waitForNextScreen(Duration.ofSeconds(30));
                if (next == null) {
                    break;
                }
                screen = next;
            }
            idle(Duration.ofSeconds(5));
            System.out.println("reached: " + screen.getClass().getSimpleName());
            System.out.println("shows: " + texts(screen.getWindow().getDecorView()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * What a user does on each screen of the start: agree to the terms, type the school's domain.
     * The guide and the boot screen need nothing; they move on by themselves.
     */
    private void actAsUser(Activity screen, StubServer server) {
        if (screen instanceof SplashActivity) {
            Dialog terms = ShadowDialog.getLatestDialog();
            if (terms != null && terms.isShowing()) {
                click(terms.getWindow().getDecorView(), "同意");
            }
        } else if (screen instanceof SchoolScanLoginActivity) {
            idle(Duration.ofSeconds(2));
            EditText domain = screen.findViewById(R.id.user_yd_school_query_tv);
            domain.setText("127.0.0.1:" + server.port());
            click(screen.getWindow().getDecorView(), "确定");
        }
    }

    /**
     * Runs the main looper (and the time it waits for) until the app starts another screen.
     */
    private Activity waitForNextScreen(Duration timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(500));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(50);
        }
        return null;
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static boolean click(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static Set<String> texts(View view) {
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
