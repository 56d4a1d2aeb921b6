// Stand-in for Android-skin-support (skin.support), which no registry serves: the CardView inflater.
// No view is re-skinned, so the platform inflates every CardView view itself.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
