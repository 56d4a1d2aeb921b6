package com.dravadex.norbedex.view.activity.home;

import static org.junit.Assert.assertEquals;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The start-up jobs, each the way the program runs it against the stand-in: the privacy terms,
 * the guide, entering a school (domain, QR code, visitor), the boot sync, the main screen's tabs,
 * the home page and its items, the home ad and the branch school.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHost.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** J4: the typed domain names the school; the boot chain stores it and opens its main screen. */
    @Test
    public void enterSchoolByDomain() throws Exception {
        MainActivity main = TestHost.enterSchool(server);

        assertEquals("127.0.0.1:" + server.port(), Setting.getInstance().getSchoolUrl());
        assertEquals(7232, Setting.getInstance().getCompanyId());
        assertEquals(1, Setting.getInstance().getSchoolId());
        assertEquals(0, main.getTabPosition(R.string.indexPage));
    }
}
