/*
 * Tracks offline-map downloads in two lists, one for tasks in progress and one for finished tasks,
 * and turns SDK state events and user actions into list changes for the view. loadDownloadLists
 * fills both lists from the SDK's stored update records, splitting them on a ratio of 100. Later
 * progress events reach updateDownloadState, which adds new tasks, updates known ones and moves
 * them to the finished list at 100. The MKOfflineMap is created in attachView, so every method
 * that uses it needs the presenter attached first. Item statuses come from toInfoStatus and are
 * also set directly by the pause, resume, update and delete actions.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hikvision.common.logging.PLog;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerPresenter extends BasePresenter<DownloadManagerView> implements MKOfflineMapListener {

    /**
     * Index 0 in the list-index arguments below refers to this list, and any other index refers to
     * downloadedList.
     */
    private List<OfflineMapInfo> downloadingList = new ArrayList<>();
    private List<OfflineMapInfo> downloadedList = new ArrayList<>();

    private MKOfflineMap offlineMap;

    /**
     * Looks up the city's SDK record; an unknown city is added as a new task and dropped from the
     * finished list. A known one is refreshed and moved to the finished list only when its ratio
     * reaches 100.
     */
    private void updateDownloadState(int cityId) {
        MKOLUpdateElement updateElement = offlineMap.getUpdateInfo(cityId);
        if (updateElement != null) {
            OfflineMapInfo info = null;
            for (OfflineMapInfo city : downloadingList) {
                if (city.getCityId() == updateElement.cityID) {
                    info = city;
                    break;
                }
            }
            if (info == null) {
                // new download
                OfflineMapInfo newTask = buildInfo(updateElement);
                // A new task goes into the downloading list even when its first reported ratio is
                // already 100.
                downloadingList.add(newTask);

                OfflineMapInfo inDownloadedList = null;
                for (OfflineMapInfo city : downloadedList) {
                    if (city.getCityId() == updateElement.cityID) {
                        inDownloadedList = city;
                        break;
                    }
                }
                if (inDownloadedList != null) {
                    downloadedList.remove(inDownloadedList);
                }

            } else {
                // update download
                fillUpdateInfo(info, updateElement);

                if (updateElement.ratio == 100) {
                    downloadingList.remove(info);
                    downloadedList.add(info);
                } else {
                    // Intermediate progress updates the item's fields but returns without
                    // refreshLists, so the view only redraws on add or completion.
                    return;
                }

            }
            getView().refreshLists();
        }
    }

    private OfflineMapInfo fillUpdateInfo(OfflineMapInfo info, MKOLUpdateElement updateElement) {
        // Downloaded size is derived from the stored total and the ratio: a data size of 1000 at
        // ratio 50 gives (int)(1000 * 0.5) = 500.
        info.setDownloadedSizeText(SizeConverter.formatDataSize((int) (info.getDataSize() * (updateElement.ratio / 100f))));
        info.setStatus(toInfoStatus(updateElement.status));
        info.setUpdate(updateElement.update);
        info.setRatio(updateElement.ratio);
        return info;
    }

    /**
     * Maps SDK status codes to item status: 1, 2 and 3 pass through, 4 and 10 become 5, 5 through
     * 9 become 4, and any other code becomes 0.
     */
    private Integer toInfoStatus(int status) {
        if (1 == status) {
            return 1;
        } else if (2 == status) {
            return 2;
        } else if (3 == status) {
            return 3;
        } else if (4 == status ||
                10 == status) {
            return 5;
        } else if (7 == status ||
                5 == status || 6 == status
                || 8 == status || 9 == status) {
            return 4;
        }
        return 0;
    }

    private OfflineMapInfo buildInfo(MKOLUpdateElement updateElement) {
        OfflineMapInfo info = new OfflineMapInfo();
        info.setCityId(updateElement.cityID);
        info.setCityName(updateElement.cityName);
        info.setStatus(toInfoStatus(updateElement.status));
        info.setUpdate(updateElement.update);
        info.setRatio(updateElement.ratio);
        int downloadedSize;
        // With a search hit, total size comes from the search record and the downloaded size from
        // the ratio; otherwise the update record's serversize and size are used as they are.
        List<MKOLSearchRecord> cityRecord = offlineMap.searchCity(updateElement.cityName);
        if (cityRecord != null && cityRecord.size() > 0) {
            long dataSize = cityRecord.get(0).dataSize;
            info.setDataSize(dataSize);
            info.setDataSizeText(SizeConverter.formatDataSize(dataSize));
            downloadedSize = (int) (info.getDataSize() * (updateElement.ratio / 100f));
        } else {
            info.setDataSize(updateElement.serversize);
            info.setDataSizeText(SizeConverter.formatDataSize(updateElement.serversize));
            downloadedSize = updateElement.size;
        }
        info.setDownloadedSizeText(SizeConverter.formatDataSize(downloadedSize));
        return info;
    }

    public void deleteOfflineMap(int listIndex, int position) {
        List<OfflineMapInfo> list;
        if (listIndex == 0) {
            list = downloadingList;
        } else {
            list = downloadedList;
        }
        // Removes the task from the SDK first, then from the local list, and redraws both lists.
        OfflineMapInfo deleteTask = list.get(position);
        offlineMap.remove(deleteTask.getCityId());
        list.remove(deleteTask);
        getView().refreshLists();
    }

    public void toggleDownload(final int position) {
        OfflineMapInfo downloading = downloadingList.get(position);
        // Status 1 or 2 pauses and marks the item 3. Any other status restarts with status 2, and
        // status 4 first removes the SDK task so the download starts over. No list redraw is
        // triggered here.
        if (downloading.getStatus() == 1 ||
                downloading.getStatus() == 2) {
            offlineMap.pause(downloading.getCityId());
            downloading.setStatus(3);
        } else {
            if (downloading.getStatus() == 4) {
                downloading.setStatus(2);
                offlineMap.remove(downloading.getCityId());
            } else {
                downloading.setStatus(2);
            }
            offlineMap.start(downloading.getCityId());
        }
    }

    public void updateCity(final int index) {
        OfflineMapInfo existsCity = downloadedList.get(index);
        // The item moves to the downloading list and is redrawn before the SDK update is
        // requested; later progress events then find it there.
        existsCity.setStatus(2);
        downloadedList.remove(existsCity);
        downloadingList.add(existsCity);
        getView().refreshLists();
        offlineMap.update(existsCity.getCityId());
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Events that arrive while no view is attached are dropped, including progress for tracked
        // cities.
        if (getView() == null) {
            return;
        }
        switch (type) {
            case 0: {
                // For type 0 the state argument is used as the city ID whose progress changed.
                updateDownloadState(state);
                break;
            }
            case 6:
                PLog.d("add offlinemap num:%d" + state);
                break;
            case 2:
                ToastUtils.showShortToast(getContext(), R.string.server_or_network_error,
                        false);
                break;
        }
    }

    @Override
    protected void attachView(DownloadManagerView view) {
        super.attachView(view);
        // A fresh MKOfflineMap is created and registered as this presenter's listener on each
        // attach.
        offlineMap = new MKOfflineMap();
        offlineMap.init(this);
    }

    public void onMapUpdate(int cityId) {
        updateDownloadState(cityId);
    }

    public void onDownloadedItemClick(int position) {
        OfflineMapInfo task = downloadedList.get(position);
        // Only finished items flagged as having an update open a confirmation; other clicks do
        // nothing.
        if (task.isUpdate()) {
            getView().showUpdateConfirm(position, task.getCityId());
        }
    }

    public void confirmDelete(int listIndex, int position) {
        OfflineMapInfo task = null;
        if (listIndex == 0) {
            task = downloadingList.get(position);
            // A downloading item is paused and marked 3 while the delete dialog is open, so
            // cancelling can resume it through toggleDownload.
            offlineMap.pause(task.getCityId());
            task.setStatus(3);
        } else {
            task = downloadedList.get(position);
        }
        getView().showDeleteConfirm(listIndex, position, task.getCityName());
    }

    public void loadDownloadLists() {
        // Runs only while both lists are empty, so repeated resumes keep the lists already held;
        // the view still receives both lists even when no records exist.
        if (downloadingList.size() > 0 || downloadedList.size() > 0) {
            return;
        }
        ArrayList<MKOLUpdateElement> updateElements = offlineMap.getAllUpdateInfo();
        if (updateElements != null && updateElements.size() > 0) {
            for (MKOLUpdateElement element : updateElements) {
                OfflineMapInfo info = buildInfo(element);
                if (element.ratio == 100) {
                    downloadedList.add(info);
                } else {
                    downloadingList.add(info);
                }
            }
        }
        getView().showDownloadLists(downloadedList, downloadingList);
    }
}
