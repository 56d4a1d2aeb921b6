package com.gensee.rtdemo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gensee.rtdemo.gsview.GSYDDocViewGx;

/**
 * The document tab: it shows whichever of the document and the video is not on top, and, while
 * the user may draw on the document, a bar that says so. The room sets these before the tab is
 * first drawn, so they are kept until its view exists.
 */
public class ZSDocFragment extends Fragment {
    private GSYDDocViewGx gsydDocViewGx;
    private View childView;
    private boolean showColorToolBar;
    private FrameLayout container;
    private TextView colorToolBar;

    public static ZSDocFragment newInstance() {
        return new ZSDocFragment();
    }

    public void setGsydDocViewGx(GSYDDocViewGx gsydDocViewGx) {
        this.gsydDocViewGx = gsydDocViewGx;
        if (childView == null) {
            childView = gsydDocViewGx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        colorToolBar = new TextView(getContext());
        colorToolBar.setText("可在文档上标注");
        root.addView(colorToolBar);
        container = new FrameLayout(getContext());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showColorToolBar(showColorToolBar);
        if (childView != null) {
            setChildView(childView);
        }
        return root;
    }

    public void setChildView(View child) {
        childView = child;
        if (container == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        container.removeAllViews();
        container.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showColorToolBar(boolean isShow) {
        showColorToolBar = isShow;
        if (colorToolBar != null) {
            colorToolBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * While the keyboard is up the tab gives its room to the chat input.
     */
    public void setRootView(boolean isPopup) {
        if (container != null) {
            container.setVisibility(isPopup ? View.GONE : View.VISIBLE);
        }
    }
}
