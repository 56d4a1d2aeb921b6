/*
 * Shows a progress dialog with a text label. The label text is kept in name and applied again once
 * onCreate has set the layout.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.norbedex.R;

public class QaProgressDialog extends BasicDialog {
    private Context mContext;
    private String name;

    static String YDHXSTRING = "Example Company";

    public QaProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 带提示文案的进度条
     * @param context 上下文
     * @param name 提示文案
     */
    public QaProgressDialog(Context context, String name){
        super(context);
        mContext = context;
        this.name = name;
        // No layout is set yet when this runs, so the lookup finds no label and the null check
        // skips it. onCreate applies the stored name later.
        setActionName(name);

    }

    /**
     * 设置文案
     * @param action 提示文案
     */
    private void setActionName(String action){
        TextView actionTx = findViewById(R.id.tv_action_name);
        if(actionTx != null){
            actionTx.setText(action);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_dialog_progress);
        setActionName(name);
    }
}
