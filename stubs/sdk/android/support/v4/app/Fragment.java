/*
 * Stand-in for the old support library's Fragment, which ARouter 1.5.2's bytecode checks with
 * instanceof; the app's fragments are AndroidX ones, so none is ever an instance of it.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    /**
     * Arguments are dropped in this stub; the support library's Fragment keeps them for
     * getArguments.
     */
    public void setArguments(Bundle args) {
    }
}
