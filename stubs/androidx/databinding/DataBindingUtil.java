// Stand-in for androidx.databinding's runtime, served only as 9.0.0, which needs a newer lifecycle than this build: the members this app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a data-binding layout and returns its binding, which the app's generated mapper
 * (androidx.databinding.DataBinderMapperImpl) makes from the root view.
 */
public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) parent.addView(root);
        T binding = (T) mapper().getDataBinder(null, root, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("no binding for layout " + inflater.getContext().getResources().getResourceName(layoutId));
        }
        return binding;
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app's androidx.databinding.DataBinderMapperImpl is missing", e);
            }
        }
        return sMapper;
    }
}
