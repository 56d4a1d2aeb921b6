// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in this API: the members this app calls, over RecyclerView.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: convert binds each item into the layout mLayoutResId.
 * The rows are, in order: one row holding the header views, the items, one row holding the footer
 * views. With no items and an empty view set, the empty view is the only row. Positions handed to the
 * item listeners and used by addData/remove/setData are item positions (headers not counted); expand
 * and collapse take adapter positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds item into the row helper holds. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** Shows this list (the adapter keeps the list itself, not a copy). */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at this item position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        dataSizeChanged(newData.size());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        dataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** When the list was empty before (the empty view was showing), the whole list changes shape. */
    private void dataSizeChanged(int added) {
        if (mData.size() == added) notifyDataSetChanged();
    }

    // ---- headers, footers, empty view ----

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = fixedLayout(header.getContext());
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Puts header first among the headers, in place of the one there. */
    public int setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return addHeaderView(header);
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = fixedLayout(footer.getContext());
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout fixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Shows emptyView in place of the items while there are none. */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                params.width = given.width;
                params.height = given.height;
            }
            mEmptyLayout.setLayoutParams(params);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) notifyDataSetChanged();
    }

    /** The frame that holds the empty view, or null before setEmptyView. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    private int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    // ---- load more ----

    /**
     * This app pages its lists with SmartRefreshLayout and gives these adapters no load-more listener,
     * so they have no load-more row to turn on or off.
     */
    public void setEnableLoadMore(boolean enable) {
    }

    /** Without a load-more row (see setEnableLoadMore) there is no failed state to show. */
    public void loadMoreFail() {
    }

    // ---- expandable items ----

    public int expand(int position) {
        return expand(position, true, true);
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    /** Inserts the sub-items of the expandable item at this adapter position (and of its expanded sub-items); returns how many. */
    public int expand(int position, boolean animate, boolean shouldNotify) {
        position -= getHeaderLayoutCount();
        IExpandable expandable = expandableAt(position);
        if (expandable == null) return 0;
        int count = 0;
        if (!expandable.isExpanded()) {
            List<T> subItems = subItemsOf(expandable);
            if (subItems != null && !subItems.isEmpty()) {
                mData.addAll(position + 1, subItems);
                count = subItems.size() + expandNested(position + 1, subItems);
            }
            expandable.setExpanded(true);
        }
        if (shouldNotify) {
            int parentPosition = position + getHeaderLayoutCount();
            if (animate) {
                notifyItemChanged(parentPosition);
                notifyItemRangeInserted(parentPosition + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    /** Inserts the sub-items of already expanded items among list (which starts at position); returns how many. */
    private int expandNested(int position, List<T> list) {
        int count = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            T item = list.get(i);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                List<T> subItems = subItemsOf((IExpandable) item);
                if (subItems != null && !subItems.isEmpty()) {
                    mData.addAll(position + i + 1, subItems);
                    count += subItems.size() + expandNested(position + i + 1, subItems);
                }
            }
        }
        return count;
    }

    /** Expands every expandable item at every level. */
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof IExpandable) expand(i + getHeaderLayoutCount(), false, false);
        }
        notifyDataSetChanged();
    }

    public int collapse(int position) {
        return collapse(position, true, true);
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    /** Removes the shown sub-items (at every level) of the expandable item at this adapter position; returns how many. */
    public int collapse(int position, boolean animate, boolean shouldNotify) {
        position -= getHeaderLayoutCount();
        IExpandable expandable = expandableAt(position);
        if (expandable == null) return 0;
        int count = collapseNested(position);
        expandable.setExpanded(false);
        if (shouldNotify) {
            int parentPosition = position + getHeaderLayoutCount();
            if (animate) {
                notifyItemChanged(parentPosition);
                notifyItemRangeRemoved(parentPosition + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    private int collapseNested(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) return 0;
        List<T> subItems = subItemsOf((IExpandable) item);
        if (subItems == null) return 0;
        int count = 0;
        for (int i = subItems.size() - 1; i >= 0; i--) {
            int subPosition = mData.indexOf(subItems.get(i));
            if (subPosition < 0) continue;
            count += collapseNested(subPosition);
            mData.remove(subPosition);
            count++;
        }
        return count;
    }

    private IExpandable expandableAt(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    @SuppressWarnings("unchecked")
    private List<T> subItemsOf(IExpandable expandable) {
        return (List<T>) expandable.getSubItems();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) return 1;
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) return EMPTY_VIEW;
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int itemPosition = position - headers;
        return itemPosition < mData.size() ? getDefItemViewType(itemPosition) : FOOTER_VIEW;
    }

    /** The view type of the item at this item position. */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /** True for the rows that hold no item. */
    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    /** A fixed row's layout may still hang in an old RecyclerView row; it can sit in only one. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** A holder of the adapter's own holder class K when it declares one with a (View) constructor, else a BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                throw new IllegalStateException("cannot make a " + holderClass.getName() + " for " + getClass().getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) return (Class<?>) raw;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (isFixedViewType(viewType)) return;
        bindViewClickListener(holder);
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    private void bindViewClickListener(final K holder) {
        if (mOnItemClickListener == null) return;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (position >= 0) mOnItemClickListener.onItemClick(this, v, position);
        });
    }

    /** Fixed rows take a whole line in grids. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup given = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : given.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) setFullSpan(holder);
    }

    private static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
