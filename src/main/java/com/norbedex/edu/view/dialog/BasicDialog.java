/*
 * Full-screen translucent dialog that styles the status and navigation bars through ImmersionBar
 * when it is constructed, but only after the user has accepted the privacy agreement. The owning
 * activity sets the status bar font colour when it is a BaseActivity; otherwise dark font is used.
 * Errors during bar setup are printed and ignored, so the dialog is still built.
 */
package com.norbedex.edu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.gensee.demo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

public class BasicDialog extends Dialog {
    Activity activity;
    ImmersionBar           mImmersionBar;

    public BasicDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        virtualStatusBar();
    }

    public void virtualStatusBar() {
        if (Setting.getInstance().isAgreePrivacyagreement()) {
            try {
                mImmersionBar = ImmersionBar.with(activity,  BasicDialog.this);
                boolean isWhiteBackground = true;
                if (activity instanceof BaseActivity) {
                    isWhiteBackground = ((BaseActivity) activity).isWhiteBackgroundNavigation();
                }
                // reset drops any earlier bar settings before the new ones are applied.
                mImmersionBar
                        .reset()
                        .statusBarDarkFont(isWhiteBackground)
                        .navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color))
                        .init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
