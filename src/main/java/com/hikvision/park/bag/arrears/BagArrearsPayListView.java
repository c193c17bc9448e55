package com.hikvision.park.bag.arrears;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.park.common.payment.PaymentConfig;

import java.util.List;

/**
 * Screen contract for the arrears list. The amounts are int sums of each selected record's
 * remaining expected and actual pay.
 */
public interface BagArrearsPayListView {

	/**
	 * 没有选中的待缴停车记录
	 */
	void hideBottomPayLayout();

	/**
	 * 查询待缴费记录更新界面
	 * @param records 待缴费记录列表
	 */
	void showRecords(List<ModifierData<ParkRecordInfo,
			Boolean>> records);

	/**
	 * 记录列表已变化
	 */
	void dismissLoading();

	/**
	 * 没有更多记录
	 */
	void showNoMoreData();

	/**
	 * 更新全选、已选中的待缴停车记录数，预缴费停车费、应缴费停车费数
	 * @param billCount 选中待缴停车记录条数
	 * @param expectTotalAmount 预缴总停车费
	 * @param actualTotalAmount 应缴总停车费
	 */
	void updateSummary(boolean isAllChecked,
			int billCount,
			int expectTotalAmount,
			int actualTotalAmount);

	/**
	 * 刷新某一项
	 */
	void notifyItemChanged(int position);

	/**
	 * 跳转到支付
	 */
	void goToPay(List<String> arrearsIds, int totalAmount, int recordCount,
			String title, PaymentConfig paymentConfig);

	/**
	 * 显示待缴费账单为空
	 */
	void showPayEmpty();
}
