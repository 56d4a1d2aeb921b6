package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.delegate.YDBaseMultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several kinds: the YDBaseMultiTypeDelegate picks each item's view type and
 * the layout of that type, and convert binds the item into its row.
 */
public abstract class YDBaseDelegateMultiAdapter<T, VH extends YDBaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private List<T> mData = new ArrayList<>();
    private YDBaseMultiTypeDelegate<T> mMultiTypeDelegate;

    protected abstract void convert(@NonNull VH helper, T item);

    public void setMultiTypeDelegate(YDBaseMultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public YDBaseMultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    /** Shows a copy of data, so items of any subtype can be handed in. */
    public void setNewData(List<? extends T> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiTypeDelegate.getItemType(mData, position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return (VH) new YDBaseViewHolder(LayoutInflater.from(mContext)
                .inflate(mMultiTypeDelegate.getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position));
    }
}
