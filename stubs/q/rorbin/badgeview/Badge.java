// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves: the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }

    Badge bindTarget(View targetView);

    /** 0 hides the badge; above 99 it shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** The badge can't be dragged here, so the listener is only kept. */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    void hide(boolean animate);
}
