package com.cloud.api;

import android.content.Context;

import com.cloud.api.bean.LoginInfo;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.TokenInvalidException;
import com.cloud.api.response.ApiResponse;
import com.hikvision.park.ningguo.R;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and unwraps the ApiResponse envelope. The base URL is one setting:
 * preferences "settings", key "api_base_url", by default R.string.api_base_url (this machine); it
 * is read when the client is built. Envelope codes: 0 is success, CODE_TOKEN_INVALID means the
 * token is missing, unknown or expired, any other code is an error with the server's message.
 */
public abstract class BaseApiClient {

    public static final int CODE_OK = 0;

    public static final int CODE_TOKEN_INVALID = 10001;

    private final Retrofit retrofit;

    protected BaseApiClient(Context context) {
        String baseUrl = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("api_base_url", context.getString(R.string.api_base_url));
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    protected <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Gives the data of a successful reply; an error code becomes ApiException, the token-invalid
     * code TokenInvalidException, and a failed transport (IOException) NetworkException.
     */
    protected <T> ObservableTransformer<ApiResponse<T>, T> defaultTransformer() {
        return upstream -> upstream
                .onErrorResumeNext((Throwable e) -> Observable.error(e instanceof IOException ? new NetworkException(e) : e))
                .map(response -> {
                    if (response.getErrorCode() == CODE_TOKEN_INVALID) {
                        throw new TokenInvalidException(response.getErrorCode(), response.getErrorMsg());
                    }
                    if (response.getErrorCode() != CODE_OK) {
                        throw new ApiException(response.getErrorCode(), response.getErrorMsg());
                    }
                    return response.getData();
                });
    }

    /** Nothing sets the WeChat login apart in its reply, so it is unwrapped the same way. */
    protected ObservableTransformer<ApiResponse<LoginInfo>, LoginInfo> thirdPartyLoginTransformer() {
        return defaultTransformer();
    }
}
