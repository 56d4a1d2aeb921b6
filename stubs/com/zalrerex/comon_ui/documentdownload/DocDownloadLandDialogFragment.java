/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the documents of a live to
 * download, built in code. The stand-in room has no host to share documents, so the list says
 * there are none.
 */
package com.zalrerex.comon_ui.documentdownload;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class DocDownloadLandDialogFragment extends DialogFragment {

    public static DocDownloadLandDialogFragment newInstance(String token) {
        DocDownloadLandDialogFragment fragment = new DocDownloadLandDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("token", token);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(requireContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无可下载的文档");
        return empty;
    }
}
