/*
 * Declares a callback that fills an int array of colors and returns a boolean.
 */
package com.template.module.home.view.seekbar;

public interface ColorCollector {
    boolean collectSectionTrackColor(int[] colors);
}
