/*
 * Keeps the two amounts in fields, so setAmounts may come before or after onCreateView. While
 * there is no view, setAmounts only stores the amounts; onCreateView shows them once its text
 * views exist. onDestroyView clears feeTv, and that is the field setAmounts checks. Amounts set
 * while the view is gone are therefore held and shown at the next onCreateView.
 */
package com.hikvision.park.common.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.ningguo.R;

/**
 * The amount to pay and the pay button at the foot of a pay screen. When the total differs from
 * the amount to pay, the total is shown struck through beside it.
 */
public class FeeAndPayBtnFragment extends Fragment {

    public interface OnPayClickListener {
        void onPayClick();
    }

    private OnPayClickListener listener;
    private TextView feeTv;
    private TextView totalFeeTv;
    private int totalFee;
    private int shouldPay;

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    /** Amounts in fen; may come before the view exists. */
    public void setAmounts(int totalFee, int shouldPay) {
        this.totalFee = totalFee;
        this.shouldPay = shouldPay;
        if (feeTv != null) {
            showAmounts();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_and_pay_btn, container, false);
        feeTv = view.findViewById(R.id.should_pay_tv);
        totalFeeTv = view.findViewById(R.id.total_pay_tv);
        // The strike-through flag is ORed into the existing paint flags, so the flags already set
        // stay on.
        totalFeeTv.setPaintFlags(totalFeeTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.findViewById(R.id.pay_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayClick();
            }
        });
        showAmounts();
        return view;
    }

    private void showAmounts() {
        feeTv.setText(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(shouldPay)));
        totalFeeTv.setText(getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(totalFee)));
        // INVISIBLE rather than GONE keeps the total's space in the layout. For example, a total
        // of 2000 with 1500 to pay shows both, while equal amounts hide the total.
        totalFeeTv.setVisibility(totalFee != shouldPay ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        feeTv = null;
    }
}
