/*
 * Holds the application object in a static field so code without a Context can reach it;
 * getAppContext and getBaseApplication return the same instance, which stays null until
 * setAppContext is called.
 */
package com.template.lib.common.utils.manager;

import android.content.Context;

import com.template.lib.common.base.BaseApplication;

public class AppContextManager {

    private static boolean isFrontRunning;

    private static BaseApplication appContext;


    public static void setAppContext(BaseApplication appContext) {
        AppContextManager.appContext = appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApplication getBaseApplication() {
        return appContext;
    }


    public static boolean isFrontRunning() {
        return isFrontRunning;
    }


}
