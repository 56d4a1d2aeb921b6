/*
 * Connects the recorded-video download fragment to its inflated layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the fragment. It also
 * routes delete-button clicks to delete() through a debouncing listener. unbind reverses this by
 * nulling the fields and the click listener, and it can run only once per binding. The base
 * binding is set up before this class's own work and cleared after it.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

public class MyRecordedVideoDownLoadFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyRecordedVideoDownLoadFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View favoriteDeleteView;

  public MyRecordedVideoDownLoadFragment_ViewBinding(MyRecordedVideoDownLoadFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.favorite_delete, "field 'favorite_delete' and method 'delete'");
    target.favorite_delete = Utils.castView(view, com.dravadex.norbedex.R.id.favorite_delete, "field 'favorite_delete'", Button.class);
    favoriteDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.favorite_chose_all = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.favorite_chose_all, "field 'favorite_chose_all'", YDCheckBoxView.class);
    target.favorite_option_layout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.favorite_option_layout, "field 'favorite_option_layout'", LinearLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRecordedVideoDownLoadFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.favorite_delete = null;
    target.favorite_chose_all = null;
    target.favorite_option_layout = null;
    target.swipe_target = null;

    favoriteDeleteView.setOnClickListener(null);
    favoriteDeleteView = null;

    super.unbind();
  }
}
