/*
 * Turns taps on a RecyclerView's empty area into a click. An item touch listener passes every
 * touch the list sees to a GestureDetector. On single tap up, the detector checks whether any
 * child lies under the point.
 */
package com.template.base.module.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerMarginClickHelper {

    /**
     * Calls listener for taps on the list's empty space, where no item is under the finger.
     */
    public static void setOnMarginClickListener(RecyclerView recyclerView, View.OnClickListener listener) {
        GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit-tests the children's bounds, so space around items or below the last row
                // counts as empty.
                if (recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    listener.onClick(recyclerView);
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false never takes the gesture, so item clicks and scrolling keep
                // working; the detector only observes.
                return false;
            }
        });
    }
}
