package com.bokecc.ccglide.listener;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Told how a drawable request ended. Returning true means the result was handled here and the
 * target is left as it is.
 */
public interface DrawableRequestListener {

    boolean onLoadFailed(List<Throwable> causes);

    boolean onResourceReady(Drawable resource);
}
