package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the Baidu map SDK's MKOfflineMap (not served here; the real one runs on a native
 * engine and downloads from Baidu). The city records are a small fixed table; the downloads are
 * kept in memory for the whole process and shared by every instance, like the SDK's one engine,
 * and each change is told to every listener (type 0, the city id). A running download gains 10%
 * every 200 ms on the main looper, so a test moves it by idling that looper. The table never
 * changes, so no finished map has an update.
 */
public class MKOfflineMap {

    private static final long STEP_MS = 200;

    private static final ArrayList<MKOLSearchRecord> CITIES = new ArrayList<>();

    private static final ArrayList<MKOLSearchRecord> HOT_CITIES = new ArrayList<>();

    private static final Map<Integer, MKOLUpdateElement> DOWNLOADS = new LinkedHashMap<>();

    /** Cities whose next step is already posted. */
    private static final Set<Integer> STEPPING = new HashSet<>();

    private static final Set<MKOfflineMapListener> LISTENERS =
            Collections.newSetFromMap(new WeakHashMap<MKOfflineMapListener, Boolean>());

    static {
        CITIES.add(record(1, "全国基础包", 0, 6_000_000));
        CITIES.add(record(131, "北京市", 2, 90_000_000));
        CITIES.add(record(289, "上海市", 2, 70_000_000));
        CITIES.add(province(23, "安徽省", record(127, "合肥市", 2, 40_000_000),
                record(129, "芜湖市", 2, 25_000_000), record(190, "宣城市", 2, 20_000_000)));
        CITIES.add(province(12, "浙江省", record(179, "杭州市", 2, 60_000_000),
                record(294, "湖州市", 2, 18_000_000)));
        HOT_CITIES.add(CITIES.get(1));
        HOT_CITIES.add(CITIES.get(2));
        HOT_CITIES.add(CITIES.get(3).childCities.get(0));
    }

    private static MKOLSearchRecord record(int id, String name, int type, long size) {
        MKOLSearchRecord record = new MKOLSearchRecord();
        record.cityID = id;
        record.cityName = name;
        record.cityType = type;
        record.dataSize = size;
        return record;
    }

    private static MKOLSearchRecord province(int id, String name, MKOLSearchRecord... cities) {
        MKOLSearchRecord province = record(id, name, 1, 0);
        province.childCities = new ArrayList<>();
        for (MKOLSearchRecord city : cities) {
            province.childCities.add(city);
            province.dataSize += city.dataSize;
        }
        return province;
    }

    public boolean init(MKOfflineMapListener listener) {
        LISTENERS.add(listener);
        return true;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>(CITIES);
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return new ArrayList<>(HOT_CITIES);
    }

    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> found = new ArrayList<>();
        for (MKOLSearchRecord record : CITIES) {
            if (record.cityName.equals(name)) {
                found.add(record);
            }
            if (record.childCities != null) {
                for (MKOLSearchRecord city : record.childCities) {
                    if (city.cityName.equals(name)) {
                        found.add(city);
                    }
                }
            }
        }
        return found;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return DOWNLOADS.get(cityId);
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return new ArrayList<>(DOWNLOADS.values());
    }

    /** Starts or resumes a download; a finished map or an unknown city id is refused. */
    public boolean start(int cityId) {
        MKOLUpdateElement element = DOWNLOADS.get(cityId);
        if (element == null) {
            MKOLSearchRecord record = find(cityId);
            if (record == null) {
                return false;
            }
            element = new MKOLUpdateElement();
            element.cityID = cityId;
            element.cityName = record.cityName;
            element.serversize = (int) record.dataSize;
            DOWNLOADS.put(cityId, element);
        } else if (element.status == 4) {
            return false;
        }
        element.status = 1;
        run(element);
        return true;
    }

    public boolean pause(int cityId) {
        MKOLUpdateElement element = DOWNLOADS.get(cityId);
        if (element == null || element.status != 1) {
            return false;
        }
        element.status = 3;
        report(cityId);
        return true;
    }

    public boolean remove(int cityId) {
        STEPPING.remove(cityId);
        return DOWNLOADS.remove(cityId) != null;
    }

    /** Downloads a finished map again when it has an update. */
    public boolean update(int cityId) {
        MKOLUpdateElement element = DOWNLOADS.get(cityId);
        if (element == null || !element.update) {
            return false;
        }
        element.update = false;
        element.ratio = 0;
        element.size = 0;
        element.status = 1;
        run(element);
        return true;
    }

    private static MKOLSearchRecord find(int cityId) {
        for (MKOLSearchRecord record : CITIES) {
            if (record.cityID == cityId) {
                return record;
            }
            if (record.childCities != null) {
                for (MKOLSearchRecord city : record.childCities) {
                    if (city.cityID == cityId) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    private static void run(MKOLUpdateElement element) {
        if (STEPPING.add(element.cityID)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> step(element.cityID), STEP_MS);
        }
        report(element.cityID);
    }

    private static void step(int cityId) {
        STEPPING.remove(cityId);
        MKOLUpdateElement element = DOWNLOADS.get(cityId);
        if (element == null || element.status != 1) {
            return;
        }
        element.ratio = Math.min(100, element.ratio + 10);
        element.size = (int) ((long) element.serversize * element.ratio / 100);
        if (element.ratio == 100) {
            element.status = 4;
            report(cityId);
        } else {
            run(element);
        }
    }

    private static void report(int cityId) {
        for (MKOfflineMapListener listener : new ArrayList<>(LISTENERS)) {
            listener.onGetOfflineMapState(0, cityId);
        }
    }
}
