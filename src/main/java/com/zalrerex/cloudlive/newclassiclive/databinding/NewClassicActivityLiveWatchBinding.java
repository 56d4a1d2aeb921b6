/*
 * Binds the new_classic_activity_live_watch layout into one object whose final fields hold its
 * views and, for bottom_bar, land_layout and tool_bar, the bindings of those included sub-layouts
 * instead of the views. Callers either inflate through the two inflate overloads or hand an
 * already inflated root to bind, and both paths end in bind. bind resolves the ids one after
 * another in a fixed order, stops at the first one absent and throws an exception naming it. The
 * object is built only after every lookup succeeds, so no field is null, and it keeps no state
 * beyond those references.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.widget.MoveFrameLayout;
import com.zalrerex.cloudlive.newclassiclive.widget.input.InputPanel;
import com.zalrerex.comon_ui.view.LuckyBagCompleteView;
import com.zalrerex.comon_ui.view.LuckyBagView;

public final class NewClassicActivityLiveWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view; bind builds it from the view found under R.id.bottom_bar.
   */
  @NonNull
  public final NewClassicLiveBottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout btnLottery;

  @NonNull
  public final LinearLayout btnPopupList;

  @NonNull
  public final LinearLayout btnSign;

  @NonNull
  public final LinearLayout btnVoteList;

  @NonNull
  public final ConstraintLayout constraintLayoutMemberLuckyBag;

  @NonNull
  public final FrameLayout flInterAction;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final InputPanel inputBar;

  @NonNull
  public final FrameLayout interactionLayout;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final ImageView ivSwitchVideo;

  @NonNull
  public final ImageView ivVideoFull;

  /**
   * Nested binding built from the view with id land_layout; landLayout.getRoot() is that same
   * view, and its own fields reach the landscape children.
   */
  @NonNull
  public final NewClassicActivityLiveWatchLandBinding landLayout;

  @NonNull
  public final LinearLayout llInteractive;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LuckyBagView luckyBagView;

  @NonNull
  public final FrameLayout networkContainer;

  @NonNull
  public final FrameLayout pptContainer;

  @NonNull
  public final FrameLayout pptLayout;

  /**
   * A nested binding of the view with id tool_bar, built the same way as bottomBar.
   */
  @NonNull
  public final NewClassicLiveWatchToolBarBinding toolBar;

  @NonNull
  public final LuckyBagCompleteView tvLuckyBagComplete;

  @NonNull
  public final TextView tvVoteTip;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final MoveFrameLayout videoContainerParent;

  @NonNull
  public final FrameLayout videoNetworkContainer;

  @NonNull
  public final ConstraintLayout videoOperation;

  @NonNull
  public final FrameLayout warmupVideoContainer;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the references are stored as given and never rechecked.
   */
  private NewClassicActivityLiveWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewClassicLiveBottomBarBinding bottomBar, @NonNull LinearLayout btnLottery,
      @NonNull LinearLayout btnPopupList, @NonNull LinearLayout btnSign,
      @NonNull LinearLayout btnVoteList, @NonNull ConstraintLayout constraintLayoutMemberLuckyBag,
      @NonNull FrameLayout flInterAction, @NonNull FrameLayout fullContainer,
      @NonNull InputPanel inputBar, @NonNull FrameLayout interactionLayout,
      @NonNull ImageView ivPopup, @NonNull ImageView ivSwitchVideo, @NonNull ImageView ivVideoFull,
      @NonNull NewClassicActivityLiveWatchLandBinding landLayout, @NonNull LinearLayout llInteractive,
      @NonNull LinearLayout llNetwork, @NonNull LinearLayout llNotice,
      @NonNull LuckyBagView luckyBagView, @NonNull FrameLayout networkContainer,
      @NonNull FrameLayout pptContainer, @NonNull FrameLayout pptLayout,
      @NonNull NewClassicLiveWatchToolBarBinding toolBar,
      @NonNull LuckyBagCompleteView tvLuckyBagComplete, @NonNull TextView tvVoteTip,
      @NonNull FrameLayout videoContainer, @NonNull MoveFrameLayout videoContainerParent,
      @NonNull FrameLayout videoNetworkContainer, @NonNull ConstraintLayout videoOperation,
      @NonNull FrameLayout warmupVideoContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnLottery = btnLottery;
    this.btnPopupList = btnPopupList;
    this.btnSign = btnSign;
    this.btnVoteList = btnVoteList;
    this.constraintLayoutMemberLuckyBag = constraintLayoutMemberLuckyBag;
    this.flInterAction = flInterAction;
    this.fullContainer = fullContainer;
    this.inputBar = inputBar;
    this.interactionLayout = interactionLayout;
    this.ivPopup = ivPopup;
    this.ivSwitchVideo = ivSwitchVideo;
    this.ivVideoFull = ivVideoFull;
    this.landLayout = landLayout;
    this.llInteractive = llInteractive;
    this.llNetwork = llNetwork;
    this.llNotice = llNotice;
    this.luckyBagView = luckyBagView;
    this.networkContainer = networkContainer;
    this.pptContainer = pptContainer;
    this.pptLayout = pptLayout;
    this.toolBar = toolBar;
    this.tvLuckyBagComplete = tvLuckyBagComplete;
    this.tvVoteTip = tvVoteTip;
    this.videoContainer = videoContainer;
    this.videoContainerParent = videoContainerParent;
    this.videoNetworkContainer = videoNetworkContainer;
    this.videoOperation = videoOperation;
    this.warmupVideoContainer = warmupVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicActivityLiveWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicActivityLiveWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true so that parent only provides layout params
    // and the add happens separately; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.new_classic_activity_live_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicActivityLiveWatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Each step sets id before its lookup so that, after a break, id still names the view that was
    // missing. Checks run in the order below, so if both btnSign and tvVoteTip are absent, the
    // message names btnSign and tvVoteTip is never looked up.
    missingId: {
      id = R.id.bottom_bar;
      // Fetched as a plain View because the included layout is typed by its own binding class on
      // the next line.
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The included layout's bind runs right after the null check, so any exception it raises
      // escapes before any later id in this method is checked.
      NewClassicLiveBottomBarBinding bottomBarBinding = NewClassicLiveBottomBarBinding.bind(bottomBar);

      id = R.id.btnLottery;
      LinearLayout btnLottery = rootView.findViewById(id);
      if (btnLottery == null) {
        break missingId;
      }

      id = R.id.btnPopupList;
      LinearLayout btnPopupList = rootView.findViewById(id);
      if (btnPopupList == null) {
        break missingId;
      }

      id = R.id.btnSign;
      LinearLayout btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.btnVoteList;
      LinearLayout btnVoteList = rootView.findViewById(id);
      if (btnVoteList == null) {
        break missingId;
      }

      id = R.id.constraintLayout_member_lucky_bag;
      ConstraintLayout constraintLayoutMemberLuckyBag = rootView.findViewById(id);
      if (constraintLayoutMemberLuckyBag == null) {
        break missingId;
      }

      id = R.id.fl_inter_action;
      FrameLayout flInterAction = rootView.findViewById(id);
      if (flInterAction == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = rootView.findViewById(id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.input_bar;
      // The declared type drives the implicit cast from findViewById; a view under input_bar that
      // is not an InputPanel throws ClassCastException here instead of reaching the missing-id
      // message.
      InputPanel inputBar = rootView.findViewById(id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.interaction_layout;
      FrameLayout interactionLayout = rootView.findViewById(id);
      if (interactionLayout == null) {
        break missingId;
      }

      id = R.id.iv_popup;
      ImageView ivPopup = rootView.findViewById(id);
      if (ivPopup == null) {
        break missingId;
      }

      id = R.id.iv_switch_video;
      ImageView ivSwitchVideo = rootView.findViewById(id);
      if (ivSwitchVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_full;
      ImageView ivVideoFull = rootView.findViewById(id);
      if (ivVideoFull == null) {
        break missingId;
      }

      id = R.id.land_layout;
      View landLayout = rootView.findViewById(id);
      if (landLayout == null) {
        break missingId;
      }
      // A fault inside land_layout surfaces from the land binding's bind, not here. A missing
      // child is reported under that child's id, for example danmakuView rather than land_layout,
      // and a land_layout view that is not a ConstraintLayout fails that binding's cast.
      NewClassicActivityLiveWatchLandBinding landLayoutBinding = NewClassicActivityLiveWatchLandBinding.bind(landLayout);

      id = R.id.ll_interactive;
      LinearLayout llInteractive = rootView.findViewById(id);
      if (llInteractive == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = rootView.findViewById(id);
      if (llNetwork == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.luckyBagView;
      LuckyBagView luckyBagView = rootView.findViewById(id);
      if (luckyBagView == null) {
        break missingId;
      }

      id = R.id.network_container;
      FrameLayout networkContainer = rootView.findViewById(id);
      if (networkContainer == null) {
        break missingId;
      }

      id = R.id.ppt_container;
      FrameLayout pptContainer = rootView.findViewById(id);
      if (pptContainer == null) {
        break missingId;
      }

      id = R.id.ppt_layout;
      FrameLayout pptLayout = rootView.findViewById(id);
      if (pptLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Same pattern as bottom_bar: the raw view goes to the tool bar binding's bind, and its
      // result is what the toolBar field holds.
      NewClassicLiveWatchToolBarBinding toolBarBinding = NewClassicLiveWatchToolBarBinding.bind(toolBar);

      id = R.id.tv_lucky_bag_complete;
      LuckyBagCompleteView tvLuckyBagComplete = rootView.findViewById(id);
      if (tvLuckyBagComplete == null) {
        break missingId;
      }

      id = R.id.tv_vote_tip;
      TextView tvVoteTip = rootView.findViewById(id);
      if (tvVoteTip == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_container_parent;
      MoveFrameLayout videoContainerParent = rootView.findViewById(id);
      if (videoContainerParent == null) {
        break missingId;
      }

      id = R.id.video_network_container;
      FrameLayout videoNetworkContainer = rootView.findViewById(id);
      if (videoNetworkContainer == null) {
        break missingId;
      }

      id = R.id.video_operation;
      ConstraintLayout videoOperation = rootView.findViewById(id);
      if (videoOperation == null) {
        break missingId;
      }

      id = R.id.warmup_video_container;
      FrameLayout warmupVideoContainer = rootView.findViewById(id);
      if (warmupVideoContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires the layout's
      // root to be a ConstraintLayout.
      return new NewClassicActivityLiveWatchBinding((ConstraintLayout) rootView, bottomBarBinding,
          btnLottery, btnPopupList, btnSign, btnVoteList, constraintLayoutMemberLuckyBag,
          flInterAction, fullContainer, inputBar, interactionLayout, ivPopup, ivSwitchVideo,
          ivVideoFull, landLayoutBinding, llInteractive, llNetwork, llNotice, luckyBagView,
          networkContainer, pptContainer, pptLayout, toolBarBinding, tvLuckyBagComplete, tvVoteTip,
          videoContainer, videoContainerParent, videoNetworkContainer, videoOperation,
          warmupVideoContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing video
    // container is reported with a name ending in id/video_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
