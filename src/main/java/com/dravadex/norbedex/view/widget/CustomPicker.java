package com.dravadex.norbedex.view.widget;

import android.app.Activity;

import cn.addapp.pickers.picker.SinglePicker;

import java.util.List;

/**
 * A one-wheel text picker that opens on the given row.
 */
public class CustomPicker extends SinglePicker<String> {

    public CustomPicker(Activity activity, List<String> items, int selectedIndex) {
        super(activity, items);
        setSelectedIndex(selectedIndex);
    }
}
