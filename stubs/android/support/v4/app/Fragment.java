/*
 * Stand-in for the support library's Fragment (android.support, not on the class path; the app's
 * fragments are AndroidX). ARouter names it for fragment routes, which the app has none of; the
 * class only has to exist for ARouter to link.
 */
package android.support.v4.app;

public class Fragment {
}
