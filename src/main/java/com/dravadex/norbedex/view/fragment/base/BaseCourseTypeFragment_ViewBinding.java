/*
 * Connects BaseCourseTypeFragment's @BindView fields to views inside the inflated layout. It also
 * routes clicks on confirm, reset and the three type_more views to the fragment's onViewClicked.
 * The constructor calls super first, so base-class bindings are in place before these. unbind
 * reverses the work: it clears the fields, detaches every listener, then hands off to the base
 * class.
 */
package com.dravadex.norbedex.view.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagFlowLayout;

public class BaseCourseTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseCourseTypeFragment target;

  /**
   * Click targets are held so unbind can remove their listeners later.
   */
  private View confirmClickView;

  private View typeMoreCClickView;

  private View typeMoreAClickView;

  private View typeMoreBClickView;

  private View resetClickView;

  public BaseCourseTypeFragment_ViewBinding(final BaseCourseTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string feeds the error raised when the view is missing or has the wrong
    // type.
    target.titleA = Utils.findRequiredViewAsType(source, R.id.titleA, "field 'titleA'", TextView.class);
    target.flowlayoutA = Utils.findRequiredViewAsType(source, R.id.flowlayoutA, "field 'flowlayoutA'", CourseTagFlowLayout.class);
    target.titleB = Utils.findRequiredViewAsType(source, R.id.titleB, "field 'titleB'", TextView.class);
    target.flowlayoutB = Utils.findRequiredViewAsType(source, R.id.flowlayoutB, "field 'flowlayoutB'", CourseTagFlowLayout.class);
    target.partB = Utils.findRequiredViewAsType(source, R.id.partB, "field 'partB'", LinearLayout.class);
    target.titleC = Utils.findRequiredViewAsType(source, R.id.titleC, "field 'titleC'", TextView.class);
    target.flowlayoutC = Utils.findRequiredViewAsType(source, R.id.flowlayoutC, "field 'flowlayoutC'", CourseTagFlowLayout.class);
    target.partC = Utils.findRequiredViewAsType(source, R.id.partC, "field 'partC'", LinearLayout.class);
    target.titleD = Utils.findRequiredViewAsType(source, R.id.titleD, "field 'titleD'", TextView.class);
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    target.titleE = Utils.findRequiredViewAsType(source, R.id.titleE, "field 'titleE'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    // confirm is both a field and a click target, so it is looked up once, cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClickView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one is
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreC, "field 'typeMoreC' and method 'onViewClicked'");
    target.typeMoreC = Utils.castView(view, R.id.type_moreC, "field 'typeMoreC'", ImageView.class);
    typeMoreCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // type_moreA and type_moreB are bound for clicks only; their fields are assigned by initView.
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'onViewClicked'");
    typeMoreAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'onViewClicked'");
    typeMoreBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseCourseTypeFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so a repeated call is caught by the check above.
    this.target = null;

    target.titleA = null;
    target.flowlayoutA = null;
    target.titleB = null;
    target.flowlayoutB = null;
    target.partB = null;
    target.titleC = null;
    target.flowlayoutC = null;
    target.partC = null;
    target.titleD = null;
    target.recyclerSort = null;
    target.titleE = null;
    target.recyclerType = null;
    target.confirm = null;
    target.typeMoreC = null;

    // Detaching the listeners stops the views keeping a reference to the fragment through the
    // click callbacks.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    typeMoreCClickView.setOnClickListener(null);
    typeMoreCClickView = null;
    typeMoreAClickView.setOnClickListener(null);
    typeMoreAClickView = null;
    typeMoreBClickView.setOnClickListener(null);
    typeMoreBClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;

    // The base-class bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
