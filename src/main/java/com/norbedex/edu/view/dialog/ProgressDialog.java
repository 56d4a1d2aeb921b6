/*
 * Shows a dialog whose layout is set in onCreate rather than in the constructor, so its views
 * exist only once the dialog is first shown.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dravadex.norbedex.R;

public class ProgressDialog extends BasicDialog {
    private Context mContext;

    static String YDHXSTRING = "Example Company";

    public ProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
    }
}
