/*
 * Shows a message dialog whose text and button labels come from setters called before it is built.
 * Subclasses fill these fields in their own onCreateDialog and then call this one, which reads the
 * fields while building the AlertDialog.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hikvision.park.ningguo.R;

/**
 * A message with a negative and a positive button (cancel and confirm unless set). Either button
 * closes the dialog and tells the listener which one was pressed.
 */
public class ConfirmDialog extends BaseDialogFragment {

    public interface ConfirmListener {
        void onConfirm(boolean isPositive);
    }

    private String message;

    private String negativeText;

    private String positiveText;

    /**
     * Both button handlers call it without a null check, so it must be set before either button
     * can be pressed.
     */
    private ConfirmListener listener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtonTexts(String negative, String positive) {
        negativeText = negative;
        positiveText = positive;
    }

    public void setOnResultListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null label falls back to the default string, so passing null to setButtonTexts keeps
        // that button's default text.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton(negativeText != null ? negativeText : getString(R.string.cancel),
                        (dialog, which) -> listener.onConfirm(false))
                .setPositiveButton(positiveText != null ? positiveText : getString(R.string.confirm),
                        (dialog, which) -> listener.onConfirm(true))
                .create();
    }
}
