// Stand-in for flowlayout-lib (com.zhy.view.flowlayout), which no registry serves: lays out the
// adapter's tags in rows; a tap checks or unchecks a tag (at most maxSelectCount at a time, -1 for
// no limit; with 1, a new tap moves the check), then tells the select and the click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    /**
     * This stub reads nothing from attrs, while the library's TagFlowLayout reads max_select from
     * XML here, so a selection limit set in a layout file has no effect with this stub.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * The library clears the checked positions when more tags are checked than the new limit
     * allows; this stub only stores the limit and leaves them checked.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** The positions of the checked tags. */
    public Set<Integer> getSelectedList() {
        // The library also saves the checked positions with the view's instance state and restores
        // them; this stub keeps them only in memory, so they are lost when the view is rebuilt.
        return new HashSet<>(selectedView);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setLayout(this);
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView frame = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            frame.setLayoutParams(tag.getLayoutParams() != null ? generateLayoutParams(tag.getLayoutParams())
                    : generateDefaultLayoutParams());
            tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frame.addView(tag);
            addView(frame);
            if (preChecked.contains(i)) {
                frame.setChecked(true);
                selectedView.add(i);
                adapter.onSelected(i, tag);
            }
            final int position = i;
            frame.setOnClickListener(v -> {
                doSelect(frame, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(frame, position, this);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (maxSelectCount == 1 && selectedView.size() == 1) {
                int previous = selectedView.iterator().next();
                TagView previousView = (TagView) getChildAt(previous);
                setChildChecked(previous, previousView, false);
                setChildChecked(position, child, true);
                selectedView.remove(previous);
                selectedView.add(position);
            } else {
                if (maxSelectCount > 0 && selectedView.size() >= maxSelectCount) {
                    return;
                }
                setChildChecked(position, child, true);
                selectedView.add(position);
            }
        } else {
            setChildChecked(position, child, false);
            selectedView.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    private void setChildChecked(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        if (checked) {
            adapter.onSelected(position, view.getTagView());
        } else {
            adapter.unSelected(position, view.getTagView());
        }
    }
}
