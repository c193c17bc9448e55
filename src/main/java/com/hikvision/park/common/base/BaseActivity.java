package com.hikvision.park.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hikvision.park.ningguo.R;

/**
 * Base of every screen. onCreate runs the three hooks in order: initData prepares what the view
 * needs (the fragment and its arguments), initView sets the content view and adds the fragment,
 * initListener wires what is left. It also shows the loading indicator and answers a lost login,
 * for itself and its fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView(savedInstanceState);
        initListener();
    }

    protected abstract void initData();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    public void showLoading() {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void onLoginInvalid() {
        Toast.makeText(this, R.string.login_invalid, Toast.LENGTH_SHORT).show();
    }

    /** There is no login screen in this app, so the screen that needed the login is left. */
    public void navigateToLogin() {
        finish();
    }
}
