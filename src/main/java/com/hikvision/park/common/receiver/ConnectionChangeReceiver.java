/*
 * Handles connectivity broadcasts. It tracks network availability in the application object,
 * rebroadcasts changes, and starts or signals the offline map update service. A connected network
 * in the broadcast extras that is not the active network is ignored. When the active network is
 * connected, a change from unavailable sends a network-available broadcast; with the Wi-Fi-only
 * preference set, Wi-Fi starts the update service if it is not running, and other networks tell a
 * running service that Wi-Fi went away. With no connected network, it marks the network
 * unavailable and broadcasts that.
 */
package com.hikvision.park.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.hikvision.common.logging.PLog;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.setting.offlinemap.OfflineMapUpdateService;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GlobalApplication application = (GlobalApplication) context.getApplicationContext();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which the checks below treat as unavailable.
        NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();

        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            PLog.w("Connectivity broadcast receiver get intent which has no extras!!!");
            return;
        }
        NetworkInfo bundleNwInfo = (NetworkInfo) bundle.get(ConnectivityManager.EXTRA_NETWORK_INFO);
        PLog.d("networkInfo state : " + bundleNwInfo.getState()
                + ", active info type : " + (null == nwInfo ? -1 : nwInfo.getType())
                + ", net info type : " + (null == bundleNwInfo ? -1 : bundleNwInfo.getType()));

        // 广播中的网络已连接但不是当前活动网络时忽略
        if (NetworkInfo.State.CONNECTED == bundleNwInfo.getState() && null != nwInfo
                && nwInfo.getType() != bundleNwInfo.getType()) {
            return;
        }

        if (null != nwInfo && nwInfo.isAvailable() && nwInfo.isConnected()) {
            // Only the change from unavailable to available broadcasts, so repeated connected
            // events send nothing.
            if (!application.isNetworkAvailable()) {
                application.setNetworkAvailable(true);
                try {
                    Intent it = new Intent();
                    it.setAction("com.hikvision.park.network.available");
                    context.sendBroadcast(it);
                } catch (RuntimeException e) {
                    PLog.e(e);
                }
            }
            // 仅WIFI网络下更新
            boolean isUpdateUnderWifi = (boolean) SPUtils.get(context, "UPDATE_OFFLINE_MAP_UNDER_WIFI", false);

            // On Wi-Fi the update service starts only when the preference is on and the service is
            // not already running, which avoids a second start.
            if (ConnectivityManager.TYPE_WIFI == nwInfo.getType()) {
                // wifi连上了
                if (isUpdateUnderWifi && !AppUtils.isServiceRunning(context.getApplicationContext(),
                        OfflineMapUpdateService.class.getName())) {
                    try {
                        context.startService(new Intent(context, OfflineMapUpdateService.class));
                    } catch (RuntimeException e) {
                        PLog.e(e);
                    }
                }
            } else {
                // On a non-Wi-Fi connection a running update service is told Wi-Fi went away; when
                // the preference is off, nothing is sent.
                if (isUpdateUnderWifi && AppUtils.isServiceRunning(context.getApplicationContext(),
                        OfflineMapUpdateService.class.getName())) {
                    try {
                        Intent wifiDisconnectedIntent = new Intent();
                        wifiDisconnectedIntent.setAction("com.hikvision.park.wifi.disconnected");
                        context.sendBroadcast(wifiDisconnectedIntent);
                    } catch (RuntimeException e) {
                        PLog.e(e);
                    }
                }
            }
        } else {
            // Unlike the available path, the unavailable broadcast goes out on every such event,
            // not only when the state changes.
            application.setNetworkAvailable(false);
            try {
                Intent it = new Intent();
                it.setAction("com.hikvision.park.network.unavailable");
                context.sendBroadcast(it);
            } catch (RuntimeException e) {
                PLog.e(e);
            }
        }
    }
}
