/*
 * Adapts the user info edit activity to the permission callback: requestPermission hands this
 * object to PermissionUtils.request, and onGranted passes the held activity to the static
 * UserInfoEditActivity.onPermissionGranted.
 */
package com.hikvision.park.user;

import com.hikvision.park.common.permission.PermissionUtils;
import com.hikvision.park.common.permission.PermissionCallback;

public final class UserInfoEditGrantHandler implements PermissionCallback {
  public final UserInfoEditActivity activity;

  public UserInfoEditGrantHandler(UserInfoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void requestPermission() {
    PermissionUtils.request(this);
  }

  @Override
  public final void onGranted() {
    UserInfoEditActivity.onPermissionGranted(activity);
  }
}
