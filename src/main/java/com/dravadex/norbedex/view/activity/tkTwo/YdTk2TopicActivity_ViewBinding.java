/*
 * Binds four views of the topic screen to fields of the activity by looking each up by id under a
 * root view, then clears them on unbind. Lookups are required, so a missing id makes construction
 * throw. The activity must already have its content set before binding, and unbind can succeed
 * only once.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;

public class YdTk2TopicActivity_ViewBinding implements Unbinder {
  private YdTk2TopicActivity target;

  public YdTk2TopicActivity_ViewBinding(YdTk2TopicActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2TopicActivity_ViewBinding(YdTk2TopicActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_webview, "field 'mWebView'", BridgeWebView.class);
    // topicView is bound as a plain View with no type check, unlike the other three.
    target.topicView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_topic, "field 'topicView'");
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
  }

  @Override
  public void unbind() {
    YdTk2TopicActivity target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means an unbind that runs again fails fast.
    this.target = null;

    target.ydcustomnavigationview = null;
    target.mWebView = null;
    target.topicView = null;
    target.emptyView = null;
  }
}
