package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.ningguo.R;

/**
 * Asks to confirm a cancel, showing the server's preview: the refundable amount ("refundable_deposit",
 * in fen) and the "explain" text.
 */
public class OrderCancelPreviewDialog extends ConfirmDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        setMessage(getString(R.string.refundable_deposit_format, AmountUtils.fen2yuan(args.getInt("refundable_deposit")))
                + "\n" + args.getString("explain"));
        return super.onCreateDialog(savedInstanceState);
    }
}
