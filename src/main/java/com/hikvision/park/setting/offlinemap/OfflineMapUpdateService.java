/*
 * Starts an update for each downloaded city whose update flag is set, records the city ids it
 * started, and stops itself once that set is empty. onCreate sets up the offline map and registers
 * the Wi-Fi receiver before onStartCommand starts the updates. State callbacks remove finished
 * cities, and the receiver pauses every city still in the set before stopping the service.
 */
package com.hikvision.park.setting.offlinemap;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Updates the downloaded offline maps that have an update, and stops when they are done or when
 * Wi-Fi is left (ConnectionChangeReceiver's "com.hikvision.park.wifi.disconnected"), pausing what
 * is still running.
 */
public class OfflineMapUpdateService extends Service implements MKOfflineMapListener {

    private final MKOfflineMap offlineMap = new MKOfflineMap();

    /**
     * City ids whose update call returned true; the service stops when this set becomes empty.
     */
    private final Set<Integer> updating = new HashSet<>();

    private final BroadcastReceiver wifiDisconnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (int cityId : updating) {
                offlineMap.pause(cityId);
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        offlineMap.init(this);
        registerReceiver(wifiDisconnectedReceiver, new IntentFilter("com.hikvision.park.wifi.disconnected"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        for (MKOLUpdateElement element : offlineMap.getAllUpdateInfo()) {
            // A city is tracked only when its update call succeeds, so a refused update never
            // keeps the service running.
            if (element.update && offlineMap.update(element.cityID)) {
                updating.add(element.cityID);
            }
        }
        if (updating.isEmpty()) {
            stopSelf();
        }
        // Not sticky: if the process is killed, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        MKOLUpdateElement element = offlineMap.getUpdateInfo(state);
        // The state argument is used as the city id. Only type 0 events count, and a city is
        // finished when its info is gone or its ratio is 100. stopSelf runs only when that removal
        // leaves the set empty.
        if (type == 0 && (element == null || element.ratio == 100) && updating.remove(state)
                && updating.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(wifiDisconnectedReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
