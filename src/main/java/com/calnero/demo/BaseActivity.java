package com.calnero.demo;

/**
 * Base of the demo's input screen: the live demo's base activity, with its message shown as a
 * toast on the UI thread.
 */
public class BaseActivity extends com.calnero.rtdemo.BaseActivity {

    public void toast(String msg) {
        toastMsg(msg);
    }
}
