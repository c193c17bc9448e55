/*
 * A bottom sheet built fully in its constructor from the passed strings. Cancel only closes it.
 * Confirm closes it and then calls the listener, which must be set before showDialog lets the user
 * press confirm.
 */
package com.hikvision.park.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hikvision.park.ningguo.R;

/**
 * The invoice title, the taxpayer id (company titles only) and the phone for a last look before
 * the application is sent; confirming tells the listener.
 */
public class NingGuoInvoiceBottomDialog extends BottomSheetDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public NingGuoInvoiceBottomDialog(Context context, String invoiceTitle, String taxpayerId,
                                      String phone, int invoiceTitleType) {
        super(context);
        setContentView(R.layout.dialog_ning_guo_invoice_confirm);
        ((TextView) findViewById(R.id.invoice_title_tv)).setText(context.getString(R.string.invoice_title_format, invoiceTitle));
        TextView taxpayerIdTv = findViewById(R.id.taxpayer_id_tv);
        taxpayerIdTv.setText(context.getString(R.string.taxpayer_id_format, taxpayerId));
        // Only title type 1 shows the taxpayer id; any other value hides it, although its text is
        // still set.
        taxpayerIdTv.setVisibility(invoiceTitleType == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.phone_tv)).setText(context.getString(R.string.phone_format, phone));
        findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // The sheet is closed before the listener runs, so it is gone even if the listener
            // throws.
            dismiss();
            onConfirmListener.onConfirm();
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void showDialog() {
        show();
    }
}
