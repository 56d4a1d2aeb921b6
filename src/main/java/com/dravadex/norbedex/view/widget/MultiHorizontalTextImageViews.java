/*
 * Builds one horizontal row from a map of names to picture URLs. Each entry adds a round 20dp head
 * picture, loaded with Glide, followed by its name in a single line of 12sp text. Entries appear
 * in the map's insertion order. There is no wrapping, so a long map runs past the right edge.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;

import java.util.LinkedHashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One row of people, each a round head picture with the name beside it, in the order of the map
 * (name → picture URL).
 */
public class MultiHorizontalTextImageViews extends LinearLayout {

    public MultiHorizontalTextImageViews(Context context) {
        this(context, null);
    }

    public MultiHorizontalTextImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setList(LinkedHashMap<String, String> people) {
        removeAllViews();
        // A null map leaves the row empty, because it was already cleared.
        if (people == null) {
            return;
        }
        // 20dp in pixels, used for both sides of each head picture.
        int size = ConvertUtils.dp2px(20);
        for (Map.Entry<String, String> person : people.entrySet()) {
            ImageView head = new CircleImageView(getContext());
            // If a picture cannot be loaded, the default image is shown in its place.
            GlideApp.with(getContext()).load(person.getValue()).error(R.mipmap.img_default).into(head);
            addView(head, new LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setSingleLine();
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Names are map keys, so no name appears twice.
            name.setText(person.getKey());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each name sits 4dp from its picture and leaves 10dp before the next person.
            params.leftMargin = ConvertUtils.dp2px(4);
            params.rightMargin = ConvertUtils.dp2px(10);
            addView(name, params);
        }
    }
}
