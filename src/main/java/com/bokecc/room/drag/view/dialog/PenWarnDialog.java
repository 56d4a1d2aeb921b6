/*
 * Builds a one-button AlertDialog from its fragment arguments, so the message, button text and
 * cancelability come back when the fragment is recreated.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A warning of the smart pen, such as a low battery.
 */
public class PenWarnDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BUTTON = "button";
    private static final String KEY_CANCELABLE = "cancelable";

    /**
     * Only returns the bundle; the caller must pass it to setArguments before showing, or the
     * dialog comes up without text.
     */
    public Bundle buildArguments(String message, String button, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_BUTTON, button);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        return bundle;
    }

    public void show(FragmentActivity activity) {
        // Shown under a fixed tag, so the fragment manager can find it by that name.
        show(activity.getSupportFragmentManager(), "PenWarnDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, the message and button text are null and cancelable reads false, so
        // back presses and outside taps do not close it.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        setCancelable(arguments.getBoolean(KEY_CANCELABLE));
        return new AlertDialog.Builder(requireContext())
                .setMessage(arguments.getString(KEY_MESSAGE))
                .setPositiveButton(arguments.getString(KEY_BUTTON), null)
                .create();
    }
}
