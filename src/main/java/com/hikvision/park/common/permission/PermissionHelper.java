/*
 * Decides whether to request a runtime permission, show a rationale dialog, send the user to
 * system settings, or report denial at once. checkPermission reads the current grant state and the
 * last denial time that SPUtils stores under the permission name. A first request goes straight to
 * the system dialog, while a repeat request only prompts again after two days or when forced.
 * Recorded denial times feed this throttle, and results reach the optional callback as onGranted
 * or onDenied.
 */
package com.hikvision.park.common.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.hikvision.common.logging.PLog;
import com.hikvision.common.permission.OpenPermissionSettingHelper;
import com.hikvision.common.util.PermissionUtil;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.util.PermissionRationaleDialog;

import java.util.List;

/**
 * 介绍: 权限能力帮助类
 */


public class PermissionHelper implements LifecycleObserver {

    private final FragmentActivity activity;

    public PermissionHelper(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionHelper(@NonNull Fragment fragment) {
        this(fragment.requireActivity());
    }

    /**
     * A denial more than 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms ago, that is two days, counts as
     * expired and allows another prompt.
     */
    private boolean isRequestExpired(long requestTime) {
        long requestExpireDuration = 2 * 24 * 60 * 60 * 1000;
        long durationSinceLastRequest = System.currentTimeMillis() - requestTime;
        return durationSinceLastRequest > requestExpireDuration;
    }

    /**
     * Asks the system for the permission; a denial stores the current time so the throttle in
     * checkPermission applies, while a grant stores nothing.
     */
    private void requestPermission(final String permission, final PermissionRequestResultCallback callback) {
        PermissionUtil.OnPermissionRequestCallback requestCallback =
                new PermissionUtil.OnPermissionRequestCallback() {
                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        PLog.w(permission + " denied!!!");
                        saveRequestTime(permission);
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }

                    @Override
                    public void onGranted() {
                        PLog.i(permission + " granted.");
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }
                };
        PermissionUtil.requestPermissions(activity, requestCallback, permission);
    }

    /**
     * Keyed by the permission string itself, so each permission keeps its own last-denial time.
     */
    private void saveRequestTime(String permission) {
        SPUtils.put(activity, permission, System.currentTimeMillis());
    }

    /**
     * On agreement, opens the app's permission settings when the system will no longer prompt, and
     * otherwise requests again; on refusal, records the time and reports denial. Opening settings
     * calls neither callback method.
     */
    private void showRationale(final String permission, final PermissionRequestResultCallback callback,
                               final boolean shouldOpenPermissionSetting) {
        PermissionRationaleDialog.show(activity, activity.getSupportFragmentManager(), permission, isAgree -> {
            if (isAgree) {
                if (shouldOpenPermissionSetting) {
                    (new OpenPermissionSettingHelper()).openPermissionSetting(activity);
                } else {
                    requestPermission(permission, callback);
                }
            } else {
                saveRequestTime(permission);
                if (callback != null) {
                    callback.onDenied();
                }
            }
        });
    }

    public void checkPermission(String permission, boolean isForce) {
        checkPermission(permission, isForce, null);
    }

    /**
     * @param permission 权限名称
     * @param isForce    强制为拒绝过的权限弹框
     */
    public void checkPermission(final String permission, boolean isForce, final PermissionRequestResultCallback
            callback) {
        // Below Android 6.0 permissions are granted at install time, so the check reports granted
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        int permissionState = ContextCompat.checkSelfPermission(activity, permission);
        PLog.i(permission + " current state: " + permissionState);
        long requestTime;
        if (PackageManager.PERMISSION_GRANTED == permissionState) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            requestTime = (long) SPUtils.get(activity, permission, 0L);
            // Zero is the default when no denial time was saved, meaning no denial has been
            // recorded for this permission, so the system dialog is shown directly.
            if (0 == requestTime) {
                requestPermission(permission, callback);
            } else {
                if (PackageManager.PERMISSION_DENIED == permissionState) {
                    // After an earlier denial, false here means the system will not show its
                    // dialog again, so only the settings screen can grant the permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        // 用户app设置关闭了该项权限
                        PLog.w(permission + " request not allowed!!!");
                        // Example: denied one day ago and not forced, this reports denial with no
                        // UI; after three days, or with isForce, the rationale leads to settings.
                        if (!isRequestExpired(requestTime) && !isForce) {
                            if (callback != null) {
                                callback.onDenied();
                            }
                        } else {
                            showRationale(permission, callback, true);
                        }
                    } else {
                        // The system can still prompt here, so an expired or forced request shows
                        // the rationale and then asks again.
                        if (isRequestExpired(requestTime) || isForce) {
                            PLog.w(permission + " request again.");
                            showRationale(permission, callback, false);
                        } else if (callback != null) {
                            callback.onDenied();
                        }
                    }
                } else {
                    // Any state other than granted or denied is treated as granted.
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
            }
        }
    }


}
