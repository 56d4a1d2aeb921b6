// Stand-in for Android-skin-support (skin.support), which no registry serves: the Material inflater.
// No view is re-skinned, so the platform inflates every Material view itself.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
