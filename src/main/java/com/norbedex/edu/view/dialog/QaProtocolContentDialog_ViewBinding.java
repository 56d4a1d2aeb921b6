/*
 * Connects a QaProtocolContentDialog to its views: it stores the backdrop and the web view in the
 * dialog's fields and routes both button clicks to viewClick. Each lookup throws if its view is
 * missing from the layout, and unbind undoes all of this exactly once.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class QaProtocolContentDialog_ViewBinding implements Unbinder {
  private QaProtocolContentDialog target;

  private View view7f0905cd;

  private View view7f0905ce;

  public QaProtocolContentDialog_ViewBinding(QaProtocolContentDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public QaProtocolContentDialog_ViewBinding(final QaProtocolContentDialog target, View source) {
    this.target = target;

    View view;
    target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.webView = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.webview, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, com.gartaro.video.R.id.confirm_dialog_cancel, "method 'viewClick'");
    view7f0905cd = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartaro.video.R.id.confirm_dialog_configm, "method 'viewClick'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QaProtocolContentDialog target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_all = null;
    target.webView = null;

    view7f0905cd.setOnClickListener(null);
    view7f0905cd = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
  }
}
