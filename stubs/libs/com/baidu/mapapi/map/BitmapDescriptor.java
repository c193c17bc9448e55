package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's marker icon (not served here). MapController only names the type. */
public class BitmapDescriptor {
}
