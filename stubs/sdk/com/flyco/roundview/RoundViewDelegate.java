// Stand-in for FlycoRoundView's RoundViewDelegate: keeps the view's rounded background (fill colour,
// stroke colour) and redraws it when one changes.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    /**
     * Fixed 22 dp corners; the library's delegate takes its radius from the view's attributes.
     */
    RoundViewDelegate(View view) {
        this.view = view;
        background.setCornerRadius(view.getResources().getDisplayMetrics().density * 22);
        view.setBackground(background);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        view.invalidate();
    }

    public void setStrokeColor(int color) {
        background.setStroke(Math.round(view.getResources().getDisplayMetrics().density), color);
        view.invalidate();
    }
}
