// Stand-in for androidx.databinding's runtime, served only as 9.0.0, which needs a newer lifecycle than this build: the members this app calls.
package androidx.databinding;

import android.view.View;

/** Makes the binding for a layout's inflated root view; a build generates androidx.databinding.DataBinderMapperImpl from the layouts. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
