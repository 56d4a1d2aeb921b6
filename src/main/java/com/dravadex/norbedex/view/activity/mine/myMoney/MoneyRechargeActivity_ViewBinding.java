/*
 * Connects MoneyRechargeActivity's layout to its fields and handlers. It looks up the navigation
 * view, the input, the submit button and the card view under source, and stores the first three in
 * the target. It routes input's text changes to onTextChanged, and taps on submit and card to
 * toCharge and toCard. The views and the watcher are kept in fields so that unbind can detach
 * exactly what was attached.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MoneyRechargeActivity_ViewBinding implements Unbinder {
  private MoneyRechargeActivity target;

  private View view2131297217;

  private TextWatcher view2131299249TextWatcher;

  private View view2131299249;

  private View view2131297166;

  public MoneyRechargeActivity_ViewBinding(MoneyRechargeActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyRechargeActivity_ViewBinding(final MoneyRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when a view is absent, so a layout missing any of
    // these views stops binding.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.input, "field 'input' and method 'onTextChanged'");
    target.input = Utils.castView(view, com.dravadex.norbedex.R.id.input, "field 'input'", EditText.class);
    view2131299249 = view;
    // Only onTextChanged forwards, and it passes just the text; the activity's own watcher, added
    // separately, does the leading-zero check.
    view2131299249TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131299249TextWatcher);
    view = Utils.findRequiredView(source, com.gartaro.video.R.id.btn_submit, "field 'submit' and method 'toCharge'");
    target.submit = Utils.castView(view, com.gartaro.video.R.id.btn_submit, "field 'submit'", Button.class);
    view2131297166 = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a tap that comes too soon after
    // the previous one, before toCharge runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCharge();
      }
    });
    // The card view is not a field of the activity. It is kept here only so that unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.card, "method 'toCard'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCard();
      }
    });
  }

  @Override
  public void unbind() {
    MoneyRechargeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.input = null;
    target.submit = null;

    ((TextView) view2131299249).removeTextChangedListener(view2131299249TextWatcher);
    view2131299249TextWatcher = null;
    view2131299249 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
  }
}
