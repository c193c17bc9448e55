package com.hikvision.park.common.base;

import android.os.Bundle;

/**
 * Base of a screen that is itself its presenter's view, the Activity twin of BaseMvpFragment. The
 * presenter is attached on every resume and detached on every pause, so a result handed back in
 * onActivityResult is already recorded when the presenter sees the screen again. After the first
 * attach the base calls loadData once, and shows its loading indicator when that returns true.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;

    private boolean loaded;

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
}
