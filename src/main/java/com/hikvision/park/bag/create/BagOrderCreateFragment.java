/*
 * Drives the screen for buying a bag order, or renewing one when a bag id is present, for a
 * parking group and a list of plates. BagCreatePresenter is built from the fragment arguments and
 * calls the BagCreateView methods here to show the plate, the package choices, the dates and the
 * fee. User actions on the radio buttons, package dialog, date picker and pay button are passed
 * back to the presenter. submitBagOrder hands a PaymentInfo to PaymentHandler, and its callback
 * either opens BagOrderCheckActivity or sets payPending, which onResume turns into a confirm
 * dialog. The duration, plateList, renewBagId, startTime and orderNo fields carry state from
 * submitBagOrder and the payment callback into goToOrderCheck.
 */
package com.hikvision.park.bag.create;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.logging.PLog;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.bag.arrears.BagArrearsPayListActivity;
import com.hikvision.park.bag.checkorder.BagOrderCheckActivity;
import com.hikvision.park.bag.suitableparkings.SuitableParkingListActivity;
import com.hikvision.park.choosepaymethod.ChoosePayMethodFragment;
import com.hikvision.park.common.activity.CommonWebViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ChoosePackageDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.PaymentHandler;
import com.hikvision.park.common.fragment.FeeAndPayBtnFragment;
import com.hikvision.park.common.payment.PaymentInfo;
import com.hikvision.park.common.util.PackageDateUtils;
import com.hikvision.park.common.util.WebUrlUtils;
import com.hikvision.park.ningguo.R;

