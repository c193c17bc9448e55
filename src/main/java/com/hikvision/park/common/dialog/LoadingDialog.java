/*
 * Builds, shows and returns a dialog without a title bar from the loading layout in one static
 * call. The private constructor makes show the only way to get one, and the caller keeps the
 * returned dialog so it can dismiss it later.
 */
package com.hikvision.park.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hikvision.park.ningguo.R;

/**
 * A spinner with an optional message under it.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    /** Shows the dialog; an empty message shows the spinner alone, else in textSizeSp. */
    public static LoadingDialog show(Activity activity, String message, boolean cancelable,
                                     int textSizeSp) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        TextView messageTv = dialog.findViewById(R.id.loading_message_tv);
        messageTv.setText(message);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // A null or empty message hides the text view; the text size is applied either way.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
