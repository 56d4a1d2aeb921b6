/*
 * Wraps the expression panel layout, which holds an EmotionView, a BLImageView, a BLTextView and a
 * RecyclerView. inflate builds the tree and optionally adds it to a parent. bind then finds each
 * child by id under the root and stops at the first one missing, throwing with that id's resource
 * name. Otherwise it builds the holder from the root and the four views.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.widget.input.EmotionView;

public final class NewClassicLayoutExpressionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmotionView emotionView;

  @NonNull
  public final BLImageView ivDelete;

  @NonNull
  public final BLTextView ivSend;

  @NonNull
  public final RecyclerView rvExpression;

  private NewClassicLayoutExpressionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmotionView emotionView, @NonNull BLImageView ivDelete, @NonNull BLTextView ivSend,
      @NonNull RecyclerView rvExpression) {
    this.rootView = rootView;
    this.emotionView = emotionView;
    this.ivDelete = ivDelete;
    this.ivSend = ivSend;
    this.rvExpression = rvExpression;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLayoutExpressionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLayoutExpressionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here. The parent only supplies layout parameters, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.new_classic_layout_expression_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicLayoutExpressionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: emotionView, iv_delete, iv_send, rv_expression. id is reassigned
    // before each one, so the first null sets the id that the message reports.
    missingId: {
      id = R.id.emotionView;
      EmotionView emotionView = rootView.findViewById(id);
      if (emotionView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      BLImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_send;
      BLTextView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rv_expression;
      RecyclerView rvExpression = rootView.findViewById(id);
      if (rvExpression == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise. Every child was already checked for null, so the @NonNull fields hold.
      return new NewClassicLayoutExpressionPanelBinding((ConstraintLayout) rootView, emotionView,
          ivDelete, ivSend, rvExpression);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
