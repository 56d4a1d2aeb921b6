/*
 * Wires the photo-choice dialog's controls to its handler methods. Three buttons call takePhoto,
 * chosePicture and closeDialog through debouncing click listeners, and the background view passes
 * every touch to onTouch and returns its result. The constructor looks the views up and keeps them
 * in fields, so that unbind can later detach each listener and drop the references.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class YdTk2TopicActivity$ChoseLogoDialog_ViewBinding implements Unbinder {
  private YdTk2TopicActivity.ChoseLogoDialog target;

  private View view7f091c31;

  private View view7f091c26;

  private View view7f091c21;

  private View view7f090144;

  /**
   * Binds a dialog directly by searching its window's decor view for the ids, so the dialog's
   * content must already be set, as ChoseLogoDialog.onCreate does before binding.
   */
  public YdTk2TopicActivity$ChoseLogoDialog_ViewBinding(YdTk2TopicActivity.ChoseLogoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2TopicActivity$ChoseLogoDialog_ViewBinding(final YdTk2TopicActivity.ChoseLogoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "method 'takePhoto'");
    view7f091c31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "method 'chosePicture'");
    view7f091c26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "method 'closeDialog'");
    view7f091c21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'onTouch'");
    view7f090144 = view;
    // Touch is not debounced: every event, including moves, reaches onTouch, and its boolean
    // decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    YdTk2TopicActivity.ChoseLogoDialog target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view7f091c31.setOnClickListener(null);
    view7f091c31 = null;
    view7f091c26.setOnClickListener(null);
    view7f091c26 = null;
    view7f091c21.setOnClickListener(null);
    view7f091c21 = null;
    view7f090144.setOnTouchListener(null);
    view7f090144 = null;

    this.target = null;
  }
}
