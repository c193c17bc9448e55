package com.hikvision.park.setting.offlinemap;

/**
 * A screen that shows offline-map downloads and is told when a city's download state changed.
 */
public interface OfflineMapView {

    void onMapUpdate(int cityId);
}
