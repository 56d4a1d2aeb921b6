/*
 * Binds the new_classic_activity_live_watch_land layout, exposing its ConstraintLayout root plus
 * the landscape controls, chat list, danmaku view and constraint groups as final fields. It is
 * used on its own through inflate and also from the portrait binding, whose bind passes the view
 * found under land_layout into this class's bind. bind resolves each id in a fixed order and
 * throws at the first missing one, so a returned binding always has every field set.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.comon_ui.widget.FadingEdgeRecyclerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class NewClassicActivityLiveWatchLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout constraintLayoutChat;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final ImageView ivLandVideoWindow;

  @NonNull
  public final ImageView ivLandscapeBack;

  @NonNull
  public final ImageView ivLandscapeBarrage;

  @NonNull
  public final ImageView ivLandscapeChat;

  @NonNull
  public final ImageView ivLandscapeChatLabel;

  @NonNull
  public final ImageView ivLandscapeChatToggle;

  @NonNull
  public final ImageView ivLandscapeEmoji;

  @NonNull
  public final ImageView ivLandscapeMore;

  @NonNull
  public final ImageView ivLandscapeRefresh;

  @NonNull
  public final FadingEdgeRecyclerView landChat;

  /**
   * Groups are ConstraintLayout helper views found by id like any other view; changing a Group's
   * visibility applies to every view it references.
   */
  @NonNull
  public final Group landChatGroup;

  @NonNull
  public final Group landChatSwitchGroup;

  @NonNull
  public final BLConstraintLayout landscapeBottomBar;

  @NonNull
  public final ConstraintLayout landscapeToolbar;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLandMute;

  @NonNull
  public final TextView tvLandscapeTitle;

  /**
   * Private so that instances come only from bind after every lookup succeeded; the references are
   * stored as given and never rechecked.
   */
  private NewClassicActivityLiveWatchLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout constraintLayoutChat, @NonNull DanmakuView danmakuView,
      @NonNull ImageView ivLandVideoWindow, @NonNull ImageView ivLandscapeBack,
      @NonNull ImageView ivLandscapeBarrage, @NonNull ImageView ivLandscapeChat,
      @NonNull ImageView ivLandscapeChatLabel, @NonNull ImageView ivLandscapeChatToggle,
      @NonNull ImageView ivLandscapeEmoji, @NonNull ImageView ivLandscapeMore,
      @NonNull ImageView ivLandscapeRefresh, @NonNull FadingEdgeRecyclerView landChat,
      @NonNull Group landChatGroup, @NonNull Group landChatSwitchGroup,
      @NonNull BLConstraintLayout landscapeBottomBar, @NonNull ConstraintLayout landscapeToolbar,
      @NonNull TextView tvInput, @NonNull TextView tvLandMute, @NonNull TextView tvLandscapeTitle) {
    this.rootView = rootView;
    this.constraintLayoutChat = constraintLayoutChat;
    this.danmakuView = danmakuView;
    this.ivLandVideoWindow = ivLandVideoWindow;
    this.ivLandscapeBack = ivLandscapeBack;
    this.ivLandscapeBarrage = ivLandscapeBarrage;
    this.ivLandscapeChat = ivLandscapeChat;
    this.ivLandscapeChatLabel = ivLandscapeChatLabel;
    this.ivLandscapeChatToggle = ivLandscapeChatToggle;
    this.ivLandscapeEmoji = ivLandscapeEmoji;
    this.ivLandscapeMore = ivLandscapeMore;
    this.ivLandscapeRefresh = ivLandscapeRefresh;
    this.landChat = landChat;
    this.landChatGroup = landChatGroup;
    this.landChatSwitchGroup = landChatSwitchGroup;
    this.landscapeBottomBar = landscapeBottomBar;
    this.landscapeToolbar = landscapeToolbar;
    this.tvInput = tvInput;
    this.tvLandMute = tvLandMute;
    this.tvLandscapeTitle = tvLandscapeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicActivityLiveWatchLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicActivityLiveWatchLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only lends layout params and the add happens on the next
    // line; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_classic_activity_live_watch_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicActivityLiveWatchLandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the view that was
    // missing. Because checks run top to bottom, a layout lacking both iv_landscape_back and
    // tv_input is reported as missing iv_landscape_back.
    missingId: {
      id = R.id.constraintLayout_chat;
      // The declared type sets the implicit cast from findViewById; a view under this id that is
      // not a BLConstraintLayout throws ClassCastException instead of the missing-id message.
      BLConstraintLayout constraintLayoutChat = rootView.findViewById(id);
      if (constraintLayoutChat == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      // Unlike the other controls, the danmaku view's type comes from the master.flame.danmaku
      // library, so a layout swapping it for another view type fails the cast here.
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.iv_land_video_window;
      ImageView ivLandVideoWindow = rootView.findViewById(id);
      if (ivLandVideoWindow == null) {
        break missingId;
      }

      id = R.id.iv_landscape_back;
      ImageView ivLandscapeBack = rootView.findViewById(id);
      if (ivLandscapeBack == null) {
        break missingId;
      }

      id = R.id.iv_landscape_barrage;
      ImageView ivLandscapeBarrage = rootView.findViewById(id);
      if (ivLandscapeBarrage == null) {
        break missingId;
      }

      id = R.id.iv_landscape_chat;
      ImageView ivLandscapeChat = rootView.findViewById(id);
      if (ivLandscapeChat == null) {
        break missingId;
      }

      id = R.id.iv_landscape_chat_label;
      ImageView ivLandscapeChatLabel = rootView.findViewById(id);
      if (ivLandscapeChatLabel == null) {
        break missingId;
      }

      id = R.id.iv_landscape_chat_toggle;
      ImageView ivLandscapeChatToggle = rootView.findViewById(id);
      if (ivLandscapeChatToggle == null) {
        break missingId;
      }

      id = R.id.iv_landscape_emoji;
      ImageView ivLandscapeEmoji = rootView.findViewById(id);
      if (ivLandscapeEmoji == null) {
        break missingId;
      }

      id = R.id.iv_landscape_more;
      ImageView ivLandscapeMore = rootView.findViewById(id);
      if (ivLandscapeMore == null) {
        break missingId;
      }

      id = R.id.iv_landscape_refresh;
      ImageView ivLandscapeRefresh = rootView.findViewById(id);
      if (ivLandscapeRefresh == null) {
        break missingId;
      }

      id = R.id.land_chat;
      FadingEdgeRecyclerView landChat = rootView.findViewById(id);
      if (landChat == null) {
        break missingId;
      }

      id = R.id.land_chat_group;
      Group landChatGroup = rootView.findViewById(id);
      if (landChatGroup == null) {
        break missingId;
      }

      id = R.id.land_chat_switch_group;
      Group landChatSwitchGroup = rootView.findViewById(id);
      if (landChatSwitchGroup == null) {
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

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_land_mute;
      TextView tvLandMute = rootView.findViewById(id);
      if (tvLandMute == null) {
        break missingId;
      }

      id = R.id.tv_landscape_title;
      TextView tvLandscapeTitle = rootView.findViewById(id);
      if (tvLandscapeTitle == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout; when reached through the
      // portrait binding, rootView is the land_layout view, so that included view must be one.
      return new NewClassicActivityLiveWatchLandBinding((ConstraintLayout) rootView,
          constraintLayoutChat, danmakuView, ivLandVideoWindow, ivLandscapeBack, ivLandscapeBarrage,
          ivLandscapeChat, ivLandscapeChatLabel, ivLandscapeChatToggle, ivLandscapeEmoji,
          ivLandscapeMore, ivLandscapeRefresh, landChat, landChatGroup, landChatSwitchGroup,
          landscapeBottomBar, landscapeToolbar, tvInput, tvLandMute, tvLandscapeTitle);
    }
    // The numeric id becomes its package:type/entry name, so a missing title view is reported with
    // a name ending in id/tv_landscape_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
