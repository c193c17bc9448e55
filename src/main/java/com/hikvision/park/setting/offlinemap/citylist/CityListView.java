package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.ArrayList;

/**
 * The city list of the offline maps. The show* status methods tell the state of the city last
 * selected or located; showCityListError may be called from a worker thread.
 */
interface CityListView {

    void showCityList(ArrayList<OfflineMapInfo> cityList);

    void showCityListError();

    void showCity(String city);

    void showLocateFailed();

    void showCityNotFound();

    void showDownloading();

    void showDownloaded();

    void showResumable(OfflineMapInfo city);

    void showDownloadable(OfflineMapInfo city);
}
