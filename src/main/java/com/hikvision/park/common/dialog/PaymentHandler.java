/*
 * Takes a prepared payment request through creating a server order and launching the chosen
 * payment channel, and reports every outcome to a PayListener. startPay either runs an Alipay
 * account authorization first, whose auth code is written into params, or goes straight to
 * startPayment. startPayment shows a cancelable loading dialog and picks the order request by the
 * runtime type of params. The created order reaches OrderCallback on the main thread, which
 * branches on payType to open a URL or mini program, report success directly, or hand an order
 * string to PaymentManager, whose result comes back through onPaymentResult. Dismissing the
 * loading dialog disposes all pending order requests.
 */
package com.hikvision.park.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.OpenAuthTask;
import com.cloud.api.CloudApiClient;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkException;
import com.google.gson.Gson;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.payment.BasePayment;
import com.hikvision.park.common.payment.CountBean;
import com.hikvision.park.common.payment.CouponBean;
import com.hikvision.park.common.payment.OrderBean2;
import com.hikvision.park.common.payment.PaymentInfo;
import com.hikvision.park.common.payment.PaymentManager;
import com.hikvision.park.ningguo.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

public class PaymentHandler implements PaymentManager.PaymentCallback {

    /**
     * Collects settings for a handler; unset fields stay null and payType stays 0, for which
     * OrderCallback starts no payment and only dismisses the dialog.
     */
    public static class Builder {

        private Activity activity;
        private int payType;
        private String alipayAppId;
        private PayListener listener;
        private BasePayment params;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The Activity is needed at construction for the API client and PaymentManager; the other
         * values are applied through setters afterwards.
         */
        public PaymentHandler build() {
            PaymentHandler paymentHandler = new PaymentHandler(activity);
            paymentHandler.setParams(params);
            paymentHandler.setPayType(payType);
            paymentHandler.setAlipayAppId(alipayAppId);
            paymentHandler.setListener(listener);
            return paymentHandler;
        }

        public Builder withAlipayAppId(String alipayAppId) {
            this.alipayAppId = alipayAppId;
            return this;
        }

        public Builder withListener(PayListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public Builder withParams(BasePayment params) {
            this.params = params;
            return this;
        }

    }

    /**
     * Receives every outcome: onPayResult carries the order number, with isSuccess false when
     * payment was handed to an external page or mini program, and onPayMessage carries a code such
     * as 4096, 8192, 16384, 20480 or 24576 with a display text.
     */
    public interface PayListener {

        /**
         * @param isSuccess 支付结果随后返回服务器，状态是异步获得
         */
        void onPayResult(String orderNo, boolean isSuccess);

        void onPayMessage(int code, String message);

    }

    private Activity activity;
    private final CloudApiClient api;
    /**
     * Holds the in-flight order request so it can be cancelled; it is replaced in resetDisposables
     * before each payment.
     */
    private CompositeDisposable disposables;

    private PayListener listener;

    private int payType;
    private BasePayment params;
    /**
     * Set by OrderCallback from the created order and reported by onPaymentResult on success, so
     * it only has a value after an order has been created.
     */
    private String orderNo;
    private PaymentManager payHelper;
    private String alipayAppId;

    private LoadingDialog loadingDialog = null;

    /**
     * Registers itself as the PaymentManager callback, so results of payHelper.pay come back to
     * onPaymentResult.
     */
    private PaymentHandler(Activity activity) {
        this.activity = activity;
        api = CloudApiClient.getInstance(activity);
        resetDisposables();
        payHelper = new PaymentManager(activity);
        payHelper.setCallback(this);
    }

