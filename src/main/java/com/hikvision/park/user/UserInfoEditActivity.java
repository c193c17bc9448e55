/*
 * Shows the user's profile and lets four fields be changed: avatar, nickname, gender and birthday.
 * loadData asks UserInfoEditPresenter for the profile, which comes back through showUserInfo.
 * Gender and birthday are picked in dialogs and the nickname in UserNameEditActivity; each change
 * is sent to the presenter and written into its view at once. A picked avatar is copied into the
 * cache in onActivityResult and held in pendingAvatar until onResume hands it to the presenter.
 */
package com.hikvision.park.user;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.api.bean.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.ningguo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * The user's profile: avatar, nickname, gender and birthday are edited here and sent through
 * UserInfoEditPresenter; phone and password are only shown.
 */
public class UserInfoEditActivity extends BaseMvpActivity<UserInfoEditPresenter> implements UserInfoEditView {

  /**
   * Request codes that tell onActivityResult which screen answered.
   */
  private static final int REQUEST_NICK_NAME = 1;

  private static final int REQUEST_AVATAR = 2;

  SimpleDraweeView mAvatarView;
  TextView mNickNameTv;
  TextView mGenderTv;
  TextView mAgeTv;
  TextView mPhoneTv;
  TextView mPasswordTv;

  /**
   * A picked avatar waits here until onResume, when the presenter is attached again.
   */
  private File pendingAvatar;

  @Override
  public UserInfoEditPresenter createPresenter() {
    return new UserInfoEditPresenter();
  }

  @Override
  public boolean loadData() {
    presenter.loadUserInfo();
    return false;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_user_info_edit);
    setTitle(R.string.user_info);
    ButterKnife.bind(this);
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (pendingAvatar != null) {
      presenter.uploadAvatar(pendingAvatar);
      pendingAvatar = null;
    }
  }

  @Override
  public void showUserInfo(UserInfo userInfo) {
    mAvatarView.setImageURI(userInfo.getAvatarUrl());
    mNickNameTv.setText(userInfo.getNickName());
    showGender(userInfo.getGender());
    mAgeTv.setText(userInfo.getBirthday());
    mPhoneTv.setText(userInfo.getPhone());
    mPasswordTv.setText(userInfo.isSetPassword() ? R.string.password_set : R.string.password_not_set);
  }

  /** Gender 1 is male and 2 female; anything else shows nothing. */
  private void showGender(Integer gender) {
    // Example: null, 0 or 3 show an empty text, while 1 shows the male string.
    mGenderTv.setText(gender == null || gender < 1 || gender > 2 ? ""
        : getString(gender == 1 ? R.string.male : R.string.female));
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.avatar_layout:
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
        break;
      case R.id.nick_name_layout:
        startActivityForResult(new Intent(this, UserNameEditActivity.class), REQUEST_NICK_NAME);
        break;
      case R.id.gender_layout:
        String[] genders = {getString(R.string.male), getString(R.string.female)};
        new AlertDialog.Builder(this).setItems(genders, (dialog, which) -> {
          // The dialog lists male then female, so item index 0 becomes gender 1 and index 1
          // becomes 2, matching showGender.
          presenter.updateGender(which + 1);
          showGender(which + 1);
        }).show();
        break;
      case R.id.age_layout:
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) -> {
          // DatePickerDialog months count from 0, hence month + 1: month index 0 with day 7 gives
          // "-01-07" after the four-digit year. A fixed locale keeps the format independent of the
          // device setting.
          String birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
          presenter.updateBirthday(birthday);
          mAgeTv.setText(birthday);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        break;
      // Phone, third-party binding and password have no screen in this app.
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or an empty result leaves both the views and the presenter untouched.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    if (requestCode == REQUEST_NICK_NAME) {
      // Recorded now, sent when the presenter is attached on resume.
      String nickName = data.getStringExtra("nick_name");
      presenter.updateNickName(nickName);
      mNickNameTv.setText(nickName);
    } else if (requestCode == REQUEST_AVATAR && data.getData() != null) {
      // copyToCache returns null when the read fails, so pendingAvatar stays null and onResume
      // uploads nothing.
      pendingAvatar = copyToCache(data.getData());
    }
  }

  /** The picked picture as a file the upload can read; null when it cannot be read. */
  private File copyToCache(Uri uri) {
    // Every pick is written to the same avatar.jpg in the cache directory, replacing the previous
    // copy.
    File file = new File(getCacheDir(), "avatar.jpg");
    try (InputStream in = getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      // read returns -1 at the end of the stream, which ends the loop; each chunk is at most 8192
      // bytes.
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return file;
    } catch (Exception e) {
      PLog.e(e);
      return null;
    }
  }
}
