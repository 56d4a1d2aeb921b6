/*
 * Binds the live bottom bar, a LinearLayout root with an ImageView iv_full_screen and a TextView
 * tv_live_status. Either inflate overload creates the bar and calls bind. bind checks the two ids
 * in order and throws on the first missing one, so a returned binding carries both views and the
 * root.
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

public final class NewClassicLiveBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final TextView tvLiveStatus;

  private NewClassicLiveBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFullScreen, @NonNull TextView tvLiveStatus) {
    this.rootView = rootView;
    this.ivFullScreen = ivFullScreen;
    this.tvLiveStatus = tvLiveStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the bar's own root even when parent is given, so bind
    // receives the view whose children it searches.
    View root = inflater.inflate(R.layout.new_classic_live_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicLiveBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_full_screen;
      ImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      // Only reached after iv_full_screen was found; a bar lacking just tv_live_status reports
      // that id.
      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      return new NewClassicLiveBottomBarBinding((LinearLayout) rootView, ivFullScreen, tvLiveStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name from getResourceName, for example a
    // name ending in id/iv_full_screen when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
