package com.norbedex.edu.net.subsciber;

import android.app.Dialog;

/**
 * A screen that owns a loading dialog. The subscribers show it while a request runs and dismiss it
 * when the request completes or fails.
 */
public interface IProgressDialog {

    Dialog getIProgressDialog();
}
