// Stand-in for AndroidPicker (cn.addapp.pickers), which no registry serves: the members this app calls.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    /** Called while the wheel turns: the index and the text of the item now in the middle. */
    void onWheeled(int index, String item);
}
