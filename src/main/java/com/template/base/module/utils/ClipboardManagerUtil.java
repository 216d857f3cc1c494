/*
 * Copies a string to the system clipboard as an unlabelled plain-text clip, replacing the current
 * primary clip; the context is used only to reach the clipboard service.
 */
package com.template.base.module.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardManagerUtil {
    public static void ClipText(Context context,String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(mClipData);
    }
}
