package com.chad.library.adapter.base;

import android.view.View;

/**
 * The row holder of YDBaseDelegateMultiAdapter: a BaseViewHolder, looking its views up by id.
 */
public class YDBaseViewHolder extends BaseViewHolder {

    public YDBaseViewHolder(View view) {
        super(view);
    }
}
