/*
 * View binding for the new_classic_dialog_fragment_land_question layout, whose root is a
 * LinearLayout holding a FrameLayout that hosts a fragment and a close ImageView. Both inflate
 * overloads build the layout and pass it to bind. bind looks up each required view and fails at
 * once, naming the first one it cannot find.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicDialogFragmentLandQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivClose;

  private NewClassicDialogFragmentLandQuestionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicDialogFragmentLandQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicDialogFragmentLandQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout params; the root is
    // added afterwards only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.new_classic_dialog_fragment_land_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicDialogFragmentLandQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so after a break id names the first missing
    // view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new NewClassicDialogFragmentLandQuestionBinding((LinearLayout) rootView, fragmentContainer, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
