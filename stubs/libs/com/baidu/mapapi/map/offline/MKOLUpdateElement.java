package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu map SDK's offline download record (not served here). status: 1
 * downloading, 2 waiting, 3 paused, 4 finished, 5-9 failed, 10 installing; ratio in percent,
 * sizes in bytes.
 */
public class MKOLUpdateElement {

    public int cityID;

    public String cityName;

    public int status;

    public boolean update;

    public int ratio;

    public int serversize;

    public int size;
}
