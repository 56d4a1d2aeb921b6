// Stand-in for androidx.databinding's runtime, served only as 9.0.0, which needs a newer lifecycle than this build: the members this app calls.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The base of a layout's generated binding class: it holds the layout's root view. */
public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }
}
