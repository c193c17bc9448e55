package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.ningguo.R;

/**
 * Tells that the bill changed since it was shown: the park time ("park_total_time") and the fee
 * now due in fen ("park_fee"); the positive button goes on to pay it.
 */
public class BillChangePromptDialog extends ConfirmDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        setMessage(getString(R.string.bill_changed_format, args.getString("park_total_time"),
                AmountUtils.fen2yuan(args.getInt("park_fee"))));
        setButtonTexts(getString(R.string.cancel), getString(R.string.continue_pay));
        return super.onCreateDialog(savedInstanceState);
    }
}
