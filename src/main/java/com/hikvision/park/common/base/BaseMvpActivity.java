package com.hikvision.park.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.hikvision.park.ningguo.R;

/**
 * Base of a screen that is itself its presenter's view, the Activity twin of BaseMvpFragment. The
 * presenter is attached on every resume and detached on every pause, so a result handed back in
 * onActivityResult is already recorded when the presenter sees the screen again. After the first
 * attach the base calls loadData once, and shows its loading indicator when that returns true.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;

    private boolean loaded;

    private ProgressDialog loadingDialog;

    public abstract P createPresenter();

    /** The first-load hook; returns whether the loading indicator should show. */
    public abstract boolean loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        if (!loaded) {
            loaded = true;
            if (loadData()) {
                showLoading();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        presenter.onDestroy();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onLoginInvalid() {
        Toast.makeText(this, R.string.login_invalid, Toast.LENGTH_SHORT).show();
    }

    /** There is no login screen in this app, so the screen that needed the login is left. */
    @Override
    public void navigateToLogin() {
        finish();
    }
}
