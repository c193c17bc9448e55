/*
 * The add-vehicle screen: its bind button reads the plate field and the checkbox and passes them
 * to PlateBindingPresenter. When the bind request succeeds, the presenter calls onPlateBound,
 * which confirms and closes the host activity.
 */
package com.hikvision.park.user.vehicle.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.PlateNoEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.ningguo.R;

/**
 * A plate number and its yellow-plate flag (colour 2, else 1); the bind button adds it to the
 * user's vehicles and closes the screen.
 */
public class PlateBindingFragment extends BaseMvpFragment<PlateBindingPresenter> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plate_binding, container, false);
        PlateNoEditText plateNumEt = view.findViewById(R.id.plate_num_et);
        CheckBox yellowCb = view.findViewById(R.id.cb_pay_others_vehicles_type);
        // Every space is removed before sending, so a field showing "AB 123" sends "AB123". The
        // plate text and the checkbox are read when the button is clicked, not when the view is
        // built.
        view.findViewById(R.id.bind_btn).setOnClickListener(v -> presenter.bindPlate(
                plateNumEt.getText().toString().replaceAll(" ", ""), yellowCb.isChecked() ? 2 : 1));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not once at creation, so it is set again each time the
        // screen comes back to the front.
        setTitle(getString(R.string.add_vehicle));
    }

    void onPlateBound() {
        ToastUtils.showShortToast(mContext, R.string.plate_bound, true);
        // This runs only after the server accepted the plate. Finishing the activity closes the
        // whole screen, not just this fragment.
        activity.finish();
    }

    @Override
    public PlateBindingPresenter createPresenter() {
        return new PlateBindingPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }
}
