// Stand-in for Baidu's location SDK (a device, not rebuilt): start() reports the location given by
// the setting "baidu.location" (a system property "latitude,longitude,country,province,city[,district]")
// to each registered listener; with no setting there is no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * One report per start in this stub; with a scan span set, the SDK keeps reporting until
     * stopped.
     */
    public void start() {
        started = true;
        String setting = System.getProperty("baidu.location");
        if (setting == null) return;
        String[] parts = setting.split(",");
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.country = parts[2].trim();
        location.province = parts[3].trim();
        location.city = parts[4].trim();
        location.district = parts.length > 5 ? parts[5].trim() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }
}
