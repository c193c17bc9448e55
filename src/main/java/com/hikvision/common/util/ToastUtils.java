package com.hikvision.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {

    /** A success message shows in the middle of the screen, any other at the default place. */
    public static void showShortToast(Context context, String message, boolean isSuccess) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (isSuccess) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showShortToast(Context context, @StringRes int resId, boolean isSuccess) {
        showShortToast(context, context.getString(resId), isSuccess);
    }
}
