/*
 * Keeps the paged list of unpaid parking records for a set of package plates, tracks which of them
 * are selected and turns the selection into a batch payment. loadPage and loadMore fill the shared
 * records list, using the last record's id as the cursor. selectAll and toggleItem flip selection
 * flags on those same entries and push counts and totals to the view. batchPay collects the
 * selected ids and fetches a payment config when the cached one cannot be reused.
 */
package com.hikvision.park.bag.arrears;

import android.text.TextUtils;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.bean.PaymentCapacity;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.payment.PaymentConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BagArrearsPayListPresenter extends
		BasePresenter<BagArrearsPayListView> {

	/** 待缴停车记录 */
	private List<ModifierData<ParkRecordInfo, Boolean>>
			records = new ArrayList<>();
	/** 待缴停车记录ID */
	private ArrayList<String> arrearsIds = new ArrayList<>();
	/**
	 * Set from each page response; loadMore treats 1 as "more pages" and unboxes the value, so a
	 * page must have loaded before loadMore runs.
	 */
	private Integer hasNextPage;
	/** 支付配置 */
	private PaymentConfig payCapacity;
	/** 上次请求支付配置车场ID */
	private long lastParkId = 0L;
	/** 套餐车牌 */
	private final List<PlateInfo> plateList;

	public BagArrearsPayListPresenter(List<PlateInfo> plateList) {
		this.plateList = plateList;
	}

	/**
	 * 加载待缴记录，recordId 为 0 时刷新
	 */
	public void loadPage(long recordId) {
		// Asks for 20 records after recordId for the package plates. An id of 0 replaces the list
		// and hands the view the presenter's own list object, while any other id appends and only
		// dismisses loading.
		request(api.getBagVehicleArrearsRecords(recordId, 20, plateList),
				page -> {
					hasNextPage = page.getHasNextPage();
					if (recordId == 0) {
						records.clear();
						records.addAll(wrapRecords(page.getList()));
						getView().showRecords(records);
					} else {
						records.addAll(wrapRecords(page.getList()));
						getView().dismissLoading();
					}
				}
		);
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		if (hasNextPage == 1) {
			// The cursor is the id of the last loaded record, so records must not be empty here.
			loadPage(records.
					get(records.size() - 1).
					getData().getRecordId());
		} else {
			getView().showNoMoreData();
		}
	}

	/**
	 * 停车记录记录转换
	 * @param recs 停车记录
	 * @return 结果
	 */
	private Collection<? extends
			ModifierData<ParkRecordInfo, Boolean>>
	wrapRecords(List<ParkRecordInfo> recs) {
		List<ModifierData<ParkRecordInfo, Boolean>> wrapped =
				new ArrayList<>();
		for (ParkRecordInfo rec: recs) {
			wrapped.add(new ModifierData<>(rec, false));
		}
		return wrapped;
	}

	/**
	 * 全选
	 */
	public void selectAll(boolean isCheckedAll) {
		int billCount = 0;
		int expectTotalAmount = 0;
		int actualTotalAmount = 0;
		for (ModifierData<ParkRecordInfo, Boolean>
				record : records) {
			// Only records in park state 2 are flipped and counted; all others keep their flag.
			// For example, checking all over state-2 records owing 500 and 300 plus one other
			// record gives billCount 2 and an actual total of 800.
			if (record.getData().getParkState() == 2) {
				record.setMod(isCheckedAll);
				if (isCheckedAll) {
					billCount++;
					expectTotalAmount +=
							record.getData().
									getShouldExpectedPayLeft();
					actualTotalAmount +=
							record.getData().
									getShouldActualPayLeft();
				}
			}
		}
		getView().dismissLoading();
		// Unchecking all, or having no state-2 records, hides the pay bar instead of a summary.
		if (billCount == 0) {
			getView().hideBottomPayLayout();
			return;
		}
		getView().updateSummary(isCheckedAll, billCount,
				expectTotalAmount, actualTotalAmount);
	}

	/**
	 * 选中某一项
	 */
	public void toggleItem(int position){
		ModifierData<ParkRecordInfo, Boolean>
				toggled = records.get(position);
		toggled.setMod(!toggled.getMod());
		getView().notifyItemChanged(position);

		// These totals count every flagged record, whatever its park state. The same loop finds
		// the first state-2 entry, which is refreshed at the end.
		boolean isAllChecked = false;
		int billCount = 0;
		int expectTotalAmount = 0;
		int actualTotalAmount = 0;
		int firstValidIndex = -1;
		int index = 0;
		for (ModifierData<ParkRecordInfo, Boolean>
				record : records) {
			if (record.getMod()) {
				billCount++;
				expectTotalAmount +=
						record.getData().
								getShouldExpectedPayLeft();
				actualTotalAmount +=
						record.getData().
								getShouldActualPayLeft();
			}

			if (firstValidIndex == -1 &&
					record.getData().getParkState() == 2) {
				firstValidIndex = index;
			}
			index++;
		}

		if (billCount == 0) {
			getView().hideBottomPayLayout();
		} else {
			// Check-all can become true only when this toggle selected an item and no state-2
			// record is left unselected; a deselection always reports it as unchecked.
			if (toggled.getMod()) {
				isAllChecked = true;
				for (ModifierData<ParkRecordInfo,
						Boolean> record : records) {
					if (!record.getMod() && record.getData().getParkState() == 2) {
						isAllChecked = false;
						break;
					}
				}
			}
			getView().updateSummary(isAllChecked,
					billCount,
					expectTotalAmount,
					actualTotalAmount);
		}
		getView().notifyItemChanged(firstValidIndex);
	}

	/**
	 * 批量缴费
	 */
	public void batchPay() {
		arrearsIds.clear();
		long parkId = 0L;
		int actualTotalAmount = 0;
		for (ModifierData<ParkRecordInfo, Boolean>
				record : records) {
			if (record.getMod()) {
				// The park id of the first selected record decides whether the cached payment
				// config can be reused.
				if (parkId == 0L) {
					parkId = record.getData().getParkId();
				}
				arrearsIds.add(record.getData().getArrearsId());
				actualTotalAmount +=
						record.getData().getShouldActualPayLeft();
			}
		}

		if (arrearsIds.isEmpty() || actualTotalAmount <= 0) {
			PLog.e("Batch pay bill count is empty!");
			getView().showPayEmpty();
		} else if (payCapacity == null ||
				payCapacity.hasBalancePay() ||
				lastParkId != parkId) {
			requestCapacityThenPay(actualTotalAmount, parkId);
		} else {
			getView().goToPay(arrearsIds, actualTotalAmount, 1,
					"", payCapacity);
		}
	}

	private void requestCapacityThenPay(
			final int actualTotalAmount, long parkId) {
		request(api.getPaymentCapacity(parkId, 5),
				capacity -> {
					payCapacity = buildPayCapacity(capacity);
					lastParkId = parkId;
					getView().goToPay(arrearsIds, actualTotalAmount, 1,
							"", payCapacity);
				});
	}

	/**
	 * 构建支付配置对象
	 * @param capacity PaymentCapacity
	 * @return PaymentConfig
	 */
	private PaymentConfig buildPayCapacity(
			PaymentCapacity capacity) {
		PaymentConfig payCapacity = new PaymentConfig();
		String cap = capacity.getCapacity();
		if (!TextUtils.isEmpty(cap)) {
			// The capacity is a comma-separated list of payment codes. Empty pieces are skipped,
			// and a non-numeric piece makes parseInt throw. For example, "1,,3" gives [1, 3], and
			// because 3 is present the balance is copied too. An empty capacity leaves the
			// sequence list unset.
			String[] capArr = cap.split(",");
			List<Integer> paymentSeqList = new ArrayList<>();
			for (String c : capArr) {
				if (!TextUtils.isEmpty(c)) {
					int seq = Integer.parseInt(c);
					paymentSeqList.add(seq);
					if (seq == 3) {
						payCapacity.setBalance(capacity.getBalance());
					}
				}
			}
			payCapacity.setPaymentSeqList(paymentSeqList);
		}
		payCapacity.setAlipayAppId(capacity.getAlipayAppId());
		return payCapacity;
	}
}
