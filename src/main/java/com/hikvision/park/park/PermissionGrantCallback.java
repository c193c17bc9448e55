/*
 * Stores a target and a string argument. requestPermission passes this object to
 * PermissionUtils.defaultRequestPermission, and when the permission is granted the stored argument
 * is handed to target.onPermissionGranted.
 */
package com.hikvision.park.park;

import com.hikvision.park.common.permission.PermissionUtils;
import com.hikvision.park.common.permission.PermissionCallback;

public final class PermissionGrantCallback implements PermissionCallback {
  public final String argument;
  
  public final ParkRecordDetailFragmentCallback target;

  public PermissionGrantCallback(ParkRecordDetailFragmentCallback target, String argument) {
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void requestPermission() {
    PermissionUtils.defaultRequestPermission(this);
  }

  @Override
  public final void onGranted() {
    target.onPermissionGranted(argument);

  }

}
