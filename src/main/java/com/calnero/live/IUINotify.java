/*
 * Lets live-room code report messages and diagnostics to whatever UI hosts it.
 */
package com.calnero.live;

public interface IUINotify {
    void toastMsg(String msg);
    void diagnose(DiagnoseParam param);

    class DiagnoseParam {

    }
}
