/*
 * Connects the two views NewsDetailActivity reads to the views under a root: by default the
 * activity window's decor view. Each lookup is "required", so a missing id or wrong type fails at
 * binding time. unbind nulls the fields, and a second unbind throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // The ids come from two different R classes, and each must exist in the inflated layout.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.ydcustomnavigationview = null;
    target.webView = null;
  }
}
