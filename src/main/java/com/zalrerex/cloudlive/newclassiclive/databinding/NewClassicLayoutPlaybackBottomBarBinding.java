/*
 * Wraps the playback bottom bar layout, whose root is a BLConstraintLayout holding two image
 * views, a seek bar and three text views. inflate builds the tree and optionally adds it to a
 * parent. bind finds each of the six children by id and builds the holder only if every lookup
 * succeeds. Otherwise it throws with the first missing id's resource name.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicLayoutPlaybackBottomBarBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTotalDuration;

  private NewClassicLayoutPlaybackBottomBarBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivPlay, @NonNull SeekBar seekbar,
      @NonNull TextView tvCurrentDuration, @NonNull TextView tvSpeed,
      @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.ivFullScreen = ivFullScreen;
    this.ivPlay = ivPlay;
    this.seekbar = seekbar;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvSpeed = tvSpeed;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLayoutPlaybackBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLayoutPlaybackBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only shapes the root's layout parameters.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_classic_layout_playback_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicLayoutPlaybackBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_full_screen to tv_total_duration, and id always holds the one just
    // tried. A layout lacking both seekbar and tv_speed therefore reports seekbar.
    missingId: {
      id = R.id.iv_full_screen;
      ImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      TextView tvCurrentDuration = rootView.findViewById(id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // The cast requires a BLConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new NewClassicLayoutPlaybackBottomBarBinding((BLConstraintLayout) rootView,
          ivFullScreen, ivPlay, seekbar, tvCurrentDuration, tvSpeed, tvTotalDuration);
    }
    // Converts the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
