/*
 * Wraps a LocationService behind a lazily created singleton. start creates the service on first
 * use, registers the one shared listener, and starts it or restarts it if it is already running.
 * stop unregisters and stops the service and drops it, so the next start builds a new one. Each
 * fix the listener receives is logged and dropped if it has no city. Otherwise the 市 character is
 * stripped, and the fix is replaced with fixed Beijing values when the country is not 中国. It is
 * then saved through UserManager as the last location and posted on LiveEventBus as a
 * LocationEvent.
 */
package com.template.base.module.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.lib.net.event.LocationEvent;
import com.template.lib.net.manager.UserManager;

public class BaiduLocUtils {
    private static BaiduLocUtils utils;

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two threads from each creating one.
     */
    public static BaiduLocUtils getInstance() {
        if (utils == null) {
            synchronized (BaiduLocUtils.class) {
                if (utils == null) {
                    utils = new BaiduLocUtils();
                }
            }
        }
        return utils;
    }

    public void start(Context context) {
        if (locationService == null) {
            locationService = new LocationService(context);

        }
        // 注册监听函数
        locationService.registerListener(mListener);
        // A running service is restarted rather than started a second time.
        if (locationService.isStart()) {
            locationService.reStart();
        } else {
            locationService.start();
        }
    }

    public void stop() {
        if (locationService == null) {
            return;
        }
        locationService.unregisterListener(mListener);
        locationService.stop();
        // Clearing the field makes the next start build a fresh LocationService with the context
        // passed then.
        locationService = null;
    }

    public LocationService locationService;
    int type = 0;
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null == bdLocation) {
                return;
            }

            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();

            String city = bdLocation.getCity();

            String addr = bdLocation.getAddrStr();

            String country = bdLocation.getCountry();

            String province = bdLocation.getProvince();

            Log.e("location", "latitude:" + latitude + "--longitude:" + longitude + "--city:" + city + "--addr:" + addr + "--country:" + country + "--province:" + province + "--district:" + bdLocation.getDistrict() + "--street:" + bdLocation.getStreet() + "--adcode:" + bdLocation.getAdCode() + "--town:" + bdLocation.getTown());

            // A fix without a city produces no event and leaves the saved location unchanged.
            if (TextUtils.isEmpty(city)) {
                return;
            }
            // Removes every 市 character, so a city name ending in 市 is passed on without it.
            city = city.replace("市", "");
            // Any other country, including a null one, swaps in the fixed coordinates, province
            // and city below; district, street and address are never passed on in either case.
            if (!TextUtils.equals("中国", country)) {
                latitude = 39.92;
                //经度
                longitude = 116.46;

                province = "北京";
                city = "北京";
            }

            LocationEvent event = new LocationEvent(latitude, longitude, province, city);

            // The fix is stored as the last location first and then broadcast to LocationEvent
            // observers.
            UserManager.INSTANCE.saveLastLoc(event);
            LiveEventBus.get(LocationEvent.class).post(event);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }

    };
}
