package com.norbedex.edu.util;

import android.util.TypedValue;

import com.dravadex.norbedex.basemodule.ui.MarqueeView;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;

/**
 * Applies the school's marquee settings to a player's MarqueeView and starts it: the text, its
 * size (sp) and colour, the opacity (transparency in percent, 100 fully visible), how long one run
 * across takes and the pause between runs (seconds), and how many runs (0 for no end).
 */
public class MarqueeSetDataUtlis {

    public static void setMarqueeData(YDMarqueeBean bean, MarqueeView marqueeView) {
        if (bean == null || marqueeView == null) {
            return;
        }
        marqueeView.setText(bean.getContent());
        if (bean.getFontSize() > 0) {
            marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.getFontSize());
        }
        marqueeView.setTextColor(GodUtils.StringTransColor(bean.getFontColor() == null ? "#FFFFFF" : bean.getFontColor()));
        int transparency = bean.getTransparency();
        marqueeView.setAlpha(transparency > 0 && transparency <= 100 ? transparency / 100f : 1f);
        marqueeView.startRoll(Math.max(1, bean.getSingleCostTime()) * 1000L, Math.max(0, bean.getIntervalTime()) * 1000L, bean.getCycleTime());
    }
}
