/*
 * Builds a single-choice dialog from the pay type codes in the arguments, naming each one through
 * ChoosePayMethodFragment.getMethodName, with the amount in yuan in the title. The field checked
 * records the last tapped row, and in confirm mode the pay button reads it. The listener always
 * receives the pay type code at the chosen index, not the index itself.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.choosepaymethod.ChoosePayMethodFragment;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks how to pay "cost" (fen) among "support_methods" (pay types: 1 Alipay, 2 WeChat, 3 balance,
 * whose "balance" is shown, 32 ABC bank). With "show_confirm_btn" the chosen method is handed on
 * by the confirm button, otherwise as soon as it is picked.
 */
public class ChoosePayMethodDialog extends BaseDialogFragment {

    public interface OnPayMethodSelectedListener {
        void onPayMethodSelected(int payType);
    }

    private OnPayMethodSelectedListener listener;

    /**
     * Starts at 0, so the first method is preselected and is what the pay button sends if no row
     * is tapped.
     */
    private int checked;

    public void setOnPayMethodSelectedListener(OnPayMethodSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        List<Integer> methods = (List<Integer>) args.getSerializable("support_methods");
        // A missing list becomes empty. The dialog then has no rows and, in confirm mode, no pay
        // button, so payTypes.get is never reached.
        if (methods == null) {
            methods = new ArrayList<>();
        }
        final List<Integer> payTypes = methods;
        boolean showConfirmBtn = args.getBoolean("show_confirm_btn");
        String[] names = new String[payTypes.size()];
        for (int i = 0; i < names.length; i++) {
            // The same balance is passed for every method, and getMethodName decides where it
            // shows.
            names[i] = ChoosePayMethodFragment.getMethodName(requireContext(), payTypes.get(i), args.getInt("balance"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.choose_pay_method) + "  "
                        + getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(args.getInt("cost"))))
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    checked = which;
                    // Without confirm mode the tap itself is the choice, so the dialog closes and
                    // the listener is told at once.
                    if (!showConfirmBtn) {
                        dialog.dismiss();
                        listener.onPayMethodSelected(payTypes.get(which));
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        if (showConfirmBtn && !payTypes.isEmpty()) {
            builder.setPositiveButton(R.string.pay,
                    (dialog, which) -> listener.onPayMethodSelected(payTypes.get(checked)));
        }
        return builder.create();
    }
}