    private void setAlipayAppId(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    private void setPayType(int payType) {
        this.payType = payType;
    }

    private void setParams(BasePayment params) {
        this.params = params;
    }

    /**
     * Every request method sends payType, and every response goes to OrderCallback, which branches
     * on that same payType. A bag order (PaymentInfo) goes to the bag order request.
     */
    private void requestBagOrder(PaymentInfo paymentInfo) {
        subscribeOrder(api.createBagOrderByParkingGroupId(paymentInfo.parkingGroupId, paymentInfo.profitParkId, paymentInfo.ruleId,
                paymentInfo.startDate, paymentInfo.duration, payType, paymentInfo.bagId,
                paymentInfo.plateNo, paymentInfo.plateColor, paymentInfo.authCode));
    }

    /** Bills paid together (their arrears ids in items) go to the batch bill-pay order. */
    private void requestBatchBillOrder(OrderBean2 orderBean2) {
        subscribeOrder(api.createBatchBillPayOrder(orderBean2.items, payType, null, null, orderBean2.authCode));
    }

    /** A single bill goes to the bill-pay order. */
    private void requestBillOrder(CouponBean couponBean) {
        subscribeOrder(api.createBillPayOrder(couponBean.uniqueId, couponBean.parkId, payType,
                couponBean.couponCode, couponBean.busiType, couponBean.authCode));
    }

    /**
     * A package purchase sends only packageId and payType, so an auth code set by startPay is not
     * passed for this type.
     */
    private void requestCoupon(CountBean countBean) {
        subscribeOrder(api.createCouponOrder(countBean.packageId, payType));
    }

    /**
     * singleOrError turns the stream into one value or an error, failing if it completes empty or
     * emits more than one item, and the BiConsumer then gets either the order or the error. The
     * request runs on the io scheduler and is delivered on the main thread because OrderCallback
     * touches the Activity and dialog; adding it to disposables lets a dialog dismissal cancel it
     * before it reaches OrderCallback.
     */
    private void subscribeOrder(Observable<OrderBean> order) {
        disposables.add(order.singleOrError().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderCallback()));
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * The dismiss listener disposes every request in the current composite, so when the user
     * cancels the dialog the pending order is dropped and OrderCallback does not run.
     */
    protected void showLoadingDialog(String message, boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.show(activity, message, cancelable, 13);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (disposables != null) {
                    disposables.dispose();
                }
            }
        });
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is needed
     * before each payment's request.
     */
    private void resetDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
    }

    /**
     * Params that are none of the four types, or null, send no request, which leaves the
     * cancelable loading dialog up until the user closes it.
     */
    private void startPayment() {
        showLoadingDialog("", true);
        resetDisposables();
        if (params instanceof PaymentInfo) {
            requestBagOrder((PaymentInfo) params);
        } else if (params instanceof CountBean) {
            requestCoupon((CountBean) params);
        } else if (params instanceof CouponBean) {
            requestBillOrder((CouponBean) params);
        } else if (params instanceof OrderBean2) {
            requestBatchBillOrder((OrderBean2) params);
        }
    }

    /**
     * Called by PaymentManager; the loading dialog is closed first for every result type, and
     * result types other than the four below only close it.
     */
    @Override
    public void onPaymentResult(int resultType, Object resultObject) {
        dismissLoadingDialog();
        switch (resultType) {
            // payment app not installed
            case 4096:
                // resultObject must be a boxed Integer here; its values 1, 2 and 32 match the pay
                // types, and any other value leaves the app name empty. For example 2 gives the
                // wxchat string inserted into app_not_installed_format.
                int packageType = (int) resultObject;
                if (listener != null) {
                    String packageName = "";
                    if (packageType == 1) {
                        packageName = activity.getString(R.string.alipay);
                    } else if (packageType == 2) {
                        packageName = activity.getString(R.string.wxchat);
                    } else if (packageType == 32) {
                        packageName = activity.getString(R.string.bank_abc);
                    }
                    listener.onPayMessage(4096,
                            String.format(activity.getString(R.string.app_not_installed_format),
                                    packageName));
                }
                break;
            // payment failed
            case 16384:
                if (listener != null) {
                    String message = activity.getString(R.string.unknown_error);
                    // Only a non-empty text replaces the unknown-error text; in either case the
                    // message is formatted into payment_fail_format.
                    if (resultObject instanceof CharSequence && !TextUtils.isEmpty((CharSequence) resultObject)) {
                        message = (String) resultObject;
                    }
                    listener.onPayMessage(16384,
                            activity.getString(R.string.payment_fail_format, message));
                }
                break;
            // payment succeeded
            case 12288:
                if (listener != null) {
                    // orderNo is the one stored by OrderCallback when the order was created.
                    listener.onPayResult(orderNo, true);
                }
                break;
            // payment cancelled
            case 8192:
                if (listener != null) {
                    listener.onPayMessage(8192,
                            activity.getString(R.string.payment_cancel));
                }
                break;
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Alipay authorization runs only for payType 1 with a non-empty alipayAppId; every other case
     * goes straight to order creation. The loading dialog is not shown until authorization
     * succeeds.
     */
    public void startPay() {
        if (payType == 1 && !TextUtils.isEmpty(alipayAppId)) {
            // The state parameter is the current time in milliseconds as decimal text,
            // Base64-encoded with NO_WRAP so no line break ends up inside the URL.
            StringBuilder builder = new StringBuilder("https://authweb.alipay.com/auth?auth_type=")
                    .append("PURE_OAUTH_SDK").append("&app_id=").append(alipayAppId)
                    .append("&scope=").append("auth_user").append("&state=")
                    .append(Base64.encodeToString(String.valueOf(System.currentTimeMillis()).getBytes(),
                            Base64.NO_WRAP));
            Map<String, String> authParams = new HashMap<>();
            authParams.put("url", builder.toString());
            OpenAuthTask alipay = new OpenAuthTask(activity);
            // The outcome is delivered to alipayCallback.
            alipay.execute("com.hikvision.park.ningguo", OpenAuthTask.BizType.AccountAuth,
                    authParams, alipayCallback, true);
        } else {
            startPayment();
        }
    }

    /**
     * On 9000 the auth code is written into the shared params so that the order request methods
     * send it; any code other than 9000 and 4001 is only logged and the caller receives no
     * message.
     */
    private final OpenAuthTask.Callback alipayCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String memo, Bundle bundle) {
            // 9000: authorized, 4001: Alipay not installed
            if (resultCode == 9000) {
                params.authCode = bundle.getString("auth_code");
                startPayment();
            } else if (resultCode == 4001) {
                if (listener != null) {
                    // Reuses code 4096, the same code onPaymentResult uses for a missing payment
                    // app.
                    listener.onPayMessage(4096,
                            activity.getString(R.string.app_not_installed_format,
                                    activity.getString(R.string.alipay)));
                }
            } else {
                PLog.e("支付宝获取授权失败");
            }
        }
    };

    /**
     * Receives either the created order or the request error, and dismisses the loading dialog at
     * the end in every case.
     */
    public class OrderCallback implements BiConsumer<OrderBean, Throwable> {

        @Override
        public void accept(OrderBean data, Throwable throwable) {
            if (throwable != null) {
                handleError(throwable);
            } else {
                // The null check comes first because getArrearsState is a boxed value and
                // comparing a null with 1 would throw on unboxing; state 1 stops the payment and
                // reports the server's explanation with code 24576.
                if (data.getArrearsState() != null && data.getArrearsState() == 1) {
                    if (listener != null) {
                        listener.onPayMessage(24576, data.getExplain());
                    }
                } else {
                    // Stored for onPaymentResult, which reports it after PaymentManager finishes.
                    orderNo = data.getOrderNo();
                    if (payType == 1) {
                        // A non-empty Alipay URL is opened in another app and the listener gets
                        // the order with isSuccess false, since the result is not known here;
                        // otherwise the order string goes to PaymentManager.
                        if (!TextUtils.isEmpty(data.getAlipayUrl())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(data.getAlipayUrl()));
                            activity.startActivity(intent);
                            listener.onPayResult(data.getOrderNo(), false);
                        } else {
                            payHelper.pay(payType, data.getAlipayOrderStr());
                        }
                    } else if (payType == 32) {
                        payHelper.pay(payType, data.getPayOrderStr());
                    } else if (payType == 2) {
                        // Either a mini program id or a path is enough to launch a mini program;
                        // with both empty, the wxPayReq object is serialized to JSON for
                        // PaymentManager.
                        if (!TextUtils.isEmpty(data.getWxMiniProgramId())
                                || !TextUtils.isEmpty(data.getWxMiniProgramPath())) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = data.getWxMiniProgramId();
                            req.path = data.getWxMiniProgramPath();
                            /* 可选打开 开发版，体验版和正式版 */
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
                            wxApi.sendReq(req);
                            listener.onPayResult(data.getOrderNo(), false);
                        } else {
                            payHelper.pay(payType, new Gson().toJson(data.getWxPayReq()));
                        }
                    } else if (payType == 3) {
                        if (listener != null) {
                            listener.onPayResult(orderNo, true);
                        }
                    }
                }
            }
            dismissLoadingDialog();
        }
    }

    /**
     * Every error is logged and reported with code 16384, the same code as a failed payment,
     * except ApiException code 10042, which uses 20480 with a retry-later text.
     */
    private void handleError(Throwable throwable) {
        String message;
        int msgType = 16384;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // 10042: repeated payment request
            if (apiException.getErrorCode() == 10042) {
                message = activity.getString(R.string.retry_later_for_pay_repeat);
                msgType = 20480;
            } else {
                // Other API errors pass the server's own message through.
                message = apiException.getErrorMsg();
            }
        } else if (throwable instanceof NetworkException) {
            message = activity.getString(R.string.network_not_connected);
        } else {
            message = activity.getString(R.string.server_or_network_error);
        }
        PLog.e(throwable);
        if (listener != null) {
            listener.onPayMessage(msgType, message);
        }
    }
}
