/*
 * Routes taps on the logo-picker dialog's three buttons to the dialog's own handlers, and routes
 * touches on its background the same way, then detaches all of them again in unbind. Each view is
 * looked up by id under a root view; findRequiredView throws if the layout lacks one, so the
 * layout must be inflated before binding. The dialog's onCreate binds right after setContentView
 * for this reason. Button clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * clicks. The four view fields exist only so unbind can reach the same views and clear their
 * listeners.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a second unbind sees null and throws.
     */
    private ModifyUserInfoActivity.ChoseLogoDialog target;

    private View view7f091c31;
    private View view7f091c26;
    private View view7f091c21;
    private View view7f090144;

    public ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding(ModifyUserInfoActivity.ChoseLogoDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding(final ModifyUserInfoActivity.ChoseLogoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "method 'takePhoto'");
        view7f091c31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePhoto();
            }
        });

        view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "method 'chosePicture'");
        view7f091c26 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chosePicture();
            }
        });

        view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "method 'closeDialog'");
        view7f091c21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });

        // The background gets a touch listener rather than a click listener. Its return value
        // comes straight from the dialog's onTouch, so the dialog decides whether the event is
        // consumed.
        view = Utils.findRequiredView(source, R.id.back_ground, "method 'onTouch'");
        view7f090144 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

        @Override
        public void unbind() {
            // Guards against a second unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            // Clearing each listener drops the anonymous handlers that point back at the dialog.
            view7f091c31.setOnClickListener(null);
            this.view7f091c31 = null;
            view7f091c26.setOnClickListener(null);
            this.view7f091c26 = null;
            view7f091c21.setOnClickListener(null);
            this.view7f091c21 = null;
            view7f090144.setOnTouchListener(null);
            this.view7f090144 = null;
        }

}
