package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.gensee.doc.CtrlMode;
import com.gensee.room.RtSdk;
import com.gensee.view.GSDocViewGx;

/**
 * The room's shared document. The user may draw on it only in EDIT mode, which the room gives
 * while the user's camera is on the stage.
 */
public class GSYDDocViewGx extends FrameLayout {
    private final GSDocViewGx docView;

    public GSYDDocViewGx(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        docView = new GSDocViewGx(context);
        addView(docView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        docView.setEnabled(false);
    }

    /**
     * Hands the document view to the room, which shows its pages there.
     */
    public void initGSDocViewGx(RtSdk rtSdk) {
        rtSdk.setGSDocViewGx(docView);
    }

    public void mSetCtrlMode(CtrlMode ctrlMode) {
        docView.setEnabled(ctrlMode == CtrlMode.EDIT);
    }
}
