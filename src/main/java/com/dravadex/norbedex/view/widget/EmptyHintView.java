/*
 * Builds the same kind of empty-state view, with a hint, an image and a button inflated from
 * view_empty_hint. All setters except the spannable hint setter return the view itself, so calls
 * can be chained. Unlike EmptyHintDefaultView, the hint setters here change only the text and
 * never the hint's visibility.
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

public class EmptyHintView extends LinearLayout{

    public EmptyHintView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private TextView tv_empty_hint;
    private ImageView iv_empty_image;
    private TextView btn_empty_go;

    private void initView(Context context){
        View inflate = View.inflate(context, R.layout.view_empty_hint, this);
        tv_empty_hint = (TextView)inflate.findViewById(R.id.tv_empty_hint);
        iv_empty_image = (ImageView)inflate.findViewById(R.id.iv_empty_image);
        btn_empty_go = (TextView)inflate.findViewById(R.id.btn_empty_go);
    }

    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setHintContent(SpannableStringBuilder spannableStringBuilder){
        tv_empty_hint.setText(spannableStringBuilder);
    }

    public EmptyHintView setVisibleImage(boolean visibility){
        iv_empty_image.setVisibility(visibility?VISIBLE:GONE);
        return this;
    }

    public EmptyHintView setVisibleButton(boolean visibility){
        btn_empty_go.setVisibility(visibility?VISIBLE:GONE);
        return this;
    }

    /**
     * Calls setVisibleButton(true) first, so a later chained setVisibleButton(false) hides the
     * button again.
     */
    public EmptyHintView setClickButtonLister(String msg,OnClickListener onClickListener){
        setVisibleButton(true);
        btn_empty_go.setText(msg);
        btn_empty_go.setOnClickListener(onClickListener);
        return this;
    }

    public EmptyHintView setHintContent(String tv){
        tv_empty_hint.setText(tv);
        return this;
    }

    /**
     * tv is a string resource id.
     */
    public EmptyHintView setHintContent(int tv){
        tv_empty_hint.setText(tv);
        return this;
    }

    public EmptyHintView addClickListener(OnClickListener clickListener){
        setOnClickListener(clickListener);
        return this;
    }

    public EmptyHintView setImageBg(int bg){
        iv_empty_image.setImageResource(bg);
        return this;
    }

    public EmptyHintView initImageWith(int px){
        // Writes the width, in pixels, into the image's existing layout params. The height is left
        // unchanged, and no new params object is set.
        iv_empty_image.getLayoutParams().width = px;
        return this;
    }

}
