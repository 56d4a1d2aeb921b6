/*
 * Binds the playback-album layout, whose LinearLayout root must contain a RecyclerView with id
 * recyclerview. Both inflate overloads end in bind, which performs the single lookup. The returned
 * binding's getRoot gives back the same root bind was passed.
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

public final class NewClassicFragmentPlaybackAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private NewClassicFragmentPlaybackAlbumBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassicFragmentPlaybackAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent LayoutParams are generated for the root; the container
    // that later adds the view decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassicFragmentPlaybackAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_classic_fragment_playback_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassicFragmentPlaybackAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      // A missing recyclerview falls through to the exception below instead of creating a binding
      // with a null field.
      if (recyclerview == null) {
        break missingId;
      }

      return new NewClassicFragmentPlaybackAlbumBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
