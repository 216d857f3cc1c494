/*
 * Starts the Umeng analytics SDK with a key and channel label chosen from the build mode that
 * DebugUtils reports. init and preInit share the same mapping. Test, beta and any unmatched mode
 * use appKey_dev with a fixed label, while release uses appKey_pls and the app's channel. A change
 * to one method must be mirrored in the other.
 */
package com.template.base.module.utils;

import com.template.lib.common.utils.AppUtils;
import com.template.lib.common.utils.manager.AppContextManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计工具类
 */

public class UmengUtil {

    public static final String pushSecret = "";
    public static final String appKey_pls = "YOUR_UMENG_APPKEY_RELEASE";
    public static final String appKey_dev = "YOUR_UMENG_APPKEY_DEV";
    /**
     * Read once, when the class is initialised.
     */
    public static final String channel = AppUtils.getAppChannel();

    public static void init() {
        if (DebugUtils.isTestModel()) {
            UMConfigure.init(AppContextManager.getAppContext(), appKey_dev, "test", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        } else if (DebugUtils.isBetaModel()) {
            UMConfigure.init(AppContextManager.getAppContext(), appKey_dev, "beta", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        } else if (DebugUtils.isReleaseModel()) {
            UMConfigure.init(AppContextManager.getAppContext(), appKey_pls, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        } else {
            UMConfigure.init(AppContextManager.getAppContext(), appKey_dev, "dev", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        }

        // Logging and automatic page collection are switched on whatever mode was chosen above.
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void preInit() {
        if (DebugUtils.isTestModel()) {
            UMConfigure.preInit(AppContextManager.getAppContext(), appKey_dev, "test");
        } else if (DebugUtils.isBetaModel()) {
            UMConfigure.preInit(AppContextManager.getAppContext(), appKey_dev, "beta");
        } else if (DebugUtils.isReleaseModel()) {
            UMConfigure.preInit(AppContextManager.getAppContext(), appKey_pls, channel);
        } else {
            UMConfigure.preInit(AppContextManager.getAppContext(), appKey_dev, "dev");
        }
    }
}
