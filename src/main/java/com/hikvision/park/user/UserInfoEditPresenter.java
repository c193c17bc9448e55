/*
 * Keeps an editable copy of the stored user profile, sends profile changes to the server and
 * uploads a new avatar. loadUserInfo must run before any update method, since those methods read
 * and write the copy. Gender and birthday changes are sent at once; a nickname change is only
 * marked and is sent the next time a view is attached. The avatar upload signs its form fields
 * and, when the token is rejected, logs in again with the stored password and retries.
 */
package com.hikvision.park.user;

import android.net.Uri;
import android.text.TextUtils;

import com.cloud.api.bean.UserInfo;
import com.cloud.api.TokenStore;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.TokenInvalidException;
import com.cloud.api.sign.RequestSigner;
import com.hikvision.common.logging.PLog;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.park.common.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditView> {

  /**
   * Clone of the stored UserInfo made by loadUserInfo. Edits land here first and reach UserStore
   * only after the server accepts them.
   */
  private UserInfo userInfo;

  /**
   * Set by updateNickName and consumed in attachView, so the nickname request waits until a view
   * is present.
   */
  private boolean nickNameModified;

  @Override
  protected void attachView(UserInfoEditView view) {
    super.attachView(view);
    // Reset before sending so a later attach does not send the same nickname a second time.
    if (nickNameModified) {
      nickNameModified = false;
      updateUserInfo();
    }
  }

  public void uploadAvatar(File avatar) {
    // A missing file or an empty token ends the upload with only a log warning; the view never
    // shows loading or an error.
    if (!avatar.exists()) {
      PLog.w("avatar not exist!");
      return;
    }
    String token = TokenStore.getInstance(getContext()).getToken();
    if (TextUtils.isEmpty(token)) {
      PLog.w("token is empty");
      return;
    }
    // sr, ts and token are signed together, and the form carries exactly those three values next
    // to the sign, so the values sent and the values signed must stay the same.
    Map<String, String> mapForSign = new HashMap<>();
    String sr = String.valueOf(RequestSigner.randomNumber());
    String ts = String.valueOf(System.currentTimeMillis());
    mapForSign.put("sr", sr);
    mapForSign.put("ts", ts);
    mapForSign.put("token", token);
    String sign = RequestSigner.sign(getContext(), mapForSign);
    RequestBody requestToken = RequestBody.create(MediaType.parse("multipart/form-data"), token);
    RequestBody requestTs = RequestBody.create(MediaType.parse("multipart/form-data"), ts);
    RequestBody requestSr = RequestBody.create(MediaType.parse("multipart/form-data"), sr);
    RequestBody requestSign = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
    // The file is sent as image/jpeg under the form field avatar, keeping its own file name.
    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), avatar);
    MultipartBody.Part filePart = MultipartBody.Part.createFormData("avatar", avatar.getName(), requestFile);
    getBaseView().showLoading();
    // On success, only the local file URI is stored as the avatar. An invalid token triggers a
    // fresh login, after which the upload is sent again, instead of the usual error handling.
    // Every error is logged.
    request(api.changeAvatar(requestToken, requestTs, requestSr, requestSign, filePart),
        response -> UserStore.saveAvatarUri(Uri.fromFile(avatar).toString()),
        throwable -> {
          if(throwable instanceof TokenInvalidException){
            reLoginWithStoredPassword(avatar);
          }else {
            handleError(throwable);
          }
          PLog.e(throwable);
        });
  }

  /**
   * Logs in again with the phone, password and password type kept in UserStore, then saves the new
   * login info and uploads the avatar again with the new token.
   */
  private void reLoginWithStoredPassword(File avatar) {
    UserInfo userInfo = UserStore.getUserInfo();
    String phone = userInfo.getPhone();
    String password = userInfo.getPassword();
    int passwordType = userInfo.getPasswordType();
    String pushToken = TokenStore.getInstance(getContext()).getPushToken();
    // A missing push token is sent as an empty string, not null.
    String sentPushToken = pushToken == null ? "" : pushToken;
    // The same value is sent with the login and written onto the returned user info.
    final int userType = 1;
    request(api.loginByPassword(phone, password,
        passwordType,sentPushToken,userType, DeviceUtils.getDeviceId(getContext()),
        DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel()),
        loginInfo -> {
          // The returned user info is filled with the stored password, password type and
          // has-set-password flag before it is saved, so the saved login keeps these values.
          loginInfo.getUserInfo().setPassword(password);
          loginInfo.getUserInfo().setUserType(userType);
          loginInfo.getUserInfo().setHasSetPassword(userInfo.getHasSetPassword());
          loginInfo.getUserInfo().setPasswordType(passwordType);
          TokenStore.getInstance(getContext()).saveLoginInfo(loginInfo);
          uploadAvatar(avatar);
        },
        e -> {
          PLog.e(e);
          if(e instanceof ApiException){
            ApiException apiException = (ApiException) e;
            // Error codes 10008 and 10009 clear the stored user, tell the view the login is
            // invalid and open the login screen; any other API or non-API failure goes to
            // handleError.
            if(apiException.getErrorCode() == 10008 || apiException.getErrorCode() == 10009){
              UserStore.clearUserInfo();
              getBaseView().onLoginInvalid();
              getBaseView().navigateToLogin();
            }else {
              handleError(e);
            }
          }else{
            handleError(e);
          }
        });
  }

  public void updateBirthday(String birthday) {
    // TextUtils.equals treats two nulls as equal, so setting an empty birthday on a profile that
    // has none sends nothing.
    if (TextUtils.equals(birthday, userInfo.getBirthday())) {
      return;
    }
    userInfo.setBirthday(birthday);
    updateUserInfo();
  }

  public void updateGender(int gender) {
    // An unchanged gender skips the request.
    if (gender == userInfo.getGender()) {
      return;
    }
    userInfo.setGender(gender);
    updateUserInfo();
  }

  public void updateNickName(String nickName) {
    if (TextUtils.equals(nickName, userInfo.getNickName())) {
      return;
    }
    userInfo.setNickName(nickName);
    nickNameModified = true;
  }

  /**
   * Sends nickname, user name, birthday and gender together, with a null or empty birthday sent as
   * an empty string. UserStore is updated only on success, and no failure handler is passed here.
   */
  private void updateUserInfo() {
    request(api.changeUserInfo(userInfo.getNickName(), userInfo.getUserName(),
        TextUtils.isEmpty(userInfo.getBirthday()) ? "" : userInfo.getBirthday(),
        userInfo.getGender()),
        aVoid -> UserStore.saveUserInfo(userInfo));
  }

  public void loadUserInfo() {
    // If clone fails, the trace is printed and userInfo keeps its previous value, which is null on
    // the first call, yet showUserInfo still runs with it.
    try {
      userInfo = (UserInfo) UserStore.getUserInfo().clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    getView().showUserInfo(userInfo);
  }
}
