package androidx.databinding;

import android.view.View;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentReportBinding;

/**
 * The app's data-binding layouts and their bindings; DataBindingUtil loads this class by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.new_classic_dialog_fragment_report) {
      return new NewClassicDialogFragmentReportBinding(bindingComponent, view);
    }
    return null;
  }
}
