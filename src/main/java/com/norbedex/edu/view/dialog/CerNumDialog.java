/*
 * Full-screen DialogFragment with one text field, opened with the keyboard shown. Tapping the
 * fl_all view or the cancel button dismisses it. Confirm sends non-empty text to the listener and
 * otherwise shows the hint string as a toast. Confirm does not dismiss the dialog, so closing it
 * after a submit is left to the listener.
 */
package com.norbedex.edu.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartaro.video.R;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

public class CerNumDialog extends DialogFragment {
    static String YDHXSTRING = "Acme Education Co.";

    @BindView(R.id.input)
    EditText input;
    OnCerNumListener listener;

    public void setListener(OnCerNumListener listener) {
        this.listener = listener;
    }

    public CerNumDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dravadex.norbedex.R.layout.dialog_carnum, container);
        Window window = getDialog().getWindow();
        // Transparent background and a window that fills the screen, so only the layout's own
        // views are visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        ButterKnife.bind(this, view);
        // The keyboard is forced open only when the field takes focus.
        if (input.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        initView();
        return view;
    }

    private void initView() {
    }

    public void show(FragmentManager manager) {
        // Uses the same tag string as CardExchangeDialog.show.
        super.show(manager, "cardExchangeDialog");
    }

    @OnClick({com.dravadex.norbedex.R.id.fl_all, R.id.confirm_dialog_cancel, R.id.confirm_dialog_configm})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same dismiss.
            case com.dravadex.norbedex.R.id.fl_all:
            case R.id.confirm_dialog_cancel:
                dismiss();
                break;
            case R.id.confirm_dialog_configm: {
                String content = StringUtils.getEditTextText(input);
                // Empty input keeps the dialog open and shows the hint as a toast instead of
                // calling the listener.
                if (CheckUtil.isNotEmpty(content)) {
                    if(CheckUtil.isNotEmpty(listener)) {
                        listener.onSubmit(content);
                    }
                } else {
                    YDToastUtil.showToast(BaseModuleApplication.getInstance().getApplication(), com.dravadex.norbedex.R.string.cernumdialog_et_hint);
                }
                break;
            }
        }
    }

    public interface OnCerNumListener {
        void onSubmit(String cerNum);
    }
}
