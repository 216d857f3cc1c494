/*
 * Stand-in for the old support library's ActivityOptionsCompat, which ARouter 1.5.2's bytecode
 * names; the app passes no activity options through ARouter, so it carries none.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
