/*
 * Keeps the coupon selection state and decides the outcome of every click. loadCoupons fetches the
 * park's coupons, puts a placeholder at index 0, drops type 4 coupons worth at least realPay,
 * checks the codes passed in and stores the server's numberLimit. onCouponClick then applies the
 * rules for stacking, same type, count limit and fee cap. It flips flags through setCouponChecked,
 * so the view refreshes each changed row. checkedCouponType and checkedCouponValue carry the
 * current selection's type and running total between calls. getSelectedCouponCodes turns the check
 * flags into the comma-separated result.
 */
package com.hikvision.park.park.choosecoupon;

import android.text.TextUtils;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponChooseListPresenter extends BasePresenter<CouponChooseView> {
    private long parkId;
    private int businessType;
    private String uniqueId;

    /**
     * Type shared by the current selection, or -1 when no type is fixed. Only types 0 and 3 have
     * their values summed into a total.
     */
    private int checkedCouponType = -1;
    /**
     * Running total of the checked values. It is compared with realPay for type 0 and with
     * parkTime for type 3 before another coupon is stacked.
     */
    private Integer checkedCouponValue = 0;
    private final List<Coupon> coupons = new ArrayList<>();
    /**
     * Effectively unlimited until a loadCoupons response stores the server's limit.
     */
    private int numberLimit = Integer.MAX_VALUE;
    private int parkTime;
    private int realPay;
    private int payType;



    public CouponChooseListPresenter(String uniqueId, long parkId, int businessType, int parkTime, int realPay, int payType) {
        this.parkId = parkId;
        this.uniqueId = uniqueId;
        this.businessType = businessType;
        this.parkTime = parkTime;
        this.realPay = realPay;
        this.payType = payType;
    }

    /**
     * 修改优惠券的选中状态
     */
    public void setCouponChecked(int couponIndex, boolean isChecked) {
        // Only a real change notifies the view, so unchanged rows are not rebound.
        if (coupons.get(couponIndex).isCheck() != isChecked) {
            coupons.get(couponIndex).setCheck(isChecked);
            getView().onItemChanged(couponIndex);
        }
    }

    public void selectCoupon(int couponIndex, Coupon coupon) {
        for (int i = 0; i < coupons.size(); i++) {
            if (couponIndex == i) {
                setCouponChecked(couponIndex, true);
            } else {
                if (coupons.get(i).isCheck()) {
                    setCouponChecked(i, false);
                }
            }
        }
        // The chosen coupon's value becomes the running total, so the next stacking check starts
        // from this coupon alone.
        checkedCouponType = coupon.getCouponType();
        checkedCouponValue = coupon.getCouponValue();
        getView().hideTotalInfo();
    }

    /**
     * 加载车位所有的可用优惠券
     * @param currentSelectedCodes 当前已选中的优惠券编号
     */
    public void loadCoupons(String currentSelectedCodes) {
        request(api.getChooseCouponList(uniqueId, parkId, businessType,payType), chooseCouponListInfo -> {
            // 将列表拷贝至本地properties，所有的相关操作都是在本地list中操作
            coupons.clear();

            // The placeholder has type 99 and an empty code. An empty starting selection matches
            // it, and checking it means no coupon in getSelectedCouponCodes.
            Coupon coupon = new Coupon();
            coupon.setCouponType(99);
            coupon.setCouponCode("");
            coupon.setCouponValue(0);
            coupon.setIfSuperposition(0);
            coupons.add(0, coupon);

            for (Coupon item : chooseCouponListInfo.getList()) {
                // 过滤掉面值不小于实付金额的停车券
                if (item.getCouponType() == 4 && item.getCouponValue() >= realPay) {
                    continue;
                }
                coupons.add(item);
            }
            // 计算总优惠金额/时间,并修改选中状态
            checkedCouponValue = 0;
            // An empty selection splits to one empty code, which checks the placeholder and hides
            // the total. The count is of the codes that match a listed coupon.
            String[] chosenCouponCodes = currentSelectedCodes.split(",");
            int checkedCount = 0;
            for (String chosenCode : chosenCouponCodes) {
                for (int i = 0; i < coupons.size(); i++) {
                    Coupon currentCoupon = coupons.get(i);
                    if (TextUtils.equals(chosenCode, currentCoupon.getCouponCode())) {
                        currentCoupon.setCheck(true);
                        checkedCount++;
                        checkedCouponValue += currentCoupon.getCouponValue();
                        // Set only while no type is fixed, so the first matching code decides the
                        // type.
                        if (checkedCouponType == -1) {
                            checkedCouponType = currentCoupon.getCouponType();
                        }
                    }
                }
            }
            getView().showCoupons(coupons);
            // Example: "A1,B2" gives two codes, so the count and summed value are shown. "A1"
            // alone gives one code, so the total is hidden.
            if (chosenCouponCodes.length > 1) {
                getView().showTotalInfo(checkedCount, checkedCouponValue, checkedCouponType);
            } else {
                getView().hideTotalInfo();
            }
            // The limit is stored after rendering. Until this callback runs, numberLimit keeps its
            // initial Integer.MAX_VALUE.
            numberLimit = chooseCouponListInfo.getNumberLimit();
        });
    }

    /**
     * 获取已选中的优惠券的编号
     * @return 已选中的优惠券的编号
     */
    public String getSelectedCouponCodes() {
        // A checked placeholder returns "" even if other flags are set. Otherwise codes are joined
        // in list order, so checks at 2 and 5 give "code2,code5".
        if (coupons == null || coupons.isEmpty() || coupons.get(0).isCheck()) {
            return "";
        }
        StringBuilder codeString = new StringBuilder();
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).isCheck()) {
                if (codeString.length() > 0) {
                    codeString.append(",");
                }
                codeString.append(coupons.get(i).getCouponCode());
            }
        }
        return codeString.toString();
    }

    public void onCouponClick(int position) {
        if (position < 0 || position >= coupons.size()) {
            return;
        }
        // The placeholder is clickable even when unavailable. Other unavailable coupons only show
        // their reason, if they have one, and stay unchecked.
        if(position != 0 && (coupons.get(position).isAvailable() == false)) {
            if(!TextUtils.isEmpty(coupons.get(position).getReason())) {
                ToastUtils.showShortToast(getContext(), coupons.get(position).getReason(), false);
            }
            return;
        }
        Coupon clickedCoupon = coupons.get(position);
        Integer clickedCouponType = clickedCoupon.getCouponType();
        Coupon currentChecked = null;
        int currentCheckedIndex = 0;
        int currentCheckedCount = 0;
        // Counts the checked coupons and remembers the first one in list order together with its
        // index.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).isCheck()) {
                currentCheckedCount++;
                if (currentChecked == null) {
                    currentChecked = coupons.get(i);
                    currentCheckedIndex = i;
                }
            }
        }
        // 优惠叠加，可叠加，时长/金额券，超过小于当前订单支付的费用时要有提示：停车费不能为负数
        if (1 < numberLimit && !clickedCoupon.isCheck()) {
            if (clickedCoupon.getIfSuperposition() == 1 && currentChecked != null
                    && currentChecked.getIfSuperposition() == 1) {
                if (clickedCouponType == 0 && checkedCouponType == 0) {
                    if (checkedCouponValue >= realPay) {
                        getView().showOverParkFeeToast();
                        return;
                    }
                } else if (clickedCouponType == 3 && checkedCouponType == 3) {
                    if (checkedCouponValue >= parkTime) {
                        getView().showOverParkFeeToast();
                        return;
                    }
                }
            }
        }
        if(currentCheckedCount > 1) {
            // With several coupons checked, clicking a checked one unchecks it. A stackable coupon
            // of the same type is added unless the count has reached numberLimit. Anything else
            // asks whether to replace the whole selection.
            if (clickedCoupon.isCheck() || (checkedCouponType == clickedCouponType && clickedCoupon.getIfSuperposition() == 1)) {
                if (clickedCoupon.isCheck()) {
                    setCouponChecked(position, false);
                } else if (currentCheckedCount >= numberLimit && !clickedCoupon.isCheck()) {
                    getView().showCouponLimitToast(numberLimit);
                    return;
                } else {
                    setCouponChecked(position, true);
                }
            } else {
                getView().showChangeTypeConfirm(position, clickedCoupon);
                return;
            }
        } else if (currentCheckedCount == 1) {
            if (clickedCoupon.isCheck()) {
                // Clicking the checked placeholder does nothing, so it can only be cleared by
                // choosing a coupon.
                if(position == 0) {
                    return;
                }
                setCouponChecked(position, false);
                checkedCouponType = -1;
            } else {
                // A limit of 1 sets the type to -1, so the comparison below fails and the previous
                // coupon is unchecked and replaced.
                if(numberLimit == 1) {
                    checkedCouponType = -1;
                } else {
                    checkedCouponType = clickedCouponType;
                }
                if (checkedCouponType == currentChecked.getCouponType()) {
                    // Two stackable coupons of type 0 or 3 stay checked together, subject to the
                    // limit. Any other same-type pair swaps.
                    if ((checkedCouponType == 0 || checkedCouponType == 3) &&
                            currentChecked.getIfSuperposition() == 1 && clickedCoupon.getIfSuperposition() == 1) {
                        if (currentCheckedCount >= numberLimit) {
                            getView().showCouponLimitToast(numberLimit);
                            return;
                        }
                    } else {
                        setCouponChecked(currentCheckedIndex, false);
                    }
                } else {
                    setCouponChecked(currentCheckedIndex, false);
                }
                setCouponChecked(position, true);
            }
        } else {
            // currentCheckedCount == 0
            setCouponChecked(position, true);
            // With nothing checked, the click checks the coupon and fixes the type.
            checkedCouponType = clickedCouponType;
        }
        // 总价刷新只在金额/时长券可叠加且可选多张的情况下操作
        if ((checkedCouponType == 0 || checkedCouponType == 3)
                && clickedCoupon.getIfSuperposition() == 1 && numberLimit > 1 ) {
            // The total is recounted from the flags, so unchecks are reflected. For example,
            // checked type 0 coupons of 300 and 500 give showTotalInfo(2, 800, 0).
            checkedCouponValue = 0;
            int checkedCount = 0;
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).isCheck()) {
                    checkedCount++;
                    checkedCouponValue += coupons.get(i).getCouponValue();
                }
            }
            getView().showTotalInfo(checkedCount, checkedCouponValue, checkedCouponType);
        } else {
            getView().hideTotalInfo();
        }
    }
}
