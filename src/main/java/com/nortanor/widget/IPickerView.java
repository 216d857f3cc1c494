/*
 * Setter contract for a picker whose concrete view is reached through asView; callers adjust text,
 * item sizing, lines, visible item count and scroll factors, and may register a listener for
 * picked times.
 */
package com.nortanor.widget;

import android.view.View;

import com.nortanor.core.OnWheelPickedTimeListener;

public interface IPickerView {

    View asView();

    void setShadow(int shadowColor, float brightFactor);

    void setTextColor(int textColor);

    void setTextSize(int textSize);

    void setItemSize(int itemWidth, int itemHeight);

    void setItemSpace(int itemSpace);

    void setLineWidth(int lineWidth);

    void setLineColor(int lineColor);

    void setVisibleItemCount(int itemCount);

    void setScrollOverOffset(int scrollOverOffset);

    void setScrollMoveFactor(float factor);

    void setScrollAnimFactor(float factor);

    /**
     * The default body does nothing, so implementations that never report picked times need not
     * override it.
     */
    default void setOnWheelPickedTimeListener(OnWheelPickedTimeListener onWheelPickedTimeListener) {

    }

}
