/*
 * Binds the question compose screen's views onto a QaReplyActivity: the title and content inputs,
 * an image grid, the type and tag labels, the bottom menu, the push button and the tag icon. The
 * tag icon and the image icon both send clicks to onViewClicked through debounced listeners. Of
 * those two, only the tag icon is also stored on the activity. unbind() clears every field and
 * detaches both listeners, and throws if it is called a second time.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class QaReplyActivity_ViewBinding implements Unbinder {
  private QaReplyActivity target;

  private View iv_input_tagView;

  private View iv_input_imageView;

  public QaReplyActivity_ViewBinding(QaReplyActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public QaReplyActivity_ViewBinding(final QaReplyActivity target, View source) {
    this.target = target;

    View view;
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_title, "field 'edTitle'", EditText.class);
    // line0 is stored as a plain View, so any view type in the layout is accepted there without a
    // cast check.
    target.line0 = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.line0, "field 'line0'");
    target.edContent = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_content, "field 'edContent'", EditText.class);
    target.gv_list = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.gv_list, "field 'gv_list'", GridView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_qc_or_tag = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_qc_or_tag, "field 'tv_qc_or_tag'", TextView.class);
    target.ll_bottom_menu = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ll_bottom_menu, "field 'll_bottom_menu'", RelativeLayout.class);
    // The push button is bound as a field only, with no listener here, so any click handling for
    // it belongs to the activity.
    target.btn_push_qa = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.btn_push_qa, "field 'btn_push_qa'", Button.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.iv_input_tag, "field 'iv_input_tag' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws, naming the field, if
    // it is not.
    target.iv_input_tag = Utils.castView(view, com.dravadex.norbedex.R.id.iv_input_tag, "field 'iv_input_tag'", ImageView.class);
    iv_input_tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image icon is kept only by the binder, because the activity has no field for it.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.iv_input_image, "method 'onViewClicked'");
    iv_input_imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QaReplyActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.edTitle = null;
    target.line0 = null;
    target.edContent = null;
    target.gv_list = null;
    target.tv_type_name = null;
    target.tv_qc_or_tag = null;
    target.ll_bottom_menu = null;
    target.btn_push_qa = null;
    target.iv_input_tag = null;

    // Removing the listeners drops the views' references to the binder and the activity it closes
    // over.
    iv_input_tagView.setOnClickListener(null);
    iv_input_tagView = null;
    iv_input_imageView.setOnClickListener(null);
    iv_input_imageView = null;
  }
}
