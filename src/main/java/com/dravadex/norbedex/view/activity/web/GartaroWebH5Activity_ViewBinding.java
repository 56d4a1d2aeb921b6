/*
 * Looks up the activity's navigation bar, X5 web view and back button in a view tree, stores them
 * in the activity's fields, and sets those fields back to null on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set.
 * Unbind may run only once per binding object.
 */
package com.dravadex.norbedex.view.activity.web;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class GartaroWebH5Activity_ViewBinding implements Unbinder {
  private GartaroWebH5Activity target;

  public GartaroWebH5Activity_ViewBinding(GartaroWebH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GartaroWebH5Activity_ViewBinding(GartaroWebH5Activity target, View source) {
    this.target = target;

    // The navigation view id comes from a different R class than the other two ids, and all three
    // views must exist in the layout being searched.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.webview5, "field 'mWebView'", X5WebView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.bt_back, "field 'bt_back'", Button.class);
  }

  @Override
  public void unbind() {
    GartaroWebH5Activity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.mWebView = null;
    target.bt_back = null;
  }
}
