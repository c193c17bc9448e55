/*
 * Polls the server for one order's payment state and reports the result to the view.
 * queryOrderState counts and sends each request; dispatchState maps state 2 to a retry, 1 to
 * success, 3 to failure, and any other value to no view call.
 */
package com.hikvision.park.park.checkorder;

import android.os.Handler;

import com.cloud.api.bean.OrderState;
import com.hikvision.park.common.base.BasePresenter;

public class BillOrderCheckPresenter extends BasePresenter<BillOrderCheckView> {
    /* 已请求次数 */
    private int requestCount;
    /* 订单状态轮询任务 */
    private Runnable pollTask = new PollOrderStateTask();
    private Handler handler = new Handler();
    private String orderNo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued callbacks stops pollTask from querying after the presenter is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void attachView(BillOrderCheckView view) {
        super.attachView(view);
    }

    public void queryOrderState(final String orderNo) {
        // requestCount is never reset, so the limit covers every call made on this presenter.
        requestCount++;
        this.orderNo = orderNo;
        request(api.getOrderState(orderNo, 5), orderState -> dispatchState(orderState));
    }

    private void dispatchState(OrderState orderState) {
        if (orderState.getOrderState() == 2) {
            scheduleRetry(orderState);
        } else if (orderState.getOrderState() == 1) {
            getView().showPaySuccess(orderState);
        } else if (orderState.getOrderState() == 3) {
            getView().showPayFailed(orderState);
        }
    }

    private void scheduleRetry(OrderState orderState) {
        // Traced: state 2 on requests 1 and 2 waits 3 s and polls again, while state 2 on request
        // 3 shows the pending screen, so there are at most three requests and two waits.
        if (requestCount < 3) {
            handler.postDelayed(pollTask, 3000L);
        } else {
            getView().showPayPending(orderState);
        }
    }

    private class PollOrderStateTask implements Runnable {
        @Override
        public void run() {
            queryOrderState(orderNo);
        }
    }
}
