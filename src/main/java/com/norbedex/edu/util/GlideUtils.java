package com.norbedex.edu.util;

import android.content.Context;
import android.widget.ImageView;

import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.norbedex.edu.view.imagetransform.GlideRoundTransform;
import com.dravadex.norbedex.R;

/**
 * Image loading with the app's defaults: the placeholder shows while loading and stays when the
 * address is empty or fails.
 */
public class GlideUtils {

    /**
     * A round avatar, with the default head picture.
     */
    public static void loadDefaultAvatar(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .transform(new GlideCircleTransform())
                .into(imageView);
    }

    /**
     * A picture with rounded corners, with the default image.
     */
    public static void loadDefaultCornerImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .transform(new GlideRoundTransform())
                .into(imageView);
    }
}
