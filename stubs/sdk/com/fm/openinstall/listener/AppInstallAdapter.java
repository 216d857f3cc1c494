/*
 * Stand-in for the OpenInstall SDK (see OpenInstall): the callback that receives install data.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
