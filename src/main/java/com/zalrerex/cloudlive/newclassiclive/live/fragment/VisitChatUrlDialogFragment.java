/*
 * Builds a confirm dialog around a URL passed in its arguments. Confirming hands the URL to
 * whichever app can view it; cancelling only closes the dialog.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalrerex.common.utils.ToastUtil;

/**
 * Asks before a link tapped in the chat is opened in the browser.
 */
public class VisitChatUrlDialogFragment extends DialogFragment {
    private static final String EXTRA_URL = "url";

    /**
     * The URL travels in the arguments bundle rather than a field, so it survives the fragment
     * being recreated.
     */
    public static VisitChatUrlDialogFragment newInstance(String url) {
        VisitChatUrlDialogFragment fragment = new VisitChatUrlDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws when no arguments are set, so the dialog must be made through
        // newInstance.
        String url = requireArguments().getString(EXTRA_URL);
        return new AlertDialog.Builder(requireContext())
                .setTitle("是否访问该链接")
                .setMessage(url)
                .setNegativeButton("取消", null)
                .setPositiveButton("访问", (dialog, which) -> {
                    try {
                        // ACTION_VIEW with the parsed URI lets the system pick a handler. When no
                        // app can open it, startActivity throws, and the catch turns that into a
                        // toast.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show(requireContext(), "没有可以打开链接的应用");
                    }
                })
                .create();
    }
}
