// Stand-in for AndroidPicker (cn.addapp.pickers), which no registry serves: a picker with one wheel
// of items (shown by toString), returning the picked index and item to the listener on confirm.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Width of the wheel in px, or a LayoutParams constant. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        Wheel wheel = newWheel(texts, selectedIndex);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedIndex = newVal;
            if (onSingleWheelListener != null && newVal < texts.length) {
                onSingleWheelListener.onWheeled(newVal, texts[newVal]);
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.addView(wheel, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onItemPickListener != null && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
