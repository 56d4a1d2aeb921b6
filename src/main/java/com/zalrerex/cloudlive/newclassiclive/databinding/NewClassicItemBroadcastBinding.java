/*
 * Binds a broadcast list item: a LinearLayout root holding a TextView (broadcast_content), an
 * ImageView (broadcast_icon) and a nested LinearLayout (broadcast_root). bind checks the three ids
 * in that order and stops at the first one absent, throwing with its resource name. A returned
 * binding therefore never carries a null view.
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

public final class NewClassicItemBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView broadcastContent;

  @NonNull
  public final ImageView broadcastIcon;

  /**
   * A LinearLayout found by id, separate from rootView. Since findViewById also checks the view it
   * is called on, it would equal rootView only if the root itself carried this id.
   */
  @NonNull
  public final LinearLayout broadcastRoot;

  private NewClassicItemBroadcastBinding(@NonNull LinearLayout rootView, @NonNull TextView broadcastContent, @NonNull ImageView broadcastIcon, @NonNull LinearLayout broadcastRoot) {
    this.rootView = rootView;
    this.broadcastContent = broadcastContent;
    this.broadcastIcon = broadcastIcon;
    this.broadcastRoot = broadcastRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicItemBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicItemBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_classic_item_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicItemBroadcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if broadcast_content is present but broadcast_icon is not, id ends as
      // broadcast_icon and the exception names it; broadcast_root is then never looked up.
      id = R.id.broadcast_content;
      TextView broadcastContent = rootView.findViewById(id);
      if (broadcastContent == null) {
        break missingId;
      }

      id = R.id.broadcast_icon;
      ImageView broadcastIcon = rootView.findViewById(id);
      if (broadcastIcon == null) {
        break missingId;
      }

      id = R.id.broadcast_root;
      LinearLayout broadcastRoot = rootView.findViewById(id);
      if (broadcastRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The three children are passed in
      // constructor order: content, icon, then root.
      return new NewClassicItemBroadcastBinding((LinearLayout) rootView, broadcastContent, broadcastIcon, broadcastRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
