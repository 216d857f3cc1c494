package com.template.base.module.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network addresses, as the attribution reports send them.
 */
public class NetUtils {

    /**
     * First IPv4 address that is not loopback, or "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces can return null; Collections.list then throws, and the catch
            // gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Interface order decides which address wins when several are up.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * MAC of the Wi-Fi interface as "aa:bb:...", or "02:00:00:00:00:00" when it can't be read.
     */
    public static String getMac(Context context) {
        try {
            // Only the interface named wlan0 is read; any other name gets the fallback.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null) {
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // "%02x" keeps leading zeros in lowercase, e.g. byte 0x0A gives "0a", and a
                    // negative byte such as -1 gives "ff".
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
