/*
 * Connects PayFavourableView's layout to its fields and routes user input to its handlers. Clicks
 * go to favourableViewClick, balanceViewClick or integralseViewClick. Edits to the two input
 * fields go to onFavourableViewTextChange and onBalanceViewTextChange. Every view given a listener
 * is also held in a field here, including views that have no field on the widget. unbind can then
 * detach each listener after clearing the widget's fields. Binding must finish before the widget
 * uses its fields, and unbind may run only once.
 */
package com.dravadex.norbedex.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.norbedex.R;

public class PayFavourableView_ViewBinding implements Unbinder {
  private PayFavourableView target;

  /**
   * Each listener-carrying view is kept here because several of them, such as the close images,
   * have no field on the widget, and unbind needs them to remove listeners.
   */
  private View rlAllView;

  private View integralsOkView;

  private View balanceOkView;

  private View okView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher loginNumEditTextWatcher;

  private View loginNumEditView;

  private View exchangeView;

  private TextWatcher balanceEditTextWatcher;

  private View balanceEditView;

  private View balanceSbView;

  private View flAllView;

  private View imgCloseView;

  private View tvExchangeView;

  private View imgExchangeCloseView;

  private View imgBalanceExchangeCloseView;

  private View imgBalanceCloseView;

  private View tvRechargeCardView;

  private View imgIntegralsCloseView;

  public PayFavourableView_ViewBinding(PayFavourableView target) {
    this(target, target);
  }

