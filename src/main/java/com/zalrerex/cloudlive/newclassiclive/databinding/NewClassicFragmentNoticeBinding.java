/*
 * Binds the notice layout, resolving an ImageView (iv_close) and a TextView (tv_notice) below a
 * LinearLayout root. Callers either inflate a fresh tree, optionally attaching it to a parent, or
 * bind a view they already hold. Both routes run the same checks in bind and yield the same set of
 * final references.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicFragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNotice;

  private NewClassicFragmentNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, since inflating with attachToRoot true would return the
    // parent, not the notice root that bind needs.
    View root = inflater.inflate(R.layout.new_classic_fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicFragmentNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      // findViewById searches rootView and its descendants, so tv_notice may sit at any depth
      // under the root.
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new NewClassicFragmentNoticeBinding((LinearLayout) rootView, ivClose, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
