/*
 * Stand-in for the Gensee live-room SDK's shared-document view (the SDK can't be had; see
 * room/RtSdk). It shows the page image the room hands it, fitted to the view; the stand-in room has
 * no presenter, so it shows a page only when one is given to showPage.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class GSDocViewGx extends AppCompatImageView {

    public GSDocViewGx(Context context) {
        this(context, null);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** Shows a page image (PNG or JPEG bytes); false when the bytes are no image. */
    public boolean showPage(byte[] image) {
        Bitmap page = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        if (page == null) {
            return false;
        }
        setImageBitmap(page);
        return true;
    }
}
