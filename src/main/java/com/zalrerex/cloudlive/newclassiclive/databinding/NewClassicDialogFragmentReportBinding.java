/*
 * Data binding for the report dialog layout. The constructor resolves seven required views and
 * adds one TextWatcher to the other-reasons field, which forwards to whichever handler is current.
 * setHandler stores the handler and rewires the click listeners, and passing null removes them, so
 * the views do nothing until a handler is set.
 */
package com.zalrerex.cloudlive.newclassiclive.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.NewClassicReportDialogFragment;

/**
 * The data binding of new_classic_dialog_fragment_report: each reason calls the handler's
 * onReportItemClick, typing in the other-reason field its onTextChanged, and the confirm button
 * its submitReport.
 */
public class NewClassicDialogFragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editOtherReasons;

  @NonNull
  public final TextView tvAdvertising;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvOtherReasons;

  @NonNull
  public final TextView tvPolitics;

  @NonNull
  public final TextView tvPornography;

  @Nullable
  private NewClassicReportDialogFragment.EventHandler mHandler;

  public NewClassicDialogFragmentReportBinding(Object bindingComponent, View root) {
    // The third argument is the number of observed local fields; this binding observes none.
    super(bindingComponent, root, 0);
    this.btnConfirm = required(root, R.id.btn_confirm);
    this.editOtherReasons = required(root, R.id.edit_other_reasons);
    this.tvAdvertising = required(root, R.id.tvAdvertising);
    this.tvInputNum = required(root, R.id.tv_input_num);
    this.tvOtherReasons = required(root, R.id.tvOtherReasons);
    this.tvPolitics = required(root, R.id.tvPolitics);
    this.tvPornography = required(root, R.id.tvPornography);
    // Added once; it reads mHandler on every change, so later handler swaps need no new watcher,
    // and text typed while no handler is set is ignored.
    editOtherReasons.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mHandler != null) {
          mHandler.onTextChanged(s, start, before, count);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * Unlike bind in the view-binding classes, each lookup throws straight away, naming its own
   * missing id; the generic return type lets every field take the result without a cast.
   */
  private static <T extends View> T required(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public void setHandler(@Nullable NewClassicReportDialogFragment.EventHandler handler) {
    mHandler = handler;
    // One listener serves all four reason views, and the clicked View is passed on, so the handler
    // can tell which reason was chosen.
    View.OnClickListener itemClick = handler == null ? null : handler::onReportItemClick;
    tvPolitics.setOnClickListener(itemClick);
    tvPornography.setOnClickListener(itemClick);
    tvAdvertising.setOnClickListener(itemClick);
    tvOtherReasons.setOnClickListener(itemClick);
    // Confirm passes no view; submitReport takes no argument.
    btnConfirm.setOnClickListener(handler == null ? null : v -> handler.submitReport());
  }
}
