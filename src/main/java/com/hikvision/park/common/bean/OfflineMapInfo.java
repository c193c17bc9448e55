/*
 * Holds one city's offline map entry for a list row. Name, size and id fields are filled when the
 * row is built and do not notify. The download fields (downloaded size text, status, update flag
 * and ratio) change as a download goes on, and each of their setters calls notifyChange so the
 * row's bindings are evaluated again.
 */
package com.hikvision.park.common.bean;

import androidx.databinding.BaseObservable;

/**
 * One city's offline map as the lists show it. Status: 0 not downloaded, 1 downloading, 2 waiting,
 * 3 paused, 4 failed (resumable), 5 downloaded. A change of what a row shows is told to its binding.
 */
public class OfflineMapInfo extends BaseObservable {

    /**
     * Boxed, so it stays null until setCityId is called; a caller that unboxes getCityId before
     * then gets a NullPointerException.
     */
    private Integer cityId;

    private String cityName;

    private String pinyin;

    private int initial;

    private long dataSize;

    private String dataSizeText;

    private String downloadedSizeText;

    /**
     * One of the status codes listed on the class; boxed, so it is null until first set.
     */
    private Integer status;

    private boolean update;

    private int ratio;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setInitial(int initial) {
        this.initial = initial;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getDataSizeText() {
        return dataSizeText;
    }

    public void setDataSizeText(String dataSizeText) {
        this.dataSizeText = dataSizeText;
    }

    public String getDownloadedSizeText() {
        return downloadedSizeText;
    }

    public void setDownloadedSizeText(String downloadedSizeText) {
        this.downloadedSizeText = downloadedSizeText;
        // notifyChange rather than a per-field notify, so every binding on the row is
        // re-evaluated. A change made through a non-notifying setter such as setDataSizeText shows
        // only when one of these four runs or the row is bound again.
        notifyChange();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        notifyChange();
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
        notifyChange();
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
        notifyChange();
    }
}
