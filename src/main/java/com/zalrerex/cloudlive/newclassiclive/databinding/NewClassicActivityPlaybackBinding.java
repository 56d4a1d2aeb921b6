/*
 * Binds the main playback screen, a ConstraintLayout root, to typed fields for the video, PPT,
 * popup and interaction containers plus four nested bindings: the ad overlay, the bottom bar, the
 * top bar and the landscape layout. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves each id in a fixed order. For each included layout it finds the include's
 * root view and passes it to that layout's own bind, which checks that layout's children the same
 * way. A missing view at either level ends binding with a NullPointerException, so a finished
 * instance has every field set.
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

public final class NewClassicActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose getRoot() is the view found under activity_playback_ad_layout, not a
   * separately inflated copy.
   */
  @NonNull
  public final NewClassicActivityPlaybackAdLayoutBinding activityPlaybackAdLayout;

  @NonNull
  public final NewClassicLayoutPlaybackBottomBarBinding bottomLayout;

  @NonNull
  public final LinearLayout btnPopupList;

  @NonNull
  public final FrameLayout desktopVideoContainer;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final FrameLayout interactionLayout;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final ImageView ivSwitchVideo;

  @NonNull
  public final ImageView ivVideoFull;

  @NonNull
  public final NewClassicActivityPlaybackLandBinding landLayout;

  @NonNull
  public final FrameLayout pptContainer;

  @NonNull
  public final ConstraintLayout pptLayout;

  @NonNull
  public final NewClassicLayoutPlaybackTopBarBinding topLayout;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Typed as the module's MoveFrameLayout, so the view declared under video_container_parent must
   * be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MoveFrameLayout videoContainerParent;

  @NonNull
  public final FrameLayout videoNetworkContainer;

  @NonNull
  public final ConstraintLayout videoOperation;

  /**
   * Private, so the only way to get an instance is through bind, after all nineteen lookups,
   * including the four nested bindings, have succeeded.
   */
  private NewClassicActivityPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewClassicActivityPlaybackAdLayoutBinding activityPlaybackAdLayout,
      @NonNull NewClassicLayoutPlaybackBottomBarBinding bottomLayout,
      @NonNull LinearLayout btnPopupList, @NonNull FrameLayout desktopVideoContainer,
      @NonNull FrameLayout fullContainer, @NonNull FrameLayout interactionLayout,
      @NonNull ImageView ivPopup, @NonNull ImageView ivSwitchVideo, @NonNull ImageView ivVideoFull,
      @NonNull NewClassicActivityPlaybackLandBinding landLayout, @NonNull FrameLayout pptContainer,
      @NonNull ConstraintLayout pptLayout, @NonNull NewClassicLayoutPlaybackTopBarBinding topLayout,
      @NonNull TextView tvPopupTitle, @NonNull FrameLayout videoContainer,
      @NonNull MoveFrameLayout videoContainerParent, @NonNull FrameLayout videoNetworkContainer,
      @NonNull ConstraintLayout videoOperation) {
    this.rootView = rootView;
    this.activityPlaybackAdLayout = activityPlaybackAdLayout;
    this.bottomLayout = bottomLayout;
    this.btnPopupList = btnPopupList;
    this.desktopVideoContainer = desktopVideoContainer;
    this.fullContainer = fullContainer;
    this.interactionLayout = interactionLayout;
    this.ivPopup = ivPopup;
    this.ivSwitchVideo = ivSwitchVideo;
    this.ivVideoFull = ivVideoFull;
    this.landLayout = landLayout;
    this.pptContainer = pptContainer;
    this.pptLayout = pptLayout;
    this.topLayout = topLayout;
    this.tvPopupTitle = tvPopupTitle;
    this.videoContainer = videoContainer;
    this.videoContainerParent = videoContainerParent;
    this.videoNetworkContainer = videoNetworkContainer;
    this.videoOperation = videoOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent. A
    // true attachToParent then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_classic_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicActivityPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_playback_ad_layout;
      // Each included layout is first found as a plain View so that a missing include reports this
      // layout's id. Once found, the nested bind takes over, and a failure inside it reports the
      // inner id instead. For example, a missing fl_ad surfaces as id/fl_ad rather than
      // id/activity_playback_ad_layout.
      View activityPlaybackAdLayout = rootView.findViewById(id);
      if (activityPlaybackAdLayout == null) {
        break missingId;
      }
      // The ad binding casts this view to FrameLayout, so the include must keep a FrameLayout
      // root.
      NewClassicActivityPlaybackAdLayoutBinding binding_activityPlaybackAdLayout = NewClassicActivityPlaybackAdLayoutBinding.bind(activityPlaybackAdLayout);

      id = R.id.bottom_layout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // No exception is caught here, so anything thrown by the bottom bar's bind propagates out of
      // this bind unchanged and no instance is created.
      NewClassicLayoutPlaybackBottomBarBinding binding_bottomLayout = NewClassicLayoutPlaybackBottomBarBinding.bind(bottomLayout);

      id = R.id.btnPopupList;
      LinearLayout btnPopupList = rootView.findViewById(id);
      if (btnPopupList == null) {
        break missingId;
      }

      id = R.id.desktop_video_container;
      FrameLayout desktopVideoContainer = rootView.findViewById(id);
      if (desktopVideoContainer == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = rootView.findViewById(id);
      if (fullContainer == null) {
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
      // The landscape binding casts this view to ConstraintLayout and requires eighteen children
      // of its own. Through this include, the playback screen therefore depends on those eighteen
      // views as well.
      NewClassicActivityPlaybackLandBinding binding_landLayout = NewClassicActivityPlaybackLandBinding.bind(landLayout);

      id = R.id.ppt_container;
      FrameLayout pptContainer = rootView.findViewById(id);
      if (pptContainer == null) {
        break missingId;
      }

      id = R.id.ppt_Layout;
      ConstraintLayout pptLayout = rootView.findViewById(id);
      if (pptLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The top bar is bound last of the four includes. An error in it is still reported only
      // after all earlier ids in this method have been found.
      NewClassicLayoutPlaybackTopBarBinding binding_topLayout = NewClassicLayoutPlaybackTopBarBinding.bind(topLayout);

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = rootView.findViewById(id);
      if (tvPopupTitle == null) {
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

      // The root is cast to ConstraintLayout only after every lookup succeeds. A layout with a
      // root of another type therefore passes all id checks and then fails here with
      // ClassCastException.
      return new NewClassicActivityPlaybackBinding((ConstraintLayout) rootView,
          binding_activityPlaybackAdLayout, binding_bottomLayout, btnPopupList, desktopVideoContainer,
          fullContainer, interactionLayout, ivPopup, ivSwitchVideo, ivVideoFull, binding_landLayout,
          pptContainer, pptLayout, binding_topLayout, tvPopupTitle, videoContainer,
          videoContainerParent, videoNetworkContainer, videoOperation);
    }
    // Reached only through a break. id then holds the id of the failed lookup, and getResourceName
    // turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
