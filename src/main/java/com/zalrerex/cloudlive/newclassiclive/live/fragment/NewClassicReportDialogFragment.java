/*
 * Presents a bottom sheet of report reasons with single selection and an optional free-text reason
 * of up to 25 characters. Layout events reach the inner EventHandler through data binding. A tap
 * on a reason selects it, enables the confirm button, and enables the text field only for the
 * other-reasons item. Submitting sends the chosen text through the activity-scoped
 * LiveWatchViewModel and closes the sheet on success or failure. The pending request is disposed
 * when the view is destroyed.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentReportBinding;
import com.zalrerex.cloudlive.newclassiclive.live.viewmodel.LiveWatchViewModel;
import com.zalrerex.common.utils.ToastUtil;
import com.zalrerex.widget.dialogfragment.BaseBottomSheetDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NewClassicReportDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Maximum length of the custom reason, also used for the character counter.
     */
    private static final int REPORT_REASONS_LENGTH = 25;
    private NewClassicDialogFragmentReportBinding mBinding;
    private LiveWatchViewModel mViewModel;
    /**
     * The currently selected reason view; null until the first tap.
     */
    private View selectedReportItem;
    private Disposable mReportDisposable;

    public NewClassicReportDialogFragment() {
    }

    public static NewClassicReportDialogFragment newInstance() {
        return new NewClassicReportDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.new_classic_dialog_fragment_report, container, false);
        // Gives the layout its event callbacks, which use the binding and the selected item held
        // by the outer fragment.
        mBinding.setHandler(new EventHandler());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Removes the background dimming behind the sheet.
            dialog.getWindow().setDimAmount(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a late result from showing a toast or dismissing after the view is
        // gone.
        if (mReportDisposable != null) {
            mReportDisposable.dispose();
            mReportDisposable = null;
        }
        super.onDestroyView();
    }

    private void init() {
        initView();
        initViewModel();
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(getActivity())
                .get(LiveWatchViewModel.class);
    }

    private void initView() {
    }

    public class EventHandler {
        /**
         * Re-tapping the selected item does nothing. Otherwise the old item is deselected first,
         * so only one item is ever selected.
         */
        public void onReportItemClick(View view) {
            // 如果点击的是已选中项
            if (selectedReportItem == view) {
                return;
            }
            if (selectedReportItem != null) {
                selectedReportItem.setSelected(false);
            }
            selectedReportItem = view;
            selectedReportItem.setSelected(true);
            // The text field is editable only while the other-reasons item is the selection.
            mBinding.editOtherReasons.setEnabled(selectedReportItem.getId() == R.id.tvOtherReasons);
            mBinding.btnConfirm.setEnabled(true);
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 获取其长度
            int inputLength = s != null ? s.length() : 0;
            // Longer input is cut to the first 25 characters with the cursor at the end. For
            // example, pasting 30 characters keeps 25 and shows 25/25.
            if (inputLength > REPORT_REASONS_LENGTH) {
                // 去掉多余字符
                mBinding.editOtherReasons.setText(s.subSequence(0, REPORT_REASONS_LENGTH));
                // 自动设置光标去最后一位
                Selection.setSelection(mBinding.editOtherReasons.getText(), REPORT_REASONS_LENGTH);
                mBinding.tvInputNum.setText("25/25");
            } else {
                mBinding.tvInputNum.setText(inputLength + "/" + REPORT_REASONS_LENGTH);
            }
        }

        public void submitReport() {
            String reportContent;
            // For other reasons the typed text is sent. If nothing was typed, the item's own label
            // is sent instead, just as for every other item.
            if (selectedReportItem.getId() == R.id.tvOtherReasons) {
                reportContent = mBinding.editOtherReasons.getText().toString();
                if (TextUtils.isEmpty(reportContent)) {
                    reportContent = ((TextView) selectedReportItem).getText().toString();
                }
            } else {
                reportContent = ((TextView) selectedReportItem).getText().toString();
            }
            if (mViewModel != null) {
                // Both outcomes show a toast and close the sheet, so a failed report is not
                // retried from here.
                mReportDisposable = mViewModel.report(reportContent)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.report_success));
                                dismissAllowingStateLoss();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show(getActivity(), throwable.getMessage());
                                dismissAllowingStateLoss();
                            }
                        });
            }
        }
    }
}
