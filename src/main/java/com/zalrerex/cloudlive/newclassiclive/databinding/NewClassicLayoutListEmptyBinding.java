/*
 * Wraps the list empty-state layout, a FrameLayout root holding an image and a text view. inflate
 * builds it and optionally adds it to a parent. bind then finds both children by id and throws
 * naming the first one absent.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicLayoutListEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvEmpty;

  private NewClassicLayoutListEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.new_classic_layout_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicLayoutListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so when both ids are missing the message names iv.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, not a ConstraintLayout as in the other bindings here, or
      // this cast throws ClassCastException.
      return new NewClassicLayoutListEmptyBinding((FrameLayout) rootView, iv, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
