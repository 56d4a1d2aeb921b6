/*
 * ButterKnife binding that looks up the container view and the X5WebView in the dialog's decor
 * view and stores them in the dialog's fields. unbind later clears both fields.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class MyInviteContentDialog_ViewBinding implements Unbinder {

    private MyInviteContentDialog target;

    /**
     * Falls back to the window's decor view as the lookup root, so the dialog's content must
     * already be set.
     */
    public MyInviteContentDialog_ViewBinding(MyInviteContentDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyInviteContentDialog_ViewBinding(MyInviteContentDialog target, View source) {
        this.target = target;

        target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
        target.webView = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.webview, "field 'webView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        MyInviteContentDialog target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_all = null;
        target.webView = null;
    }
}
