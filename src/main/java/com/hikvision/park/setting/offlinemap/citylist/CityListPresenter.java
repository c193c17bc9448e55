/*
 * Builds a sorted offline-map city list with hot cities on top, finds the user's city, and tells
 * the view what download state a chosen city is in. loadCityList fills cityList once on a
 * background thread from MKOfflineMap records. It hands the list to the view through the handler,
 * or keeps it pending until the next attach. Location starts at each attach. requestLocation reads
 * the helper's address, retries once a second later if no city is known, and then stops the
 * helper. showLocatedCity and selectCity both route the chosen entry through showCityStatus, which
 * maps its SDK update status to one of four view states.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hikvision.common.logging.PLog;
import com.hikvision.common.util.Cn2Spell;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.map.baidu.location.LocationHelper;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 城市列表页面presenter
 *
 */
public class CityListPresenter extends BasePresenter<CityListView> implements MKOfflineMapListener {

    /**
     * 离线地图api入口
     */
    private MKOfflineMap offlineMap;

    private final Handler handler;

    /**
     * Holds hot cities first, in the SDK's hot-list order, followed by the ordinary cities sorted
     * by pinyin; it is written on the loader thread and read by the view methods.
     */
    private ArrayList<OfflineMapInfo> cityList = new ArrayList<>();

    /**
     * Set only by a successful requestLocation; while it is null or empty, showLocatedCity just
     * logs a warning.
     */
    private String locatedCity;

    private LocationHelper locationHelper;

    /**
     * Limits each attach to a single delayed retry of a failed location lookup.
     */
    private boolean locateRetried = false;

    /** The list was built while the view was detached; it is shown at the next attach. */
    private boolean cityListPending;

    public CityListPresenter() {
        // init(this) registers this presenter as the SDK listener, though onGetOfflineMapState
        // ignores every event here.
        offlineMap = new MKOfflineMap();
        offlineMap.init(this);
        // The Handler uses the looper of the thread that builds the presenter; the list loader and
        // the retry timer post their view calls through it.
        handler = new Handler();
    }

    /**
     * Each attach resets the retry flag and starts a fresh LocationHelper, so every attach gets
     * one location retry. detachView stops the helper. A list built while detached is shown here.
     */
    @Override
    protected void attachView(CityListView view) {
        super.attachView(view);
        locateRetried = false;
        locationHelper = new LocationHelper();
        locationHelper.init(getContext());
        locationHelper.start();
        if (cityListPending) {
            cityListPending = false;
            view.showCityList(cityList);
        }
    }

    /**
     * 显示定位城市当前离线地图下载状态
     */
    public void showLocatedCity() {
        boolean isLocatedCityFound = false;
        if (!TextUtils.isEmpty(locatedCity)) {
            OfflineMapInfo locatedCityInfo = null;
            // A linear scan by exact city name; the first match wins, so two entries with the same
            // name resolve to the earlier one, and a hot-city copy comes before the sorted copy.
            for (OfflineMapInfo info : cityList) {
                // 城市名称相同则为同一个城市
                if (TextUtils.equals(info.getCityName(), locatedCity)) {
                    isLocatedCityFound = true;
                    locatedCityInfo = info;
                    break;
                }
            }
            if (isLocatedCityFound) {
                showCityStatus(locatedCityInfo);
            } else {
                getView().showCityNotFound();
            }
        } else {
            PLog.w("Located city is empty");
        }
    }

    /**
     * 城市选择
     *
     * @param position 选中城市在列表的下标
     */
    public void selectCity(int position) {
        // Returns with a warning when the list is empty or position is larger than its size.
        if (cityList == null || cityList.size() == 0 || cityList.size() < position) {
            PLog.w("position is bigger than list size");
            return;
        }

        OfflineMapInfo city = cityList.get(position);
        showCityStatus(city);
    }

    /**
     * 显示当前城市下载状态
     *
     * @param city 城市离线离线地图基本信息
     */
    private void showCityStatus(OfflineMapInfo city) {
        // A null update record means the SDK has no task for this city, so the final branch offers
        // a fresh download; status groups 1–3, 4/10 and 5–9 select the other three view states.
        MKOLUpdateElement updateInfo = offlineMap.getUpdateInfo(city.getCityId());
        if (updateInfo != null &&
                (1 == updateInfo.status ||
                        2 == updateInfo.status || 3 == updateInfo.status)) {
            // 下载中
            getView().showDownloading();
        } else if (updateInfo != null &&
                (4 == updateInfo.status || 10 == updateInfo.status)) {
            // 已下载
            getView().showDownloaded();
        } else if (updateInfo != null &&
                (7 == updateInfo.status ||
                        5 == updateInfo.status || 6 == updateInfo.status
                        || 8 == updateInfo.status || 9 == updateInfo.status)) {
            // 可继续下载
            getView().showResumable(city);
        } else {
            // 未下载
            getView().showDownloadable(city);
        }
    }

