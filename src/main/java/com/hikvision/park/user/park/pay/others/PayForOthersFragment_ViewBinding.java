/*
 * Connects PayForOthersFragment to its layout. The constructor looks up each required view, stores
 * it in the fragment's fields, and attaches listeners that forward text changes, touches and
 * clicks to the fragment's handler methods. The views and the text watcher that carry listeners
 * are kept here so unbind can detach them. unbind is meant to run once, after the constructor; a
 * second call throws because the target has already been cleared.
 */
package com.hikvision.park.user.park.pay.others;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.common.widget.PlateNoEditText;
import com.hikvision.park.ningguo.R;

public class PayForOthersFragment_ViewBinding implements Unbinder {

    private PayForOthersFragment target;

    private View plateNumView;
    private TextWatcher plateNumWatcher;
    private View queryBtnView;

    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public PayForOthersFragment_ViewBinding(PayForOthersFragment target, View source) {
        this.target = target;

        View view;
        // The plate field carries three bindings, so the message names the field and both methods;
        // a missing or wrongly typed view makes the lookup fail with that message.
        view = Utils.findRequiredView(source, R.id.plate_num_et,
                "field 'mPlateNumEt', method 'onPlateNumEtTextChanged', and method 'onPlateNumEtTouch'");
        target.mPlateNumEt = Utils.castView(view, R.id.plate_num_et, "field 'mPlateNumEt'",
                PlateNoEditText.class);
        plateNumView = view;
        // Only onTextChanged forwards; the other two callbacks are left empty.
        plateNumWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPlateNumEtTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(plateNumWatcher);
        // The touch result comes from the fragment, which returns true, so the field handles the
        // touch only through the fragment's explicit call.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPlateNumEtTouch(event);
            }
        });
        view = Utils.findRequiredView(source, R.id.query_btn,
                "field 'mQueryBtn' and method 'onQueryBtnClicked'");
        target.mQueryBtn = Utils.castView(view, R.id.query_btn, "field 'mQueryBtn'", Button.class);
        queryBtnView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap starts one query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQueryBtnClicked();
            }
        });
        // These three views have no listeners and are only assigned to fields.
        target.mQueryHistoryLayout = Utils
                .findRequiredViewAsType(source, R.id.query_history_layout, "field 'mQueryHistoryLayout'",
                        LinearLayout.class);
        target.mPlateNoListRv = Utils
                .findRequiredViewAsType(source, R.id.plate_no_list_rv, "field 'mPlateNoListRv'",
                        RecyclerView.class);
        target.mVehiclesTypeCb = Utils.findRequiredViewAsType(source,
                R.id.cb_pay_others_vehicles_type, "field 'mVehiclesTypeCb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and the field cleared first, so a repeated unbind is caught
        // before anything else is touched.
        PayForOthersFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields lets the views be released with the layout; the listeners
        // are then removed through the views kept here.
        target.mPlateNumEt = null;
        target.mQueryBtn = null;
        target.mQueryHistoryLayout = null;
        target.mPlateNoListRv = null;
        target.mVehiclesTypeCb = null;

        ((TextView) plateNumView).removeTextChangedListener(plateNumWatcher);
        plateNumWatcher = null;
        plateNumView.setOnTouchListener(null);
        plateNumView = null;
        queryBtnView.setOnClickListener(null);
        queryBtnView = null;
    }
}
