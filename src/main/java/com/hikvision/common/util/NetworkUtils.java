package com.hikvision.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network as the ad requests report it; null where it is unknown.
 */
public class NetworkUtils {

    /** The first IPv4 address that is not the loopback. */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return null;
    }

    /** ConnectivityManager's type of the active network (TYPE_MOBILE, TYPE_WIFI, ...). */
    public static Integer getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? null : info.getType();
    }

    /** The SIM operator's MCC+MNC, e.g. 46000. */
    public static Integer getOperator(Context context) {
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        return TextUtils.isEmpty(operator) ? null : Integer.valueOf(operator);
    }
}
