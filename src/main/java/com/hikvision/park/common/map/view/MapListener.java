/*
 * Receives map clicks and moves as plain latitude and longitude doubles, errors as code and
 * message strings, and marker data as a Bundle.
 */
package com.hikvision.park.common.map.view;

import android.os.Bundle;

public interface MapListener {

    void onMapClick(double latitude, double longitude);

    void onMapLongClick(double latitude, double longitude);

    void onError(String errorCode, String message);

    void onMarkerInfo(Bundle extras);

    void onMapMoved(double latitude, double longitude);

    void onMapLoaded();

}
