package com.cloud.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.LoginInfo;
import com.hikvision.park.user.UserStore;

/**
 * The session: the token and user id of the last login (kept in preferences, so they outlive the
 * process), the push token, and the app config fetched at start (kept in memory).
 */
public class TokenStore {

    private static TokenStore instance;

    private final SharedPreferences prefs;

    private AppConfigInfo appConfigInfo;

    private TokenStore(Context context) {
        prefs = context.getSharedPreferences("token_store", Context.MODE_PRIVATE);
    }

    public static synchronized TokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new TokenStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public Long getUserId() {
        return prefs.contains("user_id") ? prefs.getLong("user_id", 0) : null;
    }

    public String getPushToken() {
        return prefs.getString("push_token", null);
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        prefs.edit().putString("token", loginInfo.getToken())
                .putLong("user_id", loginInfo.getUserInfo().getUserId()).apply();
        UserStore.saveUserInfo(loginInfo.getUserInfo());
    }

    /** May be null until the config fetched at start has arrived. */
    public AppConfigInfo getAppConfigInfo() {
        return appConfigInfo;
    }

    public void saveAppConfigInfo(AppConfigInfo appConfigInfo) {
        this.appConfigInfo = appConfigInfo;
    }
}
