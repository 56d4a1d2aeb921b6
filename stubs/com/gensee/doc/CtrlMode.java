/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): what a document view lets the user do.
 */
package com.gensee.doc;

public enum CtrlMode {
    /** Look only. */
    SIGHT,
    /** Draw on the page. */
    EDIT
}
