/*
 * Callback contract reporting the position of the tab that became selected.
 */
package com.template.lib.common.ui.widget.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int position);
}
