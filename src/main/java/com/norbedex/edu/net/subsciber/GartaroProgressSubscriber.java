package com.norbedex.edu.net.subsciber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dravadex.norbedex.basemodule.util.logger.YDLog;

import io.reactivex.disposables.Disposable;

/**
 * BaseSubscriber that shows the owner's loading dialog from subscription until completion. The
 * callbacks get the whole response; each caller reads the envelope itself. Token expiry (flag 100,
 * -2, 20) is handled by TokenOutTimeInterceptor before the response arrives here.
 */
public abstract class GartaroProgressSubscriber<T> extends BaseSubscriber<T> {
    private IProgressDialog progressDialog;
    private boolean isShowProgress;
    /**
     * The dialog shown for this request. Owners may hand out a new dialog per call, so the one
     * that was shown is the one dismissed.
     */
    private Dialog dialog;

    public GartaroProgressSubscriber(IProgressDialog progressDialog) {
        this(progressDialog, true);
    }

    public GartaroProgressSubscriber(IProgressDialog progressDialog, boolean isShowProgress) {
        super(progressDialog instanceof Context ? (Context) progressDialog : null);
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (isShowProgress) {
            showProgress();
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
        super.onComplete();
    }

    private void showProgress() {
        try {
            if (progressDialog == null) {
                return;
            }
            // A dialog is not shown over an Activity that is finishing, whose window is going away.
            if (progressDialog instanceof Activity && ((Activity) progressDialog).isFinishing()) {
                return;
            }
            dialog = progressDialog.getIProgressDialog();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            YDLog.d(e.getMessage());
        }
    }

    private void dismissProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            YDLog.d(e.getMessage());
        }
        dialog = null;
    }
}
