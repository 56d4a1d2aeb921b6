/*
 * Looks up the fragment's list, hint and load-more views in the given root view and assigns them
 * to its fields, and unbind later clears them. Construction must come before unbind, and unbind
 * works only once.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gensee.demo.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class MeetLive2Fragment_ViewBinding extends BaseFragment_ViewBinding {
    private MeetLive2Fragment target;

    public MeetLive2Fragment_ViewBinding(MeetLive2Fragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_hint_msg = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_hint_msg, "field 'tv_hint_msg'", TextView.class);
        target.tv_load_more = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_load_more, "field 'tv_load_more'", TextView.class);
    }

    @Override
    public void unbind() {
        MeetLive2Fragment target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_hint_msg = null;
        target.tv_load_more = null;

        super.unbind();
    }
}
