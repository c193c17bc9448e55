package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served here; the real one needs its
 * native library and the device's location services). The position is a setting: the shared
 * preferences "baidu_location" with the strings "latitude", "longitude" and "city". While started,
 * start() and requestLocation() hand it to the listeners at once; with no position set they hear
 * nothing.
 */
public class LocationClient {

    private final Context context;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        SharedPreferences setting = context.getSharedPreferences("baidu_location", Context.MODE_PRIVATE);
        String latitude = setting.getString("latitude", null);
        String longitude = setting.getString("longitude", null);
        if (!started || latitude == null || longitude == null) {
            return;
        }
        BDLocation location = new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
                new Address(setting.getString("city", null)));
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
