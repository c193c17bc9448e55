/*
 * Callbacks the download presenter uses to show both lists, confirm deletes or updates, and redraw
 * after list changes.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.List;

interface DownloadManagerView {

    void showDownloadLists(List<OfflineMapInfo> downloaded, List<OfflineMapInfo> downloading);

    void showDeleteConfirm(int listIndex, int position, String cityName);

    void showUpdateConfirm(int position, int cityId);

    void refreshLists();
}