  /**
   * Lookups run in order, and the first missing or mistyped id ends construction with an
   * exception.
   */
  public PayFavourableView_ViewBinding(final PayFavourableView target, View source) {
    this.target = target;

    View view;
    // The outer layout, the confirm button and several later views all share favourableViewClick,
    // which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'favourableViewClick'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    // The integrals confirm button goes to integralseViewClick, a handler separate from the
    // favourable and balance ones.
    view = Utils.findRequiredView(source, R.id.bt_integrals_ok, "field 'bt_integrals_ok' and method 'integralseViewClick'");
    target.bt_integrals_ok = Utils.castView(view, R.id.bt_integrals_ok, "field 'bt_integrals_ok'", Button.class);
    integralsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralseViewClick(p0);
      }
    });
    // The balance confirm button goes to balanceViewClick, which also serves the balance close
    // images and the recharge-card text further down.
    view = Utils.findRequiredView(source, R.id.bt_balance_ok, "field 'bt_balance_ok' and method 'balanceViewClick'");
    target.bt_balance_ok = Utils.castView(view, R.id.bt_balance_ok, "field 'bt_balance_ok'", Button.class);
    balanceOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'favourableViewClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    // These three sections are bound as plain View with no cast, so the layout may use any view
    // type for them.
    target.rl_favourable = Utils.findRequiredView(source, R.id.rl_favourable, "field 'rl_favourable'");
    target.rl_balance = Utils.findRequiredView(source, R.id.rl_balance, "field 'rl_balance'");
    target.rl_integrals = Utils.findRequiredView(source, R.id.rl_integrals, "field 'rl_integrals'");
    // This id comes from com.norbedex.edu.ysk.R rather than this package's R, so the tab
    // layout must exist in that module's resources.
    target.slidingtablayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    // The field is vp_content but its id is scrollviewpager. The quoted error text names the
    // field, not the id.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.scrollviewpager, "field 'vp_content'", ViewPager.class);
    target.li_pay_favourable_content = Utils.findRequiredView(source, R.id.li_pay_favourable_content, "field 'li_pay_favourable_content'");
    target.li_favourable_exchange_content = Utils.findRequiredView(source, R.id.li_favourable_exchange_content, "field 'li_favourable_exchange_content'");
    // This view gets a text watcher instead of a click listener.
    view = Utils.findRequiredView(source, R.id.login_num_edit, "field 'login_num_edit' and method 'onFavourableViewTextChange'");
    target.login_num_edit = Utils.castView(view, R.id.login_num_edit, "field 'login_num_edit'", EditText.class);
    loginNumEditView = view;
    // onTextChanged runs on every edit, including text set from code, and passes nothing on, so
    // the widget's handler must read the field itself. The other two callbacks are left empty.
    loginNumEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFavourableViewTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(loginNumEditTextWatcher);
    // The exchange button shares favourableViewClick with the favourable section's other controls.
    view = Utils.findRequiredView(source, R.id.sb_exchange, "field 'sb_exchange' and method 'favourableViewClick'");
    target.sb_exchange = Utils.castView(view, R.id.sb_exchange, "field 'sb_exchange'", SuperButton.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    target.tv_current_recharge = Utils.findRequiredViewAsType(source, R.id.tv_current_recharge, "field 'tv_current_recharge'", TextView.class);
    target.li_pay_balance_content = Utils.findRequiredView(source, R.id.li_pay_balance_content, "field 'li_pay_balance_content'");
    target.li_balance_exchange_content = Utils.findRequiredView(source, R.id.li_balance_exchange_content, "field 'li_balance_exchange_content'");
    // The balance input is watched the same way as the login number input but calls
    // onBalanceViewTextChange.
    view = Utils.findRequiredView(source, R.id.et_balance, "field 'et_balance' and method 'onBalanceViewTextChange'");
    target.et_balance = Utils.castView(view, R.id.et_balance, "field 'et_balance'", EditText.class);
    balanceEditView = view;
    balanceEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBalanceViewTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(balanceEditTextWatcher);
    // The balance button goes to balanceViewClick, like the balance confirm button above.
    view = Utils.findRequiredView(source, R.id.sb_balance, "field 'sb_balance' and method 'balanceViewClick'");
    target.sb_balance = Utils.castView(view, R.id.sb_balance, "field 'sb_balance'", SuperButton.class);
    balanceSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceViewClick(p0);
      }
    });
    // The two lists and the integrals text views are bound only as fields, with no listener, so
    // unbind just nulls them.
    target.rv_balance = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'rv_balance'", RecyclerView.class);
    target.li_pay_integrals_content = Utils.findRequiredView(source, R.id.li_pay_integrals_content, "field 'li_pay_integrals_content'");
    target.rv_integrals = Utils.findRequiredViewAsType(source, R.id.rv_integrals, "field 'rv_integrals'", RecyclerView.class);
    target.tv_current_integrals = Utils.findRequiredViewAsType(source, R.id.tv_current_integrals, "field 'tv_current_integrals'", TextView.class);
    target.tv_user_integrals = Utils.findRequiredViewAsType(source, R.id.tv_user_integrals, "field 'tv_user_integrals'", TextView.class);
    target.tv_current_integrals_hint = Utils.findRequiredViewAsType(source, R.id.tv_current_integrals_hint, "field 'tv_current_integrals_hint'", TextView.class);
    target.tv_zhu_hint = Utils.findRequiredViewAsType(source, R.id.tv_zhu_hint, "field 'tv_zhu_hint'", TextView.class);
    // From here on, views are bound only for their click listeners. The widget gets no field for
    // them, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.fl_all, "method 'favourableViewClick'");
    flAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'favourableViewClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'favourableViewClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exchange_close, "method 'favourableViewClick'");
    imgExchangeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourableViewClick(p0);
      }
    });
    // These three balance-section views all go to balanceViewClick, so that handler must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.img_balance_exchange_close, "method 'balanceViewClick'");
    imgBalanceExchangeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_balance_close, "method 'balanceViewClick'");
    imgBalanceCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "method 'balanceViewClick'");
    tvRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceViewClick(p0);
      }
    });
    // The integrals close image shares integralseViewClick with the integrals confirm button.
    view = Utils.findRequiredView(source, R.id.img_integrals_close, "method 'integralseViewClick'");
    imgIntegralsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralseViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFavourableView target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The widget's fields are cleared first. The views stay reachable through this binding's own
    // fields for listener removal.
    target.rl_all = null;
    target.bt_integrals_ok = null;
    target.bt_balance_ok = null;
    target.bt_ok = null;
    target.rl_favourable = null;
    target.rl_balance = null;
    target.rl_integrals = null;
    target.slidingtablayout = null;
    target.vp_content = null;
    target.li_pay_favourable_content = null;
    target.li_favourable_exchange_content = null;
    target.login_num_edit = null;
    target.sb_exchange = null;
    target.tv_current_recharge = null;
    target.li_pay_balance_content = null;
    target.li_balance_exchange_content = null;
    target.et_balance = null;
    target.sb_balance = null;
    target.rv_balance = null;
    target.li_pay_integrals_content = null;
    target.rv_integrals = null;
    target.tv_current_integrals = null;
    target.tv_user_integrals = null;
    target.tv_current_integrals_hint = null;
    target.tv_zhu_hint = null;

    // After this, clicks on these views no longer reach the widget's handlers.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    integralsOkView.setOnClickListener(null);
    integralsOkView = null;
    balanceOkView.setOnClickListener(null);
    balanceOkView = null;
    okView.setOnClickListener(null);
    okView = null;
    ((TextView) loginNumEditView).removeTextChangedListener(loginNumEditTextWatcher);
    // The watcher is removed by instance before the reference is dropped. Nulling it first would
    // make removal impossible.
    loginNumEditTextWatcher = null;
    loginNumEditView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    ((TextView) balanceEditView).removeTextChangedListener(balanceEditTextWatcher);
    balanceEditTextWatcher = null;
    balanceEditView = null;
    balanceSbView.setOnClickListener(null);
    balanceSbView = null;
    // The click-only views get the same treatment as the rest, since only these fields refer to
    // them.
    flAllView.setOnClickListener(null);
    flAllView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    imgExchangeCloseView.setOnClickListener(null);
    imgExchangeCloseView = null;
    imgBalanceExchangeCloseView.setOnClickListener(null);
    imgBalanceExchangeCloseView = null;
    imgBalanceCloseView.setOnClickListener(null);
    imgBalanceCloseView = null;
    tvRechargeCardView.setOnClickListener(null);
    tvRechargeCardView = null;
    imgIntegralsCloseView.setOnClickListener(null);
    imgIntegralsCloseView = null;
  }
}
