/*
 * Connects VipAreaFragment's fields to the views in its inflated layout and releases them again.
 * The constructor looks up each required view by id in source and assigns it, and fails with an
 * exception if a view is missing or has the wrong type. unbind nulls the same fields and then lets
 * the base binding clear its own.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gensee.demo.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class VipAreaFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VipAreaFragment target;
    public VipAreaFragment_ViewBinding(VipAreaFragment target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.li_vip_disable_hint = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_vip_disable_hint, "field 'li_vip_disable_hint'");
        target.emptyView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_empty, "field 'emptyView'");
        target.myEmptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'myEmptyView'", EmptyHintView.class);
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.tv_vip_disable_hint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_vip_disable_hint, "field 'tv_vip_disable_hint'", TextView.class);
    }
    @Override
    public void unbind() {
        VipAreaFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call fails at the check above.
        this.target = null;
        target.recyclerview = null;
        target.li_vip_disable_hint = null;
        target.emptyView = null;
        target.myEmptyView = null;
        target.ydcustomnavigationview = null;
        target.tv_vip_disable_hint = null;
        super.unbind();
    }
}
