/*
 * Wraps the exit-live popup layout in a typed holder with a close icon and two text buttons.
 * inflate builds the tree and optionally adds it to a parent. bind then resolves each view by id
 * under the root, in the order close, cancel, confirm, and builds the holder only when all three
 * are found.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicLayoutExitLivePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  private NewClassicLayoutExitLivePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull BLTextView tvCancel, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLayoutExitLivePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLayoutExitLivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflation, so passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.new_classic_layout_exit_live_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicLayoutExitLivePopupBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break leaves id set to that view's id, which becomes a
    // resource name for the exception. For example, a layout lacking tv_cancel reports tv_cancel
    // even if tv_confirm is also absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new NewClassicLayoutExitLivePopupBinding((ConstraintLayout) rootView, ivClose,
          tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
