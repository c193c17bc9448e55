/*
 * Requests runtime permissions without registering a launcher up front. Each call registers a
 * one-off launcher in the activity's result registry and launches it. On the result it unregisters
 * the launcher and reports either success or the denied names.
 */
package com.hikvision.common.util;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the system for runtime permissions and reports the answer once.
 */
public class PermissionUtil {

    public interface OnPermissionRequestCallback {
        void onDenied(List<String> deniedPermissions);

        void onGranted();
    }

    @SuppressWarnings("unchecked")
    public static void requestPermissions(FragmentActivity activity, OnPermissionRequestCallback callback,
                                          String... permissions) {
        // A one-element array lets the lambda reach the launcher, which is assigned only after the
        // lambda is created.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // System.nanoTime makes each call's registry key distinct, so overlapping requests get
        // separate launchers.
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering first frees the key, so launchers don't pile up across
                    // requests.
                    launcher[0].unregister();
                    List<String> denied = new ArrayList<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!entry.getValue()) {
                            denied.add(entry.getKey());
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.onGranted();
                    } else {
                        callback.onDenied(denied);
                    }
                });
        launcher[0].launch(permissions);
    }
}
