/*
 * Binds the six view fields of FileDisplayActivity from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. Each lookup requires the id
 * to exist with the stated type, and the quoted field name is used in the error if it does not.
 * unbind may run only once.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.SuperFileView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView;

public class FileDisplayActivity_ViewBinding implements Unbinder {
    private FileDisplayActivity target;

    public FileDisplayActivity_ViewBinding(FileDisplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FileDisplayActivity_ViewBinding(FileDisplayActivity target, View source) {
        this.target = target;

        target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.mSuperFileView, "field 'mSuperFileView'", SuperFileView.class);
        target.video_web = Utils.findRequiredViewAsType(source, R.id.video_web, "field 'video_web'", X5WebView.class);
        target.container = Utils.findRequiredViewAsType(source, com.view.text.R.id.container, "field 'container'", ViewGroup.class);
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.learnCompleteBtn = Utils.findRequiredViewAsType(source, R.id.file_display_btn, "field 'learnCompleteBtn'", Button.class);
        target.bottonLayout = Utils.findRequiredViewAsType(source, R.id.file_display_bottom_layout, "field 'bottonLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FileDisplayActivity target = this.target;
        // target is set to null before the fields are cleared, so any second unbind call reaches
        // this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuperFileView = null;
        target.video_web = null;
        target.container = null;
        target.ydcustomnavigationview = null;
        target.learnCompleteBtn = null;
        target.bottonLayout = null;
    }
}
