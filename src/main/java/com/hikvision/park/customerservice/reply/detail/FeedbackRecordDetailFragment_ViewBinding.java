/*
 * Binds FeedbackRecordDetailFragment to its inflated layout. The constructor finds each of the
 * twelve required views by id, checks its type and stores it in the matching fragment field, and
 * unbind clears those fields again. No listeners are attached, so unbinding only has to null
 * references, and it may run only once.
 */
package com.hikvision.park.customerservice.reply.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.common.widget.PlateNumTextView;
import com.hikvision.park.ningguo.R;

public class FeedbackRecordDetailFragment_ViewBinding implements Unbinder {
    private FeedbackRecordDetailFragment target;

    @UiThread
    public FeedbackRecordDetailFragment_ViewBinding(FeedbackRecordDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, naming the
        // field in the error.
        target.mFeedbackContentTv = Utils.findRequiredViewAsType(source, R.id.feedback_content_tv, "field 'mFeedbackContentTv'", TextView.class);
        target.mParkInTimeTv = Utils.findRequiredViewAsType(source, R.id.park_in_time_tv, "field 'mParkInTimeTv'", TextView.class);
        target.mParkStateTv = Utils.findRequiredViewAsType(source, R.id.park_state_tv, "field 'mParkStateTv'", TextView.class);
        // The plate view must be a PlateNumTextView, not just any TextView.
        target.mPlateNumTv = Utils.findRequiredViewAsType(source, R.id.plate_num_tv, "field 'mPlateNumTv'", PlateNumTextView.class);
        target.mParkNameTv = Utils.findRequiredViewAsType(source, R.id.park_name_tv, "field 'mParkNameTv'", TextView.class);
        target.mParkTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.park_total_time_tv, "field 'mParkTotalTimeTv'", TextView.class);
        target.mFeeTv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "field 'mFeeTv'", TextView.class);
        target.mAssociatedBillLayout = Utils.findRequiredViewAsType(source, R.id.associated_bill_layout, "field 'mAssociatedBillLayout'", LinearLayout.class);
        target.mReplyContentTv = Utils.findRequiredViewAsType(source, R.id.reply_content_tv, "field 'mReplyContentTv'", TextView.class);
        target.mReplyTitleTv = Utils.findRequiredViewAsType(source, R.id.reply_title_tv, "field 'mReplyTitleTv'", TextView.class);
        target.mRootSv = Utils.findRequiredViewAsType(source, R.id.root_sv, "field 'mRootSv'", ScrollView.class);
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackRecordDetailFragment target = this.target;
        // Calling unbind again throws, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views while the fragment object itself lives on.
        target.mFeedbackContentTv = null;
        target.mParkInTimeTv = null;
        target.mParkStateTv = null;
        target.mPlateNumTv = null;
        target.mParkNameTv = null;
        target.mParkTotalTimeTv = null;
        target.mFeeTv = null;
        target.mAssociatedBillLayout = null;
        target.mReplyContentTv = null;
        target.mReplyTitleTv = null;
        target.mRootSv = null;
        target.mRvPic = null;
    }
}
