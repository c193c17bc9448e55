/*
 * Connects BagOrderCreateFragment's annotated view fields and click handlers to the views under
 * the source view, and undoes this in unbind. The constructor looks up each view by id and casts
 * it to the field's type. For four ids it installs a DebouncingOnClickListener that calls the
 * matching fragment method; bag_package_tv and more_package_btn both call onMorePackageBtnClicked.
 * The clickable views are kept in fields so unbind can detach their listeners after nulling the
 * fragment's fields.
 */
package com.hikvision.park.bag.create;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class BagOrderCreateFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private BagOrderCreateFragment target;

    /**
     * These view references exist only so unbind can remove their click listeners.
     */
    private View bagPackageView;

    private View morePackageBtnView;

    private View startTimeView;

    private View associatedParkingView;

    @UiThread
    public BagOrderCreateFragment_ViewBinding(final BagOrderCreateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source view or has the wrong
        // type, so the layout must contain every bound id. The description string names the field
        // in that error.
        target.mParkGroupNameTv = Utils.findRequiredViewAsType(source, R.id.park_name_tv, "field 'mParkGroupNameTv'", TextView.class);
        target.mPlateNumTv = Utils.findRequiredViewAsType(source, R.id.plate_num_tv, "field 'mPlateNumTv'", TextView.class);
        target.mPackage01Rb = Utils.findRequiredViewAsType(source, R.id.package_01_rb, "field 'mPackage01Rb'", RadioButton.class);
        target.mPackage02Rb = Utils.findRequiredViewAsType(source, R.id.package_02_rb, "field 'mPackage02Rb'", RadioButton.class);
        target.mPackageRg = Utils.findRequiredViewAsType(source, R.id.choose_package_rg, "field 'mPackageRg'", RadioGroup.class);
        // This view is both a field and a click target, so it is looked up once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.bag_package_tv, "field 'mBagPackageTv' and method 'onMorePackageBtnClicked'");
        target.mBagPackageTv = Utils.castView(view, R.id.bag_package_tv, "field 'mBagPackageTv'", TextView.class);
        bagPackageView = view;
        // The debouncing listener filters out rapid repeated clicks before calling the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMorePackageBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.more_package_btn, "field 'mMorePackageBtn' and method 'onMorePackageBtnClicked'");
        target.mMorePackageBtn = Utils.castView(view, R.id.more_package_btn, "field 'mMorePackageBtn'", ImageButton.class);
        morePackageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMorePackageBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'mStartTimeTv' and method 'onStartTimeTvClicked'");
        target.mStartTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'mStartTimeTv'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeTvClicked();
            }
        });
        target.mStartTimeNextImg = Utils.findRequiredViewAsType(source, R.id.start_time_next_img, "field 'mStartTimeNextImg'", ImageView.class);
        target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootView'", LinearLayout.class);
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", FrameLayout.class);
        // associated_parking_tv has no field in the fragment, so only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.associated_parking_tv, "method 'onAssociatedParkingTvClicked'");
        associatedParkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAssociatedParkingTvClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BagOrderCreateFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even if a later step fails, a repeat call still reports
        // the bindings as cleared.
        this.target = null;

        target.mParkGroupNameTv = null;
        target.mPlateNumTv = null;
        target.mPackage01Rb = null;
        target.mPackage02Rb = null;
        target.mPackageRg = null;
        target.mBagPackageTv = null;
        target.mMorePackageBtn = null;
        target.mStartTimeTv = null;
        target.mStartTimeNextImg = null;
        target.mEndTimeTv = null;
        target.mRootView = null;
        target.mPayLayout = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // listener classes.
        bagPackageView.setOnClickListener(null);
        bagPackageView = null;
        morePackageBtnView.setOnClickListener(null);
        morePackageBtnView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        associatedParkingView.setOnClickListener(null);
        associatedParkingView = null;
    }
}
