package com.dravadex.norbedex;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.idle;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;

import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.activity.home.SplashActivity;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        StubServer server = TestHost.startServer(Integer.getInteger("port", 0));
        try {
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
            if (screen instanceof MainActivity) {
                System.out.println("tabs: " + tabs((MainActivity) screen));
                for (Fragment page : ((MainActivity) screen).getSupportFragmentManager().getFragments()) {
                    if (page instanceof HomeBaseFragment) {
                        System.out.println("home (" + page.getClass().getSimpleName() + "): " + texts(page.requireView()));
                    }
                }
            } else {
                System.out.println("shows: " + texts(screen.getWindow().getDecorView()));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()));
            }
        } finally {
            server.stop();
        }
    }

    /** The titles of the main screen's bottom bar. */
    private List<String> tabs(MainActivity main) {
        CommonTabLayout bar = main.findViewById(R.id.tab_bottom);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getTabCount(); i++) {
            titles.add(bar.getTitleView(i).getText().toString());
        }
        return titles;
    }

    /**
     * What a user does on each screen of the start: agree to the terms, type the school's domain.
     * The guide and the boot screen need nothing; they move on by themselves.
     */
    private void actAsUser(Activity screen, StubServer server) throws InterruptedException {
        if (screen instanceof SplashActivity) {
            Dialog terms = ShadowDialog.getLatestDialog();
            if (terms != null && terms.isShowing()) {
                click(terms.getWindow().getDecorView(), "同意");
            }
        } else if (screen instanceof SchoolScanLoginActivity) {
            waitUntil(Duration.ofSeconds(30), () -> screen.findViewById(R.id.user_yd_school_query_tv) != null);
            EditText domain = screen.findViewById(R.id.user_yd_school_query_tv);
            domain.setText("127.0.0.1:" + server.port());
            click(screen.getWindow().getDecorView(), "确定");
        }
    }
}
