/*
 * Shows a package's cover image and a back button, forwarding back taps to one registered
 * listener. The host calls loadImage with a URL and addOnClickBack to receive back presses.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;

/**
 * 课程包介绍
 */
/*@formatter:off*/
public class CoursePackageTopView extends FrameLayout {

    static String YDHXSTRING = "Example Co.";
    private ImageView imageView;
    private OnClickBack onClickBack;

    public CoursePackageTopView(Context context) {
        this(context, null);
    }

    public CoursePackageTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Using this as root attaches the layout and returns this, so both lookups search it.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.view_coursepackage_top, this);
        inflate.findViewById(R.id.btn_back).setOnClickListener(v -> {
            // Taps before a listener is set do nothing.
            if (onClickBack != null) {
                onClickBack.onBack();
            }
        });
        imageView = inflate.findViewById(R.id.imageView);
    }

    public void loadImage(String picUrl) {
        // Glide loads the URL into imageView and falls back to the default picture on failure.
        GlideApp.with(getContext()).load(picUrl).error(R.mipmap.img_default).into(imageView);
    }

    public void addOnClickBack(OnClickBack listen){
        // Replaces any earlier listener, since only one is kept; passing null turns back taps off.
        this.onClickBack = listen;
    }

    public interface OnClickBack {
        void onBack();
    }
}
