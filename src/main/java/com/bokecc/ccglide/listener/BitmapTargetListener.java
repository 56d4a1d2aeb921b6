package com.bokecc.ccglide.listener;

import android.graphics.Bitmap;

/**
 * Receives the loaded bitmap of a request that has no ImageView target.
 */
public interface BitmapTargetListener {

    void onResourceReady(Bitmap resource);

    void onLoadFailed();
}
