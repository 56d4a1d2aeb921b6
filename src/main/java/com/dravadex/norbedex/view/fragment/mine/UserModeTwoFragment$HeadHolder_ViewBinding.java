/*
 * Binds the header view that UserModeTwoFragment inflates onto a HeadHolder's fields, and clears
 * those fields again in unbind. ButterKnife.bind looks up a binding by the target's binary class
 * name plus _ViewBinding, which is why this nested class's binding name contains the dollar sign.
 * Every view except toolbar_setting is a required lookup, so the constructor throws if the header
 * layout lacks one of them.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Provides binding and unbinding for {@link UserModeTwoFragment.HeadHolder}
 */
public class UserModeTwoFragment$HeadHolder_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null here makes a second unbind throw.
     */
    private UserModeTwoFragment.HeadHolder target;


    public UserModeTwoFragment$HeadHolder_ViewBinding(final UserModeTwoFragment.HeadHolder target, View view) {
        this.target = target;
        target.mLoginPicture = Utils.findRequiredViewAsType(view, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
        target.user_vip = Utils.findRequiredViewAsType(view, R.id.user_vip, "field 'user_vip'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserSign = Utils.findRequiredViewAsType(view, R.id.user_sign, "field 'mUserSign'", TextView.class);
        // This is plain findViewById, not a required lookup, so toolbar_setting is null when the
        // chosen header layout has no such id. HeadHolder checks for that before attaching its
        // click stream.
        target.toolbar_setting = view.findViewById(R.id.toolbar_setting);
        target.tv_mymsg = Utils.findRequiredViewAsType(view, R.id.tv_mymsg, "field 'tv_mymsg'", TextView.class);
        target.userLoginLayout = Utils.findRequiredViewAsType(view, R.id.user_login_layout, "field 'userLoginLayout'", LinearLayout.class);
        target.myMessageLayout = Utils.findRequiredViewAsType(view, R.id.li_mymsg, "field 'myMessageLayout'", LinearLayout.class);
        target.myFavoriteLayout = Utils.findRequiredViewAsType(view, R.id.li_myfavorite, "field 'myFavoriteLayout'", LinearLayout.class);
        target.myOrderLayout = Utils.findRequiredViewAsType(view, R.id.li_myorder, "field 'myOrderLayout'", LinearLayout.class);
        target.cl_tp = Utils.findRequiredViewAsType(view, R.id.cl_tp, "field 'cl_tp'", ConstraintLayout.class);
        // All four lookups are required, so the list always has four entries in item order, and
        // initJHInfo indexes them by position.
        target.itemsList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(view, R.id.tv_jh_info_item1, "field 'itemsList'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_jh_info_item2, "field 'itemsList'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_jh_info_item3, "field 'itemsList'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_jh_info_item4, "field 'itemsList'", TextView.class));
    }

    @Override
    public void unbind() {
        UserModeTwoFragment.HeadHolder target = this.target;
        // Guards against a second unbind on the same holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginPicture = null;
        target.user_vip = null;
        target.mUserName = null;
        target.mUserSign = null;
        target.toolbar_setting = null;
        target.tv_mymsg = null;
        target.userLoginLayout = null;
        target.myMessageLayout = null;
        target.myFavoriteLayout = null;
        target.myOrderLayout = null;
        // No listeners are removed here, because this binding sets none: HeadHolder attaches its
        // own click streams through RxView.
        target.cl_tp=null;
        target.itemsList=null;
    }
}
