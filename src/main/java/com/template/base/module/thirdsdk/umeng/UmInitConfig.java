/*
 * Sets up the Umeng analytics SDK through init, which calls two steps in order. preInit turns on
 * SDK logging and pre-initializes with the app key and channel. umInit then does the full
 * initialization for a phone device type with the message secret, and stops the SDK from
 * collecting uncaught exceptions.
 */
package com.template.base.module.thirdsdk.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmInitConfig {
    private static final String TAG = UmInitConfig.class.getName();
    private final static String appkey = "YOUR_UMENG_APPKEY";
    private static final String messageSecret = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * channel 渠道
     */
    private final static String channel = "Umeng";

    public static void init(Context context) {
        // preInit runs first so the full init below finds the base environment already prepared.
        preInit(context);
        umInit(context);
    }

    /**
     * 应用数据统计预初始化接口:
     * 提供基础的初始化环境
     *
     * @param context 上下文对象
     */
    private static void preInit(Context context) {
        boolean debug = true;
        UMConfigure.setLogEnabled(debug);
        UMConfigure.preInit(context, appkey, channel);
    }

    /**
     * 应用统计和推送和分享的接口
     *
     * @param context 上下文对象
     */
    private static void umInit(Context context) {
        UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret);
        // False keeps the analytics agent from collecting crashes.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }
}
