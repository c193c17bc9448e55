/*
 * Runs an action only on the first call for a given preference key, because consumeFlag stores
 * false as soon as it reads the default true.
 */
package com.hikvision.park.common.guide;

import android.app.Activity;
import android.content.Context;

import com.hikvision.common.util.SPUtils;

import e.h.a.c.e_2;

public class FirstTimeGate {


    private static boolean consumeFlag(Context context, String key) {
        boolean firstTime = (Boolean) SPUtils.get(context, key, true);
        if(firstTime){
            //第一次，改变标志，假装已经不是第一次
            SPUtils.put(context, key, false);
        }
        return firstTime;
    }

    public static void runIfFirstTime(Context context, String firstTimeKey, e_2 action){
        if(consumeFlag(context, firstTimeKey)){
            // The context is cast to Activity, so a non-Activity context throws
            // ClassCastException.
            action.o((Activity)context);
        }
    }
}
