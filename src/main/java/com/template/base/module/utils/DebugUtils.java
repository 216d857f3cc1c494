/*
 * Process-wide environment switch: a single static int, set through setCurrentEnvModel, that each
 * of the four is...Model checks compares with its constant.
 */
package com.template.base.module.utils;

/**
 * The environment this build talks to, as the Application's getEnvModel() gives it.
 */
public class DebugUtils {
    public static final int RELEASE = 0;
    public static final int TEST = 1;
    public static final int BETA = 2;
    public static final int DEV = 3;

    /**
     * Starts as RELEASE, so only isReleaseModel is true until setCurrentEnvModel is called. A
     * value outside 0..3 makes all four checks return false.
     */
    private static int currentEnvModel = RELEASE;

    public static void setCurrentEnvModel(int envModel) {
        currentEnvModel = envModel;
    }

    public static boolean isReleaseModel() {
        return currentEnvModel == RELEASE;
    }

    public static boolean isTestModel() {
        return currentEnvModel == TEST;
    }

    public static boolean isBetaModel() {
        return currentEnvModel == BETA;
    }

    public static boolean isDevModel() {
        return currentEnvModel == DEV;
    }
}
