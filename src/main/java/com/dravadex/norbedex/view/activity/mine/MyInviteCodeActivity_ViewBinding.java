/*
 * Binds the invite activity's eight view fields to views under a root view, and sets them all back
 * to null on unbind. The one-argument constructor takes the window's decor view as the root.
 * findRequiredViewAsType looks up each id, checks the view's type and puts the quoted field name
 * in its error. Only the navigation view id comes from the com.norbedex.edu.ysk R class; the other
 * seven ids come from com.dravadex.norbedex.R.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MyInviteCodeActivity_ViewBinding implements Unbinder {
  private MyInviteCodeActivity target;

  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target) {
    // Uses the whole window as the search root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.bt_summit = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.bt_summit, "field 'bt_summit'", Button.class);
    target.tv_voucher = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_voucher, "field 'tv_voucher'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_integral_name = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_integral_name, "field 'tv_integral_name'", TextView.class);
    target.tv_invitecount = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_invitecount, "field 'tv_invitecount'", TextView.class);
    // The llQuert field is bound to the li_query id; the names differ, so look it up by id when
    // changing the layout.
    target.llQuert = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.li_query, "field 'llQuert'", LinearLayout.class);
    target.img_invitimage = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_invitimage, "field 'img_invitimage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyInviteCodeActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.bt_summit = null;
    target.tv_voucher = null;
    target.tv_integral = null;
    target.tv_integral_name = null;
    target.tv_invitecount = null;
    target.llQuert = null;
    target.img_invitimage = null;
  }
}
