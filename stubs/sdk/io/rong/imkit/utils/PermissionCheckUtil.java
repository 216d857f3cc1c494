// Stand-in for the RongCloud IM kit, which can't be had: its permission check.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionCheckUtil {
    private PermissionCheckUtil() {
    }

    /** True when every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
