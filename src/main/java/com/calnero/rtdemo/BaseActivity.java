/*
 * Base activity that shows IUINotify messages as short toasts and takes no action on diagnose.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.widget.Toast;

import com.calnero.live.IUINotify;

public class BaseActivity extends Activity implements IUINotify {


    @Override
    public void toastMsg(final String msg) {
        // Posted to the UI thread so toastMsg can be called from any thread; a null message shows
        // an empty toast.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void diagnose(DiagnoseParam param) {

    }


}
