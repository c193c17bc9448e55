/*
 * Checks that a connectivity broadcast starts the offline-map update service when the active
 * network is Wi-Fi and the Wi-Fi-only preference is on, and starts nothing for mobile data. Each
 * case goes through connect, which turns the preference on, makes the given network the active one
 * and broadcasts the change. It then reads back the next started service, which is null when none
 * was started.
 */
package com.hikvision.park.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.setting.offlinemap.OfflineMapUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** M3: with "update only on Wi-Fi" set, Wi-Fi coming on starts the offline-map update; mobile data doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {

    private Intent connect(int type) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "UPDATE_OFFLINE_MAP_UNDER_WIFI", true);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        // The manager's active network and the broadcast extra hold the same info, so the case
        // holds whichever of the two the receiver reads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // Broadcasts are delivered on the main looper, so it is drained before the started service
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void wifiStartsTheUpdateService() {
        assertEquals(OfflineMapUpdateService.class.getName(),
                connect(ConnectivityManager.TYPE_WIFI).getComponent().getClassName());
    }

    @Test
    public void mobileDataDoesNot() {
        assertNull(connect(ConnectivityManager.TYPE_MOBILE));
    }
}
