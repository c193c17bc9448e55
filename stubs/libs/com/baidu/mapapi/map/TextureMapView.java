package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map view (not served here; the real one draws with a native
 * engine). MapController only names the type.
 */
public class TextureMapView {
}
