// Stand-in for Android-skin-support (skin.support), which no registry serves: the inflater type the
// app hands to SkinCompatManager.addInflater.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /** Returns a skinnable view for the tag, or null to let the platform inflate it. */
    View createView(Context context, String name, AttributeSet attrs);
}
