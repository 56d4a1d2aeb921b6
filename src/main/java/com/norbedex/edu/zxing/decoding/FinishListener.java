/*
 * Finishes the given activity on any of three triggers: a dialog button click, a dialog cancel, or
 * being run as a Runnable. Both dialog callbacks delegate to run().
 */
package com.norbedex.edu.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to exit the app in a few cases.
 */
public final class FinishListener
        implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
  static String YDHXSTRING = "示例企业" ;

  private final Activity activityToFinish;

  /**
   * The activity is held for the listener's lifetime and is finished each time run() is called.
   */
  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  public void run() {
    activityToFinish.finish();
  }

}
