/*
 * Holds typed references to the views of the playback ad layout: a FrameLayout root containing an
 * ad frame, two RoundImageView buttons and two text labels. The inflate overloads inflate the
 * layout and pass its root to bind, and callers can also pass an already inflated root to bind
 * directly. bind finds each child by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find, so every public field is non-null once an instance exists.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.widget.round.RoundImageView;

public final class NewClassicActivityPlaybackAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flAdParent;

  @NonNull
  public final RoundImageView ivAdFullScreen;

  @NonNull
  public final RoundImageView ivAdGoBack;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSkipAd;

  /**
   * Private, so instances only come from bind, where each argument has already passed its null
   * check.
   */
  private NewClassicActivityPlaybackAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAd, @NonNull FrameLayout flAdParent,
      @NonNull RoundImageView ivAdFullScreen, @NonNull RoundImageView ivAdGoBack,
      @NonNull TextView tvCountDown, @NonNull TextView tvSkipAd) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flAdParent = flAdParent;
    this.ivAdFullScreen = ivAdFullScreen;
    this.ivAdGoBack = ivAdGoBack;
    this.tvCountDown = tvCountDown;
    this.tvSkipAd = tvSkipAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicActivityPlaybackAdLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicActivityPlaybackAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the new
    // view, when it attaches, and bind needs the layout's own root. Attaching is done separately
    // with addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_classic_activity_playback_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicActivityPlaybackAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      // flAdParent is not looked up: it is the root itself cast to FrameLayout, so flAdParent and
      // getRoot() return the same object. A root of any other type throws ClassCastException here.
      FrameLayout flAdParent = (FrameLayout) rootView;

      id = R.id.iv_ad_full_screen;
      RoundImageView ivAdFullScreen = rootView.findViewById(id);
      if (ivAdFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_ad_go_back;
      RoundImageView ivAdGoBack = rootView.findViewById(id);
      if (ivAdGoBack == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_skip_ad;
      TextView tvSkipAd = rootView.findViewById(id);
      if (tvSkipAd == null) {
        break missingId;
      }

      return new NewClassicActivityPlaybackAdLayoutBinding((FrameLayout) rootView, flAd,
          flAdParent, ivAdFullScreen, ivAdGoBack, tvCountDown, tvSkipAd);
    }
    // id still holds the last id set before the break, so the message names the first missing
    // view. For example, a layout without tv_skip_ad yields a name ending in id/tv_skip_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
