/*
 * Lets a user type an activity code and charge it off in two steps. The verify button, enabled
 * only while the field has text, asks the presenter for the code's details; showActivityCodeInfo
 * then opens a confirm dialog when the status is 1, or a tip dialog with the explanation
 * otherwise. Confirming sends the field's current text for charge-off, and onActivityCodeUsed
 * shows a toast and calls goBack. The keyboard is opened in onCreateView and closed in onStop.
 */
package com.hikvision.park.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.api.bean.ActivityCodeInfo;
import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.AdvancedEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.BaseDialogFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.ningguo.R;

import java.util.List;

/**
 * Describe:手动输入验证活动码
 */
public class ManualInputFragment extends BaseMvpFragment<ActivityCodePresenter>
        implements ActivityCodeView {

    @BindView(R.id.activity_code_et)
    AdvancedEditText mActivityCodeEt;
    @BindView(R.id.verification_btn)
    Button mVerificationBtn;

    private Unbinder unbinder;

    /**
     * 使EditText获取焦点，弹出软键盘
     **/
    private void focusAndShowKeyboard(EditText editText) {
        // Focus comes first because the soft keyboard attaches to the focused view.
        editText.requestFocus();
        KeyBoardUtils.openKeyboard(editText);
    }

    @Override
    public void onActivityCodeUsed() {
        ToastUtils.showShortToast(mContext, R.string.activity_code_use_success, true);
        goBack();
    }

    @Override
    public void showActivityCodeInfo(ActivityCodeInfo activityCodeInfo) {
        BaseDialogFragment dialog;
        // Status 1 is the only value treated as usable; any other value falls to the tip dialog.
        if (activityCodeInfo.getActivityStatus() == 1) {
            //可核销
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(activityCodeInfo.getActivityName());
            confirmDialog.setButtonTexts(getString(com.hikvision.common.R.string.cancel), getString(R.string.use));
            confirmDialog.setOnResultListener(new ConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm(boolean confirmed) {
                    if (confirmed) {
                        // Reads the field again at confirm time, so the code charged off is
                        // whatever the field holds when the user confirms.
                        presenter.verifyActivityCode(mActivityCodeEt.getText().toString());
                    }
                }
            });
            dialog = confirmDialog;
        } else {
            TipDialog tipDialog = new TipDialog();
            Bundle bundle = new Bundle();
            bundle.putString("tip_content", activityCodeInfo.getExplain());
            bundle.putString("button_text", getString(com.hikvision.common.R.string.confirm));
            tipDialog.setArguments(bundle);
            dialog = tipDialog;
        }

        // Shown through the child fragment manager, so the dialog belongs to this fragment; it
        // gets no tag.
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public ActivityCodePresenter createPresenter() {
        return new ActivityCodePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_input, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivityCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence charSequence,
                                          final int start,
                                          final int count,
                                          final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence,
                                      final int start,
                                      final int before,
                                      final int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit, so clearing the field disables the button; whitespace-only
                // text still counts as non-empty. The state before the first edit comes from the
                // layout.
                mVerificationBtn.setEnabled(!TextUtils.isEmpty(editable.toString()));
            }

        });

        focusAndShowKeyboard(mActivityCodeEt);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding comes before super.onDestroyView; after it mActivityCodeEt and
        // mVerificationBtn are null.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.manual_input));
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs before onDestroyView, so the field is still bound here.
        KeyBoardUtils.closeKeyboard(mActivityCodeEt);
    }

    @OnClick(R.id.verification_btn)
    public void onViewClicked() {
        // Sends the text as typed, with no trimming.
        presenter.queryActivityCode(mActivityCodeEt.getText().toString());
    }

    @Override
    public void showConsumedList(List<ActivityCodeInfo> consumedActivityCodeList,
                                 int totalCount) {

    }

}
