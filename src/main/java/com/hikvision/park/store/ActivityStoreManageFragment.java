/*
 * Entry screen for store activity codes, whose three buttons lead to the QR scanner activity, a
 * manual entry form, or the list of charged-off codes. The two fragment targets replace this
 * fragment in the host's R.id.ui_container and go on the back stack, so Back returns here. Click
 * wiring is set up by ButterKnife.bind in onCreateView and released in onDestroyView.
 */
package com.hikvision.park.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.qrcode.ScanQRCodeActivity;

/**
 * Describe:活动店铺管理
 */
public class ActivityStoreManageFragment extends BaseFragment {

    private Unbinder unbinder;

    /**
     * 切换Fragment
     **/
    private void replaceFragment(Fragment fragment) {
        // Relies on the host activity having R.id.ui_container, as ActivityStoreManageActivity
        // does; addToBackStack(null) keeps this screen so Back pops to it.
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.ui_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * 跳转到scan界面
     **/
    public void startScanActivity() {
        startActivity(new Intent(mActivity, ScanQRCodeActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_store_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView; unbinding clears the click listeners, and a second
        // unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.activity_store_manage));
    }

    @OnClick({R.id.consumed_activity_code_btn, R.id.scan_activity_code_tv, R.id.enter_manually_btn })
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.scan_activity_code_tv:
                startScanActivity();
                break;
            case R.id.enter_manually_btn:
                replaceFragment(new ManualInputFragment());
                break;
            case R.id.consumed_activity_code_btn:
                replaceFragment(new ConsumedActivityCodeListFragment());
                break;
        }
    }

}
