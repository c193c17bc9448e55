/*
 * Shows one activity code, drawing the code itself as a QR image. On creation it reads the code's
 * id from the host's intent and registers a receiver for the used-code broadcast. loadData asks
 * the presenter for the detail, which comes back through showDetail. showDetail encodes the QR
 * bitmap on a worker thread and fills the views on the UI thread. showDetail and the receiver mark
 * a used code the same way: faded QR, visible used marker and struck-through code text.
 */
package com.hikvision.park.user.activitycode.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cloud.api.bean.ActivityCodeDetailInfo;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.ningguo.R;

public class ActivityCodeDetailFragment extends BaseMvpFragment<ActivityCodeDetailPresenter> {

    @BindView(R.id.activity_name_tv)
    TextView mActivityNameTv;
    @BindView(R.id.qr_code_iv)
    ImageView mQRCodeIv;
    @BindView(R.id.used_image_iv)
    ImageView mUsedImageIv;
    @BindView(R.id.activity_code_tv)
    TextView mActivityCodeTv;
    @BindView(R.id.valid_time_tv)
    TextView mValidTimeTv;
    @BindView(R.id.activity_description_tv)
    TextView mActivityDescriptionTv;
    @BindView(R.id.activity_stores_tv)
    TextView mActivityStoresTv;
    private Unbinder unbinder;
    private ActivityCodeUsedReceiver usedReceiver;
    /**
     * Id of the shown code, taken from the host's intent with 0 when the extra is missing; it is
     * unboxed for the request and compared with each broadcast's id.
     */
    private Long activityId;

    @Override
    public boolean loadData() {
        presenter.loadActivityDetail(activityId);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = activity.getIntent().getLongExtra("activityId", 0);
        // 监听活动码使用的广播接收器
        IntentFilter usedIntentFilter = new IntentFilter("activity_code_used_action");
        usedReceiver = new ActivityCodeUsedReceiver();
        // Registered here and unregistered in onDestroy, so the receiver outlives the views
        // between onDestroyView and onDestroy, which is why its handler null-checks each view.
        activity.registerReceiver(usedReceiver, usedIntentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_code_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(usedReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the receiver and showDetail's view update
        // check them for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.activity_code));
    }

    @Override
    public ActivityCodeDetailPresenter createPresenter() {
        return new ActivityCodeDetailPresenter();
    }

    /**
     * Called by the presenter with the fetched detail. QR encoding runs on a fresh thread so it
     * does not block the UI thread; the image side is 240 dp converted to pixels for the current
     * screen density.
     */
    public void showDetail(final ActivityCodeDetailInfo info) {
        new Thread(() -> {
            final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(info.getActivityCode(), DensityUtils.dp2px(activity.getResources(), 240f));
            activity.runOnUiThread(() -> {
                // The user may have left meanwhile: the views are unbound then.
                if (mQRCodeIv == null) {
                    return;
                }
                mQRCodeIv.setImageBitmap(bitmap);
                mActivityNameTv.setText(info.getActivityName());
                mActivityCodeTv.setText(getString(R.string.activity_code_num, info.getActivityCode()));
                mValidTimeTv.setText(info.getValidTime());
                mActivityDescriptionTv.setText(info.getActivityDescription());
                mActivityStoresTv.setText(info.getActivityStores());
                // Any status other than 1 is shown as used; with status 1 nothing here changes,
                // which leaves the views as inflated.
                if (info.getActivityStatus() != 1) {
                    mQRCodeIv.setAlpha(0.05f);
                    mUsedImageIv.setVisibility(View.VISIBLE);
                    mActivityCodeTv.setPaintFlags(mActivityCodeTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });
        }).start();
    }

    /**
     * Applies the used look as soon as the broadcast arrives, without reloading the detail.
     */
    class ActivityCodeUsedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 当前展示的活动码被使用
            if (intent.getLongExtra("activityId", 0) == activityId) {
                if (mQRCodeIv != null) {
                    mQRCodeIv.setAlpha(0.05f);
                }
                if (mUsedImageIv != null) {
                    mUsedImageIv.setVisibility(View.VISIBLE);
                }
                if (mActivityCodeTv != null) {
                    mActivityCodeTv.setPaintFlags(mActivityCodeTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }
}
