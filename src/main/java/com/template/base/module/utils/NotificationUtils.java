/*
 * Sends the user to the system notification settings page for this app.
 */
package com.template.base.module.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotificationUtils {

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void StartSystemSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets this start the activity from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
