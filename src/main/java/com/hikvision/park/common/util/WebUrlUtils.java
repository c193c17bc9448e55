package com.hikvision.park.common.util;

import android.content.Context;

import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.ningguo.R;

/**
 * Addresses of the backend's web pages, under the API's base URL (preferences "settings", key
 * "api_base_url").
 */
public class WebUrlUtils {

    /** The rules of a business type (2: monthly packages), for one item or, with id 0, all. */
    public static String getRuleUrl(int type, long id) {
        Context context = GlobalApplication.getInstance();
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("api_base_url", context.getString(R.string.api_base_url))
                + "h5/rule?type=" + type + "&id=" + id;
    }
}
