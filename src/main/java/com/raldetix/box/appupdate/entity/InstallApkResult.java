/*
 * Outcome of installing a downloaded APK: success or failure.
 */
package com.raldetix.box.appupdate.entity;

public enum InstallApkResult {
    SUCCESS, INSTALL_FAIL
}
