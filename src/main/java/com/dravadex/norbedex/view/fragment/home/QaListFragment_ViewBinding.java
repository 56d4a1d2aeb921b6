/*
 * Binds the question list fragment's views by id into its fields when constructed, and wires the
 * search box so that both taps and keyboard editor actions reach the fragment. The search box is
 * the only view this class keeps in a field of its own, because unbind must later remove its two
 * listeners. The constructor must run after the layout is inflated. unbind then nulls every field,
 * detaches the listeners and finally lets the base class release its own bindings.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.BbsQaFilterPopWin;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class QaListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QaListFragment target;

  /**
   * Holds the search box so unbind can detach its click and editor-action listeners; it is null
   * after unbind.
   */
  private View view7f090765;

  public QaListFragment_ViewBinding(final QaListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.btn_push_qa = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.btn_push_qa, "field 'btn_push_qa'", Button.class);
    View view;
    // The search box is looked up untyped first because the same view is both cast into the field
    // and given two listeners. The description string only feeds the error thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.ed_search, "field 'edSearch', method 'onViewClicked', and method 'onEditorAction'");
    target.edSearch = Utils.castView(view, com.dravadex.norbedex.R.id.ed_search, "field 'edSearch'", EditText.class);
    view7f090765 = view;
    // Debounced, so a second tap that arrives before the first is handled is dropped instead of
    // reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The list is looked up under the id swipe_target, not under an id named after the field.
    target.rvList = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.content_empty = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.content_empty, "field 'content_empty'", EmptyHintView.class);
    target.bbs_filter = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.bbs_filter, "field 'bbs_filter'", BbsQaFilterPopWin.class);
  }

  @Override
  public void unbind() {
    QaListFragment target = this.target;
    // A second unbind call fails here instead of nulling the fields of a fragment that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.btn_push_qa = null;
    target.edSearch = null;
    target.tv_type = null;
    target.tv_search = null;
    target.rlSearch = null;
    target.rvList = null;
    target.mSwipeToLoadLayout = null;
    target.content_empty = null;
    target.bbs_filter = null;

    // Removing the listeners stops the search box from keeping the anonymous listeners, and
    // through them the fragment, reachable.
    view7f090765.setOnClickListener(null);
    ((TextView) view7f090765).setOnEditorActionListener(null);
    view7f090765 = null;

    // Runs last, so the base class releases its bindings only after this class's bindings are
    // cleared.
    super.unbind();
  }
}
