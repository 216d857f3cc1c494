/*
 * Holds SDK error-code constants for the app to compare against, plus one lazily created,
 * process-wide instance reached through getInstance.
 */
package com.template.base.module.im.ry;

public class RyIMUtils {

    public static final int RY_ERRCODE_FORBIDDEN_IN_CHATROOM = 23408; // 被禁言

    public static final int RY_ERRCODE_KICK_OUT_CHATROOM = 23409; // 被踢

    public static final int RY_ERRCODE_MULTI_LOGIN = 30001; // 被踢，用户同时登录了两个设备

    public static final int RY_ERRCODE_UNCONNECTED = -4; // 网络未连接

    private static final String TAG = "RyIMUtils";

    private static volatile RyIMUtils mRyIMUtils;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built object,
     * and the second check under the lock stops two threads from each constructing one.
     */
    public static RyIMUtils getInstance() {
        if (mRyIMUtils == null) {
            synchronized (RyIMUtils.class) {
                if (mRyIMUtils == null) {
                    mRyIMUtils = new RyIMUtils();
                }
            }
        }
        return mRyIMUtils;
    }

    private RyIMUtils() {

    }

}
