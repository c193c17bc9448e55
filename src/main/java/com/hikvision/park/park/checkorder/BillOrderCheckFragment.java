/*
 * Shows the outcome of a parking-fee payment while its order state is polled. onCreate reads
 * either a batch amount or the single-record details, plus the order number used in both modes.
 * onCreateView fills the parking info, starts the spinning in-progress icon and may add an ad
 * banner; loadData then asks BillOrderCheckPresenter to poll, and the presenter ends by calling
 * showPaySuccess, showPayPending or showPayFailed. Success and failure store the state code on the
 * variable button's tag, which onViewClicked reads to choose between finishing and opening the
 * payment record list.
 */
package com.hikvision.park.park.checkorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.api.bean.OrderState;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.adbanner.cf.CFAdBannerFragment;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.config.AdSwitch;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.user.park.record.ParkingPayRecordListActivity;

public class BillOrderCheckFragment extends BaseMvpFragment<BillOrderCheckPresenter>
        implements BillOrderCheckView {
    @BindView(R.id.iv_state)
    ImageView mStateIv;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.pay_result_hint_tv)
    TextView mPayResultHintTv;
    @BindView(R.id.plate_no_tv)
    TextView mPlateNoTv;
    @BindView(R.id.park_name_tv)
    TextView mParkNameTv;
    @BindView(R.id.parking_info_layout)
    LinearLayout mParkingInfoLayout;
    @BindView(R.id.single_btn)
    Button mSingleBtn;
    @BindView(R.id.double_btn_layout)
    LinearLayout mDoubleBtnLayout;
    @BindView(R.id.finish_btn)
    Button mFinishBtn;
    @BindView(R.id.variable_btn)
    Button mVariableBtn;
    Unbinder unbinder;
    /**
     * Chooses which arguments are read, whether the parking info block is shown, and the texts in
     * the success and pending states.
     */
    private boolean isBatchPay;
    /**
     * Lets onResume set the title only once, so a later resume does not replace the pay_success
     * title set by showPaySuccess.
     */
    private boolean firstResume = true;
    private String plateNum;
    private String parkName;
    private String orderNo;
    private String paySuccessComment;
    /**
     * Read only in batch mode and passed through AmountUtils.fen2yuan for the success hint.
     */
    private int payAmount;
    /**
     * Read only in single mode; in batch mode it stays 0 when handed to the ad banner.
     */
    private long parkId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBatchPay = bundle.getBoolean("is_batch_pay", false);
            if (isBatchPay) {
                payAmount = bundle.getInt("pay_amount");
            } else {
                plateNum = bundle.getString("plate_num");
                parkName = bundle.getString("park_name");
                paySuccessComment = bundle.getString("pay_success_comment");
                parkId = bundle.getLong("park_id");
            }
            // order_no is read in both modes; the first load polls with it.
            orderNo = bundle.getString("order_no");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_order_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (isBatchPay) {
            mParkingInfoLayout.setVisibility(View.GONE);
        } else {
            mPlateNoTv.setText(plateNum);
            mParkNameTv.setText(parkName);
            mParkingInfoLayout.setVisibility(View.VISIBLE);
        }
        mStateTv.setText(getString(R.string.order_effect_in_progress_after_payment));
        setTitle(getString(R.string.pay_parking_fee));
        mStateIv.setImageResource(R.drawable.loading_after_payment);
        // The state icon spins until one of the show methods clears the animation and swaps the
        // image.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation);
        mStateIv.startAnimation(animation);
        // The banner goes into this fragment's child fragment manager and receives the park id
        // read in onCreate.
        if (AdSwitch.isAdBannerOn()) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_ad_container, CFAdBannerFragment.newInstance(parkId, 1));
            transaction.commit();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            setTitle(getString(R.string.pay_parking_fee));
            firstResume = false;
        }
    }

    @Override
    public BillOrderCheckPresenter createPresenter() {
        return new BillOrderCheckPresenter();
    }

    @Override
    public void showPaySuccess(OrderState orderState) {
        setTitle(getString(R.string.pay_success));
        mStateIv.clearAnimation();
        mStateIv.setImageResource(R.drawable.ic_order_success);
        mStateTv.setText(R.string.pay_success);
        // Batch payment shows the paid amount; single payment shows the comment from the
        // arguments.
        mPayResultHintTv.setText(isBatchPay ? getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(payAmount)) : paySuccessComment);
        mPayResultHintTv.setVisibility(View.VISIBLE);
        mDoubleBtnLayout.setVisibility(View.VISIBLE);
        mVariableBtn.setText(R.string.park_record);
        // The presenter calls this only for state 1, so the tag is 1; onViewClicked reads it to
        // decide what the button does.
        mVariableBtn.setTag(orderState.getOrderState());
    }

    @Override
    public void showPayPending(OrderState orderState) {
        mStateIv.clearAnimation();
        mStateIv.setImageResource(R.drawable.ic_order_handle);
        mStateTv.setText(getString(R.string.handle_pay_bill_wait));
        mSingleBtn.setVisibility(View.VISIBLE);
        // Pending shows only the single return button, whose label depends on whether the payment
        // was a batch.
        mSingleBtn.setText(isBatchPay ? R.string.return_list : R.string.return_bill_record);
    }

    @Override
    public void showPayFailed(OrderState orderState) {
        mStateIv.clearAnimation();
        mStateIv.setImageResource(R.drawable.ic_order_failed);
        mStateTv.setText(R.string.pay_bill_failed);
        mPayResultHintTv.setText(getString(R.string.pay_bill_failed_refunding));
        mPayResultHintTv.setVisibility(View.VISIBLE);
        mDoubleBtnLayout.setVisibility(View.VISIBLE);
        mVariableBtn.setText(R.string.repay_bill);
        // The presenter calls this only for state 3, so the tag is 3, which makes the button just
        // finish the screen.
        mVariableBtn.setTag(orderState.getOrderState());
    }

    @Override
    public boolean loadData() {
        // The order number comes from the arguments; retries and giving up after three requests
        // happen in the presenter.
        presenter.queryOrderState(orderNo);
        return false;
    }

    @OnClick({R.id.single_btn, R.id.finish_btn, R.id.variable_btn})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.single_btn:
            case R.id.finish_btn:
                // Only the finish button reports RESULT_OK to the caller; the single button closes
                // without setting a result.
                if (view.getId() == R.id.finish_btn) {
                    requireActivity().setResult(Activity.RESULT_OK);
                }
                finishActivity();
                break;
            case R.id.variable_btn:
                // The unboxing needs a tag to be present; only showPaySuccess and showPayFailed
                // set it, the same methods that show the two-button row holding this button. Tag 1
                // opens the payment record list for a batch and leaves this screen open, or
                // finishes for a single payment; tag 3 finishes.
                int tag = (int) view.getTag();
                if (tag == 1) {
                    if (isBatchPay) {
                        startActivity(new Intent(getActivity(), ParkingPayRecordListActivity.class));
                    } else {
                        finishActivity();
                    }
                } else if (tag == 3) {
                    finishActivity();
                }
                break;
        }
    }

    private void finishActivity() {
        requireActivity().finish();
    }
}
