package com.dravadex.norbedex.view.widget;

import android.app.Activity;
import android.view.View;

import com.dravadex.norbedex.R;

import java.util.List;

/**
 * A one-column picker of texts (card types, education levels, instalments, provinces) that starts
 * at selectedIndex; it can tell its caller about a cancel, and can hide its cancel button.
 */
public class CardTypePicker extends ProvincePicker<String> {
    private OnCancelClickListener onCancelClickListener;
    private View cancelView;

    public CardTypePicker(Activity activity, List<String> items, int selectedIndex) {
        super(activity, items, selectedIndex);
    }

    @Override
    protected View makeHeaderView() {
        View header = super.makeHeaderView();
        cancelView = header.findViewById(R.id.tvCancle);
        return header;
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        if (onCancelClickListener != null) {
            onCancelClickListener.onCancelClick();
        }
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /** Needs the header, so call it after show(). */
    public void hideCancleText() {
        cancelView.setVisibility(View.INVISIBLE);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
