package com.template.base.module.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's own folder for edited media (cropped pictures...), created when missing; ends with a
     * separator.
     */
    public static String getSandboxPath(Context context) {
        File dir = new File(context.getExternalFilesDir(""), "Sandbox");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a name directly, e.g. getSandboxPath(c) +
        // "crop.jpg".
        return dir.getAbsolutePath() + File.separator;
    }
}
