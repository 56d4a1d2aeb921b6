// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup next to the view that
// XPopup.Builder.atView names.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
