/*
 * Binds a vote message item: a LinearLayout root with a TextView tv_content, an ImageView
 * vote_icon and a nested LinearLayout vote_root. bind probes them in that order, sharing one id
 * variable, so the throw after the labeled block names whichever lookup failed. Only a full set
 * reaches the constructor.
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

public final class NewClassicItemMessageVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView voteIcon;

  /**
   * A second LinearLayout found by id under the root, held separately from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout voteRoot;

  private NewClassicItemMessageVoteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull ImageView voteIcon, @NonNull LinearLayout voteRoot) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.voteIcon = voteIcon;
    this.voteRoot = voteRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicItemMessageVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicItemMessageVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_classic_item_message_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicItemMessageVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Example: tv_content found, vote_icon absent; the break leaves id at vote_icon and
      // vote_root is never searched.
      id = R.id.vote_icon;
      ImageView voteIcon = rootView.findViewById(id);
      if (voteIcon == null) {
        break missingId;
      }

      id = R.id.vote_root;
      LinearLayout voteRoot = rootView.findViewById(id);
      if (voteRoot == null) {
        break missingId;
      }

      // Arguments follow the field order: content text, icon, inner layout.
      return new NewClassicItemMessageVoteBinding((LinearLayout) rootView, tvContent, voteIcon, voteRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
