/*
 * Holds a user's profile and account data: ids and names, avatar, birthday and gender, phone,
 * plate info, permissions and role fields, a password and password type, and a balance under the
 * amount key. isFirstLogin() and isSetPassword() turn two flags into booleans, both treating null
 * as false. The class can be copied through clone().
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends BaseBean implements Cloneable{
    private String avatarUrl;
    /**
     * This balance is an Integer and may be null. The int balance in PaymentCapacity under the
     * same SerializedName key "amount" reads 0 instead.
     */
    @SerializedName("amount")
    private Integer balance;
    private String birthday;//	生日
    private Integer gender;//	性别
    private Integer hasSetPassword;
    private Integer isFirstLogin;
    private Integer isRenameAllowed;
    private String nickName;
    private String password;
    private Integer passwordType;
    /**
     * Stored as an array reference; getPermissions() returns the same array, so writing into its
     * elements changes this user, and clones share it.
     */
    private Integer[] permissions;
    private String phone;
    private PlateInfo plateInfo;
    private String roleTypes;
    private String tags;
    /**
     * userId is a boxed Long and may be null before it is set.
     */
    private Long userId;        //	用户ID
    private String userName;
    private Integer userType;   //	用户类型

    /**
     * Null gives false and only 1 gives true, so 0 or 2 give false; the null check stops the
     * unboxing from throwing.
     */
    public boolean isFirstLogin() {
        return isFirstLogin != null && isFirstLogin == 1;
    }

    /**
     * Reads hasSetPassword: 1 gives true, and null, 0 or any other value give false.
     */
    public boolean isSetPassword() {
        return hasSetPassword != null && hasSetPassword == 1;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getHasSetPassword() {
        return hasSetPassword;
    }

    public Integer getIsRenameAllowed() {
        return isRenameAllowed;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public Integer getPasswordType() {
        return passwordType;
    }

    /**
     * Returns the array itself, not a copy, and may return null.
     */
    public Integer[] getPermissions() {
        return permissions;
    }

    public String getPhone() {
        return phone;
    }

    public PlateInfo getPlateInfo() {
        return plateInfo;
    }

    public String getRoleTypes() {
        return roleTypes;
    }

    public String getTags() {
        return tags;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHasSetPassword(Integer hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }

    public void setIsFirstLogin(Integer isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setIsRenameAllowed(Integer isRenameAllowed) {
        this.isRenameAllowed = isRenameAllowed;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordType(Integer passwordType) {
        this.passwordType = passwordType;
    }

    public void setPermissions(Integer[] permissions) {
        this.permissions = permissions;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlateInfo(PlateInfo plateInfo) {
        this.plateInfo = plateInfo;
    }

    public void setRoleTypes(String roleTypes) {
        this.roleTypes = roleTypes;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }


    /**
     * Delegates to super.clone(). With Object's implementation, which Cloneable permits, this is a
     * shallow copy: the copy shares permissions and plateInfo with the original, while reassigning
     * a field on either leaves the other unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
