/*
 * Stand-in for the support library's ActivityCompat (android.support, not on the class path; the
 * app uses AndroidX). ARouter 1.5.2 starts its activity routes through these two calls; they are
 * handed on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
