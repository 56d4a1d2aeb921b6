// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder of popups, with the
// members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupOptions;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupOptions options = new PopupOptions();

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup is placed next to. */
        public Builder atView(View atView) {
            options.atView = atView;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            options.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder isCenterHorizontal(boolean centerHorizontal) {
            options.centerHorizontal = centerHorizontal;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            options.popupPosition = popupPosition;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            options.applyTo(popupView);
            return popupView;
        }

        /** Shows the image at url, loaded by the loader; srcView is the image tapped. */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return new ImageViewerPopupView(context, url, imageLoader);
        }
    }
}
