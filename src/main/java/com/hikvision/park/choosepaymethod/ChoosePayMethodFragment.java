package com.hikvision.park.choosepaymethod;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.cloud.api.bean.PaymentCapacity;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.ningguo.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The pay methods a park takes for the order type in the "order_type" argument (1 Alipay, 2
 * WeChat, 3 balance, 32 ABC bank), as radio buttons. The chosen method is posted on LiveEventBus
 * "pay_method"; a reload keeps the choice while the park still takes it, else the first method is
 * chosen.
 */
public class ChoosePayMethodFragment extends BaseMvpFragment<ChoosePayMethodPresenter> {

    private RadioGroup payMethodRg;
    private int payType;
    private String alipayAppId;

    @Override
    public ChoosePayMethodPresenter createPresenter() {
        return new ChoosePayMethodPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_pay_method, container, false);
        payMethodRg = view.findViewById(R.id.pay_method_rg);
        payMethodRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != View.NO_ID) {
                payType = checkedId;
                LiveEventBus.get("pay_method", Integer.class).post(checkedId);
            }
        });
        return view;
    }

    /** Reloads the methods the park takes; the amount to pay does not change them. */
    public void updatePayMethods(int amount, Long parkId) {
        presenter.loadPayMethods(parkId, requireArguments().getInt("order_type"));
    }

    void showPayMethods(PaymentCapacity capacity) {
        alipayAppId = capacity.getAlipayAppId();
        payMethodRg.clearCheck();
        payMethodRg.removeAllViews();
        if (TextUtils.isEmpty(capacity.getCapacity())) {
            return;
        }
        for (String method : capacity.getCapacity().split(",")) {
            RadioButton button = new RadioButton(getContext());
            button.setId(Integer.parseInt(method.trim()));
            button.setText(getMethodName(getContext(), button.getId(), capacity.getBalance()));
            payMethodRg.addView(button);
        }
        payMethodRg.check(payMethodRg.findViewById(payType) != null ? payType : payMethodRg.getChildAt(0).getId());
    }

    /** The name of pay type method; balance (fen) is shown with the balance method. */
    public static String getMethodName(Context context, int method, int balance) {
        switch (method) {
            case 1:
                return context.getString(R.string.alipay);
            case 2:
                return context.getString(R.string.wxchat);
            case 3:
                return context.getString(R.string.balance_pay, AmountUtils.fen2yuan(balance));
            case 32:
                return context.getString(R.string.bank_abc);
            default:
                return String.valueOf(method);
        }
    }

    public int getPayType() {
        return payType;
    }

    public String getAlipayAppId() {
        return alipayAppId;
    }
}