    /**
     * Reads the helper's current address right after asking for a location. A missing city
     * schedules one retry, and a second miss reports failure to the view.
     */
    public void requestLocation() {
        locationHelper.requestLocation();

        Address currentAddress = locationHelper.getAddress();
        if (currentAddress == null || TextUtils.isEmpty(currentAddress.city)) {
            if (!locateRetried) {
                locateRetried = true;
                // Returns before stopping the helper so it keeps locating until the retry runs a
                // second later.
                scheduleLocationRetry();
                return;
            } else {
                getView().showLocateFailed();
            }
        } else {
            locatedCity = currentAddress.city;
            getView().showCity(locatedCity);
        }

        // Reached after a found city or after the second failure; once the retry is scheduled, the
        // helper keeps running until then.
        locationHelper.stop();
    }

    private void scheduleLocationRetry() {
        // The Timer fires once after 1000 ms on its own thread. The work is posted to the handler
        // so requestLocation and its view calls run on the handler's thread. It is skipped when
        // the view has detached meanwhile.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            requestLocation();
                        }
                    }
                });
            }
        }, 1000);
    }

    /**
     * 加载城市列表数据
     */
    public void loadCityList() {
        // The list is built only once per presenter, and later calls reuse it. Building runs on a
        // background thread, and the result is handed to the view through the handler (or at the
        // next attach, when the view is detached then).
        if (cityList.size() > 0) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result means the SDK gave no list; the view is told through the handler
                // and cityList stays empty, so a later call tries again.
                ArrayList<MKOLSearchRecord> records = offlineMap.getOfflineCityList();
                if (records == null) {
                    PLog.e("Offline city list get fail");
                    // Told on the handler's thread, and only to an attached view.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().showCityListError();
                            }
                        }
                    });
                    return;
                }

                for (MKOLSearchRecord record : records) {
                    // This break ends the whole scan at the first record above 10000, so records
                    // after it are skipped even when their IDs are smaller.
                    if (record.cityID > 10000) {
                        // 遇到cityID大于10000的记录即停止
                        break;
                    }
                    // A type-1 record with children is replaced by its child cities; a type-2
                    // record is added itself; any other record adds nothing.
                    if (record.cityType == 1
                            && record.childCities != null && record.childCities.size() > 0) {
                        for (MKOLSearchRecord r : record.childCities) {
                            OfflineMapInfo city = toOfflineMapInfo(r);
                            cityList.add(city);
                        }
                    }
                    if (record.cityType == 2) {
                        OfflineMapInfo city = toOfflineMapInfo(record);
                        cityList.add(city);
                    }
                }
                // Sorting happens before hot cities are inserted, so they stay at the front
                // instead of being mixed in by their hot-city label.
                Collections.sort(cityList, new CityInfoComparator());

                List<MKOLSearchRecord> hotCityList = offlineMap.getHotCityList();
                if (hotCityList != null) {
                    int hotCitySize = hotCityList.size();
                    for (int i = 0; i < hotCitySize; i++) {
                        // 反向遍历热门城市列表
                        MKOLSearchRecord record = hotCityList.get(hotCitySize - i - 1);
                        if (record.cityID > 10000) {
                            // 遇到cityID大于10000的记录即停止
                            break;
                        }
                        OfflineMapInfo city = new OfflineMapInfo();
                        city.setCityId(record.cityID);
                        city.setCityName(record.cityName);
                        // Hot entries share the hot-city label as their pinyin and 0 as their
                        // initial rather than letters taken from the name.
                        city.setPinyin(getContext().getString(R.string.hot_city));
                        city.setInitial(0);
                        // The first search hit's size is used when the search finds the city;
                        // otherwise the hot record's own size is kept.
                        List<MKOLSearchRecord> cityRecord = offlineMap.searchCity(record.cityName);
                        if (cityRecord != null && cityRecord.size() > 0) {
                            // 优先使用城市搜索结果中的dataSize
                            long dataSize = cityRecord.get(0).dataSize;
                            city.setDataSize(dataSize);
                            city.setDataSizeText(SizeConverter.formatDataSize(dataSize));
                        } else {
                            city.setDataSize(record.dataSize);
                            city.setDataSizeText(SizeConverter.formatDataSize(record.dataSize));
                        }
                        cityList.add(0, city);
                    }
                }

                // Posted so the view is touched on the handler's thread; with no view attached,
                // the flag makes attachView show the finished list.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().showCityList(cityList);
                        } else {
                            cityListPending = true;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 从百度Record对象转换为当前城市对象
     */
    private OfflineMapInfo toOfflineMapInfo(MKOLSearchRecord record) {
        OfflineMapInfo city = new OfflineMapInfo();
        city.setCityId(record.cityID);
        city.setCityName(record.cityName);
        // The initial stored below is the first character of this uppercased pinyin string, and
        // the comparator sorts on the full string.
        String pinyin = Cn2Spell.getPinYinFirstLetter(record.cityName).toUpperCase();
        city.setPinyin(pinyin);
        city.setInitial(pinyin.charAt(0));
        city.setDataSize(record.dataSize);
        city.setDataSizeText(SizeConverter.formatDataSize(record.dataSize));
        return city;
    }

    /**
     * 下载当前离线地图
     */
    public void downloadCity(OfflineMapInfo city) {
        // Only asks the SDK to start the download; the view is not refreshed here.
        offlineMap.start(city.getCityId());
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
    }

    @Override
    protected void detachView() {
        super.detachView();
        // Pairs with the helper started in attachView so location stops while no view is attached.
        locationHelper.stop();
    }
}
