package com.hikvision.park.common.map.baidu.location;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

/**
 * Keeps the last position the Baidu location client reported. requestLocation asks for a new one;
 * until one arrives getAddress and getLatLng return null. Callers poll from any thread.
 */
public class LocationHelper {

    private LocationClient client;

    private volatile BDLocation location;

    public void init(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                location = bdLocation;
            }
        });
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public void requestLocation() {
        client.requestLocation();
    }

    public Address getAddress() {
        return location == null ? null : location.getAddress();
    }

    public LatLng getLatLng() {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
