/*
 * Callback that receives a Callback together with the root view to update.
 */
package com.template.lib.loadview.callback;

import android.view.View;

public interface UpdateViewCallback {
    void onCall(Callback callback, View onRootView);
}
