// Stand-in for Android-skin-support (skin.support), which no registry serves: the members this app calls.
// Theme switching only: it remembers the skin that was asked for and the inflaters that were added,
// and re-skins no views.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final String PREFS = "skin-support";
    private static volatile SkinCompatManager sInstance;

    private final SharedPreferences preferences;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;

    private SkinCompatManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        return init(application);
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    /** Loads the skin that was last chosen (the default skin when none was). */
    public void loadSkin() {
        loadSkin(preferences.getString("name", ""), preferences.getInt("strategy", SKIN_LOADER_STRATEGY_BUILD_IN));
    }

    public void loadSkin(String skinName, int strategy) {
        preferences.edit().putString("name", skinName).putInt("strategy", strategy).apply();
    }
}
