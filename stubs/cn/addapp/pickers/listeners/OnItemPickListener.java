// Stand-in for AndroidPicker (cn.addapp.pickers), which no registry serves: the members this app calls.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    /** Called when the user confirms: the index and the item picked. */
    void onItemPicked(int index, T item);
}
