/*
 * Stand-in for the zalrerex widget library (the SDK can't be had): a dialog that slides up from the bottom; subclasses give its view.
 */
package com.zalrerex.widget.dialogfragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
