/*
 * Wraps OpenInstall in one lazily built shared instance that keeps the install channel for later
 * reads. init must run before getChannelId can return anything other than the empty string.
 */
package com.template.lib.common.utils;

import android.app.Application;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Install attribution through OpenInstall: the channel the app was installed from, sent with
 * every request as its agent.
 */
public class OpenInstallUtils {
    private static volatile OpenInstallUtils instance;
    private String channelId = "";

    public static OpenInstallUtils getI() {
        if (instance == null) {
            synchronized (OpenInstallUtils.class) {
                if (instance == null) instance = new OpenInstallUtils();
            }
        }
        return instance;
    }

    public void init(Application application) {
        OpenInstall.init(application);
        // The channel arrives through this callback rather than as a return value, so reads made
        // soon after init may still see the empty string.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                // When AppData or its channel is missing, the stored value is left as it was
                // rather than set to null.
                if (appData != null && appData.getChannel() != null) {
                    channelId = appData.getChannel();
                }
            }
        });
    }

    public String getChannelId() {
        return channelId;
    }
}
