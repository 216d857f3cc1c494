/*
 * A FileProvider whose onCreate passes the Application to ApplicationUtil.init and returns true to
 * report a successful start.
 */
package com.template.lib.common.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        ApplicationUtil.init((Application) getContext().getApplicationContext());
        return true;
    }
}
