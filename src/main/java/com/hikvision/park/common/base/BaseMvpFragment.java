package com.hikvision.park.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cloud.api.TokenStore;
import com.hikvision.park.ningguo.R;

/**
 * Base of the MVP fragments. The presenter is created in onCreate, attached on every start and
 * detached on every stop, so it sees the screen again each time it comes back. After the first
 * attach the base calls loadData once, and shows its loading indicator when that returns true;
 * the presenter's request helper hides it when the request ends.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P presenter;

    protected FragmentActivity activity;

    protected Context mContext;

    /** The login: its user id is null while nobody is logged in. */
    protected TokenStore session;

    private boolean loaded;

    private ProgressDialog loadingDialog;

    public abstract P createPresenter();

    /** The first-load hook; returns whether the loading indicator should show. */
    public abstract boolean loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = mActivity;
        mContext = context;
        session = TokenStore.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        if (!loaded) {
            loaded = true;
            if (loadData()) {
                showLoading();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        presenter.onDestroy();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null && activity != null && !activity.isFinishing()) {
            loadingDialog = ProgressDialog.show(activity, null, getString(R.string.loading), true, false);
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
        Toast.makeText(mContext, R.string.login_invalid, Toast.LENGTH_SHORT).show();
    }

    /** There is no login screen in this app, so the screen that needed the login is left. */
    @Override
    public void navigateToLogin() {
        if (activity != null) {
            activity.finish();
        }
    }
}
