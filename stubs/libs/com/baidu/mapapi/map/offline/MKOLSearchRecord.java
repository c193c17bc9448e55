package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's offline city record (not served here). cityType: 0 country
 * package, 1 province (its cities in childCities), 2 city.
 */
public class MKOLSearchRecord {

    public int cityID;

    public String cityName;

    public int cityType;

    public long dataSize;

    public ArrayList<MKOLSearchRecord> childCities;
}
