package com.cloud.api.bean;

import java.io.File;

/**
 * A feedback picture: its URL on the server and, once uploaded from this device, the local file.
 */
public class PicInfo extends BaseBean {

    private String pictureUrl;

    private File file;

    public PicInfo() {
    }

    public PicInfo(String pictureUrl, File file) {
        this.pictureUrl = pictureUrl;
        this.file = file;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
