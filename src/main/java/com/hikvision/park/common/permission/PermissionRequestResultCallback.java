package com.hikvision.park.common.permission;

/**
 * The answer to PermissionHelper.checkPermission; a caller that only acts on a grant may pass a
 * lambda.
 */
public interface PermissionRequestResultCallback {

    void onGranted();

    default void onDenied() {
    }
}
