/*
 * Orders offline-map city entries by comparing their pinyin strings lexicographically, so entries
 * sharing leading letters sort together.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.Comparator;

class CityInfoComparator implements Comparator<OfflineMapInfo> {

    @Override
    public int compare(OfflineMapInfo o1, OfflineMapInfo o2) {
        return o1.getPinyin().compareTo(o2.getPinyin());
    }

}
