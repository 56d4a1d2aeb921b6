/*
 * Binds the landscape playback layout, a ConstraintLayout root, to typed fields for a danmaku
 * overlay, a chat list, a seek bar with current and total duration labels, several image buttons,
 * and the toolbar and bottom bar containers. The layout can be inflated on its own through the
 * inflate overloads, or an already inflated include can be handed to bind, as the main playback
 * binding does. bind checks all eighteen ids in order and throws a NullPointerException naming the
 * first missing one, so every field in a built instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.comon_ui.widget.FadingEdgeRecyclerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class NewClassicActivityPlaybackLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields use library or module view classes rather than framework ones. The layout must
   * declare those classes, or subclasses, under these ids, because bind assigns each lookup result
   * through an implicit cast.
   */
  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final ImageView ivLandBack;

  /**
   * The barrage, chat switch, play and video window buttons are typed BLImageView, while back,
   * download, refresh and more are plain ImageView. Changing a view's class in the layout means
   * changing its field type here too.
   */
  @NonNull
  public final BLImageView ivLandBarrage;

  @NonNull
  public final BLImageView ivLandChatSwitch;

  @NonNull
  public final ImageView ivLandDownload;

  @NonNull
  public final BLImageView ivLandPlay;

  @NonNull
  public final ImageView ivLandRefresh;

  @NonNull
  public final BLImageView ivLandVideoWindow;

  @NonNull
  public final ImageView ivLandscapeMore;

  /**
   * Held as FadingEdgeRecyclerView so callers can use that class's own API without casting.
   */
  @NonNull
  public final FadingEdgeRecyclerView landChat;

  @NonNull
  public final SeekBar landSeekbar;

  @NonNull
  public final BLConstraintLayout landscapeBottomBar;

  @NonNull
  public final ConstraintLayout landscapeToolbar;

  @NonNull
  public final TextView tvLandCurrentDuration;

  @NonNull
  public final TextView tvLandSection;

  @NonNull
  public final TextView tvLandSpeed;

  @NonNull
  public final TextView tvLandTitle;

  @NonNull
  public final TextView tvLandTotalDuration;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check.
   */
  private NewClassicActivityPlaybackLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull DanmakuView danmakuView, @NonNull ImageView ivLandBack,
      @NonNull BLImageView ivLandBarrage, @NonNull BLImageView ivLandChatSwitch,
      @NonNull ImageView ivLandDownload, @NonNull BLImageView ivLandPlay,
      @NonNull ImageView ivLandRefresh, @NonNull BLImageView ivLandVideoWindow,
      @NonNull ImageView ivLandscapeMore, @NonNull FadingEdgeRecyclerView landChat,
      @NonNull SeekBar landSeekbar, @NonNull BLConstraintLayout landscapeBottomBar,
      @NonNull ConstraintLayout landscapeToolbar, @NonNull TextView tvLandCurrentDuration,
      @NonNull TextView tvLandSection, @NonNull TextView tvLandSpeed,
      @NonNull TextView tvLandTitle, @NonNull TextView tvLandTotalDuration) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
    this.ivLandBack = ivLandBack;
    this.ivLandBarrage = ivLandBarrage;
    this.ivLandChatSwitch = ivLandChatSwitch;
    this.ivLandDownload = ivLandDownload;
    this.ivLandPlay = ivLandPlay;
    this.ivLandRefresh = ivLandRefresh;
    this.ivLandVideoWindow = ivLandVideoWindow;
    this.ivLandscapeMore = ivLandscapeMore;
    this.landChat = landChat;
    this.landSeekbar = landSeekbar;
    this.landscapeBottomBar = landscapeBottomBar;
    this.landscapeToolbar = landscapeToolbar;
    this.tvLandCurrentDuration = tvLandCurrentDuration;
    this.tvLandSection = tvLandSection;
    this.tvLandSpeed = tvLandSpeed;
    this.tvLandTitle = tvLandTitle;
    this.tvLandTotalDuration = tvLandTotalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicActivityPlaybackLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicActivityPlaybackLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot stays false so that bind gets the inflated root.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.new_classic_activity_playback_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicActivityPlaybackLandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and break leaves the labeled block with
    // that id intact. Reaching the return therefore means all eighteen lookups succeeded.
    missingId: {
      id = R.id.danmakuView;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.iv_land_back;
      ImageView ivLandBack = rootView.findViewById(id);
      if (ivLandBack == null) {
        break missingId;
      }

      id = R.id.iv_land_barrage;
      BLImageView ivLandBarrage = rootView.findViewById(id);
      if (ivLandBarrage == null) {
        break missingId;
      }

      id = R.id.iv_land_chat_switch;
      BLImageView ivLandChatSwitch = rootView.findViewById(id);
      if (ivLandChatSwitch == null) {
        break missingId;
      }

      id = R.id.iv_land_download;
      ImageView ivLandDownload = rootView.findViewById(id);
      if (ivLandDownload == null) {
        break missingId;
      }

      id = R.id.iv_land_play;
      BLImageView ivLandPlay = rootView.findViewById(id);
      if (ivLandPlay == null) {
        break missingId;
      }

      id = R.id.iv_land_refresh;
      ImageView ivLandRefresh = rootView.findViewById(id);
      if (ivLandRefresh == null) {
        break missingId;
      }

      id = R.id.iv_land_video_window;
      BLImageView ivLandVideoWindow = rootView.findViewById(id);
      if (ivLandVideoWindow == null) {
        break missingId;
      }

      id = R.id.iv_landscape_more;
      ImageView ivLandscapeMore = rootView.findViewById(id);
      if (ivLandscapeMore == null) {
        break missingId;
      }

      id = R.id.land_chat;
      FadingEdgeRecyclerView landChat = rootView.findViewById(id);
      if (landChat == null) {
        break missingId;
      }

      id = R.id.land_seekbar;
      SeekBar landSeekbar = rootView.findViewById(id);
      if (landSeekbar == null) {
        break missingId;
      }

      id = R.id.landscape_bottom_bar;
      BLConstraintLayout landscapeBottomBar = rootView.findViewById(id);
      if (landscapeBottomBar == null) {
        break missingId;
      }

      id = R.id.landscape_toolbar;
      ConstraintLayout landscapeToolbar = rootView.findViewById(id);
      if (landscapeToolbar == null) {
        break missingId;
      }

      id = R.id.tv_land_current_duration;
      TextView tvLandCurrentDuration = rootView.findViewById(id);
      if (tvLandCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_land_section;
      TextView tvLandSection = rootView.findViewById(id);
      if (tvLandSection == null) {
        break missingId;
      }

      id = R.id.tv_land_speed;
      TextView tvLandSpeed = rootView.findViewById(id);
      if (tvLandSpeed == null) {
        break missingId;
      }

      id = R.id.tv_land_title;
      TextView tvLandTitle = rootView.findViewById(id);
      if (tvLandTitle == null) {
        break missingId;
      }

      id = R.id.tv_land_total_duration;
      TextView tvLandTotalDuration = rootView.findViewById(id);
      if (tvLandTotalDuration == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the id checks, so a wrongly typed root fails with
      // ClassCastException rather than a missing-id message.
      return new NewClassicActivityPlaybackLandBinding((ConstraintLayout) rootView, danmakuView,
          ivLandBack, ivLandBarrage, ivLandChatSwitch, ivLandDownload, ivLandPlay, ivLandRefresh,
          ivLandVideoWindow, ivLandscapeMore, landChat, landSeekbar, landscapeBottomBar,
          landscapeToolbar, tvLandCurrentDuration, tvLandSection, tvLandSpeed, tvLandTitle,
          tvLandTotalDuration);
    }
    // The local String shares the label's name but not its namespace; it holds the readable
    // resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
