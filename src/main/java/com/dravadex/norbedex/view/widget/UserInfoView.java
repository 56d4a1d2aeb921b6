/*
 * A reusable row with a title, a content text and an icon, inflated from a layout and set up once
 * from XML attributes. init reads the attribute values and initView applies them; after that the
 * setters and getters act directly on the child views.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravadex.norbedex.R;

/**
 * 描述: 个人中心通用View
 */
public class UserInfoView extends FrameLayout {
    private String mTitle;
    private String mContent;
    private TextView tvTitle;
    private TextView tvContent;
    private View imgIcon;
    private int imgVisible;


    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index in the UserInfoView styleable array: 1 is the title, 0 the
        // content and 2 an int for icon visibility, which defaults to 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UserInfoView, defStyleAttr, defStyleAttr);
        mTitle = typedArray.getString(1);
        mContent = typedArray.getString(0);
        imgVisible = typedArray.getInt(2, 0);
        // The values are copied into fields before the array is recycled, so initView does not use
        // the array.
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {

        View root = LayoutInflater.from(context).inflate(R.layout.view_user_info, this);
        tvTitle = root.findViewById(com.gartaro.video.R.id.tv_title);
        tvTitle.setText(mTitle);
        tvContent = root.findViewById(com.gartaro.video.R.id.tv_content);
        tvContent.setText(mContent);
        imgIcon = root.findViewById(R.id.img_icon);
        // Mode 1 gives INVISIBLE, which keeps the space; mode 2 gives GONE, which removes it; 0 or
        // any other value gives VISIBLE.
        if (imgVisible == 1) {
            imgIcon.setVisibility(INVISIBLE);
        } else if (imgVisible == 2) {
            imgIcon.setVisibility(GONE);
        } else {
            imgIcon.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    public void setText(CharSequence content) {
        tvContent.setText(content);
    }

    public int getIconVisibility() {
        return imgIcon.getVisibility();
    }

    public void setIconVisibility(boolean visible) {
        // false gives INVISIBLE, never GONE, so the icon's space stays; in this class only the XML
        // value 2 reaches GONE.
        imgIcon.setVisibility(visible ? VISIBLE : INVISIBLE);

    }
}
