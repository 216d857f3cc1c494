/*
 * Listens for connectivity broadcasts and tells registered listeners whether the active network is
 * available. Listeners are held through weak references in a set, so registering does not keep
 * them alive; entries whose listener has been collected are skipped during notification. On each
 * broadcast, onReceive first reads per-network details, using one path below Lollipop and another
 * at or above it. It then reads the active network once and passes the same boolean to every live
 * listener.
 */
package com.template.lib.common.network.toolkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class NetWorkStateReceiver extends BroadcastReceiver {


    /**
     * WeakReference does not override equals, so entries are compared by identity; adding the same
     * listener twice stores two entries.
     */
    private Set<WeakReference<NetworkLisener>> lisenerSet = new HashSet();

    public interface NetworkLisener {
        void onNetworkChanger(boolean connected);
    }

    public void addNetworkLisener(NetworkLisener lisener) {
        lisenerSet.add(new WeakReference<>(lisener));
    }


    /**
     * Scans every entry and remembers the last one whose referent is this listener, then removes
     * only that one entry after the loop. Removing inside the for-each would risk a
     * ConcurrentModificationException. A listener added twice therefore needs two calls.
     */
    public void removeNetworkLisener(NetworkLisener lisener) {
        try {
            if (lisenerSet != null) {
                WeakReference<NetworkLisener> removeWeakLisener = null;
                for (WeakReference<NetworkLisener> weakLisener : lisenerSet) {
                    if (weakLisener != null) {
                        if (weakLisener.get() == lisener) removeWeakLisener = weakLisener;
                    }
                }

                if (removeWeakLisener != null) {
                    lisenerSet.remove(removeWeakLisener);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获得ConnectivityManager对象
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //区分版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {

                NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 获取WIFI网络的连接情况
                NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 获取手机网络的连接情况
                boolean wifiConnected = wifi.isConnected();
                boolean mobileConnected = mobile.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Network[] networks = connMgr.getAllNetworks();
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) {
                    try {
                        NetworkInfo info = connMgr.getNetworkInfo(networks[i]);
                        if (info == null) continue;

                        String typeName = info.getTypeName();
                        boolean isConnected = info.isConnected();
                        //网络类型  true-连接上的，false-断开的

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        }


        // Listener notification depends only on the active network, whichever version branch ran
        // above.
        try {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // No active network, for example in airplane mode, gives null here, so listeners
            // receive false.
            boolean isAvailable = info != null && info.isAvailable();
            if (lisenerSet != null) {
                for (WeakReference<NetworkLisener> weakRef : lisenerSet) {
                    if (weakRef == null) continue;
                    // Each listener has its own try, so one throwing listener does not stop the
                    // rest from being notified.
                    try {
                        NetworkLisener l = weakRef.get();
                        if (l != null) l.onNetworkChanger(isAvailable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            //网络连接状态  true-连接上的，false-断开的

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
