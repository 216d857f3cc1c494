/*
 * Wrapper around one Baidu LocationClient. The client is built on the application context, so it
 * keeps no reference to the caller's activity. Listener registration and the start, restart and
 * stop calls pass straight through to the client.
 */
package com.template.base.module.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/**
 * One Baidu LocationClient and its listeners.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public boolean isStart() {
        return client.isStarted();
    }

    public void start() {
        client.start();
    }

    /**
     * Calls restart directly, without checking isStart first.
     */
    public void reStart() {
        client.restart();
    }

    public void stop() {
        client.stop();
    }
}
