package com.hikvision.park.common.base;

/**
 * What a presenter may ask of any screen, through BasePresenter.getBaseView().
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void onLoginInvalid();

    void navigateToLogin();
}
