/*
 * Finds each required view of the room screen under the given root, casts it, and stores it in the
 * screen's fields. It wires the menu check box to viewClick and the card image to answerCard
 * through debounced click listeners. unbind undoes this: it clears every field and both click
 * listeners, and it may be called only once.
 */
package com.gensee.rtdemo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalong.marqueeview.HorizontalMarqueeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.demo.R;
import com.gensee.rtdemo.barrage.BarrageView;
import com.gensee.rtdemo.gsview.NoScrollViewPager;
import com.gensee.view.LocalVideoView;

/**
 * Binds the live room's frame: the video areas, barrage, marquee, tab bar and pager, the local
 * camera view, and the menu and answer-card buttons with their click methods.
 */
public class MutiVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MutiVideoActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View viewCbTabMenu;
  private View viewIvCard;

  public MutiVideoActivity_ViewBinding(MutiVideoActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MutiVideoActivity_ViewBinding(final MutiVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.rl_gs_vgv = Utils.findRequiredViewAsType(source, R.id.rl_gs_vgv, "field 'rl_gs_vgv'", RelativeLayout.class);
    target.rl_top_gs_vgv = Utils.findRequiredViewAsType(source, R.id.rl_top_gs_vgv, "field 'rl_top_gs_vgv'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.horizontal_marqueeview = Utils.findRequiredViewAsType(source, R.id.horizontal_marqueeview, "field 'horizontal_marqueeview'", HorizontalMarqueeView.class);
    target.yd_bv = Utils.findRequiredViewAsType(source, R.id.yd_bv, "field 'yd_bv'", BarrageView.class);
    target.mTabMagicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'mTabMagicIndicator'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    // Stored as a plain View, so no cast is done.
    target.li_tab_all = Utils.findRequiredView(source, R.id.li_tab_all, "field 'li_tab_all'");
    // The description names the click method as well, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.cb_tab_menu, "field 'cb_tab_menu' and method 'viewClick'");
    target.cb_tab_menu = Utils.castView(view, R.id.cb_tab_menu, "field 'cb_tab_menu'", CheckBox.class);
    viewCbTabMenu = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so viewClick can tell which view fired.
        target.viewClick(clicked);
      }
    });
    target.localvideoview = Utils.findRequiredViewAsType(source, R.id.localvideoview, "field 'localvideoview'", LocalVideoView.class);
    target.charView = Utils.findRequiredViewAsType(source, R.id.li_controll_local_open, "field 'charView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'answerCard'");
    target.iv_card = Utils.castView(view, R.id.iv_card, "field 'iv_card'", ImageView.class);
    viewIvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // answerCard takes no view argument, so the clicked view is dropped.
        target.answerCard();
      }
    });
    target.zshd_mask = Utils.findRequiredViewAsType(source, R.id.zshd_mask, "field 'zshd_mask'", ImageView.class);
  }

  @Override
  public void unbind() {
    MutiVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the screen even if a later step
    // throws.
    this.target = null;

    target.rl_gs_vgv = null;
    target.rl_top_gs_vgv = null;
    target.rl_all = null;
    target.horizontal_marqueeview = null;
    target.yd_bv = null;
    target.mTabMagicIndicator = null;
    target.mVpContent = null;
    target.li_tab_all = null;
    target.cb_tab_menu = null;
    target.localvideoview = null;
    target.charView = null;
    target.iv_card = null;
    target.zshd_mask = null;

    // Removing the listeners drops the inner classes' hold on the screen, so the views no longer
    // keep it alive.
    viewCbTabMenu.setOnClickListener(null);
    viewCbTabMenu = null;
    viewIvCard.setOnClickListener(null);
    viewIvCard = null;
  }
}
