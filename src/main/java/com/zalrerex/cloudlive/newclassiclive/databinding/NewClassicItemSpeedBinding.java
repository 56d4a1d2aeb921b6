/*
 * Wraps the speed item layout, whose root is itself a TextView. inflate builds the view and
 * optionally adds it to a parent, then bind casts the root into both fields.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicItemSpeedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpeed;

  private NewClassicItemSpeedBinding(@NonNull TextView rootView, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_classic_item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicItemSpeedBinding bind(@NonNull View rootView) {
    // There are no child ids to search for, so the only input rejected here is a null root, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSpeed and rootView are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView tvSpeed = (TextView) rootView;

    return new NewClassicItemSpeedBinding((TextView) rootView, tvSpeed);
  }
}
