/*
 * Binds the six view fields of YdTk2ExamPayResultActivity and routes detail-button clicks into its
 * onViewClicked. unbind clears those fields and the button's listener, and can run only once. It
 * is constructed once per activity, after the layout is inflated, and unbound once.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

/**
 * The navigation view id comes from com.norbedex.edu.ysk.R and the others from
 * com.dravadex.norbedex.R. All of them must exist in the inflated layout, or binding throws.
 */
public class YdTk2ExamPayResultActivity_ViewBinding implements Unbinder {
  private YdTk2ExamPayResultActivity target;

  /**
   * Raw detail button kept so unbind can detach its listener.
   */
  private View detailClickView;

  public YdTk2ExamPayResultActivity_ViewBinding(YdTk2ExamPayResultActivity target) {
    // Looks views up under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2ExamPayResultActivity_ViewBinding(final YdTk2ExamPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.yd_tk2_image_pay_status = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_image_pay_status, "field 'yd_tk2_image_pay_status'", ImageView.class);
    target.ydTk2TextPayStatus = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_pay_status, "field 'ydTk2TextPayStatus'", TextView.class);
    target.yd_tk2_text_pay_setting = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_pay_setting, "field 'yd_tk2_text_pay_setting'", TextView.class);
    target.yd_tk2_text_pay_name = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_pay_name, "field 'yd_tk2_text_pay_name'", TextView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_btn_pay_detail, "field 'yd_tk2_btn_pay_detail' and method 'onViewClicked'");
    target.yd_tk2_btn_pay_detail = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_btn_pay_detail, "field 'yd_tk2_btn_pay_detail'", TextView.class);
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, because onViewClicked switches on its id to pick the
        // action.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YdTk2ExamPayResultActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.yd_tk2_image_pay_status = null;
    target.ydTk2TextPayStatus = null;
    target.yd_tk2_text_pay_setting = null;
    target.yd_tk2_text_pay_name = null;
    target.yd_tk2_btn_pay_detail = null;

    // The listener captures the activity, so it is removed before the reference is dropped.
    detailClickView.setOnClickListener(null);
    detailClickView = null;
  }
}
