/*
 * Bottom list dialog with a main list, an optional second list whose container is shown only after
 * setSecondData, and a cancel view that dismisses it. Both lists use BaseQuickAdapter with the
 * same item layout and route every row to itemConvert. A subclass therefore supplies just those
 * two pieces and then feeds data through setData and setSecondData.
 */
package com.norbedex.edu.helper.quick;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;

import java.util.List;

public abstract class QuickListDialog<T> extends QuickBottomDialog {

    static String YDHXSTRING = "示例教育集团";
    public RecyclerView rvContainer;
    public RecyclerView rvSecondContainer;
    public View ll_second_container;
    public TextView tv_cancel;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public BaseQuickAdapter<T, BaseViewHolder> secondAdapter;

    public QuickListDialog(Context context) {
        super(context);
        // By this point onViewInflated has already run inside the super constructor, so the lists
        // and adapters exist.
        windowLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getInflateLayoutId() {
        return R.layout.dialog_list_cancle;
    }

    /**
     * getItemLayoutId is called here during the super constructor. An implementation must
     * therefore return a value that does not depend on fields the subclass sets in its
     * constructor.
     */
    @Override
    protected void onViewInflated(View rootView) {
        rvContainer = rootView.findViewById(R.id.rv_container);
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                itemConvert(helper, item);
            }
        };
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setAdapter(adapter);

        rvSecondContainer = rootView.findViewById(R.id.rv_second_container);
        ll_second_container = rootView.findViewById(R.id.ll_second_container);
        secondAdapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                itemConvert(helper, item);
            }
        };
        rvSecondContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSecondContainer.setAdapter(secondAdapter);

        tv_cancel = rootView.findViewById(bokecc.livesdk.R.id.tv_cancel);
        tv_cancel.setGravity(Gravity.CENTER);
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    public abstract int getItemLayoutId();

    public abstract void itemConvert(BaseViewHolder helper, T item);

    /**
     * A null list is ignored and the current rows stay; otherwise setNewData replaces them.
     */
    public void setData(List<T> data) {
        if (data == null) {
            return;
        }
        adapter.setNewData(data);
    }

    public void setSecondData(List<T> data) {
        if (data == null) {
            return;
        }
        secondAdapter.setNewData(data);
        // Nothing in this class hides the second container again once data has been set.
        ll_second_container.setVisibility(View.VISIBLE);
    }

}
