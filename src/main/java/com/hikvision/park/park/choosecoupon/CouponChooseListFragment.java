/*
 * Shows the coupons that the presenter loads, lets the user pick some, and hands the picked codes
 * back to the calling activity. createPresenter reads the fragment arguments and builds the
 * presenter, and loadData asks it to load once. The presenter then calls back through the
 * CouponChooseView methods to render the list, refresh single rows, show or hide the total line,
 * and raise toasts or the change-type dialog. Row clicks go to presenter.onCouponClick. The
 * confirm button sets a "coupon_code" result only when the selection differs from the codes the
 * screen opened with.
 */
package com.hikvision.park.park.choosecoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.SpanStringUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.AutoScalingTextView;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class CouponChooseListFragment extends
        BaseMvpFragment<CouponChooseListPresenter> implements CouponChooseView {

    /**
     * Comma-separated codes that were selected when the screen opened. The presenter checks these
     * codes on load, and the confirm handler compares them with the final selection.
     */
    private String couponCode;
    private RecyclerView recyclerView;
    private TextView totalCouponInfoTv;
    private Button confirmButton;

    /**
     * Colours the first occurrence of highlight inside origin with the coupon_statistics colour,
     * so only the formatted amount or duration stands out in the total sentence.
     */
    private SpannableString highlightText(String origin, String highlight) {
        int startIndex = origin.indexOf(highlight);
        return SpanStringUtils.getColorSpanStr(origin,
                getResources().getColor(R.color.coupon_statistics), startIndex,
                startIndex + highlight.length());
    }

    @Override
    public void onItemChanged(int index) {
        // Rebinds just one row. The presenter calls this after it flips a coupon's check flag, so
        // the other rows keep their bound state.
        recyclerView.getAdapter().notifyItemChanged(index);
    }

    @Override
    public void showChangeTypeConfirm(int position, Coupon coupon) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(R.string.change_choose_coupon_type));
        confirmDialog.setOnResultListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isConfirmed) {
                if (isConfirmed) {
                    presenter.selectCoupon(position, coupon);
                }
            }
        });
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showTotalInfo(int count, Integer couponValue, int couponType) {
        String couponTypeDesc;
        String couponInfoStr;
        // Type 0 values go through AmountUtils.fen2yuan and the currency-sign format. Type 3
        // values go through TimeTransUtils.transMinToHm. Any other type hides the line, because
        // only these two types have a summed total.
        if (couponType == 0) {
            couponTypeDesc = AmountUtils.fen2yuan(couponValue);
            couponTypeDesc = getString(R.string.rmb_sign_format, couponTypeDesc);
            couponInfoStr = getString(R.string.total_coupon_count, count,
                    getString(R.string.reduce_fee, couponTypeDesc));
        } else if (couponType == 3) {
            couponTypeDesc = TimeTransUtils.transMinToHm(getResources(), couponValue);
            couponInfoStr = getString(R.string.total_coupon_count, count,
                    getString(R.string.reduce_time, couponTypeDesc));
        } else {
            totalCouponInfoTv.setVisibility(View.GONE);
            return;
        }
        // couponTypeDesc is the exact substring that was inserted into couponInfoStr, so
        // highlightText finds it in the sentence.
        SpannableString spannableString = highlightText(couponInfoStr, couponTypeDesc);
        totalCouponInfoTv.setText(spannableString);
        totalCouponInfoTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoupons(final List<Coupon> list) {
        // Later calls only notify the adapter. This works because the presenter passes its own
        // final list, which it clears and refills in place, so the adapter already holds the new
        // data.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getActivity(), list);
            // Position 0 is the presenter's placeholder with an empty code. It shows only a check
            // box, and when it is checked, getSelectedCouponCodes returns "".
            adapter.addItemViewDelegate(new ItemViewDelegate<Coupon>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.coupon_choose_list_not_use_item_layout;
                }

                @Override
                public void convert(ViewHolder holder, Coupon coupon, int position) {
                    holder.setChecked(R.id.select_chk, coupon.isCheck());
                }

                @Override
                public boolean isForViewType(Coupon o, int position) {
                    return position == 0;
                }
            });
            // Every position after 0 is a real coupon card. The plate marker shows only when
            // getIsPlateSpecified equals 1.
            adapter.addItemViewDelegate(new ItemViewDelegate<Coupon>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.coupon_choose_list_item_layout;
                }

                @Override
                public void convert(ViewHolder holder, Coupon coupon, int position) {
                    holder.setBackgroundRes(R.id.coupon_item_rl, getCouponBackground(coupon.getCouponType()));
                    AutoScalingTextView couponValueTv = holder.getView(R.id.coupon_value_tv);
                    couponValueTv.setScalingText(coupon.getCouponName());
                    holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
                    holder.setVisible(R.id.specified_plate_tv,
                            1 == coupon.getIsPlateSpecified());
                    holder.setText(R.id.due_date_tv, coupon.getValidDate());
                    holder.setText(R.id.limit_time_tv, coupon.getLimitTimeStr());
                    holder.setChecked(R.id.select_chk, coupon.isCheck());

                    float alpha;
                    // An unavailable coupon shows a lock instead of the check box and is drawn at
                    // half opacity. The presenter answers clicks on it with its reason text rather
                    // than selecting it.
                    if (coupon.isAvailable()) {
                        alpha = 1f;
                        holder.setVisible(R.id.iv_lock, false);
                        holder.setVisible(R.id.select_chk, true);
                        holder.setChecked(R.id.select_chk, coupon.isCheck());
                    } else {
                        holder.setVisible(R.id.select_chk, false);
                        holder.setVisible(R.id.iv_lock, true);
                        alpha = 0.5f;
                    }
                    holder.setAlpha(R.id.coupon_item_rl, alpha);
                }

                @Override
                public boolean isForViewType(Coupon coupon, int position) {
                    return position > 0;
                }
            });
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // All selection rules live in the presenter, which ignores any position
                    // outside its list.
                    presenter.onCouponClick(position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning true consumes long presses so they have no effect.
                    return true;
                }
            });
            // The wrapper lets the empty_view_for_coupon_choose_list layout appear when the inner
            // adapter has no items.
            EmptyWrapper<Coupon> emptyWrapper = new EmptyWrapper<>(adapter);
            emptyWrapper.setEmptyView(R.layout.empty_view_for_coupon_choose_list);
            recyclerView.setAdapter(emptyWrapper);
        }
    }

    @Override
    public void hideTotalInfo() {
        totalCouponInfoTv.setVisibility(View.GONE);
    }

    @Override
    public void showCouponLimitToast(int maxCount) {
        ToastUtils.showShortToast(getActivity(),
                getString(R.string.choose_coupon_limit, maxCount),
                false);
    }

    @Override
    public boolean loadData() {
        // Coupons are requested only until the first list has been bound, so returning to the page
        // does not fetch them again.
        if (recyclerView.getAdapter() == null) {
            presenter.loadCoupons(couponCode);
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.fragment_coupon_choose_list, container, false);
        confirmButton = retView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchanged selection finishes the activity without setting RESULT_OK data. A
                // checked placeholder yields "", so clearing a previous selection still produces a
                // result.
                String couponCodes = presenter.getSelectedCouponCodes();
                if (!TextUtils.equals(couponCode, couponCodes)) {
                    Intent data = new Intent();
                    data.putExtra("coupon_code", couponCodes);
                    getActivity().setResult(Activity.RESULT_OK, data);
                }
                getActivity().finish();
            }
        });

        recyclerView = retView.findViewById(R.id.coupon_choose_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Twelve dp converted to pixels for this screen's density, passed as the divider's size.
        int dp12 = DensityUtils.dp2px(getResources(), 12f);
        RecyclerViewDivider divider = new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, dp12, 0);
        recyclerView.addItemDecoration(divider);

        totalCouponInfoTv = retView.findViewById(R.id.total_coupon_info_tv);
        return retView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.choose_coupon));
    }

    @Override
    public CouponChooseListPresenter createPresenter() {
        // Missing arguments throw. Absent numeric keys come back from Bundle as 0, so a missing
        // park_time or real_pay reaches the presenter as 0.
        Bundle params = getArguments();
        if (params != null) {
            couponCode = params.getString("coupon_code");
            String uniqueId = params.getString("unique_id");
            long parkId = params.getLong("park_id");
            int businessType = params.getInt("business_type");
            int parkTime = params.getInt("park_time");
            int realPay = params.getInt("real_pay");
            int payType = params.getInt("pay_type");
            return new CouponChooseListPresenter(uniqueId, parkId, businessType, parkTime, realPay, payType);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Coupon types 1, 2, 3 and 4 each get their own card drawable. Type 0 and any unlisted type
     * fall back to the deduction shape. couponType is unboxed by the switch.
     */
    private int getCouponBackground(Integer couponType) {
        int ret = R.drawable.bg_shape_coupon_deduction;
        switch (couponType) {
            case 0:
                break;
            case 2:
                ret = R.drawable.bg_shape_coupon_free;
                break;
            case 3:
                ret = R.drawable.bg_shape_coupon_reduce_time;
                break;
            case 1:
                ret = R.drawable.bg_shape_coupon_discount;
                break;
            case 4:
                ret = R.drawable.bg_coupon_fixed;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void showOverParkFeeToast() {
        // Shown when stacking another type 0 or type 3 coupon while the running total already
        // reaches the fee or the parking time.
        ToastUtils.showShortToast(getActivity(), R.string.coupon_Over_Park_Fee, false);
    }
}
