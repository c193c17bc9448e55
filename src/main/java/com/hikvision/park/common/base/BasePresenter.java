package com.hikvision.park.common.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cloud.api.CloudApiClient;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.TokenInvalidException;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.GlobalApplication;
import com.hikvision.park.ningguo.R;

import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters. The view is attached each time its screen starts and detached when it
 * stops; getView() is null in between. Requests run on the io scheduler and deliver on the main
 * thread; a result that arrives while the view is detached is dropped, and every request still
 * running is disposed when the presenter is destroyed.
 */
public abstract class BasePresenter<V> {

    protected CloudApiClient api = CloudApiClient.getInstance(GlobalApplication.getInstance());

    private V view;

    private Context context;

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void attachView(V view) {
        this.view = view;
        if (context == null) {
            if (view instanceof Fragment) {
                context = ((Fragment) view).requireContext().getApplicationContext();
            } else if (view instanceof Activity) {
                context = ((Activity) view).getApplicationContext();
            }
        }
    }

    protected void detachView() {
        this.view = null;
    }

    protected void onDestroy() {
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    protected boolean isViewDetached() {
        return view == null;
    }

    protected BaseView getBaseView() {
        return (BaseView) view;
    }

    protected Context getContext() {
        return context;
    }

    protected void showLoading() {
        if (view != null) {
            getBaseView().showLoading();
        }
    }

    private void hideLoading() {
        if (view instanceof BaseView) {
            getBaseView().hideLoading();
        }
    }

    /** Subscribes with the usual error handling. */
    protected <T> void request(Observable<T> source, Consumer<? super T> onSuccess) {
        request(source, onSuccess, this::handleError);
    }

    /** Subscribes with an error consumer that replaces the usual error handling. */
    protected <T> void request(Observable<T> source, Consumer<? super T> onSuccess,
                               Consumer<? super Throwable> onError) {
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    hideLoading();
                    if (view != null) {
                        onSuccess.accept(t);
                    }
                }, throwable -> {
                    PLog.e(throwable);
                    hideLoading();
                    if (view != null) {
                        onError.accept(throwable);
                    }
                }));
    }

    /**
     * The usual error handling: an invalid token sends the user to log in again; otherwise the
     * user is told the server's message, that the network is down, or a general error.
     */
    protected void handleError(Throwable throwable) {
        if (throwable instanceof TokenInvalidException) {
            getBaseView().onLoginInvalid();
            getBaseView().navigateToLogin();
        } else if (context != null) {
            String message;
            if (throwable instanceof ApiException) {
                message = ((ApiException) throwable).getErrorMsg();
            } else if (throwable instanceof NetworkException) {
                message = context.getString(R.string.network_not_connected);
            } else {
                message = context.getString(R.string.server_or_network_error);
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
