// Stand-in for Android-skin-support (skin.support), which no registry serves: the ConstraintLayout inflater.
// No view is re-skinned, so the platform inflates every ConstraintLayout view itself.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
