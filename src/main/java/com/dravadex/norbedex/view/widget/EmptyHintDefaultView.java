/*
 * Inflates an empty-state layout with a hint text, an image and a go button, and offers setters
 * that fill each part and show or hide it. Every hint setter also makes the hint visible, and
 * setClickButtonLister shows the button while giving it its text and click handler.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.norbedex.R;

public class EmptyHintDefaultView extends LinearLayout{

    public EmptyHintDefaultView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyHintDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyHintDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * These are bound in initView, which every constructor calls, so they are set before any
     * public method runs.
     */
    private TextView tv_empty_hint;
    private ImageView iv_empty_image;
    private TextView btn_empty_go;

    private void initView(Context context){
        View inflate = View.inflate(context, R.layout.view_empty_default_hint, this);
        tv_empty_hint = (TextView)inflate.findViewById(R.id.tv_empty_hint);
        iv_empty_image = (ImageView)inflate.findViewById(R.id.iv_empty_image);
        btn_empty_go = (TextView)inflate.findViewById(R.id.btn_empty_go);
    }

    public void setHintContent(SpannableStringBuilder spannableStringBuilder){
        tv_empty_hint.setVisibility(VISIBLE);
        tv_empty_hint.setText(spannableStringBuilder);
    }
    public void setHintContent(String tv){
        tv_empty_hint.setText(tv);
        tv_empty_hint.setVisibility(VISIBLE);
    }

    /**
     * tv is a string resource id, passed to TextView.setText(int).
     */
    public void setHintContent(int tv){
        tv_empty_hint.setText(tv);
        tv_empty_hint.setVisibility(VISIBLE);
    }

    public void setVisibleImage(boolean visibility){
        iv_empty_image.setVisibility(visibility?VISIBLE:GONE);
    }

    public void setVisibleButton(boolean visibility){
        btn_empty_go.setVisibility(visibility?VISIBLE:GONE);
    }

    /**
     * Shows the button before setting its text and listener, so one call is enough to make it
     * usable.
     */
    public void setClickButtonLister(String msg,OnClickListener onClickListener){
        setVisibleButton(true);
        btn_empty_go.setText(msg);
        btn_empty_go.setOnClickListener(onClickListener);
    }

    /**
     * Listens on the whole empty view, separately from the button's own listener.
     */
    public void addClickListener(OnClickListener clickListener){
        setOnClickListener(clickListener);
    }

    /**
     * bg is a drawable resource id, set as the image content.
     */
    public void setImageBg(int bg){
        iv_empty_image.setImageResource(bg);
    }

}
