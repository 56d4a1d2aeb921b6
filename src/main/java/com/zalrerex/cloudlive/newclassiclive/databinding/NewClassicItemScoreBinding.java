/*
 * Wraps the score item layout in a typed holder. inflate builds the view tree, optionally adds it
 * to a parent, and passes the root to bind. bind finds the rating bar and the label by id and
 * throws if either is absent.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.widget.ratingbar.CustomRatingBar;

public final class NewClassicItemScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final TextView tvLabel;

  private NewClassicItemScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRatingBar ratingBar, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout parameters. Attaching happens
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_classic_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicItemScoreBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so a break reports the first missing view, for example
    // tv_label when only the label is absent.
    missingId: {
      id = R.id.rating_bar;
      CustomRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewClassicItemScoreBinding((ConstraintLayout) rootView, ratingBar, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
