/*
 * Connects PointsRechargeActivity's view fields and callbacks to the layout by id, and releases
 * them again in unbind. The constructor looks up each required view under source, stores it in the
 * activity, attaches a TextWatcher that forwards changes to target.onTextChanged, and attaches a
 * debounced click listener that calls target.submit. unbind nulls the fields and detaches both
 * listeners, and may run only once.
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

public class PointsRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind is detected.
   */
  private PointsRechargeActivity target;

  /**
   * The input and button views are kept here so that unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View inputView;
  private TextWatcher inputTextWatcher;
  private View submitView;

  public PointsRechargeActivity_ViewBinding(PointsRechargeActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PointsRechargeActivity_ViewBinding(final PointsRechargeActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ration = Utils.findRequiredViewAsType(source, R.id.ration, "field 'ration'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onTextChanged'");
    target.input = Utils.castView(view, R.id.input, "field 'input'", EditText.class);
    inputView = view;
    // Only onTextChanged forwards to the activity. The other two callbacks deliberately do
    // nothing.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    target.RMB = Utils.findRequiredViewAsType(source, R.id.RMB, "field 'RMB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores rapid repeat taps, so submit is not started several times in
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.buy = Utils.findRequiredViewAsType(source, R.id.tv_points_buy, "field 'buy'", TextView.class);
  }

  @Override
  public void unbind() {
    PointsRechargeActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ration = null;
    target.input = null;
    target.RMB = null;
    target.submit = null;
    target.buy = null;

    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    inputView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
