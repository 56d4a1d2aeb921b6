/*
 * Wires TopicOptionDialog's fl_all field and its viewClick handler to views found under a source
 * view, and unbind reverses all of it. Both click listeners are DebouncingOnClickListener, which
 * ignores a second tap that arrives right after the first.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class TopicOptionDialog_ViewBinding implements Unbinder {
    private TopicOptionDialog target;

    private View flAllView;
    private View sbKsView;

    public TopicOptionDialog_ViewBinding(TopicOptionDialog target) {
        // Uses the dialog window's decor view as the root to search, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TopicOptionDialog_ViewBinding(final TopicOptionDialog target, View source) {
        this.target = target;


        View view;
        // Throws if the id is missing, and names the field and method in the error message.
        view = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all' and method 'viewClick'");
        target.fl_all = view;
        flAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sb_ks, "method 'viewClick'");
        sbKsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        TopicOptionDialog target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.fl_all = null;


        // Clears both listeners so the views no longer hold a reference to the dialog.
        flAllView.setOnClickListener(null);
        flAllView = null;
        sbKsView.setOnClickListener(null);
        sbKsView = null;

    }
}
