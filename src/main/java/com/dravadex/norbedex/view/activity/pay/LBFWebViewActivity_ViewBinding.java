/*
 * Butter Knife binding that fills LBFWebViewActivity's web view and navigation bar fields from the
 * view tree when it is constructed, and nulls them again in unbind.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class LBFWebViewActivity_ViewBinding implements Unbinder {
  private LBFWebViewActivity target;

  public LBFWebViewActivity_ViewBinding(LBFWebViewActivity target) {
    // With no root given, the binding searches the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LBFWebViewActivity_ViewBinding(LBFWebViewActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The quoted text names the field in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    LBFWebViewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ydcustomnavigationview = null;
  }
}
