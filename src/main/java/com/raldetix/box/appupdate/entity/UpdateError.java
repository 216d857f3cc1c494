/*
 * Failure kinds that can stop the download or install of an update.
 */
package com.raldetix.box.appupdate.entity;

/**
 * 下载apk过程中的异常
 */

public enum UpdateError {
    NULL_DOWNLOAD_URL, NULL_APK, MD5_CHECK_ERROR, DOWNLOAD_MANAGER_ERROR, INSTALL_APK_FAIL, NULL_CONTEXT
}
