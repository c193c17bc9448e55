/*
 * View contract through which the presenter hands over a profile to display.
 */
package com.hikvision.park.user;

import com.cloud.api.bean.UserInfo;

public interface UserInfoEditView {

  void showUserInfo(UserInfo userInfo);

}
