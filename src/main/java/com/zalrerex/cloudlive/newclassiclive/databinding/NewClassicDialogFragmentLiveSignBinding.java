/*
 * View binding for the new_classic_dialog_fragment_live_sign layout: a LinearLayout root with a
 * close button, a MultipleStatusView, a TimerView and a tip TextView. inflate builds the layout,
 * optionally attaches it to a parent, and passes it to bind. bind resolves the four views in order
 * and gives up at the first one missing.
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

import com.classic.common.MultipleStatusView;
import com.zalrerex.widget.TimerView;
import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicDialogFragmentLiveSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MultipleStatusView multipleStatusLayout;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private NewClassicDialogFragmentLiveSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull MultipleStatusView multipleStatusLayout, @NonNull TimerView timerView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.multipleStatusLayout = multipleStatusLayout;
    this.timerView = timerView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicDialogFragmentLiveSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicDialogFragmentLiveSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout params; attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_classic_dialog_fragment_live_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicDialogFragmentLiveSignBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each writes its id first, so the exception always
    // reports the earliest missing view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The status view comes from a library class, so the layout must declare that exact type for
      // the lookup to match.
      id = R.id.multiple_status_layout;
      MultipleStatusView multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TimerView timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new NewClassicDialogFragmentLiveSignBinding((LinearLayout) rootView, ivClose, multipleStatusLayout, timerView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable name such as package:id/timer_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
