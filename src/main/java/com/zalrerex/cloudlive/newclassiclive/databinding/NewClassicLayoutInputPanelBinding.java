/*
 * Wraps the chat input panel layout in a typed holder exposing eleven child views, among them
 * image buttons, an edit text, two nested panels and several chat views. inflate builds the tree
 * and optionally adds it to a parent, then bind looks up every child by id beneath the root. The
 * holder is built only when all eleven lookups succeed. The first missing view aborts with an
 * exception naming its id, so callers never receive a partly filled binding.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.widget.CustomEditText;
import com.zalrerex.cloudlive.newclassiclive.widget.input.ExpressionPanel;
import com.zalrerex.cloudlive.newclassiclive.widget.input.MorePanel;

public final class NewClassicLayoutInputPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView btnExpression;

  @NonNull
  public final ImageView btnMore;

  /**
   * A second ConstraintLayout nested inside the layout, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutInput;

  @NonNull
  public final CustomEditText etContent;

  @NonNull
  public final ExpressionPanel expressionPanel;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final ImageView ivChatLabel;

  @NonNull
  public final LinearLayout llChatContent;

  @NonNull
  public final MorePanel morePanel;

  @NonNull
  public final TextView tvChatStatus;

  /**
   * All twelve references are set once here and never reassigned, since every field is final.
   */
  private NewClassicLayoutInputPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnChat, @NonNull ImageView btnExpression, @NonNull ImageView btnMore,
      @NonNull ConstraintLayout constraintLayoutInput, @NonNull CustomEditText etContent,
      @NonNull ExpressionPanel expressionPanel, @NonNull FrameLayout flChat,
      @NonNull ImageView ivChatLabel, @NonNull LinearLayout llChatContent,
      @NonNull MorePanel morePanel, @NonNull TextView tvChatStatus) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnExpression = btnExpression;
    this.btnMore = btnMore;
    this.constraintLayoutInput = constraintLayoutInput;
    this.etContent = etContent;
    this.expressionPanel = expressionPanel;
    this.flChat = flChat;
    this.ivChatLabel = ivChatLabel;
    this.llChatContent = llChatContent;
    this.morePanel = morePanel;
    this.tvChatStatus = tvChatStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicLayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicLayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lends layout parameters to the inflated root. Attachment
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_classic_layout_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id still throws even though the root was
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static NewClassicLayoutInputPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in id, looks it up and breaks on null. A layout missing both
    // et_content and morePanel reports et_content, the earlier lookup.
    missingId: {
      id = R.id.btn_chat;
      ImageView btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_expression;
      ImageView btnExpression = rootView.findViewById(id);
      if (btnExpression == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so nested views are found as well
      // as direct children.
      id = R.id.constraintLayout_input;
      ConstraintLayout constraintLayoutInput = rootView.findViewById(id);
      if (constraintLayoutInput == null) {
        break missingId;
      }

      id = R.id.et_content;
      CustomEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.expressionPanel;
      ExpressionPanel expressionPanel = rootView.findViewById(id);
      if (expressionPanel == null) {
        break missingId;
      }

      id = R.id.fl_chat;
      FrameLayout flChat = rootView.findViewById(id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.iv_chat_label;
      ImageView ivChatLabel = rootView.findViewById(id);
      if (ivChatLabel == null) {
        break missingId;
      }

      id = R.id.ll_chat_content;
      LinearLayout llChatContent = rootView.findViewById(id);
      if (llChatContent == null) {
        break missingId;
      }

      id = R.id.morePanel;
      MorePanel morePanel = rootView.findViewById(id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.tv_chat_status;
      TextView tvChatStatus = rootView.findViewById(id);
      if (tvChatStatus == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new NewClassicLayoutInputPanelBinding((ConstraintLayout) rootView, btnChat,
          btnExpression, btnMore, constraintLayoutInput, etContent, expressionPanel, flChat,
          ivChatLabel, llChatContent, morePanel, tvChatStatus);
    }
    // Reached only after a break. getResourceName converts the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
