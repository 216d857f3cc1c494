/*
 * Registers one receiver for the screen-on, screen-off and user-present broadcasts between
 * startListen and stopListen, and passes each one to the listener set by setScreenStatusListener.
 * The listening flag makes a repeated start or stop do nothing, so the receiver is never
 * registered twice at once or unregistered while not registered.
 */
package com.template.lib.common.network.toolkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the screen turning on or off and the user unlocking, and tells its listener.
 */
public class ScreenStatusController {
    private final Context context;
    private ScreenStatusListener listener;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener can be set or replaced at any time, even after startListen; broadcasts
            // that arrive while it is null are dropped.
            if (listener == null) return;
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.userPresent();
            }
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A null context makes both startListen and stopListen do nothing.
        if (context == null || listening) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        if (context == null || !listening) return;
        context.unregisterReceiver(receiver);
        listening = false;
    }
}
