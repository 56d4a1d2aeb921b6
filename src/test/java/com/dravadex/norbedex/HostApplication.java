package com.dravadex.norbedex;

import com.norbedex.edu.YunApplation;

/**
 * The program's application as a device runs it. Android never calls onTerminate on a device;
 * Robolectric calls it after every test, where YunApplation's System.exit would end the test run.
 */
public class HostApplication extends YunApplation {

    @Override
    public void onTerminate() {
    }
}
