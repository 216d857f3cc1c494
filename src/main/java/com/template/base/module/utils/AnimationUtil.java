package com.template.base.module.utils;

import android.view.View;
import android.view.animation.BounceInterpolator;

public class AnimationUtil {

    /**
     * Shrinks the view a little and lets it bounce back, as feedback for a tap.
     */
    public static void bounceAnimation(View view) {
        // Jumps to 80% at once, so a repeated tap restarts the bounce from there.
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(new BounceInterpolator()).setDuration(400).start();
    }
}
