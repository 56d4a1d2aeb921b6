/*
 * Binds the landscape more dialog layout, a ConstraintLayout root holding a close image, a title
 * text and the module's MorePanel widget. The inflate overloads inflate the layout and hand its
 * root to bind. bind finds the three children in order and throws a NullPointerException naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.widget.input.MorePanel;

public final class NewClassicDialogFragmentLandMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as MorePanel, so the view under morePanel must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MorePanel morePanel;

  @NonNull
  public final TextView title;

  private NewClassicDialogFragmentLandMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull MorePanel morePanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.morePanel = morePanel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicDialogFragmentLandMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicDialogFragmentLandMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. With attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_classic_dialog_fragment_land_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicDialogFragmentLandMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.morePanel;
      MorePanel morePanel = rootView.findViewById(id);
      if (morePanel == null) {
        break missingId;
      }

      // The check order is iv_close, morePanel, then title. If several views are missing, only the
      // first of these is reported.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all three children are found.
      return new NewClassicDialogFragmentLandMoreBinding((ConstraintLayout) rootView, ivClose,
          morePanel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
