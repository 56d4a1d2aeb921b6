package com.dravadex.norbedex.view.widget.jsbridge;

/**
 * Answers a page message that has no handler of its own registered.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
