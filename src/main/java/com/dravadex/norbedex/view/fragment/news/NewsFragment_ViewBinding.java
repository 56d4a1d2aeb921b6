/*
 * Fills NewsFragment's @BindView fields, the list and its refresh layout, from the inflated view
 * after the base binding runs, and on unbind nulls them before the base unbind. Each lookup fails
 * fast if its id is missing or the view has another type, and a second unbind throws because
 * target is already null.
 */
package com.dravadex.norbedex.view.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeToLoadLayout = null;

        super.unbind();
    }
}
