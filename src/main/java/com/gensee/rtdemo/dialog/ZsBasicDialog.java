package com.gensee.rtdemo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The room's dialogs: no title bar, content of the dialog's own layout.
 */
public class ZsBasicDialog extends Dialog {

    public ZsBasicDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
