package com.dravadex.norbedex.view.widget.jsbridge;

/**
 * Handles one message the page sends over the JS bridge; the answer goes back through the
 * function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
