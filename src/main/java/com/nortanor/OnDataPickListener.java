package com.nortanor;

/**
 * Called with the picked item: its index, its text and the extra text of the pick (empty here).
 */
public interface OnDataPickListener<T> {
    /**
     * index is the position in the list passed to pickData, and value is that item's text.
     */
    void onDataPicked(int index, String value, String extra);
}
