/*
 * Watches the first child of the activity's content frame. On each global layout it sets that
 * child's height to the window area still visible above the keyboard, or back to match_parent once
 * the keyboard is gone. assistActivity must be called after setContentView, because the
 * constructor reads that child.
 */
package com.template.lib.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Lets a full-screen activity's content shrink above the soft keyboard, which adjustResize alone
 * does not do for full-screen windows.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        // Layout passes that leave the visible height unchanged return here. Without this, each
        // requestLayout would trigger another global layout and run the listener again.
        if (usableHeight == usableHeightPrevious) return;
        int fullHeight = content.getRootView().getHeight();
        int keyboard = fullHeight - usableHeight;
        // A gap larger than a quarter of the root height counts as the keyboard. With a 2000 px
        // root and 1200 px visible, the 800 px gap sets the height to 1200; a 100 px bar gap keeps
        // match_parent.
        params.height = keyboard > fullHeight / 4 ? fullHeight - keyboard : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
