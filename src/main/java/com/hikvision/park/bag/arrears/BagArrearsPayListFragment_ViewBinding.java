/*
 * Looks up the arrears list fragment's views in an inflated layout, stores them in the fragment's
 * fields and hooks two click targets to fragment methods, and unbind reverses each of these steps.
 * The constructor runs on the UI thread once per inflated layout. unbind may be called only once,
 * because a second call finds no target and throws.
 */
package com.hikvision.park.bag.arrears;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class BagArrearsPayListFragment_ViewBinding implements Unbinder {

	private BagArrearsPayListFragment target;

	/**
	 * The two clickable views are kept here, apart from the fragment fields, so unbind can still
	 * remove their listeners after those fields are nulled; the check-all layout has no fragment
	 * field at all.
	 */
	private View batchPayBtnView;
	private View checkAllLayoutView;

	@UiThread
	public BagArrearsPayListFragment_ViewBinding(
			final BagArrearsPayListFragment target, View source) {
		this.target = target;

		View view;
		// Each required lookup fails with the quoted description if the id is missing or the view
		// has another type, so a layout mismatch shows up at bind time.
		target.mArrearsListRv = Utils.findRequiredViewAsType(
				source, R.id.arrears_list_rv, "field 'mArrearsListRv'",
				RecyclerView.class);
		target.mBillCountTv = Utils.findRequiredViewAsType(
				source, R.id.bill_count_tv, "field 'mBillCountTv'",
				TextView.class);
		target.mPayAmountTv = Utils.findRequiredViewAsType(
				source, R.id.pay_amount_tv, "field 'mPayAmountTv'",
				TextView.class);
		target.mBottomPayLayout = Utils.findRequiredViewAsType(
				source, R.id.bottom_pay_layout,
				"field 'mBottomPayLayout'", LinearLayout.class);
		view = Utils.findRequiredView(
				source, R.id.batch_pay_btn,
				"field 'mBatchPayBtn' and method 'onBatchPayBtnClicked'");
		target.mBatchPayBtn = Utils.castView(
				view, R.id.batch_pay_btn, "field 'mBatchPayBtn'",
				Button.class);
		batchPayBtnView = view;
		// The debouncing listener ignores clicks that arrive in quick succession, so a fast double
		// tap calls onBatchPayBtnClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBatchPayBtnClicked();
			}
		});
		target.mAllChk = Utils.findRequiredViewAsType(
				source, R.id.all_chk, "field 'mAllChk'",
				CheckBox.class);
		view = Utils.findRequiredView(
				source, R.id.check_all_layout,
				"method 'onCheckAllLayoutClick'");
		checkAllLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckAllLayoutClick();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		BagArrearsPayListFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException(
					"Bindings already cleared.");
		}
		// Clearing target before the field cleanup lets the null check above reject any repeated
		// unbind.
		this.target = null;

		target.mArrearsListRv = null;
		target.mBillCountTv = null;
		target.mPayAmountTv = null;
		target.mBottomPayLayout = null;
		target.mBatchPayBtn = null;
		target.mAllChk = null;

		// Removing the listeners stops these views from holding the anonymous listeners, which
		// capture the fragment.
		batchPayBtnView.setOnClickListener(null);
		batchPayBtnView = null;
		checkAllLayoutView.setOnClickListener(null);
		checkAllLayoutView = null;
	}

}
