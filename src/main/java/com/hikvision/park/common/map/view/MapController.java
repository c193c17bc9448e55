/*
 * Declares the operations a map controller offers over a Baidu TextureMapView: binding the view
 * together with a MapListener, forwarding resume and pause, converting between screen points and
 * LatLng, and adding, updating, selecting, hiding and removing markers and overlays identified by
 * Long ids with Bundle extras. It also covers moving and zooming the camera and running location
 * updates. Map events leave through the MapListener passed to initMap.
 */
package com.hikvision.park.common.map.view;

import android.graphics.Point;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图接口定义。
 */

public interface MapController {

    void initMap(TextureMapView mapView, MapListener listener);

    void setMarkerExtras(Long markerId, Bundle extras);

    Bundle getOverlayExtras(Long overlayId);

    void onResume();

    void onPause();

    LatLng screenToLatLng(Point point);

    Point latLngToScreen(LatLng latlng);

    void setTarget(double latitude, double longitude);

    void setCenter(double latitude, double longitude);

    void addMarker(double latitude, double longitude, BitmapDescriptor icon, Bundle extraInfo, Long markerId);

    void updateMarker(Long markerId, BitmapDescriptor icon, Bundle extraInfo);

    void showMarker(Long markerId, BitmapDescriptor icon);

    void setMarkerIcon(Long markerId, BitmapDescriptor icon);

    void zoomIn();

    void zoomOut();

    void setLocationInterval(long locationInterval);

    void startLocation();

    LatLng getCurrentLocation();

    void selectMarker(Long markerId);

    void stopLocation();

    void refreshMap();

    Bundle getMapState();

    void moveTo(double lat, double lon);

    void stopNavigation();

    LatLng getLastLocation();

    void setMarkerVisible(Long markerId, boolean isVisible);

    void removeOverlay(Long overlayId);

    void clearOverlays();

    void setLocationEnabled(boolean isEnabled);

    void hideInfoWindow();

    /**
     * Separate callback form that reports events as a type and extra string pair and location
     * changes as latitude and longitude.
     */
    interface MapCallback {

        void onMapEvent(String type, String extra);

        void onLocationChanged(double latitude, double longitude);

    }
}
