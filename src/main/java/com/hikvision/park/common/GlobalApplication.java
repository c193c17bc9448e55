package com.hikvision.park.common;

import android.app.Application;

import com.cloud.api.CloudApiClient;
import com.cloud.api.TokenStore;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hikvision.common.logging.PLog;

import io.reactivex.schedulers.Schedulers;

/**
 * The application: initialises Fresco, fetches the app config and keeps the network flag that
 * ConnectionChangeReceiver updates.
 */
public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    private boolean networkAvailable = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        loadAppConfig();
    }

    /** Fetches the app config (the feedback picture limit among it) into TokenStore. */
    public void loadAppConfig() {
        CloudApiClient.getInstance(this).getAppConfig().subscribeOn(Schedulers.io())
                .subscribe(TokenStore.getInstance(this)::saveAppConfigInfo, PLog::e);
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }
}