import com.bigkoo.pickerview.TimePickerView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BagOrderCreateFragment extends BaseMvpFragment<BagCreatePresenter> implements BagCreateView {
    @BindView(R.id.package_01_rb)
    RadioButton mPackage01Rb;
    @BindView(R.id.package_02_rb)
    RadioButton mPackage02Rb;
    @BindView(R.id.choose_package_rg)
    RadioGroup mPackageRg;
    @BindView(R.id.bag_package_tv)
    TextView mBagPackageTv;
    @BindView(R.id.more_package_btn)
    ImageButton mMorePackageBtn;
    @BindView(R.id.park_name_tv)
    TextView mParkGroupNameTv;
    @BindView(R.id.plate_num_tv)
    TextView mPlateNumTv;
    @BindView(R.id.start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.start_time_next_img)
    ImageView mStartTimeNextImg;
    @BindView(R.id.root_layout)
    LinearLayout mRootView;
    @BindView(R.id.pay_layout)
    FrameLayout mPayLayout;
    private Unbinder unbinder;
    /**
     * 选择支付方式
     */
    private ChoosePayMethodFragment payMethodFragment;
    /**
     * 费用和支付
     */
    private FeeAndPayBtnFragment feeAndPayFragment;
    /**
     * 开始时间选择器
     */
    private TimePickerView datePicker;

    /**
     * Set when a payment whose type is not 3 reports failure. onResume reads it once, asks the
     * user whether payment finished, then clears it.
     */
    private boolean payPending;
    private List<PlateInfo> plateList;
    private int duration;
    /**
     * orderNo is filled by the payment callback, not by submitBagOrder.
     */
    private String renewBagId, orderNo, startTime;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bag_order_create, container, false);
        // ButterKnife.bind fills the @BindView fields and click handlers; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // 不一开始就显示套餐购买信息
        mRootView.setVisibility(View.INVISIBLE);

        // Both child fragments are created here, so showSelectedPackage, which calls into both,
        // must not run before onCreateView.
        payMethodFragment = new ChoosePayMethodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", 2);
        bundle.putBoolean("is_padding", true);
        payMethodFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.choose_method_pay_layout, payMethodFragment);

        feeAndPayFragment = new FeeAndPayBtnFragment();
        // The pay button only forwards to presenter.submitBag; the payment itself starts in
        // submitBagOrder.
        feeAndPayFragment.setOnPayClickListener(() -> presenter.submitBag());
        fragmentTransaction.add(R.id.pay_layout, feeAndPayFragment);
        fragmentTransaction.commit();
        mPayLayout = view.findViewById(R.id.pay_layout);

        // The two radio buttons map to positions 0 and 1 of the presenter's package list; any
        // other checked id, such as a cleared check, is ignored.
        mPackageRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.package_01_rb:
                    presenter.selectBagPackage(0);
                    break;
                case R.id.package_02_rb:
                    presenter.selectBagPackage(1);
                    break;
                default:
                    break;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. A second unbind on the same Unbinder throws.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves the rule item as the only menu entry, dropping any item the host
        // added.
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The rule item opens the bag note page in CommonWebViewActivity, with its URL from
            // WebUrlUtils.getRuleUrl(2, 0L). Other items return false so they stay unhandled here.
            case R.id.rule:
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                String webUrl = WebUrlUtils.getRuleUrl(2, 0L);
                intent.putExtra("web_url", webUrl);
                intent.putExtra("web_title", getString(R.string.bag_note));
                startActivity(intent);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void showSelectedPackage(final BagPackage bagPackage, final long profitParkId) {
        // The summary text view becomes visible only after a pick from the package dialog (see
        // showPackageSelector). Until then only the amounts and pay methods change.
        if (mBagPackageTv.getVisibility() == View.VISIBLE) {
            mBagPackageTv.setText(formatPackageText(bagPackage, false));
        }

        // Both amounts given to the fee fragment are the package price.
        feeAndPayFragment.setAmounts(bagPackage.getPrice(), bagPackage.getPrice());
        // The pay methods offered are those of the group's profit park.
        payMethodFragment.updatePayMethods(bagPackage.getPrice(), profitParkId);
    }

    @Override
    public void showPackageList(final List<BagPackage> packageList) {
        // The first package is always shown and checked, so the list must hold at least one entry.
        mPackage01Rb.setVisibility(View.VISIBLE);
        mPackage01Rb.setChecked(true);
        mPackage01Rb.setText(formatPackageText(packageList.get(0), true));

        // With three or more packages, the first two get radio buttons and the more button opens
        // the full list. With exactly two, both get buttons and there is no more button. With one,
        // the second button is removed from the layout.
        if (packageList.size() > 2) {
            mPackage02Rb.setVisibility(View.VISIBLE);
            mMorePackageBtn.setVisibility(View.VISIBLE);
            mPackage02Rb.setText(formatPackageText(packageList.get(1), true));
        } else if (packageList.size() == 2) {
            mPackage02Rb.setVisibility(View.VISIBLE);
            mMorePackageBtn.setVisibility(View.INVISIBLE);
            mPackage02Rb.setText(formatPackageText(packageList.get(1), true));
        } else if (packageList.size() == 1) {
            mPackage02Rb.setVisibility(View.GONE);
            mMorePackageBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPackageSelector(final List<BagPackage> packageList, final int checkedPos) {
        ChoosePackageDialog dialog = new ChoosePackageDialog();
        Bundle bundle = new Bundle();
        // The cast requires the presenter to pass an ArrayList.
        bundle.putSerializable("package_list", (ArrayList<BagPackage>) packageList);
        bundle.putInt("busi_type", 2);
        bundle.putInt("select_pos", checkedPos);
        dialog.setArguments(bundle);
        // After a dialog pick the radio group is hidden and the summary text takes its place, so
        // from then on showSelectedPackage updates that text.
        dialog.setOnPackageSelectListener((bagPackage, position) -> {
            mPackageRg.setVisibility(View.GONE);
            mBagPackageTv.setVisibility(View.VISIBLE);
            presenter.selectBagPackage(position);
        });
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showPlateInfo(final String parkGroupName, final String plateText) {
        mParkGroupNameTv.setText(parkGroupName);
        mPlateNumTv.setText(plateText);
    }

    @Override
    public void showBagDetail(final long parkGroupId) {
        Intent intent = new Intent(getActivity(), SuitableParkingListActivity.class);
        intent.putExtra("group_id", parkGroupId);
        startActivity(intent);
    }

    @Override
    public BagCreatePresenter createPresenter() {
        // The keys match those set by BagOrderCreateActivity; with no arguments the presenter
        // receives three nulls.
        Bundle arguments = getArguments();
        BagableParkingGroup parkingGroup = null;
        String bagId = null;
        List<PlateInfo> plateInfoList = null;
        if (arguments != null) {
            parkingGroup = (BagableParkingGroup) arguments.getSerializable("parking_group");
            bagId = arguments.getString("bag_id");
            plateInfoList = (List<PlateInfo>) arguments.getSerializable("plate_list");
        }
        return new BagCreatePresenter(parkingGroup, bagId, plateInfoList);
    }

    @Override
    public void showStartEndTime(final String startTime, final String endTime, final boolean shouldSelectTime) {
        // When no date choice is allowed, the start time ignores clicks and its arrow is hidden
        // but keeps its space.
        mStartTimeTv.setClickable(shouldSelectTime);
        mStartTimeNextImg.setVisibility(shouldSelectTime ? View.VISIBLE : View.INVISIBLE);

        mStartTimeTv.setText(startTime);
        mEndTimeTv.setText(endTime);

        // Reveals the content hidden in onCreateView, so the form appears only once the dates are
        // known.
        mRootView.setVisibility(View.VISIBLE);
        mPayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimeRange(final String minTime, final String maxTime, final String selectedTime) {
        // All four calendars start at the current time. If a date fails to parse, the error is
        // logged and that date, and any parsed after it in the try block, keep the current time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = (Calendar) selectedDate.clone();
        Calendar endDate = (Calendar) selectedDate.clone();
        Calendar defaultDate = (Calendar) selectedDate.clone();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The picker's range runs from minTime (startDate) to maxTime (endDate).
            startDate.setTime(sdf.parse(minTime));
            endDate.setTime(sdf.parse(maxTime));
            defaultDate.setTime(sdf.parse(selectedTime));
        } catch (ParseException e) {
            PLog.e(e);
        }

        TimePickerView.Builder builder = new TimePickerView
                .Builder(getActivity(), (date, v) -> presenter.setStartTime(sdf.format(date)));
        builder.setDate(defaultDate);
        builder.setRangDate(startDate, endDate);
        // The custom confirm button calls returnData, which delivers the date to the listener
        // above, then dismisses the picker. These lambdas read datePicker, which build() assigns
        // before any button can be clicked.
        builder.setLayoutRes(R.layout.pickerview_year_month_day_layout, v -> {
            TextView tvConfirm = v.findViewById(R.id.confirm_btn);
            TextView tvCancel = v.findViewById(R.id.cancel_btn);
            tvConfirm.setOnClickListener(confirmView -> {
                datePicker.returnData();
                datePicker.dismiss();
            });
            tvCancel.setOnClickListener(cancelView -> datePicker.dismiss());
        });
        // Only the year, month and day columns are shown; hour, minute and second are off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.isDialog(true);
        builder.isCyclic(false);
        builder.setDividerColor(0);
        builder.setContentSize(24);
        builder.setOutSideCancelable(false);

        datePicker = builder.build();
        datePicker.setDate(defaultDate);
    }

    @Override
    public void submitBagOrder(final long ruleId, final int durationMonth, final long parkingGroupId, final int profitParkId,
                               final List<PlateInfo> plateInfoList, final String bagId, final String selectedStartTime) {

        final PaymentHandler.Builder paymentBuilder = new PaymentHandler.Builder(getActivity());
        final PaymentInfo paymentInfo = new PaymentInfo();
        // The pay type is read once, and the callback compares this captured value rather than the
        // current choice.
        int payType = payMethodFragment.getPayType();
        paymentInfo.ruleId = ruleId;
        // duration, plateList, renewBagId and startTime are kept for goToOrderCheck, which runs
        // after the payment callback.
        paymentInfo.duration = duration = durationMonth;
        paymentInfo.parkingGroupId = parkingGroupId;
        paymentInfo.profitParkId = profitParkId;
        plateList = plateInfoList;
        // Only the first plate's number and color go into PaymentInfo, so the list must not be
        // empty. The whole list is kept for the check screen and the arrears page.
        paymentInfo.plateNo = plateInfoList.get(0).getPlateNo();
        paymentInfo.plateColor = plateInfoList.get(0).getPlateColor();
        paymentInfo.bagId = renewBagId = bagId;
        paymentInfo.startDate = startTime = selectedStartTime;
        paymentBuilder.withParams(paymentInfo);
        paymentBuilder.withPayType(payType);
        paymentBuilder.withAlipayAppId(payMethodFragment.getAlipayAppId());
        paymentBuilder.withListener(new PaymentHandler.PayListener() {
            @Override
            public void onPayResult(final String orderNo, final boolean isSuccess) {
                BagOrderCreateFragment.this.orderNo = orderNo;
                // For pay type 3 the check screen opens at once, whatever isSuccess says.
                if (payType == 3) {
                    goToOrderCheck();
                } else {
                    if (isSuccess) {
                        // 支付完成，延迟一下再跳转到订单确认界面
                        new Handler(Looper.getMainLooper()).postDelayed(BagOrderCreateFragment.this::goToOrderCheck, 200);
                    } else {
                        // 支付未完成，回到界面时再确认
                        payPending = true;
                    }
                }
            }

            @Override
            public void onPayMessage(final int code, final String message) {
                // Message code 24576 offers to open BagArrearsPayListActivity for the same plates;
                // any other message is shown as a short toast.
                if (code == 24576) {
                    // 待缴费账单列表
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setMessage(message);
                    dialog.setButtonTexts(getString(com.hikvision.common.R.string.cancel), getString(R.string.arrears_pay));
                    dialog.setOnResultListener(trigger -> {
                        if (trigger) {
                            Intent intent = new Intent(mActivity, BagArrearsPayListActivity.class);
                            intent.putExtra("plate_list", (Serializable) plateInfoList);
                            mActivity.startActivity(intent);
                        }
                    });
                    dialog.show(getChildFragmentManager(), null);
                } else {
                    ToastUtils.showShortToast(mActivity, message, false);
                }
            }
        });
        paymentBuilder.build().startPay();
    }

    /**
     * 跳转到订单确认界面
     */
    private void goToOrderCheck() {
        // Builds the check screen's bundle from the fields stored by submitBagOrder and the
        // payment callback. The end date comes from PackageDateUtils.getEndDate(startTime,
        // duration) and is sent under the key end_name.
        Intent intent = new Intent(getActivity(), BagOrderCheckActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("plate_list", (Serializable) plateList);
        extras.putString("start_time", startTime);
        extras.putString("end_name", PackageDateUtils.getEndDate(startTime, duration));
        extras.putString("order_no", orderNo);
        // An order counts as a renewal only when the presenter supplied a non-empty bag id.
        extras.putBoolean("is_renew", !TextUtils.isEmpty(renewBagId));
        intent.putExtra("bundle", extras);
        startActivity(intent);
        // Finishing the host activity removes the create screen, so going back from the check
        // screen skips it.
        mActivity.finish();
    }

    @OnClick({R.id.bag_package_tv, R.id.more_package_btn})
    public void onMorePackageBtnClicked() {
        // Both the summary text and the more button lead here.
        presenter.onSelectPackageClick();
    }

    @OnClick(R.id.associated_parking_tv)
    public void onAssociatedParkingTvClicked() {
        presenter.onBagClick();
    }

    @OnClick(R.id.start_time_tv)
    public void onStartTimeTvClicked() {
        // The picker exists only after the presenter has called showTimeRange; before that, a tap
        // does nothing.
        if (datePicker != null) {
            datePicker.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog appears once per pending payment, because the flag is cleared right after it
        // is shown. The not-finished button closes it with no further action.
        if (payPending) {
            // 未完成线上支付
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setMessage(getString(R.string.bill_pay_is_finish));
            dialog.setButtonTexts(getString(R.string.un_finish_pay), getString(R.string.finish_pay));
            dialog.setOnResultListener(trigger -> {
                if (trigger) {
                    // 已完成支付
                    goToOrderCheck();
                }
            });
            dialog.show(getChildFragmentManager(), null);
            payPending = false;
        }
    }

    @Override
    public void setTitle(final String title) {
        super.setTitle(title);
    }

    private String formatPackageText(final BagPackage bagPackage, boolean isBold) {
        StringBuilder sb = new StringBuilder();
        String text;
        // The bold form, used on the radio buttons, omits the day count and puts the price on a
        // new line. The plain form, used on the summary text, adds a day count from
        // PackageDateUtils.getDayCount and separates the price with three spaces.
        int duration = bagPackage.getDuration();
        int price = bagPackage.getPrice();
        // Durations are in months. For example, 18 gives years = 1 and months = 6 (year and month
        // format), 24 gives years = 2 and months = 0 (whole years), and 5 stays as 5 months.
        if (duration < 12) {
            // 月
            text = isBold ? getString(R.string.month_count_format, duration)
                    : getString(R.string.month_count_with_day_count_format, duration, PackageDateUtils
                    .getDayCount(0, duration));
        } else {
            // 年
            int years = duration / 12;
            int months = duration % 12;
            if (months == 0) {
                // 整年
                text = isBold ? getString(R.string.year_count_format, years) : getString(R.string
                        .year_count_with_day_count_format, years, PackageDateUtils.getDayCount(years, months));
            } else {
                text = isBold ? getString(R.string.year_month_count_format, years, months)
                        : getString(R.string.year_month_count_with_day_count_format, years, months, PackageDateUtils
                                .getDayCount(years, months));
            }
        }
        sb.append(text);
        sb.append(isBold ? "\n" : "   ");
        // The price goes through AmountUtils.fen2yuan before it fills the yuan string.
        sb.append(getString(R.string.yuan, AmountUtils.fen2yuan(price)));
        return sb.toString();
    }
}
