// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the app only
// finds the view in its layouts and shows no comments through it, so it is a transparent view.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
