/*
 * Shows a dialog inflated from dialog_topic_option, with its views bound by ButterKnife. Tapping
 * either the fl_all view or sb_ks closes it.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.norbedex.R;

public class TopicOptionDialog extends BasicDialog{
    static String YDHXSTRING = "Example Corp";
    @BindView(R.id.fl_all)
    View fl_all;

    public TopicOptionDialog(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_topic_option, null);
        // Binds against the freshly inflated view, so fl_all and both click handlers are wired
        // before the view becomes the content.
        ButterKnife.bind(this,view);

        setContentView(view);
    }


    /**
     * Both ids lead to the same result, which is dismissing the dialog.
     */
    @OnClick({R.id.fl_all,R.id.sb_ks})
    protected void viewClick(View view){
        switch (view.getId()){
            case R.id.fl_all:
                this.dismiss();
                break;
            case R.id.sb_ks:
                this.dismiss();
                break;
            default:
                break;
        }
    }


}
