// Stand-in for AndroidPicker (cn.addapp.pickers), which no registry serves: the look of the lines
// around a wheel's middle item.
package cn.addapp.pickers.common;

import android.graphics.Color;

public class LineConfig {
    private boolean visible = true;
    private int color = Color.parseColor("#E0E0E0");
    private int alpha = 255;
    private float thick = 1f;
    /** Part of the wheel's width left free at each end of a line. */
    private float ratio;

    public LineConfig() {
    }

    public LineConfig(float ratio) {
        this.ratio = ratio;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setThick(float thick) {
        this.thick = thick;
    }

    public float getThick() {
        return thick;
    }

    public float getRatio() {
        return ratio;
    }
}
