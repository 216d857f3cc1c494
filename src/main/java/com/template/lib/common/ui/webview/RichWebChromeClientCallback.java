/*
 * Hooks for a host to receive page titles, load progress and supply the video loading view.
 */
package com.template.lib.common.ui.webview;

import android.view.View;

public abstract class RichWebChromeClientCallback {

    public void onReceivedTitle(String title) {
    }

    public void onProgressChanged(int progress) {
    }

    public abstract View getVideoLoadingProgressView();
}
