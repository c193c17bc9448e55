package com.hikvision.park.common;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: initialises Fresco and keeps the network flag that ConnectionChangeReceiver
 * updates.
 */
public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    private boolean networkAvailable = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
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
