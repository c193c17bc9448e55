/*
 * Connects FeedbackFragment to its inflated layout. The constructor looks up each required view,
 * stores it into the fragment's fields, and attaches a debounced click listener for submit and a
 * text watcher for the content field. unbind reverses all of this and may run only once per
 * binding.
 */
package com.hikvision.park.customerservice.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View contentEtView;
    private TextWatcher contentEtTextWatcher;
    private View submitBtnView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails when the id is absent or the view has the wrong type, quoting the
        // description in the error.
        target.mInputLenTv = Utils.findRequiredViewAsType(source, R.id.input_len_tv, "field 'mInputLenTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onSubmitBtnClicked'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        submitBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // trigger one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitBtnClicked();
            }
        });
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.content_et, "method 'onContentEtTextChanged'");
        contentEtView = view;
        // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
        contentEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onContentEtTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(contentEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used before any field is reset.
        this.target = null;

        target.mInputLenTv = null;
        target.mSubmitBtn = null;
        target.mRvPic = null;

        // Listeners are detached as well as fields nulled, so the views no longer call into the
        // fragment.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        ((TextView) contentEtView).removeTextChangedListener(contentEtTextWatcher);
        contentEtTextWatcher = null;
        contentEtView = null;
    }
}
