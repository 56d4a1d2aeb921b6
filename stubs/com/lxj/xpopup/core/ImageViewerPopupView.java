// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: shows one image over the whole
// window on black; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    private final Object url;
    private final XPopupImageLoader loader;

    public ImageViewerPopupView(Context context, Object url, XPopupImageLoader loader) {
        super(context);
        this.url = url;
        this.loader = loader;
        hasShadowBg = false;
    }

    @Override
    View makeContent() {
        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> dismiss());
        loader.loadImage(0, url, image);
        return image;
    }
}
