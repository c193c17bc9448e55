/*
 * Shows a string-resource message in a dialog the user cannot cancel or close by touching outside,
 * and closes it itself three seconds after construction.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hikvision.park.ningguo.R;

public class SuccessDialog extends Dialog {

	private String message;

	private TextView promptView;

	private final Handler handler;

	public SuccessDialog(Context context) {
		super(context, R.style.BlankDialog);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// The timer starts when the dialog is constructed, not when it is shown, so time before
		// show() counts toward the three seconds.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, 3000);
	}

	/**
	 * Must be called before the dialog is first shown, since onCreate reads message only once.
	 */
	public void setMessage(@StringRes int message) {
		this.message = getContext().getResources().getString(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_success);
		promptView = findViewById(R.id.prompt_tv);
		promptView.setText(message);
	}

}
