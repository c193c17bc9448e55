/*
 * Shows the fee details of one parking record and drives paying it, as the view half of a
 * presenter pair: the presenter calls the show methods here, and user actions call back into
 * presenter methods such as loadFee, refreshFee, submitPayInfo, setCouponCode and createOrder.
 * onCreate passes the record keys from the arguments to the presenter. onCreateView binds the
 * views and adds the pay-method, fee-and-pay-button and optional ad-banner child fragments. The
 * root layout stays hidden until showRecord fills it, and showFeeError swaps it for a retry stub.
 * A payment started in showPartialPay ends in the bill order check screen, either at once, after a
 * short delay, or after the user confirms in a dialog on the next onResume.
 */
package com.hikvision.park.park;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.api.bean.ArrearsInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.adbanner.cf.CFAdBannerFragment;
import com.hikvision.park.choosepaymethod.ChoosePayMethodFragment;
import com.hikvision.park.common.analytics.Analytics;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.config.AdSwitch;
import com.hikvision.park.common.dialog.BillChangePromptDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.PaymentHandler;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.common.fragment.FeeAndPayBtnFragment;
import com.hikvision.park.common.payment.CouponBean;
import com.hikvision.park.common.permission.PermissionHelper;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.arrears.ArrearsActivity;
import com.hikvision.park.park.checkorder.BillOrderCheckActivity;
import com.hikvision.park.park.choosecoupon.CouponChooseListActivity;
import com.hikvision.park.park.complain.BillComplainActivity;
import com.hikvision.park.park.complain.ComplainDetailActivity;
import com.hikvision.park.park.payrecord.PayRecordActivity;

import java.util.ArrayList;

/**
 * 停车记录详情-费用详情
 */
