/*
 * Looks up the navigation bar, time, title and web view of a MsgDetailActivity and stores them on
 * its fields; unbind clears those fields and throws if called a second time.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Searches from the decor view, so setContentView must have run first, as it does in
    // MsgDetailActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.time = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.msg_detail_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.msg_detail_title, "field 'title'", TextView.class);
    // A missing id or a view that is not an X5WebView fails here with an exception naming field
    // 'content'.
    target.content = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.msg_detail_content, "field 'content'", X5WebView.class);
  }

  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.time = null;
    target.title = null;
    target.content = null;
  }
}
