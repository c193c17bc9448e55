package com.hikvision.park.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.hikvision.park.common.GlobalApplication;

/**
 * The signed-in user's details, kept in the app's preferences.
 */
public class UserStore {

    private static final String PREFS = "user_store";

    private static final String KEY_NICK_NAME = "nick_name";

    private static SharedPreferences prefs() {
        return GlobalApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getNickName() {
        return prefs().getString(KEY_NICK_NAME, "");
    }
}
