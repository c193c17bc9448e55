/*
 * Loads and refreshes the fee details of one parking record for a ParkRecordDetailView. While the
 * view is attached it polls every two minutes, and it also prepares the data for payment.
 * setParams must run before attachView, which starts polling at once and loads the
 * customer-service phone. Each timer tick posts to refreshHandler, which calls loadFee. Coupon
 * state, coupon code and pay method are state shared by every fee request. Each valid response
 * updates the coupon values, and a pay-method change from the event bus can reset the coupon and
 * reload.
 */
package com.hikvision.park.park;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.config.AdSwitch;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Timer;
import java.util.TimerTask;

public class ParkRecordDetailPresenter extends BasePresenter<ParkRecordDetailView> {

    private String uniqueId;
    private Long parkId, recordId;
    private Integer couponState;
    private String couponCode;
    private Integer payMethod;
    /**
     * Last valid fee response; polling compares against it, and refreshFee, submitPayInfo and
     * createOrder read it.
     */
    private ParkRecordInfo recordInfo;
    private String phone;

    private Timer pollTimer;
    private TimerTask pollTask;

    /**
     * Timer ticks arrive on a background thread; posting a message runs loadFee on the looper of
     * the thread that created the presenter.
     */
    private final Handler refreshHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            loadFee(false);
        }
    };

    public ParkRecordDetailPresenter(LifecycleOwner owner) {
        // The observer is bound to owner's lifecycle. Example: a change from 1 to 32, or from 32
        // to 1, resets the coupon and reloads the fee; a change from 1 to 2, or the first value
        // while payMethod is still null, is only stored.
        LiveEventBus.get("pay_method", Integer.class).observe(owner, value -> {
            // 切换到或离开支付方式32时重新计算费用
            if (payMethod != null &&
                    payMethod.intValue() != value.intValue() &&
                    (payMethod.intValue() == 32 ||
                            value.intValue() == 32)) {
                payMethod = value;
                resetCoupon();
                loadFee(false);
            } else {
                payMethod = value;
            }
        });
    }

    private void resetCoupon() {
        // Coupon state 1 when the coupon switch is on, 2 otherwise; the code is cleared so no
        // earlier coupon is sent.
        couponState = AdSwitch.isCouponOn() ? 1 : 2;
        couponCode = "";
    }

    /**
     * A null record, or a shouldPayLeft or shouldPayTotal that is missing or negative, counts as
     * invalid.
     */
    private boolean isFeeInvalid(ParkRecordInfo parkRecordInfo) {
        return parkRecordInfo == null || parkRecordInfo.getShouldPayLeft() == null
                || parkRecordInfo.getShouldPayLeft() < 0 || parkRecordInfo.getShouldPayTotal() == null
                || parkRecordInfo.getShouldPayTotal() < 0;
    }

    private boolean isSpecialBusi(ParkRecordInfo parkRecordInfo) {
        return parkRecordInfo != null && parkRecordInfo.getBusiType() == 1;
    }

    /**
     * Any earlier timer is stopped first, so only one runs at a time; the first tick comes after
     * delay, then one every 120000 ms.
     */
    private void startPolling(long delay) {
        stopPolling();
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                refreshHandler.sendEmptyMessage(0);
            }
        };
        pollTimer.schedule(pollTask, delay, 2 * 60 * 1000);
    }

    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            if (pollTask != null) {
                pollTask.cancel();
            }
        }
    }

    /**
     * Returns "" instead of null when the record has no coupon code.
     */
    private String getCouponCode(final ParkRecordInfo recordInfo) {
        if (recordInfo.getCouponInfo() == null || TextUtils.isEmpty(recordInfo.getCouponInfo().getCouponCode()))
            return "";
        else
            return recordInfo.getCouponInfo().getCouponCode();
    }

    public void loadPhone() {
        request(api.getCustomerServiceInfo(), info -> {
            phone = info.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                getView().showPhone(phone);
            }
        });
    }

    /**
     * Polling stops at the start and restarts only after a valid response for a record whose
     * busiType is not 1. An invalid fee returns before that point, so polling stays off until
     * something calls loadFee again.
     */
    public void loadFee(final boolean isPolling) {
        if (isViewDetached()) return;
        stopPolling();
        // The loading indicator is shown only once a phone number has been loaded.
        if (!TextUtils.isEmpty(phone)) showLoading();
        request(api.getParkRecordDetail(uniqueId, recordId, parkId, couponState, couponCode, payMethod), recordInfo -> {
            if (isFeeInvalid(recordInfo)) {
                getView().showFeeError(recordInfo.getFeeErrorText());
                return;
            }
            getView().showFeeContent();
            getView().showRecord(recordInfo);
            int shouldPayLeft = recordInfo.getShouldActualPayLeft();
            getView().showPayButton(recordInfo.isSupportPayment() && shouldPayLeft > 0, shouldPayLeft);
            getView().showPayAmounts(recordInfo.isSupportPayment(), recordInfo.getShouldExpectedPayLeft(), recordInfo.getShouldActualPayLeft());
            // isPolling is true only through refreshFee, which needs a valid stored record, so
            // this.recordInfo is set here. Example: stored 500 and new 500 shows a partial pay of
            // 500; stored 0 and new 0 shows fully paid; stored 500 and new 300 shows the amount
            // changed.
            if (isPolling && recordInfo.isSupportPayment()) {
                if (shouldPayLeft == ParkRecordDetailPresenter.this.recordInfo.getShouldActualPayLeft()) {
                    if (shouldPayLeft == 0) {
                        getView().showFullyPaid(recordInfo);
                    } else {
                        getView().showPartialPay(recordInfo, shouldPayLeft);
                    }
                } else {
                    getView().showAmountChanged(recordInfo, shouldPayLeft);
                }
            }
            if (!isSpecialBusi(recordInfo)) {
                startPolling(2 * 60 * 1000);
            }
            // The record is stored only after the comparison above, so that comparison always sees
            // the previous response.
            ParkRecordDetailPresenter.this.recordInfo = recordInfo;
            // The coupon state and code sent with the next request come from the server's answer,
            // not from what was sent.
            couponState = recordInfo.getCouponState();
            couponCode = getCouponCode(recordInfo);
        });
    }

    /**
     * Must run before attachView, because attaching starts polling with no delay and every fee
     * request sends these values.
     */
    public void setParams(String uniqueId, Long parkId, Long recordId) {
        this.uniqueId = uniqueId;
        this.parkId = parkId;
        this.recordId = recordId;
        resetCoupon();
    }

    public void refreshFee() {
        // Flags the reload as a poll only when the stored record holds a valid fee, which enables
        // the comparison in loadFee.
        loadFee(!isFeeInvalid(recordInfo));
    }

    @Override
    protected void detachView() {
        super.detachView();
        stopPolling();
    }

    @Override
    protected void attachView(ParkRecordDetailView parkRecordDetailView) {
        super.attachView(parkRecordDetailView);
        // A zero delay makes the first tick load the fee immediately.
        startPolling(0);
        if (TextUtils.isEmpty(phone))
            loadPhone();
    }

    public void setCouponCode(String couponCode) {
        // A null or empty code gives state 2 and anything else gives 1, matching resetCoupon's
        // states.
        this.couponState = 1;
        if (TextUtils.isEmpty(couponCode)) {
            this.couponState = 2;
        }
        this.couponCode = couponCode;
        loadFee(false);
    }


    public void submitPayInfo() {
        // Only coupon states 1 and 2 open the pay order; any other state does nothing.
        switch (recordInfo.getCouponState()) {
            case 1:
            case 2:
                // Example: left 1000, preCharge 300, arrears 200 gives 1000 - 300 + 200 = 900, and
                // the result is clamped at 0. A missing left stays -1 and a left of 0 stays 0,
                // because the adjustments apply only when the amount is positive.
                int money = recordInfo.getShouldPayLeft() == null ? -1 : recordInfo.getShouldPayLeft();
                if (money > 0) {
                    if (recordInfo.getPreCharge() != null) {
                        money = money - recordInfo.getPreCharge();
                    }
                    if (recordInfo.getArrearsInfo() != null) {
                        // Subtracting the negated arrears adds the arrears amount.
                        money = money - (-recordInfo.getArrearsInfo().getArrearsMoney());
                    }
                    if (money < 0) {
                        money = 0;
                    }
                }
                getView().showPayOrder(uniqueId, parkId, recordInfo.getBusiType(), getCouponCode(recordInfo), recordInfo.getParkTime(), money, payMethod);
                break;
            default:
                break;
        }
    }

    public void createOrder(final ParkRecordInfo recordInfo) {
        // 订单类型：有优惠券码时为99，否则为3
        int orderType = 3;
        if (!TextUtils.isEmpty(couponCode)) {
            orderType = 99;
        }
        // The busiType comes from the stored record, not from the argument; the argument is only
        // passed back to onOrderCreated together with the new order number.
        request(api.createBillPayOrder(uniqueId, parkId, orderType, couponCode, this.recordInfo.getBusiType(), ""),
                payOrder -> getView().onOrderCreated(recordInfo, payOrder.getOrderNo()));
    }

}
