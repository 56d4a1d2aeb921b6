package com.dravadex.norbedex.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists laid out inside a scrolling page.
 */
public class YDLinearLayoutManager extends LinearLayoutManager {

    public YDLinearLayoutManager(Context context) {
        super(context);
    }
}
