/*
 * Lets the user edit the nickname. The field starts with the stored name and the cursor at its
 * end. Done returns the text to the caller as the nick_name extra with RESULT_OK, while Cancel
 * finishes without setting a result.
 */
package com.hikvision.park.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.common.widget.AdvancedEditText;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class UserNameEditActivity extends BaseActivity {

  @BindView(R.id.nick_name_et)
  AdvancedEditText mNickNameEt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    mNickNameEt.setText(UserStore.getNickName());
    mNickNameEt.setSelection(mNickNameEt.length());
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_user_name_edit);
  }

  @Override
  protected void initListener() {
  }

  @OnClick({R.id.cancel_tv_btn, R.id.done_tv_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cancel_tv_btn:
        break;
      case R.id.done_tv_btn:
        String nickName = mNickNameEt.getText().toString();
        // An empty name keeps the screen open and returns nothing.
        if (nickName.length() <= 0) {
          return;
        }
        Intent data = new Intent();
        data.putExtra("nick_name", nickName);
        setResult(RESULT_OK, data);
        break;
      // Ids other than the two buttons return without finishing the screen.
      default:
        return;
    }
    finish();
  }
}
