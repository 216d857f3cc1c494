package com.template.lib.common.multiprocess;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that several processes of the app read and write.
 */
public class MultiprocessPreferenceUtil {

    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPreference(Context context, String name) {
        // MODE_MULTI_PROCESS makes a later getSharedPreferences call reload the file from disk.
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }
}
