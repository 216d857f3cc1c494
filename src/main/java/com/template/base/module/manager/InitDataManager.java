/*
 * Starts the app's third-party services at launch, and most of them depend on a persisted boolean
 * stored under "init_thirdsdk_key" that setInitThirdsdkKey writes. initIM, initOpenInstall and
 * initNet read that flag on each call and do nothing while it is false. initUmeng does a full or a
 * pre-initialization depending on the flag, and initFirebaseCrashlytics always runs. Callers must
 * store true before calling the gated methods, or those calls have no effect. The OAID callback in
 * initUmeng saves the device identifier and sends at most one channel-specific report, chosen by
 * comparing a stored day string with today's date.
 */
package com.template.base.module.manager;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.FirebaseApp;
import com.template.base.module.gee.Gee4ViewModel;
import com.template.base.module.im.IMMessageReceive;
import com.template.base.module.im.IMUtils;
import com.template.base.module.im.ThirdImClient;
import com.template.base.module.model.entity.UploadDeviceInfo;
import com.template.base.module.net.DomainProviderInterceptor;
import com.template.base.module.utils.DebugUtils;
import com.template.base.module.utils.TimeUtil;
import com.template.base.module.utils.UmengUtil;
import com.template.lib.common.base.BaseApplication;
import com.template.lib.common.utils.AndroidSpUtils;
import com.template.lib.common.utils.AppUtils;
import com.template.lib.common.utils.MmkvUtil;
import com.template.lib.common.utils.OpenInstallUtils;
import com.template.lib.common.utils.SPUtils;
import com.template.lib.net.RetrofitManager;
import com.template.lib.net.config.NetConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class InitDataManager {

    /**
     * Only the value of this flag at the time of each later init call matters; methods that have
     * already run are not re-run or undone.
     */
    public static void setInitThirdsdkKey(boolean isInitThirdsdkKey) {
        AndroidSpUtils.put("init_thirdsdk_key", isInitThirdsdkKey);
    }

    public static void initIM(BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            // Errors from either IM step are caught and printed so that start-up continues; if
            // IMUtils init throws, IMMessageReceive is never initialized.
            try {
                IMUtils.getInstance().init(ThirdImClient.RongYunIM,application);
                IMMessageReceive.getInstance().init(application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initOpenInstall(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false) ) {
            OpenInstallUtils.getI().init(application);
        }
    }
    /**
     * 错误日志监控
     *
     * @param application
     */
    public static void initFirebaseCrashlytics(Application application) {
        // Not gated by the flag, so crash reporting is set up even before the flag has been
        // stored.
        FirebaseApp.initializeApp(application);
    }
    public static void initUmeng() {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
            UmengUtil.init();
        } else {
            // Even on the pre-initialization path the OAID request below still runs.
            UmengUtil.preInit();
        }

        // 获取OAID
        UMConfigure.getOaid(Utils.getApp(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Gee4ViewModel model = new Gee4ViewModel(null, null, null);
                SPUtils.getInstance().put("SPOA_ID", oaid);

                // An empty stored day sends the activation kind of report, a stored day other than
                // today's "yyyy-MM-dd" string sends the retention kind, and the same day sends
                // nothing.
                String reportTime = MmkvUtil.getInstance().getMmkv().decodeString("SPReportTime");
                String currentTime = TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");

                // At most one channel branch runs, and a channel that matches none of them sends
                // nothing.
                if (AppUtils.isChannelVivo()) {
                    String uType = "OAID";
                    // If the OAID is empty, AppUtils.getDeviceId32 is used instead and the type
                    // becomes IMEI_MD5; both values are saved for later use.
                    if (TextUtils.isEmpty(oaid)) {
                        uType = "IMEI_MD5";
                        oaid = AppUtils.getDeviceId32();
                    }
                    SPUtils.getInstance().put("SPVIVO_USER_ID", oaid);
                    SPUtils.getInstance().put("SPVIVO_USER_TYPE", uType);

                    if (TextUtils.isEmpty(reportTime)) {
                        model.vivoReport(UploadDeviceInfo.ACTIVATION, uType, oaid);
                    } else if (!TextUtils.equals(reportTime, currentTime)) {
                        model.vivoReport(UploadDeviceInfo.RETENTION, uType, oaid);
                    }

                } else if (AppUtils.isChannelOppo()) {
                    // Today's date is saved when nothing is stored yet, so the first day sends no
                    // report; on a later day the check below sees a different date and sends
                    // report 4.
                    if (TextUtils.isEmpty(reportTime)) {
                        reportTime = currentTime;
                        MmkvUtil.getInstance().getMmkv().encode("SPReportTime", reportTime);
                    }
                    if (!TextUtils.equals(reportTime, currentTime)) {
                        model.oppoReport(4);
                    }

                } else if (AppUtils.isChannelMi()) {
                    if (TextUtils.isEmpty(reportTime)) {
                        model.emiReport("APP_ACTIVE");
                    } else if (!TextUtils.equals(reportTime, currentTime)) {
                        model.emiReport("APP_RETENTION");
                    }

                } else if (AppUtils.isChannelKuai()) {
                    if (TextUtils.isEmpty(reportTime)) {//快手激活
                        model.kuaishouReport("1");
                    } else if (!TextUtils.equals(reportTime, currentTime)) {//快手留存
                        model.kuaishouReport("7");
                    }

                } else if (AppUtils.isChannelTiktok()) {
                    if (TextUtils.isEmpty(reportTime)) {
                        model.tiktokReport("0");
                    } else if (!TextUtils.equals(reportTime, currentTime)) {
                        model.tiktokReport("6");
                    }

                }
            }
        });
    }

    public static void initNet(Application application) {
        if (!AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) return;
        // Release address by default. The debug checks run in the order test, beta, dev, and the
        // first one that is true wins.
        String baseUrl = "https://api.app.example/";
        if (DebugUtils.isTestModel()) {
            baseUrl = "https://api.test.app.example/";
        } else if (DebugUtils.isBetaModel()) {
            baseUrl = "https://www.wanandroid.com/";
        } else if (DebugUtils.isDevModel()) {
            baseUrl = "https://api.test.app.example/";
        }
        NetConfig netConfig = new NetConfig.Builder()
                .setBaseUrl(baseUrl)
                .addInterceptor(new DomainProviderInterceptor())
                .create();
        // The base URL and interceptor reach Retrofit only through this NetConfig, so any change
        // to them must happen before this call.
        RetrofitManager.INSTANCE.init(application, netConfig);
    }

}
