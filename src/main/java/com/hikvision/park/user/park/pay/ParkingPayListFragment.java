/*
 * Shows the parking records for one passed-in plate, or for the user when no plate is given, and
 * lets the user select state-2 records and pay them together. loadData asks the presenter for
 * records, and showBillRecords binds them. Row and header taps go to the presenter's
 * toggleSelection and selectAll, and it answers through refreshItem and updateBillSummary. The pay
 * button leads through payBatch to showPayMethodDialog and then startPayment. The payment result
 * is kept in orderNo, payAmount and two flags that onResume reads to reload the list or ask the
 * user whether payment finished.
 */
package com.hikvision.park.user.park.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.analytics.Analytics;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ChoosePayMethodDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.PaymentHandler;
import com.hikvision.park.common.payment.OrderBean2;
import com.hikvision.park.common.payment.PaymentConfig;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.park.checkorder.BillOrderCheckActivity;
import com.hikvision.park.user.park.pay.others.PayForOthersActivity;
import com.hikvision.park.user.vehicle.binding.PlateBindingActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * The presenter comes from createPresenter and is used through the inherited presenter field; the
 * PayListView methods below are the calls it makes back into this screen.
 */
public class ParkingPayListFragment extends BaseMvpFragment<BatchPayPresenter> implements PayListView {

    @BindView(R.id.bill_list_recycler_view)
    RecyclerView mBillListRecyclerView;
    @BindView(R.id.bill_count_tv)
    TextView mBillCountTv;
    @BindView(R.id.pay_amount_tv)
    TextView mPayAmountTv;
    @BindView(R.id.bottom_pay_layout)
    LinearLayout mBottomPayLayout;
    @BindView(R.id.batch_pay_btn)
    Button mBatchPayBtn;
    /**
     * Assigned in onCreateView and released in onDestroyView; after that the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * 车牌号
     */
    private String plateNo;
    /**
     * 车牌颜色
     */
    private int plateColor;

    /**
     * Inflated anew by each showBillRecords call and null until the first one, which is why
     * onResume checks it before refreshing.
     */
    private View emptyView;

    /**
     * Payment order id from the latest onPayResult, handed to the order check screen.
     */
    private String orderNo;
    /**
     * The amount passed to startPayment for that same payment, handed on with orderNo.
     */
    private int payAmount;
    /**
     * Set when a payment returns without a confirmed success; onResume consumes it once by showing
     * a confirm dialog and clearing it.
     */
    private boolean confirmPending;
    /**
     * True after the user has been sent to the order check screen, so the next onResume reloads
     * records; refreshList clears it again.
     */
    private boolean payReturned = false;

