/*
 * Lists a vehicle's unpaid parking records with checkboxes, a select-all box and a bottom bar that
 * totals the selection, and runs batch payment of the checked records. The presenter is built from
 * the plate list in the fragment arguments and owns the records and their checked state. It calls
 * back through showRecords, updateSummary, notifyItemChanged and the load-more hooks, while taps
 * on rows, the select-all row and the pay button are forwarded to it. Paying goes from goToPay to
 * a pay-method dialog to startBatchPay. The payment result either opens the order check screen or
 * sets payPending, so that onResume asks the user whether payment finished.
 */
package com.hikvision.park.bag.arrears;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.analytics.Analytics;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.compat.adapter.CommonAdapter;
import com.hikvision.park.common.compat.adapter.base.ViewHolder;
import com.hikvision.park.common.dialog.ChoosePayMethodDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.PaymentHandler;
import com.hikvision.park.common.payment.OrderBean2;
import com.hikvision.park.common.payment.PaymentConfig;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.park.checkorder.BillOrderCheckActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BagArrearsPayListFragment extends BaseMvpFragment<BagArrearsPayListPresenter> implements
        BagArrearsPayListView {
    /**
     * Views bound by ButterKnife in onCreateView; they are valid only until unbinder.unbind() runs
     * in onDestroyView.
     */
    @BindView(R.id.bottom_pay_layout)
    LinearLayout mBottomPayLayout;
    @BindView(R.id.all_chk)
    CheckBox mAllChk;
    @BindView(R.id.bill_count_tv)
    TextView mBillCountTv;
    @BindView(R.id.pay_amount_tv)
    TextView mPayAmountTv;
    @BindView(R.id.batch_pay_btn)
    Button mBatchPayBtn;

    @BindView(R.id.arrears_list_rv)
    RecyclerView mArrearsListRv;

    Unbinder unbinder;
    /**
     * Set only in showRecords. dismissLoading and showNoMoreData dereference it, so neither may
     * run before the first showRecords call.
     */
    private CommonAdapter<ModifierData<ParkRecordInfo, Boolean>> adapter;
    /**
     * orderNo and payAmount keep the last payment result from onPayResult and are what
     * openBillOrderCheck sends, so they must be set before that screen is opened.
     */
    private String orderNo;
    private int payAmount;


    // 支付完成，但是等待缴费支付 时为 true
    private boolean payPending;

    /**
     * mPayAmountTv 中的文字
     */
    private SpannableString buildAmountSpan(int totalAmount, int payAmount) {
        String text;
        SpannableString ss;

        int rmbIndex0;
        int rmbIndex1 = 0;
        // With no discount (totalAmount equals payAmount) only one amount is shown, and everything
        // from its currency sign to the end is orange-red. Amounts are in fen and are converted by
        // fen2yuan for display.
        if (totalAmount == payAmount) {
            text = getString(R.string.batch_pay_amount_format, AmountUtils.fen2yuan(payAmount));
            ss = new SpannableString(text);
            rmbIndex1 = text.indexOf(getString(R.string.rmb_sign));
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_red)), rmbIndex1, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With a discount the text holds the full amount, then the payable one. The first
            // currency sign starts the full amount and the second starts the payable amount. Both
            // format strings must contain the sign, because a missing one gives indexOf -1, which
            // setSpan rejects.
            text = getString(R.string.batch_pay_amount_s_s, AmountUtils.fen2yuan(totalAmount),
                    AmountUtils.fen2yuan(payAmount));
            ss = new SpannableString(text);
            rmbIndex0 = text.indexOf(getString(R.string.rmb_sign));
            rmbIndex1 = text.indexOf(getString(R.string.rmb_sign), rmbIndex0 + 1);
            // The full amount is greyed, shrunk to 12dp and struck through from its sign up to
            // rmbIndex1 - 1, leaving the one character before the second sign unstyled. The
            // payable amount is orange-red from its sign to the end.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.form_light_gray)), rmbIndex0,
                    rmbIndex1 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(12, true), rmbIndex0, rmbIndex1 - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StrikethroughSpan(), rmbIndex0, rmbIndex1 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_red)), rmbIndex1, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    /**
     * 打开订单详情
     */
    private void openBillOrderCheck() {
        // The order number, amount and is_batch_pay true travel in a nested bundle stored under
        // the extra key "bundle".
        Intent intent = new Intent(getActivity(), BillOrderCheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_no", this.orderNo);
        bundle.putInt("pay_amount", this.payAmount);
        bundle.putBoolean("is_batch_pay", true);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 停车清单详情
     */
    private void openParkRecordDetail(ParkRecordInfo record) {
        // The record is identified to the detail screen by its unique id, park id and record id,
        // nested under the extra key "bundle" in the same way as openBillOrderCheck.
        Intent intent = new Intent(this.getActivity(), ParkRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", record.getUniqueId());
        bundle.putLong("park_id", record.getParkId());
        bundle.putLong("record_id", record.getRecordId());
        intent.putExtra("bundle", bundle);
        this.activity.startActivity(intent);
    }


    private void bindRecordItem(ViewHolder holder, ParkRecordInfo record, boolean chk, int pos) {
        String feeStr;
        int parkState = record.getParkState();
        // State 1 hides the total park time and binds neither the checkbox nor its click handler.
        // Every other state makes the row checkable: a tap on item_check_layout asks the presenter
        // to toggle this position, and the checkbox mirrors chk.
        if (parkState == 1) {
            holder.setVisible(R.id.park_total_time_tv, false);
        } else {
            holder.setOnClickListener(R.id.item_check_layout, (view) -> this.presenter.toggleItem(pos));
            holder.setChecked(R.id.item_chk, chk);
            holder.setVisible(R.id.park_total_time_tv, true);
            holder.setText(R.id.park_total_time_tv, getString(R.string.park_time_colon, record.getParkPeriodTime()));
        }

        holder.setText(R.id.park_in_time_tv, record.getParkStartTime());
        holder.setText(R.id.plate_num_tv, record.getPlateNo());
        holder.setText(R.id.park_name_tv, record.getParkingName());

        int stringId;

        // State 2 is shown as arrears with a fee; any other state hides the fee and uses the
        // R.string.ing label.
        if (parkState == 2) {
            Integer shouldPayLeft = record.getShouldPayLeft();
            TextView feeTv = (TextView) holder.getView(R.id.fee_tv);
            feeTv.setVisibility(View.VISIBLE);
            // A null remaining amount shows an empty fee.
            if (shouldPayLeft == null) {
                feeStr = "";
                feeTv.setText(feeStr);
            } else {

                String expectedAmount = getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(record.getShouldExpectedPayLeft()));

                TextView fullFeeTv = (TextView) holder.getView(R.id.full_fee_tv);
                // When the expected and actual remaining amounts match, the fee line shows the
                // expected amount after the arrearage label and the full-fee line is hidden. When
                // they differ, the full-fee line shows the expected amount struck through and the
                // fee line shows the actual one. For example, expected 1000 fen and actual 800 fen
                // show the 1000-fen amount struck through above the 800-fen amount.
                if (record.getShouldExpectedPayLeft() == record.getShouldActualPayLeft()) {
                    feeTv.setText(this.buildArrearsText(expectedAmount, false));
                    fullFeeTv.setVisibility(View.GONE);
                } else {
                    fullFeeTv.setVisibility(View.VISIBLE);
                    fullFeeTv.setText(this.buildArrearsText(expectedAmount, true));
                    feeStr = getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(record.getShouldActualPayLeft()));
                    feeTv.setText(feeStr);
                }
            }

            stringId = R.string.parking_arrears;
        } else {
            holder.setVisible(R.id.fee_tv, false);
            stringId = R.string.ing;
        }

        holder.setText(R.id.park_state_tv, getString(stringId));

    }

    private SpannableString buildArrearsText(String arrearsText, boolean hasDiscount) {
        // Formatting with an empty argument gives the label alone, so title.length() is where the
        // amount begins, provided the placeholder ends the format string.
        String text = getString(R.string.arrearage_format, arrearsText);
        String title = getString(R.string.arrearage_format, "");
        SpannableString ss = new SpannableString(text);
        // A discounted amount is greyed, set to 12dp and struck through. The label itself is
        // always given the title text colour and 12dp size.
        if (hasDiscount) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.form_light_gray)), title.length(),
                    ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(12, true), title.length(), ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StrikethroughSpan(), title.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.form_title_text_color)), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private SpannableString buildBillCountText(int billCount) {
        String text = getString(R.string.bill_count_format, billCount);
        SpannableString ss = new SpannableString(text);
        // Colouring runs from the first occurrence of the count's digits to the end of the text;
        // for example, billCount 3 is highlighted from the first "3".
        int countIndex = text.indexOf(String.valueOf(billCount));
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_red)), countIndex, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private View createEmptyView(RecyclerView rv) {
        // The view is inflated against the RecyclerView without attaching, so it gets list layout
        // params; showRecords hands it to the adapter as the empty view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_for_arrears_list, rv, false);
        TextView emptyTipTv = view.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_arrears_record);
        return view;
    }

    @Override
    public void hideBottomPayLayout() {
        this.mBottomPayLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRecords(List<ModifierData<ParkRecordInfo, Boolean>> records) {
        // A new adapter is built over the presenter's list on each call. convert and the click
        // handler both read this same records list, so it must stay in step with what the adapter
        // shows.
        adapter = new CommonAdapter<ModifierData<ParkRecordInfo, Boolean>>(R.layout
                .park_record_list_item_with_check_layout, records) {
            @Override
            protected void convert(ViewHolder holder, ModifierData<ParkRecordInfo, Boolean> item, int position) {
                ParkRecordInfo record = item.getData();
                // The mod value is the row's checked flag and must not be null, because it is
                // unboxed to boolean.
                boolean chk = item.getMod();
                BagArrearsPayListFragment.this.bindRecordItem(holder, record, chk, position);
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ParkRecordInfo record = records.get(position).getData();
                // An analytics event is logged before the record's detail screen opens.
                Analytics.onEventWithLabel(BagArrearsPayListFragment.this.getActivity(), "bill_details_parked",
                        "\u505c\u8f66\u7f34\u8d39\uf99c\u8868\u5165\u53e3");
                BagArrearsPayListFragment.this.openParkRecordDetail(record);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter.setEmptyView(this.createEmptyView(this.mArrearsListRv));
        // Load-more is enabled, so scrolling to the end asks the presenter for the next page; the
        // presenter answers through dismissLoading or showNoMoreData.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> BagArrearsPayListFragment.this.presenter.loadMore(), this.mArrearsListRv);
        this.mArrearsListRv.setAdapter(adapter);
    }


    public void startBatchPay(final List<String> arrearsIds, final int amount, final int recordCount,
                              String title, final int payType, String alipayAppId) {
        // The order is built from the checked arrears ids, the total amount in fen and the record
        // count. Payment then starts with the chosen pay type and app id, and results come back
        // through the listener below.
        PaymentHandler.Builder builder = new PaymentHandler.Builder(this.getActivity());
        OrderBean2 order = new OrderBean2();
        order.items = arrearsIds;
        order.amount = amount;
        order.count = recordCount;
        order.title = title;
        builder.withParams(order);
        builder.withPayType(payType);
        builder.withAlipayAppId(alipayAppId);
        builder.withListener(new PaymentHandler.PayListener() {
            @Override
            public void onPayMessage(int messageCode, String message) {
                // Any pay message is reported to analytics as an unsuccessful purchase and shown
                // as a toast.
                this.reportPurchase(false);
                ToastUtils.showShortToast(BagArrearsPayListFragment.this.activity, message, false);
            }

            @Override
            public void onPayResult(String orderNo, boolean payResult) {
                // Every result is reported as a purchase, and the order number and amount are kept
                // for openBillOrderCheck.
                this.reportPurchase(true);
                BagArrearsPayListFragment.this.orderNo = orderNo;
                BagArrearsPayListFragment.this.payAmount = amount;
                // Pay type 3 opens the order check at once, whatever payResult says. Otherwise a
                // success opens it after a 200 ms delay on the main thread, and a non-success sets
                // payPending so that onResume asks the user on return.
                if (payType == 3) {
                    BagArrearsPayListFragment.this.openBillOrderCheck();
                } else if (payResult) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> BagArrearsPayListFragment.this.openBillOrderCheck(), 200L);
                } else {
                    BagArrearsPayListFragment.this.payPending = true;
                }
            }

            private void reportPurchase(boolean result) {
                Analytics.onPurchaseEvent(BagArrearsPayListFragment.this.getActivity(), "purchase_bill", "账单缴费", "账单批量缴费", payType, amount, null, result);
            }
        });
        PaymentHandler payment = builder.build();
        payment.startPay();
    }


    @Override
    public void dismissLoading() {
        // Refreshing all rows picks up records the presenter appended to the shared list; the
        // second call ends the current load-more round.
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

    }

    @Override
    public void showNoMoreData() {
        // Tells the adapter that no further pages exist, so load-more stops asking.
        adapter.loadMoreEnd();
    }

    @Override
    public void updateSummary(boolean allChk, int billCount, int totalAmount, int payAmount) {
        // The select-all box is only changed when its state differs from allChk.
        if (this.mAllChk.isChecked() != allChk) {
            this.mAllChk.setChecked(allChk);
        }

        this.mBillCountTv.setText(this.buildBillCountText(billCount));
        // totalAmount and payAmount are in fen; buildAmountSpan strikes through the total when the
        // two differ.
        this.mPayAmountTv.setText(this.buildAmountSpan(totalAmount, payAmount));
        this.mBottomPayLayout.setVisibility(View.VISIBLE);
        // A single bill shows the plain payment label, and any other count shows the batch-pay
        // label.
        this.mBatchPayBtn.setText(billCount == 1 ? R.string.payment : R.string.batch_pay);
    }

    @Override
    public void notifyItemChanged(int pos) {
        // Refreshes one row after the presenter toggles it; requireNonNull throws if this runs
        // before showRecords has set an adapter.
        Objects.requireNonNull(this.mArrearsListRv.getAdapter()).notifyItemChanged(pos);
    }

    @OnClick({R.id.batch_pay_btn})
    public void onBatchPayBtnClicked() {
        this.presenter.batchPay();
    }

    /**
     * 切换全选状态
     */
    @OnClick({R.id.check_all_layout})
    public void onCheckAllLayoutClick() {
        // Flips the current state, lets the presenter apply it, then shows the new state on the
        // box.
        boolean selectAll = !this.mAllChk.isChecked();
        this.presenter.selectAll(selectAll);
        this.mAllChk.setChecked(selectAll);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrears_pay_list, container, false);
        // Binding must come before the list setup below, which uses the bound mArrearsListRv; the
        // unbinder is released in onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
        this.mArrearsListRv.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mArrearsListRv.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, 0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.pay_parking_arrears));
        // After a payment that came back without success, the user is asked whether payment
        // finished, and confirming opens the order check with the stored order number and amount.
        // payPending is cleared right after the dialog is shown, so the question comes up once per
        // such payment.
        if (this.payPending) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setMessage(getString(R.string.bill_pay_is_finish));
            dialog.setButtonTexts(getString(R.string.un_finish_pay),
                    getString(R.string.finish_pay));
            dialog.setOnResultListener((result) -> {
                if (result) {
                    this.openBillOrderCheck();
                }

            });
            dialog.show(this.getChildFragmentManager(), null);
            this.payPending = false;
        }

    }

    @Override
    public void showPayEmpty() {
        ToastUtils.showShortToast(this.getActivity(), R.string.check_the_batch_pay_bills, false);
    }

    @Override
    public BagArrearsPayListPresenter createPresenter() {

        //创建一个presenter
        Bundle arguments = this.getArguments();
        // plate_list holds the ArrayList of PlateInfo that BagableParkingListFragment puts on the
        // intent and BagArrearsPayListActivity copies into these arguments. With no arguments, the
        // presenter gets null.
        List<PlateInfo> plateInfoList = null;
        if (arguments != null) {
            plateInfoList = (List<PlateInfo>) arguments.getSerializable("plate_list");
        }

        return new BagArrearsPayListPresenter(plateInfoList);
    }

    @Override
    public boolean loadData() {
        // Hides the pay bar and loads from page 0; returns true so the loading indicator shows.
        this.mBottomPayLayout.setVisibility(View.GONE);
        this.presenter.loadPage(0L);
        return true;
    }


    @Override
    public void goToPay(final List<String> arrearsIds, final int amount, final int recordCount,
                        String title, final PaymentConfig paymentConfig) {
        // Shows the pay-method dialog with the cost, the supported methods, a confirm button and
        // the account balance; choosing a method starts the batch pay with that type and the
        // config's app id.
        ChoosePayMethodDialog dialog = new ChoosePayMethodDialog();
        dialog.setOnPayMethodSelectedListener(new ChoosePayMethodDialog.OnPayMethodSelectedListener() {
            @Override
            public void onPayMethodSelected(int selectedPayType) {
                BagArrearsPayListFragment.this.startBatchPay(arrearsIds, amount, recordCount, title, selectedPayType, paymentConfig.getAlipayAppId());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("cost", amount);
        // The payment sequence list is cast to Serializable for the bundle, so the config must
        // return a serializable list such as an ArrayList.
        bundle.putSerializable("support_methods", (Serializable) paymentConfig.getPaymentSeqList());
        bundle.putBoolean("show_confirm_btn", true);
        bundle.putInt("balance", paymentConfig.getBalance());
        dialog.setArguments(bundle);
        dialog.show(this.getChildFragmentManager(), null);
    }
}
