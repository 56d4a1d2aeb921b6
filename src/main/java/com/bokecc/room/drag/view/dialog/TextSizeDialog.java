/*
 * Shows a plain list of three size labels and, when one is tapped, passes the matching point size
 * to the listener set beforehand; the AlertDialog closes itself after the tap.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Lets the user choose the chat's text size: small (10), middle (13) or large (16).
 */
public class TextSizeDialog extends DialogFragment {

    /**
     * Indexed in step with NAMES, so tapping item which passes SIZES[which]: picking the second
     * label gives 13. Both arrays must keep the same length and order.
     */
    private static final int[] SIZES = {10, 13, 16};
    private static final String[] NAMES = {"小", "中", "大"};

    /**
     * Not kept in the fragment's saved state, so after recreation it is null until set again and
     * taps pass nothing on.
     */
    private OnTextSizeSelectedListener listener;

    public void setOnTextSizeSelectedListener(OnTextSizeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onTextSizeSelected(SIZES[which]);
                        }
                    }
                })
                .create();
    }

    public interface OnTextSizeSelectedListener {
        void onTextSizeSelected(int size);
    }
}
