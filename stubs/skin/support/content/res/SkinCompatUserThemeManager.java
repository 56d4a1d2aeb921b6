// Stand-in for Android-skin-support (skin.support), which no registry serves: the user colours the
// app sets. The colours are kept and applied to no view.
package skin.support.content.res;

import java.util.HashMap;
import java.util.Map;

public class SkinCompatUserThemeManager {
    private static final SkinCompatUserThemeManager INSTANCE = new SkinCompatUserThemeManager();

    private final Map<Integer, String> pendingColors = new HashMap<>();
    private final Map<Integer, String> appliedColors = new HashMap<>();

    private SkinCompatUserThemeManager() {
    }

    public static SkinCompatUserThemeManager get() {
        return INSTANCE;
    }

    public void addColorState(int colorRes, String colorDefault) {
        pendingColors.put(colorRes, colorDefault);
    }

    public void apply() {
        appliedColors.putAll(pendingColors);
    }

    public void clearColors() {
        pendingColors.clear();
        appliedColors.clear();
    }
}
