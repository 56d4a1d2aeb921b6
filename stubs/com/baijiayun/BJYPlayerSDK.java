/*
 * Stand-in for the Baijiayun player SDK's settings (the SDK can't be had): the school's private
 * domain, the environment, and whether replays read the users' own signals.
 */
package com.baijiayun;

public final class BJYPlayerSDK {

    public static String CUSTOM_DOMAIN;
    public static boolean IS_DEVELOP_MODE;
    public static boolean enablePlaybackUserSignal;

    private BJYPlayerSDK() {
    }
}
