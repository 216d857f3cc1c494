/*
 * Stand-in for the OpenInstall SDK, an install-attribution service that can't be had here: it
 * reports the install channel from the setting "openinstall.channel" (a system property), empty
 * when unset.
 */
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (!initialized) return;
        AppData data = new AppData();
        data.setChannel(System.getProperty("openinstall.channel", ""));
        adapter.onInstall(data);
    }
}
