/*
 * Shows the outcome of a package order. It reads the plates, period, order number and renew flag
 * from its arguments, draws a spinning loading icon with the plate grid and period, and asks the
 * presenter to poll the order. The presenter answers through showSuccess, showFailed or
 * showHandling. Each of these stops the animation, swaps the icon and text, and enables the
 * confirm button, which only finishes the host activity.
 */
package com.hikvision.park.bag.checkorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cloud.api.bean.OrderState;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.bag.PlateNumGridAdapter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.List;

public class BagOrderCheckFragment
		extends BaseMvpFragment<BagOrderCheckPresenter>
		implements BagOrderCheckView {

	private List<PlateInfo> plateList;
	private String startTime;
	private String endTime;
	private String orderNo;
	private boolean isRenew;

	private ImageView stateImg;
	private TextView stateTv;
	private Button confirmBtn;

	/**
	 * Maps each plate to its number in list order; the list must not be null, so the plate_list
	 * argument is required.
	 */
	private List<String> extractPlateNos(List<PlateInfo> list) {
		List<String> plateNoList = new ArrayList<>();
		for (PlateInfo plateInfo : list) {
			plateNoList.add(plateInfo.getPlateNo());
		}
		return plateNoList;
	}

	@Override
	public void showFailed(OrderState orderState) {
		stateImg.clearAnimation();
		stateImg.setImageResource(R.drawable.ic_order_failed);
		stateTv.setText(R.string.bag_failed);
		confirmBtn.setEnabled(true);
		confirmBtn.setText(R.string.back);
	}

	@Override
	public void showSuccess(OrderState orderState) {
		stateImg.clearAnimation();
		stateImg.setImageResource(R.drawable.ic_order_success);
		// Renewals and new packages get different success text.
		stateTv.setText(getString(isRenew
				? R.string.renew_bag_success :
				R.string.bag_success));
		confirmBtn.setEnabled(true);
		confirmBtn.setText(R.string.done);
	}

	@Override
	public void showHandling(OrderState orderState) {
		stateImg.clearAnimation();
		stateImg.setImageResource(R.drawable.ic_order_handle);
		stateTv.setText(getString(R.string.handle_bag_wait));
		confirmBtn.setEnabled(true);
		confirmBtn.setText(R.string.back);
	}

	@Override
	public boolean loadData() {
		// Starts polling the state of orderNo.
		presenter.queryState(orderNo);
		return false;
	}

	@Override
	public BagOrderCheckPresenter createPresenter() {
		return new BagOrderCheckPresenter();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here so they are ready before onCreateView builds the views; without
		// arguments every field keeps its default.
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The plate list travels as a Serializable and is cast unchecked.
			plateList = (List<PlateInfo>) bundle.
					getSerializable("plate_list");
			startTime = bundle.getString("start_time");
			// The end time travels under the key "end_name".
			endTime = bundle.getString("end_name");
			orderNo = bundle.getString("order_no");
			isRenew = bundle.getBoolean("is_renew");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(
				R.layout.fragment_bag_order_check,
				container, false);
		stateImg = root.findViewById(
				R.id.state_img);
		// The loading image starts rotating at once and keeps spinning until one of the show
		// methods clears the animation.
		stateImg.setImageResource(
				R.drawable.loading_after_payment);
		Animation rotateAnimation =
				AnimationUtils.loadAnimation(
						getContext(),
						R.anim.animation);
		stateImg.startAnimation(rotateAnimation);

		GridView plateNumGrid = root
				.findViewById(R.id.plate_num_gv);

		List<String> plateNoList = extractPlateNos(plateList);
		PlateNumGridAdapter adapter =
				new PlateNumGridAdapter(
						getActivity(),
						plateNoList,
						R.layout.plate_no_bg_gray_list_item,
						1,
						2,
						R.drawable.bg_bag_plate_no_list_item,
						getResources().
								getColor(com.hikvision.common.R.
										color.txt_black_color));
		plateNumGrid.setAdapter(adapter);

		((TextView) root.
				findViewById(R.id.start_time_tv)).
				setText(startTime);
		((TextView) root.
				findViewById(R.id.end_time_tv)).
				setText(endTime);
		confirmBtn = root.
				findViewById(R.id.confirm_btn);
		confirmBtn.setText(getString(R.string.done));
		// The button always just closes the screen; the result methods switch its label between
		// done and back but leave this action unchanged.
		confirmBtn.setOnClickListener(v -> requireActivity().finish());
		stateTv = root.findViewById(R.id.state_tv);
		// Until the first result arrives, the screen shows the handling text with the done label.
		stateTv.setText(getString(R.string.handle_bag));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set in onResume, so the title is applied again each time the fragment returns to the
		// foreground.
		setTitle(getString(R.string.create_bag));
	}
}
