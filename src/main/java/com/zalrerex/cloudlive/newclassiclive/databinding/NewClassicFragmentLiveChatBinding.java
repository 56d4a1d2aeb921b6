/*
 * Binds the live-chat layout, whose root must be a LinearLayout holding a RecyclerView with id
 * rv_chat. Both inflate overloads funnel into bind, which looks the list up once and keeps it in a
 * final field, so callers reach it without repeated lookups.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalrerex.cloudlive.newclassiclive.R;

public final class NewClassicFragmentLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChat;

  private NewClassicFragmentLiveChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChat) {
    this.rootView = rootView;
    this.rvChat = rvChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicFragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicFragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, while
    // parent still supplies layout params. The root is added by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_classic_fragment_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicFragmentLiveChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_chat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        // Breaking out of the block skips the return and reaches the throw, with id still naming
        // rv_chat.
        break missingId;
      }

      return new NewClassicFragmentLiveChatBinding((LinearLayout) rootView, rvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
