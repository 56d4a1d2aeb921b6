/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): names it keeps settings under.
 */
package com.zalrerex.comon_ui.consts;

public final class Consts {
    /** The shared preferences of the replay player. */
    public static final String TF_SP_NAME = "zalrerex_tf";

    private Consts() {
    }
}
