/*
 * Connects FaceAuthenticationIDActivity's view fields and its submit button to views found under a
 * root view, and undoes all of it in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup is required: a missing id or wrong view type fails
 * with the quoted field name. Button clicks reach commit() through a debouncing listener. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.modify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class FaceAuthenticationIDActivity_ViewBinding implements Unbinder {
  private FaceAuthenticationIDActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View authenticationBtnView;

  public FaceAuthenticationIDActivity_ViewBinding(FaceAuthenticationIDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceAuthenticationIDActivity_ViewBinding(final FaceAuthenticationIDActivity target,
      View source) {
    this.target = target;

    View view;
    // The navigation view's id comes from a different R class than the other three views.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.nameET = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_activity_authentication_name_et, "field 'nameET'", EditText.class);
    target.idET = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_activity_authentication_id_et, "field 'idET'", EditText.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_activity_authentication_btn, "field 'authenticationBtn' and method 'commit'");
    target.authenticationBtn = Utils.castView(view, com.dravadex.norbedex.R.id.yd_activity_authentication_btn, "field 'authenticationBtn'", Button.class);
    authenticationBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    FaceAuthenticationIDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the throw above.
    this.target = null;

    target.ydcustomnavigationview = null;
    target.nameET = null;
    target.idET = null;
    target.authenticationBtn = null;

    authenticationBtnView.setOnClickListener(null);
    authenticationBtnView = null;
  }
}