public class ParkRecordDetailFragment extends BaseMvpFragment<ParkRecordDetailPresenter>
    implements ParkRecordDetailView {
  /**
   * 车牌号
   */
  @BindView(R.id.plate_no_tv)
  TextView mPlateNoTv;
  /**
   * 停车场名称
   */
  @BindView(R.id.park_name_tv)
  TextView mParkNameTv;
  /**
   * 入场时间
   */
  @BindView(R.id.start_time_tv)
  TextView mStartTimeTv;
  /**
   * 泊位号
   */
  @BindView(R.id.berth_no_tv)
  TextView mBerthNoTv;
  /**
   * Holds the berth number row, which showRecord hides when the record has no berth number.
   */
  @BindView(R.id.berth_no_layout)
  FrameLayout mBerthNoLayout;
  /**
   * 停车时间-第一行
   */
  @BindView(R.id.park_in_time_tv)
  TextView mParkInTimeTv;
  /**
   * 停车时长布局
   */
  @BindView(R.id.fl_park_time)
  FrameLayout mParkTimeLayout;
  /**
   * 费用布局
   */
  @BindView(R.id.fl_total_fee)
  FrameLayout mTotalFeeLayout;
  /**
   * 总计
   */
  @BindView(R.id.total_fee_tv)
  TextView mTotalFeeTv;
  /**
   * 已付总额布局
   */
  @BindView(R.id.actual_paid_total_layout)
  FrameLayout mActualPaidTotalLayout;
  /**
   * 已付总额
   */
  @BindView(R.id.actual_paid_total_tv)
  TextView mActualPaidTotalTv;
  /**
   * 抵扣布局
   */
  @BindView(R.id.deduct_layout)
  LinearLayout mDeductLayout;
  /**
   * 余额布局
   */
  @BindView(R.id.pre_charge_layout)
  FrameLayout mPreChargeLayout;
  /**
   * 余额金额
   */
  @BindView(R.id.pre_charge_tv)
  TextView mPreChargeTv;
  /**
   * 优惠券布局
   */
  @BindView(R.id.coupon_discount_layout)
  FrameLayout mCouponDiscountLayout;
  /**
   * 优惠券金额
   */
  @BindView(R.id.coupon_discount_tv)
  TextView mCouponDiscountTv;

  /**
   * 优惠券布局
   */
  @BindView(R.id.coupon_name_layout)
  FrameLayout mCouponNameLayout;
  /**
   * 优惠券名称
   */
  @BindView(R.id.coupon_name_tv)
  TextView mCouponNameTv;
  /**
   * 获取到欠费信息布局
   */
  @BindView(R.id.arrears_layout)
  ViewStub mArrearsLayoutVs;
  /**
   * 缴费布局
   */
  @BindView(R.id.pay_layout)
  FrameLayout mPayLayout;
  /**
   * 选择支付方式布局
   */
  @BindView(R.id.choose_method_pay_layout)
  FrameLayout mChooseMethodPayLayout;
  /**
   * 停车件问题记录提示
   */
  @BindView(R.id.record_state_title_tv)
  TextView mRecordStateTitleTv;
  /**
   * Shows the record comment under its title, and tapping it opens the complaint detail only when
   * the record has complaint info, which is also when it gets a hint icon.
   */
  @BindView(R.id.record_state_content_tv)
  TextView mRecordStateContentTv;
  /**
   * 停车记录状态布局（包括提示背景和内容背景）
   */
  @BindView(R.id.record_state_bg_view)
  View mRecordStateBgView;
  /**
   * 停车记录状态内容布局
   */
  @BindView(R.id.record_state_layout)
  LinearLayout mRecordStateLayout;

  /**
   * Hidden in onCreateView and shown only after showPhone has filled it with the clickable phone
   * number.
   */
  @BindView(R.id.check_bill_info_tip_tv)
  TextView mBillCheckTipTv;

  /**
   * Hidden from onCreateView until showRecord makes it visible, and hidden again by showFeeError.
   */
  @BindView(R.id.root_rl)
  LinearLayout mRootRl;

  /**
   * Inflated lazily by showFeeError; after inflation, setVisibility on the stub is forwarded to
   * the inflated view, so this field keeps controlling the retry layout.
   */
  @BindView(R.id.refresh_bill_layout)
  ViewStub mRefreshBillLayoutVS;

  /**
   * Wraps the pre-charge row and the deduction block, and showRecord hides it only when both of
   * those are GONE.
   */
  @BindView(R.id.deduct_and_pre_charge_layout)
  LinearLayout mDeductAndPreChargeLayout;

  //费用和缴费按钮
  private FeeAndPayBtnFragment feeAndPayFragment;
  //支付方式选择Fragment
  private ChoosePayMethodFragment payMethodFragment;
  //是否是从缴费记录过来
  private boolean fromPayRecord;
  //Fragment参数
  private String uniqueId;
  /**
   * Filled from the fragment arguments in onCreate and unboxed when put into bundles, so they must
   * be set before the navigation methods that use them run.
   */
  private Long parkId;
  private Long recordId;
  //该停车记录是否已缴清
  private boolean isFinished;
  //停车记录信息
  private ParkRecordInfo recordInfo;
  //订单编号
  private String orderNo;
  //停车费加载正常时才能进行账单投诉请求，因此记录状态，用于控制菜单的显隐
  private boolean recordLoaded;
  //是否等待缴费结果，即等待缴费是否成功的询问
  private boolean payFinishPending;
  //缺省页的控制类
  private ArrearsInfoView arrearsInfoView;
  /**
   * Created on the first showFeeError and reused afterwards; null means the refresh stub has never
   * been inflated.
   */
  private RefreshStubView refreshStubView;
  //记录右上角菜单，用于控制账单投诉菜单的显隐
  private Menu optionsMenu;
  //取消绑定
  Unbinder unbinder;

  @Override
  public ParkRecordDetailPresenter createPresenter() {
    return new ParkRecordDetailPresenter(this);
  }

  /**
   * Opens the coupon chooser with request code 1, which onActivityResult handles. parkId,
   * businessType and parkTime are unboxed here, so none may be null. payMethod travels under the
   * "pay_type" key.
   */
  @Override
  public void showPayOrder(String uniqueId, Long parkId, Integer businessType, String couponCode, Integer parkTime,
      int totalPay, int payMethod) {
    Intent intent = new Intent(getActivity(), CouponChooseListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("unique_id", uniqueId);
    bundle.putLong("park_id", parkId);
    bundle.putInt("business_type", businessType);
    bundle.putInt("park_time", parkTime);
    bundle.putInt("real_pay", totalPay);
    bundle.putString("coupon_code", couponCode);
    bundle.putInt("pay_type", payMethod);
    intent.putExtra("bundle", bundle);
    startActivityForResult(intent, 1);
  }

  @Override
  public void showPayButton(boolean visible, int shouldPayLeft) {
    // The layout shows only when visible is true and shouldPayLeft is positive, but the pay methods
    // are updated either way.
    mChooseMethodPayLayout.setVisibility(visible && shouldPayLeft > 0 ? View.VISIBLE : View.GONE);
    // payMethodFragment is created in onCreateView, so this call needs the view to exist first.
    payMethodFragment.updatePayMethods(shouldPayLeft, parkId);
  }

  @Override
  public void showFeeError(String text) {
    // INVISIBLE keeps the pay area's space, the same as showPayAmounts does when hiding it.
    mPayLayout.setVisibility(View.INVISIBLE);
    mRootRl.setVisibility(View.GONE);
    // Clearing recordLoaded keeps the complaint menu group hidden if onCreateOptionsMenu rebuilds
    // the menu later.
    recordLoaded = false;
    //隐藏导航条中的账单投诉菜单
    optionsMenu.setGroupVisible(0,false);
    // A ViewStub can be inflated only once, so the wrapper and its click listener are made on the
    // first error and reused on later ones.
    if (refreshStubView == null) {
      mRefreshBillLayoutVS.setLayoutResource(R.layout.refresh_bill_layout);
      refreshStubView = new RefreshStubView(mRefreshBillLayoutVS.inflate());
      refreshStubView.mRefreshButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Retry asks the presenter to load the fee again and hides the error stub straight away,
          // before any result comes back.
          presenter.loadFee(false);
          mRefreshBillLayoutVS.setVisibility(View.GONE);
        }
      });
    }
    // A null or empty message falls back to the generic fee-load failure text.
    refreshStubView.mParkingFeeErrorTv.setText(TextUtils.isEmpty(text) ? getString(R.string.refresh_bill_for_amount_get_fail) : text);
    mRefreshBillLayoutVS.setVisibility(View.VISIBLE);
  }

  // 检查该停车记录是否存在欠费
  private static boolean hasArrears(ArrearsInfo arrears) {
    // Arrears count only when the info exists, the amount is positive and at least one arrears
    // record is listed; an amount of 500 with an empty record list gives false. When the amount is
    // positive, getArrearsRecords() must not be null.
    if (arrears == null) {
      return false;
    } else if (arrears.getArrearsMoney() <= 0) {
      return false;
    } else {
      return !arrears.getArrearsRecords().isEmpty();
    }
  }

  @Override
  public void showRecord(ParkRecordInfo recordInfo) {
    // Kept in the field because the menu, the click handlers and the navigation methods all read
    // it later.
    this.recordInfo = recordInfo;
    // showRecord never resets isFinished to false, so once a record is finished, onResume keeps
    // showing the payment-detail title.
    if (recordInfo.getIsFinished() == 1) {
      isFinished = true;
      setTitle(getString(R.string.payment_detail));
    }
    // recordLoaded lets onCreateOptionsMenu restore this menu visibility if the menu is rebuilt
    // later.
    recordLoaded = true;
    //控制导航条中的账单投诉菜单显隐
    optionsMenu.setGroupVisible(0, true);
    //显示root布局
    mRootRl.setVisibility(View.VISIBLE);


    // 问题单提示
    String commentTitle = recordInfo.getCommentTitle();
    if (TextUtils.isEmpty(commentTitle)) {
      mRecordStateBgView.setVisibility(View.GONE);
      mRecordStateLayout.setVisibility(View.GONE);
    } else {
      mRecordStateBgView.setVisibility(View.VISIBLE);
      mRecordStateLayout.setVisibility(View.VISIBLE);
      mRecordStateContentTv.setText(recordInfo.getComment());
      mRecordStateTitleTv.setText(commentTitle);
    }

    //是否存在欠费
    ArrearsInfo arrearsInfo = recordInfo.getArrearsInfo();
    // The hint shows only when there are arrears and no comment title, so it never shows at the
    // same time as the record-state box.
    if (hasArrears(arrearsInfo) && TextUtils.isEmpty(recordInfo.getCommentTitle())) {
      mPayArrearsHintTv.setVisibility(View.VISIBLE);
    } else {
      mPayArrearsHintTv.setVisibility(View.GONE);
    }
    // The first record with arrears inflates the stub, which also makes it visible; later records
    // only switch its visibility.
    if (hasArrears(arrearsInfo)) {
      // 显示欠费信息
      if (arrearsInfoView == null) {
        mArrearsLayoutVs.setLayoutResource(R.layout.park_record_arrears_layout);
        arrearsInfoView = new ArrearsInfoView(mArrearsLayoutVs.inflate());
        arrearsInfoView.mTotalArrearsTv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The arrears screen gets the ids from the fragment arguments, not the ones inside
            // recordInfo.
            Intent intent = new Intent(getActivity(), ArrearsActivity.class);
            intent.putExtra("unique_id", uniqueId);
            intent.putExtra("park_id", parkId);
            intent.putExtra("record_id", recordId);
            startActivity(intent);
          }
        });
      } else {
        mArrearsLayoutVs.setVisibility(View.VISIBLE);
      }
      // Set on every call so a reloaded record shows its current amounts, either as one amount or
      // as an old struck-through amount and a new one.
      arrearsInfoView.mTotalArrearsTv
          .setText(buildAmountText(arrearsInfo.getArrearsMoney(), arrearsInfo.getActualArrearsMoney()));
    } else {
      // If the stub was never inflated there is nothing to hide.
      if (arrearsInfoView != null) {
        mArrearsLayoutVs.setVisibility(View.GONE);
      }
    }

    // 账单投诉(入口)
    if (recordInfo.hasComplainInfo()) {
      // The trailing hint icon marks the text as tappable, and onClick checks the same
      // hasComplainInfo condition before opening the complaint detail.
      mRecordStateContentTv
          .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hint, 0);
    } else {
      mRecordStateContentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    //车牌号
    mPlateNoTv.setText(recordInfo.getPlateNo());
    //停车场名称
    mParkNameTv.setText(recordInfo.getParkingName());
    //入场时间
    mStartTimeTv.setText(recordInfo.getParkStartTime());
    // 泊位号
    if (TextUtils.isEmpty(recordInfo.getBerthNo())) {
      mBerthNoLayout.setVisibility(View.GONE);
    } else {
      mBerthNoLayout.setVisibility(View.VISIBLE);
      mBerthNoTv.setText(recordInfo.getBerthNo());
    }
    //停车时长
    if (recordInfo.getIsHidePayInfo() != null && recordInfo.getIsHidePayInfo() == 1) {
      //隐藏停车时间和费用
      mParkTimeLayout.setVisibility(View.GONE);
      mTotalFeeLayout.setVisibility(View.GONE);
    } else {
      // Also reached when getIsHidePayInfo() is null; the null check before the comparison avoids
      // unboxing a null Integer.
      mParkTimeLayout.setVisibility(View.VISIBLE);
      mParkInTimeTv.setText(recordInfo.getParkPeriodTime());
      // Every amount row here and below goes through AmountUtils.fen2yuan and then into the
      // rmb_sign_format string.
      mTotalFeeLayout.setVisibility(View.VISIBLE);
      //费用总计
      mTotalFeeTv.setText(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(recordInfo.getShouldPayTotal())));
    }

    //之前的缴费记录,已付总额
    if (!recordInfo.getPayRecords().isEmpty()) {
      // The paid-total row is made tappable only when earlier pay records exist, and onViewClicked
      // checks the same list again before opening PayRecordActivity.
      mActualPaidTotalLayout.setVisibility(View.VISIBLE);
      mActualPaidTotalTv
          .setText(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(recordInfo.getActualPaidTotal())));
      mActualPaidTotalTv.setClickable(true);
      mActualPaidTotalTv
          .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_to_next_page_big, 0);
    } else {
      mActualPaidTotalLayout.setVisibility(View.GONE);
    }


    //抵扣情况,判断余额,优惠券是否需要显示抵扣布局
    boolean deduct = false;
    // deduct turns true when any deduction row is shown (pre-charge, coupon discount, or a visible
    // coupon-name row), and it decides mDeductLayout's visibility below.
    if (recordInfo.getPreCharge() > 0) {
      //余额金额
      deduct = true;
      mPreChargeLayout.setVisibility(View.VISIBLE);
      mPreChargeTv.setText(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(recordInfo.getPreCharge())));
    } else {
      mPreChargeLayout.setVisibility(View.GONE);
    }
    if (recordInfo.getDiscountTotal() > 0) {
      //优惠券
      deduct = true;
      mCouponDiscountLayout.setVisibility(View.VISIBLE);
      mCouponDiscountTv
          .setText(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(recordInfo.getDiscountTotal())));
    } else {
      mCouponDiscountLayout.setVisibility(View.GONE);
    }

    //优惠信息
    //支持优惠券抵扣，有已使用或未使用时，选择优惠券布局显示
    //判断是否支持缴费
    if (!recordInfo.isSupportPayment()) {
      // Without payment support the coupon row is hidden whatever the coupon state is.
      mCouponNameLayout.setVisibility(View.GONE);
    } else {
      //优惠券开关关闭则不显示优惠券
      if (!AdSwitch.isCouponOn()) {
        mCouponNameLayout.setVisibility(View.GONE);
      } else {
        //判断是否使用优惠券，有已使用或未使用时，选择布局显示
        if (recordInfo.getCouponState() == 1) {
          // State 1 shows the chosen coupon name, or the please-choose text when the coupon info
          // or its name is missing, and makes the row tappable; a tap calls
          // presenter.submitPayInfo.
          deduct = true;
          mCouponNameLayout.setVisibility(View.VISIBLE);
          //判断优惠券对象是否为空,为空,提示请选择优惠券
          //不为空则显示选择的优惠券
          if (recordInfo.getCouponInfo() != null
              && !TextUtils.isEmpty(recordInfo.getCouponInfo().getCouponName())) {
            mCouponNameTv.setText(recordInfo.getCouponInfo().getCouponName());
          } else {
            mCouponNameTv.setText(R.string.please_choose);
          }
          mCouponNameTv.setClickable(true);
          mCouponNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
              R.drawable.btn_to_next_page_big, 0);
        } else if (recordInfo.getCouponState() == 2) {
          //不使用优惠券
          deduct = true;
          // State 2 still shows a tappable row, with the not-using-coupon text, and counts as a
          // deduction.
          mCouponNameLayout.setVisibility(View.VISIBLE);
          mCouponNameTv.setText(R.string.coupon_not_use);
          mCouponNameTv
              .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_to_next_page_big,
                  0);
          mCouponNameTv.setClickable(true);
        } else if (recordInfo.getCouponState() == 4 && recordInfo.getPreCharge() > 0) {
          // State 4 shows the cannot-use text as a row that can't be tapped, but only when there
          // is also a pre-charge; state 4 with no pre-charge, or any other state, falls to the
          // hidden branch.
          deduct = true;
          mCouponNameLayout.setVisibility(View.VISIBLE);
          mCouponNameTv.setText(R.string.coupon_cannot_use);
          mCouponNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          mCouponNameTv.setClickable(false);
        } else {
          //没有可用优惠券,隐藏选择优惠券布局
          mCouponNameLayout.setVisibility(View.GONE);
        }
      }
    }

    //应付金额为0或没有任何抵扣时隐藏该布局
    if (recordInfo.getShouldPayTotal() <= 0 || !deduct) {
      // For example, shouldPayTotal 0 with a pre-charge of 200 still hides the block, while
      // shouldPayTotal 800 with coupon state 2 shows it.
      mDeductLayout.setVisibility(View.GONE);
    } else {
      mDeductLayout.setVisibility(View.VISIBLE);
    }
    //若抵扣布局和余额布局都隐藏,包含抵扣和余额的ll也隐藏
    if (mPreChargeLayout.getVisibility() == View.GONE && mDeductLayout.getVisibility() == View.GONE) {
      // This reads the visibilities set just above, so with shouldPayTotal 0 and no pre-charge the
      // outer wrapper is hidden too.
      mDeductAndPreChargeLayout.setVisibility(View.GONE);
    } else {
      mDeductAndPreChargeLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showPayAmounts(boolean visible, int totalFee, int shouldPay) {
    if (visible) {
      mPayLayout.setVisibility(View.VISIBLE);
      // feeAndPayFragment is created in onCreateView, so this must run after the view exists.
      feeAndPayFragment.setAmounts(totalFee, shouldPay);
    } else {
      //设置成INVISIBLE以保留占位
      mPayLayout.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 订单创建后，直接去费后查询页面
   */
  @Override
  public void onOrderCreated(ParkRecordInfo recordInfo, String orderNo) {
    // Both fields are stored first because goToBillOrderCheck reads them.
    this.recordInfo = recordInfo;
    this.orderNo = orderNo;
    // 跳转到费后查询页面
    goToBillOrderCheck();
  }

  @Override
  public void showFullyPaid(final ParkRecordInfo recordInfo) {
    ConfirmDialog dialog = new ConfirmDialog();
    dialog.setButtonTexts(getString(com.hikvision.common.R.string.cancel),
        getString(com.hikvision.common.R.string.confirm));
    dialog.setMessage(getString(R.string.free_pay_confirm_tip));
    dialog.setOnResultListener(new ConfirmDialog.ConfirmListener() {
      @Override
      public void onConfirm(boolean isPositiveBtn) {
        // Only the positive button creates the order; cancel just closes the dialog.
        if (isPositiveBtn) {
          //调用后台接口，创建停车缴费订单
          presenter.createOrder(recordInfo);
        }
      }
    });
    dialog.show(getChildFragmentManager(), null);
  }

  @Override
  public boolean loadData() {
    return false;
  }

  /**
   * 处理优惠券选择和费后查询页面返回的结果
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Code 1 is the coupon chooser started by showPayOrder, and a cancelled result or null data
      // makes no setCouponCode call.
      case 1:
        if (resultCode == Activity.RESULT_OK) {
          //选择优惠券回调后，获取coupon_code给后台
          if (data != null) {
            String couponCode = data.getStringExtra("coupon_code");
            presenter.setCouponCode(couponCode);
          }
        }
        break;
      // Code 10 is the bill order check started by goToBillOrderCheck, and RESULT_OK from it also
      // closes the host activity.
      case 10:
        if (resultCode == Activity.RESULT_OK) {
          getActivity().finish();
        }
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.record_state_content_tv)
  public void onClick() {
    Analytics.onEventWithLabel(getActivity(), "bill_complain_details", "缴费详情入口");
    // The analytics event is logged on every tap, but it only navigates once a record with
    // complaint info has loaded.
    if (recordInfo != null && recordInfo.hasComplainInfo()) {
      goToComplainDetail();
    }
  }

  /**
   * Uses parkId and uniqueId from the arguments, so parkId must be non-null to unbox.
   */
  private void goToBillComplain() {
    Intent intent = new Intent(getActivity(), BillComplainActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("park_id", parkId);
    bundle.putString("unique_id", uniqueId);
    intent.putExtra("bill_complain_bundle", bundle);
    startActivity(intent);
  }

  /**
   * Reads the ids from recordInfo rather than the arguments, so callers check recordInfo for null
   * first, as onClick and onOptionsItemSelected do.
   */
  private void goToComplainDetail() {
    Intent intent = new Intent(getActivity(), ComplainDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("park_id", recordInfo.getParkId());
    bundle.putString("unique_id", recordInfo.getUniqueId());
    intent.putExtra("bundle", bundle);
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is not called and the complaint menu never appears.
    setHasOptionsMenu(true);
    Bundle args = getArguments();
    if (args != null) {
      uniqueId = args.getString("unique_id");
      // Bundle.getLong returns 0 for a missing key, so whenever arguments exist, parkId and
      // recordId become 0 rather than null.
      parkId = args.getLong("park_id");
      recordId = args.getLong("record_id");
      isFinished = args.getBoolean("is_finished", false);
      // The presenter gets the keys here, in onCreate, and fromPayRecord is read before
      // onCreateView uses it for the ad banner.
      presenter.setParams(uniqueId, parkId, recordId);
      fromPayRecord = args.getBoolean("is_from_pay_record", false);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first stops a rebuilt menu from holding duplicate items, and the menu is kept in
    // optionsMenu because showRecord and showFeeError toggle group 0 outside this callback.
    menu.clear();
    inflater.inflate(R.menu.bill_complain, menu);
    // 记录Menu引用
    optionsMenu = menu;
    //控制账单投诉菜单是否可见
    menu.setGroupVisible(0,recordLoaded);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_park_record_detail, container, false);
    // The bindings are released in onDestroyView, and the bound views must not be used after that.
    unbinder = ButterKnife.bind(this, view);

    // The pay-method fragment is given order_type 5 and is the instance that showPayButton and
    // showPartialPay use, so both need this view to have been created.
    payMethodFragment = new ChoosePayMethodFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("order_type", 5);
    payMethodFragment.setArguments(bundle);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    //选择支付方式的Fragment
    ft.add(R.id.choose_method_pay_layout, payMethodFragment);
    //广告条Fragment
    if(AdSwitch.isAdBannerOn() && !fromPayRecord) {
      // The banner is skipped when the screen is opened from the pay record list, using the flag
      // read in onCreate.
      ft.add(R.id.fl_ad_container, CFAdBannerFragment.newInstance(parkId, 6));
    }
    //费用和缴费按钮
    feeAndPayFragment = new FeeAndPayBtnFragment();
    // The pay button does not pay directly; it asks the presenter to refresh the fee.
    feeAndPayFragment.setOnPayClickListener(() -> presenter.refreshFee());
    ft.add(R.id.pay_layout, feeAndPayFragment);

    // All child fragments are added in this one commit.
    ft.commit();

    // The phone tip and the root stay hidden until showPhone and showRecord fill them.
    mBillCheckTipTv.setVisibility(View.GONE);
    mRootRl.setVisibility(View.GONE);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind throws on a second call, so it must run only once for each onCreateView.
    unbinder.unbind();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.bill_complain:
        //账单投诉
        Analytics.onEvent(getActivity(), "bill_complain");
        if (recordInfo == null) {
          //还没拿到数据,界面是隐藏的,无需处理
          return true;
        }
        if (recordInfo.getComplainState() == 1) {
          //投诉状态为1时进入账单投诉，否则查看投诉详情
          goToBillComplain();
        } else {
          goToComplainDetail();
        }
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title is set again on every resume from isFinished, which showRecord may have turned on.
    setTitle(isFinished ? getString(R.string.payment_detail) : getString(R.string.pay_parking_fee));
    // payFinishPending is set by a payment result that was neither successful nor pay type 3. The
    // dialog asks once, on the next resume, whether payment finished, and the flag is cleared
    // right after showing it.
    if (payFinishPending) {
      ConfirmDialog dialog = new ConfirmDialog();
      dialog.setMessage(getString(R.string.bill_pay_is_finish));
      dialog.setButtonTexts(getString(R.string.un_finish_pay), getString(R.string.finish_pay));
      dialog.setOnResultListener(isPositiveBtn -> {
        if (isPositiveBtn) {
          goToBillOrderCheck();
        }
      });
      dialog.show(getChildFragmentManager(), null);
      payFinishPending = false;
    }
  }

  /**
   * 跳转到费后查询
   */
  private void goToBillOrderCheck() {
    // Needs recordInfo to be non-null; onOrderCreated and onPayResult set recordInfo and orderNo
    // just before calling this.
    Intent intent = new Intent(getActivity(), BillOrderCheckActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("plate_num", recordInfo.getPlateNo());
    bundle.putString("park_name", recordInfo.getParkingName());
    bundle.putString("order_no", orderNo);
    // 缴费成功提示文本
    bundle.putString("pay_success_comment", recordInfo.getPaySucComment());
    intent.putExtra("bundle", bundle);
    // Started for result with code 10, which onActivityResult handles.
    startActivityForResult(intent, 10);
  }

  @OnClick({R.id.actual_paid_total_tv, R.id.coupon_name_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.actual_paid_total_tv:
        //之前的缴费明细
        Analytics.onEvent(getActivity(), "bill_details_records");
        // The list is put in as a Serializable through an ArrayList cast, so it must be an
        // ArrayList at runtime.
        if (!recordInfo.getPayRecords().isEmpty()) {
          Intent intent = new Intent(getActivity(), PayRecordActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("pay_records", (ArrayList) recordInfo.getPayRecords());
          intent.putExtra("bundle", bundle);
          startActivity(intent);
        }
        break;
      case R.id.coupon_name_tv:
        //优惠券选择
        Analytics.onEvent(getActivity(), "bill_details_coupon");
        // A tap on the coupon row goes through the presenter's submitPayInfo instead of opening
        // the chooser here.
        presenter.submitPayInfo();
        break;
    }
  }

  @Override
  public void showPartialPay(ParkRecordInfo recordInfo, Integer parkFee) {
    PaymentHandler.Builder builder = new PaymentHandler.Builder(getActivity());
    CouponBean couponBean = new CouponBean();
    couponBean.parkFee = parkFee;
    couponBean.uniqueId = recordInfo.getUniqueId();
    couponBean.parkId = recordInfo.getParkId();
    couponBean.busiType = recordInfo.getBusiType();
    // An empty code is sent when the record has no coupon info.
    String couponCode = "";
    //有优惠券信息
    if (recordInfo.getCouponInfo() != null) {
      couponCode = recordInfo.getCouponInfo().getCouponCode();
    }
    couponBean.couponCode = couponCode;
    //传递核对信息
    builder.withParams(couponBean);
    // Pay type and Alipay app id are taken from the pay-method fragment's selection at the moment
    // this call runs.
    builder.withPayType(payMethodFragment.getPayType());
    builder.withAlipayAppId(payMethodFragment.getAlipayAppId());
    builder
        .withListener(new PaymentHandler.PayListener() {
          @Override
          public void onPayResult(String orderNo, boolean success) {
            // Every result is logged, with its success flag passed through.
            logPurchase(success);
            ParkRecordDetailFragment.this.orderNo = orderNo;
            ParkRecordDetailFragment.this.recordInfo = recordInfo;
            // Pay type 3 goes straight to the order check without asking, whatever the value of
            // success.
            if (payMethodFragment.getPayType() == 3) {
              //该支付方式不需要询问支付结果
              goToBillOrderCheck();
            } else if (success) {
              //延时后进入费后查询
              new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The 200 ms delay posts to the main looper, and getView() is checked because the
                // fragment's view may be gone by then.
                if (getView() != null) goToBillOrderCheck();
              }, 200);
            } else {
              //需要询问是否支付成功：是=>进入费后查询
              payFinishPending = true;
            }
          }

          @Override
          public void onPayMessage(int status, String msg) {
            // Every message callback is logged as a failed purchase.
            logPurchase(false);
            // Status 20480 is shown in a TipDialog on the activity's fragment manager; any other
            // status becomes a short toast.
            if (status == 20480) {
              //该错误码以弹窗提示
              TipDialog tipDialog = new TipDialog();
              Bundle bundle = new Bundle();
              bundle.putString("tip_title", getString(R.string.tip));
              bundle.putString("tip_content", msg);
              bundle.putString("button_text", getString(com.hikvision.common.R.string.confirm));
              tipDialog.setArguments(bundle);
              tipDialog.show(getActivity().getSupportFragmentManager(), null);
            } else {
              ToastUtils.showShortToast(mContext, msg, false);
            }
          }

          // parkFee is the captured argument of showPartialPay, so the logged amount is the fee
          // this payment started with.
          private void logPurchase(boolean success) {
            Analytics.onPurchaseEvent(getActivity(), "purchase_bill", "账单缴费", "账单缴费",
                payMethodFragment.getPayType(), parkFee, null, success);
          }
        });
    builder.build().startPay();
  }

  @Override
  public void showPhone(String phone) {
    // The phone is found in the formatted tip with indexOf, and both the colour span and the click
    // span cover exactly its characters; an 11-digit number at index 8 spans 8 to 19.
    String fullMessage = getString(R.string.check_bill_info_tip, phone);
    SpannableString spannableString = new SpannableString(fullMessage);
    int index = fullMessage.indexOf(phone);
    ForegroundColorSpan spanColor = new ForegroundColorSpan(
        ContextCompat.getColor(requireContext(), R.color.light_blue));
    spannableString.setSpan(spanColor, index, index + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan = new ClickableSpan() {
      // Called only from the permission helper's granted callback below.
      public void onCallPermissionGranted(String number) {
        callPhone(number);
      }

      @Override
      public void onClick(@NonNull View widget) {
        // A tap asks for confirmation first, then checks the call permission, and dials only after
        // that.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(getString(com.hikvision.common.R.string.cancel), getString(R.string.call));
        dialog.setMessage(phone);
        dialog.setOnResultListener(isPositiveBtn -> {
          if (isPositiveBtn) {
            PermissionHelper permissionHelper = new PermissionHelper(requireActivity());
            permissionHelper.checkPermission(Manifest.permission.CALL_PHONE, true,
                () -> onCallPermissionGranted(phone));
          }
        });
        dialog.show(getChildFragmentManager(), null);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so neither the default link colour nor the underline is applied;
        // the colour comes from the ForegroundColorSpan set above.
        ds.setUnderlineText(false);
      }
    };
    spannableString.setSpan(clickableSpan, index, index + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mBillCheckTipTv.setText(spannableString);
    // LinkMovementMethod is what lets the ClickableSpan receive taps.
    mBillCheckTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    mBillCheckTipTv.setTag(phone);
    mBillCheckTipTv.setVisibility(View.VISIBLE);
  }

  @Override
  public void showAmountChanged(ParkRecordInfo recordInfo, Integer parkFee) {
    // Shows the changed time and fee, and confirming goes on into showPartialPay with the same
    // record and fee.
    BillChangePromptDialog dialog = new BillChangePromptDialog();
    Bundle bundle = new Bundle();
    bundle.putString("park_total_time", recordInfo.getParkPeriodTime());
    bundle.putInt("park_fee", parkFee);
    dialog.setArguments(bundle);
    dialog.setOnResultListener(isPositiveBtn -> {
      if (isPositiveBtn) {
        showPartialPay(recordInfo, parkFee);
      }
    });
    dialog.show(getChildFragmentManager(), null);
  }

  @Override
  public void showFeeContent() {
    // Only an inflated refresh stub needs hiding.
    if (refreshStubView != null) {
      mRefreshBillLayoutVS.setVisibility(View.GONE);
    }
  }

  private void callPhone(String phone) {
    ToastUtils.showShortToast(requireContext(), "call phone", true);
    // ACTION_CALL dials directly, which is why showPhone checks the CALL_PHONE permission before
    // this runs.
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
    startActivity(intent);
  }

  /**
   * 构建金额文本: 两个金额相同时显示一个金额，否则原金额带删除线显示在前
   *
   * @param arrearsMoney 欠费金额
   * @param actualArrearsMoney 实际欠费金额
   * @return 构建好的文本
   */
  private SpannableString buildAmountText(int arrearsMoney, int actualArrearsMoney) {
    SpannableString text;
    // Equal amounts, for example 1500 and 1500, give a single formatted value.
    if (arrearsMoney == actualArrearsMoney) {
      text = new SpannableString(
          getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(arrearsMoney)));
    } else {
      String arrearsMoneyText = AmountUtils.fen2yuan(arrearsMoney);
      String formatString = getString(R.string.pay_amount_s_s, arrearsMoneyText,
          AmountUtils.fen2yuan(actualArrearsMoney));
      text = new SpannableString(formatString);
      // The grey, 14dp and strikethrough spans start at index 0 and cover the first amount's text
      // plus one more character, so they rely on pay_amount_s_s putting the original amount first.
      // A first amount text of length 5 gives spans over indexes 0 to 5.
      text.setSpan(
          new ForegroundColorSpan(getResources().getColor(R.color.form_light_gray)),
          0, arrearsMoneyText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      text.setSpan(
          new AbsoluteSizeSpan(14, true),
          0, arrearsMoneyText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      text.setSpan(
          new StrikethroughSpan(), 0, arrearsMoneyText.length() + 1,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return text;
  }

  /**
   * Wraps the views of the layout inflated from mRefreshBillLayoutVS, and the generated binding
   * fills its fields on construction.
   */
  public class RefreshStubView {
    @BindView(R.id.parking_fee_error_tv)
    TextView mParkingFeeErrorTv;
    @BindView(R.id.refresh_bill_btn)
    Button mRefreshButton;


    public RefreshStubView(View view) {
      ButterKnife.bind(this, view);
    }



  }

  /**
   * 包装一下欠费信息
   */
  public class ArrearsInfoView {
    @BindView(R.id.total_arrears_tv)
    TextView mTotalArrearsTv;

    /**
     * Binds mTotalArrearsTv from the inflated arrears layout through the generated binding class.
     */
    public ArrearsInfoView(View view) {
      ButterKnife.bind(this, view);
    }
  }
  //欠费提示布局
  @BindView(R.id.pay_arrears_hint_tv)
  TextView mPayArrearsHintTv;



}
