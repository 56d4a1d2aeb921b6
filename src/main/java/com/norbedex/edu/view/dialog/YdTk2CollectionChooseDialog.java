/*
 * Presents a bottom-anchored DialogFragment offering cancel, do-again and view-insight actions for
 * a single item of any type. showDialog stores the item and shows the fragment only when its
 * dialog is not already visible. Each action button passes the stored item to the listener and
 * then closes. Without a listener, those buttons do nothing. The window is made full-width, 242dp
 * tall, translucent and immersive inside onCreateView.
 */
package com.norbedex.edu.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.util.UiUtils;
import com.dravadex.norbedex.R;

public class YdTk2CollectionChooseDialog<T> extends DialogFragment {
    static String YDHXSTRING = "Example Corp";
    private ClickListener<T> listener;
    private T item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.yd_tk2_dialog_collection_choose, container, false);

        // Cancel always closes, with or without a listener.
        v.findViewById(R.id.yd_tk2_tv_col_cancel).setOnClickListener(v1 -> {
            getDialog().dismiss();
        });

        TextView doAgain =  v.findViewById(R.id.yd_tk2_tv_col_again);
        doAgain.setOnClickListener(v1 -> {
            // With no listener set, the tap is ignored and the dialog stays open.
            if (listener != null) {
                listener.doAgain(item);
                getDialog().dismiss();
            }
        });

        TextView insight =  v.findViewById(R.id.yd_tk2_tv_col_insight);
        insight.setOnClickListener(v1 -> {
            if (listener != null) {
                listener.insight(item);
                getDialog().dismiss();
            }
        });

        TextViewUtils.setTextStyle(doAgain,1);
        TextViewUtils.setTextStyle(insight,1);

        //--------------------对话框UI 1.背景 2.大小------------------------------
        Window window = getDialog().getWindow();
        //设置对话框背景透明
        window.setBackgroundDrawableResource(R.color.transparent30);

        //设置全屏
        View decorView = window.getDecorView();
        // Hides the status and navigation bars; the immersive flag keeps them hidden until the
        // user swipes from an edge.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
        decorView.setSystemUiVisibility(option);
        // Removes the decor view's default padding so the content spans the full window width.
        decorView.setPadding(0, 0, 0, 0);
        //设置对话框大小
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置对话框位置
        wl.gravity = Gravity.BOTTOM;
        //宽高
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height, for example 726 px at a density of 3.
        wl.height = UiUtils.dp2px(242);
        window.setAttributes(wl);

        return v;
    }

    public void setListener(ClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 描述：再做一次和 查看解析
     */
    public void showDialog(FragmentManager fm,T item) {
        // The item is replaced even when the dialog is already showing, so the open dialog's
        // buttons act on the newest item.
        this.item = item;
        if (getDialog() != null && getDialog().isShowing()) {
            //do nothing
        } else {
            // Adds the fragment under a fixed tag through the given manager.
            show(fm, "YdTk2CollectionChooseDialog");
        }
    }

    public interface ClickListener<T>{
        void doAgain(T item);
        void insight(T item);
    }

}
