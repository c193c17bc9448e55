package com.hikvision.park.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cloud.api.TokenStore;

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

    /** Loading and a lost login are the host screen's. */
    @Override
    public void showLoading() {
        ((BaseActivity) activity).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) activity).hideLoading();
    }

    @Override
    public void onLoginInvalid() {
        ((BaseActivity) activity).onLoginInvalid();
    }

    @Override
    public void navigateToLogin() {
        ((BaseActivity) activity).navigateToLogin();
    }
}
