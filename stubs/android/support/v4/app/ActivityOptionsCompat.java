/*
 * Stand-in for the support library's ActivityOptionsCompat (android.support, not on the class
 * path). ARouter's Postcard names it in withOptionsCompat, which the app never calls; the class
 * only has to exist for ARouter to link.
 */
package android.support.v4.app;

public class ActivityOptionsCompat {
}
