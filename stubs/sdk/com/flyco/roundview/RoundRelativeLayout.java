// Stand-in for FlycoRoundView's RoundRelativeLayout: a RelativeLayout; the rounded background comes from
// the layout's drawable.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    /**
     * No delegate and no layout attributes read; the library's view has a delegate set from its
     * attributes.
     */
    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
