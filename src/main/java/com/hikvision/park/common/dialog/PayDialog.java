/*
 * Builds an alert dialog that lists a bag renewal order and, when its pay button is tapped, starts
 * a payment for that order. create() turns orderInfo into the message: the park name, each plate
 * on its own line, then the price converted from fen to yuan. The positive button calls pay(),
 * which copies the order's group, profit park, rule, start date, duration, bag and first plate
 * into a PaymentInfo. pay() then hands that PaymentInfo and the chosen pay method to a
 * PaymentHandler. The handler's outcomes reach OnPayResultListener. create() reads orderInfo
 * directly, so setOrderInfo must be called before it.
 */
package com.hikvision.park.common.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.model.pay.PayOrderInfo;
import com.hikvision.park.common.payment.PaymentInfo;
import com.hikvision.park.ningguo.R;

/**
 * Shows a bag renewal order (parking, plates, amount) and, on the pay button, pays it by the
 * chosen method through PaymentHandler as a bag order of the bag's group.
 */
public class PayDialog {

    /**
     * Receives the outcome of the payment started from the pay button; both the unfinished case
     * and every handler message arrive through onPayFailed.
     */
    public interface OnPayResultListener {
        void onPaySuccess(String orderNo);

        void onPayFailed(int errorCode, String msg);
    }

    public static class Builder {
        private final Activity activity;
        private PayOrderInfo orderInfo;
        /**
         * Passed unchanged to PaymentHandler.Builder.withPayType; it stays 0 if setPayMethod is
         * never called.
         */
        private int payMethod;
        private OnPayResultListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOrderInfo(PayOrderInfo orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public Builder setPayMethod(int payMethod) {
            this.payMethod = payMethod;
            return this;
        }

        public Builder setOnPayResultListener(OnPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            StringBuilder message = new StringBuilder(orderInfo.parkName);
            for (PlateInfo plateInfo : orderInfo.plateInfos) {
                message.append('\n').append(plateInfo.getPlateNo());
            }
            // The amount line goes last; for example, a price of 1500 fen becomes 15 yuan through
            // fen2yuan before it is formatted with pay_amount_format.
            message.append('\n').append(activity.getString(R.string.pay_amount_format, AmountUtils.fen2yuan(orderInfo.price)));
            // The cancel button has no listener, so it only dismisses the dialog; a payment starts
            // only from the positive button.
            return new AlertDialog.Builder(activity)
                    .setTitle(R.string.bag_renew)
                    .setMessage(message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.pay, (dialog, which) -> pay())
                    .create();
        }

        /** An online payment that comes back unfinished counts as failed. */
        private void pay() {
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.parkingGroupId = orderInfo.bagOrderInfo.getParkingGroupId();
            paymentInfo.profitParkId = (int) orderInfo.bagOrderInfo.getProfitParkId();
            paymentInfo.ruleId = orderInfo.ruleId;
            paymentInfo.startDate = orderInfo.startTime;
            paymentInfo.duration = orderInfo.duration;
            paymentInfo.bagId = orderInfo.bagOrderInfo.getBagId();
            // Only the first plate is paid for, while the message lists them all; plateInfos must
            // hold at least one entry, or get(0) throws.
            paymentInfo.plateNo = orderInfo.plateInfos.get(0).getPlateNo();
            paymentInfo.plateColor = orderInfo.plateInfos.get(0).getPlateColor();
            new PaymentHandler.Builder(activity).withParams(paymentInfo).withPayType(payMethod)
                    .withListener(new PaymentHandler.PayListener() {
                        @Override
                        public void onPayResult(String orderNo, boolean isSuccess) {
                            if (isSuccess) {
                                listener.onPaySuccess(orderNo);
                            } else {
                                // An unfinished payment is reported with code 0 and the
                                // pay_unfinished text.
                                listener.onPayFailed(0, activity.getString(R.string.pay_unfinished));
                            }
                        }

                        @Override
                        public void onPayMessage(int code, String message) {
                            // Each message from the handler is passed on as a failure, with the
                            // handler's own code and text.
                            listener.onPayFailed(code, message);
                        }
                    }).build().startPay();
        }
    }
}
