package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.List;

/**
 * The question bank's empty and error state, laid over a list. It shows itself only when the list
 * it is given has no rows: an empty result shows "no data", a failed request shows the network
 * error and a retry button that calls the listener. Its text and button carry the ids
 * yd_tk2_id_null_view_text and yd_tk2_id_null_view_btn, so a screen may bind them directly.
 */
public class YdTk2NullView extends FrameLayout {

    private ImageView imageView;
    private TextView textView;
    private TextView button;

    public YdTk2NullView(Context context) {
        super(context);
        initView(context);
    }

    public YdTk2NullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YdTk2NullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setId(R.id.yd_tk2_id_null_view_text);
        button = new TextView(context);
        button.setId(R.id.yd_tk2_id_null_view_btn);
        button.setText("重新加载");
        content.addView(imageView);
        content.addView(textView);
        content.addView(button);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * Shows the state for a list: hidden while it has rows or while the request is still running.
     */
    public void showView(List<?> data, RequestType type, NetErrListener listener) {
        if (CheckUtil.isNotEmpty(data) || type == RequestType.REQUESTING) {
            setVisibility(GONE);
            return;
        }
        showView(type, listener);
    }

    /**
     * Shows the state for a screen without a list: the error with its retry button for a failed
     * request, otherwise "no data".
     */
    public void showView(RequestType type, final NetErrListener listener) {
        if (type == RequestType.REQUESTFAIL) {
            show(R.mipmap.icon_descript_empty, getContext().getString(R.string.net_error));
            button.setTextColor(CommonUtil.getThemeColor());
            button.setVisibility(VISIBLE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.netErr(view);
                    }
                }
            });
        } else {
            showEmpty();
        }
    }

    public void showEmpty() {
        showEmpty(R.mipmap.icon_descript_empty, getContext().getString(R.string.no_result_data));
    }

    public void showEmpty(int imageRes, String text) {
        show(imageRes, text);
        button.setVisibility(GONE);
    }

    private void show(int imageRes, String text) {
        imageView.setImageResource(imageRes);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    /**
     * The retry of a failed request.
     */
    public interface NetErrListener {
        void netErr(View view);
    }
}
