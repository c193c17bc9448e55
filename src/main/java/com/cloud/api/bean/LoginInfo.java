/*
 * userInfo must be present, because TokenStore.saveLoginInfo reads its user id directly.
 */
package com.cloud.api.bean;

public class LoginInfo extends BaseBean {

    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
