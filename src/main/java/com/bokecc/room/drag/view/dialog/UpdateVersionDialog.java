/*
 * A fragment dialog whose title, message, cancel behaviour and buttons all come from its arguments
 * bundle. buildArguments makes that bundle, and the caller sets it before showing. onCreateDialog
 * reads the bundle back each time the dialog is created, so the same settings survive recreation.
 * Confirming calls the update listener, while the optional cancel button only closes the dialog.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.base.CCRoomActivity;

/**
 * Tells that the app must be updated to enter the room. Confirming is handed to the listener.
 */
public class UpdateVersionDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCELABLE = "cancelable";
    private static final String KEY_CONFIRM_ONLY = "confirm_only";

    private UpdateListener updateListener;

    /**
     * Only builds the bundle. The caller still has to pass it to setArguments before showDialog,
     * or onCreateDialog falls back to empty arguments.
     */
    public Bundle buildArguments(String title, String message, boolean cancelable, boolean confirmOnly) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        bundle.putBoolean(KEY_CONFIRM_ONLY, confirmOnly);
        return bundle;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void showDialog(CCRoomActivity activity) {
        show(activity.getSupportFragmentManager(), "UpdateVersionDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty bundle is used. That gives no title or message, a dialog that
        // can't be cancelled, and both buttons, since missing booleans read as false.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        // Set on the fragment rather than the dialog, so back presses and outside taps follow the
        // fragment's setting.
        setCancelable(arguments.getBoolean(KEY_CANCELABLE));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString(KEY_TITLE))
                .setMessage(arguments.getString(KEY_MESSAGE))
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (updateListener != null) {
                            updateListener.onConfirm();
                        }
                    }
                });
        // confirmOnly leaves out the cancel button, so the user can only confirm. The cancel
        // button has a null listener and just closes the dialog.
        if (!arguments.getBoolean(KEY_CONFIRM_ONLY)) {
            builder.setNegativeButton(R.string.cc_saas_cancel, null);
        }
        return builder.create();
    }

    public interface UpdateListener {
        void onConfirm();
    }
}
