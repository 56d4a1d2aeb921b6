/*
 * Binds the live screen's portrait tool bar layout. inflate builds the view tree and hands it to
 * bind, which looks up the back icon, the refresh icon and the title text by ID and wraps them
 * with the root. bind checks the views in order and stops at the first one that is absent,
 * throwing with that view's resource name, so a layout edit that drops or renames one of these IDs
 * fails when the binding is made, not on first use. The root passed to bind must be a
 * LinearLayout, because it is cast to one.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicLiveWatchToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvTitle;

  private NewClassicLiveWatchToolBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLiveWatchToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLiveWatchToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root itself afterwards, so attachToParent only decides
    // whether addView runs, while a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.new_classic_live_watch_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicLiveWatchToolBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block holds the lookups, and id keeps the last ID tried, so a break leaves the
    // missing view's ID for the message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewClassicLiveWatchToolBarBinding((LinearLayout) rootView, ivBack, ivRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
