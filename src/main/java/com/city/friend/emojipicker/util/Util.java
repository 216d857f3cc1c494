package com.city.friend.emojipicker.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class Util {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Util() {
    }

    /** At once when already on the main thread, else posted to it. */
    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs before this call returns, not after the caller's
        // current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        // Always posted, even from the main thread; the delay is in milliseconds.
        MAIN.postDelayed(runnable, delayMillis);
    }
}
