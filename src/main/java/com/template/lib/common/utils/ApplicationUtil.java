package com.template.lib.common.utils;

import android.app.Application;

/**
 * Keeps the application for code that has no context at hand.
 */
public class ApplicationUtil {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    /**
     * Null until init runs in Application.onCreate.
     */
    public static Application getApp() {
        return app;
    }
}
