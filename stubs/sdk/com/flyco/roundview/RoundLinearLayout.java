// Stand-in for FlycoRoundView's RoundLinearLayout: a LinearLayout; the rounded background comes from
// the layout's drawable.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    /**
     * No delegate and no layout attributes read; the library's view has a delegate set from its
     * attributes.
     */
    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
