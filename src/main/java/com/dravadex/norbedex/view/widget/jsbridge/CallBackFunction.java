package com.dravadex.norbedex.view.widget.jsbridge;

/**
 * Carries an answer across the JS bridge: the page's answer to a call from the app, or the app's
 * answer to a message from the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
