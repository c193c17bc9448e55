/*
 * Polls one order's state. queryState counts each request, and a pending answer schedules another
 * query 3 seconds later through the handler. After the third request the view shows the handling
 * state instead. A success or failure answer ends polling, and other state values are ignored.
 */
package com.hikvision.park.bag.checkorder;

import android.os.Handler;

import com.cloud.api.bean.OrderState;
import com.hikvision.park.common.base.BasePresenter;

public class BagOrderCheckPresenter
		extends BasePresenter<BagOrderCheckView> {

	private Runnable pollRunnable = new PollTask();
	/**
	 * Created without a looper argument, so it posts to the thread that constructed the presenter.
	 */
	private Handler handler = new Handler();
	private int checkCount;
	private String orderNo;

	@Override
	protected void detachView() {
		super.detachView();
		// Removing every queued callback keeps a scheduled poll from reaching a detached view.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void attachView(BagOrderCheckView bagOrderCheckView) {
		super.attachView(bagOrderCheckView);
	}

	public void queryState(String orderNo) {
		++checkCount;
		this.orderNo = orderNo;
		request(api.getOrderState(orderNo, 2), orderState -> {
			dispatchState(orderState);
		});
	}

	private void dispatchState(OrderState orderState) {
		if (orderState.getOrderState() == 2) {
			handlePending(orderState);
		} else if (orderState.getOrderState() == 1) {
			getView().showSuccess(orderState);
		} else if (orderState.getOrderState() == 3) {
			getView().showFailed(orderState);
		}
	}

	/**
	 * 订单处理中：未满 3 次时 3 秒后重新查询，否则显示处理中
	 */
	private void handlePending(OrderState orderState) {
		// checkCount already includes the current request, so at most three queries run: counts 1
		// and 2 reschedule, and count 3 shows handling.
		if (checkCount < 3) {
			handler.postDelayed(pollRunnable, 3000);
		} else {
			getView().showHandling(orderState);
		}
	}

	private class PollTask implements Runnable {
		@Override
		public void run() {
			queryState(orderNo);
		}
	}
}
