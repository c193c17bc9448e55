package com.hikvision.park.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.cloud.api.bean.UserInfo;
import com.google.gson.Gson;
import com.hikvision.park.common.GlobalApplication;

/**
 * The signed-in user's details, kept in the app's preferences. The nickname is also kept on its
 * own, for the nickname screen.
 */
public class UserStore {

    private static final String PREFS = "user_store";

    private static final String KEY_NICK_NAME = "nick_name";

    private static final String KEY_USER_INFO = "user_info";

    private static SharedPreferences prefs() {
        return GlobalApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getNickName() {
        return prefs().getString(KEY_NICK_NAME, "");
    }

    /** null when no user is stored. */
    public static UserInfo getUserInfo() {
        return new Gson().fromJson(prefs().getString(KEY_USER_INFO, null), UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        prefs().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo))
                .putString(KEY_NICK_NAME, userInfo.getNickName()).apply();
    }

    public static void saveAvatarUri(String avatarUri) {
        UserInfo userInfo = getUserInfo();
        userInfo.setAvatarUrl(avatarUri);
        saveUserInfo(userInfo);
    }

    public static void clearUserInfo() {
        prefs().edit().clear().apply();
    }
}
