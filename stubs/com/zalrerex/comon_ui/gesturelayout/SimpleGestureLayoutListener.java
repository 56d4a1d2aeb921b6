/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): the gestures GestureLayoutWrapper reports; each does nothing unless the app takes it over.
 */
package com.zalrerex.comon_ui.gesturelayout;

public class SimpleGestureLayoutListener {

    public boolean onDown() {
        return false;
    }

    public boolean onClick() {
        return false;
    }

    public boolean onDoubleClick() {
        return false;
    }

    public void onStartFastSeekOffset() {
    }

    /** percent of the view width swiped, right when positive. */
    public void onFastSeekOffset(float percent) {
    }

    public void onStopFastSeekOffset() {
    }

    public void onStartVolumeOffset() {
    }

    /** percent of the view height swiped, up when positive. */
    public void onVolumeOffset(float percent) {
    }

    public void onStopVolumeOffset() {
    }
}
