/*
 * Shows the group name in an AlertDialog with one confirm button and forwards its show and dismiss
 * events to an optional callback. Because the callback rides on the dialog's own listeners, it
 * fires however the dialog is shown or closed, whether by the button, the back key or dismiss().
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bokecc.room.drag.R;

/**
 * Tells the student which group they were put in. The callback hears when it shows and when it
 * is closed.
 */
public class GroupGuideDialog {

    private final AlertDialog dialog;

    public GroupGuideDialog(Activity activity, String groupName, final GroupGuideCallback callback) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(groupName)
                .setPositiveButton(R.string.certain, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (callback != null) {
                    callback.onGuideShown();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.onGuideDismissed();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Guarded so a call while hidden neither dismisses nor fires onGuideDismissed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface GroupGuideCallback {
        void onGuideShown();

        void onGuideDismissed();
    }
}
