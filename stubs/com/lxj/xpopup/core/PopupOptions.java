// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: what XPopup.Builder sets on a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public final class PopupOptions {
    public View atView;
    public Boolean hasShadowBg;
    public boolean centerHorizontal;
    public PopupPosition popupPosition;

    public void applyTo(BasePopupView popupView) {
        popupView.atView = atView;
        if (hasShadowBg != null) {
            popupView.hasShadowBg = hasShadowBg;
        }
        popupView.centerHorizontal = centerHorizontal;
        popupView.popupPosition = popupPosition;
    }
}
