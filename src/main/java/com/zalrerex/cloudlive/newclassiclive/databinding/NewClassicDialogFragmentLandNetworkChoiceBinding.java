/*
 * Binds the landscape network choice dialog layout, exposing its single FrameLayout child,
 * fragmentContainer, inside a ConstraintLayout root. inflate inflates the layout and calls bind,
 * which fails with a NullPointerException if that child is absent.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicDialogFragmentLandNetworkChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private NewClassicDialogFragmentLandNetworkChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicDialogFragmentLandNetworkChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicDialogFragmentLandNetworkChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_classic_dialog_fragment_land_network_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicDialogFragmentLandNetworkChoiceBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed: the null check throws directly,
    // and the message names fragment_container.
    int id = R.id.fragment_container;
    FrameLayout fragmentContainer = rootView.findViewById(id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout after the lookup, so a root of another type throws
    // ClassCastException here.
    return new NewClassicDialogFragmentLandNetworkChoiceBinding((ConstraintLayout) rootView,
        fragmentContainer);
  }
}