    /**
     * Colours from the first occurrence of the count's digits to the end of the text, so any words
     * after the number are coloured too. The format must contain the count as digits, or indexOf
     * gives -1, which setSpan rejects.
     */
    private SpannableString buildBillCountText(int count) {
        String billCountStr = getString(R.string.bill_count_format, count);
        SpannableString spanString = new SpannableString(billCountStr);
        int startIndex = billCountStr.indexOf(String.valueOf(count));
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.orange_red));
        spanString.setSpan(span, startIndex, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * With equal sums, everything from the first currency sign onward is orange-red. Otherwise the
     * format holds two amounts: the expected one, from its sign up to one char before the second
     * sign, is greyed, shrunk to 12 dip and struck through, and the actual one, from the second
     * sign to the end, is orange-red. For example, expected 1000 and actual 800 show the first
     * amount crossed out and the second highlighted.
     */
    private SpannableString buildPayAmountText(int expectedAmount, int actualAmount) {
        SpannableString spanString;
        // In the equal-sums branch this ends up holding the index of the only sign.
        int secondRmbSignIdx;
        ForegroundColorSpan span;
        if (expectedAmount == actualAmount) {
            String totalStr = getString(R.string.batch_pay_amount_format, AmountUtils.fen2yuan(actualAmount));
            spanString = new SpannableString(totalStr);
            // 第一个"¥"
            secondRmbSignIdx = totalStr.indexOf(getString(R.string.rmb_sign));
            span = new ForegroundColorSpan(getResources().getColor(R.color.orange_red));
        } else {
            String str = getString(R.string.batch_pay_amount_s_s, AmountUtils.fen2yuan(expectedAmount), AmountUtils.fen2yuan(actualAmount));
            spanString = new SpannableString(str);
            // 第一个"¥"
            int firstRmbSignIdx = str.indexOf(getString(R.string.rmb_sign));
            // 第二个"¥"
            secondRmbSignIdx = str.indexOf(getString(R.string.rmb_sign), firstRmbSignIdx + 1);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.form_light_gray));
            spanString.setSpan(graySpan, firstRmbSignIdx, secondRmbSignIdx - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(12, true), firstRmbSignIdx, secondRmbSignIdx - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StrikethroughSpan(), firstRmbSignIdx, secondRmbSignIdx - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span = new ForegroundColorSpan(getResources().getColor(R.color.orange_red));
        }
        spanString.setSpan(span, secondRmbSignIdx, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * Sends the stored orderNo and payAmount in a "bundle" extra with the batch flag set, then
     * hides the pay bar. Callers set payReturned after calling it, so returning here reloads the
     * list.
     */
    private void jumpToBillOrderCheck() {
        Intent intent = new Intent(getActivity(), BillOrderCheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderNo);
        bundle.putInt("pay_amount", payAmount);
        bundle.putBoolean("is_batch_pay", true);
        intent.putExtra("bundle", bundle);
        startActivity(intent);

        hideBottomPayLayout();
    }

    /**
     * Only state-2 records are checked; others are skipped, so an empty list or one with no
     * state-2 record counts as all checked.
     */
    private boolean isAllChecked(List<ModifierData<ParkRecordInfo, Boolean>> billList) {
        for (ModifierData<ParkRecordInfo, Boolean> modifierData : billList) {
            if (modifierData.getData().getParkState() == 2 && !modifierData.getMod()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs emptyView to be inflated. It runs again on each resume, so the add-vehicle prompt
     * switches to the plain no-records text once a user id exists or a plate was passed.
     */
    private void refreshEmptyView() {
        TextView tipTv = emptyView.findViewById(R.id.empty_tip_tv);
        Button addVehicleBtn = emptyView.findViewById(R.id.btn);
        // 没有用户信息且未传入车牌号时，提示先添加车辆
        if (session.getUserId() == null && TextUtils.isEmpty(plateNo)) {
            tipTv.setText(R.string.check_bill_only_after_adding_vehicle);
            addVehicleBtn.setVisibility(View.VISIBLE);
            addVehicleBtn.setText(R.string.add_vehicle);
            addVehicleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PlateBindingActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            tipTv.setText(R.string.no_park_record);
            addVehicleBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Binds from the full billList rather than the single item so the header logic can compare a
     * row with its neighbour. Headers assume the list is grouped by state.
     */
    private void bindRecordItem(ViewHolder holder, List<ModifierData<ParkRecordInfo, Boolean>> billList,
                                int position) {
        ParkRecordInfo parkRecord = billList.get(position).getData();
        int parkState = parkRecord.getParkState();
        // 显示item头部标题
        if (position == 0 || billList.get(position - 1).getData().getParkState() != parkState) {
            TextView titleTv = holder.getView(R.id.title_tv);
            holder.setText(R.id.title_tv, getString(parkState == 1 ? R.string.parking_unfinished : R.string.merge_pay));
            holder.setVisible(R.id.title_tv, true);
            // The state-2 header doubles as a select-all toggle: its icon reflects isAllChecked
            // over the whole list, and a tap asks the presenter for the opposite state.
            if (parkState == 2) {
                boolean allChecked = isAllChecked(billList);
                titleTv.setCompoundDrawablesWithIntrinsicBounds(allChecked ?
                        R.drawable.chk_selected_for_batch_pay : R.drawable.chk_unselected_for_batch_pay, 0, 0, 0);
                titleTv.setClickable(true);
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.selectAll(!allChecked);
                    }
                });
            } else {
                // Row views are recycled, so a state-1 header must drop the icon and click
                // handling left over from an earlier state-2 binding.
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                titleTv.setClickable(false);
            }
        } else {
            holder.setVisible(R.id.title_tv, false);
        }
        // State-1 rows show no checkbox and no duration. State-2 rows get a check area that
        // toggles this position through the presenter, and their checkbox mirrors the row's
        // Boolean modifier.
        if (parkState == 1) {
            holder.setVisible(R.id.item_check_layout, false);
            holder.setVisible(R.id.park_total_time_tv, false);
        } else {
            holder.setVisible(R.id.item_check_layout, true);
            holder.setOnClickListener(R.id.item_check_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleSelection(position);
                }
            });
            holder.setChecked(R.id.item_chk, billList.get(position).getMod());
            // 车辆停车时长
            holder.setVisible(R.id.park_total_time_tv, true);
            holder.setText(R.id.park_total_time_tv, getString(R.string.park_time_colon, parkRecord.getParkPeriodTime()));
        }
        // 车辆入场时间
        holder.setText(R.id.park_in_time_tv, parkRecord.getParkStartTime());
        // 车牌号码
        holder.setText(R.id.plate_num_tv, parkRecord.getPlateNo());
        // 停车地点
        holder.setText(R.id.park_name_tv, parkRecord.getParkingName());

        int parkStateId;
        // State-2 rows show the amount left. With no shouldPayLeft the fee is blank. When the
        // expected and actual amounts match, only the expected amount shows. Otherwise the
        // expected amount is struck through on the full-fee line and the actual amount goes in
        // fee_tv.
        if (parkState == 2) {
            Integer shouldPayLeft = parkRecord.getShouldPayLeft();
            TextView feeTv = holder.getView(R.id.fee_tv);
            // Made visible explicitly because a recycled state-1 row may have hidden it.
            feeTv.setVisibility(View.VISIBLE);
            if (shouldPayLeft == null) {
                feeTv.setText("");
                holder.setVisible(R.id.full_fee_tv, false);
            } else {
                String shouldPayText = getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(parkRecord.getShouldExpectedPayLeft()));
                TextView fullFeeTv = holder.getView(R.id.full_fee_tv);
                if (parkRecord.getShouldExpectedPayLeft() == parkRecord.getShouldActualPayLeft()) {
                    feeTv.setText(buildArrearageText(shouldPayText, false));
                    fullFeeTv.setVisibility(View.GONE);
                } else {
                    fullFeeTv.setVisibility(View.VISIBLE);
                    fullFeeTv.setText(buildArrearageText(shouldPayText, true));
                    String feeText = getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(parkRecord.getShouldActualPayLeft()));
                    feeTv.setText(feeText);
                }
            }
            parkStateId = R.string.parking_arrears;
        } else {
            // 在场中，金额暂不展示
            holder.setVisible(R.id.fee_tv, false);
            holder.setVisible(R.id.full_fee_tv, false);
            parkStateId = R.string.ing;
        }
        holder.setText(R.id.park_state_tv, getString(parkStateId));
    }

    /**
     * Finds the label prefix length by formatting arrearage_format with an empty amount, which
     * assumes the amount sits at the end of the format. The prefix is always title-coloured at 12
     * dip, and the amount part is greyed, shrunk and struck through only when showOriginFee is
     * true.
     */
    private SpannableString buildArrearageText(String shouldPayText, boolean showOriginFee) {
        String arrearageStr = getString(R.string.arrearage_format, shouldPayText);
        String arrearageFormatStr = getString(R.string.arrearage_format, "");
        SpannableString arrearageSpanStr = new SpannableString(arrearageStr);
        if (showOriginFee) {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.form_light_gray));
            arrearageSpanStr.setSpan(span, arrearageFormatStr.length(), arrearageSpanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            arrearageSpanStr.setSpan(new AbsoluteSizeSpan(12, true), arrearageFormatStr.length(),
                    arrearageSpanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            arrearageSpanStr.setSpan(new StrikethroughSpan(), arrearageFormatStr.length(),
                    arrearageSpanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        ForegroundColorSpan arrearageFormatSpan = new ForegroundColorSpan(getResources().getColor(R.color.form_title_text_color));
        arrearageSpanStr.setSpan(arrearageFormatSpan, 0, arrearageFormatStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        arrearageSpanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, arrearageFormatStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return arrearageSpanStr;
    }

    @Override
    public void hideBottomPayLayout() {
        // Also hidden after each jump to the order check screen; updateBillSummary shows it again.
        mBottomPayLayout.setVisibility(View.GONE);
    }

    /**
     * 跳转到停车记录详情
     *
     * @param info 目标记录详情
     */
    public void openParkRecordDetail(ParkRecordInfo info) {
        // Calls getActivity() directly, so the fragment must still be attached when a row is
        // tapped.
        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", info.getUniqueId());
        bundle.putLong("park_id", info.getParkId());
        bundle.putLong("record_id", info.getRecordId());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Builds an order from the presenter's arrears ids, amount, count and auth code, and starts
     * the chosen pay type. onPayMessage logs a failed purchase and toasts the message. onPayResult
     * logs success and stores the order id and amount before branching.
     */
    public void startPayment(List<String> arrearsIds, int amount, int recordsCount, String authCode,
                             int payType, String alipayAppId) {
        PaymentHandler.Builder builder = new PaymentHandler.Builder(getActivity());
        OrderBean2 orderBean = new OrderBean2();
        orderBean.items = arrearsIds;
        orderBean.amount = amount;
        orderBean.count = recordsCount;
        orderBean.authCode = authCode;
        builder.withParams(orderBean);
        builder.withPayType(payType);
        builder.withAlipayAppId(alipayAppId);
        builder.withListener(new PaymentHandler.PayListener() {
            @Override
            public void onPayMessage(int status, String errMsg) {
                trackPayment(false);
                ToastUtils.showShortToast(activity, errMsg, false);
            }

            @Override
            public void onPayResult(String payOrderId, boolean isPaySuccess) {
                trackPayment(true);
                orderNo = payOrderId;
                payAmount = amount;
                // Pay type 3 goes straight to the order check. A reported success goes there after
                // a 200 ms delay on the main thread. Any other result waits for the user to
                // confirm in onResume.
                if (payType == 3) {
                    jumpToBillOrderCheck();
                    payReturned = true;
                } else if (isPaySuccess) {
                    // 支付成功，延迟跳转到账单核对页面
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // The view may be destroyed during the delay; without this check
                        // jumpToBillOrderCheck would touch view fields that unbind has set to
                        // null.
                        if (getView() == null) return;
                        jumpToBillOrderCheck();
                        payReturned = true;
                    }, 200);
                } else {
                    // 支付结果未确定，回到页面时请用户确认
                    confirmPending = true;
                }
            }

            // Both callbacks log the same purchase event with pay type and amount, and only the
            // success flag differs; onPayResult passes true whether or not isPaySuccess is set.
            private void trackPayment(boolean success) {
                Analytics.onPurchaseEvent(getActivity(), "purchase_bill",
                        "账单缴费", "账单批量缴费",
                        payType, amount, null, success);
            }
        });
        builder.build().startPay();
    }

    @Override
    public void refreshItem(int position) {
        // Needs showBillRecords to have set an adapter first, or getAdapter() returns null.
        mBillListRecyclerView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void showBillRecords(List<ModifierData<ParkRecordInfo, Boolean>> billList) {
        // Each call replaces the adapter and empty view. Rows read billList itself at bind time,
        // so changes made to this list object show after refreshItem or refreshList.
        CommonAdapter<ModifierData<ParkRecordInfo, Boolean>> adapter = new CommonAdapter<ModifierData<ParkRecordInfo, Boolean>>(getActivity(), R.layout.park_record_list_item_with_check_layout, billList) {
            @Override
            protected void convert(ViewHolder holder, ModifierData<ParkRecordInfo, Boolean> modifierData, int position) {
                bindRecordItem(holder, billList, position);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ParkRecordInfo record = billList.get(position).getData();
                String event = record.getParkState() == 1 ? "bill_details_parking" : "bill_details_parked";
                Analytics.onEventWithLabel(getActivity(), event, "\u505c\u8f66\u7f34\u8d39\uf99c\u8868\u5165\u53e3");
                openParkRecordDetail(record);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper shows emptyView when billList is empty; it is refreshed before attaching so
        // its text matches the current user and plate.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_with_button, mBillListRecyclerView, false);
        refreshEmptyView();
        emptyWrapper.setEmptyView(emptyView);
        mBillListRecyclerView.setAdapter(emptyWrapper);
    }

    @Override
    public void updateBillSummary(int selectedBillCount, int expectedAmount, int actualAmount) {
        mBillCountTv.setText(buildBillCountText(selectedBillCount));
        mPayAmountTv.setText(buildPayAmountText(expectedAmount, actualAmount));
        mBottomPayLayout.setVisibility(View.VISIBLE);
        mBatchPayBtn.setText(selectedBillCount == 1 ? R.string.payment : R.string.batch_pay);
    }

    @Override
    public boolean loadData() {
        // plateNo stays null and plateColor 0 when no arguments were passed.
        presenter.loadRecords(plateNo, plateColor);
        return false;
    }

    @Override
    public void showPayMethodDialog(List<String> arrearsIds, int amount, int recordsCount, String authCode, PaymentConfig paymentConfig) {
        // 弹出支付方式选择框
        ChoosePayMethodDialog dialog = new ChoosePayMethodDialog();
        // The chosen pay type feeds startPayment with the same order data plus the config's app
        // id.
        dialog.setOnPayMethodSelectedListener(new ChoosePayMethodDialog.OnPayMethodSelectedListener() {
            @Override
            public void onPayMethodSelected(int payType) {
                startPayment(arrearsIds, amount, recordsCount, authCode, payType, paymentConfig.getAlipayAppId());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("cost", amount);
        // The list is cast to Serializable, so the presenter's list object must implement it or
        // the cast throws.
        bundle.putSerializable("support_methods", (Serializable) paymentConfig.getPaymentSeqList());
        bundle.putBoolean("show_confirm_btn", true);
        bundle.putInt("balance", paymentConfig.getBalance());
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void refreshList() {
        // 刷新列表
        mBillListRecyclerView.getAdapter().notifyDataSetChanged();
        // Clearing the flag stops later resumes from reloading until another payment reaches the
        // order check screen.
        payReturned = false;
    }

    @OnClick(R.id.batch_pay_btn)
    public void onBatchPayBtnClicked() {
        // 点击批量缴费
        presenter.payBatch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            plateNo = bundle.getString("plate_no");
            plateColor = bundle.getInt("plate_color");
        }
        // The options menu is offered only when no plate was passed in.
        setHasOptionsMenu(TextUtils.isEmpty(plateNo));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items the host activity added, so only the pay-for-others entry
        // shows.
        menu.clear();
        inflater.inflate(R.menu.pay_for_others, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_pay_list, container, false);
        // Must run before the recycler setup below, since the bound fields stay null until this
        // assigns them.
        unbinder = ButterKnife.bind(this, view);
        mBillListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBillListRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 0, 0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; anything arriving later, such as a delayed payment result,
        // must check getView() first.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.pay_for_others) {
            return false;
        }
        Intent intent = new Intent(getActivity(), PayForOthersActivity.class);
        startActivity(intent);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same no-plate test as onCreate to pick the title.
        setTitle(getString(TextUtils.isEmpty(plateNo) ? R.string.pay_parking_fee : R.string.pay_for_others));
        if (emptyView != null) {
            refreshEmptyView();
        }
        // After a return from the order check screen, reloads the records from the presenter.
        if (payReturned) {
            presenter.loadRecords(plateNo, plateColor);
        }
        // Asks the user whether the unconfirmed payment finished. A positive answer opens the
        // order check with the stored order; a negative one leaves the list unchanged. The flag is
        // cleared right away, so the dialog shows once per payment.
        if (confirmPending) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setMessage(getString(R.string.bill_pay_is_finish));
            dialog.setButtonTexts(getString(R.string.un_finish_pay), getString(R.string.finish_pay));
            dialog.setOnResultListener(result -> {
                if (result) {
                    jumpToBillOrderCheck();
                    payReturned = true;
                }
            });
            dialog.show(getChildFragmentManager(), null);
            confirmPending = false;
        }
    }

    @Override
    public void showCheckBatchPayHint() {
        ToastUtils.showShortToast(getActivity(), R.string.check_the_batch_pay_bills, false);
    }

    @Override
    public BatchPayPresenter createPresenter() {
        return new BatchPayPresenter();
    }
}
