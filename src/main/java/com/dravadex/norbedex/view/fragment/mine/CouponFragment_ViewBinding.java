/*
 * Butter Knife view binding for CouponFragment. The constructor finds the list, the refresh layout
 * and the empty hint in the inflated view and assigns them to the fragment's fields, and unbind
 * sets them back to null. Every lookup is required, so a layout without one of these ids fails at
 * bind time. unbind works only once, because a second call finds the target already cleared and
 * throws IllegalStateException.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class CouponFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CouponFragment target;

    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeToLoadLayout = null;
        target.emptyView = null;

        // The base class releases its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
