/*
 * Stateless Android network helpers. getNetworkType reads the active network from the connectivity
 * service and passes mobile subtypes to getMobileType to get a generation. The observer
 * registration runs the same check on each connectivity broadcast and reports NETWORK_NO as a
 * disconnect. The address helpers walk the device's interfaces and mask an IPv4 address.
 */
package com.huawei.hwmfoundation.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network type detection, local address lookup and connectivity change notification.
 */
public class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        // A null context or a missing service falls through to NETWORK_NO below rather than
        // failing.
        ConnectivityManager cm = context == null ? null
            : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is still connecting also counts as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return getMobileType(info.getSubtype());
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkType getMobileType(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, cellular service carried over a wifi link, is reported as 4G along with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.NETWORK_UNKNOWN;
            // Every subtype not listed, such as UMTS or HSPA, lands here as 3G.
            default:
                return NetworkType.NETWORK_3G;
        }
    }

    /**
     * First IPv4 address of an interface that is up and not loopback, or "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces may return null, which Collections.list turns into a
            // NullPointerException; that exception is caught below and gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interfaces are checked in the order the system lists them, and the first
                    // IPv4 address wins; IPv6 addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /**
     * Masks the middle two parts of an IPv4 address for logs, e.g. "10.1.2.3" becomes "10.*.*.3".
     */
    public static String processIPV4Addr(String ip) {
        if (ip == null) {
            return "";
        }
        // The dot is escaped because split takes a regex. Input that does not split into exactly
        // four parts, such as "1.2.3" or an IPv6 address, comes back unchanged.
        String[] parts = ip.split("\\.");
        return parts.length == 4 ? parts[0] + ".*.*." + parts[3] : ip;
    }

    /**
     * Registers the observer for connectivity changes; the returned receiver can be unregistered
     * by the caller.
     */
    @SuppressWarnings("deprecation")
    public static BroadcastReceiver registerNetworkChangeObserver(Context context, NetworkChangeObserver observer) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Each broadcast re-reads the state instead of using the intent extras. The
                // observer runs on the thread that delivers broadcasts, which is the main thread
                // by default.
                NetworkType type = getNetworkType(ctx);
                if (type == NetworkType.NETWORK_NO) {
                    observer.onNetworkDisconnected();
                } else {
                    observer.onNetworkConnected(type);
                }
            }
        };
        // The receiver stays registered until the caller passes it to unregisterReceiver on the
        // same context.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }
}
