/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): a promotional image shown
 * over the player, built in code; tapping the image tells the click listener, closing it the close
 * listener.
 */
package com.zalrerex.comon_ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zalrerex.sdk.module.PopupItem;

public class PopupAdDialogFragment extends DialogFragment {

    public interface OnPopUpAdCloseListener {
        void onPopUpAdClose();
    }

    public interface OnPopUpClickListener {
        void onPopUpClick(PopupItem popupItem);
    }

    private OnPopUpAdCloseListener closeListener;
    private OnPopUpClickListener clickListener;

    public static PopupAdDialogFragment newInstance(PopupItem item) {
        PopupAdDialogFragment fragment = new PopupAdDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", item.id);
        arguments.putString("image", item.image);
        arguments.putString("url", item.url);
        arguments.putInt("pupUpType", item.pupUpType);
        arguments.putInt("duration", item.duration);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setOnPopUpAdCloseListener(OnPopUpAdCloseListener listener) {
        closeListener = listener;
    }

    public void setOnPopUpClickListener(OnPopUpClickListener listener) {
        clickListener = listener;
    }

    private PopupItem item() {
        Bundle arguments = requireArguments();
        PopupItem item = new PopupItem();
        item.id = arguments.getString("id");
        item.image = arguments.getString("image");
        item.url = arguments.getString("url");
        item.pupUpType = arguments.getInt("pupUpType");
        item.duration = arguments.getInt("duration");
        return item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopupItem item = item();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        if (item.image != null) {
            Glide.with(this).load(item.image).into(image);
        }
        image.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPopUpClick(item);
            }
        });
        Button close = new Button(requireContext());
        close.setText("关闭");
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(image);
        root.addView(close);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onPopUpAdClose();
        }
    }
}
