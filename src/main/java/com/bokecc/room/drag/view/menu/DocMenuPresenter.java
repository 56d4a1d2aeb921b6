package com.bokecc.room.drag.view.menu;

import android.app.Activity;

/**
 * The document menu's paint state: whether the user may draw on the documents, the paint tools'
 * listener and the menu's offset.
 */
public class DocMenuPresenter {

    private final Activity activity;
    private final DocMenuView docMenuView;
    private final DocMenuPresenterListener presenterListener;
    private PaintToolListener paintToolListener;
    private float offset;
    private boolean trigger;
    private boolean authTeacher;

    public DocMenuPresenter(Activity activity, DocMenuView docMenuView, DocMenuPresenterListener presenterListener) {
        this.activity = activity;
        this.docMenuView = docMenuView;
        this.presenterListener = presenterListener;
    }

    public void setDocMenuListener(PaintToolListener paintToolListener) {
        this.paintToolListener = paintToolListener;
    }

    public void setOffset(Float offset) {
        this.offset = offset;
    }

    public void setTrigger(boolean trigger) {
        this.trigger = trigger;
    }

    /**
     * A teacher's rights: the paint tools are turned on or off with them.
     */
    public void setAuthTeacher(boolean authTeacher) {
        this.authTeacher = authTeacher;
        if (paintToolListener != null) {
            paintToolListener.settingOnTrigger(authTeacher || trigger);
        }
    }

    public void releaseViewData() {
        authTeacher = false;
        paintToolListener = null;
    }

    public interface DocMenuPresenterListener {
        void onBeforeClick();
    }
}
