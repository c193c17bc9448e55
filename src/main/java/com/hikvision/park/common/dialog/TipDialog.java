package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hikvision.park.ningguo.R;

/**
 * A tip with one button. Arguments: "tip_title" (optional), "tip_content", "button_text"
 * (confirm when absent). The button closes it and tells the listener, if one is set.
 */
public class TipDialog extends BaseDialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    /** Makes the button the only way to close the tip: back and touches outside do nothing. */
    public void setSingleButton() {
        setCancelable(false);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("tip_title"))
                .setMessage(args.getString("tip_content"))
                .setPositiveButton(args.getString("button_text", getString(R.string.confirm)),
                        (dialog, which) -> {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        })
                .create();
    }
}
