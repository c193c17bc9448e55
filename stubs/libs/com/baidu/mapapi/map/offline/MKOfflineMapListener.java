package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu map SDK's offline-map listener (not served here). type 0: the download
 * state of the city with id state changed.
 */
public interface MKOfflineMapListener {

    void onGetOfflineMapState(int type, int state);
}
